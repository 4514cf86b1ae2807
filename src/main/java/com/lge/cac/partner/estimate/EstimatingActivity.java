/*
 * Keeps three Estimate objects in mEstimates, and mEstimate and mSystem pick the estimate and
 * system the screen edits. Each button, picker or field changes the current estimate through
 * current(), and showEstimate then redraws every field, tab and row list from it. While it
 * redraws, mShowing stops the field watchers from writing back. onCreate must open the database,
 * find the views and fill the pickers in that order before the first showEstimate, because
 * showEstimate reads mUnitLoads and prices rows through mDBManager. showResult turns the estimates
 * into intent extras, and two file dialogs move the price table and the estimates to and from
 * files.
 */
package com.lge.cac.partner.estimate;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.estimate.data.EstimatingData;
import com.lge.cac.partner.estimate.dialog.ControllerDialog;
import com.lge.cac.partner.estimate.dialog.ControllerGuideDialog;
import com.lge.cac.partner.estimate.dialog.EstDataDialog;
import com.lge.cac.partner.estimate.dialog.EstSaveFileDialog;
import com.lge.cac.partner.estimate.dialog.FileDialogs;
import com.lge.cac.partner.estimate.dialog.ManualDialog;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The residential or commercial estimate input ("mode" "residential" / "commercial"). Up to three
 * estimates, each with up to three systems of indoor and outdoor unit rows from the price table,
 * controller rows, installation rows and a discount, go to EstimatingResultActivity in the row
 * formats it reads. The estimates can be saved to a file and loaded again, and the price table
 * exported to a file, imported from it, or edited.
 */
public class EstimatingActivity extends SalesAppBaseActivity implements View.OnClickListener {
    /**
     * Sizes the estimates, the systems of each estimate and the controller kinds alike; the tab
     * and row view id arrays in initLayout and both controller type arrays hold exactly this many
     * entries.
     */
    private static final int MAX = 3;
    /** The outdoor unit row model that the result screen prices at 0: it comes with the indoor unit. */
    private static final String SINGLE = "SINGLE";
    /** The controller price types, in the order individual, central, other. */
    private static final String[] CONTROLLER_TYPES = {"Indivisual Controller", "Central Controller", "Other Controller"};
    /**
     * Names passed to controllerListAdapter, index for index with CONTROLLER_TYPES and
     * Estimate.controllers, so kind 0, 1, 2 means the same in chooseController, showEstimate and
     * showResult.
     */
    private static final String[] CONTROLLER_ADAPTER_TYPES = {"indi", "center", "etc"};
    /** The installation row keys the result screen reads, each with its item in the price table. */
    private static final String[][] INSTALL_KEYS = {
            {"IDU working", "Indoor unit installation fee"},
            {"ODU working", "Outdoor unit installation fee"},
            {"Ref. piping", "Refrigerant piping installation cost"},
            {"Duct working", "Duct installation fee"},
            {"Drain piping", "Drain pipe installation cost"},
            {"Comm. line", "Communication line installation fee"}};

    /**
     * One estimate, kept in the row formats of the result screen: indoor rows (product, model,
     * capacity text, count, amount), outdoor rows (model, capacity text, count), controller rows
     * (name, model, count) and installation rows (key, pipe or unit kind, count). Saved to files as
     * it is.
     */
    private static class Estimate implements Serializable {
        /**
         * Saved .est files are read back with Java serialization, so changing this id makes
         * loadEstimates fail on files saved earlier.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Outer list per system; each row holds product, model, "x kW" capacity, count and amount
         * at indexes 0 to 4, and systemText and showEstimate read them by those indexes.
         */
        final ArrayList<ArrayList<ArrayList<String>>> idu = new ArrayList<>();
        /**
         * Outer list per system; a row is model or SINGLE, capacity text or "-", and count at
         * indexes 0 to 2.
         */
        final ArrayList<ArrayList<ArrayList<String>>> odu = new ArrayList<>();
        /**
         * Outer list per controller kind, not per system: controllers belong to the whole
         * estimate.
         */
        final ArrayList<ArrayList<ArrayList<String>>> controllers = new ArrayList<>();
        /**
         * One list for the whole estimate, not per system.
         */
        final ArrayList<ArrayList<String>> install = new ArrayList<>();
        /** Per system: the area in square metres and the unit-load row (its model) of the room use. */
        final String[] area = {"", "", ""};
        /**
         * Starts empty; showEstimate fills in the first unit-load model the first time a system is
         * shown.
         */
        final String[] use = {"", "", ""};
        /**
         * The discount as typed; showResult sends "0" when it is empty.
         */
        String dc = "";

