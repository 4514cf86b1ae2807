/*
 * Opens the installation menu the way another app's link would and checks whether its screens show
 * the toolbar's home item. A link with a nationCode hides home on the menu and on the screens it
 * opens, and passes the code on to them. A link without one shows home, including on screens two
 * levels down. homeShown reads the visibility of menu_home in the toolbar's menu.
 */
package com.lge.cac.partner.installation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.dipsetting.DipSWSettingActivity;
import com.lge.cac.partner.dipsetting.DipSWSettingModelActivity;
import com.lge.cac.partner.estimate.EstSystemActivity;
import com.lge.cac.partner.estimate.EstimateMainActivity;
import com.lge.cac.partner.refrigerant.SalesAhuRefrigerantActivity;
import com.lge.cac.partner.refrigerant.SalesAppRefrigerantActivity;
import com.lge.cac.partner.wiring.WiringSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InstallMenuLinkTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
    }

    private static boolean homeShown(Activity activity) {
        // Reads the item from the toolbar's menu, so it must be called after the menu has been
        // built; each test idles the main looper first.
        return ((Toolbar) activity.findViewById(R.id.actionBar)).getMenu().findItem(R.id.menu_home).isVisible();
    }

    @Test
    public void linkFromAnotherAppOpensTheInstallationMenuAndItsScreensWithoutHome() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.lge.cac.partner://install?nationCode=GB"));
        // Resolving through the package manager checks that the manifest routes this scheme to the
        // installation menu.
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(SalesInstallMenuActivity.class.getName(), target.activityInfo.name);

        // The resolved class is made explicit so the link, with its data, is what the built
        // activity receives.
        link.setClassName(context, target.activityInfo.name);
        SalesInstallMenuActivity menu = Robolectric.buildActivity(SalesInstallMenuActivity.class, link).setup().get();
        // Runs posted work so the toolbar menu exists before homeShown reads it.
        ShadowLooper.idleMainLooper();
        assertFalse(homeShown(menu));

        menu.findViewById(R.id.refrigerant_multiv).performClick();
        SalesAppRefrigerantActivity multiV = AppTestSupport.next(menu, SalesAppRefrigerantActivity.class);
        // The nation code from the link reaches the multi V screen as the extra
        // "anotherAppGetNationCode".
        assertEquals("GB", multiV.getIntent().getStringExtra("anotherAppGetNationCode"));
        assertFalse(homeShown(multiV));

        menu.findViewById(R.id.refrigerant_ahu).performClick();
        assertFalse(homeShown(AppTestSupport.next(menu, SalesAhuRefrigerantActivity.class)));
    }

    @Test
    public void linkWithoutANationCodeOpensTheScreensWithHome() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.lge.cac.partner://install"));
        // The class is set directly, with no resolve step; only the missing nationCode differs
        // from the first test.
        link.setClass(context, SalesInstallMenuActivity.class);
        SalesInstallMenuActivity menu = Robolectric.buildActivity(SalesInstallMenuActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();

        menu.findViewById(R.id.refrigerant_ahu).performClick();
        assertTrue(homeShown(AppTestSupport.next(menu, SalesAhuRefrigerantActivity.class)));
        menu.findViewById(R.id.dip_setting).performClick();
        DipSWSettingActivity guide = AppTestSupport.next(menu, DipSWSettingActivity.class);
        guide.findViewById(R.id.menu_beginner).performClick();
        // Home shows on a screen reached through a second menu too, here the beginner guide of the
        // DIP switch setting.
        assertTrue(homeShown(AppTestSupport.next(guide, DipSWSettingModelActivity.class)));
        menu.findViewById(R.id.easy_estimate).performClick();
        EstimateMainActivity estimates = AppTestSupport.next(menu, EstimateMainActivity.class);
        estimates.findViewById(R.id.menu_simple).performClick();
        assertTrue(homeShown(AppTestSupport.next(estimates, EstSystemActivity.class)));
        menu.findViewById(R.id.wiring_setting).performClick();
        assertTrue(homeShown(AppTestSupport.next(menu, WiringSettingActivity.class)));
    }
}
