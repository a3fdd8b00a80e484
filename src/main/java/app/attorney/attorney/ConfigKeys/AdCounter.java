/*
 * Provider that builds a new CountingService on each get call; the AdController it holds is only
 * checked for null and is not otherwise used.
 */
package app.attorney.attorney.ConfigKeys;

import java.util.Objects;

import core.lawyer.lawyer.CountingService;
import javax.inject.Provider;

public final class AdCounter implements Provider {
    public final AdController adController;

    public AdCounter(AdController adController) {
        this.adController = adController;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(adController);
        return new CountingService();
    }
}
