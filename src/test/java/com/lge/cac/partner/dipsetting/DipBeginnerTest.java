/*
 * Drives the beginner wizard of the DIP switch setting screens under Robolectric. Each test opens
 * the model list on the beginner path, picks a model, answers the question cards in order, and
 * moves on to a result screen with Next. There it checks the answers that carried over and the
 * look of single pins, and that tapping pins rewrites the matching answers. The HR unit and
 * fourth-generation kit cases also read the notices that some answers raise, and check the answers
 * the wizard corrects or refuses.
 */
package com.lge.cac.partner.dipsetting;

import static com.lge.cac.partner.dipsetting.DipScreens.look;
import static com.lge.cac.partner.dipsetting.DipScreens.openModels;
import static com.lge.cac.partner.dipsetting.DipScreens.pickModel;
import static com.lge.cac.partner.dipsetting.DipScreens.pin;
import static com.lge.cac.partner.dipsetting.DipScreens.setting;
import static com.lge.cac.partner.dipsetting.DipScreens.shown;
import static com.lge.cac.partner.dipsetting.DipScreens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.dipsetting.hr.DipSWSettingResultHRActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The beginner's questions and the switches they give. */
@RunWith(RobolectricTestRunner.class)
// A screen large enough for every card, row and pin to be laid out.
@Config(qualifiers = "w900dp-h3000dp")
public class DipBeginnerTest {

    /**
     * The application context that openModels needs to build the model list.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Deletes the app's data folder before each test, so state written by an earlier test does
        // not carry over into the next one.
        AppTestSupport.freshInstall();
    }

    /** The beginner's model list → a model → its questions. */
    private DipSWSettingBeginnerActivity questions(String model, int... buttons) {
        // false takes the beginner path. The expert tests pass true and leave the list through
        // btn_next instead of the beginner area.
        DipSWSettingModelActivity models = openModels(context, false);
        pickModel(models, model, buttons);
        // Tapping the beginner area asks for the question wizard, which next() then starts after
        // checking that it has the expected class.
        tap(models.findViewById(R.id.bottomBeginnerArea));
        return AppTestSupport.next(models, DipSWSettingBeginnerActivity.class);
    }

    private static View card(Activity wizard, int card) {
        // findViewByPosition returns null for a card that is not laid out, and the callers would
        // then fail with a NullPointerException. The tall screen qualifier keeps every card laid
        // out.
        return ((RecyclerView) wizard.findViewById(R.id.indoor_list)).getLayoutManager().findViewByPosition(card);
    }

    private static String answerOf(Activity wizard, int card) {
        // tv_desc holds the card's current answer, so this reads what the wizard kept, including
        // answers it changed on its own.
        return ((TextView) card(wizard, card).findViewById(R.id.tv_desc)).getText().toString();
    }

    /** Opens a card's answers and picks one. */
    private static void answer(Activity wizard, int card, String option) {
        // The title is tapped first so that the card's options are on screen. shown then looks for
        // the option text inside that card's rv_list, and its result is the view that gets tapped.
        tap(card(wizard, card).findViewById(R.id.tv_title));
        tap(shown(card(wizard, card).findViewById(R.id.rv_list), option));
    }

    private static void answerAll(Activity wizard, String... answers) {
        // Answers go to cards 0, 1, 2 and so on in the order given. Cards beyond the last answer
        // are left as they are, and a later call can overwrite earlier cards.
        for (int i = 0; i < answers.length; i++) {
            answer(wizard, i, answers[i]);
        }
    }

    private static String notice() {
        // Only the most recent alert is read, so each expected notice must be read before another
        // dialog is raised.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = Shadows.shadowOf(dialog).getMessage().toString();
        // The positive button closes the notice, so the next tap reaches the wizard rather than
        // the dialog.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return message;
    }

    private static String set(Activity result, String question) {
        // setting finds the row for the question on the result screen; its text is the answer
        // shown there.
        return setting(result, question).getText().toString();
    }

