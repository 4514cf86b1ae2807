/*
 * Drives the main screen's side-drawer entries end to end under Robolectric: the notice and FAQ
 * lists read from the app database, the update screen with its hidden test-mode switch, the
 * read-only terms and licences, the user manual handed to a PDF viewer, and the contact mail.
 * setUp gives each test a fresh install with a signed-in user. Each test then builds
 * SalesMainActivity, opens an entry with openDrawer and takes the screen it starts with
 * AppTestSupport.next. The helpers row and text read what a RecyclerView row shows after forcing a
 * layout.
 */
package com.lge.cac.partner.drawer;

import static com.lge.cac.partner.widget.LibraryTestSupport.openDrawer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesAppMobileAgreementActivity;
import com.lge.cac.partner.home.SalesAppOpenSourceActivity;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.ApplicationLinkage;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;
import com.lge.cac.partner.widget.LibraryTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
        AppTestSupport.signedIn(context, "etc_professional", AppTestSupport.GLOBAL);
    }

    private static SalesMainActivity startMain() {
        return Robolectric.buildActivity(SalesMainActivity.class).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric does not lay out a RecyclerView by itself, so measure and a fixed 1000 by 2000
     * layout make it bind its rows; without them findViewHolderForAdapterPosition finds no holder.
     * Calling row again after a click binds the changed rows afresh.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void noticesAndFaqListTheDbAndOpeningANoticeMarksItRead() {
        SalesMainActivity main = startMain();
        openDrawer(main, R.id.menu_info);
        ExpandableListView notices = AppTestSupport.next(main, ExpandableListView.class);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        // Two notices at first. The one at position 1 is unread and carries the flag badge; the
        // one at position 0 does not.
        assertEquals(2, list.getAdapter().getItemCount());
        View unread = row(list, 1);
        assertEquals("New sample documents", text(unread, R.id.header_title));
        assertEquals("2024/03", text(unread, R.id.header_date));
        assertEquals(View.VISIBLE, unread.findViewById(R.id.btn_flag).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_flag).getVisibility());

        // Tapping the header expands the notice: its body appears as an extra plain TextView row
        // right after it, at position 2, and the badge goes.
        unread.findViewById(R.id.list_header).performClick();
        assertEquals("Sample notice: new catalogues were added to the document library.", ((TextView) row(list, 2)).getText().toString());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btn_flag).getVisibility());
        // Opening the unread notice also clears the stored notice flag, not just the badge on
        // screen.
        assertFalse(new SalesAppDBManager(context).isNoticeFlag());

        openDrawer(main, R.id.menu_faq);
        ExpandableListView faq = AppTestSupport.next(main, ExpandableListView.class);
        RecyclerView questions = faq.findViewById(R.id.recyclerview);
        assertEquals("How do I download a document?", text(row(questions, 0), R.id.header_title));
        assertEquals(2, questions.getAdapter().getItemCount());
        // The FAQ is the same screen class as the notices, with its error-code section hidden.
        assertEquals(View.GONE, faq.findViewById(R.id.errorCodeLayout).getVisibility());
    }

    @Test
    public void updateCheckShowsTheVersionsAndTenTapsToggleTestMode() {
        // Set before the main screen starts, so the update screen shows this data version.
        Config.set("DB_VERSION", "1.0.2", context);
        ActivityController<SalesMainActivity> main = Robolectric.buildActivity(SalesMainActivity.class).setup();
        openDrawer(main.get(), R.id.menu_update);
        SalesUpdateCheckActivity update = AppTestSupport.next(main.get(), SalesUpdateCheckActivity.class);
        assertEquals("App version: 1.3.3", text(update.getWindow().getDecorView(), R.id.app_version));
        assertEquals("Data version: 1.0.2", text(update.getWindow().getDecorView(), R.id.db_version));

        View info = update.findViewById(R.id.update_info);
        // Nine taps (1 to 9) leave TEST_MODE unset; the tenth, just below, turns it on and shows a
        // toast.
        for (int tap = 1; tap < 10; tap++) {
            info.performClick();
        }
        assertEquals("", Config.get("TEST_MODE", context));
        info.performClick();
        assertEquals("TRUE", Config.get("TEST_MODE", context));
        assertEquals(context.getString(R.string.test_mode_on), ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the main screen makes it show the test-mode banner for the mode
        // just stored.
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.test_mode_view).getVisibility());

        // Another ten taps switch the mode back off, so the count starts over after each toggle.
        for (int tap = 1; tap <= 10; tap++) {
            info.performClick();
        }
        assertEquals("FALSE", Config.get("TEST_MODE", context));
        assertEquals(context.getString(R.string.test_mode_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsAndOpenSourceLicencesOpenReadOnly() {
        SalesMainActivity main = startMain();
        openDrawer(main, R.id.menu_term);
        SalesAppMobileAgreementActivity terms = AppTestSupport.next(main, SalesAppMobileAgreementActivity.class);
        assertTrue(text(terms.getWindow().getDecorView(), R.id.tv_agreement).startsWith("CAC Partner - Terms of Use"));
        // Both the agreement checkbox and its layout are hidden, so the terms can be read here but
        // not accepted.
        assertEquals(View.GONE, terms.findViewById(R.id.check_agreement01).getVisibility());
        assertEquals(View.GONE, terms.findViewById(R.id.agreement_layout).getVisibility());

        openDrawer(main, R.id.menu_osl);
        SalesAppOpenSourceActivity licences = AppTestSupport.next(main, SalesAppOpenSourceActivity.class);
        assertTrue(text(licences.getWindow().getDecorView(), R.id.tv_open_source).startsWith("Open source software in this app"));
    }

    @Test
    public void appManualIsCopiedOutOfTheAppAndOpened() throws Exception {
        // A PDF viewer is installed so the manual has an activity to open it.
        LibraryTestSupport.installApp(ApplicationLinkage.PDF_PACKAGE, ApplicationLinkage.PDF_ACTIVITY);
        SalesMainActivity main = startMain();
        openDrawer(main, R.id.menu_manual);
        // Opening the entry copies the bundled app_manual.pdf to APP_MANUAL_PATH byte for byte and
        // then starts the viewer on that copy.
        try (InputStream asset = context.getAssets().open("app_manual.pdf")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(KeyString.APP_MANUAL_PATH).toPath()));
        }
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplicationLinkage.PDF_ACTIVITY, viewer.getComponent().getClassName());
        // The viewer reaches the copy through the app's content provider rather than through a
        // file path.
        assertEquals("content://com.lge.cac.partner.provider/lg_files/app_manual.pdf", viewer.getDataString());
    }

    @Test
    public void contactMailGoesToSupport() {
        SalesMainActivity main = startMain();
        openDrawer(main, R.id.menu_mail);
        // The started activity is a chooser; the mail intent itself is carried in EXTRA_INTENT.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The at sign and the space are percent-encoded, and the body is empty.
        assertEquals("mailto:support%40partner.example?subject=Contact%20Us&body=", mail.getDataString());
    }
}
