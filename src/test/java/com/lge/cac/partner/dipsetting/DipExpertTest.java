/*
 * Covers the expert path of the DIP switch screens. A test opens the model list in expert mode and
 * reaches a model's editing screen with Next. It then changes settings either by choosing a value
 * for a function or by tapping pins, and checks that each side updates the other. Saving goes
 * through a dialog into a text file under the public Documents folder, and its exact content is
 * compared. Loading feeds that file back through the document picker's result on the model list.
 * The models field links the two steps: open sets it and load uses it, so load works only after
 * open in the same test.
 */
package com.lge.cac.partner.dipsetting;

import static com.lge.cac.partner.dipsetting.DipScreens.choose;
import static com.lge.cac.partner.dipsetting.DipScreens.look;
import static com.lge.cac.partner.dipsetting.DipScreens.openModels;
import static com.lge.cac.partner.dipsetting.DipScreens.pickModel;
import static com.lge.cac.partner.dipsetting.DipScreens.pin;
import static com.lge.cac.partner.dipsetting.DipScreens.setting;
import static com.lge.cac.partner.dipsetting.DipScreens.shown;
import static com.lge.cac.partner.dipsetting.DipScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.dipsetting.hr.DipSWSettingExpertNewHRActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The expert's editing, reset, saving to a file and loading it back. */
@RunWith(RobolectricTestRunner.class)
// A screen large enough for every card, row and pin to be laid out.
@Config(qualifiers = "w900dp-h3000dp")
public class DipExpertTest {

    /**
     * Context for building the model list.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the app folder, so files and settings from other tests cannot affect these.
        AppTestSupport.freshInstall();
    }

    private DipSWSettingModelActivity models;

    private <T extends Activity> T open(String model, Class<T> screen, int... buttons) {
        // true opens the expert path, and the list is kept in models for a later load.
        models = openModels(context, true);
        pickModel(models, model, buttons);
        // The expert path leaves the list through btn_next, and next() fails unless the started
        // screen has the class screen.
        tap(models.findViewById(R.id.btn_next));
        return AppTestSupport.next(models, screen);
    }

    private static String value(Activity screen, String function) {
        return setting(screen, function).getText().toString();
    }

    /** Save → types name into the save dialog → its save button. */
    private static void save(Activity screen, String name) {
        tap(screen.findViewById(R.id.btn_save));
        // The save button opens a dialog, and the latest dialog is taken to be that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.save_name)).setText(name);
        tap(dialog.findViewById(R.id.btn_save));
    }

    private static File saved(String name) {
        // Saved settings are expected under Documents/CAC_Partner, with .txt added to the typed
        // name.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "CAC_Partner/" + name + ".txt");
    }

