/*
 * Single callback that a RangeService holds and a RangeTask calls once per run.
 */
package lawyer.lawyer.attorney;

/**
 * Receives one named range from a RangeTask.
 */
public interface RangeProcessor {
    void process(String name, long rangeStart, long rangeEnd);
}
