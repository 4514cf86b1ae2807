/*
 * Robolectric tests of the Multi V refrigerant calculator. They cover pipe lengths per diameter
 * row, indoor unit cards with capacity counters, the result of the correction screen, the saved
 * XLS report and its file list, and the refrigerant choice carried over between visits. Pipe rows
 * are reached by child index in pipe_layout, cards by adapter position, and results by the label
 * text shown. openCalculator can be called a second time in one test to open a new screen that
 * reads what the app has stored.
 */
package com.lge.cac.partner.refrigerant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.drawer.SalesFileSearchActivity;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.installation.SalesInstallMenuActivity;
import com.lge.cac.partner.util.KeyString;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class MultiVRefrigerantTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
        AppTestSupport.signedIn(context, "etc_professional", AppTestSupport.GLOBAL);
    }

    /** Main menu → installation → Multi V refrigerant, as a signed-in member. */
    private SalesAppRefrigerantActivity openCalculator() {
        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        main.findViewById(R.id.sub_menu04).performClick();
        SalesInstallMenuActivity menu = AppTestSupport.next(main, SalesInstallMenuActivity.class);
        menu.findViewById(R.id.refrigerant_multiv).performClick();
        return AppTestSupport.next(menu, SalesAppRefrigerantActivity.class);
    }

    /**
     * The size index is the child position in pipe_layout, with six rows from 0 to 5, the smallest
     * diameter first going by the per-metre factors below.
     */
    private static View pipeRow(Activity activity, int size) {
        return ((ViewGroup) activity.findViewById(R.id.pipe_layout)).getChildAt(size);
    }

    private static void typeLength(Activity activity, int size, String metres) {
        ((EditText) pipeRow(activity, size).findViewById(R.id.pipe_length_edit)).setText(metres);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the indoor unit at index from the list that "Add indoor unit" shows. */
    private static void addIndoorUnit(Activity activity, int index) {
        activity.findViewById(R.id.indoor_unit_add_btn).performClick();
        // The unit types come up in an androidx list dialog, and clicking an item adds a card of
        // that type.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(list).performItemClick(index);
        ShadowLooper.idleMainLooper();
    }

    private static View card(SalesAppRefrigerantActivity activity, int position) {
        RecyclerView cards = activity.findViewById(R.id.indoor_unit_list);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the card must already be bound.
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void multiVTotalWithCorrectionIsReportedInAnXlsThatTheFileManagerLists() throws Exception {
        SalesAppRefrigerantActivity activity = openCalculator();
        activity.findViewById(R.id.refrigerant_type_r32).performClick();
        typeLength(activity, 1, "10");
        typeLength(activity, 5, "5");
        // The new card is at position 1 because the list already holds one item; after the card is
        // deleted later, the count drops back to 1.
        addIndoorUnit(activity, 1);
        View card = card(activity, 1);
        assertEquals("Ceiling Cassette", ((TextView) card.findViewById(R.id.tv_idu_unit_model)).getText().toString());
        card.findViewById(R.id.add_btn_1_01).performClick();
        card.findViewById(R.id.add_btn_1_01).performClick();
        // Two units in the 9 kBtu/h row at 0.15 kg each give 0.300 kg.
        assertEquals("0.300 kg", text(activity, R.id.indoor_refrigerant_sum_txt));

        activity.findViewById(R.id.correction_btn).performClick();
        // The request is peeked before next consumes it, because receiveResult needs that same
        // intent.
        Intent request = shadowOf(activity).peekNextStartedActivity();
        SalesAppRefrigerantCorrectionActivity correction =
                AppTestSupport.next(activity, SalesAppRefrigerantCorrectionActivity.class);
        correction.findViewById(R.id.water_model_row_01).findViewById(R.id.add_btn_1_01).performClick();
        correction.findViewById(R.id.water_model_row_05).findViewById(R.id.add_btn_1_01).performClick();
        correction.findViewById(R.id.next_btn).performClick();
        assertTrue(correction.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the result
        // intent is passed to the calculator by hand.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(correction).getResultIntent());
        assertEquals("1.2 kg", text(activity, R.id.correction_amount_txt));
        // R32: 10 m × 0.049 + 5 m × 0.32 + 2 × 0.15 + 1.2
        assertEquals("15.0 m", text(activity, R.id.pipe_length_sum_txt));
        // Worked total: 0.49 + 1.6 + 0.3 + 1.2 = 3.590 kg for 15.0 m of pipe.
        assertEquals("3.590 kg", text(activity, R.id.refrigerant_total_txt));

        activity.findViewById(R.id.report_save_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.report_site_edit)).setText("Site");
        ((EditText) dialog.findViewById(R.id.report_model_edit)).setText("Model");
        ((EditText) dialog.findViewById(R.id.report_writer_edit)).setText("Writer");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The report file is named from the refrigerant, site, model and writer joined by
        // underscores.
        File report = new File(KeyString.REFRIGERANT_REPORT, "R32_Site_Model_Writer.xls");
        assertTrue(report.exists());
        // The row and cell indexes below fix the sheet layout, so a change to where the report
        // writes its cells breaks these checks.
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(report))) {
            Sheet sheet = book.getSheetAt(0);
            assertTrue(sheet.getRow(2).getCell(0).getStringCellValue().contains("R32"));
            assertEquals("Site", sheet.getRow(5).getCell(0).getStringCellValue());
            assertEquals("Writer", sheet.getRow(5).getCell(2).getStringCellValue());
            assertEquals("Ø9.52", sheet.getRow(8).getCell(0).getStringCellValue());
            assertEquals("10.0m", sheet.getRow(8).getCell(1).getStringCellValue());
            assertEquals("0.49kg", sheet.getRow(8).getCell(2).getStringCellValue());
            // Row 9 holds the 5 m of the sixth pipe size: 5 × 0.32 = 1.6 kg.
            assertEquals("1.6kg", sheet.getRow(9).getCell(2).getStringCellValue());
            assertEquals("Ceiling Cassette", sheet.getRow(12).getCell(1).getStringCellValue());
            assertEquals("9.0(kBtu/h)", sheet.getRow(14).getCell(0).getStringCellValue());
            // The unit count is stored as a number, not as text like the other cells.
            assertEquals(2, (int) sheet.getRow(14).getCell(1).getNumericCellValue());
            assertEquals("3.590kg", sheet.getRow(17).getCell(0).getStringCellValue());
            assertEquals("15.0m", sheet.getRow(19).getCell(0).getStringCellValue());
        }

        activity.findViewById(R.id.report_list_btn).performClick();
        SalesFileSearchActivity files = AppTestSupport.next(activity, SalesFileSearchActivity.class);
        ListView list = files.findViewById(R.id.lvFileControl);
        // Only the one report just saved is listed.
        assertEquals(1, list.getAdapter().getCount());

        // The next visit to the correction screen brings the saved counts back.
        activity.findViewById(R.id.correction_btn).performClick();
        correction = AppTestSupport.next(activity, SalesAppRefrigerantCorrectionActivity.class);
        // Row 05 comes back with its count of 1, and the total of 1.2 kg is rebuilt from the
        // stored counts.
        assertEquals("1", ((EditText) correction.findViewById(R.id.water_model_row_05)
                .findViewById(R.id.edit_txt_1_01)).getText().toString());
        assertEquals("1.2 kg", text(correction, R.id.refrigerant_sum_txt));
    }

    private static String[] pipeAmounts(Activity activity) {
        String[] amounts = new String[6];
        // All six amount labels are read in row order, which is the order of the expected arrays.
        for (int size = 0; size < 6; size++) {
            amounts[size] = ((TextView) pipeRow(activity, size).findViewById(R.id.pipe_refrigerant_txt)).getText().toString();
        }
        return amounts;
    }

    @Test
    public void pipeFactorsFollowTheRefrigerantChosenWhichIsKeptForTheNextVisit() {
        SalesAppRefrigerantActivity activity = openCalculator();
        for (int size = 0; size < 6; size++) {
            typeLength(activity, size, "10");
        }
        assertEquals("60.0 m", text(activity, R.id.pipe_length_sum_txt));
        // With the default refrigerant the per-metre factors are 0.022 to 0.350 kg, so 10 m rows
        // sum to 0.22 + 0.54 + 1.1 + 1.7 + 2.6 + 3.5 = 9.66 kg.
        assertArrayEquals(new String[]{"0.220 kg", "0.540 kg", "1.100 kg", "1.700 kg", "2.600 kg", "3.500 kg"},
                pipeAmounts(activity));
        assertEquals("9.660 kg", text(activity, R.id.refrigerant_total_txt));

        activity.findViewById(R.id.refrigerant_type_r32).performClick();
        // Choosing R32 recomputes the existing lengths with its own factors at once, with no need
        // to retype them.
        assertArrayEquals(new String[]{"0.200 kg", "0.490 kg", "1.000 kg", "1.500 kg", "2.400 kg", "3.200 kg"},
                pipeAmounts(activity));

        SalesAppRefrigerantActivity again = openCalculator();
        assertTrue(((RadioButton) again.findViewById(R.id.refrigerant_type_r32)).isChecked());
        typeLength(again, 0, "10");
        // The new screen starts with R32 checked but no lengths, so only the one 10 m row counts:
        // 10 × 0.020 = 0.200 kg.
        assertEquals("0.200 kg", text(again, R.id.refrigerant_total_txt));
    }

    /** Picks, in the capacity dialog of the card, the rows checked, then presses button. */
    private static void chooseCapacities(View card, int button, int... toggled) {
        card.findViewById(R.id.btn_capacity_unit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each item click toggles one checkbox row of the multi-choice dialog, so clicking a row
        // that is already checked unchecks it.
        for (int row : toggled) {
            shadowOf(dialog.getListView()).performItemClick(row);
        }
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void capacityRowsCountUnitsAndAHiddenRowOrADeletedUnitCountsNoMore() {
        SalesAppRefrigerantActivity activity = openCalculator();
        addIndoorUnit(activity, 1);
        View card = card(activity, 1);
        // Toggling row 1 on shows the 12 kBtu/h row on the card.
        chooseCapacities(card, AlertDialog.BUTTON_POSITIVE, 1);
        assertEquals(View.VISIBLE, card.findViewById(R.id.item_layout_1_02).getVisibility());
        assertEquals("12.0 (kBtu/h)", ((TextView) card.findViewById(R.id.item_text_view_02)).getText().toString());
        for (int i = 0; i < 3; i++) {
            card.findViewById(R.id.add_btn_1_02).performClick();
        }
        card.findViewById(R.id.add_btn_1_01).performClick();
        // Three adds on row 02 and one delete leave 2 there, next to 1 on row 01.
        card.findViewById(R.id.delete_btn_1_02).performClick();
        // 1 × 0.15 (9 kBtu/h) + 2 × 0.17 (12 kBtu/h)
        assertEquals("0.490 kg", text(activity, R.id.indoor_refrigerant_sum_txt));
        card.findViewById(R.id.delete_btn_1_01).performClick();
        card.findViewById(R.id.delete_btn_1_01).performClick();
        // Two deletes from a count of 1 stop at 0, so the counter never goes negative.
        assertEquals("0", ((EditText) card.findViewById(R.id.edit_txt_1_01)).getText().toString());

        card.findViewById(R.id.add_btn_1_01).performClick();
        chooseCapacities(card, AlertDialog.BUTTON_POSITIVE, 0);
        assertEquals(View.GONE, card.findViewById(R.id.item_layout_1_01).getVisibility());
        // Hiding row 01 removes its unit from the sum, leaving 2 × 0.17 = 0.340 kg.
        assertEquals("0.340 kg", text(activity, R.id.indoor_refrigerant_sum_txt));

        // The neutral button with no rows toggled removes the whole card, so the count falls to 1
        // and the sum to zero.
        chooseCapacities(card, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.indoor_unit_list)).getAdapter().getItemCount());
        assertEquals("0.000 kg", text(activity, R.id.indoor_refrigerant_sum_txt));
    }
}
