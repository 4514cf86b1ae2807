/*
 * Checks the main screen after AppTestSupport.signedIn has stored a signed-in state directly,
 * without going through the login form. It covers what each home tile opens and the payback tile
 * with and without the payback app and its permission. It also covers the drawer header for a
 * member, the region change open to an employee ("super_guest") with the contact tile following
 * the region, and unread notices shown at start until ticked off. startMain builds a new
 * SalesMainActivity on every call, so anything the screen does when it is created runs again each
 * time.
 */
package com.lge.cac.partner.home;

import static com.lge.cac.partner.widget.LibraryTestSupport.dialogMessage;
import static com.lge.cac.partner.widget.LibraryTestSupport.pressDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.drawer.ExpandableListView;
import com.lge.cac.partner.installation.SalesInstallMenuActivity;
import com.lge.cac.partner.market.SalesMarketMenuActivity;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.svc.SalesSVCMenuActivity;
import com.lge.cac.partner.technical.SalesTechnicalMenuActivity;
import com.lge.cac.partner.unitconversion.SalesContactInformationMenuActivity;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.widget.CategoryActivity;
import com.lge.cac.partner.widget.LibraryTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
    }

    /**
     * setup() creates, starts and resumes the activity, so start-time dialogs are already shown
     * when it returns.
     */
    private static SalesMainActivity startMain() {
        return Robolectric.buildActivity(SalesMainActivity.class).setup().get();
    }

    @Test
    public void everyTileOpensItsScreen() {
        // Signed in with the United Kingdom region, which shows the contact tile (sub_menu06) that
        // the tests in the GLOBAL region find hidden.
        AppTestSupport.signedIn(context, "etc_professional", AppTestSupport.UNITED_KINGDOM);
        SalesMainActivity main = startMain();
        main.findViewById(R.id.sub_menu01).performClick();
        SalesMarketMenuActivity market = AppTestSupport.next(main, SalesMarketMenuActivity.class);
        market.findViewById(R.id.market_sac_video).performClick();
        // The video tile opens a web address as the intent's data.
        assertEquals("https://www.video-portal.example/studio/", shadowOf(market).getNextStartedActivity().getDataString());
        market.findViewById(R.id.market_sac_proposal).performClick();
        assertEquals("Proposal", AppTestSupport.next(market, CategoryActivity.class).getIntent().getStringExtra("request_type"));
        main.findViewById(R.id.sub_menu02).performClick();
        AppTestSupport.next(main, SalesTechnicalMenuActivity.class);
        main.findViewById(R.id.sub_menu03).performClick();
        AppTestSupport.next(main, SalesSVCMenuActivity.class);
        main.findViewById(R.id.sub_menu04).performClick();
        AppTestSupport.next(main, SalesInstallMenuActivity.class);
        main.findViewById(R.id.sub_menu06).performClick();
        AppTestSupport.next(main, SalesContactInformationMenuActivity.class);
        main.findViewById(R.id.sub_menu_new_2).performClick();
        // The default true means the assertion passes only if the extra is set to false.
        assertFalse(AppTestSupport.next(main, ExpandableListView.class).getIntent().getBooleanExtra("INTENT_IS_NOTICE", true));

        main.findViewById(R.id.sub_menu05).performClick();
        // No payback app is installed in this test, so the tile opens its store page instead.
        assertEquals("without the payback app its store page opens", "market://details?id=com.lg.smartinverterpayback",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void paybackAppOpensOnceItsPermissionIsGrantedAndContactsFollowTheRegion() throws Exception {
        AppTestSupport.signedIn(context, "etc_professional", AppTestSupport.GLOBAL);
        LibraryTestSupport.installApp("com.lg.smartinverterpayback", "com.lg.smartinverterpayback.Main");
        SalesMainActivity main = startMain();
        // The GLOBAL region hides the contact tile.
        assertEquals(View.GONE, main.findViewById(R.id.sub_menu06).getVisibility());

        main.findViewById(R.id.sub_menu05).performClick();
        assertEquals("com.lge.permission.LG_PAYBACK", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions("com.lge.permission.LG_PAYBACK");
        // The test grants the permission and then delivers the result by hand with request code
        // 1004; once it is granted, the tile opens the app's own link.
        main.onRequestPermissionsResult(1004, new String[]{"com.lge.permission.LG_PAYBACK"}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("com.lg.smartinverterpayback://select", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerHeaderShowsTheMemberAndAnEmployeeChangesTheRegion() {
        AppTestSupport.signedIn(context, "etc_professional", AppTestSupport.GLOBAL);
        SalesMainActivity member = startMain();
        View header = ((NavigationView) member.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("M10001", ((TextView) header.findViewById(R.id.member_id)).getText().toString());
        assertEquals(context.getString(R.string.member_master), ((TextView) header.findViewById(R.id.member_grade)).getText().toString());
        // A plain member cannot change the region from the drawer.
        assertFalse(((NavigationView) member.findViewById(R.id.nav_view)).getMenu().findItem(R.id.menu_locale_change).isVisible());

        // Switching the stored member type to "super_guest" and building a new main screen makes
        // it read the employee state.
        Config.set("member_type", "super_guest", context);
        ActivityController<SalesMainActivity> employee = Robolectric.buildActivity(SalesMainActivity.class).setup();
        assertEquals(View.GONE, employee.get().findViewById(R.id.sub_menu06).getVisibility());
        LibraryTestSupport.openDrawer(employee.get(), R.id.menu_locale_change);
        SalesAppLocaleActivity region = AppTestSupport.next(employee.get(), SalesAppLocaleActivity.class);
        ListView regions = region.findViewById(R.id.locale_list_view);
        // Clicks the list item directly rather than through the shadow, passing the same value as
        // position and id.
        regions.performItemClick(null, AppTestSupport.UNITED_KINGDOM, AppTestSupport.UNITED_KINGDOM);
        region.findViewById(R.id.next_btn).performClick();
        assertTrue(region.isFinishing());
        // Changing the region from the drawer finishes the region screen and starts nothing.
        assertNull("changing the region is not a first run: no login", shadowOf(region).getNextStartedActivity());
        // Pausing and resuming makes the main screen pick up the new region, which now shows the
        // contact tile.
        employee.pause().resume();
        assertEquals(View.VISIBLE, employee.get().findViewById(R.id.sub_menu06).getVisibility());
    }

    @Test
    public void unreadNoticesPopUpAtStartUntilMarkedDontShowAgain() {
        AppTestSupport.signedIn(context, "etc_professional", AppTestSupport.GLOBAL);
        ContentValues unread = new ContentValues();
        unread.put("Flag", "Y");
        // Sets Flag to "Y" on the notice with this title, so the start shows two notices.
        new SalesAppDBManager(context).updateRow("Notice", "Title = ?", new String[]{"Welcome to the partner app"}, unread);

        startMain();
        assertEquals("\nNew sample documents\n\nSample notice: new catalogues were added to the document library.", dialogMessage());
        // The title counts the notices, "(1/2)" then "(2/2)", as each is confirmed.
        assertEquals(context.getString(R.string.drawer_notice) + " (1/2)", title());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(context.getString(R.string.drawer_notice) + " (2/2)", title());
        // Ticks the box on the second notice before closing it, so only that notice stops coming
        // back.
        ShadowDialog.getLatestDialog().findViewById(R.id.checkBox).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        ActivityController<SalesMainActivity> again = Robolectric.buildActivity(SalesMainActivity.class).setup();
        // With one notice left, the title has no counter.
        assertEquals("only the notice not marked comes again", context.getString(R.string.drawer_notice), title());
        assertTrue(dialogMessage().contains("New sample documents"));
        ShadowDialog.getLatestDialog().findViewById(R.id.checkBox).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        again.pause().resume();
        // After the last notice is ticked off and the screen resumes, the drawer button uses
        // list_btn_ripple_effect, checked by its resource id.
        assertEquals(R.drawable.list_btn_ripple_effect,
                shadowOf(((ImageView) again.get().findViewById(R.id.img_sales_main_drawer)).getDrawable()).getCreatedFromResId());
        startMain();
        // A third start shows no notice dialog at all.
        assertNull(dialogMessage());
    }

    private static String title() {
        // Reads the title from the shadow of the platform AlertDialog; String.valueOf turns a null
        // title into "null", not an exception.
        return String.valueOf(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }
}
