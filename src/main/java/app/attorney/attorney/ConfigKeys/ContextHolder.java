/*
 * Provider that hands out RxJava's Android main-thread Scheduler on each get call, after
 * null-checking the AdController.
 */
package app.attorney.attorney.ConfigKeys;

import java.util.Objects;
import javax.inject.Provider;

public final class ContextHolder implements Provider {
    public final AdController adController;

    public ContextHolder(AdController adController) {
        this.adController = adController;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.adController);
        io.reactivex.Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
        // Both this check and the next one reject a null scheduler; this one throws with the
        // message "scheduler == null".
        Objects.requireNonNull(scheduler, "scheduler == null");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scheduler, "AndroidSchedulers.mainThread()");
        return scheduler;
    }
}
