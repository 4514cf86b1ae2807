/*
 * Converts a typed number between units of a chosen physical quantity, using three wheel pickers
 * (quantity, source unit, target unit) and two text fields. onCreate builds two parallel lists,
 * mUnitList (unit labels per quantity) and mUnitValue (factor tables per quantity), and initView
 * then wires the wheels and a text watcher. Edits of the source field, and source or target wheel
 * changes outside a quantity change, run onChangeFromUnit. It reads the three wheel positions,
 * multiplies the input by a table factor (or applies formulas for temperature) and writes the
 * formatted result to the disabled target field. Changing the quantity wheel swaps the item arrays
 * of both unit wheels and resets them to their first entry. The unit_string_list resource,
 * mUnitList and mUnitValue must keep the same quantity order, because one wheel position indexes
 * all of them.
 */
package com.lge.cac.partner.unitconversion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.util.ViewUtils;
import com.lge.cac.partner.wheelAdapter.ArrayWheelAdapter;
import com.lge.cac.partner.wheelcontrol.OnWheelChangedListener;
import com.lge.cac.partner.wheelcontrol.WheelView;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * use to provide unit conversion.
 */
public class SalesAppUnitConversionActivity extends SalesAppBaseActivity {

    private static final String TAG = "SalesAppUnitConversionActivity";
    /**
     * Visible row count and cyclic setting given to all three wheels in their posted runnables;
     * the quantity wheel starts with 8 visible rows and switches to this value there.
     */
    private static final int WHEEL_VIEW_VISIBLE_ITEM_DEFAULT = 3;
    private static final boolean WHEEL_VIEW_IS_CYCLIC = true;
    /**
     * Positions of °C, °F and K in mUnitList_20; setTemperature switches on the source and target
     * wheel positions using these values.
     */
    private final int CURRENT_ITEM_TEMP_C = 0;
    private final int CURRENT_ITEM_TEMP_F = 1;
    private final int CURRENT_ITEM_TEMP_K = 2;
    /**
     * True only while the quantity wheel's change handler runs, so onChangeValue skips recomputing
     * then; the runnables posted by changeUnitForm and changeUnitTo run after it has been set back
     * to false.
     */
    boolean isScroller = false;

    protected WheelView mWheelViewUnit;
    protected WheelView mWheelViewFrom;
    protected WheelView mWheelViewTo;
    /**
     * Starting positions for the three wheels, read when the posted runnables build the adapters;
     * in the shown code they keep their default 0.
     */
    private int mCurrentItemUnit;
    private int mCurrentItemFrom;
    private int mCurrentItemTo;
    /**
     * Taken from the KEY_GUEST_MODE intent extra; when true the home menu item is hidden.
     */
    private boolean mIsGuestMode;

    /**
     * Quantity names, listed in the same order as the entries added to mUnitList and mUnitValue.
     */
    private String[] mListUnit = { "길이 단위", "면적 단위", "체적단위", "질량",
                                   "밀도", "힘", "압력", "속도",
                                   "체적유량", "에너지/열량", "일률", "열전도율",
                                   "열전도 계수", "비열", "온도"};

    /**
     * Unit labels per quantity; the order of each array is the row and column order of the
     * matching mUnitValue table, so a wheel position is both a label index and a table index.
     */
    private String[] mUnitList_1 = { "cm", "m", "in", "ft" };
    private String[] mUnitList_2 = { "cm\u00b2", "m\u00b2", "in\u00b2", "ft\u00b2" };
    private String[] mUnitList_3 = { "cm\u00b3", "m\u00b3", "in\u00b3", "ft\u00b3" };
    private String[] mUnitList_5 = { "kg", "t", "lb", "ton", "sh tn" };
    private String[] mUnitList_6 = { "g/cm\u00b3", "kg/m\u00b3", "lb/in\u00b3", "lb/ft\u00b3" };
    private String[] mUnitList_7 = { "N", "dyn", "kgf", "lbf", "pdl" };
    private String[] mUnitList_8 = { "kg/cm\u00b2", "bar", "Pa", "atm", "mH\u2082o", "mHg", "lbf/in\u00b2" };
    private String[] mUnitList_10 = { "m/s", "km/h", "kn", "ft/s", "mile/h" };
    private String[] mUnitList_14 = { "\u2113/s", "\u2113/min", "m\u00b3/s", "m\u00b3/min", "m\u00b3/h", "ft\u00b3/s", "ft\u00b3/min" };
    private String[] mUnitList_15 = { "J", "kgf\u00b7m", "kW\u00b7h", "kcal", "ft\u00b7lbf", "Btu" };
    private String[] mUnitList_16 = {"kW", "kgf\u00b7m/s", "PS", "HP" , "kcal/s", "ft\u00b7lbf/s", "Btu/s", "W", "kcal/h", "Btu/h", "US RT", "RT"};
    private String[] mUnitList_17 = { "kcal/m\u00b7h\u00b7\u2103", "Btu/ft\u00b7h\u00b7\u2109", "W/(m\u00b7k)" };
    private String[] mUnitList_18 = { "kcal/m\u00b2\u00b7h\u00b7\u2103", "Btu/ft\u00b2\u00b7h\u00b7\u2109", "J/m\u00b2\u00b7h\u00b7\u2103", "W/(m\u00b2\u00b7k)" };
    private String[] mUnitList_19 = { "J(kg\u00b7k)", "kcal/(kg\u00b7\u2103)", "Btu/(lb\u00b7\u3002R)" };
    /**
     * Temperature labels; their positions must match CURRENT_ITEM_TEMP_C, _F and _K.
     */
    private String[] mUnitList_20 = { "\u00b0C", "\u00b0F", "K" };