    @Test
    public void answersGiveTheSwitchesAndPinsChangeTheAnswers() {
        // R.id.tv_awhp is handed to pickModel together with the model name.
        DipSWSettingBeginnerActivity wizard = questions("Hydrosplit Hydro Box (R32)", R.id.tv_awhp);
        // For this model, the wizard's bottom area is expected to be hidden from the start.
        assertEquals(View.GONE, wizard.findViewById(R.id.bottomArea).getVisibility());
        answerAll(wizard, "Yes", "No", "6 kW backup heater", "No", "No", "Master", "No", "Yes", "No");
        // Nine answers fill cards 0 to 8, and the last card's title carries its place as (9/9).
        assertEquals("(9/9)Is the outdoor unit installed where it snows?",
                ((TextView) card(wizard, 8).findViewById(R.id.tv_title)).getText().toString());

        tap(wizard.findViewById(R.id.btn_next));
        DipSWSettingResultActivity result = AppTestSupport.next(wizard, DipSWSettingResultActivity.class);
        assertEquals("Yes", set(result, "Is the unit for cooling only?"));
        assertEquals("6 kW backup heater", set(result, "Which backup heater is installed?"));
        assertEquals("Yes", set(result, "Is night quiet operation needed?"));
        // Pin looks after these answers: pins 1 and 4 on, pin 3 off, pin 8 drawn disabled, and pin
        // 1 of rclistView3 on.
        assertEquals(R.drawable.dip_on, look(pin(result, R.id.rclistView, 1)));
        assertEquals(R.drawable.dip_off, look(pin(result, R.id.rclistView, 3)));
        assertEquals(R.drawable.dip_on, look(pin(result, R.id.rclistView, 4)));
        assertEquals(R.drawable.dip_sw_disable, look(pin(result, R.id.rclistView, 8)));
        assertEquals(R.drawable.dip_on, look(pin(result, R.id.rclistView3, 1)));

        // Tapping pin 1, pin 4 and pin 1 of rclistView3 turns the answers they stood for back:
        // cooling only from Yes to No, the 6 kW heater to none, and night quiet operation to No.
        tap(pin(result, R.id.rclistView, 1));
        tap(pin(result, R.id.rclistView, 4));
        tap(pin(result, R.id.rclistView3, 1));
        assertEquals("No", set(result, "Is the unit for cooling only?"));
        assertEquals("No backup heater", set(result, "Which backup heater is installed?"));
        assertEquals("No", set(result, "Is night quiet operation needed?"));
        assertEquals(R.drawable.dip_off, look(pin(result, R.id.rclistView, 1)));
    }

    @Test
    public void capacityModelsShowTheCapacityOfTheirPins() {
        // The newline is part of the model's label on the list.
        DipSWSettingBeginnerActivity wizard = questions("Discharge Air Temperature Control\n(Comm. module)", R.id.tv_ahu);
        answerAll(wizard, "Master", "No", "No", "No", "On", "Off", "Off", "On");
        tap(wizard.findViewById(R.id.btn_next));
        DipSWSettingResultActivity result = AppTestSupport.next(wizard, DipSWSettingResultActivity.class);
        View rows = result.findViewById(R.id.result_list);
        // With these answers, the result rows include kBtu/168 and kW49.2.
        shown(rows, "kBtu/168");
        shown(rows, "kW49.2");

        // Turning on pin 2 of rclistView4_1 raises the texts shown to kBtu/288 and kW84.4, and the
        // pin itself shows on.
        tap(pin(result, R.id.rclistView4_1, 2));
        shown(rows, "kBtu/288");
        shown(rows, "kW84.4");
        assertEquals(R.drawable.dip_on, look(pin(result, R.id.rclistView4_1, 2)));
    }

