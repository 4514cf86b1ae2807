/*
 * Lets a user view and edit the DIP switch settings of one product model, with per-model switch
 * rows and defaults loaded from SalesAppDBManager. Rows from the indoor tables SW1 to SW4 and from
 * the PCB table are merged into one menu list, mMenuSwitchData, which feeds the settings
 * RecyclerView. updateSWList redraws up to four switch-picker panels from that same list. A change
 * made in either view writes the menu list first and then refreshes the other view. Selections can
 * be saved as a text file holding the model name and a comma list of selected menu indices, and
 * that text can be passed back in through the intent to restore them.
 */
package com.lge.cac.partner.dipsetting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.DipDoor;
import com.lge.cac.partner.data.DipModelData;
import com.lge.cac.partner.data.DipSettingData;
import com.lge.cac.partner.data.DipSwData;
import com.lge.cac.partner.data.DipSwitchData;
import com.lge.cac.partner.data.DipSwitchTypeData;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Activity screen whose menu rows and picker panels are rebuilt from the database by setData and
 * redrawn from mMenuSwitchData by udpateSwichList.
 */
public class DipSWSettingExpertNewActivity extends SalesAppBaseActivity {
    private final static String TAG = "DipSWSettingExpertNewActivity";
    /**
     * Static so the handler and the anonymous listeners can reach the activity; it is assigned in
     * onCreate before any dialog or adapter is built from it.
     */
    private static Context mContext;

    /**
     * Number of switch-picker panels; the three arrays below hold one layout, list or adapter per
     * panel, indexed 0 to 3 like the pswidx of updateSWList.
     */
    private final int MAX_DIP_SWITCH = 4;
    private ConstraintLayout[] mSW_layout = new ConstraintLayout[MAX_DIP_SWITCH];
    private RecyclerView[] mSwitch_List = new RecyclerView[MAX_DIP_SWITCH];
    private DipSwitchAdapter[] mSwitchAdapter = new DipSwitchAdapter[MAX_DIP_SWITCH];

    private ArrayList<DipDoor> mOutdoors;
    private ArrayList<DipDoor> mIndoors;

    /**
     * Ordered menu rows: the kept SW1 to SW4 rows first, then every PCB row. A row's position here
     * is what adapter callbacks pass as pos, and the saved comma list follows the same order.
     */
    private ArrayList<DipSwitchData> mMenuSwitchData;
    private DipSWSwitchAdapter mSettingAdapter;
    private ArrayList<DipSettingData> mSettingsValues = null;

    /**
     * Overwritten in onCreate from the intent extra, which defaults to 0; the switch count lookups
     * in updateSWList use it.
     */
    private int mModelIdx = 1;
    private boolean mIsLoad = false;

    private String mLoadPath = "";

    private String mModelName = "Hydrosplit Hydro Box (R32)";

    private ActionBar mActionBar;
    private boolean saveMode = false;

    /**
     * Per-pass counters reset by udpateSwichList: mMenuIdx numbers matched rows across the four
     * updateSWList calls, mIduTableNum picks the SWn_COUNT column and mOduTableNum picks the
     * PCB_SWn_COUNT column, starting at 1.
     */
    private int mMenuIdx = 0;
    private int mIduTableNum = 0;
    private int mOduTableNum = 1;

    private RelativeLayout resetBtn;
    private RecyclerView mSetting_List;

    /**
     * Alternate panels for slots 1 and 3; updateSWList swaps them into the arrays when both
     * neighbouring panels hold at most four pins.
     */
    private ConstraintLayout mSW2_1_layout;
    private RecyclerView mSW2_1_List;
    private DipSwitchAdapter mSwitchAdapter2_1;
    private ConstraintLayout mSW4_1_layout;
    private RecyclerView mSW4_1_List;
    private DipSwitchAdapter mSwitchAdapter4_1;

    private ConstraintLayout mInfo_Btn, mSave_Btn;

    private ArrayList<DipSwitchData> sw1_dataList;
    private ArrayList<DipSwitchData> sw2_dataList;
    private ArrayList<DipSwitchData> sw3_dataList;
    private ArrayList<DipSwitchData> sw4_dataList;
    private ArrayList<DipSwitchData> pcb_sw_dataList;

    private static SalesAppDBManager DBManager;
    private DipModelData dipModelData;

    private TextView sw1_title, sw2_title;
    /**
     * Counts of indoor rows and PCB rows set by doLoadSwitchItem; the picker listener uses them to
     * find the last four indoor rows or the last four rows overall.
     */
    private int mInDoorCount = 0;
    private int mOutDoorCount = 0;

    private int READ_REQUEST_CODE = 1004;
    private ConstraintLayout load_area;

    private String nationCode = "";

    /**
     * When true, getInd maps the medium and high temperature model names to 14 and 15 instead of
     * 11 and 12.
     */
    private boolean HYDRO_NEW_GENERAL = false;

    /**
     * Model names that get capacity-index handling: a pin tap on panel 3 toggles a row of a
     * four-row group directly, and two descriptions are recomputed from getSW4_MODE.
     */
    private static final String sw4Array[] = {"Return Air Temperature Control", "Discharge Air Temperature Control (Comm. module)"};