        /**
         * Creates the MAX inner lists up front so get(system) and get(kind) never run past the
         * end.
         */
        Estimate() {
            for (int i = 0; i < MAX; i++) {
                idu.add(new ArrayList<ArrayList<String>>());
                odu.add(new ArrayList<ArrayList<String>>());
                controllers.add(new ArrayList<ArrayList<String>>());
            }
        }

        /**
         * Only unit rows count; area and room use alone do not make a system worth sending.
         */
        boolean hasSystem(int system) {
            return !idu.get(system).isEmpty() || !odu.get(system).isEmpty();
        }

        /**
         * Area, use and discount are ignored, so an estimate with only those set counts as empty
         * and showResult skips it.
         */
        boolean isEmpty() {
            for (int i = 0; i < MAX; i++) {
                if (hasSystem(i) || !controllers.get(i).isEmpty()) {
                    return false;
                }
            }
            return install.isEmpty();
        }
    }

    /**
     * Opened in onCreate and closed and cleared in onDestroy.
     */
    private SalesAppDBManager mDBManager;
    /**
     * getStringExtra yields null when the extra is absent; the value is passed on to the result
     * screen as it is.
     */
    private String nationCode = "";
    private boolean mIsCommercial;

    /**
     * Holds exactly MAX estimates; loadEstimates replaces the whole list.
     */
    private ArrayList<Estimate> mEstimates = new ArrayList<>();
    /**
     * Both indexes run from 0 to MAX - 1 and are taken from the tab's position in its array.
     */
    private int mEstimate = 0;
    private int mSystem = 0;
    /** True while the fields are being filled from the current estimate, so the watchers store nothing. */
    private boolean mShowing = false;

    /**
     * Spinner positions index straight into these lists; the outdoor spinner has one item more,
     * past the end of mOduData.
     */
    private ArrayList<EstimatingData> mUnitLoads, mIduData, mOduData, mInstallData;

