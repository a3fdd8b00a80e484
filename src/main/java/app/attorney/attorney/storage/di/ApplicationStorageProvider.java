package app.attorney.attorney.storage.di;

import android.app.Application;

/**
 * Wraps the injected Application in a new ApplicationStorage on every call. The Application is not
 * checked for null here.
 */
public final class ApplicationStorageProvider implements gpxcybVRG1vZ9hp.attorney.attorney {
    public final gpxcybVRG1vZ9hp.attorney.attorney<Application> applicationProvider;

    public ApplicationStorageProvider(gpxcybVRG1vZ9hp.attorney.attorney<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = applicationProvider.get();
        return new ApplicationStorage(application);
    }
}
