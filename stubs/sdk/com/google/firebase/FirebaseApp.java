// Stand-in for Firebase's FirebaseApp (no registry serves Firebase): it only keeps the application
// Context that the Remote Config stand-in needs to read its defaults.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp sInstance;
    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        sInstance = new FirebaseApp(context);
        return sInstance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("FirebaseApp.initializeApp was not called");
        }
        return sInstance;
    }

    public Context getApplicationContext() {
        return mContext;
    }
}
