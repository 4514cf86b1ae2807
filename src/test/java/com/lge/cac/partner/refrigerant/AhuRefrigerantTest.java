/*
 * Robolectric tests of the AHU refrigerant calculator. setUp signs in and walks from the main menu
 * through the installation menu to the screen. enter picks a coil type and types the length,
 * passes and rows, and the tests read the volume and kilogram labels and the visibility of the
 * warning. Results follow each text change with no button press, so assertions can come straight
 * after a setText.
 */
package com.lge.cac.partner.refrigerant;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.installation.SalesInstallMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AhuRefrigerantTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SalesAhuRefrigerantActivity activity;

    /** Main menu → installation → AHU refrigerant, as a signed-in member. */
    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
        // This tester signs in with a different account type from the other tests, still in the
        // GLOBAL region.
        AppTestSupport.signedIn(context, "dealer_guest", AppTestSupport.GLOBAL);
        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        main.findViewById(R.id.sub_menu04).performClick();
        SalesInstallMenuActivity menu = AppTestSupport.next(main, SalesInstallMenuActivity.class);
        menu.findViewById(R.id.refrigerant_ahu).performClick();
        activity = AppTestSupport.next(menu, SalesAhuRefrigerantActivity.class);
    }

    private void enter(int coil, String length, String passes, String rows) {
        ((Spinner) activity.findViewById(R.id.ahu_spinner)).setSelection(coil);
        // The spinner reports its selection through a posted callback, so the looper is idled
        // before any text is typed; otherwise the old coil factor would be used.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.ahu_edit_length)).setText(length);
        ((EditText) activity.findViewById(R.id.ahu_edit_pass)).setText(passes);
        ((EditText) activity.findViewById(R.id.ahu_edit_row)).setText(rows);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void coilLengthPassesAndRowsGiveVolumeAndKilograms() {
        // 0.0000968 × (2000 × 0.001 × 4 × 6 + 0.12 × 4 × 6) = 0.004925 m³; × 294.1 = 1.45 kg
        enter(1, "2000", "4", "6");
        // Volume is shown with three decimals, so 0.004925 becomes 0.005; kilograms are shown with
        // two.
        assertEquals("0.005 m\u00B3", text(R.id.ahu_coil_sum_txt));
        assertEquals("1.45 kg", text(R.id.ahu_refrigerant_sum_txt));
        assertEquals(View.GONE, activity.findViewById(R.id.ahu_warn).getVisibility());
    }

    @Test
    public void warningShowsOnlyWhileEveryInputIsSetAndBothResultsRoundToZero() {
        enter(3, "1", "1", "");
        View warning = activity.findViewById(R.id.ahu_warn);
        assertEquals("0.00 kg", text(R.id.ahu_refrigerant_sum_txt));
        // With the rows field empty the result already reads 0.00 kg, yet the warning stays hidden
        // because not every input is set.
        assertEquals("no rows typed yet", View.GONE, warning.getVisibility());
        ((EditText) activity.findViewById(R.id.ahu_edit_row)).setText("1");
        assertEquals("0.000 m\u00B3", text(R.id.ahu_coil_sum_txt));
        // Once all four inputs are set and both results round to zero, the warning appears.
        assertEquals(View.VISIBLE, warning.getVisibility());
        // 0.0000338 × 1.12 = 0.000038 m³ still shows 0.000, but 0.01 kg is not zero.
        ((EditText) activity.findViewById(R.id.ahu_edit_length)).setText("1000");
        assertEquals("0.01 kg", text(R.id.ahu_refrigerant_sum_txt));
        // Kilograms at 0.01 are above zero, so the warning goes away even though the volume still
        // shows 0.000.
        assertEquals(View.GONE, warning.getVisibility());
    }
}
