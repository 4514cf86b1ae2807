/*
 * Computes the additional refrigerant charge of a Multi V system from pipe lengths, indoor unit
 * counts and a correction. onCreate loads the indoor-unit table for the intent's IDU type,
 * restores the stored refrigerant type, and builds one length row per pipe size plus the unit card
 * list. It then calls calculate so the totals show from the start. Every length or count edit,
 * type change, card change and returned correction runs calculate again, which refreshes
 * mPipeLengthSum and mRefrigerantSum. saveReport copies the counts, recalculates and hands the
 * pipe rows, unit cards, sums and type to SalesExcelWriter. The adapter's list holds a header at
 * position 0, so each loop over cards starts at 1.
 */
package com.lge.cac.partner.refrigerant;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.RefrigerantIndoorData;
import com.lge.cac.partner.data.RefrigerantUnitData;
import com.lge.cac.partner.drawer.SalesFileSearchActivity;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.popup.SalesAppPopupUtil;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;
import com.lge.cac.partner.util.RefrigerantReportData;
import com.lge.cac.partner.util.SalesExcelWriter;
import com.lge.cac.partner.util.Util;

import org.json.JSONException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Multi V additional refrigerant: the liquid pipes by size, the indoor units counted by capacity
 * (table RefrigerantIndoorData, kg per unit) and the water / geothermal correction add up to the
 * total, which can be saved as an .xls report.
 */
public class SalesAppRefrigerantActivity extends SalesAppBaseActivity {

    private static final String TAG = "SalesAppRefrigerantActivity";
    /**
     * The first code is matched in onActivityResult. The second is handed to the selection popup,
     * but the callback ignores it.
     */
    private static final int REQUEST_CORRECTION = 300;
    private static final int REQUEST_INDOOR_UNIT = 301;

    /** The liquid pipes by outer diameter (mm). */
    private static final String[] PIPE_SIZES = {"Ø6.35", "Ø9.52", "Ø12.7", "Ø15.88", "Ø19.05", "Ø22.2"};
    /**
     * The refrigerant that one metre of each liquid pipe takes, in kg/m: the coil factor that
     * RefrigerantUtils.getLiquidFloatValue multiplies the length by. Rows are indexed by
     * KeyString.TYPE_R410A and TYPE_R32. R410A: the additional-charge figures per metre of liquid
     * pipe that VRF installation manuals give. R32: those figures times the ratio of the two
     * liquids' densities (961 / 1062 kg/m³ at 25 °C), rounded.
     */
    private static final float[][] LIQUID_PIPE_FACTORS = {
            {0.022f, 0.054f, 0.11f, 0.17f, 0.26f, 0.35f},
            {0.020f, 0.049f, 0.10f, 0.15f, 0.24f, 0.32f}};

    /**
     * Guest mode and the nation code only decide whether the Home menu item is shown.
     */
    private boolean mIsGuestMode = false;
    private String mNationCode;
    /**
     * Used as the row index into LIQUID_PIPE_FACTORS and as the report's type title.
     */
    private int mRefrigerantType;
    /**
     * Stays 0 until the correction screen returns RESULT_OK, and is then added to every later
     * total.
     */
    private float mCorrectionAmount = 0f;
    /**
     * Both sums are written only by calculate, so saveReport calls calculate before reading them.
     */
    private float mPipeLengthSum;
    private float mRefrigerantSum;