    /**
     * Shows the load-complete alert for any message and ignores its what field. The handler is
     * created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setTitle("Alarm")
                    .setMessage("Loading is complete.")
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .create()
                    .show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dipsw_expert_new);
        mContext = this;

        DBManager = new SalesAppDBManager(mContext);
        // mModelName must be read before setActionBar, which uses it as the toolbar title.
        mModelName = getIntent().getStringExtra("productName");
        mModelIdx = getIntent().getIntExtra("productIdx", 0);
        mIsLoad = getIntent().getBooleanExtra("productLoad", false);

        mLoadPath = getIntent().getStringExtra("LoadPath");

        HYDRO_NEW_GENERAL = getIntent().getBooleanExtra("HYDRO_NEW_GENERAL", false);
        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");

        // initLayout has to run before setData, because doLoadSwitchItem fills mSettingAdapter and
        // the picker adapters that initLayout creates.
        setActionBar();
        initLayout();

        sw1_title = (TextView) findViewById(R.id.sw1_title);
        sw2_title = (TextView) findViewById(R.id.sw2_title);

        // Models 14 and 15 relabel the first two picker panels.
        if (mModelIdx == 14 || mModelIdx == 15) {
            sw1_title.setText("Indoor SW2");
            sw2_title.setText("Indoor SW3");
        }

        // Loads defaults for the intent's index and name; a load below then replaces those
        // selections with the saved ones.
        setData(mModelIdx, mModelName);

        // mLoadPath is handed to loadSwichInfo as the saved text itself. loadSwichInfo returns
        // true whenever it finishes, so the alert is queued after every load that does not throw.
        // Because sendMessage only queues it, the alert appears after onCreate returns.
        if (mIsLoad) {
            if (loadSwichInfo(mLoadPath)) {
                Message sendMsg = Message.obtain();
                sendMsg.what = 0;
                mHandler.sendMessage(sendMsg);
            }
        }
    }

    /**
     * Rereads the model defaults and all five switch tables and rebuilds the menu through
     * doLoadSwitchItem, discarding the current selections; it is used at start, by reset and by
     * load.
     */
    private void setData(int modelIdx, String modelName) {
        // When DBManager is null nothing below runs, so these lists just stay empty and non-null.
        if (sw1_dataList == null) {
            sw1_dataList = new ArrayList<>();
        }
        if (sw2_dataList == null) {
            sw2_dataList = new ArrayList<>();
        }
        if (sw3_dataList == null) {
            sw3_dataList = new ArrayList<>();
        }
        if (sw4_dataList == null) {
            sw4_dataList = new ArrayList<>();
        }
        if (pcb_sw_dataList == null) {
            pcb_sw_dataList = new ArrayList<>();
        }

        if (DBManager != null) {
            DBManager.openDB();
            // dipModelData supplies each row's default type, which doLoadSwitchItem looks up by
            // switch code.
            dipModelData = DBManager.getModelData(modelName);
            sw1_dataList = DBManager.getSwitch("DIP_SW1", modelIdx);
            sw2_dataList = DBManager.getSwitch("DIP_SW2", modelIdx);
            sw3_dataList = DBManager.getSwitch("DIP_SW3", modelIdx);
            sw4_dataList = DBManager.getSwitch("DIP_SW4", modelIdx);
            pcb_sw_dataList = DBManager.getSwitch("DIP_PSW", modelIdx);
            doLoadSwitchItem();
        } else {
            Log.d(TAG, "DB is null");
        }
    }

