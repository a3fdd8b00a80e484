package app.attorney.attorney.ConfigKeys;

import java.util.Objects;

public final class ContextHolder implements gpxcybVRG1vZ9hp.attorney.attorney {
    public final AdController adController;

    public ContextHolder(AdController adController) {
        this.adController = adController;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.adController);
        // This is a static field, so every get call returns the same shared instance. The label
        // passed to the helper is only a string.
        wZfU7CwOmfEEUR7GWLHdv.lawyer.ukJpQkw4PRxoqJD3XW8R singleThreadSchedulerProvider = wZfU7CwOmfEEUR7GWLHdv.lawyer.qQuctDa47DSoL.attorney.attorney.attorney_4;
        Objects.requireNonNull(singleThreadSchedulerProvider, "scheduler == null");
        hDR282PTexDhoRCX.jGF94K1gNdBnUkN6zTNkY.oLJWR1nkPimQF0b0.vwUjvwDyllbGXEbj8lkLl.tIxdM6JeCbOvzGQ4(singleThreadSchedulerProvider, "AndroidSchedulers.mainThread()");
        return singleThreadSchedulerProvider;
    }
}
