/*
 * Provider that wraps a newly created single-thread executor in an RxJava Scheduler on each get
 * call, so each call gives a separate worker thread.
 */
package app.attorney.attorney.ConfigKeys;

import java.util.Objects;
import java.util.concurrent.Executors;
import javax.inject.Provider;

public final class SingleThreadSchedulerProvider implements Provider {
    public final AdController adController;

    public SingleThreadSchedulerProvider(AdController adController) {
        this.adController = adController;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(adController);
        // Work on the returned scheduler runs one task at a time on that executor's single thread.
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.from(Executors.newSingleThreadExecutor());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scheduler, "Schedulers.from(Executor…ewSingleThreadExecutor())");
        return scheduler;
    }
}
