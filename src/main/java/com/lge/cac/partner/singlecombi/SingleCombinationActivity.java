/*
 * Drives a three-step selection screen. Tapping an indoor-unit type in the horizontal list enables
 * the capacity spinner, choosing a capacity enables the line-up spinner, and choosing a line-up
 * queries the database for matching records and enables Next. Both option lists are loaded once
 * from the database and end with a hint entry, and index lists mark which positions are currently
 * selectable. The adapters from initSpinner hold those index lists by reference. The database
 * opened in onCreate serves every query and is closed in onDestroy.
 */
package com.lge.cac.partner.singlecombi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.SingleCombinationData;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.widget.IDULayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleCombinationActivity extends SalesAppBaseActivity {
    private static final String TAG = SingleCombinationActivity.class.getSimpleName();

    /**
     * Full option lists; the capacity and line-up lists each end with their hint string, which the
     * spinner adapters hide by reporting one fewer item.
     */
    protected List<String> mIDUTypeList = new ArrayList<>();
    protected List<String> mCapacityList = new ArrayList<>();
    protected List<String> mLineUpList = new ArrayList<>();

    /**
     * Positions in mCapacityList and mLineUpList that are selectable for the current choice;
     * adapters built by initSpinner keep these same list objects, so refilling them changes which
     * rows are enabled.
     */
    private List<Integer> mCapacityIndexList = new ArrayList<>();
    private List<Integer> mLineUpIndexList = new ArrayList<>();
    /**
     * Records from the last lookup; replaced on line-up selection and cleared whenever the IDU
     * type or capacity changes, and Next only proceeds while it is non-empty.
     */
    private List<SingleCombinationData> mSingleCombinationDataResultList = new ArrayList<>();

    private SalesAppDBManager mDBManager;

    /**
     * Current choices; capacity and line-up are reset to null when a new IDU type is tapped, and
     * may hold a hint string when a spinner reports its hint position.
     */
    private String mSelectedIDU;
    private String mSelectedCapacity;
    private String mSelectedLineUp;

    private AppCompatSpinner mCapacitySpinner;
    private AppCompatSpinner mLineUpSpinner;
    private String mCapacitySpinnerHint;
    private String mLineUpSpinnerHint;
    private Button mNextButton;
    private boolean mIsGuestMode;

    /**
     * Shared by both spinners, which are told apart by view id; it is only attached in setSpinner,
     * after the spinner already has its adapter and hint selection.
     */
    private AdapterView.OnItemSelectedListener mItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            Log.d(TAG, "onItemSelected item selected: " + position);

            switch (adapterView.getId()) {
                case R.id.capacity_spinner:
                    // Any capacity event invalidates earlier results, and the line-up index list
                    // is refilled before the line-up spinner is rebuilt so the new adapter sees
                    // current availability.
                    String selected = mCapacityList.get(position);
                    mSelectedCapacity = selected;
                    mSingleCombinationDataResultList.clear();
                    Log.d(TAG, "SelectedCapacity::  " + mSelectedCapacity);

                    setAvailableLineUpList(mSelectedIDU, mSelectedCapacity);
                    // When the reported row is the hint, the line-up spinner is neither rebuilt
                    // nor enabled.
                    if (!mCapacityList.get(position).equals(mCapacitySpinnerHint)) {
                        Log.d(TAG, "select capacity::  " + mCapacityList.get(position));
                        initSpinner(mLineUpSpinner, mLineUpList, mLineUpIndexList, "lineup");
                        Log.d(TAG, "spinner set  ");

                        setSpinner(mLineUpSpinner);
                    }

                    // Next is disabled on every capacity event, so a line-up must be picked again
                    // before moving on.
                    enableNextButton(false);
                    break;

                case R.id.lineup_spinner:
                    mSelectedLineUp = mLineUpList.get(position);

                    // The lookup runs even for the hint row; Next is enabled only for a real
                    // line-up and otherwise stays disabled from the capacity step.
                    setSingleCombinationResult(mSelectedIDU, mSelectedCapacity, mSelectedLineUp);

                    if (!mLineUpList.get(position).equals(mLineUpSpinnerHint)) {
                        enableNextButton(true);
                    }
                    break;

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            Log.d(TAG, "onNothingSelected");
        }
    };

    /**
     * Called from the IDU list adapter with the row index in the view tag; that index selects from
     * mIDUTypeList, so the adapter's rows must follow that list's order.
     */
    private View.OnClickListener mIDUSelectionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "click : " + v.getTag());
            mSelectedIDU = mIDUTypeList.get((Integer) v.getTag());
            mSelectedCapacity = null;
            mSelectedLineUp = null;

            mSingleCombinationDataResultList.clear();

            // The line-up spinner is rebuilt with an empty index list, so every row is unavailable
            // and it stays disabled until a capacity is chosen.
            initSpinner(mLineUpSpinner, mLineUpList, new ArrayList<>(), "lineup");
            // mCapacityIndexList is refilled before the capacity spinner is rebuilt and enabled,
            // so the new adapter shows current availability.
            setAvailableCapacityList(mSelectedIDU);
            initSpinner(mCapacitySpinner, mCapacityList, mCapacityIndexList, "capacity");
            setSpinner(mCapacitySpinner);
        }
    };

    private View.OnClickListener mNextButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards nextActivity, which reads element 0 and would fail on an empty list.
            if (!mSingleCombinationDataResultList.isEmpty()) {
                nextActivity();
            }
        }
    };

    /**
     * Sends the result count and the first record as odu1, plus the second record as odu3 only
     * when exactly two were found and the second is non-null; records beyond the second are not
     * sent.
     */
    protected void nextActivity() {
        Intent intent = new Intent();
        intent.setClass(this, SingleCombinationResultActivity.class);
        intent.putExtra("count", mSingleCombinationDataResultList.size());
        intent.putExtra("odu1", mSingleCombinationDataResultList.get(0));

        if (mSingleCombinationDataResultList.size() == 2) {
            if (mSingleCombinationDataResultList.get(1) != null) {
                intent.putExtra("odu3", mSingleCombinationDataResultList.get(1));
            }
        }
        // The guest flag is forwarded so the result screen hides the home entry too.
        intent.putExtra("KEY_GUEST_MODE", mIsGuestMode);
        startActivity(intent);
    }

    /**
     * Enables the spinner and attaches the shared listener; both spinners are left disabled by
     * initSpinner until this runs.
     */
    private void setSpinner(AppCompatSpinner spinner) {
        spinner.setEnabled(true);
        spinner.setOnItemSelectedListener(mItemSelectedListener);
    }

    /**
     * Rebuilds mCapacityIndexList from capacities the database offers for this IDU type, always
     * keeping the hint. For example, [A, B, C, hint] with the database returning [B] gives [1, 3].
     * indexOf maps a duplicated value to its first position only.
     */
    private void setAvailableCapacityList(final String iduType) {
        mCapacityIndexList.clear();
        List<String> available = mDBManager.getAvailableCapacityList(iduType);
        Log.d(TAG, "capacity list : " + available);
        for (String capacity : mCapacityList) {

            if (available.contains(capacity) || capacity.equals(mCapacitySpinnerHint)) {
                mCapacityIndexList.add(mCapacityList.indexOf(capacity));
            }
        }
        Log.d(TAG, "index list : " + mCapacityIndexList);
    }

    /**
     * Same filtering as setAvailableCapacityList, applied to line-ups that match both the IDU type
     * and the capacity, with the hint position always kept.
     */
    private void setAvailableLineUpList(final String iduType, final String capacity) {
        mLineUpIndexList.clear();
        List<String> available = mDBManager.getAvailableLineUpList(iduType, capacity);
        Log.d(TAG, "available lineup list : " + available);
        Log.d(TAG, "total lineup list : " + mLineUpList);

        for (String item : mLineUpList) {
            if (available.contains(item) || item.equals(mLineUpSpinnerHint)) {
                mLineUpIndexList.add(mLineUpList.indexOf(item));
            }
        }

        Log.d(TAG, "index list : " + mLineUpIndexList);
    }

    private void setSingleCombinationResult(String iduType, String capacity, String lineup) {
        // Replaces the list with the one the database returns rather than filling the existing
        // one; later clear calls act on that returned list.
        mSingleCombinationDataResultList = mDBManager.getSingleCombinationResultData(iduType, capacity, lineup);
        for (SingleCombinationData item : mSingleCombinationDataResultList) {
            Log.d(TAG, "result : " + item.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_combination_activity);

        mIsGuestMode = getIntent().getBooleanExtra("KEY_GUEST_MODE", false);
        setActionBar();

        // The database must be open before setData, which loads the option lists from it.
        mDBManager = new SalesAppDBManager(SingleCombinationActivity.this);
        mDBManager.openDB();

        setData();
        // initView comes after setData because each spinner's initial selection is computed from
        // the size of its already filled list.
        initView();

        logEventFireBase("Single Combi", "");
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_home);
        item = menu.findItem(R.id.menu_home);
        // The home entry is hidden in guest mode.
        item.setVisible(mIsGuestMode ? false : true);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each hint is appended after the database values, so it sits at index size-1, the position
     * the adapter hides and initSpinner selects.
     */
    private void setData() {
        for (String iduType : Single.IDU_TYPE_DATABASES) {
            mIDUTypeList.add(iduType);
        }

        mCapacitySpinnerHint = mContext.getResources().getText(R.string.sp_capacity_hint).toString();
        mLineUpSpinnerHint = mContext.getResources().getText(R.string.sp_line_up_hint).toString();

        Log.d(TAG, "mIDUTypeList : " + mIDUTypeList);

        mCapacityList.addAll(mDBManager.getSingleCombinationItemList("Capacity"));
        mCapacityList.add(mCapacitySpinnerHint);

        mLineUpList.addAll(mDBManager.getSingleCombinationItemList("Line_Up"));
        mLineUpList.add(mLineUpSpinnerHint);
    }

    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        IDULayoutAdapter adapter = new IDULayoutAdapter(mContext, mIDUSelectionListener);
        recyclerView.setAdapter(adapter);

        //Capacity spinner
        mCapacitySpinner = (AppCompatSpinner) findViewById(R.id.capacity_spinner);
        // Both spinners start with empty index lists, so all rows look unavailable and the
        // spinners stay disabled until an IDU type is tapped.
        initSpinner(mCapacitySpinner, mCapacityList, new ArrayList<>(), "capacity");

        //Line up Spinner
        mLineUpSpinner = (AppCompatSpinner) findViewById(R.id.lineup_spinner);
        initSpinner(mLineUpSpinner, mLineUpList, new ArrayList<>(), "lineup");

        //Next Button
        mNextButton = (Button) findViewById(R.id.next_btn);
        mNextButton.setOnClickListener(mNextButtonListener);
        enableNextButton(false);
    }

    /**
     * Colour, clickable and enabled state change together so the button looks and acts disabled at
     * once.
     */
    private void enableNextButton(boolean bEnable) {
        int color = getResources().getColor(bEnable ? R.color.bottom_button_text_color : R.color.divider_color);
        mNextButton.setTextColor(color);
        mNextButton.setClickable(bEnable);
        mNextButton.setEnabled(bEnable);
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in onCreate; nulling the reference prevents a second close.
        if (mDBManager != null) {
            mDBManager.closeDB();
            mDBManager = null;
        }
        super.onDestroy();
    }
    /**
     * Sets the toolbar as the support action bar with an up arrow and the single-combination
     * title.
     */
    protected void setActionBar() {
        Toolbar tb = (Toolbar) findViewById(R.id.actionBar);
        setActionBarColor(tb);
        setSupportActionBar(tb);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getString(R.string.title_single_combi));
        }
    }

    protected void setActionBarColor(Toolbar tb) {
        tb.setBackgroundColor(getColor(R.color.material_pink_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_pink_status_bar_color_dark));
    }

    /**
     * Binds list to spinner through an adapter that hides the trailing hint row and enables only
     * positions in indexList, held by reference rather than copied. The spinner is left disabled
     * on the hint until setSpinner runs.
     */
    private void initSpinner(Spinner spinner, List<String> list, List<Integer> indexList, String type) {
        Log.d(TAG, "spinner init: " + type + " indexList: " + indexList);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                return setCentered(view, position);
            }

            @Override
            public int getCount() {
                int count = super.getCount();
                // Dropping the last item hides the hint; with [A, B, hint] the dropdown shows two
                // rows while position 2 can still be selected from code.
                return count > 0 ? count - 1 : count;
            }

            @Override
            public boolean isEnabled(int position) {
                // Rows outside indexList cannot be picked from the dropdown.
                return indexList.contains(position) ? true : false;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                if (indexList.contains(position)) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.material_light_primary_text_color));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.color_update_info));
                }

                // The returned dropdown row is styled by setCentered, which gives unavailable rows
                // the divider colour.
                return setCentered(super.getDropDownView(position, convertView, parent), position);
            }

            // Centres the row text, sets its size (a plain number means scaled pixels) and colours
            // it by whether the position is in indexList.
            private View setCentered(View view, int position) {
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                tv.setGravity(17);
                tv.setTextSize(17);
                if (indexList.contains(position)) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.material_light_primary_text_color));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.divider_color));
                }

                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        //to hide the hint when initially spinner invoked
        spinner.setSelection(adapter.getCount());
        // Since getCount is one less than the list size, the selection above lands on the hint
        // index; the spinner then waits disabled for setSpinner.
        spinner.setEnabled(false);
    }
}
