/*
 * Supplies the deep-link router through a javax.inject Provider, building a new DeepLinkRouter on
 * every get call.
 */
package app.main.core.deeplink;

import app.attorney.attorney.deeplink.DeepLinkRouter;
import javax.inject.Provider;

public final class DeeplinkResolverFactory implements Provider {

    public static final class InstanceHolder {
        /**
         * Shared instance; the factory holds no state, so one copy serves all callers.
         */
        public static final DeeplinkResolverFactory INSTANCE = new DeeplinkResolverFactory();
    }

    @Override
    public Object get() {
        return new DeepLinkRouter();
    }
}
