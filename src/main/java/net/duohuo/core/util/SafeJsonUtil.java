/*
 * Wraps fastjson getters so a null object or array gives null, false or 0 instead of a
 * NullPointerException. A missing key gives the same values through fastjson's own defaults.
 */
package net.duohuo.core.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Reads JSON values, answering null, false or 0 for a null object, a missing key or a bad index. */
public class SafeJsonUtil {
    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.getString(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.getBooleanValue(key);
    }

    public static int getInteger(JSONObject json, String key) {
        return json == null ? 0 : json.getIntValue(key);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.getJSONObject(key);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json == null ? null : json.getJSONArray(key);
    }

    public static JSONObject getJSONObjectFromArray(JSONArray array, int index) {
        // The bounds are checked first because an index outside 0..size-1 would make the list
        // lookup throw; e.g. index 2 of a two-element array gives null.
        return array == null || index < 0 || index >= array.size() ? null : array.getJSONObject(index);
    }
}