    @Test
    public void hrUnitFollowsTheEepromRuleToItsOwnResult() {
        // The 3rd Gen. HR unit ends on the HR result screen, not the general one.
        DipSWSettingBeginnerActivity wizard = questions("3rd Gen. (PRHRxx3)", R.id.tv_hrUnit);
        answerAll(wizard, "Manual", "3", "Master Off", "Yes");
        // Answering Yes to EEPROM initialization raises this notice, which is read and closed
        // here.
        assertEquals("When selecting Yes (EEPROM factory initialization in progress), \n"
                + "dip switches 4 and 5 are adjusted. \n"
                + "Afterwards, when No is selected, switches 4 and 5 return \n"
                + "to their original state.\n", notice());
        assertEquals("an EEPROM initialization makes the branch count even", "4", answerOf(wizard, 1));
        // Worked case: the answer of 3 branches has been raised to 4. Picking 5 is then refused
        // and 4 stays, while an even 6 is accepted.
        answer(wizard, 1, "5");
        assertEquals("4", answerOf(wizard, 1));
        answer(wizard, 1, "6");
        assertEquals("6", answerOf(wizard, 1));
        // The fifth card, zoning, shows its hr_add_desc panel only after Yes, and chk1 and chk6
        // are ticked in it.
        answer(wizard, 4, "Yes");
        View zoning = card(wizard, 4).findViewById(R.id.hr_add_desc);
        assertEquals(View.VISIBLE, zoning.getVisibility());
        tap(zoning.findViewById(R.id.chk1));
        tap(zoning.findViewById(R.id.chk6));

        tap(wizard.findViewById(R.id.btn_next));
        DipSWSettingResultHRActivity result = AppTestSupport.next(wizard, DipSWSettingResultHRActivity.class);
        assertEquals("Manual", set(result, "Is the valve control automatic or manual?"));
        assertEquals("6", set(result, "What is the number of connected branches?"));
        // Expected looks of upper switches 1 to 7: all on except switch 3. The assertion message
        // names the switch that differs.
        int[] upper = {R.id.m1_sw1, R.id.m1_sw2, R.id.m1_sw3, R.id.m1_sw4, R.id.m1_sw5, R.id.m1_sw6, R.id.m1_sw7};
        int[] looks = {R.drawable.dip_on, R.drawable.dip_on, R.drawable.dip_off, R.drawable.dip_on,
                R.drawable.dip_on, R.drawable.dip_on, R.drawable.dip_on};
        for (int i = 0; i < upper.length; i++) {
            assertEquals("m1_sw" + (i + 1), looks[i], look(result.findViewById(upper[i])));
        }
        assertEquals(R.drawable.dip_on, look(result.findViewById(R.id.m2_sw1)));
        assertEquals(R.drawable.dip_off, look(result.findViewById(R.id.m2_sw2)));
        assertEquals(R.drawable.dip_on, look(result.findViewById(R.id.s2_sw2)));

        // Worked trace on the result screen: while EEPROM is on, tapping switch 4 leaves 6
        // branches. Switch 6 turns EEPROM off with a notice. After that, switch 4 drops the count
        // to 5, and switch 3 takes it to 7.
        tap(result.findViewById(R.id.m1_sw4));
        assertEquals("switch 4 stays on while EEPROM is initialized", "6",
                set(result, "What is the number of connected branches?"));
        tap(result.findViewById(R.id.m1_sw6));
        notice();
        assertEquals("No", set(result, "Is EEPROM factory initialization necessary?"));
        tap(result.findViewById(R.id.m1_sw4));
        assertEquals("5", set(result, "What is the number of connected branches?"));
        tap(result.findViewById(R.id.m1_sw3));
        assertEquals("7", set(result, "What is the number of connected branches?"));
    }

    @Test
    public void eepromNoRestoresTheBranchCountThatYesRaised() {
        // Answers 2 branches with EEPROM No, then sets 3, turns EEPROM to Yes and back to No. Each
        // EEPROM answer raises a notice that must be closed. The result keeps 3, the count from
        // before Yes raised it.
        DipSWSettingBeginnerActivity wizard = questions("3rd Gen. (PRHRxx3)", R.id.tv_hrUnit);
        answerAll(wizard, "Manual", "2", "Master Off", "No");
        notice();
        assertEquals("2", answerOf(wizard, 1));
        answer(wizard, 1, "3");
        answer(wizard, 3, "Yes");
        notice();
        answer(wizard, 3, "No");
        notice();
        tap(wizard.findViewById(R.id.btn_next));
        DipSWSettingResultHRActivity result = AppTestSupport.next(wizard, DipSWSettingResultHRActivity.class);
        assertEquals("3", set(result, "What is the number of connected branches?"));
    }

    @Test
    public void fourthGenerationKitKeepsTheMasterAndLocksItsPins() {
        // hydro4thBtn is passed after tv_hydro to reach the fourth-generation kit.
        DipSWSettingBeginnerActivity wizard = questions("For High Temperature", R.id.tv_hydro, R.id.hydro4thBtn);
        // Slave on the first card is refused with a notice, and the answer goes back to Master.
        answer(wizard, 0, "Slave");
        assertEquals("When selecting slave mode, it is set to the same function as the master PCB switch.", notice());
        assertEquals("Master", answerOf(wizard, 0));
        answerAll(wizard, "Master", "No", "Yes", "Yes", "No");

        tap(wizard.findViewById(R.id.btn_next));
        DipSWSettingResultActivity result = AppTestSupport.next(wizard, DipSWSettingResultActivity.class);
        // On this kit's result, the first switch block is titled Indoor SW2.
        assertEquals("Indoor SW2", ((TextView) result.findViewById(R.id.sw1_title)).getText().toString());
        // Pin 4 is drawn disabled, and tapping it leaves the thermostat answer at Yes. Pin 3 still
        // responds, and the heating-only answer ends at No.
        assertEquals(R.drawable.dip_sw_disable, look(pin(result, R.id.rclistView, 4)));
        tap(pin(result, R.id.rclistView, 4));
        assertEquals("Yes", set(result, "Is a room thermostat installed?"));
        tap(pin(result, R.id.rclistView, 3));
        assertEquals("No", set(result, "Is the kit used for heating only?"));
    }
}
