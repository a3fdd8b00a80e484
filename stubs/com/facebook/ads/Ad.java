// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): Ad, and the load configuration its ad types build.
// Plain replacement with the members the app calls.
package com.facebook.ads;

/** An ad of any kind. */
public interface Ad {

    /** A load configuration: the listener that hears the load; built by {@code buildLoadAdConfig()}. */
    final class LoadAdConfig<L extends AdListener> {
        L listener;

        LoadAdConfig() {
        }

        public LoadAdConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return this;
        }
    }
}
