/*
 * Reaches the error-code list the way a member and a guest would, and reads it back as text. rows
 * renders every adapter row as "code product", search types into the toolbar's SearchView, and
 * filter reads entries from the product dialog and picks one. The member test checks that search
 * and product filter narrow the list together and that a row opens a detail dialog. The guest test
 * checks that a guest of another region gets an empty list. Each test starts from a fresh install
 * and must set codes before any helper runs.
 */
package com.lge.cac.partner.errorcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesAppIntroActivity;
import com.lge.cac.partner.home.SalesAppLoginActivity;
import com.lge.cac.partner.home.SalesGuestModeActivity;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.svc.SalesSVCMenuActivity;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Error codes: the list of the region's language, search, product filter, detail. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SalesAppErrorCodesListActivity codes;

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
    }

    /** The rows the list shows, "code product" each, one a line; "(empty)" for the empty view. */
    private String rows() {
        // Filtering can post work to the main thread, so the looper is run before the list is
        // read.
        ShadowLooper.idleMainLooper();
        if (codes.findViewById(R.id.LayoutListEmpty).getVisibility() == View.VISIBLE) {
            return "(empty)";
        }
        ListView list = codes.findViewById(R.id.ListView_Model);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds each row fresh, so rows are read without laying
            // out the ListView.
            View row = list.getAdapter().getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.error_code_txt)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.error_code_product_name_txt)).getText()).append('\n');
        }
        return rows.toString();
    }

    private void search(String text) {
        // setQuery with submit false fires only the text-change listener, filtering the list as if
        // the query were typed.
        Toolbar toolbar = codes.findViewById(R.id.actionBar);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery(text, false);
    }

    /** Opens the product filter and returns its entries, after picking entry pick (if not null). */
    private String filter(String pick) {
        // Tapping the product name opens the filter as an AlertDialog list.
        codes.findViewById(R.id.product_name_txt).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView entries = dialog.getListView();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            shown.append(entries.getAdapter().getItem(i)).append('|');
            // A null pick matches no entry, so the dialog is only read; dismissing it after the
            // loop closes it in either case.
            if (entries.getAdapter().getItem(i).equals(pick)) {
                shadowOf(entries).performItemClick(i);
            }
        }
        dialog.dismiss();
        return shown.toString();
    }

    @Test
    public void memberSearchesFiltersAndOpensAnErrorCode() {
        // A signed-in member of the United Kingdom region; the list holds that region's codes.
        AppTestSupport.signedIn(app, "etc_professional", AppTestSupport.UNITED_KINGDOM);
        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        main.findViewById(R.id.sub_menu03).performClick();
        SalesSVCMenuActivity svc = AppTestSupport.next(main, SalesSVCMenuActivity.class);
        svc.findViewById(R.id.svc_error_code).performClick();
        codes = AppTestSupport.next(svc, SalesAppErrorCodesListActivity.class);

        assertEquals("Error code: CH1 Sample Multi V\nError code: CH3 Sample Multi V\nError code: CH21 Sample Multi V\n"
                + "Error code: CH1 Sample Single Split\nError code: CH5 Sample Single Split\n", rows());
        // The query is matched against the code text: of the five codes, only CH21 contains "2".
        search("2");
        assertEquals("Error code: CH21 Sample Multi V\n", rows());
        search("");

        // The dialog offers All plus each product listed. After the pick, the label names the
        // product and only its two codes remain.
        assertEquals("All|Sample Multi V|Sample Single Split|", filter("Sample Single Split"));
        assertEquals("Sample Single Split", ((TextView) codes.findViewById(R.id.product_name_txt)).getText().toString());
        assertEquals("Error code: CH1 Sample Single Split\nError code: CH5 Sample Single Split\n", rows());

        ListView list = codes.findViewById(R.id.ListView_Model);
        // Position 1 of the filtered list is CH5.
        shadowOf(list).performItemClick(1);
        AlertDialog detail = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("CH5 (Sample Single Split ) ",
                ((TextView) detail.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(":Indoor and outdoor communication", ((TextView) detail.findViewById(R.id.popup_content_txt)).getText().toString());
        assertEquals(":Sample cause: the connecting cable is loose.", ((TextView) detail.findViewById(R.id.popup_cause_txt)).getText().toString());
        detail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Search and filter combine: "3" finds nothing among the single-split codes, and going
        // back to All brings in CH3 of the other product.
        search("3");
        assertEquals("(empty)", rows());
        filter("All");
        assertEquals("Error code: CH3 Sample Multi V\n", rows());
    }

    @Test
    public void guestOfAnotherLanguageGetsThatLanguagesCodesOnly() {
        int germany = 11;
        // germany is passed to signedIn as the region index.
        AppTestSupport.signedIn(app, "etc_professional", germany);
        // With stay-logged-in off, the intro opens the login screen, whose guest button leads to
        // guest mode.
        Config.set(KeyString.KEY_STAY_LOGGED_IN, "N", app);
        SalesAppIntroActivity intro = Robolectric.buildActivity(SalesAppIntroActivity.class).setup().get();
        SalesAppLoginActivity login = AppTestSupport.next(intro, SalesAppLoginActivity.class);
        login.findViewById(R.id.btn_guest).performClick();
        SalesGuestModeActivity guest = AppTestSupport.next(login, SalesGuestModeActivity.class);
        guest.findViewById(R.id.guest_error).performClick();
        codes = AppTestSupport.next(guest, SalesAppErrorCodesListActivity.class);

        // The list is empty for this region and the filter offers only All.
        assertEquals("(empty)", rows());
        assertEquals("All|", filter(null));
        // The toolbar's home item is hidden in guest mode.
        assertFalse(((Toolbar) codes.findViewById(R.id.actionBar)).getMenu().findItem(R.id.menu_home).isVisible());
    }
}
