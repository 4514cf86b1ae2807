/*
 * Drives a capacity lookup screen in which the user picks, in order, a mode, an outdoor unit type,
 * a product type, a model (plus an indoor model for the two Multi types) and then indoor and
 * outdoor design temperatures for cooling, heating or both. Each pick is made in an
 * EspPickerDialog. Its callback stores the choice in a selection field, clears every later stage
 * through reset(depth) and starts a worker thread that asks SalesAppDBManager for the next stage's
 * options while a non-cancelable progress dialog blocks input. Once both temperatures of one side
 * and a model are set, two queries run: one at the chosen temperatures and one at fixed reference
 * temperatures. Their total, power and, for single wall types, sensible values are written to text
 * views and drawn as paired bars.
 */
package com.lge.cac.partner.esp.performance;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.esp.EspPickerDialog;
import com.lge.cac.partner.esp.fanspeed.FanSpeedAdapter;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;

/**
 * A single onClick implementation serves all nine selector TextViews; each one opens a picker
 * whose result is routed back through showDialog.
 */
public class PerformanceActivity extends SalesAppBaseActivity implements View.OnClickListener {

    private static final String TAG = "PerformanceActivity";
    private static final String TITLE = "Capacity Calculator";

    /**
     * Title and message of the alert that productFunction shows when "Max Both" is combined with a
     * product listed in MAX_NO_COOLING_ARRAY.
     */
    private static final String DIALOG_TITLE = "Notification";
    private static final String DIALOG_MESSAGE = "The selected model does not have Max Cooling mode data, " +
            "so only Max Heating mode can be checked.";
    /**
     * getMaxSingleNoCoolingProduct compares the selected product type against these entries with
     * exact, case-sensitive String.equals.
     */
    private static final String[] MAX_NO_COOLING_ARRAY = {"Low Wall Console", "Mega 115V", "Mega 208/230V",
                                                            "Standard Efficiency", "Mid Static"};

    /* Recycler View */
    private RecyclerView mModeList, mType1List, mType2List, mModelList, mIduModelList;
    private RecyclerView mIndoorAirTempList, mOutdoorAirTempList;
    private RecyclerView mIndoorAirTempListHeating, mOutdoorAirTempListHeating;

    private FanSpeedAdapter mModeAdapter, mType1Adapter, mType2Adapter, mModelAdapter, mIduModelAdapter;
    private FanSpeedAdapter mIndoorAirTempAdapter, mOutdoorAirTempAdapter;
    private FanSpeedAdapter mIndoorAirTempAdapterHeating, mOutdoorAirTempAdapterHeating;

    /**
     * These option lists are replaced wholesale by worker threads rather than edited in place.
     * onClick copies whichever list object is current into an array at the moment a selector is
     * tapped.
     */
    private ArrayList<String> mModeDataList, mType1DataList, mType2DataList, mType3DataList, mModelDataList, mIduModelDataList;
    /**
     * mEmptyDataList holds a single "-" entry, and the two air temperature lists start with the
     * same entry.
     */
    private ArrayList<String> mIndoorAirTempDataList, mOutdoorAirTempDataList, mEmptyDataList;
    /**
     * Temperature option lists for the four design-condition pickers. They start empty and are
     * only assigned in modelFunction's worker thread, so their pickers offer nothing until a model
     * has been chosen.
     */
    private ArrayList<String> mCoolingIndDataList, mCoolingOutdDataList, mHeatingIndDataList, mHeatingOutdDataList;

    /* Cooling design condition */
    private LinearLayout mCoolingDesignLayout;

    /**
     * Cooling result and standard values as text; the matching bars are sized by setGraph.
     */
    private TextView mTvTCStandard, tvTotalResult, mTvPIStandard, tvPowerResult;
    /**
     * Plain LinearLayouts used as bars. Only their layout width and height change, through
     * setGraph.
     */
    private LinearLayout mGraphTCStandard, mGraphTCResult, mGraphPIStandard, mGraphPIResult;

    /**
     * Sensible heat row. It is shown only for the single wall types in a mode that includes
     * cooling, and its bars are sized by setGraph2.
     */
    private LinearLayout mCoolingSensibleLayout;
    private TextView mTvSHCStandard, mTvSHCResult;
    private LinearLayout mGraphSHCStandard, mGraphSHCResult;

    /* Heating design condition */
    private LinearLayout mHeatingDesignLayout;

    /**
     * Heating counterparts of the cooling result and standard views, filled only by the heating
     * branches of airTempFuntion.
     */
    private TextView mTvTCStandardHeating, mTvTotalResultHeating, mTvPIStandardHeating, mTvPowerResultHeating;
    private LinearLayout mGraphTCStandardHeating, mGraphTCResultHeating, mGraphPIStandardHeating, mGraphPIResultHeating;

    /* Cooling result */
    private LinearLayout mResultLayoutCooling;

    /* Heating result */
    private LinearLayout mResultLayoutHeating;

    /* Click textView */
    private TextView mTvMode, mTvType1, mTvType2, mTvModel, mTvIduModel;
    private TextView mTvIndoorAirTemp, mTvOutdoorAirTemp;
    private TextView mTvIndoorAirTempHeating, mTvOutdoorAirTempHeating;
    /**
     * Set by the picker callback in showDialog just before the matching handler runs. Each handler
     * writes the chosen text and background into it, so the handlers depend on being reached
     * through that callback.
     */
    private TextView clickTextView;

    /**
     * Label switched by setModelLayout between "ODU Model" for Multi types and "Model" for the
     * others.
     */
    private TextView oduModelTitle;

    /**
     * Container of the indoor model selector. setModelLayout makes it visible only for "Multi F"
     * and "Multi F MAX".
     */
    private LinearLayout mIduModelLayout;

    private Context mContext;

    /**
     * Opened once in onCreate and then queried from the background threads started by each stage
     * handler.
     */
    private SalesAppDBManager mDBManager;

    /**
     * Loading dialog built in onCreate. It is shown before each background query, and
     * dismissProgressDialog is the only code that closes it.
     */
    private Dialog progressDialog;

    /* Selected variable */
    private String mMode = "", mType1 = "", mType2 = "", mModel = "", mIduModel = "";
    /**
     * Chosen design temperatures. airTempFuntion treats "", "-" and null as not chosen and skips
     * the result query in those cases.
     */
    private String mIndoorC = "", mOutdoorC = "", mIndoorH = "", mOutdoorH = "";

