package app.attorney.attorney.storage.di;

import android.content.SharedPreferences;

/**
 * Builds a new DownloadStore per call over whatever SharedPreferences the wrapped provider
 * returns. The result is not checked for null.
 */
public final class DownloadStoreProvider implements gpxcybVRG1vZ9hp.attorney.attorney {
    public final gpxcybVRG1vZ9hp.attorney.attorney<SharedPreferences> preferencesProvider;

    public DownloadStoreProvider(gpxcybVRG1vZ9hp.attorney.attorney<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        SharedPreferences sharedPreferences = preferencesProvider.get();
        return new DownloadStore(sharedPreferences);
    }
}
