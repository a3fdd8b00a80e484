/*
 * Provider that fetches SharedPreferences from the injected provider and wraps them in a new
 * DownloadStore on each get call, so each store is backed by whatever preferences that provider
 * supplies.
 */
package app.attorney.attorney.storage.di;

import android.content.SharedPreferences;
import javax.inject.Provider;

public final class DownloadStoreProvider implements Provider {
    public final Provider<SharedPreferences> preferencesProvider;

    public DownloadStoreProvider(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        SharedPreferences sharedPreferences = preferencesProvider.get();
        return new DownloadStore(sharedPreferences);
    }
}
