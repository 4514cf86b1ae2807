/*
 * Drives the retrofit guide as a signed-in professional in the United Kingdom. setUp walks from
 * the main screen through the service menu into the guide and accepts its opening notice, so each
 * test starts on the choice screen. Tests set the as-is and to-be spinners with choose.
 * pressResult then tells a validation message from a move to the result screen by checking whether
 * a new dialog appeared. The result activity's rows and detail lists are read back as joined
 * strings and compared whole. Each spinner change idles the main looper, so the guide's cascading
 * resets have run before the next assertion.
 */
package com.lge.cac.partner.retrofitguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.svc.SalesSVCMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Retrofit guide: as-is / to-be choices, the compatibility list, a row's detail, help. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitGuideTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only in setUp; every helper finds its views here.
     */
    private RetrofitGuideActivity guide;

    @Before
    public void setUp() {
        // Clears stored config and database state first, so nothing from an earlier test leaks
        // into this one.
        AppTestSupport.freshInstall();
        // The session is stored before SalesMainActivity is built, so the main screen opens
        // already signed in.
        AppTestSupport.signedIn(app, "etc_professional", AppTestSupport.UNITED_KINGDOM);
        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        main.findViewById(R.id.sub_menu03).performClick();
        SalesSVCMenuActivity svc = AppTestSupport.next(main, SalesSVCMenuActivity.class);
        svc.findViewById(R.id.svc_retrofit_guide).performClick();
        guide = AppTestSupport.next(svc, RetrofitGuideActivity.class);
        // Checking the title makes sure the click below dismisses the guide's entry notice and not
        // some other dialog.
        assertEquals("Notice", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks value in the spinner of the guide's screen. */
    private void choose(int spinnerId, String value) {
        // Matches items by their toString, so tests name values as the screen shows them. A value
        // the adapter lacks fails with an AssertionError rather than leaving the old selection in
        // place.
        Spinner spinner = guide.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(value)) {
                spinner.setSelection(i);
                // Spinner delivers its selection callback through the main looper, so idling runs
                // the guide's reaction (cascading resets, disabled spinners) before the next
                // choice.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(value + " is not offered");
    }

    private String chosen(int spinnerId) {
        return ((Spinner) guide.findViewById(spinnerId)).getSelectedItem().toString();
    }

    /** Presses the result button and returns the message it shows, or null when the result opened. */
    private String pressResult() {
        // If the press opens no dialog, the latest dialog is still this same object, and the
        // identity check below relies on that.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        guide.findViewById(R.id.btnResult).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == before) {
            return null;
        }
        // Dismissed so the guide takes input again. The returned text is the validation message
        // the guide chose.
        dialog.dismiss();
        return shadowOf(dialog).getMessage().toString();
    }

    /** Each result row: its title, mark (○ △ ✕) and compatibility, one a line. */
    private static String rows(RecyclerView list) {
        // Reads the laid-out child views, not the adapter, so only rows the RecyclerView has
        // actually bound are seen.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // getCreatedFromResId gives the drawable resource the row's image came from. Any
            // resource other than the circle or the triangle is written as ✕. For example, a row
            // built with ic_triangle_ret reads "ODU ↔ Central Controller (Master) △ Partly
            // compatible".
            int mark = shadowOf(((ImageView) row.findViewById(R.id.applicabilityImage)).getDrawable()).getCreatedFromResId();
            rows.append(((TextView) row.findViewById(R.id.title)).getText()).append(' ')
                    .append(mark == R.drawable.ic_circle_ret ? "○" : mark == R.drawable.ic_triangle_ret ? "△" : "✕").append(' ')
                    .append(((TextView) row.findViewById(R.id.compatibility)).getText()).append('\n');
        }
        return rows.toString();
    }

    /** The texts a list shows, row by row. */
    private static String texts(RecyclerView list, int textId) {
        // Every text is followed by '|', the last one included, so two models give "AC Manager
        // IV|AC Smart IV|".
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(((TextView) list.getChildAt(i).findViewById(textId)).getText()).append('|');
        }
        return texts.toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void resultListsCompatibilityAndTheDetailOfAnIntegratedControllerRow() {
        // Fills every as-is and to-be choice, so validation has nothing left to ask for.
        choose(R.id.mainType, "MULTI V Heat Pump");
        choose(R.id.asisOdu, "MULTI V 3");
        choose(R.id.asisIdu, "Series 2");
        choose(R.id.asisMaster, "AC Smart IV");
        choose(R.id.asisSlave, "AC Ez");
        choose(R.id.asisInte, "AC Manager IV");
        choose(R.id.tobeOdu, "MULTI V Pro2");
        choose(R.id.tobeIdu, "Series 4");
        choose(R.id.tobeMaster, "AC Ez (PQCSZ250S0)");
        choose(R.id.tobeSlave, "Not installed");
        choose(R.id.tobeInte, "AC Manager 5 (PACM5A000)");
        // Null means no validation dialog appeared and the result activity was started instead.
        assertNull(pressResult());

        RetrofitGuideResultActivity result = AppTestSupport.next(guide, RetrofitGuideResultActivity.class);
        RecyclerView list = result.findViewById(R.id.resultRecyclerView);
        // Three rows: the unit row, ODU against master, and integrated against master. With the
        // to-be slave not installed, no slave row appears.
        assertEquals("ODU&IDU&(HR Unit) ↔ ODU&IDU&(HR Unit) ○ Compatible\n"
                + "ODU ↔ Central Controller (Master) △ Partly compatible\n"
                + "Central Controller (Integrated) ↔ Central Controller (Master) ✕ Not compatible\n", rows(list));
        // The partly compatible row offers no detail button.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.applicabilityDetailBtn).getVisibility());

        // With no slave the integrated row is the list's third, yet its detail is that of its kind.
        list.getChildAt(2).findViewById(R.id.applicabilityDetailBtn).performClick();
        // Lets the click's posted work run before the detail layout is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, result.findViewById(R.id.detailLayout).getVisibility());
        assertEquals("Central Controller (Integrated) ↔ Central Controller (Master)", text(result.findViewById(R.id.detailTitle)));
        // As-is detail lists the integrated controller, then the master.
        assertEquals("AC Manager IV|AC Smart IV|", texts(result.findViewById(R.id.asisDetailRecycler), R.id.model));
        assertEquals("AC Manager 5 (PACM5A000)|AC Ez (PQCSZ250S0)|", texts(result.findViewById(R.id.tobeDetailRecycler), R.id.model));
        // The compare label names the to-be master that the applicable list below would replace.
        assertEquals("Applicable models instead of AC Ez (PQCSZ250S0)", text(result.findViewById(R.id.detailCompareModel)));
        assertEquals("AC Smart 5 (PACS5A000)|ACP 5 (PACP5A000)|", texts(result.findViewById(R.id.applicableRecycler), R.id.title));

        // btnCheck leaves the detail and shows the result list again.
        result.findViewById(R.id.btnCheck).performClick();
        assertEquals(View.VISIBLE, result.findViewById(R.id.resultLayout).getVisibility());
        // The help menu item opens the explanation activity.
        shadowOf(result).clickMenuItem(R.id.menu_help);
        AppTestSupport.next(result, RetrofitGuideExplaneActivity.class);
    }

    @Test
    public void missingChoicesAreAskedForAndImportedUnitsGetTheOduIduHrDetail() {
        // With nothing chosen, the first thing asked for is the type.
        assertEquals("Please select a type.", pressResult());
        choose(R.id.mainType, "MULTI V Heat Recovery");
        choose(R.id.asisOdu, "MULTI V 4");
        choose(R.id.asisIdu, "Series 1");
        // Heat Recovery needs an HR unit, so once ODU and IDU are set the message moves on to the
        // as-is HR unit.
        assertEquals("Please select HR Unit of As is.", pressResult());
        choose(R.id.asisHRUnit, "Series 2");
        // A master not installed takes the slave and the integrated controller with it.
        choose(R.id.asisMaster, "Not installed");
        // Choosing "Not installed" for the master has reset both dependent spinners.
        assertEquals("Not installed", chosen(R.id.asisSlave));
        assertEquals("Not installed", chosen(R.id.asisInte));
        // The integrated spinner is also disabled, so it can't be set back while the master is
        // absent.
        assertFalse(guide.findViewById(R.id.asisInte).isEnabled());
        // As-is is now complete, so validation moves on to the first to-be field.
        assertEquals("Please select ODU of To be.", pressResult());

        // Import AS-IS: units the TO-BE lists lack are added to them.
        guide.findViewById(R.id.tobeBtn).performClick();
        ShadowLooper.idleMainLooper();
        // All six as-is values have been copied into the empty to-be spinners, in the order ODU,
        // IDU, HR unit, master, slave, integrated.
        assertEquals("MULTI V 4 Series 1 Series 2 Not installed Not installed Not installed", chosen(R.id.tobeOdu) + " "
                + chosen(R.id.tobeIdu) + " " + chosen(R.id.tobeHRUnit) + " " + chosen(R.id.tobeMaster) + " "
                + chosen(R.id.tobeSlave) + " " + chosen(R.id.tobeInte));
        // Changing the to-be HR unit makes to-be differ from as-is, which yields the incompatible
        // row below.
        choose(R.id.tobeHRUnit, "Series 3");
        assertNull(pressResult());

        RetrofitGuideResultActivity result = AppTestSupport.next(guide, RetrofitGuideResultActivity.class);
        RecyclerView list = result.findViewById(R.id.resultRecyclerView);
        // Only the unit row is listed, since both sides have no master.
        assertEquals("ODU&IDU&(HR Unit) ↔ ODU&IDU&(HR Unit) ✕ Not compatible\n", rows(list));
        list.getChildAt(0).findViewById(R.id.applicabilityDetailBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("MULTI V 4|Series 1|Series 2|", texts(result.findViewById(R.id.asisDetailRecycler), R.id.model));
        assertEquals("MULTI V 4|Series 1|Series 3|", texts(result.findViewById(R.id.tobeDetailRecycler), R.id.model));
        // The compare label joins the to-be IDU and HR unit with '/'.
        assertEquals("Applicable models instead of Series 1/Series 3", text(result.findViewById(R.id.detailCompareModel)));
        RecyclerView applicable = result.findViewById(R.id.applicableRecycler);
        // Two applicable outdoor units, each paired with a Series 3 HR unit in the same row order.
        assertEquals("MULTI V 5|MULTI V i|", texts(applicable, R.id.oduModel));
        assertEquals("Series 3|Series 3|", texts(applicable, R.id.hrModel));
    }

    @Test
    public void aToBeMasterNotInstalledTakesAnImportedSlaveWithIt() {
        // Only the as-is slave is set before the import.
        choose(R.id.mainType, "MULTI V Heat Pump");
        choose(R.id.asisSlave, "AC Ez");
        guide.findViewById(R.id.tobeBtn).performClick();
        ShadowLooper.idleMainLooper();
        // The import carried the slave over into to-be.
        assertEquals("AC Ez", chosen(R.id.tobeSlave));
        choose(R.id.tobeMaster, "Not installed");
        // A to-be master set to not installed resets the to-be slave, just as on the as-is side.
        assertEquals("Not installed", chosen(R.id.tobeSlave));
    }
}
