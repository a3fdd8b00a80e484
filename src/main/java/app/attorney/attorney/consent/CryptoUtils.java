/*
 * Static helpers: a shared SecureRandom, a dp-to-pixel conversion, and a Gson parser that turns
 * proxy-list JSON into ProxyList objects.
 */
package app.attorney.attorney.consent;

import ConfigKeys.attorney.attorney.StringDecoder;

import acr.browser.lightning.settings.model.ProxyList;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * Small helpers of the start-up flow and the ad views (MainActivity names it DisplayUnits).
 */
public class CryptoUtils {

    public static final SecureRandom secureRandom = new SecureRandom();

    /** Density-independent pixels to pixels of this screen, rounded to the nearest or cut down. */
    public static int dpToPx(int dp, boolean round) {
        // Uses the system density, not an activity's. For example, at density 2.75, 10 dp is 27.5
        // px, which rounding makes 28 and a cut makes 27.
        float px = dp * Resources.getSystem().getDisplayMetrics().density;
        return round ? Math.round(px) : (int) px;
    }

    /**
     * The proxies of a list text: a JSON array of entries, or a JSON object holding that array
     * under the key ConfigLoadCallback finds it by. Null when the text holds no such list.
     */
    public static ArrayList<ProxyList> parseProxyList(String text) {
        try {
            JsonElement list = JsonParser.parseString(text);
            if (list.isJsonObject()) {
                // An object without that key yields null from get, which falls to the null return
                // below.
                list = list.getAsJsonObject().get(StringDecoder.decode(-13935333559440L));
            }
            if (list == null || !list.isJsonArray()) {
                return null;
            }
            // Gson maps each array element to ProxyList by field name. A mismatched element throws
            // JsonSyntaxException, a subclass of JsonParseException, which is caught below.
            return new Gson().fromJson(list, new TypeToken<ArrayList<ProxyList>>() {}.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Stand-in: would turn AdConfig's byte arrays into server addresses. It decodes nothing and
     * returns an empty string.
     */
    public static String combine(String data, String key) {
        return "";
    }
}
