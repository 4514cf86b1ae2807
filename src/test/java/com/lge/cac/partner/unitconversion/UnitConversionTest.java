/*
 * Checks the unit conversion screen, reached as a signed-in member through the installation menu.
 * convert turns the category wheel, then the from and to wheels, types a value and reads the
 * result field. The tests compare exact result strings, including how many decimals the screen
 * shows: some results end in ".0", others have six decimals. The last test runs under a German
 * locale to check that a decimal comma is accepted.
 */
package com.lge.cac.partner.unitconversion;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.installation.SalesInstallMenuActivity;
import com.lge.cac.partner.wheelcontrol.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UnitConversionTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SalesAppUnitConversionActivity activity;

    /** Main menu → installation → unit conversion, as a signed-in member. */
    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
        // Any signed-in session opens the main menu here; the region is the global one.
        AppTestSupport.signedIn(context, "etc_guest", AppTestSupport.GLOBAL);
        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        // The fourth sub-menu opens installation, which holds unit conversion.
        main.findViewById(R.id.sub_menu04).performClick();
        SalesInstallMenuActivity menu = AppTestSupport.next(main, SalesInstallMenuActivity.class);
        menu.findViewById(R.id.unit_conversion).performClick();
        activity = AppTestSupport.next(menu, SalesAppUnitConversionActivity.class);
    }

    /** Turns the wheels to category, from and to, types value and returns what the result shows. */
    private String convert(int category, int from, int to, String value) {
        WheelView unit = activity.findViewById(R.id.WheelView_unit);
        // The category wheel turns only when it differs, and the looper idles so the screen's
        // reaction runs before the from and to wheels are set.
        if (unit.getCurrentItem() != category) {
            unit.setCurrentItem(category);
            ShadowLooper.idleMainLooper();
        }
        ((WheelView) activity.findViewById(R.id.WheelView_from)).setCurrentItem(from);
        ((WheelView) activity.findViewById(R.id.WheelView_to)).setCurrentItem(to);
        ((EditText) activity.findViewById(R.id.EditText_From)).setText(value);
        // The result is read straight after setText with no looper idle, so this relies on the
        // conversion running as the text changes.
        return ((EditText) activity.findViewById(R.id.EditText_to)).getText().toString();
    }

    @Test
    public void wheelsPickUnitsAndTypedValuesConvert() {
        // length: 10 cm → in
        assertEquals("3.937000", convert(0, 0, 2, "10"));
        // temperature: its own formulas
        assertEquals("212.0", convert(14, 0, 1, "100"));
        assertEquals("373.150000", convert(14, 1, 2, "212"));
        assertEquals("-273.150000", convert(14, 2, 0, "0"));
    }

    /** The factors mended against the SI definitions: each gave a wrong result before. */
    @Test
    public void factorsFollowTheSiDefinitions() {
        // 2 bar times 100000 Pa per bar gives 200000.0.
        assertEquals("200000.0", convert(6, 1, 2, "2"));          // bar → Pa
        assertEquals("0.500000", convert(3, 2, 4, "1000"));       // lb → sh tn
        assertEquals("36.0", convert(8, 0, 4, "10"));              // ℓ/s → m³/h
        assertEquals("0.277800", convert(8, 4, 0, "1"));           // m³/h → ℓ/s
        assertEquals("4186.800000", convert(9, 3, 0, "1"));          // kcal → J
        assertEquals("1356.0", convert(9, 4, 0, "1000"));          // ft·lbf → J
        assertEquals("1055.0", convert(9, 5, 0, "1"));             // Btu → J
        assertEquals("2000.0", convert(10, 0, 7, "2"));            // kW → W
        assertEquals("14286.0", convert(10, 4, 9, "1"));           // kcal/s → Btu/h
        assertEquals("0.948000", convert(10, 7, 6, "1000"));       // W → Btu/s
    }

    @Test
    public void aDecimalCommaConverts() {
        Locale before = Locale.getDefault();
        // The German locale writes decimals with a comma, so "2,5" has to be read as 2.5, giving
        // 2.5 times 100000 = 250000.0 Pa.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("250000.0", convert(6, 1, 2, "2,5"));      // bar → Pa
        } finally {
            // Restored in finally, so later tests run in the locale they started with.
            Locale.setDefault(before);
        }
    }
}
