/*
 * Shares one Gson instance through a static parse that returns Object, so each caller casts the
 * result to the type it passed.
 */
package json.attorney.attorney.attorney;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Parses JSON with Gson into the given type, e.g. a stored list of ad unit ids into an
 * ArrayList of strings.
 */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
