/*
 * A Robolectric test that a guest who is not signed in reaches both refrigerant calculators, going
 * through the intro, the login screen's guest button, guest mode and the refrigerant menu. It also
 * checks that none of these screens shows the toolbar's home item. setUp writes the config values
 * a returning user would have, namely agreed terms, a region and a language, so the intro hands
 * off to login.
 */
package com.lge.cac.partner.refrigerant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesAppIntroActivity;
import com.lge.cac.partner.home.SalesAppLoginActivity;
import com.lge.cac.partner.home.SalesGuestModeActivity;
import com.lge.cac.partner.util.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefrigerantMenuGuestTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
        // Terms agreed and a region chosen, nobody signed in.
        Config.set("AGREEMENT_ENTER", "TRUE", context);
        Config.set("LOCALE_INDEX", String.valueOf(AppTestSupport.GLOBAL), context);
        Config.set("LANGUAGE_CODE", "en", context);
    }

    static boolean homeShown(Activity activity) {
        // The home item is looked up in the toolbar's menu, and only its visibility is read.
        return ((Toolbar) activity.findViewById(R.id.actionBar)).getMenu().findItem(R.id.menu_home).isVisible();
    }

    @Test
    public void guestOpensBothRefrigerantScreensWithoutHome() {
        SalesAppIntroActivity intro = Robolectric.buildActivity(SalesAppIntroActivity.class).setup().get();
        SalesAppLoginActivity login = AppTestSupport.next(intro, SalesAppLoginActivity.class);
        login.findViewById(R.id.btn_guest).performClick();
        SalesGuestModeActivity guest = AppTestSupport.next(login, SalesGuestModeActivity.class);
        guest.findViewById(R.id.guest_refrigerant).performClick();
        SalesRefrigerantMenuActivity menu = AppTestSupport.next(guest, SalesRefrigerantMenuActivity.class);
        assertFalse(homeShown(menu));

        menu.findViewById(R.id.refrigerant_multi).performClick();
        SalesAppRefrigerantActivity multiV = AppTestSupport.next(menu, SalesAppRefrigerantActivity.class);
        // The title is compared with the string resource rather than a literal, and it confirms
        // that the menu opened the Multi V screen.
        assertEquals(context.getString(R.string.refrigerant_multi_v_title), multiV.getSupportActionBar().getTitle());
        assertFalse(homeShown(multiV));

        // The menu activity is clicked again, and next takes the following intent the menu has
        // started, this time for the AHU screen.
        menu.findViewById(R.id.refrigerant_ahu).performClick();
        SalesAhuRefrigerantActivity ahu = AppTestSupport.next(menu, SalesAhuRefrigerantActivity.class);
        assertEquals(context.getString(R.string.title_refrigerant_ahu), ahu.getSupportActionBar().getTitle());
        assertFalse(homeShown(ahu));
    }
}
