/*
 * Robolectric tests of the simple estimate screen, opened fresh before each test from the estimate
 * menu. Each test types area and load, picks the HVAC type, scale button and unit sizes, types
 * unit prices, then checks the computed unit counts, each alternative's total and the grand total.
 * system(index) reads an alternative from system_area, and total reads the grand-total field
 * placed just after system_area. The first test follows the estimate on to the result screen, the
 * exported workbook and the shared picture.
 */
package com.lge.cac.partner.estimate;

import static com.lge.cac.partner.estimate.Screens.pick;
import static com.lge.cac.partner.estimate.Screens.printAndSend;
import static com.lge.cac.partner.estimate.Screens.text;
import static com.lge.cac.partner.estimate.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleEstimateTest {

    /**
     * Set anew by openSimpleEstimate before every test.
     */
    private EstSystemActivity estimate;

    @Before
    public void openSimpleEstimate() {
        EstimateMainActivity menu = Screens.openEstimateMenu();
        menu.findViewById(R.id.menu_simple).performClick();
        estimate = AppTestSupport.next(menu, EstSystemActivity.class);
    }

    /**
     * Index 0 is the first alternative; getChildAt returns null for an index past the last
     * alternative.
     */
    private View system(int index) {
        return ((ViewGroup) estimate.findViewById(R.id.system_area)).getChildAt(index);
    }

    /** The grand total: the field that follows the alternatives. */
    private String total() {
        // The grand total is located by position, so a view placed between system_area and the
        // total field would make this read the wrong field.
        View systems = estimate.findViewById(R.id.system_area);
        ViewGroup parent = (ViewGroup) systems.getParent();
        return text(parent.getChildAt(parent.indexOfChild(systems) + 1), R.id.etResult);
    }

    @Test
    public void simpleEstimateGoesToTheResultThenToExcelAndToAPictureShared() throws Exception {
        type(estimate, R.id.etArea, "100");
        type(estimate, R.id.etLoad, "200");
        // The load unit picker is at its default position 0 here.
        assertEquals("23.24", text(estimate, R.id.needSimpleCapa));
        // Position 1 selects the mode in which the scale button sizes the outdoor units; the
        // default mode mirrors the indoor units, as the second test shows.
        pick(estimate, R.id.hvac_type, 1);
        estimate.findViewById(R.id.scal120).performClick();
        // Position 4 is the 7.1 kW indoor size that the workbook row names.
        pick(system(0), R.id.idu_vol_spinner, 4);
        type(system(0), R.id.idu_one_price, "850000");
        type(system(0), R.id.odu_one_price, "3400000");
        // 7.1 kW indoor units for 23.24 kW: 4; 22.4 kW outdoor units at 120 %: 1.
        assertEquals("4", text(system(0), R.id.idu_count));
        assertEquals("1", text(system(0), R.id.odu_count));
        // 4 × 850,000 + 1 × 3,400,000 = 6,800,000.
        assertEquals("6,800,000", total());

        estimate.findViewById(R.id.estimate_result_btn).performClick();
        EstSystemResultActivity result = AppTestSupport.next(estimate, EstSystemResultActivity.class);
        assertEquals("6,800,000", text(result, R.id.result_total));
        assertEquals("120", text(result, R.id.union_result));

        Intent edit = printAndSend(result, R.id.est_print, R.id.save_excel);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        List<String> sheet = Screens.sheetText(edit);
        assertTrue(sheet.toString(), sheet.contains("Indoor unit|MULTI V|7.1 kW 2.5HP class|850,000 won|4|3,400,000 won|"));
        assertTrue(sheet.toString(), sheet.contains("Outdoor unit|MULTI V|8HP (22.4 kW)|3,400,000 won|1|3,400,000 won|"));
        // Rows are compared as whole strings, so the spacing and the trailing bar must match
        // exactly.
        assertTrue(sheet.toString(), sheet.contains("Total amount :  6,800,000 won|"));

        assertTrue(Screens.sharePicture(result, R.id.est_print).length() > 0);
    }

    @Test
    public void requiredCapacityFollowsTheUnitAndSingleModeMirrorsTheIndoorUnits() {
        pick(estimate, R.id.unit_load, 1);
        type(estimate, R.id.etArea, "100");
        type(estimate, R.id.etLoad, "200");
        assertEquals("W/㎡ counts load × area / 1000", "20.00", text(estimate, R.id.needSimpleCapa));
        // Switching the unit back recomputes the capacity without retyping area or load.
        pick(estimate, R.id.unit_load, 0);
        assertEquals("23.24", text(estimate, R.id.needSimpleCapa));

        pick(system(0), R.id.idu_vol_spinner, 4);
        // In the default mode the scale button does not change the outdoor side: its count and
        // size follow the indoor units, and its price is fixed at 0 and disabled.
        estimate.findViewById(R.id.scal50).performClick();
        assertEquals("4", text(system(0), R.id.idu_count));
        assertEquals("4", text(system(0), R.id.odu_count));
        assertEquals(4, ((Spinner) system(0).findViewById(R.id.odu_vol_spinner_single)).getSelectedItemPosition());
        assertEquals("0", text(system(0), R.id.odu_one_price));
        assertFalse(system(0).findViewById(R.id.odu_one_price).isEnabled());
    }

    @Test
    public void multiModeScalesTheOutdoorUnitsAndAddsBothPrices() {
        type(estimate, R.id.etArea, "100");
        type(estimate, R.id.etLoad, "200");
        pick(estimate, R.id.hvac_type, 1);
        estimate.findViewById(R.id.scal50).performClick();
        assertEquals("22.4 kW at 50 %", "3", text(system(0), R.id.odu_count));
        estimate.findViewById(R.id.scal130).performClick();
        assertEquals("1", text(system(0), R.id.odu_count));

        type(system(0), R.id.odu_one_price, "1000000");
        // The indoor price is still empty, so the alternative's total is the outdoor part alone, 1
        // × 1,000,000, shown unformatted.
        assertEquals("1000000.0", text(system(0), R.id.etResult));
        type(system(0), R.id.idu_one_price, "100000");
        assertEquals("11", text(system(0), R.id.idu_count));
        // 11 × 100,000 + 1,000,000 = 2,100,000.
        assertEquals("2100000.0", text(system(0), R.id.etResult));
        type(system(0), R.id.odu_one_price, "2000000");
        // 1,100,000 + 2,000,000 = 3,100,000, and the grand total below shows it with separators.
        assertEquals("3100000.0", text(system(0), R.id.etResult));
        assertEquals("3,100,000", total());
    }

    @Test
    public void eachPriceFieldCountsWhatIsTypedIntoIt() {
        type(estimate, R.id.etArea, "100");
        type(estimate, R.id.etLoad, "200");
        pick(estimate, R.id.hvac_type, 1);
        estimate.findViewById(R.id.scal130).performClick();
        // Focus starts on the outdoor price, so typing the indoor price moves focus away from an
        // empty outdoor field.
        system(0).findViewById(R.id.odu_one_price).requestFocus();
        type(system(0), R.id.idu_one_price, "500");
        // 11 × 500 = 5,500, with the empty outdoor total counted as 0.
        assertEquals("an empty outdoor total counts as 0", "5500.0", text(system(0), R.id.etResult));
        type(system(0), R.id.odu_one_price, "500");
        assertEquals("500", text(system(0), R.id.odu_all_price));
        type(system(0), R.id.idu_one_price, "500");
        assertEquals("5,500", text(system(0), R.id.idu_all_price));
        // 3,000,000,000 is above the int maximum of 2,147,483,647 and still shows whole.
        type(system(0), R.id.idu_one_price, "3000000000");
        assertEquals("3,000,000,000", text(system(0), R.id.idu_one_price));
    }

    @Test
    public void upToThreeAlternativesAddUpAndClosingOneDropsItsShare() {
        type(estimate, R.id.etArea, "100");
        type(estimate, R.id.etLoad, "200");
        // There is one alternative at the start; two taps make three, and the third tap, on the
        // main button, is refused with the toast.
        estimate.findViewById(R.id.add_system).performClick();
        system(1).findViewById(R.id.add_system).performClick();
        estimate.findViewById(R.id.add_system).performClick();
        assertEquals("Up to 3 items can be added.", ShadowToast.getTextOfLatestToast());
        assertEquals("ALT3", text(system(2), R.id.title_alt));

        type(system(0), R.id.idu_one_price, "100000");
        type(system(1), R.id.idu_one_price, "200000");
        type(system(2), R.id.idu_one_price, "300000");
        // Each alternative has 11 indoor units, so 11 × (100,000 + 200,000 + 300,000) = 6,600,000.
        assertEquals("11 × 600,000", "6,600,000", total());
        system(1).findViewById(R.id.close_system).performClick();
        // Closing ALT2 removes 11 × 200,000 = 2,200,000, which leaves 4,400,000.
        assertEquals("4,400,000", total());
    }
}
