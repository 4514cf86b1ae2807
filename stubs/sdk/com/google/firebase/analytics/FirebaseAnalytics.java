// Stand-in for Firebase Analytics (no registry serves it): it keeps the logged events in memory
// and writes them to the log; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;
    private final List<String> mEvents = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        String event = name + " " + params;
        synchronized (mEvents) {
            mEvents.add(event);
        }
        Log.d(TAG, event);
    }
}
