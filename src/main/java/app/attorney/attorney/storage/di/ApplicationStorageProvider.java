/*
 * Provider that builds a new ApplicationStorage from the Application obtained through the injected
 * provider on each get call, with no null check.
 */
package app.attorney.attorney.storage.di;

import android.app.Application;
import javax.inject.Provider;

public final class ApplicationStorageProvider implements Provider {
    public final Provider<Application> applicationProvider;

    public ApplicationStorageProvider(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = applicationProvider.get();
        return new ApplicationStorage(application);
    }
}
