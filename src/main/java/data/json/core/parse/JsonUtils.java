package data.json.core.parse;

import java.lang.reflect.Type;

import json.attorney.attorney.attorney.JsonHelper;

/** SplashActivity's name for JsonHelper. */
public final class JsonUtils {
    public static Object fromJson(String json, Type type) { return JsonHelper.fromJson(json, type); }
}