    /**
     * Becomes true only when the user taps OK on the no-cooling notice in productFunction. While
     * true in "Max Both", modelFunction loads only the Max Heating temperature lists.
     */
    private boolean nonCooling = false;
    /**
     * True for both Multi types. It selects the query variants that take an indoor model and turns
     * on the divider flag of the indoor model picker.
     */
    private boolean isMultiMax = false;
    /**
     * The database is opened and the views are bound before any click can arrive. The progress
     * dialog is created last, and no handler can run before onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);

        mContext = this;
        mDBManager = new SalesAppDBManager(mContext);
        mDBManager.openDB();

        setActionBar();
        setArray();
        initLayout();

        progressDialog = new Dialog(mContext);
        progressDialog.setContentView(R.layout.activity_loading_dialog);
        // A transparent window background leaves only the content of the loading layout visible
        // over the screen.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, back presses and outside taps cannot close the dialog. The screen
        // stays blocked until the worker thread calls dismissProgressDialog.
        progressDialog.setCancelable(false);
    }

    /**
     * Builds the initial picker contents. Mode, product type, the third type list and model come
     * from string-array resources in resource order. The outdoor type list stays empty until
     * modeFunction's query replaces it.
     */
    private void setArray() {
        mModeDataList = new ArrayList<>();
        mType1DataList = new ArrayList<>();
        mType2DataList = new ArrayList<>();
        mType3DataList = new ArrayList<>();
        mModelDataList = new ArrayList<>();
        mIndoorAirTempDataList = new ArrayList<>();
        mOutdoorAirTempDataList = new ArrayList<>();
        mIduModelDataList = new ArrayList<>();
        mCoolingIndDataList = new ArrayList<>();
        mCoolingOutdDataList = new ArrayList<>();
        mHeatingIndDataList = new ArrayList<>();
        mHeatingOutdDataList = new ArrayList<>();
        mEmptyDataList = new ArrayList<>();

        String[] modeArray = getResources().getStringArray(R.array.performance_mode);
        String[] type2Array = getResources().getStringArray(R.array.performance_Type2);
        String[] type3Array = getResources().getStringArray(R.array.performance_Type3);
        String[] modelArray = getResources().getStringArray(R.array.performance_Console_Model);

        for (String mode : modeArray) {
            mModeDataList.add(mode);
        }
        for (String type2 : type2Array) {
            mType2DataList.add(type2);
        }
        for (String type3 : type3Array) {
            mType3DataList.add(type3);
        }
        for (String model : modelArray) {
            mModelDataList.add(model);
        }

        // A "-" placeholder gives these lists one entry before any query result exists.
        mIndoorAirTempDataList.add("-");
        mOutdoorAirTempDataList.add("-");
        mEmptyDataList.add("-");
    }

    /**
     * Sizes a result bar and a standard bar from two numeric strings. The larger value gets the
     * full height and the smaller one a height picked from bands of their absolute difference;
     * total selects the taller scale (70/55/45/60 dp) over the shorter one (35/20/10/30 dp). For
     * example, with result "12.500", standard "5.000" and total true, the difference 7.5 falls in
     * the last band, so the result bar is 70 dp and the standard bar 60 dp.
     */
    private void setGraph(LinearLayout resultLayout, LinearLayout standardLayout, String resultValue, String standardValue, boolean total) {

        ViewGroup.LayoutParams resultGraphLayout = resultLayout.getLayoutParams();
        ViewGroup.LayoutParams standardGraphLayout = standardLayout.getLayoutParams();

        // This default survives only when both strings are textually equal; then the result bar
        // copies it (55 dp for totals, 35 dp otherwise).
        int standardGraphHeight = total ? 55 : 35;
        int resultGraphHeight = 0;

        // Commas become dots before parsing, because callers format with String.format("%.3f"),
        // which uses the default locale and may produce "3,412". Double.valueOf accepts only the
        // dot form.
        Double resultValueD = Double.valueOf(resultValue.replace(',', '.'));
        Double standardValueD = Double.valueOf(standardValue.replace(',', '.'));

        if (resultValueD > standardValueD) {
            resultGraphHeight = total ? 70 : 35;
            Double superRate = resultValueD - standardValueD;
            // The bands use the plain difference in value units, not a percentage. Over 10 and
            // under 20 is one band, 20 up to but not including 30 the next, and anything else (10
            // or less, or 30 and more) the last. A difference of 15 with total true gives a 55 dp
            // standard bar.
            if (superRate > 10 && superRate < 20)
                standardGraphHeight = total ? 55 : 20;
            else if (superRate >= 20 && superRate < 30)
                standardGraphHeight = total ? 45 : 10;
            else
                standardGraphHeight = total ? 60 : 30;
        }else {
            // Both values zero collapses both bars to zero height. reset relies on this by passing
            // "0" and "0" to clear the graphs.
            if (resultValueD == 0 && standardValueD == 0) {
                resultGraphHeight = 0;
                standardGraphHeight = 0;
            }else {
                // The comparison is on the strings, so equal values give equal bars only when both
                // are formatted the same way. Every caller passes either two "%.3f" strings or two
                // "0" strings.
                if (resultValue.equals(standardValue))
                    resultGraphHeight = standardGraphHeight;
                else {
                    // This mirrors the branch above with the roles swapped: the standard bar takes
                    // the full height, and the result bar shrinks by difference band. A standard
                    // 30 above the result with total false gives a 30 dp result bar and a 35 dp
                    // standard bar.
                    standardGraphHeight = total ? 70 : 35;
                    Double superRate = standardValueD - resultValueD;
                    if (superRate > 10 && superRate < 20)
                        resultGraphHeight = total ? 55 : 20;
                    else if (superRate >= 20 && superRate < 30)
                        resultGraphHeight = total ? 45 : 10;
                    else
                        resultGraphHeight = total ? 60 : 30;
                }
            }
        }

        // The fixed 25 dp value goes into the width. Heights are
        // converted from dp to pixels; at density 2.0, 70 dp becomes 140 px.
        int resultWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        resultGraphHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, resultGraphHeight, getResources().getDisplayMetrics());

        resultGraphLayout.width = resultWidth;
        resultGraphLayout.height = resultGraphHeight;
        // The modified params are assigned back so the view is laid out again at the new size.
        resultLayout.setLayoutParams(resultGraphLayout);

