/*
 * Application class created when the process starts. It loads two font assets into public Typeface
 * fields, calls Util.DeviceInfo, initialises Config defaults and then initialises FirebaseApp, in
 * that order.
 */
package com.lge.cac.partner;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.Util;

public class SalesApplication extends Application {

    private static final String TAG = "SalesApplication";
    public Typeface mMedTypeface;
    public Typeface mBoldTypeface;

    /**
     * logEventFireBase uses this as the event name and ACTIVITY_LOG as the key holding the screen
     * and event text.
     */
    public static final String ANALYTICS_LOGGING = "CAC_Partner_Logging";
    public static final String ACTIVITY_LOG = "SCREEN_LOG";



    @Override
    public void onCreate() {
        super.onCreate();

        Log.w(TAG, "@@@@@@@@@@@@@@@@@@ Start SalesApplication @@@@@@@@@@@@@@@@@@@@@@@@@@");

        setDefaultFontFace();

        Util.DeviceInfo();

        // 환경설정 값들 초기화 작업 (디폴트 값들 초기화)
        Config.init(this);

        // Remote Config 초기화
        remoteConfigInit();
    }

    protected void setDefaultFontFace() {
        mMedTypeface = Typeface.createFromAsset(getAssets(), "LGSmartRegular.ttf");
        mBoldTypeface = Typeface.createFromAsset(getAssets(), "LGSmartBold.ttf");
    }



    private void remoteConfigInit() {
        FirebaseApp.initializeApp(this);
    }




}
