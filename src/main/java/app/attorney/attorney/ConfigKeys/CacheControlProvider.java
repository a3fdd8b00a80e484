/*
 * Provider that builds an OkHttp CacheControl on each get call, and the AdController is only
 * null-checked.
 */
package app.attorney.attorney.ConfigKeys;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import javax.inject.Provider;

public final class CacheControlProvider implements Provider {
    public final AdController adController;

    public CacheControlProvider(AdController adController) {
        this.adController = adController;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(adController);
        // maxStale(1, DAYS) allows a cached response to be used for up to one day after it has
        // expired.
        CacheControl cacheControl = new CacheControl.Builder().maxStale(1, TimeUnit.DAYS).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
                cacheControl,
                "CacheControl.Builder().m…1, TimeUnit.DAYS).build()"
        );
        return cacheControl;
    }
}
