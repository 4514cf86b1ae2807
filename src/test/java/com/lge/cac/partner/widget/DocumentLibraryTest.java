/*
 * Robolectric tests of the document library, driven through the real screens: each test walks from
 * the main screen into a document list, taps a row's download button and checks the stored file,
 * the dialogs shown and the viewer intent started. setUp resets the install, starts the local stub
 * server, signs a user in, grants the media permissions and installs a PDF viewer with a launcher
 * activity. Because holdBackgroundWork runs before any activity is built, every AsyncTask the
 * screens start waits until a test calls runBackground, so each test steps through the download
 * stages one pass at a time. The private helpers find a list row by its title, read which drawable
 * a button was inflated from, and pop and check the next started intent.
 */
package com.lge.cac.partner.widget;

import static com.lge.cac.partner.widget.LibraryTestSupport.dialogMessage;
import static com.lge.cac.partner.widget.LibraryTestSupport.pressDialogButton;
import static com.lge.cac.partner.widget.LibraryTestSupport.runBackground;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.CategoryListData;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.market.SalesMarketMenuActivity;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.technical.SalesTechnicalMenuActivity;
import com.lge.cac.partner.util.ApplicationLinkage;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class DocumentLibraryTest {

    /**
     * The Robolectric application, used here for string resources, the database manager and Config
     * values.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Started fresh by setUp for every test and stopped in tearDown; the catalogue test stops it
     * early to prove a stored file opens without it.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshInstall();
        server = AppTestSupport.startServer();
        AppTestSupport.signedIn(context, "etc_professional", AppTestSupport.GLOBAL);
        LibraryTestSupport.holdBackgroundWork();
        LibraryTestSupport.grantStorage();
        // Only this PDF viewer is installed, so PDF documents open in it, while the spreadsheet in
        // the technical test finds no viewer and the user is prompted for one.
        LibraryTestSupport.installApp(ApplicationLinkage.PDF_PACKAGE, ApplicationLinkage.PDF_ACTIVITY);
    }

    @After
    public void tearDown() {
        server.stop();
        LibraryTestSupport.releaseBackgroundWork();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are inflated and
     * clickable on return.
     */
    private static SalesMainActivity startMain() {
        return Robolectric.buildActivity(SalesMainActivity.class).setup().get();
    }

    /** The catalogue list as the market menu's catalogue entry and the picker's Next open it. */
    private static CategoryListActivity openCatalogues(SalesMainActivity main) {
        main.findViewById(R.id.sub_menu01).performClick();
        SalesMarketMenuActivity market = AppTestSupport.next(main, SalesMarketMenuActivity.class);
        market.findViewById(R.id.market_catalogue).performClick();
        CategoryActivity picker = AppTestSupport.next(market, CategoryActivity.class);
        picker.findViewById(R.id.next_btn).performClick();
        return AppTestSupport.next(picker, CategoryListActivity.class);
    }

    private static View row(CategoryListActivity list, String title) {
        ListView rows = list.findViewById(R.id.ListView_product);
        // Robolectric lays out no ListView children until populateItems, so without it
        // getChildCount would be zero; only rows laid out here can be found, and a title matches
        // only on the exact text of model_id_txt.
        shadowOf(rows).populateItems();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(((TextView) rows.getChildAt(i).findViewById(R.id.model_id_txt)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static int buttonImage(View row, int button) {
        // The resource id that the button's background drawable was created from, which tells the
        // download icon from the view icon.
        return shadowOf(row.findViewById(button).getBackground()).getCreatedFromResId();
    }

    private static void assertViewerOpened(android.app.Activity from, String pkg, String path) {
        // getNextStartedActivity removes the intent it returns, so each check consumes one start
        // and a second check needs a second start.
        Intent viewer = shadowOf(from).getNextStartedActivity();
        assertEquals(pkg, viewer.getComponent().getPackageName());
        // The data URI is the file provider authority, then lg_files, then the path under the
        // storage root, e.g. /catalog/Sample_Multi_V_Catalogue.pdf for a catalogue.
        assertEquals("content://com.lge.cac.partner.provider/lg_files" + path, viewer.getData().toString());
    }

    private CategoryListData document(String type, String title) {
        // The loop returns on its first pass, so this yields the first row the query gives for the
        // title and table, or fails when it gives none.
        for (CategoryListData row : new SalesAppDBManager(context).getCategoryListData(0, 20, null, null, null, title, type)) {
            return row;
        }
        throw new AssertionError("no document " + title);
    }

    @Test
    public void catalogueDownloadsFromTheServerStoresItAndOpensIt() throws Exception {
        SalesMainActivity main = startMain();
        CategoryListActivity list = openCatalogues(main);
        View row = row(list, "Sample Multi V catalogue");
        // Not downloaded yet, so the row shows the download icon.
        assertEquals(R.drawable.icn_download_btn, buttonImage(row, R.id.download_btn));

        row.findViewById(R.id.download_btn).performClick();
        // The first pass only sizes the file; the 669-byte size appears formatted as "669.0
        // Byte(s)" in the question.
        runBackground();
        assertEquals("off Wi-Fi the size is asked first", context.getString(R.string.big_size_contents_notice, "669.0 Byte(s)"), dialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The second pass, after the user agrees, runs the download itself.
        runBackground();

        File stored = new File(KeyString.CATALOGUE_PATH, "Sample_Multi_V_Catalogue.pdf");
        // The stored copy must match the stub server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/Sample_Multi_V_Catalogue.pdf").toPath()), Files.readAllBytes(stored.toPath()));
        assertViewerOpened(list, ApplicationLinkage.PDF_PACKAGE, "/catalog/Sample_Multi_V_Catalogue.pdf");
        // The row is looked up again because the list redraws after the download; its button now
        // shows the view icon.
        assertEquals(R.drawable.icn_view_btn, buttonImage(row(list, "Sample Multi V catalogue"), R.id.download_btn));

        // With the server down, the second tap must open the stored copy; no background pass is
        // run, so the viewer starts straight from the click.
        server.stop();
        row(list, "Sample Multi V catalogue").findViewById(R.id.download_btn).performClick();
        assertViewerOpened(list, ApplicationLinkage.PDF_PACKAGE, "/catalog/Sample_Multi_V_Catalogue.pdf");
    }

    @Test
    public void zipIsUnpackedAndAFileTheServerLacksGivesTheNoFileMessage() {
        CategoryListActivity list = openCatalogues(startMain());
        row(list, "Sample general brochure").findViewById(R.id.download_btn).performClick();
        runBackground();
        // Ticks the size dialog's checkbox before agreeing, which the later download in this test
        // relies on.
        ShadowDialog.getLatestDialog().findViewById(R.id.checkBox).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        runBackground();
        // Two passes, since work the first pass posts back to the main thread can queue further
        // AsyncTasks that only the next runAll runs.
        runBackground();

        // The zip is deleted once unpacked into a folder named after it, and the database row's
        // file_name1 is changed to that folder name.
        assertFalse(new File(KeyString.CATALOGUE_PATH, "Sample_Brochure.zip").exists());
        assertTrue(new File(KeyString.CATALOGUE_PATH, "Sample_Brochure/Sample_Brochure.pdf").isFile());
        assertEquals("Sample_Brochure", document("Catalogue", "brochure").file_name1);
        assertViewerOpened(list, ApplicationLinkage.PDF_PACKAGE, "/catalog/Sample_Brochure/Sample_Brochure.pdf");
        assertEquals(R.drawable.icn_view_btn, buttonImage(row(list, "Sample general brochure"), R.id.download_btn));

        // This document's file is missing on the stub server.
        row(list, "Sample split catalogue").findViewById(R.id.download_btn).performClick();
        runBackground();
        runBackground();
        assertEquals("\"don't ask again\" skips the size question", context.getString(R.string.popup_msg_download_no_file), dialogMessage());
        assertFalse(new File(KeyString.CATALOGUE_PATH, "Sample_Split_Catalogue.pdf").exists());
        // No file arrived, so no viewer is started.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void technicalPickersNarrowTheListAndTheSpecSheetAsksForItsViewer() {
        SalesMainActivity main = startMain();
        main.findViewById(R.id.sub_menu02).performClick();
        SalesTechnicalMenuActivity technical = AppTestSupport.next(main, SalesTechnicalMenuActivity.class);
        technical.findViewById(R.id.technical_pdb).performClick();
        CategoryActivity picker = AppTestSupport.next(technical, CategoryActivity.class);
        // The three pickers are filled in order, each narrowing the choices of the next.
        pick(picker, R.id.category_list_button, "VRF");
        pick(picker, R.id.product_list_button, "Multi V");
        pick(picker, R.id.model_list_button, "Multi V 5");
        picker.findViewById(R.id.next_btn).performClick();
        CategoryListActivity list = AppTestSupport.next(picker, CategoryListActivity.class);
        // The header joins the picks with " > ".
        assertEquals("VRF > Multi V > Multi V 5", ((TextView) list.findViewById(R.id.selected_items)).getText().toString());
        assertEquals(1, ((ListView) list.findViewById(R.id.ListView_product)).getAdapter().getCount());

        // Set before the tap; no size question is answered anywhere in this test.
        Config.set("DWONLOAD_CHECK", "TRUE", context);
        // The data book row's second button downloads its spreadsheet spec sheet.
        row(list, "Sample Multi V 5 data book").findViewById(R.id.download_btn2).performClick();
        runBackground();
        runBackground();
        assertTrue(new File(KeyString.PDB_PATH, "Sample_Multi_V_5_Spec.xlsx").isFile());
        // The file is stored, but with no spreadsheet viewer installed the user is asked to
        // install one.
        assertEquals(context.getString(R.string.popup_msg_guide_install_viewer), dialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Agreeing opens the store page of the spreadsheet viewer.
        assertEquals(ApplicationLinkage.GOOGLE_PLAYER_URL_EXCEL, shadowOf(list).getNextStartedActivity().getData().toString());
    }

    /**
     * Opens the picker's choice popup, clicks the entry whose text equals choice, and lets 200 ms
     * of main-thread time pass for what the click posted; throws when no entry matches.
     */
    private static void pick(CategoryActivity picker, int button, String choice) {
        picker.findViewById(button).performClick();
        androidx.appcompat.app.AlertDialog popup = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = popup.getListView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (choice.equals(String.valueOf(choices.getAdapter().getItem(i)))) {
                choices.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    @Test
    public void listLoadsTheNextPageAtItsEndAndSearchesTitles() {
        SalesAppDBManager db = new SalesAppDBManager(context);
        // Adds 25 catalogue rows, numbered 10 to 34, so the list holds more than one page.
        for (int i = 10; i < 35; i++) {
            ContentValues row = new ContentValues();
            row.put("LANGUAGE_CODE", "en");
            row.put("TITLE", "Extra leaflet " + i);
            row.put("DATE", "2021/01/" + i % 28);
            row.put("TABLE_NAME", "Catalogue");
            db.insertRow("Catalogue", row);
        }
        CategoryListActivity list = openCatalogues(startMain());
        ListView rows = list.findViewById(R.id.ListView_product);
        // The first page holds 20 rows.
        assertEquals(20, rows.getAdapter().getCount());
        // Selecting the last row and laying out again reaches the list's end, which loads the next
        // page; 28 rows in all means that page brings the remaining 8.
        rows.setSelection(19);
        shadowOf(rows).populateItems();
        assertEquals(28, rows.getAdapter().getCount());

        // The filter drops every row whose title lacks "split".
        search(list, "split");
        assertEquals(1, rows.getAdapter().getCount());
    }

    /**
     * Types text into the toolbar's search view without submitting, so the list filters as the
     * text changes.
     */
    private static void search(CategoryListBaseActivity list, String text) {
        Toolbar toolbar = list.findViewById(R.id.actionBar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        search.setQuery(text, false);
    }

    @Test
    public void quickSearchListsEveryTableAndFilesADownloadByItsTable() {
        SalesMainActivity main = startMain();
        main.findViewById(R.id.img_sales_main_search).performClick();
        CategoryListActivity list = AppTestSupport.next(main, CategoryListActivity.class);
        ListView rows = list.findViewById(R.id.ListView_product);
        // With no pickers used, the quick search lists documents from every table, 15 in the stub
        // data, and hides the header of picks.
        assertEquals(15, rows.getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.selected_items_layout).getVisibility());

        search(list, "check");
        assertEquals(2, rows.getAdapter().getCount());
        Config.set("DWONLOAD_CHECK", "TRUE", context);
        row(list, "Sample compressor check").findViewById(R.id.download_btn).performClick();
        runBackground();
        runBackground();
        // The stored path is under /trouble/, the folder of the document's own table rather than
        // the catalogue folder.
        assertViewerOpened(list, ApplicationLinkage.PDF_PACKAGE, "/trouble/Sample_Compressor_Check.pdf");
    }

    @Test
    public void downloadWaitsForTheStoragePermission() {
        // The three media permissions the downloads ask for; setUp granted them and this test
        // takes them back.
        String[] media = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(media);
        Config.set("DWONLOAD_CHECK", "TRUE", context);
        CategoryListActivity list = openCatalogues(startMain());
        row(list, "Sample Multi V catalogue").findViewById(R.id.download_btn).performClick();
        // The tap asks for the permissions first and downloads nothing yet.
        assertEquals(SalesAppBaseActivity.PERMISSION_REQUEST_CODE, shadowOf(list).getLastRequestedPermission().requestCode);
        runBackground();
        // Even a background pass creates no catalogue folder while the permissions are missing.
        assertFalse(new File(KeyString.CATALOGUE_PATH).exists());

        Object asked = shadowOf(list).getLastRequestedPermission();
        // 0 is PERMISSION_GRANTED, so only the third permission is refused here.
        list.onRequestPermissionsResult(SalesAppBaseActivity.PERMISSION_REQUEST_CODE, media, new int[]{0, 0, PackageManager.PERMISSION_DENIED});
        assertSame("one refused is not asked again at once", asked, shadowOf(list).getLastRequestedPermission());
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // A second refusal shows the message that points to the app's settings.
        list.onRequestPermissionsResult(SalesAppBaseActivity.PERMISSION_REQUEST_CODE, media, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals(context.getString(R.string.permission_request_confirm_message), dialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Agreeing opens the app's details page in the system settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());

        // Once granted, the same result callback resumes the waiting download, which then needs
        // its two background passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(media);
        list.onRequestPermissionsResult(SalesAppBaseActivity.PERMISSION_REQUEST_CODE, media, granted);
        runBackground();
        runBackground();
        assertViewerOpened(list, ApplicationLinkage.PDF_PACKAGE, "/catalog/Sample_Multi_V_Catalogue.pdf");
    }
}
