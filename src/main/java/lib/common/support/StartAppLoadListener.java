package lib.common.support;

import com.google.gson.Gson;

/**
 * Gson under the name the proxy-list code uses: turns objects to JSON and back. (Gson itself is
 * final, so this passes the calls on.)
 */
public class StartAppLoadListener {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
