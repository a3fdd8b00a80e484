package app.main.core.predicate;

import android.app.Application;

import app.main.core.events.EventHandler;
import app.main.core.predicate.store.SettingsStore;
import SyteLio.attorney.attorney.settings.AppSettings;

import okhttp3.OkHttpClient;

import io.reactivex.Single;

public final class PredicateServiceFactory implements gpxcybVRG1vZ9hp.attorney.attorney {
    public final gpxcybVRG1vZ9hp.attorney.attorney<Application> applicationProvider;
    public final gpxcybVRG1vZ9hp.attorney.attorney<AppSettings> appSettingsProvider;
    public final gpxcybVRG1vZ9hp.attorney.attorney<EventHandler> handlerProvider;
    /**
     * Yields the wrapper type as is, not an OkHttpClient; the service receives the wrapper.
     */
    public final gpxcybVRG1vZ9hp.attorney.attorney<Single<OkHttpClient>> okHttpClientProvider;
    public final gpxcybVRG1vZ9hp.attorney.attorney<SettingsStore> settingsProvider;

    /**
     * Callers must pass providers in this parameter order, which differs from the field order.
     */
    public PredicateServiceFactory(gpxcybVRG1vZ9hp.attorney.attorney<AppSettings> appSettingsProvider, gpxcybVRG1vZ9hp.attorney.attorney<Single<OkHttpClient>> okHttpClientProvider, gpxcybVRG1vZ9hp.attorney.attorney<SettingsStore> settingsProvider, gpxcybVRG1vZ9hp.attorney.attorney<Application> applicationProvider, gpxcybVRG1vZ9hp.attorney.attorney<EventHandler> handlerProvider) {
        this.appSettingsProvider = appSettingsProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.settingsProvider = settingsProvider;
        this.applicationProvider = applicationProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        // All five providers are resolved on every call, never at construction. The argument order
        // must match PredicateService's constructor, not the field order.
        return new PredicateService(this.appSettingsProvider.get(), this.okHttpClientProvider.get(), this.settingsProvider.get(), this.applicationProvider.get(), this.handlerProvider.get());
    }
}
