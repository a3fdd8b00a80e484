package app.attorney.attorney.consent;

import ConfigKeys.attorney.attorney.StringDecoder;

/**
 * Static ad configuration values.
 */
public class AdConfig {

    public static byte[] encodedValue = {122,78,47,121,70,84,76,86,68,90,65,117,79,109,99,113,50,79,98,111,81,66,76,67,77,88,53,78,87,55,83,105,43,83,80,122,74,101,65,122,87,100,111,61,93,120,118,78,90,71,47,68,65,84,101,77,87,100,80,76,121,120,101,107,50,73,103,61,61,93,119,67,104,48,80,51,80,80,103,115,97,98,104,121,98,76,53,89,86,76,111,80,104,88,87,49,84,72,88,108,120,102,69,90,83,83,102,72,116,107,117,43,119,70,78,119,111,83,55,52,101,104,67,52,108,74,84,76,43,105,109,54,54,48,78,49,89,84,117,53,84,65,112,90,102,115,81,99,105,55,50,88,106,107,84,65,61,61
};

    public static String tag;

    public static byte[] encodedLogTag = {53,76,50,76,90,56,110,50,90,120,121,74,50,76,100,113,75,105,111,72,116,115,76,47,110,72,57,109,53,101,57,74,112,86,112,68,85,53,86,80,56,65,81,61,93,104,101,101,47,112,89,116,67,66,51,68,47,104,65,82,54,71,87,76,80,108,65,61,61,93,66,105,100,49,65,76,112,86,65,74,114,67,120,54,120,89,116,71,49,122,99,47,72,78,117,43,83,111,79,86,121,49,107,82,74,74,69,99,52,67,55,52,66,82,114,74,98,120,52,107,43,66,108,47,121,43,66,111,47,79,88,112,88,90,104,76,115,71,105,75,48,75,75,74,108,108,110,86,54,67,90,68,48,68,43,81,61,61
};

    public static String contentMarker;

    public static int maxRetries;

    /**
     * These three values are resolved once, when the class is first initialised.
     */
    public static String privacyPolicyUrl = StringDecoder.decode(-23465865989264L);
    public static String contactAddress = StringDecoder.decode(-23693499255952L);
    public static String moreAppsId = StringDecoder.decode(-23813758340240L);

    /**
     * enabled, maxRetries, tag and contentMarker keep the Java defaults (false, 0, null) until
     * assigned. Only the two flags below start true.
     */
    public static boolean enabled;
    public static boolean debugMode = true;
    public static boolean verboseLogging = true;

    /**
     * Read by the start-up screen: keyBytes is the array the configuration address is made from
     * (as contentMarker is made from encodedLogTag), and licensed is what the licence check grants.
     */
    public static byte[] keyBytes = encodedValue;
    public static String configUrl;
    public static boolean licensed;

}
