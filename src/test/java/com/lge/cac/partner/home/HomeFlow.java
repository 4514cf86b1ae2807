package com.lge.cac.partner.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Steps that the start and account tests share: the app's start, the login form, waiting. */
public final class HomeFlow {

    private HomeFlow() {
    }

    /** Launches the app as its launcher icon does and returns the screen the intro hands on to. */
    public static <T extends Activity> T launch(Class<T> expected) {
        SalesAppIntroActivity intro = Robolectric.buildActivity(SalesAppIntroActivity.class).setup().get();
        return AppTestSupport.next(intro, expected);
    }

    /**
     * Reaches the login screen as a first run does once the terms are agreed (AGREEMENT_ENTER,
     * DB_INITIAL and DB_VERSION stored as the terms screen stores them): the intro opens the region
     * screen, the region at regionIndex is picked and confirmed.
     */
    public static SalesAppLoginActivity loginScreen(int regionIndex) {
        return AppTestSupport.next(regionChosen(regionIndex), SalesAppLoginActivity.class);
    }

    /** The region screen of a first run once the region at regionIndex is confirmed. */
    public static SalesAppLocaleActivity regionChosen(int regionIndex) {
        Context context = RuntimeEnvironment.getApplication();
        String dbVersion = Util.readAssetManager(context, "dbVer.txt");
        Config.set("AGREEMENT_ENTER", "TRUE", context);
        Config.set("DB_INITIAL", dbVersion, context);
        Config.set("DB_VERSION", dbVersion, context);
        SalesAppLocaleActivity locale = launch(SalesAppLocaleActivity.class);
        Shadows.shadowOf((ListView) locale.findViewById(R.id.locale_list_view)).performItemClick(regionIndex);
        locale.findViewById(R.id.next_btn).performClick();
        return locale;
    }

    public static View drawerHeader(SalesMainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** Taps an item of the main screen's drawer. */
    public static void selectDrawerItem(SalesMainActivity main, int id) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Fills the login form and taps "Login", then waits until the screen has answered. */
    public static void signIn(SalesAppLoginActivity login, String id, String password, boolean stay) {
        ((EditText) login.findViewById(R.id.edit_login_id)).setText(id);
        ((EditText) login.findViewById(R.id.edit_login_pw)).setText(password);
        ((CheckBox) login.findViewById(R.id.check_stay_logged_in)).setChecked(stay);
        login.findViewById(R.id.btn_login).performClick();
        await(() -> login.isFinishing() || !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
    }

    /** Runs the main looper until condition holds, while the app's worker threads run; 20 s at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.yield();
        }
    }

    /** What the dialog shown last says. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? AppTestSupport.texts(dialog.getWindow().getDecorView()) : "";
    }

    /** Taps the positive button of the alert dialog shown last. */
    public static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