    /**
     * One label array per quantity, indexed by the quantity wheel position; filled in
     * initUnitData.
     */
    private ArrayList<String[]> mUnitList = null;

    /**
     * Factor tables indexed [to][from]: entry [t][f] is how many of unit t make one of unit f, so
     * each square table has "1" on its diagonal. Example: mUnitValue_1[1][0] is 0.01, so 1 cm is
     * 0.01 m.
     */
    private String[][] mUnitValue_1 = null;
    private String[][] mUnitValue_2 = null;
    private String[][] mUnitValue_3 = null;
    private String[][] mUnitValue_5 = null;
    private String[][] mUnitValue_6 = null;
    private String[][] mUnitValue_7 = null;
    private String[][] mUnitValue_8 = null;
    private String[][] mUnitValue_10 = null;
    private String[][] mUnitValue_14 = null;
    private String[][] mUnitValue_15 = null;
    private String[][] mUnitValue_16 = null;
    private String[][] mUnitValue_17 = null;
    private String[][] mUnitValue_18 = null;
    private String[][] mUnitValue_19 = null;
    /**
     * Three rows holding one "0" each; having no "1" entry is what sends conversionUnit down the
     * temperature formula path.
     */
    private String[][] mUnitValue_20 = null;

    /**
     * One factor table per quantity, parallel to mUnitList.
     */
    private ArrayList<String[][]> mUnitValue = null;

    private int mWheelViewVisibleItem = WHEEL_VIEW_VISIBLE_ITEM_DEFAULT;
    private boolean mWheelViewIsCyclic = WHEEL_VIEW_IS_CYCLIC;
    /**
     * Shared scratch value: each posted runnable in initView sets it just before passing it to its
     * adapter as the highlighted index.
     */
    private int mWheelViewAdapterSelectItem = 0;
    /**
     * Kept so the wheel listeners can move the highlight and a quantity change can swap unit
     * arrays; null until the posted runnables in initView have run.
     */
    private WheelDataArrayAdapter mWheelDataArrayAdapterUnit = null;
    private WheelDataArrayAdapter mWheelDataArrayAdapterFrom = null, mWheelDataArrayAdapterTo = null;

