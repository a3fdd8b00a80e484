package lawyer.lawyer.attorney;

/**
 * Runnable that hands one named range to the service's lawyer; final fields mean each run
 * processes the range given at construction.
 */
public final class LawyerTask implements Runnable {
    public final AttorneyService service;
    public final String name;
    public final long rangeStart;
    public final long rangeEnd;

    public LawyerTask(final AttorneyService service, final String name, final long rangeStart, final long rangeEnd) {
        this.service = service;
        this.name = name;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }


    @Override
    public final void run() {
        final AttorneyService service = this.service;
        final String name = this.name;
        final long rangeStart = this.rangeStart;
        final long rangeEnd = this.rangeEnd;
        
        final Lawyer lawyer = service.lawyer;
        final int lawyerState = AttorneyConstants.lawyerState;
        // The range is passed on unchecked, so bounds and ordering are left to process.
        lawyer.process(name, rangeStart, rangeEnd);
    }
}