    private void initLayout() {
        resetBtn = (RelativeLayout) findViewById(R.id.reset);
        // Reset reloads defaults with the index that getInd derives from the current name rather
        // than mModelIdx; a name getInd does not know gives index 0.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setData(getInd(mModelName), mModelName);
                Toast.makeText(mContext, "Reset", Toast.LENGTH_SHORT).show();
            }
        });

        mSetting_List = (RecyclerView) findViewById(R.id.result_list);

        mSettingAdapter = new DipSWSwitchAdapter(mContext, false, mModelIdx);
        // A menu choice takes type and selMenu from the row's typeData at selIdx. udpateSwichList
        // then redraws every picker panel from the changed list before the menu itself is
        // refreshed.
        mSettingAdapter.setOnSelectListener(new DipSWSwitchAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int pos, int selIdx) {
                mMenuSwitchData.get(pos).setSelMenu(selIdx);
                String newtype = mMenuSwitchData.get(pos).getTypeData().get(selIdx).getType();
                mMenuSwitchData.get(pos).setType(newtype);
                mMenuSwitchData.get(pos).setSelect(true);

                udpateSwichList();
                mSettingAdapter.setItem(mMenuSwitchData);
            }

            @Override
            public void onUpdatePosition(int pos) {
                mSettingAdapter.setClickPos(pos);
                mSettingAdapter.setItem(mMenuSwitchData);
                mSetting_List.scrollToPosition(pos);
            }
        });
        mSetting_List.setAdapter(mSettingAdapter);

        // switch picker layout setting
        for (int i = 0; i < MAX_DIP_SWITCH; i++) {

            mSW_layout[i] = (ConstraintLayout) findViewById(getLayoutID(i));
            mSW_layout[i].setVisibility(View.GONE);
            mSwitch_List[i] = (RecyclerView) findViewById(getViewID(i));
            mSwitchAdapter[i] = new DipSwitchAdapter(mContext, mModelIdx);
            mSwitch_List[i].setAdapter(mSwitchAdapter[i]);

        }

        // Spare panel for slot 1, kept hidden until updateSWList swaps it in.
        mSW2_1_layout = (ConstraintLayout) findViewById(R.id.sw2_1);
        mSW2_1_layout.setVisibility(View.GONE);
        mSW2_1_List = (RecyclerView) findViewById(R.id.rclistView2_1);
        mSwitchAdapter2_1 = new DipSwitchAdapter(mContext, mModelIdx);
        mSW2_1_List.setAdapter(mSwitchAdapter2_1);

        mSW4_1_layout = (ConstraintLayout) findViewById(R.id.sw4_1);
        mSW4_1_layout.setVisibility(View.GONE);
        mSW4_1_List = (RecyclerView) findViewById(R.id.rclistView4_1);
        mSwitchAdapter4_1 = new DipSwitchAdapter(mContext, mModelIdx);
        mSW4_1_List.setAdapter(mSwitchAdapter4_1);

        mInfo_Btn = (ConstraintLayout) findViewById(R.id.ivInfo);
        mInfo_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DipInfoDialog diag = new DipInfoDialog(mContext);
                diag.show();
            }
        });
        mSave_Btn = (ConstraintLayout) findViewById(R.id.btn_save);
        mSave_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSwichInfo();
            }
        });
    }

    /**
     * Builds mMenuSwitchData from the five tables in the order SW1, SW2, SW3, SW4, PCB. Each kept
     * row gets its default type from dipModelData, a running idx, and a selMenu of 1 for on or 3
     * for on/on; any other default leaves selMenu as the database set it. For example, three kept
     * indoor rows and two PCB rows give idx 0 to 4, mInDoorCount 3 and mOutDoorCount 2.
     */
    private void doLoadSwitchItem() {

        if (mMenuSwitchData == null) {
            mMenuSwitchData = new ArrayList<>();
        } else {
            mMenuSwitchData.clear();
        }

        mInDoorCount = 0;
        for (int i = 0; i < sw1_dataList.size(); i++) {
            // Rows described exactly Unused are left out, so they get no idx and do not count
            // toward mInDoorCount; PCB rows below have no such filter.
            if (sw1_dataList.get(i).getDescription().equals("Unused")) {

            } else {
                String type = dipModelData.getDefault(sw1_dataList.get(i).getSw());
                sw1_dataList.get(i).setType(type);
                sw1_dataList.get(i).setIdx(mInDoorCount);
                if (type.equals("on")) {
                    sw1_dataList.get(i).setSelMenu(1);
                } else if (type.equals("on/on")) {
                    sw1_dataList.get(i).setSelMenu(3);
                }
                mMenuSwitchData.add(sw1_dataList.get(i));
                mInDoorCount++;
            }
        }

        for (int i = 0; i < sw2_dataList.size(); i++) {
            if (sw2_dataList.get(i).getDescription().equals("Unused")) {

            } else {
                String type = dipModelData.getDefault(sw2_dataList.get(i).getSw());
                sw2_dataList.get(i).setType(type);
                sw2_dataList.get(i).setIdx(mInDoorCount);
                if (type.equals("on")) {
                    sw2_dataList.get(i).setSelMenu(1);
                } else if (type.equals("on/on")) {
                    sw2_dataList.get(i).setSelMenu(3);
                }
                mMenuSwitchData.add(sw2_dataList.get(i));
                mInDoorCount++;
            }
        }

        for (int i = 0; i < sw3_dataList.size(); i++) {
            if (sw3_dataList.get(i).getDescription().equals("Unused")) {

            } else {
                String type = dipModelData.getDefault(sw3_dataList.get(i).getSw());
                sw3_dataList.get(i).setType(type);
                sw3_dataList.get(i).setIdx(mInDoorCount);
                if (type.equals("on")) {
                    sw3_dataList.get(i).setSelMenu(1);
                } else if (type.equals("on/on")) {
                    sw3_dataList.get(i).setSelMenu(3);
                }
                mMenuSwitchData.add(sw3_dataList.get(i));
                mInDoorCount++;
            }
        }

        for (int i = 0; i < sw4_dataList.size(); i++) {
            if (sw4_dataList.get(i).getDescription().equals("Unused")) {

            } else {
                String type = dipModelData.getDefault(sw4_dataList.get(i).getSw());
                sw4_dataList.get(i).setType(type);
                sw4_dataList.get(i).setIdx(mInDoorCount);
                if (type.equals("on")) {
                    sw4_dataList.get(i).setSelMenu(1);
                } else if (type.equals("on/on")) {
                    sw4_dataList.get(i).setSelMenu(3);
                }
                mMenuSwitchData.add(sw4_dataList.get(i));
                mInDoorCount++;
            }
        }

        mOutDoorCount = 0;
        for (int i = 0; i < pcb_sw_dataList.size(); i++) {
            String type = dipModelData.getDefault(pcb_sw_dataList.get(i).getSw());
            pcb_sw_dataList.get(i).setType(type);
            // PCB idx continues after the indoor rows, so idx stays equal to each row's position
            // in mMenuSwitchData.
            pcb_sw_dataList.get(i).setIdx(mInDoorCount + mOutDoorCount);
            if (type.equals("on")) {
                pcb_sw_dataList.get(i).setSelMenu(1);
            } else if (type.equals("on/on")) {
                pcb_sw_dataList.get(i).setSelMenu(3);
            }
            mMenuSwitchData.add(pcb_sw_dataList.get(i));
            mOutDoorCount++;
        }

        mSettingAdapter.setItem(mMenuSwitchData);

        // Picker panels are redrawn only after the menu list is complete, because updateSWList
        // reads the whole list.
        udpateSwichList();

    }

    /**
     * Redraws picker panel pswidx (0 to 3) from the menu rows. It first makes one placeholder per
     * physical pin, taking the count from column SWn_COUNT with n equal to mIduTableNum plus 1,
     * or, when that count is 0, from PCB_SWm_COUNT with m equal to mOduTableNum. It then
     * overwrites the placeholder of each pin named by a row whose switch number matches the panel.
     */
    private void updateSWList(int pswidx, ArrayList mSwitchData) {
        Log.d("ysc", "updateSWList:" + pswidx);
        ArrayList mSwitchValues = new ArrayList();
        mSW_layout[pswidx].setVisibility(View.VISIBLE);

        String indoor_COL = "SW" + String.valueOf(mIduTableNum + 1);
        String swcount_COL = indoor_COL + "_COUNT";
        int sw_count = DBManager.getSWCount(mModelIdx, mModelName, swcount_COL);
        Log.d("ysc", "[swCount]:" + sw_count);

        if (sw_count != 0) { // 실내기 스위치 존재
            // Placeholders of type none keep slots for pins that no row names, so the set call
            // below can address pin p at index p minus 1.
            for (int i = 0; i < sw_count; i++) {
                DipSwData dipSwData = new DipSwData();
                dipSwData.setType("none");
                dipSwData.setPcbid(i + 1);
                mSwitchValues.add(dipSwData);
                Log.d("ysc", "[mSwitchValues]:" + mSwitchValues.size());
            }
        } else { // PCB 존재
            // Only PCB tables 1 and 2 are looked up; once both are used, the panel is hidden and
            // mIduTableNum is not advanced.
            if (mOduTableNum >= 3) {
                mSW_layout[pswidx].setVisibility(View.GONE);
                return;
            }

            String outdoor_COL = "PCB_SW" + String.valueOf(mOduTableNum);
            swcount_COL = outdoor_COL + "_COUNT";
            Log.d("ysc", "[PCB_SW-col]:" + swcount_COL);
            sw_count = DBManager.getSWCount(mModelIdx, mModelName, swcount_COL);
            Log.d("ysc", "[mModelName]:" + mModelName);
            Log.d("ysc", "[swCount]:" + sw_count);

            for (int i = 0; i < sw_count; i++) {
                DipSwData dipSwData = new DipSwData();
                dipSwData.setType("none");
                dipSwData.setPcbid(i + 1);
                mSwitchValues.add(dipSwData);
                Log.d("ysc", "[mSwitchValues2]:" + mSwitchValues.size());
            }
            mOduTableNum++;
        }

        Log.d("ysc", "[mSwitchValues3]:" + mSwitchValues.size());
        boolean onlysw4 = false;
        int onlysw4_index = 0;
        // Once a row with PSW in its code has been seen, onlysw4 stays true for every later row in
        // this call, adding 2 to the switch number and marking pins Outdoor. For example, SW2_3
        // matches panel 1, while PSW1_2 maps to 3 and matches panel 2.
        for (int i = 0; i < mSwitchData.size(); i++) {

            Log.d("ysc", "swData:" + ((DipSwitchData) mSwitchData.get(i)).getSw() + ", " + ((DipSwitchData) mSwitchData.get(i)).getDescription() + ", " + ((DipSwitchData) mSwitchData.get(i)).getIdx() + ", " + ((DipSwitchData) mSwitchData.get(i)).getType());
            // onlysw4_index records which half of a two-part type has been used; resetting it here
            // starts each row at the first half.
            if(onlysw4_index > 0) {
                onlysw4_index = 0;
            }
            if (((DipSwitchData) mSwitchData.get(i)).getSw().contains("PSW")) {
                onlysw4 = true;
            }
            String[] sepStr = ((DipSwitchData) mSwitchData.get(i)).getSw().replace("PSW", "").replace("SW", "").split("_");

            int tempView = 0;
            if (onlysw4) {
                tempView = Integer.parseInt(sepStr[0]) + 2;
            } else {
                tempView = Integer.parseInt(sepStr[0]);
            }
            // Rows for other panels are skipped, and only matched rows consume a descIdx.
            if((pswidx + 1) != tempView) {
                continue;
            }
            Log.d("ysc", "---------------(IN) swData:" + ((DipSwitchData) mSwitchData.get(i)).getSw() + ", " + ((DipSwitchData) mSwitchData.get(i)).getDescription() + ", " + ((DipSwitchData) mSwitchData.get(i)).getIdx());

            // The pin part after the first underscore, such as 3/4 from SW2_3/4, lists the pins
            // this row controls.
            String sw4Num = getPinNumber(((DipSwitchData) mSwitchData.get(i)).getSw());
            String[] pin_array = sw4Num.split("/");
            Log.d("ysc", "---------------pin:" + sw4Num);

            for(int j = 0; j < pin_array.length; j ++) {
                DipSwData dipSwData = new DipSwData();
                if(onlysw4){
                    dipSwData.setType("Outdoor");
                } else {
                    dipSwData.setType("Indoor");
                }
                dipSwData.setPcbid(Integer.parseInt(pin_array[j]));
                dipSwData.setDescIdx(mMenuIdx);
                // For a two-part type such as on/off, the first pin takes the first half and the
                // second pin the second half, so pins 3 and 4 get 1 and 0.
                if (((DipSwitchData) mSwitchData.get(i)).getType().contains("/")) {
                    if(onlysw4_index > 0) {
                        dipSwData.setSet(((DipSwitchData) mSwitchData.get(i)).getType().split("/")[1].equals("on") ? 1 : 0);
                    } else {
                        dipSwData.setSet(((DipSwitchData) mSwitchData.get(i)).getType().split("/")[0].equals("on") ? 1 : 0);
                        onlysw4_index ++;
                    }
                } else {
                    dipSwData.setSet(((DipSwitchData) mSwitchData.get(i)).getType().equals("on") ? 1 : 0);
                }
                // A two-pin row links each pin to its partner: pin 3 links to 4, and pin 4 links
                // to 3.
                if(pin_array.length == 2) {
                    if (j == 0) {
                        dipSwData.setLinkPin(Integer.parseInt(pin_array[j]) + 1);
                    } else {
                        dipSwData.setLinkPin(Integer.parseInt(pin_array[j]) - 1);
                    }
                }
                // Pin p goes to index p minus 1, so each pin number must lie between 1 and the
                // placeholder count taken above.
                mSwitchValues.set(Integer.parseInt(pin_array[j]) - 1, dipSwData);
            }
            // Counts only matched rows and is not reset between panels within one pass.
            mMenuIdx++;

        }

        // A zero count in both tables leaves no placeholders, so the panel is hidden and the table
        // counters stay as they were.
        if (mSwitchValues.size() == 0) {
            mSW_layout[pswidx].setVisibility(View.GONE);
            return;
        }

        // When panel 0 and this panel each hold at most four pins, slot 1 switches to the
        // alternate layout; panel 3 does the same against panel 2. The swap stays in the arrays
        // for later passes.
        if (pswidx == 1) {
            if (mSwitchAdapter[0].getItemCount() <= 4 && mSwitchValues.size() <= 4) {
                mSW_layout[1].setVisibility(View.GONE);
                mSW_layout[1] = mSW2_1_layout;
                mSW_layout[1].setVisibility(View.VISIBLE);
                mSwitch_List[1] = mSW2_1_List;
                mSwitchAdapter[1] = mSwitchAdapter2_1;
            }
        } else if (pswidx == 3) {
            if (mSwitchAdapter[2].getItemCount() <= 4 && mSwitchValues.size() <= 4) {
                mSW_layout[3].setVisibility(View.GONE);
                mSW_layout[3] = mSW4_1_layout;
                mSW_layout[3].setVisibility(View.VISIBLE);
                mSwitch_List[3] = mSW4_1_List;
                mSwitchAdapter[3] = mSwitchAdapter4_1;
            }
        }
        mSwitchAdapter[pswidx].setItem(mSwitchValues);
        // txt is compared with Indoor to choose the row group, sel is the pin's new state, pos is
        // the menu row and ledIndex is the pin number. The row is changed and the menu refreshed,
        // but the picker panels are not redrawn here.
        mSwitchAdapter[pswidx].setOnItemSelectListener(new DipSwitchAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(String txt, String sel, int pos, int ledIndex) {
                Log.d("ysc", "mSwitchAdapter sel stats :" + sel);
                Log.d("ysc", "mSwitchAdapter menu idx :" + pos);
                mSettingAdapter.setClickPos(-1);
                // Capacity-index models on panel 3 bypass the typeData lookup. The tapped pin, 1
                // to 4, toggles one of the four rows just before updateIndex, which is
                // mInDoorCount for Indoor pins and the full row count otherwise. With 6 indoor
                // rows, pin 2 toggles row 3.
                if (mModelName.equals(sw4Array[0]) || mModelName.equals(sw4Array[1])) {
                    int updateIndex = 0;

                    if(pswidx == 3) {
                        if (txt.equals("Indoor")) {
                            updateIndex = mInDoorCount;
                        } else {
                            updateIndex = mInDoorCount + mOutDoorCount;
                        }
                        Log.d("ysc", "updateIndex:" + updateIndex + " pinId:" + ledIndex);
                        String sw0, sw1, sw2, sw3;
                        sw0 = mMenuSwitchData.get(updateIndex - 4).getType();
                        sw1 = mMenuSwitchData.get(updateIndex - 3).getType();
                        sw2 = mMenuSwitchData.get(updateIndex - 2).getType();
                        sw3 = mMenuSwitchData.get(updateIndex - 1).getType();
                        int select = 0;

                        // The toggled row is replaced with a new object that carries the old sw,
                        // description and typeData, with selMenu 1 for on or 0 for off and select
                        // set.
                        DipSwitchData temp = new DipSwitchData();
                        switch (ledIndex) {
                            case 1:
                                sw0 = sw0.equals("on") ? "off" : "on";
                                temp.setSw(mMenuSwitchData.get(updateIndex - 4).getSw());
                                temp.setSelMenu(sw0.equals("on") ? 1 : 0);
                                temp.setDescription(mMenuSwitchData.get(updateIndex - 4).getDescription());
                                temp.setTypeData(mMenuSwitchData.get(updateIndex - 4).getTypeData());
                                temp.setSelect(true);
                                temp.setType(sw0);
                                mMenuSwitchData.set(updateIndex - 4, temp);
                                select = 0;
                                break;
                            case 2:
                                sw1 = sw1.equals("on") ? "off" : "on";
                                temp.setSw(mMenuSwitchData.get(updateIndex - 3).getSw());
                                temp.setSelMenu(sw1.equals("on") ? 1 : 0);
                                temp.setDescription(mMenuSwitchData.get(updateIndex - 3).getDescription());
                                temp.setTypeData(mMenuSwitchData.get(updateIndex - 3).getTypeData());
                                temp.setSelect(true);
                                temp.setType(sw1);
                                mMenuSwitchData.set(updateIndex - 3, temp);
                                select = 1;
                                break;
                            case 3:
                                sw2 = sw2.equals("on") ? "off" : "on";
                                temp.setSw(mMenuSwitchData.get(updateIndex - 2).getSw());
                                temp.setSelMenu(sw2.equals("on") ? 1 : 0);
                                temp.setDescription(mMenuSwitchData.get(updateIndex - 2).getDescription());
                                temp.setTypeData(mMenuSwitchData.get(updateIndex - 2).getTypeData());
                                temp.setSelect(true);
                                temp.setType(sw2);
                                mMenuSwitchData.set(updateIndex - 2, temp);
                                select = 2;
                                break;
                            case 4:
                                sw3 = sw3.equals("on") ? "off" : "on";
                                temp.setSw(mMenuSwitchData.get(updateIndex - 1).getSw());
                                temp.setSelMenu(sw3.equals("on") ? 1 : 0);
                                temp.setDescription(mMenuSwitchData.get(updateIndex - 1).getDescription());
                                temp.setTypeData(mMenuSwitchData.get(updateIndex - 1).getTypeData());
                                temp.setSelect(true);
                                temp.setType(sw3);
                                mMenuSwitchData.set(updateIndex - 1, temp);
                                select = 3;
                                break;
                        }
                        Log.d("ysc", "updateIndex:" + updateIndex + " ss:" + select);
                        com.lge.cac.partner.log.Log.d(TAG, "********** sw4_1"+sw0+" sw4_2"+sw1+" sw4_3"+sw2+" sw4_4"+sw3);
                        // Mode 8 is used for Return Air Temperature Control and 10 otherwise, the
                        // same indices getInd returns for the two names. The two parts of the
                        // result become the descriptions of the second and third rows once all
                        // four rows are selected.
                        String temp_result[] = DBManager.getSW4_MODE((mModelName.equals("Return Air Temperature Control") ? 8 : 10), sw0, sw1, sw2, sw3);

                        Log.d(TAG, "********** result: " + temp_result[0] + "/" + temp_result[1]);
                        if (mMenuSwitchData.get(updateIndex - 4).isSelect() &&
                                mMenuSwitchData.get(updateIndex - 3).isSelect() &&
                                mMenuSwitchData.get(updateIndex - 2).isSelect() &&
                                mMenuSwitchData.get(updateIndex - 1).isSelect()
                        ) {
                            mMenuSwitchData.get(updateIndex - 3).setDescription("kBtu/" + temp_result[0]);
                            mMenuSwitchData.get(updateIndex - 2).setDescription("kW" + temp_result[1]);
                        }

                        // The row at pos, not necessarily the toggled row, is flagged to blink,
                        // and the menu scrolls to its last row.
                        mMenuSwitchData.get(pos).setBlink(true);
                        mMenuSwitchData.get(pos).setSelect(true);
                        mSettingAdapter.setItem(mMenuSwitchData);
                        mSetting_List.scrollToPosition(mMenuSwitchData.size() - 1);
                        return;
                    }
                }

                // A two-pin row stores one state per pin, joined by a slash. With sw SW1_3/4 and
                // type on/off, tapping pin 4 to on gives on/on, which is applied only if some
                // typeData entry has exactly that type.
                if (mMenuSwitchData.get(pos).getType().contains("/")) {
                    String[] swArray = mMenuSwitchData.get(pos).getSw().split("_")[1].split("/");
                    String[] typeArray = mMenuSwitchData.get(pos).getType().split("/");
                    for (int k = 0; k < swArray.length; k++) {
                        if (ledIndex == Integer.valueOf(swArray[k]).intValue()) {
                            typeArray[k] = sel;
                        }
                    }

                    String desc = "";
                    for (int k = 0; k < typeArray.length; k++) {
                        if ("".equals(desc)) {
                            desc += typeArray[k];
                        } else {
                            desc += "/" + typeArray[k];
                        }
                    }

                    for (int k = 0; k < mMenuSwitchData.get(pos).getTypeData().size(); k++) {
                        if (desc.equals(mMenuSwitchData.get(pos).getTypeData().get(k).getType())) {
                            mMenuSwitchData.get(pos).setType(desc);
                            mMenuSwitchData.get(pos).setSelMenu(k);
                            break;
                        }
                    }
                } else {
                    // With no matching typeData entry, the row's type and selMenu stay as they
                    // were.
                    for (int k = 0; k < mMenuSwitchData.get(pos).getTypeData().size(); k++) {
                        if (sel.equals(mMenuSwitchData.get(pos).getTypeData().get(k).getType())) {
                            mMenuSwitchData.get(pos).setType(sel);
                            mMenuSwitchData.get(pos).setSelMenu(k);
                            // models other than the capacity-index ones stop at the first match
                            if (!mModelName.equals(sw4Array[0]) && !mModelName.equals(sw4Array[1])) {
                                break;
                            }
                        }
                    }
                }

                mMenuSwitchData.get(pos).setBlink(true);
                mMenuSwitchData.get(pos).setSelect(true);
                mSettingAdapter.setItem(mMenuSwitchData);
                mSetting_List.scrollToPosition(pos);
            }
        });

        // Advanced only when the panel was shown, so the next panel reads the next SW count
        // column.
        mIduTableNum++;
    }

    /**
     * Applies a pin state change to row index the same way the picker listener does, except that
     * single-pin rows take the last matching typeData entry instead of stopping at the first.
     */
    private void updateOnOff(int index, int led, String sel) {

        if (mMenuSwitchData.get(index).getType().contains("/")) {
            String[] swArray = mMenuSwitchData.get(index).getSw().split("_")[1].split("/");
            String[] typeArray = mMenuSwitchData.get(index).getType().split("/");
            for (int k = 0; k < swArray.length; k++) {
                if (led == Integer.valueOf(swArray[k]).intValue()) {
                    typeArray[k] = sel;
                }
            }

            String desc = "";
            for (int k = 0; k < typeArray.length; k++) {
                if ("".equals(desc)) {
                    desc += typeArray[k];
                } else {
                    desc += "/" + typeArray[k];
                }
            }

            for (int k = 0; k < mMenuSwitchData.get(index).getTypeData().size(); k++) {
                if (desc.equals(mMenuSwitchData.get(index).getTypeData().get(k).getType())) {
                    mMenuSwitchData.get(index).setType(desc);
                    mMenuSwitchData.get(index).setSelMenu(k);
                    break;
                }
            }
        } else {
            for (int k = 0; k < mMenuSwitchData.get(index).getTypeData().size(); k++) {
                if (sel.equals(mMenuSwitchData.get(index).getTypeData().get(k).getType())) {
                    mMenuSwitchData.get(index).setType(sel);
                    mMenuSwitchData.get(index).setSelMenu(k);
                }
            }
        }
    }

    /**
     * Applies a saved comma list of selMenu values, one per menu row in order. If the count
     * differs from the menu size, every row is left unchanged; otherwise each value must be a
     * valid typeData index for its row. For example, 1,0,3 on three rows selects the second, first
     * and fourth choice. Panels are not redrawn here; loadSwichInfo does that next.
     */
    private void updateMenuList(String values) {

        String[] items = values.split(",");

        if (items.length != mMenuSwitchData.size()) {
            Log.d("ysc", "update fail, because length unmatch");
            Log.d("ysc", "items.length:" + items.length + ", menu length:" + mMenuSwitchData.size());
            return;
        }
        for (int i = 0; i < mMenuSwitchData.size(); i++) {
            int item = Integer.parseInt(items[i]);
            mMenuSwitchData.get(i).setSelMenu(item);
            String newtype = mMenuSwitchData.get(i).getTypeData().get(item).getType();
            mMenuSwitchData.get(i).setType(newtype);
            mMenuSwitchData.get(i).setSelect(true);
        }

        mSettingAdapter.setItem(mMenuSwitchData);
    }

    /**
     * Redraws all four picker panels in order after resetting the per-pass counters, then
     * refreshes the capacity descriptions. When the row four from the end describes Capacity Index
     * Setting and the last four rows are all selected, their chosen types go to getSW4_MODE, and
     * the two results rewrite the descriptions of the second and third of those rows.
     */
    private void udpateSwichList() {
        int menutable_length = mMenuSwitchData.size();
        mMenuIdx = 0;
        mIduTableNum = 0;
        mOduTableNum = 1;
        for (int i = 0; i < 4; i++) {
            updateSWList(i, mMenuSwitchData);
        }

        // Fewer than four rows cannot form the capacity group, and the index arithmetic below
        // would go negative.
        if(mMenuSwitchData.size() < 4) {
            return;
        }

        if (mMenuSwitchData.get(menutable_length - 4).getDescription().contains("Capacity Index Setting") && mMenuSwitchData.get(menutable_length - 4).isSelect() &&
                mMenuSwitchData.get(menutable_length - 3).isSelect() &&
                mMenuSwitchData.get(menutable_length - 2).isSelect() &&
                mMenuSwitchData.get(menutable_length - 1).isSelect()
        ) {
            String sw0, sw1, sw2, sw3;
            // Each type is read through typeData at the row's selMenu, not from the row's type
            // field.
            sw0 = mMenuSwitchData.get(menutable_length - 4).getTypeData().get(mMenuSwitchData.get(menutable_length - 4).getSelMenu()).getType();
            sw1 = mMenuSwitchData.get(menutable_length - 3).getTypeData().get(mMenuSwitchData.get(menutable_length - 3).getSelMenu()).getType();
            sw2 = mMenuSwitchData.get(menutable_length - 2).getTypeData().get(mMenuSwitchData.get(menutable_length - 2).getSelMenu()).getType();
            sw3 = mMenuSwitchData.get(menutable_length - 1).getTypeData().get(mMenuSwitchData.get(menutable_length - 1).getSelMenu()).getType();

            String temp_result[] = DBManager.getSW4_MODE((mModelName.equals("Return Air Temperature Control") ? 8 : 10), sw0, sw1, sw2, sw3);

            mMenuSwitchData.get(menutable_length - 3).setDescription("kBtu/" + temp_result[0]);
            mMenuSwitchData.get(menutable_length - 2).setDescription("kW" + temp_result[1]);
        }
    }

    /**
     * Maps a model name to its database index. An unknown name gives 0, and the two temperature
     * names change index when HYDRO_NEW_GENERAL is set.
     */
    private int getInd(String modelName) {
        int ind = 0;
        switch (modelName) {
            case "Hydrosplit Hydro Box (R32)":
                ind = 1;
                break;
            case "Hydrosplit IWT (R32)":
                ind = 2;
                break;
            case "Monobloc (R32)":
                ind = 3;
                break;
            case "Split Hydro Box (R32)":
                ind = 4;
                break;
            case "Split IWT (R32)":
                ind = 5;
                break;
            case "Split High Temp":
                ind = 6;
                break;
            case "Split Hydro Box 410a (R1)":
                ind = 7;
                break;
            case "Return Air Temperature Control":
                ind = 8;
                break;
            case "Discharge Air Temperature Control (Main module)":
                ind = 9;
                break;
            case "Discharge Air Temperature Control (Comm. module)":
                ind = 10;
                break;
            case "For Medium Temperature":
                ind = 11;
                if (HYDRO_NEW_GENERAL) {
                    ind = 14;
                }
                break;
            case "For High Temperature":
                ind = 12;
                if (HYDRO_NEW_GENERAL) {
                    ind = 15;
                }
                break;
        }

        return ind;
    }

    /**
     * Restores a setting from text in the saveUserData format: line one is the model name and line
     * two is the comma list, so the text must hold at least two lines. mModelIdx is left
     * unchanged, so the count lookups keep using the intent's index. It returns true whenever it
     * finishes.
     */
    private boolean loadSwichInfo(String data) {
        String[] loadData = data.split("\n");

        Log.d("ysc", "loadSwichInfo data[0]:" + loadData[0]);
        Log.d("ysc", "loadSwichInfo data[0]:" + loadData[1]);

        mModelName = loadData[0];
        mActionBar.setTitle(mModelName);

        // setData must run first, because it rebuilds the menu that the saved list is matched
        // against.
        setData(getInd(mModelName), mModelName);
        updateMenuList(loadData[1]);
        udpateSwichList();

        return true;
    }

    /**
     * An empty name keeps the dialog open with a prompt. Any other name closes the dialog after
     * the save attempt, and the failure message is shown whenever saveUserData returns false.
     */
    private void saveSwichInfo() {
        DipSaveDialog diag = new DipSaveDialog(mContext);
        diag.setDipSaveListener(new DipSaveDialog.DipSaveListener() {
            @Override
            public void save(String filename) {
                if (filename.equals("")) {
                    Toast.makeText(getApplicationContext(), "Input the Filename.", Toast.LENGTH_SHORT).show();
                } else {
                    if (saveUserData(filename)) {
                        Toast.makeText(getApplicationContext(), "Saved the information.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "The filename already exists.", Toast.LENGTH_SHORT).show();
                    }
                    diag.dismiss();
                }
            }
        });
        diag.show();
    }

    /**
     * Serializes the model name, a newline, and each row's selMenu joined by commas. For Monobloc
     * (R32) with selections 1, 0 and 3, the text is Monobloc (R32), a newline, then 1,0,3.
     */
    private boolean saveUserData(String filename) {
        boolean isDone = false;
        String datas = "";
        Log.d("ysc", "save filename:" + filename);

        datas += mModelName + "\n";
        for (int i = 0; i < mMenuSwitchData.size(); i++) {
            if (i == 0) {
                datas += mMenuSwitchData.get(i).getSelMenu();
            } else {
                datas += "," + mMenuSwitchData.get(i).getSelMenu();
            }
        }

        if (SWDataSave(filename, datas)) {
            isDone = true;
        }

        return isDone;
    }

    /**
     * Writes contents as UTF-8 to a file named fileName plus .txt under CAC_Partner in the public
     * Documents directory, creating the folder and file when needed. Because append is false, any
     * previous contents are replaced. It returns true only when the write and flush finish; every
     * exception is caught, so a failure shows only as false.
     */
    public static boolean SWDataSave(String fileName, String contents) {
        File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "/CAC_Partner/");
        File file = new File(path + "/" + fileName + ".txt");
        Log.d("ysc", "SWDataSave data:" + contents);

        if (!path.exists()) {
            path.mkdirs();
        }

        // A failed createNewFile is only logged; opening the stream below then decides the result.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            try (FileOutputStream fos = new FileOutputStream(file, false)) {
                fos.write(contents.getBytes(StandardCharsets.UTF_8));
                fos.flush();
                fos.close();

                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }

        return false;
    }

    /**
     * Uses the toolbar as the support action bar, with an up arrow and the current model name as
     * title; mActionBar is kept so that loadSwichInfo can retitle it.
     */
    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(mModelName);
        }
    }

    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(com.lge.cac.partner.R.color.material_green_status_bar_color_dark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        // The home item shows only when the intent brought no nation code, either null or empty.
        menu.findItem(R.id.menu_home).setVisible((nationCode == null || nationCode.equals("")) ? true : false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns the switch number from an indoor code, 9 for both SW9_1_2 and SW9_2, by the same
     * parsing updateSWList does inline.
     */
    private int getInSwitchIndex(String sw) {
        //SW9_1_2
        //SW9_2
        String[] data = sw.replace("SW", "").split("_");
        return Integer.parseInt(data[0]);
    }

    /**
     * Adds 2 to the PCB switch number, so PSW1_2 gives 3; updateSWList applies the same offset to
     * rows that follow a PSW row.
     */
    private int getOutSwitchIndex(String sw) {
        //PSW9_1_2
        String[] data = sw.replace("PSW", "").split("_");
        return Integer.parseInt(data[0]) + 2;
    }

    /**
     * Returns the text between the first and second underscore, such as 3/4 from SW2_3/4 or 2 from
     * PSW1_2; a code with no underscore throws.
     */
    private String getPinNumber(String sw) {
        String[] data = sw.replace("PSW", "").replace("SW", "").split("_");
        return data[1];
    }

    /**
     * A touch outside the focused view's visible rectangle hides the soft keyboard and clears
     * focus. The event is still dispatched normally, so the touch reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View focusview = getCurrentFocus();

        if (focusview != null) {
            Rect rect = new Rect();
            focusview.getGlobalVisibleRect(rect);

            int x = (int) ev.getX(), y = (int) ev.getY();

            if (!rect.contains(x, y)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(focusview.getWindowToken(), 0);
                focusview.clearFocus();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Maps panel index 0 to 3 to its layout id; any other value falls back to the first panel.
     */
    private int getLayoutID(int pswidx) {
        int result = R.id.sw1;
        switch (pswidx) {
            case 0:
                result = R.id.sw1;
                break;
            case 1:
                result = R.id.sw2;
                break;
            case 2:
                result = R.id.sw3;
                break;
            case 3:
                result = R.id.sw4;
                break;
        }

        return result;
    }

    /**
     * Maps panel index 0 to 3 to its list view id, with the same fallback to the first panel.
     */
    private int getViewID(int pswidx) {
        int result = R.id.rclistView;
        switch (pswidx) {
            case 0:
                result = R.id.rclistView;
                break;
            case 1:
                result = R.id.rclistView2;
                break;
            case 2:
                result = R.id.rclistView3;
                break;
            case 3:
                result = R.id.rclistView4;
                break;
        }

        return result;
    }
}
