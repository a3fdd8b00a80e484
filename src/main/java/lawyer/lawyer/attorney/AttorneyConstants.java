package lawyer.lawyer.attorney;

/**
 * Shared state that LawyerTask reads before it runs.
 */
public final class AttorneyConstants {
    public static int lawyerState;

    private AttorneyConstants() {
    }
}
