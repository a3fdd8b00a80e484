package app.attorney.attorney.consent;

/**
 * AdConfig under the name most of its readers use, with the static counters of the ad screens.
 * Being a subclass, it reaches AdConfig's own statics (verboseLogging, contactAddress, ...) as well.
 */
public class AdCounter extends AdConfig {

    /** Interstitial requests counted by AdController.showInterstitial. */
    public static int showCount;

    /** What the start screen's start button leaves of its stored counter. */
    public static int count;
}
