/*
 * Robolectric tests that drive the expert estimate screen from a fresh install to its outputs.
 * Each test opens an EstimatingActivity through open, fills its pickers, quantity fields and add
 * buttons through add, then checks the rows, the result screen's totals, the exported workbook,
 * the shared picture, an edited price or a saved file loaded back. The helpers share no state;
 * each passes along the activity it was given.
 */
package com.lge.cac.partner.estimate;

import static com.lge.cac.partner.estimate.Screens.click;
import static com.lge.cac.partner.estimate.Screens.pick;
import static com.lge.cac.partner.estimate.Screens.pickListItem;
import static com.lge.cac.partner.estimate.Screens.printAndSend;
import static com.lge.cac.partner.estimate.Screens.text;
import static com.lge.cac.partner.estimate.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpertEstimateTest {

    // Rows of the sample price table (src/main/db/50_estimate.sql) in the pickers' order.
    private static final int IDU_SW_28 = 0, IDU_SC_71 = 3, ODU_SM_140 = 1, ODU_SM_224 = 2, ODU_SINGLE = 4;
    /**
     * These are positions in the installation item picker, a separate list from the unit pickers
     * above.
     */
    private static final int INSTALL_IDU_WALL = 0, INSTALL_IDU_CASSETTE = 1, INSTALL_PIPING = 5;

    /**
     * Screens.openEstimateMenu starts from a fresh install and a new sign-in, so every test begins
     * with no saved estimates; the tapped menu item decides the estimate kind, which the result
     * screen's title shows.
     */
    private static EstimatingActivity open(int menuItem) {
        EstimateMainActivity menu = Screens.openEstimateMenu();
        menu.findViewById(menuItem).performClick();
        return AppTestSupport.next(menu, EstimatingActivity.class);
    }

    /**
     * The picker row and the count are set before the add button is tapped, so the added row
     * carries both.
     */
    private static void add(EstimatingActivity estimate, int picker, int row, int count, int qty, int add) {
        pick(estimate, picker, row);
        type(estimate, count, String.valueOf(qty));
        estimate.findViewById(add).performClick();
    }

    private static EstimatingResultActivity result(EstimatingActivity estimate) {
        estimate.findViewById(R.id.est_result).performClick();
        return AppTestSupport.next(estimate, EstimatingResultActivity.class);
    }

    /** The price shown in the first row of a list. */
    private static String firstPrice(Activity activity, int list) {
        // A RecyclerView that has not been measured and laid out has no child views, so
        // getChildAt(0) would return null without these two calls.
        RecyclerView rows = activity.findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        return text(rows.getChildAt(0), R.id.price);
    }

    @Test
    public void commercialEstimateGoesToTheResultThenToExcelAndToAPictureShared() throws Exception {
        EstimatingActivity estimate = open(R.id.menu_commercial);
        type(estimate, R.id.sys_area, "100");
        add(estimate, R.id.idu_model, IDU_SC_71, R.id.idu_qty, 2, R.id.idu_add);
        add(estimate, R.id.odu_model, ODU_SM_140, R.id.odu_qty, 1, R.id.odu_add);
        type(estimate, R.id.ctl_qty, "2");
        Dialog kinds = click(estimate, R.id.ctl_add);
        kinds.findViewById(R.id.indi_controller).performClick();
        kinds.findViewById(R.id.confirm_btn).performClick();
        // Confirming the controller kinds opens a list dialog; its first row is the one taken.
        pickListItem(0);
        add(estimate, R.id.inst_item, INSTALL_IDU_CASSETTE, R.id.inst_qty, 2, R.id.inst_add);
        type(estimate, R.id.est_dc, "10");
        assertEquals("Load 15 kW (100 ㎡ × 150 W/㎡), indoor 14.2 kW, outdoor 14 kW", text(estimate, R.id.sys_text));

        EstimatingResultActivity result = result(estimate);
        assertEquals("Commercial Estimate", result.getSupportActionBar().getTitle());
        // Units less 10 %: 2 × 850,000 and 2,300,000; controllers 2 × 60,000; installation 2 × 150,000.
        assertEquals("4,020,000", text(result, R.id.system1_total_result));
        // Only the first estimate was filled, so the second estimate's block stays hidden.
        assertEquals(View.GONE, result.findViewById(R.id.estimate2_result).getVisibility());

        // The returned intent's data path names the saved workbook, which sheetText reads back.
        Intent edit = printAndSend(result, R.id.estimate1_print, R.id.save_excel);
        List<String> sheet = Screens.sheetText(edit);
        // The SM-140 row shows the 10 % discount: 2,300,000 less 230,000 is 2,070,000.
        assertTrue(sheet.toString(), sheet.contains("Outdoor unit|SM-140|14.0 kW|2,070,000 won|1|2,070,000 won|"));
        assertTrue(sheet.toString(), sheet.stream().anyMatch(row -> row.contains("4,020,000")));

        assertTrue(Screens.sharePicture(result, R.id.estimate1_print).length() > 0);
    }

    @Test
    public void everyEstimateCountsItsInstallationAndLargeTotalsStayWhole() {
        EstimatingActivity estimate = open(R.id.menu_residential);
        // Each tab is its own estimate, so every estimate gets the same four additions.
        for (int tab : new int[]{R.id.est_tab1, R.id.est_tab2, R.id.est_tab3}) {
            estimate.findViewById(tab).performClick();
            add(estimate, R.id.idu_model, IDU_SW_28, R.id.idu_qty, 1, R.id.idu_add);
            add(estimate, R.id.odu_model, ODU_SINGLE, R.id.odu_qty, 1, R.id.odu_add);
            add(estimate, R.id.inst_item, INSTALL_IDU_WALL, R.id.inst_qty, 1, R.id.inst_add);
            add(estimate, R.id.inst_item, INSTALL_PIPING, R.id.inst_qty, 10, R.id.inst_add);
        }
        // Estimate 3 gets a second system of three 3,400,000 outdoor units.
        estimate.findViewById(R.id.sys_tab2).performClick();
        // The outdoor units go to system 2 of the tab selected last, which is estimate 3.
        add(estimate, R.id.odu_model, ODU_SM_224, R.id.odu_qty, 3, R.id.odu_add);

        EstimatingResultActivity result = result(estimate);
        assertEquals("Residential Estimate", result.getSupportActionBar().getTitle());
        // 450,000 indoor unit, single outdoor unit 0, installation 100,000 + 10 × 20,000.
        assertEquals("750,000", text(result, R.id.system1_total_result));
        // Estimate 2 holds the same items as estimate 1, so its total matches.
        assertEquals("750,000", text(result, R.id.system2_total_result));
        // 750,000 plus 3 × 3,400,000 = 10,950,000; the expected text has no thousands separators.
        assertEquals("10950000", text(result, R.id.system3_total_result));
        assertEquals("10,200,000", firstPrice(result, R.id.estimate3_2_odu_recylerview));
    }

    @Test
    public void anEditedPriceIsUsedByTheNextEstimate() {
        EstimatingActivity estimate = open(R.id.menu_residential);
        add(estimate, R.id.idu_model, IDU_SW_28, R.id.idu_qty, 2, R.id.idu_add);
        // The first click opens the price data dialog; the second opens the price editor, which
        // the returned dialog is.
        Dialog prices = click(click(estimate, R.id.est_price_data), R.id.update_file);
        // The editor's selector at position 1 lists the model whose first row is SW-28.
        pick(prices.getWindow().getDecorView(), R.id.menu_selector, 1);
        ListView rows = prices.findViewById(R.id.queryList);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("SW-28", text(rows.getChildAt(0), R.id.model));
        type(rows.getChildAt(0), R.id.price, "500000");
        click(prices, R.id.save_btn);

        // The row added before the edit is repriced: 2 × 500,000 = 1,000,000.
        assertEquals("1,000,000", firstPrice(estimate, R.id.idu_rows));
        assertEquals("1,000,000", text(result(estimate), R.id.system1_total_result));
    }

    @Test
    public void aSavedEstimateLoadsBack() {
        EstimatingActivity estimate = open(R.id.menu_residential);
        add(estimate, R.id.idu_model, IDU_SC_71, R.id.idu_qty, 3, R.id.idu_add);
        Dialog file = click(estimate, R.id.est_file);
        type(file.getWindow().getDecorView(), R.id.ip_file, "shop");
        file.findViewById(R.id.save_file).performClick();
        // Clearing the system proves the reload below restores the rows rather than leaving them
        // in place.
        estimate.findViewById(R.id.sys_clear).performClick();
        assertEquals(0, ((RecyclerView) estimate.findViewById(R.id.idu_rows)).getAdapter().getItemCount());

        click(estimate, R.id.est_file).findViewById(R.id.reload_file).performClick();
        // The fresh install holds only the "shop" file just saved, so the first list row is that
        // file.
        pickListItem(0);
        // 3 × 850,000 = 2,550,000.
        assertEquals("2,550,000", firstPrice(estimate, R.id.idu_rows));
    }
}
