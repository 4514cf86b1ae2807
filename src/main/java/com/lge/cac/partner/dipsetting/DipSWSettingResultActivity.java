/*
 * Shows the result of a DIP switch selection: a list of setting rows and up to four switch panels
 * drawn as pins, built from the indoor and outdoor DipDoor lists passed in the intent. onCreate
 * must call initLayout before updateDescList, and updateDescList before updateSWList.
 * updateDescList fills mSettingsValues. updateSWList then runs once per panel in order 0 to 3,
 * because the counters cc, dd and mMenuIdx advance from one call to the next. Tapping a pin
 * rewrites the matching DipDoor's type and its row in mSettingsValues, then refreshes the list.
 * For the two models in sw4Array, the last four switches are also looked up as a capacity code in
 * the database.
 */
package com.lge.cac.partner.dipsetting;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.DipDoor;
import com.lge.cac.partner.data.DipSettingData;
import com.lge.cac.partner.data.DipSwData;
import com.lge.cac.partner.dipsetting.hydro.DipSWSettingHydroAdapter;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;

/**
 * Screen state lives in fields shared by onCreate, updateDescList, updateSWList and the pin tap
 * listeners, which read it after onCreate has returned.
 */
public class DipSWSettingResultActivity extends SalesAppBaseActivity {
    private static final String TAG = "DipSWSettingResultActivity";
    private DipSWSettingHydroAdapter mhydroAdapter;
    private RecyclerView mSetting_List;
    private DipSWSettingAdapter mSettingAdapter;
    private TextView sw1_title;
    private TextView sw2_title;

    /**
     * Panels 1 to 4 are indexed 0 to 3. updateSWList may replace entries 1 and 3 of these three
     * arrays with the alternate sw2_1 and sw4_1 views.
     */
    private ConstraintLayout[] mSW_layout = new ConstraintLayout[MAX_SWITCH];
    private RecyclerView[] mSwitch_List = new RecyclerView[MAX_SWITCH];
    private DipSwitchAdapter[] mSwitchAdapter = new DipSwitchAdapter[MAX_SWITCH];
    private DipSwitchAdapter mSwitchAdapter2_1, mSwitchAdapter4_1;
    private ConstraintLayout mSW2_1_layout, sw1_hydro, mSW4_1_layout;
    private RecyclerView mSW2_1_List, rclistView_hydro, mSW4_1_List;
    private LinearLayout mBack_Btn;
    private ConstraintLayout mInfo_Btn;
    private String mModel;


    /**
     * Both lists come from the intent, and the pin tap listeners change their entries in place.
     */
    private ArrayList<DipDoor> swInList = null;
    private ArrayList<DipDoor> swOutList = null;
    /**
     * Indoor rows come first, with capacity rows merged into one, followed by outdoor rows. A
     * row's position is the menuIdx that pin taps report.
     */
    ArrayList<DipSettingData> mSettingsValues = null;
    /**
     * Running count of DipDoor entries placed on panels across all updateSWList calls. It is
     * stamped on each pin as its descIdx.
     */
    private int mMenuIdx = 0;
    /**
     * Number of updateSWList calls that got through to the end. It picks the SWn_COUNT key for the
     * next panel.
     */
    private int cc = 0;
    /**
     * Next PCB_SWn_COUNT key to try when a panel's SWn_COUNT is zero. Once it reaches 3, a panel
     * with no count is hidden.
     */
    private int dd = 1;
    private String nationCode = "";
    private boolean mIsHRUnit = false;

    private int mModelIdx = 0;
    /**
     * When true, outdoor PSW entries are never placed on the switch panels, though they still get
     * rows in the settings list.
     */
    private boolean HYDRO_NEW_GENERAL = false;

    /**
     * Also sizes the three panel arrays declared above. As a static constant it is usable there
     * even though it is declared later.
     */
    private static final int MAX_SWITCH = 4;
    /**
     * Model titles that turn on the four switch capacity lookup. A match on the first entry passes
     * 8 to getSW4_MODE; any other match passes 10.
     */
    private static final String [] sw4Array = {"Return Air Temperature Control",
            "Discharge Air Temperature Control (Comm. module)"};
    private String mMenu;

