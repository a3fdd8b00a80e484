/*
 * Creates a PredicateService from five injected providers: app settings, a Single for the OkHttp
 * client, the settings store, the Application and the event handler. The constructor only stores
 * the providers. Each get call resolves all five and passes them to a new PredicateService, so
 * nothing is cached here.
 */
package app.main.core.predicate;

import android.app.Application;

import app.main.core.events.EventHandler;
import app.main.core.predicate.store.SettingsStore;
import SyteLio.attorney.attorney.settings.AppSettings;

import okhttp3.OkHttpClient;

import io.reactivex.Single;
import javax.inject.Provider;

public final class PredicateServiceFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<EventHandler> eventHandlerProvider;
    /**
     * The client arrives wrapped in an RxJava Single, and the Single itself is handed to the
     * service, not a resolved client.
     */
    public final Provider<Single<OkHttpClient>> okHttpClientProvider;
    public final Provider<SettingsStore> settingsStoreProvider;

    public PredicateServiceFactory(Provider<AppSettings> appSettingsProvider, Provider<Single<OkHttpClient>> okHttpClientProvider, Provider<SettingsStore> settingsStoreProvider, Provider<Application> applicationProvider, Provider<EventHandler> eventHandlerProvider) {
        this.appSettingsProvider = appSettingsProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.applicationProvider = applicationProvider;
        this.eventHandlerProvider = eventHandlerProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor's parameter order, which differs from the field order
        // above.
        return new PredicateService(this.appSettingsProvider.get(), this.okHttpClientProvider.get(), this.settingsStoreProvider.get(), this.applicationProvider.get(), this.eventHandlerProvider.get());
    }
}
