package SyteLio.attorney.attorney.wZfU7CwOmfEEUR7GWLHdv;

import android.content.Context;

import browserapp.core.common.di.AppComponentImpl;
import browserapp.core.common.di.Injector;

/** AdController's name for Injector: the app's object graph from any context of the app. */
public final class AdViewFactory {
    public static AppComponentImpl getComponent(Context context) { return Injector.getAppComponent(context); }
}
