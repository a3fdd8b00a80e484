/*
 * Builds an AppHandler on demand from the Application and EventHandler obtained from their own
 * providers. The constructor only keeps the providers, and each get call queries both and creates
 * a new handler.
 */
package app.main.core.handler;

import android.app.Application;

import app.main.core.events.EventHandler;
import javax.inject.Provider;

public final class HandlerProvider implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<EventHandler> eventHandlerProvider;

    public HandlerProvider(Provider<Application> applicationProvider, Provider<EventHandler> eventHandlerProvider) {
        this.applicationProvider = applicationProvider;
        this.eventHandlerProvider = eventHandlerProvider;
    }

    @Override
    public Object get() {
        // Both providers are read here rather than in the constructor, so their values are fetched
        // lazily at each call.
        return new AppHandler(this.applicationProvider.get(), this.eventHandlerProvider.get());
    }
}