    /** Load on the model list → the document picker answers with file → the screen it opens. */
    private <T extends Activity> T load(File file, Class<T> screen) {
        tap(models.findViewById(R.id.btn_load));
        // The load button must ask for a document with ACTION_OPEN_DOCUMENT limited to text/plain;
        // the checks below fail otherwise.
        Intent picker = Shadows.shadowOf(models).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("text/plain", picker.getType());
        // The picker's answer carries the file's Uri. Idling the main looper lets the list handle
        // it before the opened screen is looked for.
        Shadows.shadowOf(models).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
        T loaded = AppTestSupport.next(models, screen);
        // A successful load ends with this alert.
        assertEquals("Loading is complete.",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        return loaded;
    }

    @Test
    public void editResetSaveAndLoad() throws IOException {
        DipSWSettingExpertNewActivity expert = open("Monobloc (R32)", DipSWSettingExpertNewActivity.class, R.id.tv_awhp);
        // On a fresh screen, water pump operation starts at Intermittent.
        assertEquals("Intermittent", value(expert, "Water pump operation"));
        // Choosing Cooling only turns pin 1 on, and tapping pin 4 sets the backup heater to 6 kW,
        // so settings and pins follow each other both ways.
        choose(expert, "Cooling only / heat pump", "Cooling only");
        assertEquals(R.drawable.dip_on, look(pin(expert, R.id.rclistView, 1)));
        tap(pin(expert, R.id.rclistView, 4));
        assertEquals("6 kW", value(expert, "Backup heater capacity"));

        // Reset shows a toast and returns the changed values, and pin 1, to their starting state.
        tap(expert.findViewById(R.id.reset));
        assertEquals("Reset", ShadowToast.getTextOfLatestToast());
        assertEquals("Heat pump", value(expert, "Cooling only / heat pump"));
        assertEquals("0 kW", value(expert, "Backup heater capacity"));
        assertEquals(R.drawable.dip_off, look(pin(expert, R.id.rclistView, 1)));

        choose(expert, "Cooling only / heat pump", "Cooling only");
        choose(expert, "Night quiet operation", "Enabled");
        // The file holds the model name on its first line and one 0 or 1 per entry on the second.
        // It reflects the two choices made after the reset.
        save(expert, "monobloc");
        assertEquals("Saved the information.", ShadowToast.getTextOfLatestToast());
        assertEquals("Monobloc (R32)\n1,0,0,1,0,0,0,0,1,0",
                new String(Files.readAllBytes(saved("monobloc").toPath()), StandardCharsets.UTF_8));

        // Loading brings back both choices and their pins, while a function left untouched keeps
        // its default.
        DipSWSettingExpertNewActivity loaded = load(saved("monobloc"), DipSWSettingExpertNewActivity.class);
        assertEquals("Cooling only", value(loaded, "Cooling only / heat pump"));
        assertEquals("Enabled", value(loaded, "Night quiet operation"));
        assertEquals("Intermittent", value(loaded, "Water pump operation"));
        assertEquals(R.drawable.dip_on, look(pin(loaded, R.id.rclistView, 1)));
        assertEquals(R.drawable.dip_on, look(pin(loaded, R.id.rclistView3, 1)));
    }

    @Test
    public void hrUnitSavesAndLoadsItsZoningBranches() throws IOException {
        DipSWSettingExpertNewHRActivity hr = open("3rd Gen. (PRHRxx3)", DipSWSettingExpertNewHRActivity.class, R.id.tv_hrUnit);
        // Choosing 6 branches sets upper switches 2 and 4 on and switch 3 off.
        choose(hr, "Number of connected branches", "6");
        assertEquals(R.drawable.dip_on, look(hr.findViewById(R.id.m1_sw2)));
        assertEquals(R.drawable.dip_off, look(hr.findViewById(R.id.m1_sw3)));
        assertEquals(R.drawable.dip_on, look(hr.findViewById(R.id.m1_sw4)));
        // Before zoning is on, tapping m2_sw1 leaves it off. m1_sw7 turns zoning to Yes, after
        // which m2_sw1 and s2_sw2 stay on and the result list shows 1,6.
        tap(hr.findViewById(R.id.m2_sw1));
        assertEquals("the branches wait for zoning", R.drawable.dip_off, look(hr.findViewById(R.id.m2_sw1)));
        tap(hr.findViewById(R.id.m1_sw7));
        assertEquals("Yes", value(hr, "Zoning setting"));
        tap(hr.findViewById(R.id.m2_sw1));
        tap(hr.findViewById(R.id.s2_sw2));
        shown(hr.findViewById(R.id.result_list), "1,6");

        // An empty name is refused with a toast, the dialog stays open and no file is written. The
        // name is then typed into that same dialog.
        save(hr, "");
        assertEquals("Input the Filename.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(saved("").exists());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.save_name)).setText("hr");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save));
        // The HR file has three lines: the model name and two comma-separated rows. Loading must
        // rebuild the same branch count, zoning and pins from it.
        assertEquals("3rd Gen. (PRHRxx3)\n0,5,0,0,1\n1,0,0,0,0,1,0,0",
                new String(Files.readAllBytes(saved("hr").toPath()), StandardCharsets.UTF_8));

        DipSWSettingExpertNewHRActivity loaded = load(saved("hr"), DipSWSettingExpertNewHRActivity.class);
        assertEquals("6", value(loaded, "Number of connected branches"));
        assertEquals("Yes", value(loaded, "Zoning setting"));
        int[] on = {R.id.m1_sw2, R.id.m1_sw4, R.id.m1_sw7, R.id.m2_sw1, R.id.s2_sw2};
        for (int id : on) {
            assertEquals(loaded.getResources().getResourceEntryName(id), R.drawable.dip_on, look(loaded.findViewById(id)));
        }
        assertEquals(R.drawable.dip_off, look(loaded.findViewById(R.id.m2_sw2)));
        shown(loaded.findViewById(R.id.result_list), "1,6");
    }

    @Test
    public void hrSwitchFourIsLockedOnlyWhileEepromIsInitialized() {
        DipSWSettingExpertNewHRActivity hr = open("3rd Gen. (PRHRxx3)", DipSWSettingExpertNewHRActivity.class, R.id.tv_hrUnit);
        // With manual valve control, switch 4 toggles the branch count from 1 to 2 and back to 1.
        choose(hr, "Valve control", "Manual");
        tap(hr.findViewById(R.id.m1_sw4));
        assertEquals("2", value(hr, "Number of connected branches"));
        tap(hr.findViewById(R.id.m1_sw4));
        assertEquals("1", value(hr, "Number of connected branches"));

        // Switch 6 turns EEPROM initialization on and raises the count to 2. After that, even with
        // Auto valve control, tapping switch 4 leaves it on and the count at 2.
        tap(hr.findViewById(R.id.m1_sw6));
        assertEquals("Yes", value(hr, "EEPROM factory initialization"));
        assertEquals("2", value(hr, "Number of connected branches"));
        choose(hr, "Valve control", "Auto");
        tap(hr.findViewById(R.id.m1_sw4));
        assertEquals("2", value(hr, "Number of connected branches"));
        assertEquals(R.drawable.dip_on, look(hr.findViewById(R.id.m1_sw4)));
    }

    @Test
    public void capacityIndexPinsShowTheCapacity() {
        DipSWSettingExpertNewActivity expert = open("Return Air Temperature Control", DipSWSettingExpertNewActivity.class, R.id.tv_ahu);
        // Pins 1 to 4 of rclistView4_1 are all turned on, and the result list then shows kBtu/96
        // and kW28.1.
        for (int pin = 1; pin <= 4; pin++) {
            tap(pin(expert, R.id.rclistView4_1, pin));
        }
        shown(expert.findViewById(R.id.result_list), "kBtu/96");
        shown(expert.findViewById(R.id.result_list), "kW28.1");
    }
}
