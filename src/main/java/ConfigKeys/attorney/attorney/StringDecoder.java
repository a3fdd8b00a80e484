/*
 * Turns a numeric id into the string the app uses as a preference key or file name: "s" followed
 * by the id. The exception is an id found in the second slot of a pair in SHARED, which gives the
 * string of that pair's first id. This lets a writer and a reader that use different ids meet on
 * one stored key, so a value saved under one id is found under the other. decode is the only entry
 * point. It reads the constant table alone and keeps no other state, so it needs no setup and
 * calls can come in any order.
 */
package ConfigKeys.attorney.attorney;

/**
 * Stand-in for the app's hidden-string decoder. The code hides its strings behind decode calls
 * that take a number; nothing is decoded here and no plain text is kept. Each number gives a
 * placeholder made from the number alone: "s" + id, e.g. "s-28443733085328".
 */
public final class StringDecoder {

    /**
     * Shared placeholders: pairs of numbers that must give one placeholder because a value
     * stored under one is read under the other (a preference key written in one class and read
     * in another, a file written and read back). Each pair is {first, second}; the second number
     * gives the first one's placeholder. Nothing else goes in this table. Each pair has a comment
     * naming the writer and the reader, e.g.
     *     {-111L, -222L}, // writer: Foo.save, reader: Bar.load
     */
    private static final long[][] SHARED = {
            {-85699942108304L, -82929688202384L}, // saved tabs file: writer MainActivity.onPause (SaveBundleAction), reader BundleReader
            {-33872571747472L, -33967061027984L}, // block-list filter cache key: writer BloomFilterCallable (FileCache.put), reader FilterLoader (FileCache.get, next start)
            // start-up flow. Preference keys of AdConfigStore (also named PrefsUtils, ConfigStore):
            {-15352672767120L, -15429982178448L}, // splash time: writers SplashActivity2.onCreate (now, then 1927), same key
            {-15352672767120L, -15275363355792L}, // splash time: writer SplashActivity2.onCreate, reader SplashActivity2.onCreate (next start)
            {-6745558305936L, -15507291589776L}, // policy flag: writer ConsentFormCloseListener.onResult, reader SplashActivity2.onCreate (hasKey)
            {-14403484994704L, -14485089373328L}, // config timestamp: writers ConfigLoadCallback.onLoaded (first and later save), same key
            {-14403484994704L, -14334765517968L}, // config timestamp: writer ConfigLoadCallback.onLoaded, reader ConfigLoadCallback.onLoaded (next load)
            {-14918881070224L, -14725607541904L}, // chosen proxy: writer ProxyListLoader.onLoaded, reader ProxyListLoader.onLoaded (still listed?)
            {-14918881070224L, -20128676400272L}, // chosen proxy: writer ProxyChecker (the reachable one, key given by SplashActivity2.validateAndStart), same key
            {-14918881070224L, -100354370522256L}, // chosen proxy: writer ProxyListLoader/ProxyChecker, reader MainActivity.onAdStateChanged (proxy mode)
            // configuration values: writer ConfigLoadCallback.onLoaded (store key), reader a later screen
            {-9326833650832L, -5134945569936L}, // AdMob native ad-unit list (secure): reader SplashActivity (start screen ad)
            {-9468567571600L, -5216549948560L}, // Facebook native ad-unit list (secure): reader SplashActivity
            {-9610301492368L, -5306744261776L}, // AppLovin MREC ad-unit list (secure): reader SplashActivity
            {-9812164955280L, -5444183215248L}, // AdMob native ad-unit list of the browser (secure): reader MainActivity.setupAds
            {-10005438483600L, -5555852364944L}, // AdMob banner ad-unit list (secure): reader MainActivity.onBannerFailed(0)
            {-10164352273552L, -5667521514640L}, // Facebook native banner ad-unit list (secure): reader MainActivity.onBannerFailed(1)
            {-10383395605648L, -5787780598928L}, // Facebook banner ad-unit list (secure): reader MainActivity.onBannerFailed(2)
            {-10542309395600L, -5877974912144L}, // AppLovin banner ad-unit list (secure): reader MainActivity.onBannerFailed(3)
            {-10752762793104L, -6079838375056L}, // AdMob interstitial ad-unit list (secure): reader AdController.loadAdmobInterstitial
            {-10920266517648L, -6187212557456L}, // Facebook interstitial ad-unit list (secure): reader AdController.loadFacebookInterstitial
            {-11173669588112L, -6303176674448L}, // AppLovin interstitial ad-unit list (secure): reader AdController.loadApplovinInterstitial
            {-11693360630928L, -4782758251664L}, // Unity banner placement list (secure): reader AdController (constructor)
            {-11826504617104L, -4860067662992L}, // Unity interstitial placement list (secure): reader AdController (constructor)
            {-11392712920208L, -99297808567440L}, // StartApp app id: reader MainActivity.initAds (set up StartApp when present)
            {-11392712920208L, -99422362619024L}, // StartApp app id: reader MainActivity.initAds (StartAppSDK.init)
            {-11491497168016L, -99499672030352L}, // StartApp return-ads flag: reader MainActivity.initAds
            {-12011188210832L, -99714420395152L}, // Unity game id: reader MainActivity.initAds
            {-12144332197008L, -99993593269392L}, // Unity test-mode flag: reader MainActivity.initAds
            {-12337605725328L, -99607046212752L}, // StartApp splash flag: reader MainActivity.initAds
            {-12530879253648L, -6612414319760L}, // StartApp interstitial flag: reader MainActivity.setupAds (onInterstitialFailed(3))
            {-12724152781968L, -5972464192656L}, // StartApp banner flag: reader MainActivity.onBannerFailed(5)
            {-13162239446160L, -100234111437968L}, // ad mode (the one int): reader MainActivity.setupAds
            {-12917426310288L, -4671089101968L}, // Unity load flag (the one stored flag no other reader names): reader AdController (constructor, hasKey: unityLoadEnabled)
    };

    /**
     * No instances are made; decode is static.
     */
    private StringDecoder() {
    }

    /**
     * Example: decode(-33967061027984L) matches the pair {-33872571747472, -33967061027984} and
     * returns "s-33872571747472". decode(-33872571747472L) is in no second slot, falls through to
     * the last line and returns the same string, so the filter cache's writer and its loader use
     * one key.
     */
    public static String decode(long id) {
        // A linear scan of the whole table on every call. The first pair whose second slot matches
        // wins, so each id should appear as a second at most once.
        for (long[] pair : SHARED) {
            // Only the second slot is compared. An id that is only ever a first, such as
            // -14918881070224 (first of three pairs), never matches here and keeps its own string.
            // That is the string its three partner ids are mapped to. The lookup is one step: the
            // returned first id is not looked up again.
            if (pair[1] == id) {
                // Long concatenation keeps the sign, so a negative id gives "s-" followed by its
                // digits, e.g. "s-85699942108304" for the saved tabs file.
                return "s" + pair[0];
            }
        }
        // Every id outside the table maps only to itself. Two different unlisted ids always give
        // two different strings.
        return "s" + id;
    }
}
