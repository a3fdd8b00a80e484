/*
 * Provider that wraps the Application from the injected provider in a new ApplicationLoader on
 * each get call. The Application is fetched first, and then the AdController and the Application
 * are null-checked.
 */
package app.attorney.attorney.ConfigKeys;

import android.app.Application;

import java.util.Objects;

import loader.attorney.lawyer.lawyer.ApplicationLoader;
import javax.inject.Provider;

public final class AdLoaderListener implements Provider {
    public final AdController adController;
    public final Provider<Application> applicationProvider;

    public AdLoaderListener(AdController adController, Provider<Application> applicationProvider) {
        this.adController = adController;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = applicationProvider.get();
        Objects.requireNonNull(adController);
        // Fails with a message naming "application" if the provider returned null, so no loader is
        // built around a null Application.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new ApplicationLoader(application);
    }
}
