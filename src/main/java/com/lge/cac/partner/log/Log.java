/*
 * Wraps android.util.Log, forwarding each call only when the static LOGLEVEL is less than or equal
 * to that method's priority constant. LOGLEVEL starts at 1, which is below VERBOSE (2), so every
 * level passes by default. Setting it to android.util.Log.WARN (5) would silence v, d and i while
 * w and e still log.
 */
package com.lge.cac.partner.log;

public class Log {
    private static final String TAG = "UtilLog";

    /**
     * Public and mutable, so any caller can change the threshold at runtime, and the change
     * affects all later calls.
     */
    public static int LOGLEVEL = 1;

    public static void v(String tag, String msg) {
        if (LOGLEVEL <= android.util.Log.VERBOSE) {
            android.util.Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (LOGLEVEL <= android.util.Log.VERBOSE) {
            android.util.Log.v(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (LOGLEVEL <= android.util.Log.DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (LOGLEVEL <= android.util.Log.DEBUG) {
            android.util.Log.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (LOGLEVEL <= android.util.Log.INFO) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (LOGLEVEL <= android.util.Log.INFO) {
            android.util.Log.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (LOGLEVEL <= android.util.Log.WARN) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (LOGLEVEL <= android.util.Log.WARN) {
            android.util.Log.w(tag, msg, tr);
        }
    }

    /**
     * This overload logs only the throwable, with no message text.
     */
    public static void w(String tag, Throwable tr) {
        if (LOGLEVEL <= android.util.Log.WARN) {
            android.util.Log.w(tag, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (LOGLEVEL <= android.util.Log.ERROR) {
            android.util.Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (LOGLEVEL <= android.util.Log.ERROR) {
            android.util.Log.e(tag, msg, tr);
        }
    }
}