        // The standard bar gets the same fixed 25 dp width as the result bar, so the two stay
        // visually paired.
        int standardWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        standardGraphHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, standardGraphHeight, getResources().getDisplayMetrics());

        standardGraphLayout.width = standardWidth;
        standardGraphLayout.height = standardGraphHeight;
        standardLayout.setLayoutParams(standardGraphLayout);
    }

    /**
     * A single-scale version of setGraph for the sensible heat bars. The larger value is 60 dp,
     * textually equal values are 45 dp each and two zeros are 0. Otherwise the smaller bar is 45,
     * 35 or 50 dp by difference band. For example, result 8.0 and standard 30.0 differ by 22, so
     * the result bar is 35 dp and the standard bar 60 dp.
     */
    private void setGraph2(LinearLayout resultLayout, LinearLayout standardLayout, String resultValue, String standardValue) {

        ViewGroup.LayoutParams resultGraphLayout = resultLayout.getLayoutParams();
        ViewGroup.LayoutParams standardGraphLayout = standardLayout.getLayoutParams();

        // Every branch below assigns the standard height, so this starting value is always
        // replaced.
        int standardGraphHeight = 50;
        int resultGraphHeight = 0;

        Double resultValueD = Double.valueOf(resultValue.replace(',', '.'));
        Double standardValueD = Double.valueOf(standardValue.replace(',', '.'));

        if (resultValueD > standardValueD) {
            resultGraphHeight = 60;
            Double superRate = resultValueD - standardValueD;
            if (superRate > 10 && superRate < 20)
                standardGraphHeight = 45;
            else if (superRate >= 20 && superRate < 30)
                standardGraphHeight = 35;
            else
                standardGraphHeight = 50;
        }else {
            if (resultValueD == 0 && standardValueD == 0) {
                resultGraphHeight = 0;
                standardGraphHeight = 0;
            }else {
                // Unlike setGraph, equal strings give both bars an explicit 45 dp here.
                if (resultValue.equals(standardValue)) {
                    resultGraphHeight = 45;
                    standardGraphHeight = 45;
                }
                else {
                    standardGraphHeight = 60;
                    Double superRate = standardValueD - resultValueD;
                    if (superRate > 10 && superRate < 20)
                        resultGraphHeight = 45;
                    else if (superRate >= 20 && superRate < 30)
                        resultGraphHeight = 35;
                    else
                        resultGraphHeight = 50;
                }
            }
        }

        int resultWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        // The height is converted from dp to pixels in the same way as in setGraph; the width
        // stays a fixed 25 dp.
        resultGraphHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, resultGraphHeight, getResources().getDisplayMetrics());

        resultGraphLayout.width = resultWidth;
        resultGraphLayout.height = resultGraphHeight;
        resultLayout.setLayoutParams(resultGraphLayout);

        int standardWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        standardGraphHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, standardGraphHeight, getResources().getDisplayMetrics());

        standardGraphLayout.width = standardWidth;
        standardGraphLayout.height = standardGraphHeight;
        standardLayout.setLayoutParams(standardGraphLayout);

    }

    /**
     * Called from oduFunction once the type is known. The flag it sets is read later by onClick,
     * modelFunction's guards and airTempFuntion's query choice.
     */
    private void setModelLayout(String type1) {
        if (type1.equals("Multi F") || type1.equals("Multi F MAX")) {
            oduModelTitle.setText("ODU Model");
            mIduModelLayout.setVisibility(View.VISIBLE);
            isMultiMax = true;
        }else {
            oduModelTitle.setText("Model");
            mIduModelLayout.setVisibility(View.GONE);
            isMultiMax = false;
        }

    }

    /**
     * Binds every view once. It hides the option lists and all design and result layouts until a
     * mode is picked, and registers this activity as the click handler of the nine selectors.
     */
    private void initLayout() {
        mIduModelLayout = findViewById(R.id.iduModelLayout);
        oduModelTitle = (TextView) findViewById(R.id.oduModelTitle);
        mIduModelList = findViewById(R.id.iduModelList);
        mTvIduModel = findViewById(R.id.tvIDUModel);

        tvTotalResult = findViewById(R.id.tvTotalResult);
        tvPowerResult = findViewById(R.id.tvPowerResult);

        mTvTCStandard = findViewById(R.id.tvTCStandard);
        mTvPIStandard = findViewById(R.id.tvPIStandard);
        mGraphTCStandard = findViewById(R.id.graphTCStandard);
        mGraphTCResult = findViewById(R.id.graphTCResult);
        mGraphPIStandard = findViewById(R.id.graphPIStandard);
        mGraphPIResult = findViewById(R.id.graphPIResult);

        mCoolingSensibleLayout = findViewById(R.id.coolingSensibleLayout);
        // The sensible row starts hidden. oduFunction or a cooling result for a single wall type
        // shows it again.
        mCoolingSensibleLayout.setVisibility(View.GONE);
        mTvSHCStandard = findViewById(R.id.tvSHCStandard);
        mTvSHCResult = findViewById(R.id.tvSHCResult);
        mGraphSHCResult = findViewById(R.id.graphSHCResult);
        mGraphSHCStandard = findViewById(R.id.graphSHCStandard);

        mTvMode = findViewById(R.id.tvMode);
        mTvType1 = findViewById(R.id.tvType1);
        mTvType2 = findViewById(R.id.tvType2);
        mTvModel = findViewById(R.id.tvModel);
        mTvIndoorAirTemp = findViewById(R.id.tvIndoorAirTemp);
        mTvOutdoorAirTemp = findViewById(R.id.tvOutdoorAirTemp);
        mTvIndoorAirTempHeating = findViewById(R.id.tvIndoorAirTempHeating);
        mTvOutdoorAirTempHeating = findViewById(R.id.tvOutdoorAirTempHeating);

        mModeList = findViewById(R.id.modeList);
        mType1List = findViewById(R.id.type1List);
        mType2List = findViewById(R.id.type2List);
        mModelList = findViewById(R.id.modelList);
        mIndoorAirTempList = findViewById(R.id.indoorAirTempList);
        mOutdoorAirTempList = findViewById(R.id.outdoorAirTempList);
        mIndoorAirTempListHeating = findViewById(R.id.indoorAirTempListHeating);
        mOutdoorAirTempListHeating = findViewById(R.id.outdoorAirTempListHeating);

        mCoolingDesignLayout = findViewById(R.id.coolingDesignLayout);
        mHeatingDesignLayout = findViewById(R.id.heatingDesignLayout);

        mResultLayoutCooling = findViewById(R.id.resultLayoutCooling);
        mResultLayoutHeating = findViewById(R.id.resultLayoutHeating);

        mTvTCStandardHeating = findViewById(R.id.tvTCStandardHeating);
        mTvTotalResultHeating = findViewById(R.id.tvTotalResultHeating);
        mTvPIStandardHeating = findViewById(R.id.tvPIStandardHeating);
        mTvPowerResultHeating = findViewById(R.id.tvPowerResultHeating);
        mGraphTCStandardHeating = findViewById(R.id.graphTCStandardHeating);
        mGraphTCResultHeating = findViewById(R.id.graphTCResultHeating);
        mGraphPIStandardHeating = findViewById(R.id.graphPIStandardHeating);
        mGraphPIResultHeating = findViewById(R.id.graphPIResultHeating);

        // The design and result layouts stay hidden until modeFunction sets their visibility for
        // the chosen mode.
        mModeList.setVisibility(View.GONE);
        mType1List.setVisibility(View.GONE);
        mType2List.setVisibility(View.GONE);
        mModelList.setVisibility(View.GONE);
        mIndoorAirTempList.setVisibility(View.GONE);
        mOutdoorAirTempList.setVisibility(View.GONE);
        mCoolingDesignLayout.setVisibility(View.GONE);
        mHeatingDesignLayout.setVisibility(View.GONE);
        mResultLayoutCooling.setVisibility(View.GONE);
        mResultLayoutHeating.setVisibility(View.GONE);

        // Each selector's id is matched in onClick to pick the option list and the picker type
        // code.
        mTvMode.setOnClickListener(this);
        mTvType1.setOnClickListener(this);
        mTvType2.setOnClickListener(this);
        mTvModel.setOnClickListener(this);
        mTvIduModel.setOnClickListener(this);
        mTvIndoorAirTemp.setOnClickListener(this);
        mTvOutdoorAirTemp.setOnClickListener(this);
        mTvIndoorAirTempHeating.setOnClickListener(this);
        mTvOutdoorAirTempHeating.setOnClickListener(this);
    }

    /**
     * The toolbar is colored before it becomes the support action bar. The title and up arrow are
     * set only if an action bar exists afterwards.
     */
    protected void setActionBar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TITLE);
        }
    }

    /**
     * Reuses the shared action menu but hides its home item on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        MenuItem item = menu.findItem(R.id.menu_home);
        item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Context.getColor(int) is used for both the toolbar and the status bar colors.
     */
    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    /**
     * Opens a picker over data, with dataName as the current selection and isDivider passed
     * through. The type code (0 mode, 1 outdoor type, 2 product, 3 model, 4 indoor model, 5 and 6
     * cooling indoor and outdoor temperatures, 7 and 8 heating ones) decides which selector and
     * handler receive the chosen value.
     */
    private void showDialog(int type, String[] data, String dataName, boolean isDivider) {
        EspPickerDialog dialog = new EspPickerDialog(mContext, data, dataName, isDivider);
        dialog.setPickerDialogListener(new EspPickerDialog.PickerDialogListener() {
            @Override
            public void clickedOkBtn(String result) {
                // clickTextView is assigned before each handler call because every handler writes
                // its display text and background into that field.
                switch (type) {
                    case 0:
                        clickTextView = mTvMode;
                        modeFunction(result);
                        break;
                    case 1:
                        clickTextView = mTvType1;
                        oduFunction(result);
                        break;
                    case 2:
                        clickTextView = mTvType2;
                        productFunction(result);
                        break;
                    case 3:
                        clickTextView = mTvModel;
                        modelFunction(false, result);
                        break;
                    case 4:
                        clickTextView = mTvIduModel;
                        modelFunction(true, result);
                        break;
                    case 5:
                        clickTextView = mTvIndoorAirTemp;
                        airTempFuntion(true, true, result);
                        break;
                    case 6:
                        clickTextView = mTvOutdoorAirTemp;
                        airTempFuntion(true, false, result);
                        break;
                    case 7:
                        clickTextView = mTvIndoorAirTempHeating;
                        airTempFuntion(false, true, result);
                        break;
                    case 8:
                        clickTextView = mTvOutdoorAirTempHeating;
                        airTempFuntion(false, false, result);
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {

        // A fresh array is taken from the current list at tap time, so the picker shows whatever
        // the last finished query stored. parallelStream().toArray keeps the list's order.
        switch (view.getId()){
            case R.id.tvMode:
                showDialog(0, mModeDataList.parallelStream().toArray(String[]::new), mMode, false);
                break;
            case R.id.tvType1:
                showDialog(1, mType1DataList.parallelStream().toArray(String[]::new), mType1, false);
                break;
            case R.id.tvType2:
                showDialog(2, mType2DataList.parallelStream().toArray(String[]::new), mType2, false);
                break;
            case R.id.tvModel:
                showDialog(3, mModelDataList.parallelStream().toArray(String[]::new), mModel, false);
                break;
            case R.id.tvIDUModel:
                // Only the indoor model picker can get a divider, and only when a Multi type is
                // selected.
                showDialog(4, mIduModelDataList.parallelStream().toArray(String[]::new), mIduModel, isMultiMax);
                break;
            case R.id.tvIndoorAirTemp:
                showDialog(5, mCoolingIndDataList.parallelStream().toArray(String[]::new), mIndoorC, false);
                break;
            case R.id.tvOutdoorAirTemp:
                showDialog(6, mCoolingOutdDataList.parallelStream().toArray(String[]::new), mOutdoorC, false);
                break;
            case R.id.tvIndoorAirTempHeating:
                showDialog(7, mHeatingIndDataList.parallelStream().toArray(String[]::new), mIndoorH, false);
                break;
            case R.id.tvOutdoorAirTempHeating:
                showDialog(8, mHeatingOutdDataList.parallelStream().toArray(String[]::new), mOutdoorH, false);
                break;
        }
    }

    /**
     * Linear, case-sensitive scan. For example, "Mid Static" matches, while "mid static" and any
     * product not in the array give false.
     */
    private boolean getMaxSingleNoCoolingProduct(String product) {
        for (String temp : MAX_NO_COOLING_ARRAY) {
            if (product.equals(temp))
                return true;
        }
        return false;
    }

    /**
     * The show call runs at once when called on the UI thread, before any worker thread is
     * started. productFunction calls progressDialog.show() directly instead.
     */
    private void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });
    }
    /**
     * Posted to the UI thread because worker threads call it. The isShowing check makes extra
     * calls harmless when one flow dismisses the dialog more than once.
     */
    private void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * True when the mode includes cooling and the outdoor type is one of the two single wall
     * types. For example, "Max Both" with "Single High Wall" gives true, and "Heating" with the
     * same type gives false. airTempFuntion uses it to choose the branch that also reads the
     * sensible heat value.
     */
    private boolean isSingleCooling() {
        return (mMode.equals("Both") ||
                mMode.equals("Max Both") ||
                mMode.equals("Cooling") ||
                mMode.equals("Max Cooling")) &&
                (mType1.equals("Single High Wall") ||
                 mType1.equals("Single Non-High Wall"));
    }

    /**
     * First stage. It clears every later selection with reset(0), stores the mode and loads the
     * outdoor unit types in the background. A label containing "Rated" keeps only its second word,
     * so "Rated Cooling" becomes "Cooling" while the selector still shows the full label.
     */
    private void modeFunction(String mode) {

        showProgressDialog();
        reset(0);
        if (mode.contains("Rated"))
            mMode = mode.split(" ")[1];
        else
            mMode = mode;

        // Shows the cooling and/or heating design and result sections for the chosen mode. A Max
        // mode shows the same sections as its plain counterpart.
        switch (mMode) {
            case "Cooling":
            case "Max Cooling":
                mCoolingDesignLayout.setVisibility(View.VISIBLE);
                mHeatingDesignLayout.setVisibility(View.GONE);
                mResultLayoutCooling.setVisibility(View.VISIBLE);
                mResultLayoutHeating.setVisibility(View.GONE);
                break;
            case "Heating":
            case "Max Heating":
                mCoolingDesignLayout.setVisibility(View.GONE);
                mHeatingDesignLayout.setVisibility(View.VISIBLE);
                mResultLayoutCooling.setVisibility(View.GONE);
                mResultLayoutHeating.setVisibility(View.VISIBLE);
                break;
            case "Both":
            case "Max Both":
                mCoolingDesignLayout.setVisibility(View.VISIBLE);
                mHeatingDesignLayout.setVisibility(View.VISIBLE);
                mResultLayoutCooling.setVisibility(View.VISIBLE);
                mResultLayoutHeating.setVisibility(View.VISIBLE);
                break;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both modes query without a mode filter
                String type = mMode;
                if (mMode.equals("Both") || mMode.equals("Max Both"))
                    type = null;
                mType1DataList = mDBManager.getPerformanceODUType(type);

                // When exactly four types come back, the list is replaced with a fixed order
                // (single non-high wall, single high wall, Multi F, Multi F MAX) regardless of
                // database order. Any other count keeps the returned order.
                if (mType1DataList.size() == 4) {
                    ArrayList<String> temp = new ArrayList<>();
                    String[] type1 = {"Single Non-High Wall", "Single High Wall", "Multi F", "Multi F MAX"};
                    for (int index = 0; index < 4; index++)
                        temp.add(type1[index]);
                    mType1DataList = temp;
                }

                dismissProgressDialog();
            }
        }).start();
        // These run on the UI thread right after the thread starts, so the label updates while the
        // query is still running.
        clickTextView.setText(mode);
        clickTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
    }

    /**
     * Second stage: it stores the outdoor unit type, clears product type and later stages, and
     * loads the product types for this mode and type in the background. In the Both modes it first
     * shows all four sections again, since an earlier no-cooling notice may have hidden the
     * cooling sections.
     */
    private void oduFunction(String type1) {
        reset(1);
        if (mMode.equals("Both") || mMode.equals("Max Both")) {
            mCoolingDesignLayout.setVisibility(View.VISIBLE);
            mHeatingDesignLayout.setVisibility(View.VISIBLE);
            mResultLayoutCooling.setVisibility(View.VISIBLE);
            mResultLayoutHeating.setVisibility(View.VISIBLE);
        }
        mType1 = type1;
        // Only the four known types pass. Any other value clears mType1 and returns before the
        // progress dialog, the query or the label update, leaving the blanked selectors from
        // reset(1).
        switch (type1) {
            case "Multi F":
                mType1 = "Multi F";
                break;
            case "Multi F MAX":
                mType1 = "Multi F MAX";
                break;
            case "Single High Wall":
                mType1 = "Single High Wall";
                // The sensible heat row appears only for single wall types in a mode with cooling.
                // Multi types and heating-only modes leave it as it is.
                if (mMode.equals("Both") ||
                    mMode.equals("Max Both") ||
                    mMode.equals("Cooling") ||
                    mMode.equals("Max Cooling"))
                    mCoolingSensibleLayout.setVisibility(View.VISIBLE);
                break;
            case "Single Non-High Wall":
                mType1 = "Single Non-High Wall";
                if (mMode.equals("Both") ||
                    mMode.equals("Max Both") ||
                    mMode.equals("Cooling") ||
                    mMode.equals("Max Cooling"))
                    mCoolingSensibleLayout.setVisibility(View.VISIBLE);
                break;
            default:
                mType1 = "";
                return;
        }
        showProgressDialog();
        // Runs before the product query so isMultiMax and the indoor model selector match the new
        // type when the next pickers open.
        setModelLayout(mType1);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Both modes query without a mode filter
                String type = mMode;
                if (mMode.equals("Both") || mMode.equals("Max Both"))
                    type = null;

                mType2DataList = mDBManager.getPerformanceProductType(type, mType1);
                dismissProgressDialog();
            }
        }).start();
        clickTextView.setText(type1);
        clickTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
    }

    /**
     * Third stage: it stores the product type, clears the model and later stages, and loads the
     * model list. In "Max Both", a product from MAX_NO_COOLING_ARRAY first shows a notice; only
     * its OK button switches the screen to heating only and sets nonCooling. Every other product
     * resets nonCooling to false.
     */
    private void productFunction(String type2) {
        reset(2);

        /**
         * Max Single no-cooling product description
         */
        if (mMode.equals("Max Both") && getMaxSingleNoCoolingProduct(type2)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(DIALOG_TITLE);
            builder.setMessage(DIALOG_MESSAGE);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mCoolingDesignLayout.setVisibility(View.GONE);
                    mHeatingDesignLayout.setVisibility(View.VISIBLE);
                    mResultLayoutCooling.setVisibility(View.GONE);
                    mResultLayoutHeating.setVisibility(View.VISIBLE);
                    nonCooling = true;
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }else
            nonCooling = false;
        /**
         * Max Single no-cooling product description
         */

        progressDialog.show();
        // Assigned before the thread starts so the model query reads the new product type.
        mType2 = type2;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mModelDataList = new ArrayList<>();
                // Unlike the earlier stages, this query passes mMode as is, including "Both" and
                // "Max Both".
                mModelDataList = mDBManager.getPerformanceModelList(mType1, mType2, mMode);

                dismissProgressDialog();
            }
        }).start();

        clickTextView.setText(type2);
        clickTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
    }

    /**
     * Loads the indoor models for the chosen outdoor model in the background and closes the
     * progress dialog when done. modelFunction calls it for Multi types only.
     */
    private void multiOduModelFunction() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mIduModelDataList = new ArrayList<>();
                mIduModelDataList = mDBManager.getPerformanceIDUModelList(mType1, mType2, mMode, mModel);
                dismissProgressDialog();
            }
        }).start();
    }

    /**
     * Stores one design temperature and styles its selector blue for cooling or red for heating.
     * Once both temperatures of that side are set and a model exists, it runs two queries in the
     * background: one at the chosen temperatures and one at the fixed reference temperatures. The
     * results are shown as text and as paired bars.
     */
    private void airTempFuntion(boolean isCooling, boolean isIndoor, String temp) {
        if (isCooling) {
            if (isIndoor)
                mIndoorC = temp;
            else
                mOutdoorC = temp;
            clickTextView.setText(temp);
            clickTextView.setTextColor(Color.parseColor("#ffffff"));
            clickTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back_blue));
            // Stops after the display update until both cooling temperatures are chosen. The "-"
            // placeholder counts as not chosen.
            if ("-".equals(mIndoorC) || "-".equals(mOutdoorC) ||
                    "".equals(mIndoorC) || "".equals(mOutdoorC) ||
                    mIndoorC == null || mOutdoorC == null)
                return;
        }else {
            if (isIndoor)
                mIndoorH = temp;
            else
                mOutdoorH = temp;
            clickTextView.setText(temp);
            clickTextView.setTextColor(Color.parseColor("#ffffff"));
            clickTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back_red));
            if ("-".equals(mIndoorH) || "-".equals(mOutdoorH) ||
                    "".equals(mIndoorH) || "".equals(mOutdoorH) ||
                    mIndoorH == null || mOutdoorH == null)
                return;
        }

        // Without a model there is nothing to query, so temperatures picked early are only
        // remembered.
        if ("".equals(mModel))
            return;

        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Builds the query mode from the side and the overall mode. For example, "Max
                // Both" with a cooling pick gives "Max Cooling", and "Both" with a heating pick
                // gives "Heating".
                String mode = "Heating";

                if (isCooling)
                    mode = "Cooling";

                if (mMode.contains("Max"))
                    mode = "Max " + mode;

                String indoor_temp = "", outdoor_temp = "";
                ArrayList<String> result;
                ArrayList<String> standard;

                indoor_temp = isCooling ? mIndoorC : mIndoorH;
                outdoor_temp = isCooling ? mOutdoorC : mOutdoorH;

                // Fixed reference conditions (74 and 90 for cooling, 68 and 17 for heating). They
                // are queried exactly like the user's choice to produce the standard comparison
                // values.
                String standard_indoor_temp = isCooling ? "74" : "68";
                String standard_outdoor_temp = isCooling ? "90" : "17";

                if (isSingleCooling()) {
                    if (isCooling) {

                        // Multi types use the query variants that also take the indoor model, read
                        // from the indoor selector's displayed text.
                        if (isMultiMax) {
                            String iduModel = mTvIduModel.getText().toString();

                            result = mDBManager.getSingleCoolingTCPIResult2(mode, mType1, mType2, mModel, indoor_temp, outdoor_temp, iduModel);
                            standard = mDBManager.getSingleCoolingTCPIResult2(mode, mType1, mType2, mModel, standard_indoor_temp, standard_outdoor_temp, iduModel);
                        }else {
                            result = mDBManager.getSingleCoolingTCPIResult(mode, mType1, mType2, mModel, indoor_temp, outdoor_temp);
                            standard = mDBManager.getSingleCoolingTCPIResult(mode, mType1, mType2, mModel, standard_indoor_temp, standard_outdoor_temp);
                        }

                        // Index 0 is the total value, 1 the power value and 2 the sensible value.
                        // Power is scaled by 0.003412, so a stored 1500 becomes 5.118.
                        Double total_value = Double.valueOf(result.get(0));
                        Double power_value = Double.valueOf(result.get(1)) * 0.003412;
                        Double sen_value = Double.valueOf(result.get(2));

                        Double total_value_rate = Double.valueOf(standard.get(0));
                        Double power_value_rate = Double.valueOf(standard.get(1)) * 0.003412;
                        Double sen_value_rate = Double.valueOf(standard.get(2));

                        // Three-decimal strings feed both the text views and setGraph. setGraph's
                        // comma handling covers locales that format with a comma.
                        String total = String.format("%.3f", total_value);
                        String power = String.format("%.3f", power_value);
                        String sen = String.format("%.3f", sen_value);

                        String total_rate = String.format("%.3f", total_value_rate);
                        String power_rate = String.format("%.3f", power_value_rate);
                        String sen_rate = String.format("%.3f", sen_value_rate);

                        // The views are changed on the UI thread. The progress dialog is dismissed
                        // from inside this posted block, after the views are filled.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvTotalResult.setText(total);
                                tvPowerResult.setText(power);
                                mTvSHCResult.setText(sen);

                                mTvTCStandard.setText(total_rate);
                                mTvPIStandard.setText(power_rate);
                                mTvSHCStandard.setText(sen_rate);

                                setGraph(mGraphTCResult, mGraphTCStandard, total, total_rate, true);
                                setGraph(mGraphPIResult, mGraphPIStandard, power, power_rate, false);
                                setGraph2(mGraphSHCResult, mGraphSHCStandard, sen, sen_rate);

                                // The sensible row is shown again here because reset does not
                                // restore it, and another type may have hidden it.
                                mCoolingSensibleLayout.setVisibility(View.VISIBLE);
                                dismissProgressDialog();
                            }
                        });
                    }else {

                        // Heating picks for a single wall type in a mode with cooling still pass
                        // isSingleCooling, so they land here and read only total and power.
                        if (isMultiMax) {
                            String iduModel = mTvIduModel.getText().toString();
                            result = mDBManager.getTCPIResult2(mode, mType1, mType2, mModel, indoor_temp, outdoor_temp, iduModel);
                            standard = mDBManager.getTCPIResult2(mode, mType1, mType2, mModel, standard_indoor_temp, standard_outdoor_temp, iduModel);
                        }else {
                            result = mDBManager.getTCPIResult(mode, mType1, mType2, mModel, indoor_temp, outdoor_temp);
                            standard = mDBManager.getTCPIResult(mode, mType1, mType2, mModel, standard_indoor_temp, standard_outdoor_temp);
                        }

                        Double total_value = Double.valueOf(result.get(0));
                        Double power_value = Double.valueOf(result.get(1)) * 0.003412;

                        Double total_value_rate = Double.valueOf(standard.get(0));
                        Double power_value_rate = Double.valueOf(standard.get(1)) * 0.003412;

                        String total = String.format("%.3f", total_value);
                        String power = String.format("%.3f", power_value);

                        String total_rate = String.format("%.3f", total_value_rate);
                        String power_rate = String.format("%.3f", power_value_rate);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvTotalResultHeating.setText(total);
                                mTvPowerResultHeating.setText(power);

                                mTvTCStandardHeating.setText(total_rate);
                                mTvPIStandardHeating.setText(power_rate);

                                setGraph(mGraphTCResultHeating, mGraphTCStandardHeating, total, total_rate, true);
                                setGraph(mGraphPIResultHeating, mGraphPIStandardHeating, power, power_rate, false);

                                dismissProgressDialog();
                            }
                        });
                    }
                }else {

                    // All other combinations use total and power only; the outcome is routed to
                    // the cooling or heating views by isCooling.
                    if (isMultiMax) {
                        String iduModel = mTvIduModel.getText().toString();
                        result = mDBManager.getTCPIResult2(mode, mType1, mType2, mModel, indoor_temp, outdoor_temp, iduModel);
                        standard = mDBManager.getTCPIResult2(mode, mType1, mType2, mModel, standard_indoor_temp, standard_outdoor_temp, iduModel);
                    }else {
                        result = mDBManager.getTCPIResult(mode, mType1, mType2, mModel, indoor_temp, outdoor_temp);
                        standard = mDBManager.getTCPIResult(mode, mType1, mType2, mModel, standard_indoor_temp, standard_outdoor_temp);
                    }

                    Double total_value = Double.valueOf(result.get(0));
                    Double power_value = Double.valueOf(result.get(1)) * 0.003412;

                    Double total_value_rate = Double.valueOf(standard.get(0));
                    Double power_value_rate = Double.valueOf(standard.get(1)) * 0.003412;

                    String total = String.format("%.3f", total_value);
                    String power = String.format("%.3f", power_value);

                    String total_rate = String.format("%.3f", total_value_rate);
                    String power_rate = String.format("%.3f", power_value_rate);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isCooling) {
                                tvTotalResult.setText(total);
                                tvPowerResult.setText(power);
                                mTvTCStandard.setText(total_rate);
                                mTvPIStandard.setText(power_rate);
                                setGraph(mGraphTCResult, mGraphTCStandard, total, total_rate, true);
                                setGraph(mGraphPIResult, mGraphPIStandard, power, power_rate, false);
                                // A cooling result for a non-single type hides the sensible row
                                // that an earlier single wall selection may have shown.
                                mCoolingSensibleLayout.setVisibility(View.GONE);
                            }else {
                                mTvTotalResultHeating.setText(total);
                                mTvPowerResultHeating.setText(power);
                                mTvTCStandardHeating.setText(total_rate);
                                mTvPIStandardHeating.setText(power_rate);
                                setGraph(mGraphTCResultHeating, mGraphTCStandardHeating, total, total_rate, true);
                                setGraph(mGraphPIResultHeating, mGraphPIStandardHeating, power, power_rate, false);
                            }
                            dismissProgressDialog();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Fourth stage, used for the outdoor or single model (isIdu false) and for the indoor model
     * (isIdu true). For Multi types the temperature lists load only once both models are set, and
     * picking an outdoor model also starts the indoor model query. The final thread clears the
     * affected temperature selectors and reloads their lists for the current mode.
     */
    private void modelFunction(boolean isIdu, String model) {

        if (isIdu) {
            mIduModel = model;
            clickTextView.setText(model);
            clickTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
            // An indoor model picked before the outdoor model is only stored; the temperature
            // lists load later, when the outdoor model is chosen.
            if (mType1.contains("Multi") && mModel.equals(""))
                return;
            showProgressDialog();
        }else {
            mModel = model;
            clickTextView.setText(model);
            clickTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));

            if (mType1.contains("Multi"))
                showProgressDialog();

            // mIduModel is not cleared here, so when an indoor model was chosen earlier the
            // temperature lists load straight away for the new outdoor model.
            if (mType1.contains("Multi")) {
                multiOduModelFunction();
            }

            // Without an indoor model, this returns and leaves the indoor model thread to close
            // the progress dialog.
            if (mType1.contains("Multi") && mIduModel.equals(""))
                return;
            showProgressDialog();

        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Multi types use the list queries that also take the indoor model. All other
                // types use the four-argument versions.
                if (mType1.contains("Multi")) {
                    if (mMode.equals("Both") || mMode.equals("Max Both")) {
                        // reset posts its view changes with runOnUiThread, so it can be called
                        // from this worker thread. Its field clears happen here at once.
                        reset(3);
                        reset(4);
                        if (mMode.equals("Both")) {

                            mCoolingIndDataList = mDBManager.getIndoorList2("Cooling", mType1, mType2, mModel, mIduModel);
                            mCoolingOutdDataList = mDBManager.getOutdoorList2("Cooling", mType1, mType2, mModel, mIduModel);

                            mHeatingIndDataList = mDBManager.getIndoorList2("Heating", mType1, mType2, mModel, mIduModel);
                            mHeatingOutdDataList = mDBManager.getOutdoorList2("Heating", mType1, mType2, mModel, mIduModel);
                        }else {
                            // After the no-cooling notice was accepted, only the Max Heating lists
                            // are loaded.
                            if (nonCooling) {
                                mHeatingIndDataList = mDBManager.getIndoorList2("Max Heating", mType1, mType2, mModel, mIduModel);
                                mHeatingOutdDataList = mDBManager.getOutdoorList2("Max Heating", mType1, mType2, mModel, mIduModel);
                            }else {
                                mCoolingIndDataList = mDBManager.getIndoorList2("Max Cooling", mType1, mType2, mModel, mIduModel);
                                mCoolingOutdDataList = mDBManager.getOutdoorList2("Max Cooling", mType1, mType2, mModel, mIduModel);

                                mHeatingIndDataList = mDBManager.getIndoorList2("Max Heating", mType1, mType2, mModel, mIduModel);
                                mHeatingOutdDataList = mDBManager.getOutdoorList2("Max Heating", mType1, mType2, mModel, mIduModel);
                            }
                        }
                    }else {
                        // A single-direction mode is passed straight to the list queries, and only
                        // the matching side is reset.
                        if (mMode.equals("Cooling") || mMode.equals("Max Cooling")) {
                            reset(3);
                            mCoolingIndDataList = mDBManager.getIndoorList2(mMode, mType1, mType2, mModel, mIduModel);
                            mCoolingOutdDataList = mDBManager.getOutdoorList2(mMode, mType1, mType2, mModel, mIduModel);
                        }else {
                            reset(4);
                            mHeatingIndDataList = mDBManager.getIndoorList2(mMode, mType1, mType2, mModel, mIduModel);
                            mHeatingOutdDataList = mDBManager.getOutdoorList2(mMode, mType1, mType2, mModel, mIduModel);
                        }
                    }
                }else {
                    // Same mode handling as the Multi branch, using the queries without an indoor
                    // model.
                    if (mMode.equals("Both") || mMode.equals("Max Both")) {
                        reset(3);
                        reset(4);
                        if (mMode.equals("Both")) {

                            mCoolingIndDataList = mDBManager.getIndoorList("Cooling", mType1, mType2, mModel);
                            mCoolingOutdDataList = mDBManager.getOutdoorList("Cooling", mType1, mType2, mModel);

                            mHeatingIndDataList = mDBManager.getIndoorList("Heating", mType1, mType2, mModel);
                            mHeatingOutdDataList = mDBManager.getOutdoorList("Heating", mType1, mType2, mModel);
                        }else {
                            if (nonCooling) {
                                mHeatingIndDataList = mDBManager.getIndoorList("Max Heating", mType1, mType2, mModel);
                                mHeatingOutdDataList = mDBManager.getOutdoorList("Max Heating", mType1, mType2, mModel);
                            }else {
                                mCoolingIndDataList = mDBManager.getIndoorList("Max Cooling", mType1, mType2, mModel);
                                mCoolingOutdDataList = mDBManager.getOutdoorList("Max Cooling", mType1, mType2, mModel);

                                mHeatingIndDataList = mDBManager.getIndoorList("Max Heating", mType1, mType2, mModel);
                                mHeatingOutdDataList = mDBManager.getOutdoorList("Max Heating", mType1, mType2, mModel);
                            }
                        }
                    }else {
                        if (mMode.equals("Cooling") || mMode.equals("Max Cooling")) {
                            reset(3);
                            mCoolingIndDataList = mDBManager.getIndoorList(mMode, mType1, mType2, mModel);
                            mCoolingOutdDataList = mDBManager.getOutdoorList(mMode, mType1, mType2, mModel);
                        }else {
                            reset(4);
                            mHeatingIndDataList = mDBManager.getIndoorList(mMode, mType1, mType2, mModel);
                            mHeatingOutdDataList = mDBManager.getOutdoorList(mMode, mType1, mType2, mModel);
                        }
                    }
                }
                dismissProgressDialog();
            }
        }).start();
    }

    /**
     * Clears every selection from the given stage down and blanks the matching selectors. 0 starts
     * at outdoor type, 1 at product, 2 at model; 3 clears only the cooling temperatures and
     * results, and 4 or any other value the heating ones. For example, reset(1) empties the seven
     * fields from mType2 on and blanks the seven selectors after the outdoor type. Only depths 3
     * and 4 clear result text and bars.
     */
    private void reset(int depth) {

        TextView[] tmpArray;

        TextView[] type1Array = {mTvType1, mTvType2, mTvModel, mTvIduModel, mTvIndoorAirTemp, mTvOutdoorAirTemp, mTvIndoorAirTempHeating, mTvOutdoorAirTempHeating};
        TextView[] type2Array = {mTvType2, mTvModel, mTvIduModel, mTvIndoorAirTemp, mTvOutdoorAirTemp, mTvIndoorAirTempHeating, mTvOutdoorAirTempHeating};
        TextView[] modelArray = {mTvModel, mTvIduModel, mTvIndoorAirTemp, mTvOutdoorAirTemp, mTvIndoorAirTempHeating, mTvOutdoorAirTempHeating};
        TextView[] coolingDesignTextArray = {mTvIndoorAirTemp, mTvOutdoorAirTemp};
        TextView[] heatingDesignTextArray = {mTvIndoorAirTempHeating, mTvOutdoorAirTempHeating};

        // Indexed by depth for 0 to 4. The default case uses index 4, so unknown depths behave
        // like a heating reset.
        final TextView[][] allArray = {type1Array, type2Array, modelArray, coolingDesignTextArray, heatingDesignTextArray};

        switch (depth) {
            case 0:
                mType1 = "";
                mType2 = "";
                mModel = "";
                mIduModel = "";
                mIndoorC = "";
                mOutdoorC = "";
                mIndoorH = "";
                mOutdoorH = "";
                tmpArray = allArray[0];
                break;
            case 1:
                mType2 = "";
                mModel = "";
                mIduModel = "";
                mIndoorC = "";
                mOutdoorC = "";
                mIndoorH = "";
                mOutdoorH = "";
                tmpArray = allArray[1];
                break;
            case 2:
                mModel = "";
                mIduModel = "";
                mIndoorC = "";
                mOutdoorC = "";
                mIndoorH = "";
                mOutdoorH = "";
                tmpArray = allArray[2];
                break;
            case 3:
                mIndoorC = "";
                mOutdoorC = "";
                tmpArray = allArray[3];
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvTCStandard.setText("-");
                        tvTotalResult.setText("-");
                        mTvPIStandard.setText("-");
                        tvPowerResult.setText("-");
                        // Passing "0" and "0" hits setGraph's both-zero branch, giving zero-height
                        // bars.
                        setGraph(mGraphTCResult, mGraphTCStandard, "0", "0", true);
                        setGraph(mGraphPIResult, mGraphPIStandard, "0", "0", false);
                        setGraph2(mGraphSHCResult, mGraphSHCStandard, "0", "0");
                    }
                });
                break;
            case 4:
            default:
                mIndoorH = "";
                mOutdoorH = "";
                tmpArray = allArray[4];
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvTCStandardHeating.setText("-");
                        mTvTotalResultHeating.setText("-");
                        mTvPIStandardHeating.setText("-");
                        mTvPowerResultHeating.setText("-");
                        setGraph(mGraphTCResultHeating, mGraphTCStandardHeating, "0", "0", true);
                        setGraph(mGraphPIResultHeating, mGraphPIStandardHeating, "0", "0", false);
                    }
                });
                break;
        }

        // Each selector gets its own UI-thread post, which blanks the text and restores the
        // unselected background, whether reset runs on the UI thread or a worker thread.
        for (final TextView tv: tmpArray) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv.setText("");
                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area));
                }
            });
        }
    }
}
