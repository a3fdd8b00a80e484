package app.main.core.handler;

import android.app.Application;

import app.main.core.events.EventHandler;

public final class HandlerProvider implements gpxcybVRG1vZ9hp.attorney.attorney {
    public final gpxcybVRG1vZ9hp.attorney.attorney<Application> applicationProvider;
    public final gpxcybVRG1vZ9hp.attorney.attorney<EventHandler> handlerProvider;

    public HandlerProvider(gpxcybVRG1vZ9hp.attorney.attorney<Application> applicationProvider, gpxcybVRG1vZ9hp.attorney.attorney<EventHandler> handlerProvider) {
        this.applicationProvider = applicationProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        // Both providers are resolved on each call, so every call returns a new AppHandler.
        return new AppHandler(this.applicationProvider.get(), this.handlerProvider.get());
    }
}
