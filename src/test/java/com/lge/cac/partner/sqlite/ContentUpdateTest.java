/*
 * Tests the content update that runs at login, against a local server that is started before each
 * test and stopped after it. Each test installs fresh, opens the login screen for a region, and
 * signs in. The update then applies ADD, MOD and DEL rows to the database tables and stores the
 * applied version in Config under DB_VERSION. row reads a table's row back through a separate
 * read-only connection. assertProgress finds the update's progress dialog by its maximum. The last
 * test shows that the stored version limits which updates apply, that TEST_MODE admits unreleased
 * ones, and that a stopped server leaves the version unchanged.
 */
package com.lge.cac.partner.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.HomeFlow;
import com.lge.cac.partner.home.SalesAppLoginActivity;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.technical.SalesTechnicalMenuActivity;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;
import com.lge.cac.partner.widget.CategoryActivity;
import com.lge.cac.partner.widget.CategoryListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import localserver.LocalServer;

/**
 * The content update at login, from the local server's version list and content
 * (stubs/server/update: 1.0.1 released, its URL naming http; 1.0.2 not released).
 */
@RunWith(RobolectricTestRunner.class)
public class ContentUpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshInstall();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginAppliesTheReleasedContentWithProgress() {
        SalesAppLoginActivity login = HomeFlow.loginScreen(AppTestSupport.GLOBAL);
        HomeFlow.signIn(login, "partner", "partner1", false);
        SalesMainActivity main = AppTestSupport.next(login, SalesMainActivity.class);
        // The update showed its progress dialog, picked out by maximum 2, and left it at progress
        // 1.
        assertProgress(2, 1);
        // Without test mode only the released 1.0.1 applies, so 1.0.2 is not recorded.
        assertEquals("1.0.1", Config.get("DB_VERSION", app));

        // ADD, MOD (a change, and an insert of a missing key), DEL; dates turned year-first.
        assertEquals("Sample outdoor unit bulletin|Single & Multi|Split|2024/06/20", row("Technical_Bulletin", "TB3"));
        assertEquals("Sample piping guide, 2nd edition|Multi V Series|VRF|2024/01/15", row("Technical_Bulletin", "TB1"));
        assertEquals("Sample refrigerant leak bulletin|Multi V Series|VRF|2024/07/01", row("Technical_Bulletin", "TB5"));
        // An empty string means no row with that key: TB2 was deleted, and TB4 belongs to the
        // unreleased 1.0.2.
        assertEquals("", row("Technical_Bulletin", "TB2"));
        assertEquals("", row("Technical_Bulletin", "TB4"));
        assertEquals("Sample fan motor check|VRF|Multi V|2024/05", row("Trouble_Shooting", "TS3"));
        assertEquals("", row("Trouble_Shooting", "TS2"));
        assertEquals("Sample heat pump catalogue|RAC|Heat Pump|2024/06/10", row("Catalogue", "CA4"));
        assertEquals("", row("Catalogue", "CA3"));
        assertEquals("Sample Multi V 5 data book, part 2|VRF|Multi V|2024/06/12", row("Product_Data_Book", "PD3"));
        assertEquals("Sample shop airflow study|Shop|Ceiling|2024/06/03", row("CFD", "CF3"));
        assertEquals("Sample school proposal|School|Multi V|2024/06/14", row("Proposal", "PR3"));
        assertEquals("Sample noise certificate|Noise|Split|2024/06/18", row("Certificate", "CT3"));

