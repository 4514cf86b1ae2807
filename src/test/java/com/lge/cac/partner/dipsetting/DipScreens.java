package com.lge.cac.partner.dipsetting;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.installation.SalesInstallMenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Taps and looks of the DIP switch screens, as a user reaches and sees them. */
final class DipScreens {

    private DipScreens() {
    }

    /** Main menu → installation menu → DIP switch guide → the beginner or expert model list. */
    static DipSWSettingModelActivity openModels(Context context, boolean expert) {
        AppTestSupport.signedIn(context, "etc_professional", AppTestSupport.GLOBAL);
        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        tap(main.findViewById(R.id.sub_menu04));
        SalesInstallMenuActivity install = AppTestSupport.next(main, SalesInstallMenuActivity.class);
        tap(install.findViewById(R.id.dip_setting));
        DipSWSettingActivity guide = AppTestSupport.next(install, DipSWSettingActivity.class);
        tap(guide.findViewById(expert ? R.id.menu_expert : R.id.menu_beginner));
        return AppTestSupport.next(guide, DipSWSettingModelActivity.class);
    }

    /** Taps a category (and kit) button, then the model of that name. */
    static void pickModel(Activity models, String name, int... buttons) {
        for (int button : buttons) {
            tap(models.findViewById(button));
        }
        tap((View) shown(models.findViewById(R.id.model_list), name).getParent());
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first view under root that shows exactly text. */
    static TextView shown(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The setting shown beside the row whose description is desc in a settings list. */
    static TextView setting(Activity screen, String desc) {
        View row = (View) shown(screen.findViewById(R.id.result_list), desc).getParent();
        return row.findViewById(R.id.setting);
    }

    /** Opens a row's option list on an expert screen and picks option. */
    static void choose(Activity screen, String desc, String option) {
        tap(setting(screen, desc));
        View row = (View) shown(screen.findViewById(R.id.result_list), desc).getParent();
        tap(shown(row.findViewById(R.id.setting_list), option));
    }

    /** The pin (1-based) of a switch panel. */
    static View pin(Activity screen, int panel, int pin) {
        RecyclerView list = screen.findViewById(panel);
        return list.getLayoutManager().findViewByPosition(pin - 1).findViewById(R.id.swichArea);
    }

    /** The picture a pin or switch image shows: R.drawable.dip_on, dip_off or dip_sw_disable. */
    static int look(View pinOrImage) {
        ImageView image = pinOrImage instanceof ImageView ? (ImageView) pinOrImage
                : (ImageView) pinOrImage.findViewById(R.id.sel_box);
        return Shadows.shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