    private final Button[] mEstimateTabs = new Button[MAX];
    private final Button[] mSystemTabs = new Button[MAX];
    private Spinner mUseSpinner, mIduSpinner, mOduSpinner, mInstallSpinner;
    private EditText mArea, mIduQty, mOduQty, mControllerQty, mInstallQty, mDc;
    private TextView mSystemText;
    private RecyclerView mIduRows, mOduRows, mInstallRows;
    /**
     * One row list per controller kind, in CONTROLLER_ADAPTER_TYPES order.
     */
    private final RecyclerView[] mControllerRows = new RecyclerView[MAX];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimating);

        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");
        // Any other or missing mode means residential.
        mIsCommercial = "commercial".equals(getIntent().getStringExtra("mode"));

        mDBManager = new SalesAppDBManager(EstimatingActivity.this);
        mDBManager.openDB();

        // Three blank estimates exist before the first showEstimate, which reads current().
        for (int i = 0; i < MAX; i++) {
            mEstimates.add(new Estimate());
        }

        setActionBar();
        initLayout();
        loadPriceData();
        showEstimate();
    }

    @Override
    protected void onDestroy() {
        // The null check and clearing keep a second close from happening.
        if (mDBManager != null) {
            mDBManager.closeDB();
            mDBManager = null;
        }
        super.onDestroy();
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(mIsCommercial ? R.string.estimate_expert_comer_title : R.string.estimate_expert_regi_title));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // Help is always shown for this screen; its handler opens ManualDialog.
        menu.findItem(R.id.menu_help).setVisible(true);
        // Home is offered only when the screen was not opened from another app.
        menu.findItem(R.id.menu_home).setVisible("".equals(nationCode));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_help) {
            new ManualDialog(mContext).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initLayout() {
        // These three id arrays are indexed together with i, so tab i and controller kind i line
        // up with estimate, system and kind index i.
        int[] estimateTabs = {R.id.est_tab1, R.id.est_tab2, R.id.est_tab3};
        int[] systemTabs = {R.id.sys_tab1, R.id.sys_tab2, R.id.sys_tab3};
        int[] controllerRows = {R.id.indi_rows, R.id.center_rows, R.id.etc_rows};
        for (int i = 0; i < MAX; i++) {
            mEstimateTabs[i] = findViewById(estimateTabs[i]);
            mEstimateTabs[i].setOnClickListener(this);
            mSystemTabs[i] = findViewById(systemTabs[i]);
            mSystemTabs[i].setOnClickListener(this);
            mControllerRows[i] = initRows(controllerRows[i]);
        }
        // Every one of these buttons is handled by the switch in onClick.
        for (int id : new int[]{R.id.idu_add, R.id.odu_add, R.id.sys_clear, R.id.ctl_add, R.id.ctl_guide,
                R.id.ctl_clear, R.id.inst_add, R.id.inst_clear, R.id.est_price_data, R.id.est_file, R.id.est_result}) {
            findViewById(id).setOnClickListener(this);
        }

        mUseSpinner = findViewById(R.id.sys_use);
        mIduSpinner = findViewById(R.id.idu_model);
        mOduSpinner = findViewById(R.id.odu_model);
        mInstallSpinner = findViewById(R.id.inst_item);
        mIduQty = findViewById(R.id.idu_qty);
        mOduQty = findViewById(R.id.odu_qty);
        mControllerQty = findViewById(R.id.ctl_qty);
        mInstallQty = findViewById(R.id.inst_qty);
        mSystemText = findViewById(R.id.sys_text);
        mIduRows = initRows(R.id.idu_rows);
        mOduRows = initRows(R.id.odu_rows);
        mInstallRows = initRows(R.id.inst_rows);

        mArea = findViewById(R.id.sys_area);
        // Storing the area also refreshes the system line, because the load in it depends on the
        // area.
        mArea.addTextChangedListener(new FieldWatcher() {
            @Override
            void store(Estimate estimate, String text) {
                estimate.area[mSystem] = text;
                mSystemText.setText(systemText(estimate, mSystem));
            }
        });
        mDc = findViewById(R.id.est_dc);
        // The discount is stored as text; doubleInputFilter gets 0 and 100 as its bounds.
        mDc.setFilters(new InputFilter[]{new doubleInputFilter(0, 100)});
        mDc.addTextChangedListener(new FieldWatcher() {
            @Override
            void store(Estimate estimate, String text) {
                estimate.dc = text;
            }
        });
        // The picker was filled from mUnitLoads in the same order, so position picks the matching
        // row; its model, not the position, is stored so a reloaded table can still match it.
        mUseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!mShowing) {
                    current().use[mSystem] = mUnitLoads.get(position).getModel();
                    mSystemText.setText(systemText(current(), mSystem));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private RecyclerView initRows(int id) {
        RecyclerView rows = findViewById(id);
        rows.setLayoutManager(new LinearLayoutManager(this));
        return rows;
    }

    /** Keeps what is typed in a field in the current estimate. */
    private abstract class FieldWatcher implements TextWatcher {
        /**
         * Receives current() at the time of typing, so the active tabs decide which estimate and
         * system get the text.
         */
        abstract void store(Estimate estimate, String text);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // setText in showEstimate also triggers afterTextChanged; this guard keeps those calls
            // from storing anything.
            if (!mShowing) {
                store(current(), s.toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.est_tab1:
            case R.id.est_tab2:
            case R.id.est_tab3:
                // Switching estimate always goes back to its first system.
                mEstimate = Arrays.asList(mEstimateTabs).indexOf(v);
                mSystem = 0;
                showEstimate();
                break;
            case R.id.sys_tab1:
            case R.id.sys_tab2:
            case R.id.sys_tab3:
                mSystem = Arrays.asList(mSystemTabs).indexOf(v);
                showEstimate();
                break;
            case R.id.idu_add:
                addIdu();
                break;
            case R.id.odu_add:
                addOdu();
                break;
            case R.id.sys_clear:
                // Only the current system's unit rows are cleared; its area and use, the
                // controllers and the installation rows stay.
                current().idu.get(mSystem).clear();
                current().odu.get(mSystem).clear();
                showEstimate();
                break;
            case R.id.ctl_add:
                showControllerDialog();
                break;
            case R.id.ctl_guide:
                new ControllerGuideDialog(mContext).show();
                break;
            case R.id.ctl_clear:
                // Clears the rows of all three controller kinds of the current estimate.
                for (ArrayList<ArrayList<String>> rows : current().controllers) {
                    rows.clear();
                }
                showEstimate();
                break;
            case R.id.inst_add:
                addInstall();
                break;
            case R.id.inst_clear:
                current().install.clear();
                showEstimate();
                break;
            case R.id.est_price_data:
                showFileDialog();
                break;
            case R.id.est_file:
                showSaveFileDialog();
                break;
            case R.id.est_result:
                showResult();
                break;
            default:
                break;
        }
    }

    private Estimate current() {
        return mEstimates.get(mEstimate);
    }

    /** A count typed in a field; blank or less than 1 counts as 1. */
    private static String count(EditText field) {
        // Examples: "7" gives "7"; "", "abc", "0" and "-5" give "1"; a number too big for an int
        // throws and also gives "1". The result always parses as an int of at least 1, which
        // systemText and showEstimate rely on.
        int count;
        try {
            count = Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            count = 1;
        }
        return String.valueOf(Math.max(count, 1));
    }

    /**
     * Returns a growable ArrayList, which is Serializable, so rows can go into intents and .est
     * files.
     */
    private static ArrayList<String> row(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    private void addIdu() {
        int position = mIduSpinner.getSelectedItemPosition();
        // An empty picker reports a negative position, so nothing is added.
        if (position < 0) {
            return;
        }
        EstimatingData unit = mIduData.get(position);
        // The amount starts as "0"; showEstimate sets it from the current unit price right after.
        current().idu.get(mSystem).add(row(unit.getProduct(), unit.getModel(), unit.getVolume() + " kW", count(mIduQty), "0"));
        showEstimate();
    }

    private void addOdu() {
        int position = mOduSpinner.getSelectedItemPosition();
        if (position < 0) {
            return;
        }
        // The position one past mOduData is the single-unit item that loadPriceData appends last.
        if (position == mOduData.size()) {
            current().odu.get(mSystem).add(row(SINGLE, "-", count(mOduQty)));
        } else {
            EstimatingData unit = mOduData.get(position);
            current().odu.get(mSystem).add(row(unit.getModel(), unit.getVolume() + " kW", count(mOduQty)));
        }
        showEstimate();
    }

    private void addInstall() {
        int position = mInstallSpinner.getSelectedItemPosition();
        if (position < 0) {
            return;
        }
        EstimatingData item = mInstallData.get(position);
        // Keeps the table model when it matches none of INSTALL_KEYS; for example "Duct
        // installation fee" becomes "Duct working".
        String key = item.getModel();
        for (String[] pair : INSTALL_KEYS) {
            if (pair[1].equals(item.getModel())) {
                key = pair[0];
            }
        }
        current().install.add(row(key, item.getProduct(), count(mInstallQty)));
        showEstimate();
    }

    /** Asks for the controller kind, then for the controller of that kind. */
    private void showControllerDialog() {
        ControllerDialog dialog = new ControllerDialog(mContext);
        dialog.setControllerDialogListener(new ControllerDialog.ControllerDialogListener() {
            @Override
            public void addindiClicked() {
                chooseController(0);
            }

            @Override
            public void addcenterClicked() {
                chooseController(1);
            }

            @Override
            public void addetcClicked() {
                chooseController(2);
            }
        });
        dialog.show();
    }

    private void chooseController(final int kind) {
        // Read fresh from the price table on each choice, and kind is final so the click handler
        // can use it.
        final ArrayList<EstimatingData> controllers = mDBManager.getEstimateValue(CONTROLLER_TYPES[kind]);
        String[] names = new String[controllers.size()];
        for (int i = 0; i < names.length; i++) {
            // Each item reads "product (model)", and which indexes back into controllers.
            names[i] = controllers.get(i).getProduct() + " (" + controllers.get(i).getModel() + ")";
        }
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.est_add_controller)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EstimatingData controller = controllers.get(which);
                        current().controllers.get(kind).add(row(controller.getProduct(), controller.getModel(), count(mControllerQty)));
                        showEstimate();
                    }
                })
                .show();
    }

    /** Reads the price table into the pickers; after an edit the current rows are shown with the new prices. */
    private void loadPriceData() {
        // Unit loads and installation costs are looked up by localized labels, indoor and outdoor
        // units by the fixed types "Idu" and "Odu".
        mUnitLoads = mDBManager.getEstimateValue(getString(R.string.label_unit_load));
        mIduData = mDBManager.getEstimateValue("Idu");
        mOduData = mDBManager.getEstimateValue("Odu");
        mInstallData = mDBManager.getEstimateValue(getString(R.string.label_installation_cost));

        ArrayList<String> uses = new ArrayList<>();
        for (EstimatingData use : mUnitLoads) {
            // The unit-load price column is the load per square metre that systemText multiplies
            // by the area.
            uses.add(use.getModel() + " " + use.getPrice() + " W/㎡");
        }
        ArrayList<String> idus = new ArrayList<>();
        for (EstimatingData unit : mIduData) {
            idus.add(unit.getModel() + " (" + unit.getVolume() + " kW)");
        }
        ArrayList<String> odus = new ArrayList<>();
        for (EstimatingData unit : mOduData) {
            odus.add(unit.getModel() + " (" + unit.getVolume() + " kW)");
        }
        // Appended after all table units so its position equals mOduData.size(), which addOdu
        // checks.
        odus.add(getString(R.string.est_single_odu));
        ArrayList<String> items = new ArrayList<>();
        for (EstimatingData item : mInstallData) {
            items.add(item.getModel() + " / " + item.getProduct());
        }
        setItems(mUseSpinner, uses);
        setItems(mIduSpinner, idus);
        setItems(mOduSpinner, odus);
        setItems(mInstallSpinner, items);
    }

    private void setItems(Spinner spinner, ArrayList<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /** Shows the current estimate and system in the fields and lists. */
    private void showEstimate() {
        // Set before any setText so the watchers ignore the text written below.
        mShowing = true;
        Estimate estimate = current();
        for (int i = 0; i < MAX; i++) {
            markTab(mEstimateTabs[i], i == mEstimate);
            markTab(mSystemTabs[i], i == mSystem);
        }
        mArea.setText(estimate.area[mSystem]);
        mDc.setText(estimate.dc);
        // With no room use chosen yet, the first unit load is written into the estimate, so the
        // system line and the result use it.
        if (estimate.use[mSystem].isEmpty() && !mUnitLoads.isEmpty()) {
            estimate.use[mSystem] = mUnitLoads.get(0).getModel();
        }
        for (int i = 0; i < mUnitLoads.size(); i++) {
            // No match leaves the picker on its previous item.
            if (mUnitLoads.get(i).getModel().equals(estimate.use[mSystem])) {
                mUseSpinner.setSelection(i);
            }
        }

        // The indoor list shows each row's amount at the current unit price.
        for (ArrayList<String> row : estimate.idu.get(mSystem)) {
            // The unit price is looked up by model and the number before " kW"; for example price
            // 1000.0 and count "3" store "3000.0".
            double price = mDBManager.getWon("Idu", row.get(1), row.get(2).split(" ")[0]);
            row.set(4, String.valueOf(price * Integer.parseInt(row.get(3))));
        }
        // New adapters are built on the current estimate's own lists each time the screen is
        // redrawn.
        mIduRows.setAdapter(new iduListAdapter(estimate.idu.get(mSystem), mDBManager));
        mOduRows.setAdapter(new oduListAdapter(estimate.odu.get(mSystem), mDBManager));
        for (int i = 0; i < MAX; i++) {
            mControllerRows[i].setAdapter(new controllerListAdapter(estimate.controllers.get(i), mDBManager, CONTROLLER_ADAPTER_TYPES[i]));
        }
        mInstallRows.setAdapter(new installListAdapter(estimate.install, mDBManager));
        mSystemText.setText(systemText(estimate, mSystem));
        mShowing = false;
    }

    private void markTab(Button tab, boolean selected) {
        tab.setBackgroundColor(getColor(selected ? R.color.material_green_action_bar_color_dark : R.color.color_header_list_sub_bg));
        tab.setTextColor(getColor(selected ? R.color.bottom_button_text_color : R.color.material_light_primary_text_color));
    }

    /** The first word of a capacity text in kW; "-" (a SINGLE outdoor unit) counts as 0. */
    private static double kw(String capacity) {
        // Examples: "2.6 kW" gives 2.6, "50" gives 50, "-" and "" give 0. Also used for area text
        // and unit-load prices.
        try {
            return Double.parseDouble(capacity.split(" ")[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The system line of the result: the load from area and room use, and the unit capacities. */
    private String systemText(Estimate estimate, int system) {
        double idu = 0;
        for (ArrayList<String> row : estimate.idu.get(system)) {
            // Capacity times count over all rows; rows 2.6 kW x 2 and 3.5 kW x 1 sum to 8.7.
            idu += kw(row.get(2)) * Integer.parseInt(row.get(3));
        }
        double odu = 0;
        for (ArrayList<String> row : estimate.odu.get(system)) {
            odu += kw(row.get(1)) * Integer.parseInt(row.get(2));
        }
        String iduText = StringUtils.roundOffnumToStr(idu);
        String oduText = StringUtils.roundOffnumToStr(odu);
        double area = kw(estimate.area[system]);
        for (EstimatingData use : mUnitLoads) {
            // The load text needs a positive area and a matching unit-load row; area 50 with 120
            // W/㎡ gives 50 x 120 / 1000 = 6.0 kW.
            if (area > 0 && use.getModel().equals(estimate.use[system])) {
                double load = area * kw(use.getPrice()) / 1000;
                return getString(R.string.est_system_text, StringUtils.roundOffnumToStr(load), estimate.area[system],
                        use.getPrice(), iduText, oduText);
            }
        }
        // Without an area or a matching room use only the unit capacities are shown.
        return getString(R.string.est_system_text_no_area, iduText, oduText);
    }

    /**
     * Starts the result screen. Estimate 1 always goes, estimates 2 and 3 when they hold rows; of an
     * estimate, system 1 always goes and systems 2 and 3 when they hold units. Each estimate sent
     * carries its installation rows and discount, which the result screen needs to show it.
     */
    private void showResult() {
        Intent intent = new Intent(EstimatingActivity.this, EstimatingResultActivity.class);
        // Sent as a boolean, while this screen itself receives the mode as text.
        intent.putExtra("mode", mIsCommercial);
        intent.putExtra("anotherAppGetNationCode", nationCode);
        for (int n = 0; n < MAX; n++) {
            Estimate estimate = mEstimates.get(n);
            // Estimate 1 is sent even when empty.
            if (n > 0 && estimate.isEmpty()) {
                continue;
            }
            String number = String.valueOf(n + 1);
            for (int m = 0; m < MAX; m++) {
                if (m == 0 || estimate.hasSystem(m)) {
                    // The key is estimate then system, each counted from 1; estimate 2, system 3
                    // gives "2_3".
                    String key = number + "_" + (m + 1);
                    intent.putExtra("estimate_iduArr" + key, estimate.idu.get(m));
                    intent.putExtra("estimate_oduArr" + key, estimate.odu.get(m));
                    intent.putExtra("estimate_result" + key, systemText(estimate, m));
                }
            }
            intent.putExtra("estimate_indiArr" + number, estimate.controllers.get(0));
            intent.putExtra("estimate_centerArr" + number, estimate.controllers.get(1));
            intent.putExtra("estimate_etcArr" + number, estimate.controllers.get(2));
            intent.putExtra("estimate_install" + number, estimate.install);
            // Estimate 1's discount key has no number; estimates 2 and 3 use "estimate_dc2" and
            // "estimate_dc3".
            intent.putExtra(n == 0 ? "estimate_dc" : "estimate_dc" + number, estimate.dc.isEmpty() ? "0" : estimate.dc);
        }
        startActivity(intent);
    }

    //---------------------------
    // the price table file
    //---------------------------

    private void showFileDialog() {
        FileDialogs dialog = new FileDialogs(mContext);
        dialog.setFileDialogListener(new FileDialogs.FileDialogListener() {
            @Override
            public void downloadFiles() {
                exportPrices();
            }

            @Override
            public void addDatas() {
                importPrices();
            }

            @Override
            public void viewUnitFile() {
                EstDataDialog dataDialog = new EstDataDialog(mContext, mDBManager);
                // After the table is edited, the pickers are refilled and the rows repriced so
                // both show the new data.
                dataDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loadPriceData();
                        showEstimate();
                    }
                });
                dataDialog.show();
            }
        });
        dialog.show();
    }

    /** Documents/CAC_partner/EstimatePrice.txt: one tab-separated price table row a line. */
    private static File priceFile() {
        // A public Documents folder, the same path for export and import.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "CAC_partner/EstimatePrice.txt");
    }

    private void exportPrices() {
        File file = priceFile();
        // A failed mkdirs shows up as an IOException from PrintWriter and its failure toast.
        file.getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
            for (EstimatingData item : mDBManager.getEstimateValue("")) {
                // Column order idx, type, model, product, volume, price, the same order
                // importPrices passes to EstimatingData.
                out.println(item.getIdx() + "\t" + item.getType() + "\t" + item.getModel() + "\t" + item.getProduct()
                        + "\t" + item.getVolume() + "\t" + item.getPrice());
            }
            Toast.makeText(mContext, getString(R.string.pop_saved), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(mContext, getString(R.string.pop_save_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /** Writes the prices of the exported file back by idx; the other columns are not changed. */
    private void importPrices() {
        ArrayList<EstimatingData> items = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(priceFile()), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                // The -1 limit keeps trailing empty columns, so a row with a blank last column
                // still has six fields; lines with any other count are skipped.
                String[] fields = line.split("\t", -1);
                if (fields.length == 6) {
                    items.add(new EstimatingData(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5]));
                }
            }
        } catch (IOException e) {
            // A missing or unreadable file ends here and nothing is written to the table.
            Toast.makeText(mContext, getString(R.string.pop_failed_update), Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isSuccess = mDBManager.setEstimateValue(items);
        Toast.makeText(mContext, getString(isSuccess ? R.string.pop_success_update : R.string.pop_failed_update), Toast.LENGTH_SHORT).show();
        // Refills the pickers and reprices the rows even when the update failed.
        loadPriceData();
        showEstimate();
    }

    //---------------------------
    // estimate files
    //---------------------------

    private void showSaveFileDialog() {
        EstSaveFileDialog dialog = new EstSaveFileDialog(mContext);
        dialog.setReloadDialogListener(new EstSaveFileDialog.EstSaveDialogListener() {
            @Override
            public void saveFile(String fileName) {
                // A blank name saves as "estimate"; saving under an existing name overwrites that
                // file.
                saveEstimates(fileName.trim().isEmpty() ? "estimate" : fileName.trim());
            }

            @Override
            public void reloadFile() {
                chooseEstimateFile();
            }
        });
        dialog.show();
    }

    /** The saved estimates, as "<name>.est" in the app's files. */
    private File estimateDir() {
        // Kept in the app's own files folder.
        return new File(getFilesDir(), "estimate");
    }

    private void saveEstimates(String name) {
        File file = new File(estimateDir(), name + ".est");
        file.getParentFile().mkdirs();
        // Writes all MAX estimates; the active estimate and system tabs are not saved.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(mEstimates);
            Toast.makeText(mContext, getString(R.string.pop_saved), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(mContext, getString(R.string.pop_save_failed), Toast.LENGTH_SHORT).show();
        }
    }

    private void chooseEstimateFile() {
        ArrayList<String> names = new ArrayList<>();
        // list() returns null when the folder does not exist yet, as before the first save.
        String[] files = estimateDir().list();
        for (String file : files == null ? new String[0] : files) {
            if (file.endsWith(".est")) {
                // Removes the four characters of ".est": "shop.est" lists as "shop".
                names.add(file.substring(0, file.length() - 4));
            }
        }
        if (names.isEmpty()) {
            Toast.makeText(mContext, getString(R.string.est_no_saved_file), Toast.LENGTH_SHORT).show();
            return;
        }
        // Names are sorted in plain String order, so upper case comes before lower case.
        Collections.sort(names);
        final String[] items = names.toArray(new String[0]);
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.est_reload_file)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadEstimates(new File(estimateDir(), items[which] + ".est"));
                    }
                })
                .show();
    }

    @SuppressWarnings("unchecked")
    private void loadEstimates(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast checks only that the object is an ArrayList; the current estimates are
            // replaced only when reading succeeds.
            mEstimates = (ArrayList<Estimate>) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            Toast.makeText(mContext, getString(R.string.est_load_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        // A loaded file always opens on estimate 1, system 1.
        mEstimate = 0;
        mSystem = 0;
        showEstimate();
    }
}