    private EditText mEditText_From = null, mEditText_To = null;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_app_unit_conversion_activity);

        final Intent intent = getIntent();
        // A missing extra means normal, non-guest mode.
        mIsGuestMode = intent.getBooleanExtra("KEY_GUEST_MODE", false);
        setActionBar();
        // initUnitData runs before initView so mUnitList and mUnitValue exist when the wheel
        // runnables and the text watcher use them.
        initUnitData();
        initView();

        // 키보드를 표시한 상태로 시작
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Reports a "Unit Conversion" event through the base class helper.
        logEventFireBase("Unit Conversion", "");
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        // Colors are applied to the toolbar before it becomes the support action bar.
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);   //actionbar사용을 위해
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.home_unit_conversion_2));
        }
    }

    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    //Toolbar에 메뉴를 사용하기 위해 필요
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // Inflation has to come first, because Menu.findItem returns null for an item that is not
        // in the menu.
        menu.findItem(R.id.menu_home).setVisible(!mIsGuestMode);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds mUnitList and mUnitValue in matching quantity order. The add order here is what
     * quantity wheel positions refer to, and temperature must stay last because conversionUnit
     * recognises it as the final index.
     */
    private void initUnitData() {

        // String
        mUnitList = new ArrayList<String[]>();
        mUnitList.add(mUnitList_1);
        mUnitList.add(mUnitList_2);
        mUnitList.add(mUnitList_3);
        mUnitList.add(mUnitList_5);
        mUnitList.add(mUnitList_6);
        mUnitList.add(mUnitList_7);
        mUnitList.add(mUnitList_8);
        mUnitList.add(mUnitList_10);
        mUnitList.add(mUnitList_14);
        mUnitList.add(mUnitList_15);
        mUnitList.add(mUnitList_16);
        mUnitList.add(mUnitList_17);
        mUnitList.add(mUnitList_18);
        mUnitList.add(mUnitList_19);
        mUnitList.add(mUnitList_20);

        // Value
        mUnitValue = new ArrayList<String[][]>();

        // Array.newInstance with two lengths makes a rows × columns String table, and that shape
        // decides how much insertValue copies; most tables are square, with one row and one column
        // per unit label.
        mUnitValue_1 = (String[][])Array.newInstance(String.class, 4, 4); //length 단위
        mUnitValue_2 = (String[][])Array.newInstance(String.class, 4, 4); //면적 단위
        mUnitValue_3 = (String[][])Array.newInstance(String.class, 4, 4); //체적 단위
        mUnitValue_5 = (String[][])Array.newInstance(String.class, 5, 5); //질량
        mUnitValue_6 = (String[][])Array.newInstance(String.class, 4, 4); //밀도
        mUnitValue_7 = (String[][])Array.newInstance(String.class, 5, 5); //힘
        mUnitValue_8 = (String[][])Array.newInstance(String.class, 7, 7); //압력
        mUnitValue_10 = (String[][])Array.newInstance(String.class, 5, 5); //속도
        mUnitValue_14 = (String[][])Array.newInstance(String.class, 7, 7); //체적유량
        mUnitValue_15 = (String[][])Array.newInstance(String.class, 6, 6); //에너지/열량
        mUnitValue_16 = (String[][])Array.newInstance(String.class, 12, 12); //일률
        mUnitValue_17 = (String[][])Array.newInstance(String.class, 3, 3); //열전도율
        mUnitValue_18 = (String[][])Array.newInstance(String.class, 4, 4); //열전도 계수
        // Specific heat has three labels but only two columns. From position 2 the "1" sits in
        // column 1, so converting to position 0 gives input × 4186.05.
        mUnitValue_19 = (String[][])Array.newInstance(String.class, 3, 2); //비열
        // One column per row, filled with "0" below, so no row of this table contains "1".
        mUnitValue_20 = (String[][])Array.newInstance(String.class, 3, 1); //온도

        // Row is the target unit and column the source unit; row 2 (in), column 0 (cm) is 0.3937,
        // so 10 cm gives 3.937 in.
        insertValue(mUnitValue_1,
                new String[]{"1", "100", "2.540", "30.48"},
                new String[]{"0.01", "1", "0.0254", "0.3048"},
                new String[]{"0.3937", "39.37", "1", "12"},
                new String[]{"0.03281", "3.281", "0.08333", "1"});

        insertValue(mUnitValue_2,
                new String[]{"1", "10000", "6.452", "929.0"},
                new String[]{"0.0001", "1", "0.000645", "0.09290"},
                new String[]{"0.155", "1550", "1", "144"},
                new String[]{"0.001076", "10.76", "0.006944", "1"});

        insertValue(mUnitValue_3,
                new String[]{"1", "1000000", "16.39", "28320"},
                new String[]{"0.000001", "1", "0.00001639", "0.02832"},
                new String[]{"0.06102", "61020", "1", "1728"},
                new String[]{"0.00003531", "35.31", "0.0005787", "1"});

        insertValue(mUnitValue_5,
                new String[]{"1", "1000", "0.45359", "1016.05", "907.185"},
                new String[]{"0.001", "1", "0.00045359", "1.01605", "0.907185"},
                new String[]{"2.20462", "2204.62", "1", "2240", "2000"},
                new String[]{"0.0009842", "0.9842", "0.0004464", "1", "0.89286"},
                new String[]{"0.0011023", "1.1023", "0.0005", "1.12", "1"});

        insertValue(mUnitValue_6,
                new String[]{"1", "0.001", "27.68", "0.01602"},
                new String[]{"1000", "1", "27680", "16.02"},
                new String[]{"0.03613", "0.00003613", "1", "0.0005787"},
                new String[]{"62.43", "0.06243", "1728", "1"});

        insertValue(mUnitValue_7,
                new String[]{"1", "0.00001", "9.80665", "4.44822", "0.138255"},
                new String[]{"100000", "1", "980665", "444822", "13825.5"},
                new String[]{"0.101972", "0.00000101972", "1", "0.4536", "0.01410"},
                new String[]{"0.2248", "0.000002248", "2.205", "1", "0.03108"},
                new String[]{"7.233", "0.00007233", "70.93", "32.17", "1"});

        insertValue(mUnitValue_8,
                new String[]{"1", "1.0197", "0.000010197", "1.0332", "0.10000", "1.3595", "0.07031"},
                new String[]{"0.980665", "1", "0.00001", "1.01325", "0.09806", "1.3332", "0.06895"},
                new String[]{"98066.5", "100000", "1", "101325", "9806.65", "133320", "6895"},
                new String[]{"0.9678", "0.9869", "0.000009869", "1", "0.09678", "1.3158", "0.06805"},
                new String[]{"10.000", "10.197", "0.00010197", "10.33", "1", "13.60", "0.7031"},
                new String[]{"0.7356", "0.7501", "0.000007501", "0.760", "0.07355", "1", "0.05171"},
                new String[]{"14.22", "14.50", "0.000145", "14.70", "1.422", "19.34", "1"});

        insertValue(mUnitValue_10,
                new String[]{"1", "0.2778", "0.5144", "0.3048", "0.4470"},
                new String[]{"3.6", "1", "1.852", "1.097", "1.609"},
                new String[]{"1.944", "0.5400", "1", "0.5925", "0.8690"},
                new String[]{"3.281", "0.9113", "1.688", "1", "1.467"},
                new String[]{"2.237", "0.6214", "1.151", "0.6818", "1"});

        insertValue(mUnitValue_14,
                new String[]{"1", "0.01666", "1000", "16.6666",	"0.2778", "28.32", "0.471929626"},
                new String[]{"60", "1", "60000", "1000", "16.6666", "1698.33", "28.31577755"},
                new String[]{"0.001", "0.0000166666", "1", "0.0166666", "0.000277777", "0.02832", "0.00047193"},
                new String[]{"0.06", "0.001", "60", "1", "0.0166666", "1.69833", "0.028315778"},
                new String[]{"3.6", "0.06", "3600", "60", "1", "101.9", "1.698946653"},
                new String[]{"0.03532", "0.00059", "35.31", "0.5885", "0.00981", "1", "0.016665959"},
                new String[]{"2.11896", "0.035316", "2118.96",	"35.316", "0.5886", "60.00254853", "1"});

        insertValue(mUnitValue_15,
                new String[]{"1", "9.807", "3600000", "4186.8", "1.356", "1055"},
                new String[]{"0.10197", "1", "367100", "426.9", "0.1383", "107.6"},
                new String[]{"0.0000002778",  "0.000002724", "1", "0.001163",	"0.0000003766",  "0.000293"},
                new String[]{"0.0002389", "0.002343", "860.0", "1", "0.0003239", "0.2520"},
                new String[]{"0.7376", "7.233", "2655000", "3087", "1", "778.0"},
                new String[]{"0.000948", "0.009297", "3413", "3.968", "0.001285", "1"});

        insertValue(mUnitValue_16,
                new String[]{"1", "0.009807", "0.7355", "0.746", "4.186", "0.001356", "1.055",	"0.001", "0.00116", "0.00029", "3.5168", "3.8610"},
                new String[]{"101.97", "1", "75", "76.07", "426.9", "0.1383", "107.6", "0.10197", "0.1186", "0.0298", "358.62", "393.71"},
                new String[]{"1.3596", "0.01333", "1", "1.0143", "5.691", "0.001843", "1.434", "0.00135", "0.00158", "0.00039", "4.7815", "5.2494"},
                new String[]{"1.3405", "0.01315", "0.9859", "1", "5.611", "0.001817", "1.414", "0.00134", "0.00155", "0.00039", "4.7161", "5.1776"},
                new String[]{"0.2389", "0.002343", "0.1757", "0.1782", "1", "0.0003239", "0.2520", "0.00024", "0.00027", "0.00007", "0.8394", "0.9221"},
                new String[]{"737.6", "7.233", "542.5", "550.2", "3087", "1", "778.0", "0.7375", "0.8577", "0.2161", "2593.89", "2847.73"},
                new String[]{"0.9480", "0.009297", "0.6973", "0.7072", "3.968", "0.001285", "1", "0.000948", "0.0011", "0.00027", "3.333", "3.66"},
                new String[]{"1000", "9.8066", "735.50", "745.70", "4186.79", "1.3558", "1055.052", "1", "1.1630", "0.2930", "3516.85", "3861"},
                new String[]{"859.8", "8.4321", "632.41", "641.19", "3599.99", "1.16579", "907.182", "0.8598", "1", "0.2519", "3023.94", "3319.86"},
                new String[]{"3412.14", "33.46", "2509.63", "2544.43", "14286", "4.6262", "3600", "3.4121", "3.9683", "1", "12000", "13174.28"},
                new String[]{"0.2843", "0.0028", "0.2091", "0.2120", "1.1904", "0.00038", "0.3", "0.00028", "0.00033", "0.00008", "1", "1.098"},
                new String[]{"0.259", "0.00253", "0.1905", "0.1931", "1.084", "0.00035", "0.273", "0.00026", "0.00030", "0.00007", "0.9108", "1"});

        insertValue(mUnitValue_17,
                new String[]{"1", "1.488", "0.8600"},
                new String[]{"0.6720", "1", "0.5779"},
                new String[]{"1.163", "1.731", "1"});

        insertValue(mUnitValue_18,
                new String[]{"1", "4.882", "0.0002389", "0.8598"},
                new String[]{"0.2048", "1", "0.00004893", "0.1761"},
                new String[]{"4187", "20440", "1", "3599"},
                new String[]{"1.163", "5.678", "0.0002778", "1"});

        insertValue(mUnitValue_19,
                new String[]{"1", "4186.05"},
                new String[]{"0.000238889", "1"},
                new String[]{"0.000238889", "1"});

        insertValue(mUnitValue_20,
                new String[]{"0"},
                new String[]{"0"},
                new String[]{"0"});

        // Same order as the mUnitList adds above; a mismatch would pair one quantity's labels with
        // another quantity's table.
        mUnitValue.add(mUnitValue_1);
        mUnitValue.add(mUnitValue_2);
        mUnitValue.add(mUnitValue_3);
        mUnitValue.add(mUnitValue_5);
        mUnitValue.add(mUnitValue_6);
        mUnitValue.add(mUnitValue_7);
        mUnitValue.add(mUnitValue_8);
        mUnitValue.add(mUnitValue_10);
        mUnitValue.add(mUnitValue_14);
        mUnitValue.add(mUnitValue_15);
        mUnitValue.add(mUnitValue_16);
        mUnitValue.add(mUnitValue_17);
        mUnitValue.add(mUnitValue_18);
        mUnitValue.add(mUnitValue_19);
        mUnitValue.add(mUnitValue_20);
    }

    /**
     * Copies arrUnit into unitValue cell by cell, bounded by unitValue's own shape: extra rows or
     * columns in arrUnit are ignored, and too few throw ArrayIndexOutOfBoundsException.
     */
    private void insertValue(String[][] unitValue, String[]...arrUnit) {

        for(int row = 0; row < unitValue.length; row++){
            for (int column = 0; column < unitValue[row].length; column++) {
                unitValue[row][column] = arrUnit[row][column];
            }
        }
    }

    /**
     * Wires the touch-to-hide-keypad handler, the three wheels and the source field's watcher.
     * Each wheel's adapter and change listener are set up in a runnable posted to that wheel, so
     * they run later on the UI thread rather than inside onCreate; until then the adapter fields
     * are null.
     */
    private void initView() {

        ((RelativeLayout) findViewById(R.id.root_layout)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch continue to the layout's normal handling after
                // the keypad is hidden.
                setVirtualKeypadHide();
                return false;
            }
        });

        // Highlight drawable given to the quantity wheel during its initial setup, before the
        // posted runnable turns the custom drawable flag off.
        Drawable drawable = getApplicationContext().getResources().getDrawable(R.drawable.bg_temperature_setting_select_sel);

        mWheelViewUnit = (WheelView) findViewById(R.id.WheelView_unit);
        mWheelViewUnit.setWheelType(1);
        mWheelViewUnit.setVisibleItems(8);
        mWheelViewUnit.setCyclic(true);
        mWheelViewUnit.setCenterDrawable(drawable);
        mWheelViewUnit.setCustomDrawable(true);

        mWheelViewUnit.post(new Runnable() {
            @Override
            public void run() {
                // Replaces the initial 8 visible rows with the shared default of 3.
                mWheelViewUnit.setVisibleItems(mWheelViewVisibleItem);
                mWheelViewUnit.setCyclic(mWheelViewIsCyclic);
                mWheelViewUnit.setCustomDrawable(false);
                mWheelViewAdapterSelectItem = mCurrentItemUnit;

                // Labels come from the unit_string_list resource; its order must match mUnitList
                // and mUnitValue, since the selected position indexes both.
                mWheelDataArrayAdapterUnit = new WheelDataArrayAdapter(getContextThis(), getResources().getStringArray(R.array.unit_string_list), mWheelViewAdapterSelectItem, R.layout.sales_app_wheel_view_item, R.id.tvTitleTimeItem);
                mWheelViewUnit.setViewAdapter(mWheelDataArrayAdapterUnit);
                mWheelViewUnit.setCurrentItem(mCurrentItemUnit);
                mWheelViewUnit.addChangingListener(mOnWheelUnitChangedListener);
            }
        });

        mWheelViewFrom = (WheelView) findViewById(R.id.WheelView_from);
            mWheelViewFrom.setWheelType(1);

            mWheelViewFrom.post(new Runnable() {
                @Override
                public void run() {
                    mWheelViewFrom.setVisibleItems(mWheelViewVisibleItem);
                    mWheelViewFrom.setCyclic(mWheelViewIsCyclic);
                    mWheelViewFrom.setCustomDrawable(false);
                    mWheelViewAdapterSelectItem = mCurrentItemFrom;

                    // The source wheel starts with the label array of the quantity at
                    // mCurrentItemUnit.
                    mWheelDataArrayAdapterFrom = new WheelDataArrayAdapter(getContextThis(), mUnitList.get(mCurrentItemUnit), mWheelViewAdapterSelectItem, R.layout.sales_app_wheel_view_item, R.id.tvTitleTimeItem);
                    mWheelViewFrom.setViewAdapter(mWheelDataArrayAdapterFrom);
                    mWheelViewFrom.setCurrentItem(mCurrentItemFrom);
                    mWheelViewFrom.addChangingListener(mOnWheelFromChangedListener);
                }
            });

        mWheelViewTo = (WheelView) findViewById(R.id.WheelView_to);

            mWheelViewTo.setWheelType(1);

            mWheelViewTo.post(new Runnable() {
                @Override
                public void run() {
                mWheelViewTo.setVisibleItems(mWheelViewVisibleItem);
                mWheelViewTo.setCyclic(mWheelViewIsCyclic);
                mWheelViewTo.setCustomDrawable(false);
                mWheelViewAdapterSelectItem = mCurrentItemTo;

                mWheelDataArrayAdapterTo = new WheelDataArrayAdapter(getContextThis(), mUnitList.get(mCurrentItemUnit), mWheelViewAdapterSelectItem, R.layout.sales_app_wheel_view_item, R.id.tvTitleTimeItem);
                mWheelViewTo.setViewAdapter(mWheelDataArrayAdapterTo);
                mWheelViewTo.setCurrentItem(mCurrentItemTo);
                mWheelViewTo.addChangingListener(mOnWheelToChangedListener);
                }
            });

        mEditText_From = (EditText) findViewById(R.id.EditText_From);
        mEditText_To = (EditText) findViewById(R.id.EditText_to);
        // The target field only displays results; code writes every conversion into it.
        mEditText_To.setEnabled(false);

        // Number keyboard that allows a sign and a decimal separator.
        mEditText_From.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL
                |InputType.TYPE_CLASS_NUMBER);
        mEditText_From.addTextChangedListener(new TextWatcher() {
            @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            @Override
                public void afterTextChanged(Editable s) {
                    String strInput = s.toString();
                    // A leading "-" followed by a point ('.' or ',') is cut back to "-" with the
                    // cursor at the end. That setText fires this watcher again with "-", which is
                    // then converted as 0.
                    if(strInput.length() > 1 && strInput.replace(',', '.').equals("-.")){
                        mEditText_From.setText("-");
                        mEditText_From.setSelection(mEditText_From.length());
                    }else {
                        // Any other text, including empty, is converted or clears the target in
                        // onChangeFromUnit.
                        onChangeFromUnit();
                }
            }
        });
    }

    /**
     * Clears the target when the source field is empty or reads "null" in any letter case;
     * otherwise writes the converted text.
     */
    private void onChangeFromUnit() {
        String strInput = mEditText_From.getText().toString();

        if(strInput == null || strInput.length() <= 0 || strInput.equalsIgnoreCase("null")){
            mEditText_To.setText("");
        }else {
            String strOutput = conversionUnit(strInput);
            mEditText_To.setText(strOutput);
        }

    }
    /**
     * Finds the column in the source row that holds exactly "1", which is the source unit's own
     * column, then multiplies the input by the factor at [target row][that column]. Example:
     * length from ft (row 3, "1" at column 3) to cm (row 0) gives 2 × 30.48 = 60.96, shown as
     * "60.960000". If no row yields a "1", the last quantity goes to setTemperature and any other
     * gives "0.0".
     */
    private String conversionUnit(String strInput) {
        String strOutput = "";
        // Positions are read from the wheels themselves, not from the mCurrentItem fields.
        int itemUnit = mWheelViewUnit.getCurrentItem();
        int itemPositionFrom = mWheelViewFrom.getCurrentItem();
        int itemPositionTo = mWheelViewTo.getCurrentItem();
        String[][] unitValue = mUnitValue.get(itemUnit);
        int itemConvertIndex = -1;
        // the column holding "1" in the "from" row is the base unit of that row
        for( int row = 0; row < unitValue.length; row++ ){

            if(row == itemPositionFrom){

                for( int col = 0; col < unitValue[row].length; col++ ){
                    String strUnitValue = unitValue[row][col];
                    // Only the exact text "1" matches, and the first match in the row wins.
                    if( strUnitValue != null && strUnitValue.length() > 0 && strUnitValue.equals("1")){
                        itemConvertIndex = col;
                        break;
                    }
                }
            }
        }

        if(itemConvertIndex != -1){
            // Both indices are checked against the table's row count; if the check fails, the
            // target shows the source text unchanged, or nothing when that text is empty or
            // "null".
            if( unitValue.length > itemPositionTo && unitValue.length > itemConvertIndex){
                String strNOutput = unitValue[itemPositionTo][itemConvertIndex];

                Log.d(TAG, "parseDouble strInput : " + strInput);

                // Both strings go through getInputDoubleParse, so a comma decimal separator works.
                // Example: 5 m³/min (row 3) to l/s (position 0) uses [0][3] = 16.6666, giving
                // 83.333 and "83.333000".
                double dvalue= getInputDoubleParse(strInput) * getInputDoubleParse(strNOutput);
                strOutput = setDecimalPointFormat(dvalue);
            }else{

                String NotStr = mEditText_From.getText().toString();
                if(NotStr == null || NotStr.length() <= 0 || NotStr.equalsIgnoreCase("null")){
                    strOutput = "";
                }else{
                    strOutput = NotStr;
                }
            }
        }else{
            // Temperature is recognised as the last mUnitValue entry; its table has no "1", so
            // only this branch reaches the formulas.
            if( itemUnit == mUnitValue.size()-1 ){
                strOutput = setTemperature(strInput, itemPositionFrom, itemPositionTo);
            }else{
                // Any other row without a "1" gives the fixed text "0.0".
                strOutput = "0.0";
            }
        }
        return strOutput;
    }

    /**
     * Turns user or table text into a double. ',' becomes '.', and a lone "." or "-" is treated as
     * 0. Anything else goes to Double.parseDouble, whose NumberFormatException on unparsable text
     * is not caught here.
     */
    private double getInputDoubleParse(String strInput) {
        double dvalue=0;
        strInput = strInput.replace(',', '.');

        if(strInput.length() == 1 && (strInput.startsWith(".") || strInput.startsWith("-"))){
            dvalue= 0;
        }else{
            dvalue= Double.parseDouble(strInput);
        }
        return dvalue;
    }

    /**
     * Converts between °C, °F and K by formula instead of a factor table, switching on the
     * CURRENT_ITEM_TEMP_* positions; F and K convert through Celsius. Equal source and target
     * positions return the parsed input unchanged. Examples: 100 °C to °F is 100 × 1.8 + 32 = 212,
     * shown as "212.0"; 0 K to °F is (0 − 273.15) × 1.8 + 32 = -459.67, shown as "-459.670000".
     */
    private String setTemperature(String strInput, int itemPositionFrom, int itemPositionTo) {
    /*
    　　　섭씨온도--->화씨온도：F=c*1.8+32
     　　화씨온도--->섭씨온도：C=(f-32)/1.8
    */
        double dvalue1, dValue2;

        dvalue1 = getInputDoubleParse(strInput);
        dValue2 = getInputDoubleParse(strInput);

        switch (itemPositionFrom) {
            case CURRENT_ITEM_TEMP_C:
                switch (itemPositionTo) {
                    case CURRENT_ITEM_TEMP_F:
                        dValue2 = dvalue1 * 1.8 + 32.0;
                        break;

                    case CURRENT_ITEM_TEMP_K:
                        dValue2 = dvalue1 + 273.15;
                        break;
                }
                break;

            case CURRENT_ITEM_TEMP_F:
                switch (itemPositionTo) {
                    case CURRENT_ITEM_TEMP_C:
                        dValue2 = (dvalue1 - 32.0) / 1.8;
                        break;

                    case CURRENT_ITEM_TEMP_K:
                        dvalue1 = (dvalue1 - 32.0) / 1.8;
                        dValue2 = dvalue1 + 273.15;
                        break;
                }
                break;

            case CURRENT_ITEM_TEMP_K:
                switch (itemPositionTo) {
                    case CURRENT_ITEM_TEMP_C:
                        dValue2 = dvalue1 - 273.15;
                        break;

                    case CURRENT_ITEM_TEMP_F:
                        dvalue1 = dvalue1 - 273.15;
                        dValue2 = dvalue1 * 1.8 + 32.0;
                        break;
                }
                break;
        }

        return setDecimalPointFormat(dValue2);
    }

    /**
     * Whole numbers use Double.toString, e.g. 212.0 gives "212.0", and from 10^7 upward that gives
     * scientific form such as "1.0E7". Values with a fractional part, including negatives like
     * -2.5 (remainder -0.5), use six decimals, e.g. "-2.500000". String.format follows the default
     * locale, so its decimal separator may be a comma.
     */
    private String setDecimalPointFormat(double dvalue) {

        String stroutput = null;

        double dValue2=dvalue % 1.0;

        if(dValue2 == 0.0){
            stroutput = Double.toString(dvalue);
        }else{
            stroutput = String.format("%.6f", dvalue);
        }
        return stroutput;
    }

    /**
     * Wheel adapter that draws the row at mCurrentValue in the primary text color with a white
     * shadow and every other row in faint black, all at 15dp. wheelItemChange swaps the item array
     * when the quantity changes and setCurrentValue moves the highlight; each then calls
     * notifyDataChangedEvent.
     */
    private class WheelDataArrayAdapter extends ArrayWheelAdapter<String> {
        /**
         * Index of the highlighted row.
         */
        int mCurrentValue;
        /**
         * Index of the row being built, set in getItem.
         */
        int mCurrentItem;

        public WheelDataArrayAdapter(Context context, String[] items, int currentValue, int layoutRes, int textResId) {
            super(context, items);
            mCurrentValue = currentValue;
            setItemResource(layoutRes);
            setItemTextResource(textResId);
        }

        public void wheelItemChange(String[] items) {
            // setChnageItem is the superclass method that replaces the item array; the notify call
            // then reports the change.
            super.setChnageItem(items);
            notifyDataChangedEvent();
        }

        @Override
        protected void configureResourceTextView(TextView tv) {
            super.configureResourceTextView(tv);
            // The font is applied to every row before the highlight choice is made.
            ViewUtils.setFont(getContextThis(), tv, true);
            if (mCurrentItem == mCurrentValue) {
                tv.setTextColor(getContextThis().getResources().getColor(R.color.material_light_primary_text_color));
                tv.setShadowLayer(0, 2, 2, 0xFFFFFFFF);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            } else {
                // Alpha 33 of 255 over black gives the faint look of rows that are not selected.
                tv.setTextColor(Color.argb(33, 0, 0, 0));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Recorded before delegating, so configureResourceTextView, when reached during this
            // call, compares the row being built with mCurrentValue.
            mCurrentItem = index;
            return super.getItem(index, convertView, parent);
        }

        public void setCurrentValue(int currentValue) {
            // Called from the wheel listeners with the wheel's new current item.
            mCurrentValue = currentValue;
            notifyDataChangedEvent();
        }
    }

    /**
     * Quantity wheel handler: disables both unit wheels while the highlight moves, then posts the
     * swaps of both unit wheels' arrays. It does not run a conversion itself.
     */
    private OnWheelChangedListener mOnWheelUnitChangedListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            Log.e(TAG, "SalesAppUnitConversionActivity mOnWheelUnitChangedListener" + " int oldValue = " + oldValue + " newValue = " + newValue);
            isScroller = true;
            mWheelViewFrom.setEnabled(false);
            mWheelViewTo.setEnabled(false);
            onChangedResultUnit(wheel, oldValue, newValue);
            mWheelViewFrom.setEnabled(true);
            mWheelViewTo.setEnabled(true);

            // Both run later via post and reset the unit wheels to position 0 without animation.
            changeUnitForm();
            changeUnitTo();
            isScroller = false;
        }
    };

    /**
     * Source wheel handler: moves the highlight, then recomputes the target unless a quantity
     * change is in progress.
     */
    private OnWheelChangedListener mOnWheelFromChangedListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            Log.e(TAG, "SalesAppUnitConversionActivity mOnWheelFromChangedListener" + " int oldValue = " + oldValue + " newValue = " + newValue);
            mWheelViewUnit.setEnabled(false);
            mWheelViewTo.setEnabled(false);
            onChangedResultFrom(wheel, oldValue, newValue);
            onChangeValue();
            mWheelViewUnit.setEnabled(true);
            mWheelViewTo.setEnabled(true);
        }
    };

    /**
     * Target wheel handler, mirroring the source one with the other two wheels disabled.
     */
    private OnWheelChangedListener mOnWheelToChangedListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            Log.e(TAG, "SalesAppUnitConversionActivity mOnWheelToChangedListener" + " int oldValue = " + oldValue + " newValue = " + newValue);
            mWheelViewFrom.setEnabled(false);
            mWheelViewUnit.setEnabled(false);
            onChangedResultTo(wheel, oldValue, newValue);
            onChangeValue();
            mWheelViewFrom.setEnabled(true);
            mWheelViewUnit.setEnabled(true);
        }
    };

    /**
     * Posted so it runs after the quantity wheel's handler returns: it loads the new quantity's
     * labels into the source wheel and selects the first unit. The quantity wheel's current item
     * is read when the runnable runs, not when it is posted.
     */
    private void changeUnitForm() {

        mWheelViewFrom.post(new Runnable() {
            @Override
            public void run() {
                mWheelDataArrayAdapterFrom.wheelItemChange(mUnitList.get(mWheelViewUnit.getCurrentItem()));
                mWheelViewFrom.setCurrentItem(0,false);
            }
        });
    }

    /**
     * Same as changeUnitForm, for the target wheel.
     */
    private void changeUnitTo() {

        mWheelViewTo.post(new Runnable() {
            @Override
            public void run() {
                mWheelDataArrayAdapterTo.wheelItemChange(mUnitList.get(mWheelViewUnit.getCurrentItem()));
                mWheelViewTo.setCurrentItem(0,false);
            }
        });
    }

    /**
     * Skips recomputation while isScroller is true.
     */
    private void onChangeValue() {
        if(!isScroller){
            onChangeFromUnit();
        }
    }

    /**
     * The highlight follows the wheel's current item as read at call time.
     */
    private void onChangedResultUnit(WheelView wheel, int oldValue, int newValue) {
        updateWheelViewUnit(wheel);
    }

    private void onChangedResultFrom(WheelView wheel, int oldValue, int newValue) {
        updateWheelViewFrom(wheel);
    }

    private void onChangedResultTo(WheelView wheel, int oldValue, int newValue) {
        updateWheelViewTo(wheel);
    }

    private void updateWheelViewUnit(WheelView wheel) {
        mWheelDataArrayAdapterUnit.setCurrentValue(wheel.getCurrentItem());
    }

    private void updateWheelViewFrom(WheelView wheel) {
        mWheelDataArrayAdapterFrom.setCurrentValue(wheel.getCurrentItem());
    }

    private void updateWheelViewTo(WheelView wheel) {
        mWheelDataArrayAdapterTo.setCurrentValue(wheel.getCurrentItem());
    }

    /**
     * Returns the activity, for use as a Context inside anonymous and inner classes, where this
     * refers to those classes.
     */
    private Context getContextThis() {
        return this;
    }
}