    /**
     * Kept in the same order as the popup's names, so the popup's chosen index is also an index
     * into this list.
     */
    private ArrayList<RefrigerantIndoorData> mIndoorDataList;
    private RecyclerView mUnitListView;
    private SalesRefrigerantAdapter mAdapter;
    private GhpTextWatcherListener mTextWatcher;
    /**
     * Index i of both lists is the row for PIPE_SIZES[i].
     */
    private final ArrayList<EditText> mPipeLengthEdits = new ArrayList<>();
    private final ArrayList<TextView> mPipeRefrigerantTexts = new ArrayList<>();
    private TextView mIndoorSumText;
    private TextView mCorrectionText;
    private TextView mPipeLengthSumText;
    private TextView mRefrigerantSumText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_app_refrigerant);
        mIsGuestMode = getIntent().getBooleanExtra("KEY_GUEST_MODE", false);
        mNationCode = getIntent().getStringExtra("anotherAppGetNationCode");
        setActionBar();

        // The database is opened only for this one query and is closed straight after it.
        SalesAppDBManager dbManager = new SalesAppDBManager(this);
        dbManager.openDB();
        mIndoorDataList = dbManager.getRefrigerantIndoorList(getIntent().getStringExtra(KeyString.KEY_IDU_TYPE));
        dbManager.closeDB();

        // SalesExcelWriter reads the same key: 0 is R410A, any other value R32.
        mRefrigerantType = Config.getInt(KeyString.KEY_REFRIGERANT_TYPE, this) == KeyString.TYPE_R410A
                ? KeyString.TYPE_R410A : KeyString.TYPE_R32;
        RadioGroup typeGroup = findViewById(R.id.refrigerant_type_group);
        typeGroup.check(mRefrigerantType == KeyString.TYPE_R32 ? R.id.refrigerant_type_r32 : R.id.refrigerant_type_r410a);
        // The choice is saved, so the next launch and SalesExcelWriter read the same type, and the
        // totals are then recomputed.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            mRefrigerantType = checkedId == R.id.refrigerant_type_r32 ? KeyString.TYPE_R32 : KeyString.TYPE_R410A;
            Config.setInt(KeyString.KEY_REFRIGERANT_TYPE, mRefrigerantType, this);
            calculate();
        });

        // The adapter puts its hidden header entry at position 0 of this empty list.
        mTextWatcher = new GhpTextWatcherListener();
        // The card buttons and the count fields get these two listeners. The same text watcher
        // also serves the pipe length fields below.
        mAdapter = new SalesRefrigerantAdapter(this, new ArrayList<>(), new GhpOnClickListener(), mTextWatcher,
                Util.convertStringToInt(Config.get(KeyString.LOCALE_INDEX, this)));
        mUnitListView = findViewById(R.id.indoor_unit_list);
        mUnitListView.setLayoutManager(new LinearLayoutManager(this));
        mUnitListView.setNestedScrollingEnabled(false);
        mUnitListView.setAdapter(mAdapter);

        LinearLayout pipeLayout = findViewById(R.id.pipe_layout);
        // Rows are built in PIPE_SIZES order, so edit i lines up with column i of
        // LIQUID_PIPE_FACTORS.
        for (String size : PIPE_SIZES) {
            View row = getLayoutInflater().inflate(R.layout.sales_app_refrigerant_pipe_row, pipeLayout, false);
            ((TextView) row.findViewById(R.id.pipe_size_txt)).setText(size);
            EditText lengthEdit = row.findViewById(R.id.pipe_length_edit);
            RefrigerantUtils.setLengthNewEditTextForFloat(lengthEdit, "");
            lengthEdit.addTextChangedListener(mTextWatcher);
            mPipeLengthEdits.add(lengthEdit);
            mPipeRefrigerantTexts.add(row.findViewById(R.id.pipe_refrigerant_txt));
            pipeLayout.addView(row);
        }

        mIndoorSumText = findViewById(R.id.indoor_refrigerant_sum_txt);
        mCorrectionText = findViewById(R.id.correction_amount_txt);
        mPipeLengthSumText = findViewById(R.id.pipe_length_sum_txt);
        mRefrigerantSumText = findViewById(R.id.refrigerant_total_txt);

        findViewById(R.id.indoor_unit_add_btn).setOnClickListener(view -> showIndoorUnitList());
        findViewById(R.id.correction_btn).setOnClickListener(view -> startActivityForResult(
                new Intent(this, SalesAppRefrigerantCorrectionActivity.class), REQUEST_CORRECTION));
        findViewById(R.id.report_save_btn).setOnClickListener(view -> showReportDialog());
        findViewById(R.id.report_list_btn).setOnClickListener(view -> {
            Intent intent = new Intent(this, SalesFileSearchActivity.class);
            intent.putExtra("ExcelReport", true);
            startActivity(intent);
        });

        // With no lengths, no cards and no correction, every total starts at 0.
        calculate();
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        toolbar.setBackgroundColor(getColor(R.color.material_pink_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_pink_status_bar_color_dark));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.refrigerant_multi_v_title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // Home is offered neither to guests nor when another app opened this screen.
        menu.findItem(R.id.menu_home).setVisible(!mIsGuestMode && TextUtils.isEmpty(mNationCode));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled correction screen, or one that returns no data, leaves the previous amount
        // in place. A result without the "amount" extra sets it to 0.
        if (requestCode == REQUEST_CORRECTION && resultCode == RESULT_OK && data != null) {
            mCorrectionAmount = data.getFloatExtra("amount", 0f);
            calculate();
        }
    }

    private void showIndoorUnitList() {
        ArrayList<String> names = new ArrayList<>();
        // Names are added in list order, so the index the popup returns in which is used directly
        // by addIndoorUnit.
        for (RefrigerantIndoorData indoorData : mIndoorDataList) {
            names.add(indoorData.iduName);
        }
        Bundle bundle = new Bundle();
        bundle.putString(SalesAppPopupUtil.POPUP_TITLE, getString(R.string.refrigerant_indoor_unit_select));
        bundle.putStringArrayList(SalesAppPopupUtil.POPUP_SPECIFICATION_DATA, names);
        bundle.putInt(SalesAppPopupUtil.POPUP_SETTING_DATA, -1);
        bundle.putInt(SalesAppPopupUtil.POPUP_REQUEST_CODE, REQUEST_INDOOR_UNIT);
        SalesAppPopupUtil.showSelectionList(this, bundle, (which, requestCode) -> addIndoorUnit(which));
    }

    /** Adds a card for the indoor unit, with one row per capacity it comes in, the first shown. */
    private void addIndoorUnit(int index) {
        RefrigerantIndoorData indoorData = mIndoorDataList.get(index);
        RefrigerantUnitData unit = new RefrigerantUnitData();
        unit.iduIndex = index;
        unit.iduName = indoorData.iduName;
        unit.isERV = indoorData.isERV;
        unit.setIndoorSelect(true);
        // Every JSON key except the unit-name key is a capacity, and its value is the kg per unit.
        // For example, key "2.2" with value "0.15" maps capacity 2.2 to 0.15.
        Iterator<String> keys = indoorData.jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (KeyString.KEY_IDU_NAME.equals(key)) {
                continue;
            }
            try {
                float capacity = Float.parseFloat(key);
                unit.capacityMap.put(capacity, Float.parseFloat(indoorData.jsonObject.getString(key)));
                unit.capacityList.add(capacity);
            } catch (NumberFormatException | JSONException e) {
                Log.w(TAG, "no refrigerant figure for " + unit.iduName + " " + key);
            }
        }
        // Capacities are sorted ascending before checkList and indoorCountList are filled. This
        // keeps all three lists parallel by index.
        Collections.sort(unit.capacityList);
        // Every capacity row starts unchecked with a count of 0, so a new card adds nothing to the
        // total until a row is checked and given a count.
        for (int i = 0; i < unit.capacityList.size(); i++) {
            unit.checkList.add(false);
            unit.indoorCountList.add(0);
        }
        mAdapter.add(unit);
        // The new card is the last item, so its adapter position is getItemCount() - 1.
        mAdapter.setCapacityListInitialize(mAdapter.getItemCount() - 1);
        calculate();
    }

    /** Shows and hides the capacity rows of a card; a hidden row's count goes back to 0. */
    private void showCapacityList(SalesRefrigerantAdapter.GhpViewHolder holder, int position) {
        // The adapter position counts the header, which is also at index 0 of this list, so both
        // refer to the same card.
        RefrigerantUnitData unit = mAdapter.getRefrigerantUnitDataList().get(position);
        int size = unit.capacityList.size();
        CharSequence[] labels = new CharSequence[size];
        boolean[] checked = new boolean[size];
        for (int i = 0; i < size; i++) {
            // There is one label per capacity, taken from the card's capacity texts.
            labels[i] = holder.kwTextArrList.get(i).getText();
            checked[i] = unit.checkList.get(i);
        }
        new AlertDialog.Builder(this)
                .setTitle(unit.iduName)
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.popup_btn_ok, (dialog, which) -> {
                    for (int i = 0; i < size; i++) {
                        unit.checkList.set(i, checked[i]);
                        // An unchecked row's count field is set to "0". Through the text watcher,
                        // this also sets the stored count to 0.
                        if (!checked[i]) {
                            holder.amountArrList.get(i).setText("0");
                        }
                    }
                    mAdapter.setCapacityList(holder, unit.checkList, position);
                    calculate();
                })
                .setNeutralButton(R.string.refrigerant_unit_delete, (dialog, which) -> {
                    // The card is deleted from the adapter before the totals are recomputed.
                    mAdapter.delete(position);
                    calculate();
                })
                .setNegativeButton(R.string.popup_btn_cancel, null)
                .show();
    }

    /** Copies the counts typed in the cards into their units (position 0 is the adapter's header). */
    private void readCounts() {
        ArrayList<RefrigerantUnitData> units = mAdapter.getRefrigerantUnitDataList();
        // Position 0 is skipped because it is the header.
        for (int position = 1; position < units.size(); position++) {
            // Only cards that currently have a bound holder are read. Cards without one keep the
            // counts copied the last time they were read.
            RecyclerView.ViewHolder viewHolder = mUnitListView.findViewHolderForAdapterPosition(position);
            if (!(viewHolder instanceof SalesRefrigerantAdapter.GhpViewHolder)) {
                continue;
            }
            SalesRefrigerantAdapter.GhpViewHolder holder = (SalesRefrigerantAdapter.GhpViewHolder) viewHolder;
            RefrigerantUnitData unit = units.get(position);
            for (int i = 0; i < unit.indoorCountList.size(); i++) {
                // Each count field is converted with Util.convertStringToInt.
                unit.indoorCountList.set(i, Util.convertStringToInt(holder.amountArrList.get(i).getText().toString()));
            }
        }
    }

    /**
     * A pipe's charge is its length times its factor. For example, 10 m of Ø9.52 with the R410A
     * factor 0.054 gives "0.540 kg", and that length adds 10 to mPipeLengthSum.
     */
    private void calculate() {
        float pipeRefrigerant = 0f;
        mPipeLengthSum = 0f;
        for (int i = 0; i < PIPE_SIZES.length; i++) {
            float length = RefrigerantUtils.getLengthFloat(mPipeLengthEdits.get(i));
            float liquid = RefrigerantUtils.getLiquidFloatValue(length, LIQUID_PIPE_FACTORS[mRefrigerantType][i]);
            mPipeRefrigerantTexts.get(i).setText(String.format("%.3f kg", liquid));
            mPipeLengthSum += length;
            pipeRefrigerant += liquid;
        }

        float indoorRefrigerant = 0f;
        ArrayList<RefrigerantUnitData> units = mAdapter.getRefrigerantUnitDataList();
        for (int position = 1; position < units.size(); position++) {
            RefrigerantUnitData unit = units.get(position);
            for (int i = 0; i < unit.capacityList.size(); i++) {
                // Only checked rows add to the total. For example, a count of 3 at a capacity
                // rated 0.15 kg adds 0.45 kg.
                if (unit.checkList.get(i)) {
                    indoorRefrigerant += unit.indoorCountList.get(i) * unit.capacityMap.get(unit.capacityList.get(i));
                }
            }
        }

        // The correction is added unchanged, and the displayed text shows it to one decimal.
        mRefrigerantSum = pipeRefrigerant + indoorRefrigerant + mCorrectionAmount;
        mIndoorSumText.setText(String.format("%.3f kg", indoorRefrigerant));
        mCorrectionText.setText(String.format("%.1f kg", mCorrectionAmount));
        mPipeLengthSumText.setText(String.format("%.1f m", mPipeLengthSum));
        mRefrigerantSumText.setText(String.format("%.3f kg", mRefrigerantSum));
    }

    private void showReportDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_refrigerant_report, null);
        EditText siteEdit = view.findViewById(R.id.report_site_edit);
        EditText modelEdit = view.findViewById(R.id.report_model_edit);
        EditText writerEdit = view.findViewById(R.id.report_writer_edit);
        // The dialog is filled with the site, model and writer from the last saved report.
        siteEdit.setText(Config.get(KeyString.REFRIGERANT_LOCATION, this));
        modelEdit.setText(Config.get(KeyString.REFRIGERANT_MODEL, this));
        writerEdit.setText(Config.get(KeyString.REFRIGERANT_WRITER, this));
        new AlertDialog.Builder(this)
                .setTitle(R.string.sp_refrigerant_report)
                .setView(view)
                .setPositiveButton(R.string.popup_btn_ok, (dialog, which) -> saveReport(siteEdit.getText().toString(),
                        modelEdit.getText().toString(), writerEdit.getText().toString()))
                .setNegativeButton(R.string.popup_btn_cancel, null)
                .show();
    }

    /** Writes the report to KeyString.REFRIGERANT_REPORT; SalesExcelWriter then opens it. */
    private void saveReport(String site, String model, String writer) {
        // The values typed now are stored for the next report before the file is written.
        Config.set(KeyString.REFRIGERANT_LOCATION, site, this);
        Config.set(KeyString.REFRIGERANT_MODEL, model, this);
        Config.set(KeyString.REFRIGERANT_WRITER, writer, this);
        // Counts are copied from the cards first, so the sums taken below include the latest typed
        // values.
        readCounts();
        calculate();

        ArrayList<RefrigerantPipeReport> pipeList = new ArrayList<>();
        for (int i = 0; i < PIPE_SIZES.length; i++) {
            float length = RefrigerantUtils.getLengthFloat(mPipeLengthEdits.get(i));
            // Pipes with a length of 0 or less get no report row.
            if (length > 0) {
                float liquid = RefrigerantUtils.getLiquidFloatValue(length, LIQUID_PIPE_FACTORS[mRefrigerantType][i]);
                // The charge is rounded to three decimals. For example, 0.5404 becomes
                // round(540.4) / 1000 = 0.54.
                pipeList.add(new RefrigerantPipeReport(PIPE_SIZES[i], length, Math.round(liquid * 1000) / 1000f));
            }
        }
        ArrayList<RefrigerantUnitData> units = mAdapter.getRefrigerantUnitDataList();

        RefrigerantReportData data = new RefrigerantReportData(site, model, writer,
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        data.setRefrigerantPipeList(pipeList);
        // The header at index 0 is left out. Cards with no checked row are still handed on.
        data.setSelectedRefrigerantUnitDataList(new ArrayList<>(units.subList(1, units.size())));
        data.setRefrigerantSum(mRefrigerantSum);
        data.setPipeLengthSum(mPipeLengthSum);
        data.setRefrigerantType(getString(mRefrigerantType == KeyString.TYPE_R410A ? R.string.title_r410a : R.string.title_r32));
        new SalesExcelWriter(this).xlsWriter(data);
    }

    /** The card buttons: a row's + and - change its count; the capacity button picks the rows shown. */
    public class GhpOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A holder without an adapter position is ignored.
            RecyclerView.ViewHolder viewHolder = mUnitListView.findContainingViewHolder(view);
            if (!(viewHolder instanceof SalesRefrigerantAdapter.GhpViewHolder)
                    || viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            SalesRefrigerantAdapter.GhpViewHolder holder = (SalesRefrigerantAdapter.GhpViewHolder) viewHolder;
            if (view == holder.btnCapacityUnit) {
                showCapacityList(holder, holder.getAdapterPosition());
                return;
            }
            // The tapped view is looked up first among the + buttons, then among the - buttons,
            // and the step is set to 1 or -1 to match.
            int row = holder.addBtnArrList.indexOf(view);
            int step = 1;
            if (row < 0) {
                row = holder.deleteArrList.indexOf(view);
                step = -1;
            }
            if (row < 0) {
                return;
            }
            EditText amount = holder.amountArrList.get(row);
            // The count never goes below 0: a "-" tap on "0" writes "0" again. Setting the text
            // fires the text watcher, which recomputes the totals.
            amount.setText(String.valueOf(Math.max(0, Util.convertStringToInt(amount.getText().toString()) + step)));
        }
    }

    /** Serves every count and length field: any change recomputes the totals from all of them. */
    public class GhpTextWatcherListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // calculate reads the stored counts rather than the fields, so the counts must be
            // copied in first.
            readCounts();
            calculate();
        }
    }
}
