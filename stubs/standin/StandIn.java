// Support for the outside-SDK stand-ins in stubs/ (ads, consent, proxy); part of no SDK.
package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Settings and helpers shared by the SDK stand-ins. */
public final class StandIn {
    private StandIn() {
    }

    /** Whether ad loads fill: true unless the system property {@code stubs.ads.fill} is "false". */
    public static boolean fills() {
        return !"false".equals(System.getProperty("stubs.ads.fill"));
    }

    /** Whether the device counts as in the consent region: the system property {@code stubs.consent.region}, false by default. */
    public static boolean inConsentRegion() {
        return Boolean.getBoolean("stubs.consent.region");
    }

    /** Runs the task later on the main looper, the way the SDKs deliver their callbacks. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Density-independent pixels to pixels. */
    public static int px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
