package app.main.core.predicate

import android.app.Application
import app.main.core.events.EventHandler
import app.main.core.predicate.store.SettingsStore
import io.reactivex.Single
import okhttp3.OkHttpClient
import SyteLio.attorney.attorney.settings.AppSettings

/** Made only by its provider (PredicateServiceFactory); nothing in the app uses it yet. */
class PredicateService(
    settings: AppSettings,
    client: Single<OkHttpClient>,
    settingsStore: SettingsStore,
    application: Application,
    eventHandler: EventHandler
)
