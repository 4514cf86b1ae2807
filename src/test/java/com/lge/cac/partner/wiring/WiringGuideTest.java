/*
 * Robolectric tests of the wiring guide, reached from the installation menu: a product is picked,
 * terminals are ticked on the checklist, and the diagram screen loads an HTML page that it drives
 * with javascript: URLs. pageCalls records every URL loaded into the page from the moment it is
 * attached, so the tests compare those calls and the diagram's part spinner against expected
 * lists. setUp turns on Robolectric's real spinner selection and tearDown clears it, so a spinner
 * pick fires its selection callback as on a device. The last test reads the page assets and checks
 * that every key of the checklist arrays appears as a part entry in them.
 */
package com.lge.cac.partner.wiring;

import static com.lge.cac.partner.wiring.WiringScreens.find;
import static com.lge.cac.partner.wiring.WiringScreens.installMenu;
import static com.lge.cac.partner.wiring.WiringScreens.pageCalls;
import static com.lge.cac.partner.wiring.WiringScreens.tap;
import static com.lge.cac.partner.wiring.WiringScreens.pass;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.installation.SalesInstallMenuActivity;
import com.lge.cac.partner.wiring.newWiring.WiringNewSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Wiring guide v1: product, checklist of terminals, diagram page (a tall screen shows every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class WiringGuideTest {
    /**
     * Robolectric reads this system property; it is set per test and cleared afterwards so other
     * test classes keep the default.
     */
    private static final String SPINNER_PROPERTY = "robolectric.useRealSpinnerSelection";
    /**
     * The fixed parts every Return Air diagram lists first; these spinner labels have no space
     * before the colon, unlike the checklist's "RI1 : Room Thermistor".
     */
    private static final List<String> RETURN_AIR_PARTS = asList("MULTI V IDU Communication",
            "RI1: Room Thermistor", "RI3: Pipe in Thermistor", "RI4: Pipe out Thermistor");
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
        // A pick in the spinner then runs as on a device: one selection callback, from layout.
        System.setProperty(SPINNER_PROPERTY, "true");
    }

    @After
    public void tearDown() {
        System.clearProperty(SPINNER_PROPERTY);
    }

    private static WiringNewSelectActivity checklist(SalesInstallMenuActivity menu, String product) {
        menu.findViewById(R.id.wiring_setting).performClick();
        WiringSettingActivity setting = AppTestSupport.next(menu, WiringSettingActivity.class);
        // Picks the AHU type and then the product; the bottom area with the Next button must be
        // visible after the product pick.
        tap(setting, "AHU");
        tap(setting, product);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.bottomArea).getVisibility());
        setting.findViewById(R.id.btn_next).performClick();
        return AppTestSupport.next(setting, WiringNewSelectActivity.class);
    }

    private static WiringCircuitActivity diagram(WiringNewSelectActivity checklist) {
        checklist.findViewById(R.id.btn_next).performClick();
        return AppTestSupport.next(checklist, WiringCircuitActivity.class);
    }

    private static CheckBox box(Activity activity, String title) {
        // find climbs to the nearest clickable view, so the cast holds only when the checkbox
        // itself shows the title.
        return (CheckBox) find(activity, title);
    }

    private static List<String> parts(WiringCircuitActivity diagram) {
        // The spinner's entries in adapter order, read as strings.
        Spinner spinner = diagram.findViewById(R.id.select_contents);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            labels.add((String) spinner.getItemAtPosition(i));
        }
        return labels;
    }

    /**
     * A new list of first followed by more; first is left unchanged.
     */
    private static List<String> with(List<String> first, String... more) {
        List<String> all = new ArrayList<>(first);
        all.addAll(asList(more));
        return all;
    }

    /**
     * One URL per key, e.g. calls("AndroidToSend", "remo") gives javascript:AndroidToSend('remo').
     */
    private static List<String> calls(String function, String... keys) {
        List<String> calls = new ArrayList<>();
        for (String key : keys) {
            calls.add("javascript:" + function + "('" + key + "')");
        }
        return calls;
    }

    /** Picks a part in the spinner and waits for the zoom. */
    private static void zoomTo(WiringCircuitActivity diagram, String label) {
        ((Spinner) diagram.findViewById(R.id.select_contents)).setSelection(parts(diagram).indexOf(label));
        // The selection callback runs on the main looper, and the half second of passed time lets
        // the delayed work it posts run.
        ShadowLooper.idleMainLooper();
        pass(500);
    }

    @Test
    public void returnAirChecklistDrawsTheTickedPartsAndZoomsToThem() {
        WiringNewSelectActivity checklist = checklist(installMenu(context), "Return Air Temp. Control");
        for (String locked : asList("CH2 : MULTI V IDU Communication", "RI1 : Room Thermistor",
                "RI3 : Pipe in Thermistor", "RI4 : Pipe out Thermistor")) {
            // The four fixed parts are ticked and locked, so the user cannot untick them.
            assertTrue(locked, box(checklist, locked).isChecked());
            assertFalse(locked, box(checklist, locked).isEnabled());
        }
        // Ticking Mode 2 shows a notice and adds the DO1 to DO3 rows.
        tap(checklist, "Mode 2 : Fan Speed");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNotNull(find(checklist, "DO1 : High"));
        // EEV is ticked and then unticked again, so only REMO remains added.
        tap(checklist, "EEV");
        tap(checklist, "REMO");
        tap(checklist, "EEV");

        WiringCircuitActivity diagram = diagram(checklist);
        WebView page = diagram.findViewById(R.id.mWebview);
        // Attached before time passes, so every call the page gets after its load is recorded.
        List<String> calls = pageCalls(page);
        pass(500);
        List<String> shown = calls("AndroidNameVisible", "multiVIDUComm", "thermistorRoom",
                "thermistorPipeIn", "thermistorPipeOut", "b_onOff", "defrost", "alarm", "remo");
        // Mode 2 first renames b_onOff, defrost and alarm, then shows each ticked part in order;
        // the unticked EEV gets no call.
        assertEquals(with(calls("AndroidNameChange", "b_onOff", "defrost", "alarm"),
                shown.toArray(new String[0])), calls);
        // The spinner shows the fixed parts, Mode 2's three DO labels and REMO.
        assertEquals(with(RETURN_AIR_PARTS, "DO1 : High", "DO2 : Mid", "DO3 : Low", "REMO"), parts(diagram));

        calls.clear();
        zoomTo(diagram, "DO2 : Mid");
        zoomTo(diagram, "REMO");
        zoomTo(diagram, "MULTI V IDU Communication");
        // Each pick resets the part zoomed before it (none at first) and zooms to the new key: DO2
        // : Mid is defrost, REMO is remo, and MULTI V IDU Communication, the first entry, zooms
        // out instead.
        assertEquals(asList("javascript:handlerReset('')", "javascript:AndroidToSend('defrost')",
                "javascript:handlerReset('defrost')", "javascript:AndroidToSend('remo')",
                "javascript:handlerReset('remo')", "javascript:AndroidZoomOut()"), calls);

        // A tap on a part of the page shows its name.
        ((WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).showDialog("DO3 : Low");
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("DO3 : Low", shadowOf(name).getMessage().toString());

        calls.clear();
        // Reset reloads the page once; the recorded calls are then the asset URL and the
        // visibility calls twice over, with no renaming calls.
        diagram.findViewById(R.id.btn_reset).performClick();
        pass(500);
        assertEquals(1, shadowOf(page).getReloadInvocations());
        List<String> reloaded = new ArrayList<>(asList("file:///android_asset/AHUCK.html"));
        reloaded.addAll(shown);
        reloaded.addAll(shown);
        assertEquals(reloaded, calls);
    }

    @Test
    public void modeOneAndModeTwoExcludeEachOther() {
        WiringNewSelectActivity checklist = checklist(installMenu(context), "Return Air Temp. Control");
        tap(checklist, "Mode 1 : Status");
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // Ticking Mode 1 shows a notice about the DIP switch settings.
        assertTrue(shadowOf(notice).getMessage().toString().contains("DIP switch settings"));
        notice.dismiss();
        assertNotNull(find(checklist, "DO1 : Operation On/Off"));
        // With Mode 1 ticked, Mode 2 stays unticked and no new dialog is shown, so the latest
        // dialog is still the Mode 1 notice.
        tap(checklist, "Mode 2 : Fan Speed");
        assertFalse(box(checklist, "Mode 2 : Fan Speed").isChecked());
        assertTrue(box(checklist, "Mode 1 : Status").isChecked());
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());

        WiringCircuitActivity status = diagram(checklist);
        List<String> statusCalls = pageCalls(status.findViewById(R.id.mWebview));
        pass(500);
        // Mode 1 gives the DO rows their status labels.
        assertEquals(with(RETURN_AIR_PARTS, "DO1 : Operation On/Off", "DO2 : Defrost",
                "DO3 : Alarm (Error status)"), parts(status));
        // Under Mode 1 the page gets no renaming calls, only the visibility calls of the ticked
        // parts.
        assertEquals(calls("AndroidNameVisible", "multiVIDUComm", "thermistorRoom",
                "thermistorPipeIn", "thermistorPipeOut", "b_onOff", "defrost", "alarm"), statusCalls);

        // Back on the checklist: Mode 1 off lets Mode 2 on, with its notice and its names.
        tap(checklist, "Mode 1 : Status");
        tap(checklist, "Mode 2 : Fan Speed");
        assertTrue(box(checklist, "Mode 2 : Fan Speed").isChecked());
        // A fresh Mode 2 notice is shown this time.
        assertNotSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        WiringCircuitActivity fanSpeed = diagram(checklist);
        List<String> fanSpeedCalls = pageCalls(fanSpeed.findViewById(R.id.mWebview));
        pass(500);
        assertEquals(with(RETURN_AIR_PARTS, "DO1 : High", "DO2 : Mid", "DO3 : Low"), parts(fanSpeed));
        // Mode 2 again starts the page calls with the three renamings.
        assertEquals(calls("AndroidNameChange", "b_onOff", "defrost", "alarm"), fanSpeedCalls.subList(0, 3));
    }

    @Test
    public void aSecondVisitKeepsEachPartWithItsLabel() {
        // One menu is reused, so the second visit runs after the first diagram screen was opened.
        SalesInstallMenuActivity menu = installMenu(context);
        for (int visit = 1; visit <= 2; visit++) {
            WiringCircuitActivity diagram = diagram(checklist(menu, "Supply Air Temp. Control"));
            assertEquals(asList("CH2 : ODU Comm.", "CH2 : MULTI V IDU Comm.", "RI1: Room Thermistor",
                    "RI3: Pipe in Thermistor", "RI4: Pipe out Thermistor"), parts(diagram));
            List<String> calls = pageCalls(diagram.findViewById(R.id.mWebview));
            pass(500);
            zoomTo(diagram, "RI4: Pipe out Thermistor");
            // The RI4 label still maps to thermistorPipeOut on the second visit.
            assertEquals("javascript:AndroidToSend('thermistorPipeOut')", calls.get(calls.size() - 1));
        }
    }

    @Test
    public void theOldProductScreenHandsEveryPartOfItsDiagramOn() {
        Intent product = new Intent(context, WiringSelectActivity.class)
                .putExtra("typeName", "AHU").putExtra("productName", "Return Air Temp. Control");
        // The older product screen is started directly with the type and product extras.
        WiringSelectActivity select = Robolectric.buildActivity(WiringSelectActivity.class, product).setup().get();
        select.findViewById(R.id.btn_next).performClick();
        WiringCircuitActivity diagram = AppTestSupport.next(select, WiringCircuitActivity.class);
        // Its diagram lists every entry of the wiring_ahuck array resource, in order.
        assertEquals(asList(context.getResources().getStringArray(R.array.wiring_ahuck)), parts(diagram));
    }

    @Test
    public void everyKeyOfAChecklistIsAPartOfItsPage() throws IOException {
        String ahuck = asset("AHUCK.html");
        // Each key must appear in its page as the start of an array entry, ['key', followed by the
        // rest of that entry.
        for (String key : WiringArray.AHUCK_ARRAY) {
            assertTrue(key, ahuck.contains("['" + key + "', "));
        }
        String mmcm = asset("MMCM.html");
        for (String key : WiringArray.MMCM_ARRAY) {
            assertTrue(key, mmcm.contains("['" + key + "', "));
        }
    }

    private String asset(String name) throws IOException {
        // The asset is read whole as UTF-8, and try-with-resources closes its stream.
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