    /**
     * Reads the intent extras, builds the views, and fills the list and the four panels, in an
     * order the shared counters depend on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dipsw_result);

        // These casts are unchecked. The senders are expected to put ArrayList<DipDoor> under
        // these keys.
        swInList = (ArrayList<DipDoor>) getIntent().getSerializableExtra("Indoors");
        swOutList = (ArrayList<DipDoor>) getIntent().getSerializableExtra("Outdoors");
        mIsHRUnit = getIntent().getBooleanExtra("HRUnit", false);
        mModel = getIntent().getStringExtra("model");

        mModelIdx = getIntent().getIntExtra("mModelIdx", 0);
        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");
        HYDRO_NEW_GENERAL = getIntent().getBooleanExtra("HYDRO_NEW_GENERAL", false);

        // Assigns the static mDBManager, which updateDescList, updateSWList and the tap listeners
        // all use after this point.
        mDBManager = new SalesAppDBManager(mContext);

        sw1_title = findViewById(R.id.sw1_title);
        sw2_title = findViewById(R.id.sw2_title);

        // For these two model indexes, the first two panel headings are relabelled; nothing else
        // changes.
        if(mModelIdx == 14 || mModelIdx == 15){
            sw1_title.setText("Indoor SW2");
            sw2_title.setText("Indoor SW3");
        }

        sw1_hydro = findViewById(R.id.sw1_hydro);
        rclistView_hydro = findViewById(R.id.rclistView_hydro);

        setActionBar();
        initLayout();
        setAction();

        // Without indoor data, every panel stays hidden (initLayout set them GONE) and the
        // settings list stays empty.
        if (swInList == null) {
            return;
        }

        // Runs before the panels because updateOnOff and the pin listeners read and change
        // mSettingsValues.
        updateDescList(swInList, swOutList);
        mMenuIdx = 0;
        updateSWList(0, swInList, swOutList);
        updateSWList(1, swInList, swOutList);
        updateSWList(2, swInList, swOutList);
        updateSWList(3, swInList, swOutList);


    }

    /**
     * Puts the model title on the toolbar and shows the up arrow.
     */
    protected void setActionBar() {
        final Toolbar actionBar = findViewById(R.id.actionBar);

        setActionBarColor(actionBar);

        setSupportActionBar(actionBar);
        final ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(mModel);
        }
    }

    private void setActionBarColor(Toolbar actionBar) {
        actionBar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    /**
     * Binds each panel's RecyclerView to its own DipSwitchAdapter, hiding every panel until
     * updateSWList decides to show it. The alternate sw2_1 and sw4_1 panels get adapters of their
     * own here, so they can later be swapped in.
     */
    private void initLayout() {
        mSetting_List = findViewById(R.id.result_list);

        mSettingAdapter = new DipSWSettingAdapter(mContext, false);
        mSetting_List.setAdapter(mSettingAdapter);

        // getLayoutID and getViewID map i = 0..3 to the sw1..sw4 layouts and their lists.
        for (int i = 0; i < MAX_SWITCH; i++) {
            mSW_layout[i] = findViewById(getLayoutID(i));
            mSW_layout[i].setVisibility(View.GONE);
            mSwitch_List[i] = findViewById(getViewID(i));
            mSwitchAdapter[i] = new DipSwitchAdapter(mContext, mModelIdx);
            mSwitch_List[i].setAdapter(mSwitchAdapter[i]);
        }

        // Alternate panels for switches 2 and 4, used only when both the switch and the one before
        // it have at most four pins.
        mSW2_1_layout = findViewById(R.id.sw2_1);
        mSW2_1_layout.setVisibility(View.GONE);
        mSW2_1_List = findViewById(R.id.rclistView2_1);
        mSwitchAdapter2_1 = new DipSwitchAdapter(mContext, mModelIdx);
        mSW2_1_List.setAdapter(mSwitchAdapter2_1);

        mSW4_1_layout = findViewById(R.id.sw4_1);
        mSW4_1_layout.setVisibility(View.GONE);
        mSW4_1_List = findViewById(R.id.rclistView4_1);
        mSwitchAdapter4_1 = new DipSwitchAdapter(mContext, mModelIdx);
        mSW4_1_List.setAdapter(mSwitchAdapter4_1);

        mInfo_Btn = findViewById(R.id.ivInfo);
        mBack_Btn = findViewById(R.id.back_area);
    }

    /**
     * The info area opens a DipInfoDialog and the back area closes the activity.
     */
    private void setAction() {
        mInfo_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DipInfoDialog mDialog = new DipInfoDialog(mContext);
                mDialog.show();

            }
        });

        mBack_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds one row per indoor DipDoor, with all capacity pins merged into one row, then one row
     * per outdoor DipDoor. Hands the rows to mSettingAdapter.
     */
    private void updateDescList(ArrayList<DipDoor> swInList, ArrayList<DipDoor> swOutList) {
        mSettingsValues = new ArrayList<>();
        int capacityOrg = 0;
        for (int ii = 0; ii < swInList.size(); ii++) {
            DipSettingData mData = new DipSettingData();

            // Labels look like "SW2_5" or "SW1_3/4": the switch number, then the pin or pins after
            // the underscore.
            mData.setSwid(getInSwitchIndex(swInList.get(ii).getLabel() ));
            mData.setPin(getPinNumber(swInList.get(ii).getLabel()));
            mData.setDesc(swInList.get(ii).getTitle());
            mData.setSet(swInList.get(ii).getDesc());

            // Capacity pins are merged into a single row holding all their on/off values
            if (swInList.get(ii).getTitle().contains("What is the product capacity?")) {
                // capacityOrg holds the swInList position where the first capacity entry was
                // found, and that row is used as the merge target. The first entry contributes its
                // desc; later ones append their type.
                if (!mSettingsValues.isEmpty() && mSettingsValues.get(capacityOrg).getDesc().contains("What is the product capacity?")) {
                    String desc = mSettingsValues.get(capacityOrg).getSet();
                    // Three extra pins with types off, on and off turn a first set of "on" into
                    // "on/off/on/off".
                    desc = desc + "/" + swInList.get(ii).getType();
                    mData.setDesc("What is the product capacity?");
                    mData.setSet(desc);
                    mSettingsValues.set(capacityOrg, mData);
                } else {
                    // The first capacity entry starts the merged row, so its index becomes the
                    // merge target.
                    capacityOrg = ii;
                    mSettingsValues.add(mData);
                }
            } else {
                mSettingsValues.add(mData);
            }
        }

        // The capacity lookup runs only when the last indoor row is the merged capacity row. The
        // outdoor rows are not added yet at this point.
        if (mSettingsValues.get(mSettingsValues.size()-1).getDesc().contains("What is the product capacity?")) {
            int oldSize = mSettingsValues.size()-1;
            String type = mSettingsValues.get(oldSize).getSet();
            Log.d(TAG, "**************** type:" + type);
            // Needs at least four slash-separated parts, for example "on/off/on/off". That means
            // the capacity title spans four pins.
            String [] cData = type.split("/");
            mDBManager.openDB();
            // getSW4_MODE returns the kBtu text in result[0] and the kW text in result[1].
            String[] result = mDBManager.getSW4_MODE(mModel.equals(sw4Array[0]) ? 8 : 10,
                    cData[0],cData[1],cData[2],cData[3]);

            DipSettingData mData = new DipSettingData();
            mData.setSwid(mSettingsValues.get(oldSize).getSwid());
            mData.setPin(mSettingsValues.get(oldSize).getPin());
            mData.setDesc(mSettingsValues.get(oldSize).getDesc());
            // A fresh row replaces the merged one, keeping its swid, pin and title but showing
            // both capacity units.
            mData.setSet( "kBtu" + "/\n" + result[0] + "\n\nkW" + "\n" + result[1]);
            mSettingsValues.set(oldSize, mData);
        }

        // Outdoor rows take their panel number from the PSW label plus 2, so PSW1 maps to panel 3.
        for (int oo = 0; oo < swOutList.size(); oo++) {
            DipSettingData mData = new DipSettingData();
            mData.setSwid(getOutSwitchIndex(swOutList.get(oo).getLabel()));
            mData.setPin(getPinNumber(swOutList.get(oo).getLabel()));
            mData.setDesc(swOutList.get(oo).getTitle());
            mData.setSet(swOutList.get(oo).getDesc());
            mSettingsValues.add(mData);
        }
        Log.d("ysc", "item1 count:" + mSettingsValues.size());

        // Selecting a row in the settings list only logs its index.
        mSettingAdapter.setItem(mSettingsValues);
        mSettingAdapter.setOnSelectListener(new DipSWSettingAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int index) {
                Log.d("ysc", "mSettingAdapter sel item:" + index);
            }
        });

    }

    private static boolean isValidIndex(ArrayList<DipDoor> list, int index) {
        return index >= 0 && index < list.size();
    }

    /**
     * Static, so one manager is shared by every instance, and each onCreate replaces it.
     */
    private static SalesAppDBManager mDBManager;

    /**
     * Fills panel viewId (0 to 3) with one DipSwData per pin. It starts from "none" placeholders
     * sized from the database, then overlays the indoor and outdoor entries for that panel and
     * wires pin taps back to the settings rows. Each call advances cc and mMenuIdx for the calls
     * after it.
     */
    private void updateSWList(int viewId, ArrayList<DipDoor> swInList, ArrayList<DipDoor> swOutList) {

        mSW_layout[viewId].setVisibility(View.VISIBLE);
        int swSize = 0;
        // ccs is cc + 1 at first, so the query uses keys SW1_COUNT, SW2_COUNT and so on. Later in
        // this method it is reused to hold each entry's switch number.
        int ccs = cc;
        ccs++;
        // With cc at 1, the key becomes "SW2", and the count query asks for "SW2_COUNT".
        String keyName = "SW" + String.valueOf(ccs);
        mDBManager.openDB();
        swSize = mDBManager.getSWCount(mModelIdx, mModel, (keyName+"_COUNT"));

        ArrayList<DipSwData> items = new ArrayList<>();
        int pairSwitchSize = 0;

        // A zero SWn count falls back to the PCB_SWn_COUNT keys, which dd walks through across
        // calls.
        if (swSize == 0) {
            // dd starts at 1 and grows only on this path, so at most two panels get their size
            // from PCB counts.
            if (this.dd >= 3) {
                Log.d("ysc", "viewId:" + viewId);
                mSW_layout[viewId].setVisibility(View.GONE);
                return;
            } else {
                // For example, dd = 1 reads "PCB_SW1_COUNT". Its count of placeholders is created,
                // with pins numbered 1 and up.
                int ddd = this.dd;
                String pcbKey = "PCB_SW" + String.valueOf(ddd) + "_COUNT";
                pairSwitchSize = 0;
                mDBManager.openDB();
                pairSwitchSize = mDBManager.getSWCount(mModelIdx, mModel, pcbKey);

                DipSwData mData;
                for (int j = 0; j < pairSwitchSize; j++) {
                    mData = new DipSwData();
                    mData.setType("none");
                    mData.setPcbid(j + 1);
                    items.add(mData);
                }
                dd++;
            }
        } else {
            // Placeholder pins are numbered 1..swSize. Indoor and outdoor entries later overwrite
            // them by pin number.
            for (int i = 0; i < swSize; i++) {
                DipSwData mData = new DipSwData();
                mData.setType("none");
                mData.setPcbid(i+1);
                items.add(mData);
            }
        }
        int set = 0;
        DipSwData mData;
        int onIndex = 0;
        // Entries whose switch number equals viewId + 1 replace the placeholder at each of their
        // pins.
        for (int i = 0; i < swInList.size(); i++) {
            // Resets onIndex for every entry, so a two-pin entry always starts reading its type
            // from the first part.
            if (onIndex > 0) {
                onIndex = 0;
            }
            // From "SW2_5" this yields 2. A label that fails to parse as a number throws
            // NumberFormatException.
            ccs = Integer.parseInt(swInList.get(i).getLabel().replace("SW", "").split("_")[0]);
            if ((viewId + 1) == ccs) {
                String pins = getPinNumber(swInList.get(i).getLabel());
                String[] ss = pins.split("/");
                // Each pin is a separate DipSwData. All pins of one entry share descIdx =
                // mMenuIdx, which links them to one settings row.
                for (int s = 0; s < ss.length; s++) {
                    mData = new DipSwData();

                    mData.setType("Indoor");
                    mData.setPcbid(Integer.parseInt(ss[s]));
                    mData.setDescIdx(mMenuIdx);
                    // A type such as "on/off" gives the first pin the first part and the second
                    // pin the second part. onIndex marks that the first part has already been
                    // used.
                    if (swInList.get(i).getType().contains("/")) {
                        if (onIndex > 0) {
                            String val = swInList.get(i).getType().split("/")[1];
                            if (val.equals("on")) {
                                set = 1;
                            }else{
                                set = 0;
                            }
                        } else {
                            String val = swInList.get(i).getType().split("/")[0];
                            if (val.equals("on")) {
                                set = 1;
                            }else{
                                set = 0;
                            }
                            onIndex++;
                        }
                    } else {
                        if (swInList.get(i).getType().equals("on")) {
                            set = 1;
                        }else{
                            set = 0;
                        }
                    }
                    mData.setSet(set);

                    // For a two-pin entry such as "3/4", each pin records its neighbour: pin 3
                    // links to 4, and pin 4 links to 3.
                    if (ss.length == 2) {
                        if (s==0) {
                            mData.setLinkPin(Integer.parseInt(ss[s])+1);
                        } else {
                            mData.setLinkPin(Integer.parseInt(ss[s])-1);
                        }
                    }

                    // The pin number is 1-based. If it lies outside 1..items.size(), set throws
                    // IndexOutOfBoundsException.
                    items.set(Integer.parseInt(ss[s])-1, mData);
                }
                // mMenuIdx advances once per entry, not once per pin.
                mMenuIdx++;
            }
        }
        int idx1 = 0;

        // Outdoor PSWn entries go on panel n + 2, so viewId must equal n + 1. The steps mirror the
        // indoor loop, with onIndex reset for each entry.
        if (!HYDRO_NEW_GENERAL) {
            for (int o = 0; o < swOutList.size(); o++) {
                idx1 = Integer.parseInt(swOutList.get(o).getLabel().replace("PSW", "").split("_")[0]);
                onIndex = 0;

                // For example, "PSW1_2/3" lands on viewId 2, the third panel.
                if ((viewId + 1) == (idx1 + 2)) {
                    String pins = getPinNumber(swOutList.get(o).getLabel());
                    String[] oo = pins.split("/");

                    for (int k = 0; k < oo.length; k++) {
                        mData = new DipSwData();
                        mData.setType("Outdoor");
                        mData.setPcbid(Integer.parseInt(oo[k]));
                        mData.setDescIdx(mMenuIdx);
                        if (swOutList.get(o).getType().contains("/")) {
                            if (onIndex > 0) {
                                String val = swOutList.get(o).getType().split("/")[1];
                                if (val.equals("on")) {
                                    set = 1;
                                } else {
                                    set = 0;
                                }
                            } else {
                                String val = swOutList.get(o).getType().split("/")[0];
                                if (val.equals("on")) {
                                    set = 1;
                                } else {
                                    set = 0;
                                }
                                onIndex++;
                            }
                        } else {
                            if (swOutList.get(o).getType().equals("on")) {
                                set = 1;
                            } else {
                                set = 0;
                            }
                        }

                        mData.setSet(set);
                        if (oo.length == 2) {
                            if (k == 0) {
                                mData.setLinkPin(Integer.parseInt(oo[k]) + 1);
                            } else {
                                mData.setLinkPin(Integer.parseInt(oo[k]) - 1);
                            }
                        }
                        items.set(Integer.parseInt(oo[k]) - 1, mData);
                    }
                    mMenuIdx++;
                }
            }
        }

        // Happens only when the database count is zero and no entry mapped to this panel. cc is
        // not advanced on this path.
        if (items.size() == 0) {
            mSW_layout[viewId].setVisibility(View.GONE);
            return;
        }


        // If switch 1 and switch 2 both have at most four pins, switch 2 moves to the alternate
        // sw2_1 view. The array slots are rewritten, so the code below uses that view. For
        // example, 4 and 4 pins swap it in, while 8 pins on switch 1 keep the default.
        if (viewId == 1) {
            if (mSwitchAdapter[0].getItemCount() > 4 || items.size() > 4) {
            } else {
                mSW_layout[1].setVisibility(View.GONE);

                mSW_layout[1] = mSW2_1_layout;
                mSW_layout[1].setVisibility(View.VISIBLE);
                mSwitch_List[1] = mSW2_1_List;
                mSwitchAdapter[1] = mSwitchAdapter2_1;
            }
        }

        // The same swap for switch 4, judged against switch 3's pin count.
        if (viewId == 3) {
            if (mSwitchAdapter[2].getItemCount() > 4 || items.size() > 4) {
            } else {
                mSW_layout[3].setVisibility(View.GONE);

                mSW_layout[3] = mSW4_1_layout;
                mSW_layout[3].setVisibility(View.VISIBLE);
                mSwitch_List[3] = mSW4_1_List;
                mSwitchAdapter[3] = mSwitchAdapter4_1;
            }
        }

        // When a swap happened above, the items go to the alternate adapter.
        mSwitchAdapter[viewId].setItem(items);

        // For the capacity models, once panel 4 is filled the capacity text is recomputed from the
        // last four settings rows.
        if ((mModel.equals(sw4Array[0]) || mModel.equals(sw4Array[1]) ) && viewId == 3) {
            updateOnOff();
        }

        // viewId is captured, so each panel's listener knows its own panel. menuIdx is the tapped
        // pin's descIdx; menuId is passed on from the adapter.
        mSwitchAdapter[viewId].setOnItemSelectListener(new DipSwitchAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(String type, String stats, int menuIdx, int menuId) {
                Log.d("ysc", "mSwitchAdapter sel stats :" + stats);
                Log.d("ysc", "mSwitchAdapter menu idx :" + menuIdx);

                if (mModel.equals(sw4Array[0]) || mModel.equals(sw4Array[1]) ) {
                    ArrayList<DipDoor> item;
                    int Index;
                    // Outdoor DipDoor positions are found by subtracting the indoor count from
                    // menuIdx.
                    if ("Indoor".equals(type)) {
                        item = swInList;
                        Index = menuIdx;
                    } else {
                        item = swOutList;
                        Index = menuIdx - swInList.size();
                    }

                    // The last four switches form the capacity code: toggle the tapped pin and look up the capacity
                    if (viewId == 3) {

                        // The four capacity switches are taken to be the last four entries of the
                        // chosen list.
                        String sw4_1 = item.get(item.size() - 4).getType();
                        String sw4_2 = item.get(item.size() - 3).getType();
                        String sw4_3 = item.get(item.size() - 2).getType();
                        String sw4_4 = item.get(item.size() - 1).getType();

                        DipDoor mDoor = new DipDoor();
                        // menuId 1 to 4 picks the switch to flip. Any other value flips none of
                        // them but still redoes the lookup.
                        switch (menuId) {
                            case 1:
                                if (sw4_1.equals("on")) sw4_1 = "off";
                                else sw4_1 = "on";
                                mDoor.setTitle(item.get(item.size() - 4).getTitle());
                                mDoor.setDesc(item.get(item.size() - 4).getDesc());
                                mDoor.setStrings(item.get(item.size() - 4).getStrings());
                                mDoor.setLabel(item.get(item.size() - 4).getLabel());
                                mDoor.setType(sw4_1);
                                // The flipped switch is stored as a new DipDoor copying title,
                                // desc, strings and label, rather than changing the existing
                                // object.
                                item.set(item.size() - 4, mDoor);
                                mSettingsValues.get(menuIdx).setSet(sw4_1);

                                break;
                            case 2:
                                if (sw4_2.equals("on")) sw4_2 = "off";
                                else sw4_2 = "on";
                                mDoor.setTitle(item.get(item.size() - 3).getTitle());
                                mDoor.setDesc(item.get(item.size() - 3).getDesc());
                                mDoor.setStrings(item.get(item.size() - 3).getStrings());
                                mDoor.setLabel(item.get(item.size() - 3).getLabel());
                                mDoor.setType(sw4_2);
                                item.set(item.size() - 3, mDoor);
                                mSettingsValues.get(menuIdx).setSet(sw4_2);
                                break;
                            case 3:
                                if (sw4_3.equals("on")) sw4_3 = "off";
                                else sw4_3 = "on";
                                mDoor.setTitle(item.get(item.size() - 2).getTitle());
                                mDoor.setDesc(item.get(item.size() - 2).getDesc());
                                mDoor.setStrings(item.get(item.size() - 2).getStrings());
                                mDoor.setLabel(item.get(item.size() - 2).getLabel());
                                mDoor.setType(sw4_3);
                                item.set(item.size() - 2, mDoor);
                                mSettingsValues.get(menuIdx).setSet(sw4_3);
                                break;
                            case 4:
                                if (sw4_4.equals("on")) sw4_4 = "off";
                                else sw4_4 = "on";
                                mDoor.setTitle(item.get(item.size() - 1).getTitle());
                                mDoor.setDesc(item.get(item.size() - 1).getDesc());
                                mDoor.setStrings(item.get(item.size() - 1).getStrings());
                                mDoor.setLabel(item.get(item.size() - 1).getLabel());
                                mDoor.setType(sw4_4);
                                item.set(item.size() - 1, mDoor);
                                mSettingsValues.get(menuIdx).setSet(sw4_4);
                                break;
                        }
                        Log.d(TAG, "********** sw4_1" + sw4_1 + " sw4_2" + sw4_2
                                + " sw4_3" + sw4_3 + " sw4_4" + sw4_4);
                        // Looks up the new capacity code from the four switch states, after any
                        // flip.
                        String[] result = mDBManager.getSW4_MODE(mModel.equals(sw4Array[0]) ?
                                        8 : 10, sw4_1, sw4_2, sw4_3, sw4_4);
                        android.util.Log.d(TAG, "********** result: " +  result[0] + "/" + result[1]);
                        // The kBtu text goes into the third-last row's title and the kW text into
                        // the second-last row's title, as updateOnOff also does.
                        mSettingsValues.get(mSettingsValues.size() - 3).setDesc("kBtu" + "/" + result[0]);
                        mSettingsValues.get(mSettingsValues.size() - 2).setDesc("kW" + "" + result[1]);
                        mSettingsValues.get(menuIdx).setBlank(true);
                        mSettingAdapter.setItem(mSettingsValues);
                        mSetting_List.scrollToPosition(mSettingsValues.size()-1);
                        // Returning here skips the scroll to menuIdx below; the list already
                        // scrolled to its end.
                        return;
                    }
                    // For a two-pin entry, only the tapped pin's part of the combined type is
                    // replaced. The row shows the matching option's name when one exists.
                    if (item.get(Index).getType().contains("/")) {

                        // Pin numbers from the label: "SW1_3/4" gives {"3", "4"}, in the same
                        // order as the type parts.
                        String[] labels = item.get(Index).getLabel().split("_")[1].split("/");
                        String[] types = item.get(Index).getType().split("/");
                        String result = "";

                        // Tapping pin 4 with stats "on" on type "on/off" gives parts {"on", "on"}.
                        for (int k = 0; k < labels.length; k++) {

                            if (menuId == Integer.valueOf(labels[k])) {
                                types[k] = stats;
                            }
                        }
                        // The parts are joined back with slashes, for example "on/on".
                        for (int k = 0; k < types.length; k++) {
                            if ("".equals(result)) {
                                result += types[k];
                            } else {
                                result += "/" + types[k];
                            }
                        }

                        // The type is set to the new combination whenever the entry has any
                        // options. The row text changes only when an option's type matches
                        // exactly.
                        for (int k = 0; k < item.get(Index).getStrings().size(); k++) {

                            if (result.equals(item.get(Index).getStrings().get(k).getType())) {
                                item.get(Index).setType(result);
                                mSettingsValues.get(menuIdx).setSet(item.get(Index).getStrings().get(k).getName());
                                mSettingsValues.get(menuIdx).setBlank(true);
                            } else {
                                item.get(Index).setType(result);
                            }
                        }
                    } else {
                        // A single-pin entry changes only if an option's type equals the new
                        // state.
                        for (int k = 0; k < item.get(Index).getStrings().size(); k++) {
                            if (stats.equals(item.get(Index).getStrings().get(k).getType())) {
                                item.get(Index).setType(stats);
                                mSettingsValues.get(menuIdx).setSet(item.get(Index).getStrings().get(k).getName());
                                mSettingsValues.get(menuIdx).setBlank(true);
                            }
                        }
                    }
                    mSettingAdapter.setItem(mSettingsValues);


                } else {
                    // Non-capacity models: the same per-pin update as above, without the panel 4
                    // capacity case.
                    ArrayList<DipDoor> item;
                    int Index;
                    if ("Indoor".equals(type)) {
                        item = swInList;
                        Index = menuIdx;
                    } else {
                        item = swOutList;
                        Index = menuIdx - swInList.size();
                    }

                    if (item.get(Index).getType().contains("/")) {

                        String[] labels = item.get(Index).getLabel().split("_")[1].split("/");
                        String[] types = item.get(Index).getType().split("/");
                        String result = "";

                        for (int k = 0; k < labels.length; k++) {

                            if (menuId == Integer.valueOf(labels[k])) {
                                types[k] = stats;
                            }
                        }
                        for (int k = 0; k < types.length; k++) {
                            if ("".equals(result)) {
                                result += types[k];
                            } else {
                                result += "/" + types[k];
                            }
                        }

                        for (int k = 0; k < item.get(Index).getStrings().size(); k++) {

                            if (result.equals(item.get(Index).getStrings().get(k).getType())) {

                                item.get(Index).setType(result);
                                mSettingsValues.get(menuIdx).setSet(item.get(Index).getStrings().get(k).getName());
                                mSettingsValues.get(menuIdx).setBlank(true);
                            } else {
                                item.get(Index).setType(result);
                            }
                        }
                    } else {
                        for (int k = 0; k < item.get(Index).getStrings().size(); k++) {

                            if (stats.equals(item.get(Index).getStrings().get(k).getType())) {
                                item.get(Index).setType(stats);
                                mSettingsValues.get(menuIdx).setSet(item.get(Index).getStrings().get(k).getName());
                                mSettingsValues.get(menuIdx).setBlank(true);
                            }
                        }
                    }
                    mSettingAdapter.setItem(mSettingsValues);


                }

                // Brings the row tied to the tapped pin into view.
                mSetting_List.scrollToPosition(menuIdx);

            }
        });


        // Advanced only on this path, so a panel hidden by an early return doesn't consume an
        // SWn_COUNT key.
        cc++;
        return;

    }




    /**
     * "SW2_5" gives 2.
     */
    private int getInSwitchIndex(String label) {
        return Integer.parseInt(label.replace("SW", "").split("_")[0]);
    }

    /**
     * "PSW1_3" gives 3, because outdoor switches come after the two indoor panels.
     */
    private int getOutSwitchIndex(String label) {
        return Integer.parseInt(label.replace("PSW", "").split("_")[0]) + 2;
    }

    /**
     * "PSW" is removed before "SW", so "PSW1_3/4" gives "3/4" and not a stray "P". With no
     * underscore, the split throws ArrayIndexOutOfBoundsException.
     */
    private String getPinNumber(String label) {
        return label.replace("PSW", "").replace("SW", "").split("_")[1];
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // getStringExtra gives null when the extra is absent, which counts as an empty code. The
        // home item shows only for an empty code.
        menu.findItem(R.id.menu_home).setVisible(nationCode == null || nationCode.equals("") ? true : false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Recomputes the capacity text from the on/off values in the last four settings rows and
     * redraws the list. It needs at least four rows.
     */
    private void updateOnOff() {
        if (mSettingsValues.size() < 4) return;
        // These four rows hold the capacity switch states as set strings, such as "on" or "off".
        String sw4_1 = mSettingsValues.get(mSettingsValues.size()-4).getSet();
        String sw4_2 = mSettingsValues.get(mSettingsValues.size()-3).getSet();
        String sw4_3 = mSettingsValues.get(mSettingsValues.size()-2).getSet();
        String sw4_4 = mSettingsValues.get(mSettingsValues.size()-1).getSet();

        ArrayList<DipDoor> item;
        int Index;

        item = swInList;
        Index = item.size();
        item = swInList;
        Index = item.size();
        // The model check picks 8 or 10, as in updateDescList and the panel 4 tap handler.
        String[] result = mDBManager.getSW4_MODE(mModel.equals(sw4Array[0]) ?
                8 : 10, sw4_1,sw4_2,sw4_3,sw4_4);
        android.util.Log.d(TAG, "********** result: " + result[0] + "/" + result[1]);
        // The kW text is joined without a separator, so "12" is shown as "kW12".
        mSettingsValues.get(mSettingsValues.size()-3).setDesc("kBtu"+ "/" + result[0]);
        mSettingsValues.get(mSettingsValues.size()-2).setDesc("kW"+ "" + result[1]);
        mSettingAdapter.setItem(mSettingsValues);


    }

    /**
     * Maps a panel index 0..3 to its layout id. Any other value falls back to the first panel.
     */
    private int getLayoutID(int type){
        int layoutID = R.id.sw1;
        switch (type){
            case 0:
                layoutID = R.id.sw1;
                break;
            case 1:
                layoutID = R.id.sw2;
                break;
            case 2:
                layoutID = R.id.sw3;
                break;
            case 3:
                layoutID = R.id.sw4;
                break;
        }
        return layoutID;
    }
    /**
     * Maps a panel index 0..3 to its RecyclerView id, again falling back to the first.
     */
    private int getViewID(int type){
        int layoutID = R.id.rclistView;
        switch (type){
            case 0:
                layoutID = R.id.rclistView;
                break;
            case 1:
                layoutID = R.id.rclistView2;
                break;
            case 2:
                layoutID = R.id.rclistView3;
                break;
            case 3:
                layoutID = R.id.rclistView4;
                break;
        }
        return layoutID;
    }


}
