/*
 * Drives the second wiring guide under Robolectric, starting from the sales install menu. The
 * select screen takes AHU, one of two temperature-control products and an external control, and
 * Next opens WiringActivity2, whose WebView loads a per-product asset page. The diagram helper
 * gets the tests to that page, and the partial helper ticks parts in the Partial dialog. The tests
 * then compare the JavaScript calls the app sends the page (init, invisibleAll, mobileToWeb)
 * against the expected lists. A fresh install before each test keeps one test's selections out of
 * the next.
 */
package com.lge.cac.partner.wiring2;

import static com.lge.cac.partner.wiring.WiringScreens.installMenu;
import static com.lge.cac.partner.wiring.WiringScreens.pageCalls;
import static com.lge.cac.partner.wiring.WiringScreens.pass;
import static com.lge.cac.partner.wiring.WiringScreens.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.installation.SalesInstallMenuActivity;
import com.lge.cac.partner.wiring.WebAppInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Wiring guide v2: type, product and external control, then the diagram page, full or partial. */
@RunWith(RobolectricTestRunner.class)
public class WiringGuide2Test {
    /**
     * The two product labels under AHU, tapped as text on the select screen; the first column of
     * every configuration row below is one of them.
     */
    private static final String RETURN = "Return Air Temp. Control";
    private static final String SUPPLY = "Supply Air Temp. Control";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
    }

    /**
     * Each call opens a new select screen from the same menu, so one menu can serve many
     * configurations in a row, as the table test does.
     */
    private static WiringActivity2 diagram(SalesInstallMenuActivity menu, String product, String external) {
        menu.findViewById(R.id.wiring_setting2).performClick();
        WringSelectActivity2 select = AppTestSupport.next(menu, WringSelectActivity2.class);
        tap(select, "AHU");
        tap(select, product);
        tap(select, external);
        // Next is reachable only once the picked external control belongs to the picked product,
        // so a wrong pairing fails here rather than at the diagram.
        assertEquals(View.VISIBLE, select.findViewById(R.id.bottomArea).getVisibility());
        select.findViewById(R.id.btn_next).performClick();
        return AppTestSupport.next(select, WiringActivity2.class);
    }

    /** Opens "Partial", ticks the parts (all when none is named), confirms; returns the labels listed. */
    private static List<String> partial(WiringActivity2 diagram, String... parts) {
        diagram.findViewById(R.id.tvPartial).performClick();
        // Lets the click's posted work run, so the Partial dialog is showing before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup rows = dialog.findViewById(R.id.modelRecycler);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            String label = ((TextView) rows.getChildAt(i).findViewById(R.id.model)).getText().toString();
            labels.add(label);
            // With no parts named every row is ticked, so partial(diagram) selects all seven rows
            // of the Return/DDC page.
            if (parts.length == 0 || asList(parts).contains(label)) {
                rows.getChildAt(i).findViewById(R.id.checkBox).performClick();
            }
        }
        dialog.findViewById(R.id.confirm_btn).performClick();
        // Gives the app time to send the page its calls for the chosen parts before the caller
        // reads them.
        pass(500);
        return labels;
    }

    @Test
    public void anotherProductWaitsForItsOwnExternalControl() {
        SalesInstallMenuActivity menu = installMenu(context);
        menu.findViewById(R.id.wiring_setting2).performClick();
        WringSelectActivity2 select = AppTestSupport.next(menu, WringSelectActivity2.class);
        tap(select, "AHU");
        tap(select, RETURN);
        tap(select, "Multi V + EEV Kit + DDC Contact Signal");
        tap(select, SUPPLY);
        // Picking the Supply product after the Return product's external control leaves no
        // external control chosen for Supply, so Next stays hidden.
        assertEquals(View.GONE, select.findViewById(R.id.bottomArea).getVisibility());
    }

    @Test
    public void fullAndPartialDiagramOfAConfiguration() {
        WiringActivity2 diagram = diagram(installMenu(context), RETURN, "Multi V + EEV Kit + DDC Contact Signal");
        WebView page = diagram.findViewById(R.id.mWebview);
        // The Return product loads the MEWR page, and the header shows the external control with a
        // leading "- ".
        assertEquals("file:///android_asset/MEWR/main.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("- Multi V + EEV Kit + DDC Contact Signal",
                ((TextView) diagram.findViewById(R.id.externalName)).getText().toString());
        // The latest alert is the loading dialog shown over the page; it must close within the
        // 2500 ms passed below.
        AlertDialog optimizing = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(optimizing.isShowing());
        // The list only holds calls made after this point, so the first main.html load is absent
        // here but appears after Full.
        List<String> calls = pageCalls(page);
        pass(2500);
        assertFalse(optimizing.isShowing());
        assertEquals(asList("javascript:init('second')"), calls);

        calls.clear();
        diagram.findViewById(R.id.tvFull).performClick();
        pass(2000);
        // Full reloads the page and then sends the same init mode again.
        assertEquals(asList("file:///android_asset/MEWR/main.html", "javascript:init('second')"), calls);

        calls.clear();
        // The dialog lists seven parts, and only the two named ones are ticked.
        assertEquals(asList("EEV Kit", "MULTI V Outdoor Unit", "Air Handling Unit (Field Supply)", "Indoor Unit",
                "Wired Remote Controller", "Thermistor", "Local AHU Controller (Out of LG scope)"),
                partial(diagram, "Thermistor", "Local AHU Controller (Out of LG scope)"));
        List<String> expected = new ArrayList<>();
        // Seven invisibleAll calls, as many as the dialog's rows here, come before the ids to
        // show.
        for (int i = 0; i < 7; i++) {
            expected.add("javascript:invisibleAll()");
        }
        expected.add("javascript:mobileToWeb('Thermistor')");
        // Labels map to page ids that need not match them: "Local AHU Controller (Out of LG
        // scope)" becomes btnAhuOnOff, while Thermistor keeps its name.
        expected.add("javascript:mobileToWeb('btnAhuOnOff')");
        assertEquals(expected, calls);

        // A tap on a unit in the page: the page tells the app, the app marks the unit.
        calls.clear();
        ((WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).clickedProduct("btneevKit");
        pass(500);
        // The app answers the page's click by sending the same id back to the page.
        assertEquals(asList("javascript:mobileToWeb('btneevKit')"), calls);
    }

    @Test
    public void eachConfigurationHasItsPageModeNoticeAndParts() throws IOException {
        // Columns: product, external control, asset folder, init mode, notice flag (any non-empty
        // text means the notice shows), and the page ids expected in order when all parts are
        // ticked.
        String[][] configurations = {
            {RETURN, "Multi V + EEV Kit + Wired Remote Controller", "MEWR", "first", "",
                "btneevKit btnmultiVODU btnairHandlingUnit btniduTop btnwiredRemote Thermistor"},
            {RETURN, "Multi V + EEV Kit + DDC Contact Signal", "MEWR", "second", "",
                "btneevKit btnmultiVODU btnairHandlingUnit btniduTop btnwiredRemote Thermistor btnAhuOnOff"},
            {RETURN, "Multi V + EEV Kit + DDC (Modbus RTU)", "MEWR", "third", "notice",
                "btneevKit btnmultiVODU btnairHandlingUnit btniduTop btnwiredRemote Thermistor btnAhuModbus"},
            {SUPPLY, "Multi V + EEV Kit + LG Control/Wired remote controller", "LGC", "first", "notice",
                "btneevKit btnoutdoor btndxCoil btnwiredRemote Thermistor btncentralController"},
            {SUPPLY, "Multi V + EEV Kit + DDC (Contact signal)", "LGC", "second", "",
                "btneevKit btnoutdoor btndxCoil btnwiredRemote Thermistor btnahuController1"},
            {SUPPLY, "Multi V + EEV Kit + LG Control/DDC (Modbus RTU)", "LGC", "third", "",
                "btneevKit btnoutdoor btndxCoil btnwiredRemote Thermistor btncentralController btnahuController2"},
        };
        SalesInstallMenuActivity menu = installMenu(context);
        for (String[] configuration : configurations) {
            String external = configuration[1];
            WiringActivity2 diagram = diagram(menu, configuration[0], external);
            WebView page = diagram.findViewById(R.id.mWebview);
            String url = "file:///android_asset/" + configuration[2] + "/main.html";
            // The external control name is each assertion's message, so a failure names its
            // configuration.
            assertEquals(external, url, shadowOf(page).getLastLoadedUrl());
            assertEquals(external, !configuration[4].isEmpty(),
                    diagram.findViewById(R.id.message).getVisibility() == View.VISIBLE);
            List<String> calls = pageCalls(page);
            pass(2500);
            assertEquals(external, asList("javascript:init('" + configuration[3] + "')"), calls);

            calls.clear();
            // Ticks every part, so the mobileToWeb calls must name every unit of the
            // configuration.
            partial(diagram);
            List<String> shown = new ArrayList<>();
            for (String call : calls) {
                if (call.startsWith("javascript:mobileToWeb('")) {
                    // "javascript:mobileToWeb('" is 24 characters, and the last two are "')", so
                    // "javascript:mobileToWeb('Thermistor')" yields Thermistor.
                    shown.add(call.substring(24, call.length() - 2));
                }
            }
            assertEquals(external, asList(configuration[5].split(" ")), shown);

            // The page holds the mode and every unit the app asks it to show.
            String html = asset(configuration[2] + "/main.html");
            // The mode, for example "second", appears in the page as a key followed by an array.
            assertTrue(external, html.contains(configuration[3] + ": ['"));
            for (String id : shown) {
                // Each shown id must start an array entry in the page, as in "['btnAhuOnOff', ".
                assertTrue(external + " " + id, html.contains("['" + id + "', "));
            }
        }
    }

    private String asset(String name) throws IOException {
        // Reads the whole asset as UTF-8 text; try-with-resources closes the stream even when
        // reading fails.
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
