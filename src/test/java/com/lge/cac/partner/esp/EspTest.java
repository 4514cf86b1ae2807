/*
 * Runs the U.S.A. region's ESP features under Robolectric: the menu reached from the region
 * screen, the refrigerant charge calculator, the fan speed table and the capacity calculator, plus
 * the replacement of an outdated installed database. openEspMenu goes through the intro, the
 * region choice and the next button; open taps a menu entry and returns the screen it starts.
 * choose works a NumberPicker dialog, then waits for the worker threads the pick started and runs
 * the main looper, so every assertion after it sees the finished lookup. type, alert and confirm
 * enter pipe lengths and deal with warning dialogs. Each test starts from a fresh install.
 */
package com.lge.cac.partner.esp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.data.CountryData;
import com.lge.cac.partner.esp.charge.ChargeCalculatorActivity;
import com.lge.cac.partner.esp.fanspeed.FanSpeedActivity;
import com.lge.cac.partner.esp.performance.PerformanceActivity;
import com.lge.cac.partner.home.SalesAppIntroActivity;
import com.lge.cac.partner.home.SalesAppLocaleActivity;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;
import com.lge.cac.partner.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The U.S.A. region: the ESP menu, the charge and capacity calculators and the fan speed setting. */
@RunWith(RobolectricTestRunner.class)
public class EspTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
    }

    /** A first run after the terms: the intro opens the region screen, where "U.S.A" is chosen. */
    private EspMenuActivity openEspMenu() {
        // Marks the terms as already accepted, so the intro goes straight to the region screen.
        Config.set("AGREEMENT_ENTER", "TRUE", context);
        SalesAppIntroActivity intro = Robolectric.buildActivity(SalesAppIntroActivity.class).setup().get();
        SalesAppLocaleActivity region = AppTestSupport.next(intro, SalesAppLocaleActivity.class);
        ListView list = region.findViewById(R.id.locale_list_view);
        // Every entry named U.S.A is clicked; the loop does not stop at the first match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("U.S.A".equals(((CountryData) list.getAdapter().getItem(i)).countryName)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        region.findViewById(R.id.next_btn).performClick();
        return AppTestSupport.next(region, EspMenuActivity.class);
    }

    /**
     * The entry tap starts the next activity, and AppTestSupport.next returns it created.
     */
    private static <T extends Activity> T open(Activity menu, int entry, Class<T> screen) {
        menu.findViewById(entry).performClick();
        return AppTestSupport.next(menu, screen);
    }

    /**
     * Opens the picker only to read the values it offers, then cancels it, so nothing is picked
     * and no lookup starts.
     */
    private static String[] offered(View field) {
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String[] values = ((NumberPicker) dialog.findViewById(R.id.picker)).getDisplayedValues();
        dialog.findViewById(R.id.pickerCancel).performClick();
        return values;
    }

    /**
     * Taps field, turns the picker's wheel to item and taps OK, then waits for the worker threads
     * that the pick started and runs what they post to the screen.
     */
    private static void choose(View field, String item) throws InterruptedException {
        // Live threads are recorded before the tap so the loop below can tell which threads this
        // pick started.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.picker);
        int index = Arrays.asList(picker.getDisplayedValues()).indexOf(item);
        assertTrue(item + " offered in " + Arrays.toString(picker.getDisplayedValues()), index >= 0);
        // Called with notify set to true, so the picker's value-change listener fires as it would
        // on a real turn of the wheel.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
        dialog.findViewById(R.id.pickerOk).performClick();
        // Only threads that are new and carry the default name of an unnamed Thread ("Thread-" and
        // a number) are joined, each for at most 10 seconds. Other new threads are not waited for.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
        // Runs what the workers posted to the main thread, so the screen shows their results
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void type(EditText field, String digits) {
        field.requestFocus();
        // One character at a time, so the field's input checks see each keystroke as typing would;
        // this is how a single digit can be refused.
        for (char digit : digits.toCharArray()) {
            field.append(String.valueOf(digit));
        }
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first, so the latest alert still on screen wins. Dismissed dialogs and
        // dialogs that are not AlertDialogs are skipped, and null means no alert is showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static void confirm() {
        // Presses OK on the showing alert and runs the main looper for whatever the press posts.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int width(Activity activity, int id) {
        // Reads the layout params, the size the screen sets for a bar, rather than a measured
        // size.
        return activity.findViewById(id).getLayoutParams().width;
    }

    private static int height(Activity activity, int id) {
        return activity.findViewById(id).getLayoutParams().height;
    }

    private static SQLiteDatabase appDatabase() {
        // Opens the app's database file directly, read-write, so a test can change rows behind the
        // app's back; callers close it with try-with-resources.
        return SQLiteDatabase.openDatabase(KeyString.DB_PATH + KeyString.DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Test
    public void usaRegionOpensTheEspMenuAndItsThreeScreens() {
        EspMenuActivity menu = openEspMenu();
        assertEquals("U.S.A.", menu.getSupportActionBar().getTitle());
        open(menu, R.id.menu_performanceData, PerformanceActivity.class);
        open(menu, R.id.menu_esp, FanSpeedActivity.class);
        open(menu, R.id.menu_charge, ChargeCalculatorActivity.class);
        // Picking U.S.A. leaves LOCALE_INDEX empty.
        assertEquals("the U.S.A. choice stores no region", "", Config.get("LOCALE_INDEX", context));
    }

    @Test
    public void espMenuReplacesAnOutdatedDatabaseOnlyOnce() throws Exception {
        // Opening and closing the manager once creates the database file for the deletes that
        // follow.
        SalesAppDBManager older = new SalesAppDBManager(context);
        older.openDB();
        older.closeDB();
        try (SQLiteDatabase db = appDatabase()) {
            // Removes the Multi F Max rows so the test can tell whether the bundled database was
            // put back.
            db.execSQL("DELETE FROM ESP_CHARGE WHERE TYPE2 = ?", new Object[]{"Multi F Max"});
        }
        // An initial version of 0.9 and an old-copy file mark the installed database as outdated.
        Config.set("DB_INITIAL", "0.9", context);
        File oldCopy = new File(KeyString.OLD_DB_PATH + KeyString.DB_NAME);
        oldCopy.getParentFile().mkdirs();
        assertTrue(oldCopy.createNewFile());

        ChargeCalculatorActivity charge = open(openEspMenu(), R.id.menu_charge, ChargeCalculatorActivity.class);
        String version = Util.readAssetManager(context, "dbVer.txt");
        // Opening the ESP menu reinstalls the database: both version keys take the value in the
        // bundled dbVer.txt, and the old copy is deleted.
        assertEquals(version, Config.get("DB_INITIAL", context));
        assertEquals(version, Config.get("DB_VERSION", context));
        assertFalse(oldCopy.exists());
        choose(charge.findViewById(R.id.tvType1), "Multi");
        assertEquals("the bundled database is back", Arrays.asList("Multi F", "Multi F Max"),
                Arrays.asList(offered(charge.findViewById(R.id.tvType2))));

        try (SQLiteDatabase db = appDatabase()) {
            db.execSQL("DELETE FROM ESP_CHARGE WHERE TYPE2 = ?", new Object[]{"Multi F Max"});
        }
        // The rows are removed again and the menu is reopened directly. With the versions already
        // matching, the file is kept, so Multi F Max stays gone.
        EspMenuActivity again = Robolectric.buildActivity(EspMenuActivity.class).setup().get();
        charge = open(again, R.id.menu_charge, ChargeCalculatorActivity.class);
        choose(charge.findViewById(R.id.tvType1), "Multi");
        assertEquals("the same version keeps the file", Arrays.asList("Multi F"),
                Arrays.asList(offered(charge.findViewById(R.id.tvType2))));
    }

    @Test
    public void chargeCalculatorGivesTheAdditionalAndTotalCharge() throws Exception {
        ChargeCalculatorActivity charge = open(openEspMenu(), R.id.menu_charge, ChargeCalculatorActivity.class);
        choose(charge.findViewById(R.id.tvType1), "Single");
        choose(charge.findViewById(R.id.tvType2), "High Wall");
        choose(charge.findViewById(R.id.tvType3), "115V");
        choose(charge.findViewById(R.id.tvModel), "SHW-09");
        assertFalse("Single has no branch pipe", shown(charge, R.id.branchLayout));
        // 45 ft of main pipe on a Single model.
        type(charge.findViewById(R.id.mainPipeLength), "45");

        // (45 - 25) ft x 0.22 oz/ft = 4.4 oz = 0.275 lb, on a base charge of 2.0 lb
        assertEquals("2.0", text(charge, R.id.baseResult));
        // 0.275 lb is shown to one decimal as 0.3. The total of 2.0 + 0.275 = 2.275 lb shows as
        // 2.3 lb, and 2.275 x 16 = 36.4 oz.
        assertEquals("0.3", text(charge, R.id.tvResult));
        assertEquals("2.3 lb. (36.4 ozs)", text(charge, R.id.tvTotalResult));
        assertEquals("bar of the total (2 to 3 lb)", 90, width(charge, R.id.graphBase));
        assertEquals("bar of the additional charge (under 0.5 lb)", 30, width(charge, R.id.graphAdditional));
    }

    @Test
    public void chargeFormulasForSingleAndMultiAndTheMaximumLength() throws Exception {
        ChargeCalculatorActivity charge = open(openEspMenu(), R.id.menu_charge, ChargeCalculatorActivity.class);
        EditText main = charge.findViewById(R.id.mainPipeLength);
        EditText branch = charge.findViewById(R.id.branchPipeLength);
        choose(charge.findViewById(R.id.tvType1), "Single");
        choose(charge.findViewById(R.id.tvType2), "High Wall");
        choose(charge.findViewById(R.id.tvType3), "115V");
        choose(charge.findViewById(R.id.tvModel), "SHW-09");
        // 10 ft is under the 25 ft base length, so nothing is added and the total is the 2 lb
        // base, or 32 oz.
        type(main, "10");
        assertEquals("a main pipe shorter than its base adds nothing", "0", text(charge, R.id.tvResult));
        assertEquals("2 lb. (32 ozs)", text(charge, R.id.tvTotalResult));

        main.setText("");
        // Typing 3, 0, 0: the last digit would make 300 ft, so it is refused and a warning alert
        // appears.
        type(main, "300");
        assertEquals("65 ft is the maximum: the last digit is refused", "30", main.getText().toString());
        assertEquals("Please check the maximum pipe length and then enter it.",
                ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        // After OK, the charge is worked on the 30 ft kept: (30 - 25) x 0.22 = 1.1 oz = 0.06875
        // lb, shown as 0.1.
        confirm();
        assertEquals("0.1", text(charge, R.id.tvResult));

        choose(charge.findViewById(R.id.tvType1), "Multi");
        choose(charge.findViewById(R.id.tvType2), "Multi F");
        assertFalse("Multi F has no branch pipe", shown(charge, R.id.branchLayout));
        choose(charge.findViewById(R.id.tvModel), "MF-24");
        // (30 - 49) ft is below the base; the main pipe alone decides for Multi F
        assertEquals("0", text(charge, R.id.tvResult));
        main.setText("");
        type(main, "129");
        // (129 - 49) x 0.22 = 17.6 oz = 1.1 lb
        assertEquals("1.1", text(charge, R.id.tvResult));
        // 5.7 lb is 1.1 lb added to a base of 4.6 lb, and 5.7 x 16 = 91.2 oz.
        assertEquals("5.7 lb. (91.2 ozs)", text(charge, R.id.tvTotalResult));

        // Multi F Max shows the branch pipe field. Once a model is chosen, the result stays empty
        // until the branch length is entered.
        choose(charge.findViewById(R.id.tvType2), "Multi F Max");
        assertTrue(shown(charge, R.id.branchLayout));
        choose(charge.findViewById(R.id.tvModel), "MFM-48");
        assertEquals("Multi F Max waits for the branch length", "", text(charge, R.id.tvResult));
        main.setText("");
        type(main, "56");
        // Typing 2, 1, 4, 9: 2149 ft is over the branch maximum, so the 9 is refused, 214 stays
        // and an alert appears.
        type(branch, "2149");
        assertEquals("490 ft is the branch maximum", "214", branch.getText().toString());
        assertNotNull(alert());
        confirm();
        // [(56 - 16) x 0.54 + (214 - 164) x 0.22] oz = 32.6 oz = 2.0375 lb, on 8.8 lb
        assertEquals("2", text(charge, R.id.tvResult));
        // 8.8 + 2.0375 = 10.8375 lb shows as 10.8, and 10.8375 x 16 = 173.4 oz.
        assertEquals("10.8 lb. (173.4 ozs)", text(charge, R.id.tvTotalResult));
    }

    @Test
    public void aLengthStartingWithAPointWaitsForItsDigits() throws Exception {
        ChargeCalculatorActivity charge = open(openEspMenu(), R.id.menu_charge, ChargeCalculatorActivity.class);
        EditText main = charge.findViewById(R.id.mainPipeLength);
        choose(charge.findViewById(R.id.tvType1), "Single");
        choose(charge.findViewById(R.id.tvType2), "High Wall");
        choose(charge.findViewById(R.id.tvType3), "115V");
        choose(charge.findViewById(R.id.tvModel), "SHW-09");
        // A lone point is typed and the model chosen again, which recalculates on that text. The
        // test goes on only if this does not fail, and 45 ft then gives the same 0.3 as in the
        // first charge test.
        type(main, ".");
        choose(charge.findViewById(R.id.tvModel), "SHW-09");
        main.setText("");
        type(main, "45");
        assertEquals("0.3", text(charge, R.id.tvResult));
    }

    @Test
    public void fanSpeedShowsTheSettingsAtTheChosenPressure() throws Exception {
        FanSpeedActivity fan = open(openEspMenu(), R.id.menu_esp, FanSpeedActivity.class);
        choose(fan.findViewById(R.id.tvType1), "Mid Static");
        choose(fan.findViewById(R.id.tvModel), "MSD-18");
        // Once MSD-18 is chosen, the pressure row is shown.
        assertTrue(shown(fan, R.id.layoutPressure));
        choose(fan.findViewById(R.id.tvPressure), "0.4 in.WG");
        // At 0.4 in.WG none of MSD-18's speeds carries a *, so the airflow note stays hidden.
        assertEquals("High 30 / Mid 26 / Low 22", text(fan, R.id.resultFanSpeed));
        assertFalse(shown(fan, R.id.airflowRateNotification));
    }

    @Test
    public void fanSpeedAirflowNoteAndConstantSpeedModels() throws Exception {
        FanSpeedActivity fan = open(openEspMenu(), R.id.menu_esp, FanSpeedActivity.class);
        choose(fan.findViewById(R.id.tvType1), "Mid Static");
        choose(fan.findViewById(R.id.tvModel), "MSD-18");
        choose(fan.findViewById(R.id.tvPressure), "0.6 in.WG");
        // The * on the High value at 0.6 in.WG brings up the airflow note.
        assertEquals("High 38* / Mid 34 / Low 30", text(fan, R.id.resultFanSpeed));
        assertTrue("a * shows the airflow note", shown(fan, R.id.airflowRateNotification));

        // the pressure just chosen is still held when a constant-speed model of the type is picked
        choose(fan.findViewById(R.id.tvModel), "MSD-07");
        // MSD-07 hides the pressure row and shows rpm figures with the constant-speed notice
        // instead.
        assertFalse(shown(fan, R.id.layoutPressure));
        assertEquals("High / Mid / Low\n900 / 800 / 700 rpm", text(fan, R.id.resultFanSpeed));
        assertTrue(shown(fan, R.id.constantNotification));

        choose(fan.findViewById(R.id.tvType1), "High Static");
        choose(fan.findViewById(R.id.tvModel), "HSD-36");
        assertFalse("a model with pressures hides the constant notice", shown(fan, R.id.constantNotification));
        // A High Static model with pressures shows "-" until a pressure is picked; its table has
        // only High and Low.
        assertEquals("-", text(fan, R.id.resultFanSpeed));
        choose(fan.findViewById(R.id.tvPressure), "0.4 in.WG");
        assertEquals("High 28 / Low 22", text(fan, R.id.resultFanSpeed));
        assertFalse(shown(fan, R.id.airflowRateNotification));
    }

    @Test
    public void capacityOfASingleUnitBesideItsStandardValues() throws Exception {
        PerformanceActivity capacity = open(openEspMenu(), R.id.menu_performanceData, PerformanceActivity.class);
        choose(capacity.findViewById(R.id.tvMode), "Rated Cooling");
        // In Rated Cooling the first picker offers these four types, in this order.
        assertEquals(Arrays.asList("Single Non-High Wall", "Single High Wall", "Multi F", "Multi F MAX"),
                Arrays.asList(offered(capacity.findViewById(R.id.tvType1))));
        choose(capacity.findViewById(R.id.tvType1), "Single High Wall");
        choose(capacity.findViewById(R.id.tvType2), "High Efficiency");
        choose(capacity.findViewById(R.id.tvModel), "SHW-12");
        choose(capacity.findViewById(R.id.tvIndoorAirTemp), "67");
        // Until the outdoor temperature is chosen, the total stays "-".
        assertEquals("-", text(capacity, R.id.tvTotalResult));
        choose(capacity.findViewById(R.id.tvOutdoorAirTemp), "95");

        // Rated Cooling shows the cooling results with sensible capacity and hides the heating
        // block.
        assertFalse(shown(capacity, R.id.resultLayoutHeating));
        assertTrue(shown(capacity, R.id.coolingSensibleLayout));
        assertEquals("10.920", text(capacity, R.id.tvTotalResult));
        assertEquals("12.000", text(capacity, R.id.tvTCStandard));
        // power input in W (819 at 67/95, 900 at the standard 74/90) shown in kBtu/h
        assertEquals("2.794", text(capacity, R.id.tvPowerResult));
        assertEquals("3.071", text(capacity, R.id.tvPIStandard));
        assertEquals("8.190", text(capacity, R.id.tvSHCResult));
        assertEquals("9.000", text(capacity, R.id.tvSHCStandard));
        assertEquals("below the standard: the standard bar is the taller", 60, height(capacity, R.id.graphTCResult));
        assertEquals(70, height(capacity, R.id.graphTCStandard));
        assertEquals(50, height(capacity, R.id.graphSHCResult));
        assertEquals(60, height(capacity, R.id.graphSHCStandard));
    }

    @Test
    public void capacityWaitsForAModelAndReadsTheDeviceLocale() throws Exception {
        PerformanceActivity capacity = open(openEspMenu(), R.id.menu_performanceData, PerformanceActivity.class);
        choose(capacity.findViewById(R.id.tvMode), "Rated Cooling");
        choose(capacity.findViewById(R.id.tvType1), "Single High Wall");
        choose(capacity.findViewById(R.id.tvType2), "High Efficiency");
        choose(capacity.findViewById(R.id.tvModel), "SHW-12");
        choose(capacity.findViewById(R.id.tvType2), "High Efficiency");
        choose(capacity.findViewById(R.id.tvIndoorAirTemp), "67");
        choose(capacity.findViewById(R.id.tvOutdoorAirTemp), "95");
        // Picking Type2 again leaves no model chosen. The temperature picks then start no query,
        // so the latest dialog is the dismissed picker and nothing new is showing.
        assertFalse("no model, no query", ShadowDialog.getLatestDialog().isShowing());

        Locale before = Locale.getDefault();
        // With German defaults the results use a decimal comma, while the bar height stays as in
        // the dot format.
        Locale.setDefault(Locale.GERMANY);
        try {
            choose(capacity.findViewById(R.id.tvModel), "SHW-12");
            choose(capacity.findViewById(R.id.tvIndoorAirTemp), "67");
            choose(capacity.findViewById(R.id.tvOutdoorAirTemp), "95");
            assertEquals("10,920", text(capacity, R.id.tvTotalResult));
            assertEquals(60, height(capacity, R.id.graphTCResult));
        } finally {
            // Restored in finally, so later tests format numbers with the previous default locale.
            Locale.setDefault(before);
        }
    }

    @Test
    public void capacityOfAMultiUnitNeedsItsIndoorModel() throws Exception {
        PerformanceActivity capacity = open(openEspMenu(), R.id.menu_performanceData, PerformanceActivity.class);
        choose(capacity.findViewById(R.id.tvMode), "Rated Heating");
        choose(capacity.findViewById(R.id.tvType1), "Multi F MAX");
        // A Multi F MAX type shows the indoor-unit picker and retitles the outdoor one "ODU
        // Model".
        assertTrue(shown(capacity, R.id.iduModelLayout));
        assertEquals("ODU Model", text(capacity, R.id.oduModelTitle));
        choose(capacity.findViewById(R.id.tvType2), "Heat Pump");
        choose(capacity.findViewById(R.id.tvModel), "MFM-48");
        choose(capacity.findViewById(R.id.tvIDUModel), "Duct 18");
        choose(capacity.findViewById(R.id.tvIndoorAirTempHeating), "70");
        choose(capacity.findViewById(R.id.tvOutdoorAirTempHeating), "47");

        // In Rated Heating, with the indoor model chosen before the temperatures, only the heating
        // results are shown.
        assertFalse(shown(capacity, R.id.resultLayoutCooling));
        assertEquals("44.880", text(capacity, R.id.tvTotalResultHeating));
        assertEquals("33.000", text(capacity, R.id.tvTCStandardHeating));
        assertEquals("19.953", text(capacity, R.id.tvPowerResultHeating));
        assertEquals("14.672", text(capacity, R.id.tvPIStandardHeating));
        assertEquals("above the standard: the result bar is the taller", 70, height(capacity, R.id.graphTCResultHeating));
        assertEquals(55, height(capacity, R.id.graphTCStandardHeating));
    }

    @Test
    public void maxBothOffersOnlyHeatingForProductsWithoutMaxCooling() throws Exception {
        PerformanceActivity capacity = open(openEspMenu(), R.id.menu_performanceData, PerformanceActivity.class);
        choose(capacity.findViewById(R.id.tvMode), "Max Both");
        choose(capacity.findViewById(R.id.tvType1), "Single High Wall");
        choose(capacity.findViewById(R.id.tvType2), "High Efficiency");
        // High Efficiency has Max Cooling data: no alert appears and the cooling design block
        // stays.
        assertNull(alert());
        assertTrue(shown(capacity, R.id.coolingDesignLayout));

        choose(capacity.findViewById(R.id.tvType2), "Standard Efficiency");
        // Standard Efficiency lacks that data: an alert explains this, and after OK the cooling
        // inputs and results are hidden.
        assertEquals("The selected model does not have Max Cooling mode data, so only Max Heating mode can be checked.",
                ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        confirm();
        assertFalse(shown(capacity, R.id.coolingDesignLayout));
        assertFalse(shown(capacity, R.id.resultLayoutCooling));
        choose(capacity.findViewById(R.id.tvModel), "SHW-09");
        choose(capacity.findViewById(R.id.tvIndoorAirTempHeating), "70");
        choose(capacity.findViewById(R.id.tvOutdoorAirTempHeating), "47");
        // Only heating figures are asked for and given.
        assertEquals("Max Heating figures", "9.380", text(capacity, R.id.tvTotalResultHeating));
        assertEquals("6.900", text(capacity, R.id.tvTCStandardHeating));
    }
}
