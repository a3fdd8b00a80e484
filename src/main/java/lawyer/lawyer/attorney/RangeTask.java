/*
 * Built once with a service, a name and two long bounds. The final run method reads the service's
 * processor each time it runs. Since RangeService keeps that processor in a final field, every run
 * makes the same call with the same three arguments.
 */
package lawyer.lawyer.attorney;

/**
 * Runnable that hands one named range to the service's processor; final fields mean each run
 * processes the range given at construction.
 */
public final class RangeTask implements Runnable {
    public final RangeService service;
    public final String name;
    public final long rangeStart;
    public final long rangeEnd;

    public RangeTask(final RangeService service, final String name, final long rangeStart, final long rangeEnd) {
        this.service = service;
        this.name = name;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }


    @Override
    public final void run() {
        // The range is passed on unchecked, so bounds and ordering are left to process.
        service.processor.process(name, rangeStart, rangeEnd);
    }
}
