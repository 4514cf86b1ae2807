/*
 * Walks a fresh install's first start: terms, the storage permission, the database copy, the
 * region choice and then the login screen. It also checks that the terms gate refuses to move on
 * until agreed and that cancelling is remembered. Both tests begin from
 * AppTestSupport.freshInstall, and each launch goes through HomeFlow.launch, so the intro decides
 * which screen comes next. The system permission prompt is simulated: the test grants through the
 * shadow application and then calls onRequestPermissionsResult itself with the recorded request.
 */
package com.lge.cac.partner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The first run (terms, region, login) and the region choice. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
    }

    @Test
    public void firstRunGoesFromTermsThroughRegionToLogin() {
        SalesAppMobileAgreementActivity terms = HomeFlow.launch(SalesAppMobileAgreementActivity.class);
        assertTrue(((TextView) terms.findViewById(R.id.tv_agreement)).getText().toString().contains("Terms of Use"));

        terms.findViewById(R.id.check_agreement01).performClick();
        terms.findViewById(R.id.ok_btn).performClick();
        // The storage step: the app explains, then asks the system, which grants.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        // The shadow records the activity's last permission request; its request code must be
        // 1000, the code passed back below.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(terms).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        Shadows.shadowOf(app).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED per requested permission, so the result array matches the request
        // in length.
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        terms.onRequestPermissionsResult(1000, request.requestedPermissions, granted);
        // The screen finishes only after its worker work is done, so the database file and
        // DB_VERSION are checked after this wait.
        HomeFlow.await(terms::isFinishing);
        assertTrue(new File(KeyString.DB_PATH + KeyString.DB_NAME).length() > 0);
        assertEquals("1.0.0", Config.get("DB_VERSION", app));

        SalesAppLocaleActivity region = AppTestSupport.next(terms, SalesAppLocaleActivity.class);
        ListView regions = region.findViewById(R.id.locale_list_view);
        // Twenty regions are listed.
        assertEquals(20, regions.getAdapter().getCount());
        Shadows.shadowOf(regions).performItemClick(AppTestSupport.UNITED_KINGDOM);
        region.findViewById(R.id.next_btn).performClick();
        // Choosing the United Kingdom stores 17 as both the locale and the country index, with
        // language "en".
        assertEquals("17", Config.get("LOCALE_INDEX", app));
        assertEquals("en", Config.get("LANGUAGE_CODE", app));
        assertEquals("17", Config.get("COUNTRY_INDEX", app));
        AppTestSupport.next(region, SalesAppLoginActivity.class);

        // A second start goes straight to the login screen.
        HomeFlow.launch(SalesAppLoginActivity.class);
    }

    @Test
    public void termsMustBeAgreedAndCancelLeaves() {
        SalesAppMobileAgreementActivity terms = HomeFlow.launch(SalesAppMobileAgreementActivity.class);
        // OK without the box ticked must neither open a dialog nor start a screen.
        terms.findViewById(R.id.ok_btn).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Shadows.shadowOf(terms).getNextStartedActivity());

        terms.findViewById(R.id.check_agreement01).performClick();
        // A second click clears the box again, so OK must still do nothing.
        terms.findViewById(R.id.check_agreement01).performClick();
        terms.findViewById(R.id.ok_btn).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        terms.findViewById(R.id.cancel_btn).performClick();
        assertTrue(terms.isFinishing());
        // Cancel finishes the screen and stores "FALSE", and the next launch still opens the terms
        // screen.
        assertEquals("FALSE", Config.get("AGREEMENT_ENTER", app));
        HomeFlow.launch(SalesAppMobileAgreementActivity.class);
    }
}