        // The new bulletin is in the technical bulletin list, the deleted one is gone.
        main.findViewById(R.id.sub_menu02).performClick();
        SalesTechnicalMenuActivity technical = AppTestSupport.next(main, SalesTechnicalMenuActivity.class);
        technical.findViewById(R.id.technical_bulletin).performClick();
        CategoryActivity category = AppTestSupport.next(technical, CategoryActivity.class);
        // Goes on from the category screen with its default choice to the list.
        category.findViewById(R.id.next_btn).performClick();
        CategoryListActivity list = AppTestSupport.next(category, CategoryListActivity.class);
        // Gathers every text in the list window, so one string can be searched for the titles.
        String shown = AppTestSupport.texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Sample outdoor unit bulletin"));
        assertTrue(shown, shown.contains("Sample refrigerant leak bulletin"));
        assertFalse(shown, shown.contains("Sample network wiring note"));
    }

    @Test
    public void aModWithoutSubTypeKeepsTheStoredCategory() {
        SalesAppLoginActivity login = HomeFlow.loginScreen(AppTestSupport.GLOBAL);
        // Edits the stored row after the login screen opens but before sign-in, so the update's
        // MOD meets this category. Try-with-resources closes the writer before the update runs.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(KeyString.DB_PATH + KeyString.DB_NAME, null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("UPDATE Technical_Bulletin SET CATEGORY_LV2 = ? WHERE SEQ = ?", new Object[]{"Single & Multi", "TB1"});
        }
        HomeFlow.signIn(login, "partner", "partner1", false);
        AppTestSupport.next(login, SalesMainActivity.class);
        // After the update the title changed, but CATEGORY_LV2 is still the value written above
        // and not the "Multi V Series" seen in the first test.
        assertEquals("Sample piping guide, 2nd edition|Single & Multi|VRF|2024/01/15", row("Technical_Bulletin", "TB1"));
    }

    @Test
    public void onlyNewerVersionsApplyAndUnreleasedOnesOnlyInTestMode() {
        SalesAppLoginActivity login = HomeFlow.loginScreen(AppTestSupport.GLOBAL);
        // Marks 1.0.1 as already applied, so its ADD of TB3 must not run again.
        Config.set("DB_VERSION", "1.0.1", app);
        HomeFlow.signIn(login, "partner", "partner1", true);
        AppTestSupport.next(login, SalesMainActivity.class);
        // TB3 is absent, which shows a version equal to the stored one is skipped.
        assertEquals("", row("Technical_Bulletin", "TB3"));
        assertEquals("1.0.1", Config.get("DB_VERSION", app));

        // With TEST_MODE set, the next login also takes the unreleased 1.0.2.
        Config.set("TEST_MODE", "TRUE", app);
        login = HomeFlow.launch(SalesAppLoginActivity.class);
        // Waits until the relaunched login screen finishes, which it does once the update is done.
        HomeFlow.await(login::isFinishing);
        assertProgress(2, 2);
        assertEquals("Sample pre-release bulletin|Accessory & Others|Accessory|2024/08/01", row("Technical_Bulletin", "TB4"));
        // Only versions newer than 1.0.1 applied, so TB3 is still absent even though 1.0.2 now
        // ran.
        assertEquals("", row("Technical_Bulletin", "TB3"));
        assertEquals("1.0.2", Config.get("DB_VERSION", app));

        // Without the server the update ends early and the app goes on to the main screen.
        server.stop();
        // An older stored version would ask for updates, but the server is down.
        Config.set("DB_VERSION", "1.0.0", app);
        login = HomeFlow.launch(SalesAppLoginActivity.class);
        HomeFlow.await(login::isFinishing);
        AppTestSupport.next(login, SalesMainActivity.class);
        // The failed update records no version, so 1.0.0 stays.
        assertEquals("1.0.0", Config.get("DB_VERSION", app));
    }

    /** The update's progress bar was shown, with this maximum and last progress. */
    private void assertProgress(int max, int progress) {
        // The last shown progress dialog with this maximum wins. If none matches, bar stays null
        // and the test fails at getProgress.
        ProgressDialog bar = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && ((ProgressDialog) dialog).getMax() == max) {
                bar = (ProgressDialog) dialog;
            }
        }
        assertEquals(progress, bar.getProgress());
    }

    /** Title, CATEGORY_LV2, CATEGORY_LV3 and DATE of the row with key seq, or "" when none. */
    private static String row(String table, String seq) {
        // Opens its own read-only connection each call, so it sees what the app committed without
        // sharing the app's handle.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(KeyString.DB_PATH + KeyString.DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT TITLE || '|' || CATEGORY_LV2 || '|' || CATEGORY_LV3 || '|' || DATE FROM " + table
                     + " WHERE SEQ = ?", new String[]{seq})) {
            // SQLite's || yields NULL if any of the four columns is NULL, so such a row returns
            // null rather than its text.
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }
}
