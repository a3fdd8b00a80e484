package app.main.core.deeplink;

import app.attorney.attorney.deeplink.DeepLinkRouter;

public final class DeeplinkResolverFactory implements gpxcybVRG1vZ9hp.attorney.attorney {

    public static final class InstanceHolder {
        public static final DeeplinkResolverFactory INSTANCE = new DeeplinkResolverFactory();
    }

    @Override
    public Object get() {
        // Every call builds a new resolver; only the factory itself is shared.
        return new DeepLinkRouter();
    }
}
