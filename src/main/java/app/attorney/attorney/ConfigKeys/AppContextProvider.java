/*
 * Provider that returns the application-level Context of the injected Application on each get
 * call. The Application is fetched first, and the AdController and the Application are
 * null-checked. The context taken from the Application is checked again before it is returned.
 */
package app.attorney.attorney.ConfigKeys;

import android.app.Application;
import android.content.Context;

import java.util.Objects;
import javax.inject.Provider;

public final class AppContextProvider implements Provider {
    public final AdController adController;
    public final Provider<Application> applicationProvider;

    public AppContextProvider(AdController adController, Provider<Application> applicationProvider) {
        this.adController = adController;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = applicationProvider.get();
        Objects.requireNonNull(adController);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        Context applicationContext = application.getApplicationContext();
        // Rejects a null context, so callers of get never receive null from this provider.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        return applicationContext;
    }
}
