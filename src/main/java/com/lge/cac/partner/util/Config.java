/*
 * Keeps single string and int values in a private SharedPreferences file named after the app's
 * package, so every method here reads and writes the same store. A missing string key reads as ""
 * and a missing int key as 0. Writes use apply, which updates the in-memory values at once and
 * writes to disk in the background.
 */
package com.lge.cac.partner.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class Config {

    public static void init(Context context) {
        TextUtils.isEmpty(Config.get("member_type", context));
    }

	public static String get(String key, Context context) {
		SharedPreferences s = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return s.getString(key, "");
	}

	public static void set(String key, String value, Context context) {
		SharedPreferences s = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = s.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * The catch also returns 0 when the lookup throws, for example when the key holds a string
	 * rather than an int, since getInt raises ClassCastException then.
	 */
	public static int getInt(String key, Context context) {
		try {
			SharedPreferences s = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
			return s.getInt(key, 0);
		} catch (Exception e) {
		}
		return 0;
	}

	public static void setInt(String key, int value, Context context) {
		SharedPreferences s = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = s.edit();
		editor.putInt(key, value);
		editor.apply();
	}

}
