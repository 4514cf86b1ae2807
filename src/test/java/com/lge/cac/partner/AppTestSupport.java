package com.lge.cac.partner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lge.cac.partner.data.CountryData;
import com.lge.cac.partner.network.ServerSetting;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;

import localserver.LocalServer;

/** What the tests share: a fresh install, the state a first run leaves, the local server. */
public final class AppTestSupport {

    /** Region indexes of the sample Country rows (R.array.country_list). */
    public static final int GLOBAL = 0;
    public static final int UNITED_KINGDOM = 17;

    private AppTestSupport() {
    }

    /** Removes what the app wrote under /data/data/com.lge.cac.partner. */
    public static void freshInstall() {
        delete(new File(KeyString.LG_SALES_FOLDER_PATH));
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * The preferences that a first run leaves behind, as the agreement, region and login screens
     * write them: terms agreed, the region at regionIndex chosen, a member of memberType signed in
     * and staying signed in.
     */
    public static void signedIn(Context context, String memberType, int regionIndex) {
        Config.set("AGREEMENT_ENTER", "TRUE", context);
        CountryData region = new SalesAppDBManager(context).getRegionList().get(regionIndex);
        Config.set("LOCALE_INDEX", String.valueOf(regionIndex), context);
        Config.set("LANGUAGE_CODE", region.languageCode, context);
        Config.set("LANGUAGE_POSITION", String.valueOf(regionIndex), context);
        Config.set("COUNTRY_INDEX", "-".equals(region.languageSet) ? "" : region.countryCode, context);
        Config.set("COUNTRY_POSITION", String.valueOf(regionIndex), context);
        Config.set(KeyString.KEY_MEMBERID, "M10001", context);
        Config.set(KeyString.KEY_MEMBER_TYPE, memberType, context);
        Config.set(KeyString.KEY_USERID, "partner", context);
        Config.set(KeyString.KEY_USERPW, "*****", context);
        Config.set(KeyString.KEY_STAY_LOGGED_IN, "Y", context);
    }

    /**
     * Starts, as the system would, the activity that from asked for last, checks that it is of
     * the expected class and returns it once its start has run.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The texts that view and its visible children show, each followed by "|". */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /**
     * Starts the local server of stubs/ on free ports (http and https) and points the app's hosts
     * at it.
     */
    public static LocalServer startServer() throws IOException {
        LocalServer server = new LocalServer(new File("stubs/server"));
        int http = server.startHttp(0);
        int https = server.startHttps(0);
        System.setProperty(ServerSetting.PROPERTY, "127.0.0.1:" + http + ":" + https);
        return server;
    }
}
