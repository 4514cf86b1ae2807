package com.lge.cac.partner.util;

import org.json.JSONObject;

/**
 * Lenient reads from a JSONObject for the list adapters and popups, which compare the result with
 * "" instead of catching JSONException.
 */
public class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Returns "" for a null object, a missing key or a JSON null; any other value as its text.
     */
    public static String getString(JSONObject object, String key) {
        if (object == null || key == null || object.isNull(key)) {
            return "";
        }
        return object.optString(key, "");
    }
}
