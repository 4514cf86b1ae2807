/*
 * Checks the single-combination tool as reached by a guest. guestHome stores a session with an
 * empty user for a region, starts the intro, and presses the guest button on the login screen to
 * reach the guest home. From there, the single tile opens the selection screen. choose taps an
 * indoor-unit picture in the recycler, then selects a capacity and a line-up by name through pick,
 * which first asserts that the spinner is enabled. Tests follow the next button into the result
 * activity and compare the outdoor-unit fields it shows.
 */
package com.lge.cac.partner.singlecombi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesAppIntroActivity;
import com.lge.cac.partner.home.SalesAppLoginActivity;
import com.lge.cac.partner.home.SalesGuestModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SingleCombinationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Starts each test from a clean install, with no stored session or config.
        AppTestSupport.freshInstall();
    }

    /** A guest of the region at regionIndex (nobody signed in): the intro, the login screen, then "guest". */
    private SalesGuestModeActivity guestHome(int regionIndex) {
        // An empty user id stands for nobody signed in, with only the region stored.
        AppTestSupport.signedIn(context, "", regionIndex);
        SalesAppIntroActivity intro = Robolectric.buildActivity(SalesAppIntroActivity.class).setup().get();
        SalesAppLoginActivity login = AppTestSupport.next(intro, SalesAppLoginActivity.class);
        // Pressing the guest button on the login screen opens the guest home.
        login.findViewById(R.id.btn_guest).performClick();
        return AppTestSupport.next(login, SalesGuestModeActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the indoor-unit picture at position, then picks a capacity and a line-up by name. */
    private static void choose(SingleCombinationActivity screen, int position, String capacity, String lineUp) {
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(position).performClick();
        // Capacity must come before line-up, since pick asserts each spinner is enabled and the
        // tap only starts the choice.
        pick(screen, R.id.capacity_spinner, capacity);
        pick(screen, R.id.lineup_spinner, lineUp);
    }

    /**
     * The adapter is cast to ArrayAdapter<String> so an item can be found by its name.
     */
    @SuppressWarnings("unchecked")
    private static void pick(Activity activity, int id, String item) {
        Spinner spinner = activity.findViewById(id);
        // The item is the failure message, so a disabled spinner reports which choice couldn't be
        // made.
        assertTrue(item, spinner.isEnabled());
        // ArrayAdapter.getPosition returns -1 when the item isn't in the list.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
    }

    @Test
    public void guestTileGoesFromIndoorTypeCapacityAndLineUpToTheSpecsOfTwoOutdoorUnits() {
        SalesGuestModeActivity guest = guestHome(AppTestSupport.UNITED_KINGDOM);
        // isShown also needs every ancestor to be visible, so this proves the guest actually sees
        // the tile.
        assertTrue(guest.findViewById(R.id.guest_single).isShown());
        guest.findViewById(R.id.guest_single).performClick();
        SingleCombinationActivity screen = AppTestSupport.next(guest, SingleCombinationActivity.class);
        // The tile at position 0 is the one choose taps in the test below.
        TextView firstTile = ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.idu_type_name);
        assertEquals("Round Cassette", firstTile.getText().toString());

        choose(screen, 0, "10.0 kW", "Standard");
        // Next is enabled only once type, capacity and line-up are all chosen.
        assertTrue(screen.findViewById(R.id.next_btn).isEnabled());
        screen.findViewById(R.id.next_btn).performClick();
        SingleCombinationResultActivity result = AppTestSupport.next(screen, SingleCombinationResultActivity.class);
        // The title joins type, capacity and line-up with the spacing shown here, double spaces
        // included.
        assertEquals("Specification  (Round Cassette, 10.0 kW,  Standard)", text(result, R.id.spec_title));
        // The result fills two outdoor-unit blocks, odu1 and odu3, each with its own model and
        // power supply.
        assertEquals("UUD1", text(result, R.id.odu1_odu_model_name));
        assertEquals("1 phase, 220-240 V, 50 Hz", text(result, R.id.odu1_power_supply));
        assertEquals("UUD3", text(result, R.id.odu3_odu_model_name));
        assertEquals("3 phase, 380-415 V, 50 Hz", text(result, R.id.odu3_power_supply));
        assertEquals("11.2 kW", text(result, R.id.odu3_capacity_heating));
        // The odu3 block is visible here, unlike in the one-unit case below.
        assertTrue(result.findViewById(R.id.odu3_odu_info_layout).isShown());
        Menu menu = Shadows.shadowOf(result).getOptionsMenu();
        // The options menu hides home for a guest.
        assertFalse("no home for a guest", menu.findItem(R.id.menu_home).isVisible());
    }

    @Test
    public void anotherTypeOffersOnlyItsOwnCombinationsAndOneOutdoorUnitShowsAlone() {
        SalesGuestModeActivity guest = guestHome(AppTestSupport.UNITED_KINGDOM);
        guest.findViewById(R.id.guest_single).performClick();
        SingleCombinationActivity screen = AppTestSupport.next(guest, SingleCombinationActivity.class);
        // Capacity stays disabled until an indoor type is tapped.
        assertFalse(screen.findViewById(R.id.capacity_spinner).isEnabled());
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // A capacity the first type offers, picked before switching type.
        pick(screen, R.id.capacity_spinner, "10.0 kW");

        // Then Cassette: 3.5, 5.0 and 7.1 kW only.
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        Spinner capacity = screen.findViewById(R.id.capacity_spinner);
        @SuppressWarnings("unchecked")
        ArrayAdapter<String> capacities = (ArrayAdapter<String>) capacity.getAdapter();
        // Capacities the new type lacks stay in the adapter but are disabled, so the list keeps
        // every entry.
        assertFalse(capacities.isEnabled(capacities.getPosition("2.5 kW")));
        assertFalse(capacities.isEnabled(capacities.getPosition("10.0 kW")));
        assertTrue(capacities.isEnabled(capacities.getPosition("7.1 kW")));
        // Without a line-up for the new type, next stays off.
        assertFalse(screen.findViewById(R.id.next_btn).isEnabled());

        choose(screen, 1, "7.1 kW", "Standard");
        screen.findViewById(R.id.next_btn).performClick();
        SingleCombinationResultActivity result = AppTestSupport.next(screen, SingleCombinationResultActivity.class);
        assertEquals("UUC1", text(result, R.id.odu1_odu_model_name));
        assertEquals("CT-71S", text(result, R.id.odu1_idu_model_name));
        // With one outdoor unit the odu3 block is hidden, so odu1 shows alone.
        assertFalse(result.findViewById(R.id.odu3_odu_info_layout).isShown());
    }
}
