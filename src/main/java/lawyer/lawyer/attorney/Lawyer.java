package lawyer.lawyer.attorney;

/**
 * Receives one named range from a LawyerTask.
 */
public interface Lawyer {
    void process(String name, long rangeStart, long rangeEnd);
}
