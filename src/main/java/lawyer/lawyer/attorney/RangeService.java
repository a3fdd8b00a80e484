/*
 * Fixes its processor once at construction in a public final field, which RangeTask.run reads.
 */
package lawyer.lawyer.attorney;

/**
 * Owner of the RangeProcessor that RangeTask hands its range to.
 */
public class RangeService {
    public final RangeProcessor processor;

    public RangeService(RangeProcessor processor) {
        this.processor = processor;
    }
}
