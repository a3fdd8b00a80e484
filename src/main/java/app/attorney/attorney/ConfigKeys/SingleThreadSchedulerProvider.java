package app.attorney.attorney.ConfigKeys;

import java.util.Objects;
import java.util.concurrent.Executors;

public final class SingleThreadSchedulerProvider implements gpxcybVRG1vZ9hp.attorney.attorney {
    public final AdController adController;

    public SingleThreadSchedulerProvider(AdController adController) {
        this.adController = adController;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(adController);
        // Each get call creates its own single-thread executor. Two calls give two independent
        // executors, and each runs its tasks one at a time in order.
        wZfU7CwOmfEEUR7GWLHdv.lawyer.ukJpQkw4PRxoqJD3XW8R singleThreadSchedulerProvider = wZfU7CwOmfEEUR7GWLHdv.lawyer.CpQFT3YQKILqPULEsEU.attorney.attorney(Executors.newSingleThreadExecutor());
        hDR282PTexDhoRCX.jGF94K1gNdBnUkN6zTNkY.oLJWR1nkPimQF0b0.vwUjvwDyllbGXEbj8lkLl.tIxdM6JeCbOvzGQ4(singleThreadSchedulerProvider, "Schedulers.from(Executor…ewSingleThreadExecutor())");
        return singleThreadSchedulerProvider;
    }
}
