package lawyer.lawyer.attorney;

/**
 * Owner of the Lawyer that LawyerTask hands its range to.
 */
public class AttorneyService {
    public final Lawyer lawyer;

    public AttorneyService(Lawyer lawyer) {
        this.lawyer = lawyer;
    }
}
