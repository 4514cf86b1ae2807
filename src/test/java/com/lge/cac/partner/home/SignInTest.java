/*
 * Signs in against a LocalServer started before each test and stopped after it. It covers a member
 * signing in with "stay signed in", the next launch skipping the form, and logout clearing that
 * state. It also covers the refusals for a wrong password and for a stopped server, and the guest
 * home whose tiles depend on the stored region. HomeFlow.loginScreen stores the first-run settings
 * and picks the region, and HomeFlow.signIn fills the form and waits until the progress dialog is
 * gone or the screen finishes.
 */
package com.lge.cac.partner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.util.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import localserver.LocalServer;

/** Member sign-in at the local sign-in service, staying signed in, logout; guest. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshInstall();
        // The server is kept in a field so one test can stop it partway through, which turns the
        // next sign-in into a network error.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void memberSignsInStaysSignedInAndLogsOut() {
        SalesAppLoginActivity login = HomeFlow.loginScreen(AppTestSupport.GLOBAL);
        HomeFlow.signIn(login, "partner", "partner1", true);
        SalesMainActivity main = AppTestSupport.next(login, SalesMainActivity.class);
        String header = AppTestSupport.texts(HomeFlow.drawerHeader(main));
        // The account "partner" shows member id M10001 with the master grade.
        assertTrue(header, header.contains("M10001"));
        assertTrue(header, header.contains(app.getString(R.string.member_master)));

        // The next start skips the form.
        login = HomeFlow.launch(SalesAppLoginActivity.class);
        // Because "stay signed in" was ticked, the login screen finishes by itself and hands on to
        // the main screen.
        HomeFlow.await(login::isFinishing);
        main = AppTestSupport.next(login, SalesMainActivity.class);

        HomeFlow.selectDrawerItem(main, R.id.menu_logout);
        // Logout clears both stored values to empty, which is what makes the next launch stop at
        // the form.
        assertEquals("", Config.get("stay_logged_in", app));
        assertEquals("", Config.get("member_type", app));
        AppTestSupport.next(main, SalesAppLoginActivity.class);
        login = HomeFlow.launch(SalesAppLoginActivity.class);
        // One idle pass gives the screen the chance to skip ahead; it must still be open
        // afterwards.
        ShadowLooper.idleMainLooper();
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordOrNoServerIsRefusedWithAMessage() {
        SalesAppLoginActivity login = HomeFlow.loginScreen(AppTestSupport.GLOBAL);
        HomeFlow.signIn(login, "partner", "wrong1", true);
        assertTrue(HomeFlow.dialogText().contains(app.getString(R.string.login_fail_message)));
        assertFalse(login.isFinishing());
        assertEquals("", Config.get("member_type", app));

        // Closes the failure dialog with its positive button before the retry, so the next
        // dialogText reads the new dialog.
        HomeFlow.confirmDialog();
        // Same good credentials as before; with the server stopped they must fail with the network
        // error message instead.
        server.stop();
        HomeFlow.signIn(login, "partner", "partner1", true);
        assertTrue(HomeFlow.dialogText().contains(app.getString(R.string.popup_msg_network_error)));
        assertFalse(login.isFinishing());
    }

    @Test
    public void guestHomeShowsTheTilesOfItsRegion() {
        SalesAppLoginActivity login = HomeFlow.loginScreen(AppTestSupport.UNITED_KINGDOM);
        login.findViewById(R.id.btn_guest).performClick();
        SalesGuestModeActivity guest = AppTestSupport.next(login, SalesGuestModeActivity.class);
        String shown = AppTestSupport.texts(guest.getWindow().getDecorView());
        // The United Kingdom guest home names the region and shows the single-split and contact
        // tiles.
        assertTrue(shown, shown.contains("United Kingdom"));
        assertTrue(shown, shown.contains(app.getString(R.string.title_single_combi)));
        assertTrue(shown, shown.contains(app.getString(R.string.title_contact_information)));
        guest.findViewById(R.id.guest_catalogue).performClick();
        // The catalogue tile opens the market menu with KEY_GUEST_MODE true; the default false
        // makes a missing extra fail.
        assertTrue(AppTestSupport.next(guest, com.lge.cac.partner.market.SalesMarketMenuActivity.class)
                .getIntent().getBooleanExtra("KEY_GUEST_MODE", false));

        // GLOBAL has neither the single-split nor the contact tile.
        Config.set("LOCALE_INDEX", String.valueOf(AppTestSupport.GLOBAL), app);
        // The stored first-run settings remain, so launching again goes straight to the login
        // screen, now under the GLOBAL region.
        login = HomeFlow.launch(SalesAppLoginActivity.class);
        login.findViewById(R.id.btn_guest).performClick();
        shown = AppTestSupport.texts(AppTestSupport.next(login, SalesGuestModeActivity.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("GLOBAL"));
        // GLOBAL still shows the error code tile.
        assertTrue(shown, shown.contains(app.getString(R.string.title_errorcode)));
        assertFalse(shown, shown.contains(app.getString(R.string.title_single_combi)));
        assertFalse(shown, shown.contains(app.getString(R.string.title_contact_information)));
    }
}
