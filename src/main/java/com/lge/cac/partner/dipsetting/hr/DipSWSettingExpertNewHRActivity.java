/*
 * Shows and edits the DIP switch settings of one product model. Switch rows read through
 * SalesAppDBManager become one list, mMenuSwitchData, which DipSWSwitchAdapter displays. A grid of
 * switch pictures mirrors fixed items of that list: a list choice goes through setHRSW to repaint
 * the pictures, and a picture tap changes the matching item and then refreshes the adapter. Both
 * directions share the list with the flags m1sw2Is to m1sw4Is, sw45Array and addCheck. A
 * three-line text (model name, selection indexes, eight lower-switch flags) is written by the save
 * dialog and applied by loadSwichInfo on top of the model defaults.
 */
package com.lge.cac.partner.dipsetting.hr;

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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.lge.cac.partner.dipsetting.DipInfoDialog;
import com.lge.cac.partner.dipsetting.DipSWSwitchAdapter;
import com.lge.cac.partner.dipsetting.DipSaveDialog;
import com.lge.cac.partner.dipsetting.DipSwitchAdapter;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class DipSWSettingExpertNewHRActivity extends SalesAppBaseActivity {

    private static final String TAG = "DipSWSettingExpertNewActivity";
    /**
     * Model names that get capacity-index handling in the switch-block listener of updateSWList.
     * Index 0 picks DB mode 8 and index 1 picks mode 10 when that listener calls getSW4_MODE.
     */
    private static final String[] sw4Array = {"Return Air Temperature Control", "Discharge Air Temperature Control (Comm. module)"};
    private RecyclerView mSetting_List;
    private DipSWSwitchAdapter mSettingAdapter;
    private ConstraintLayout mInfo_Btn;
    private ConstraintLayout mSave_Btn;

    private ActionBar mActionBar;
    private RelativeLayout resetBtn;
    private ConstraintLayout load_area;

    /**
     * Set to the activity in onCreate. The Handler dialog, the reset toast, the info and save
     * dialogs and the list adapter are all built on it, so it must be assigned before initLayout
     * runs.
     */
    private static Context mContext;

    /**
     * Created in onCreate before setData. When it is null, setData only logs, and the list is
     * never built.
     */
    private static SalesAppDBManager DBManager;
    private DipModelData dipModelData;

    /**
     * One list per DB switch table: DIP_SW1 to DIP_SW4 and DIP_PSW. setData replaces each with the
     * rows for the current model index, and doLoadSwitchItem copies the usable rows into
     * mMenuSwitchData.
     */
    private ArrayList<DipSwitchData> sw1_dataList;
    private ArrayList<DipSwitchData> sw2_dataList;
    private ArrayList<DipSwitchData> sw3_dataList;
    private ArrayList<DipSwitchData> sw4_dataList;
    private ArrayList<DipSwitchData> pcb_sw_dataList;
    private ArrayList<DipDoor> mIndoors;
    private ArrayList<DipDoor> mOutdoors;

    /**
     * Upper row of eight switch pictures. setHRSW and the tap handlers keep them in step with list
     * items 0, 1, 3 and 4.
     */
    private ImageView m1sw1;
    private ImageView m1sw2;
    private ImageView m1sw3;
    private ImageView m1sw4;
    private ImageView m1sw5;
    private ImageView m1sw6;
    private ImageView m1sw7;
    private ImageView m1sw8;

    /**
     * Second row. setSWImage greys out all of it except s1sw5, which doLoadSwitchItem shows as on
     * for model index 13. None of these pictures get a tap handler.
     */
    private ImageView s1sw1;
    private ImageView s1sw2;
    private ImageView s1sw3;
    private ImageView s1sw4;
    private ImageView s1sw5;
    private ImageView s1sw6;
    private ImageView s1sw7;
    private ImageView s1sw8;

    /**
     * Lower switches, m2sw1-4 then s2sw1-4, matching addCheck indexes 0 to 7 in that order. They
     * react to taps only while list item 4 has selection 1.
     */
    private ImageView m2sw1;
    private ImageView m2sw2;
    private ImageView m2sw3;
    private ImageView m2sw4;
    private ImageView s2sw1;
    private ImageView s2sw2;
    private ImageView s2sw3;
    private ImageView s2sw4;

    private ConstraintLayout mSW2_1_layout;
    private DipSwitchAdapter mSwitchAdapter2_1;

    private ConstraintLayout mSW4_1_layout;
    private DipSwitchAdapter mSwitchAdapter4_1;

    private final int MAX_DIP_SWITCH = 4;

    /**
     * updateSWList indexes both arrays by its viewId argument, so viewId has to stay below
     * MAX_DIP_SWITCH.
     */
    private ConstraintLayout[] mSW_layout = new ConstraintLayout[MAX_DIP_SWITCH];
    private DipSwitchAdapter[] mSwitchAdapter = new DipSwitchAdapter[MAX_DIP_SWITCH];

    private ArrayList<DipSettingData> mSettingsValues = null;

    /**
     * Model index from the intent. It is passed to the list adapter and to the DB count queries,
     * and the value 13 makes doLoadSwitchItem reset the switch pictures.
     */
    private int mModelIdx = 1;
    private boolean mIsLoad = false;
    private String mLoadPath = "";
    /**
     * Replaced by the intent's productName in onCreate and by the first line of a loaded text.
     * getInd maps it back to a model index for reset and load.
     */
    private String mModelName = "Hydrosplit Hydro Box (R32)";
    private boolean saveMode = false;

    private int READ_REQUEST_CODE = 1004;

    /**
     * Running row number that updateSWList gives to each DipSwData it builds. udpateSwichList
     * resets it to 0.
     */
    private int mMenuIdx = 0;

    /**
     * Say which SWn_COUNT and PCB_SWn_COUNT columns updateSWList reads next. Each call advances
     * one of them, and udpateSwichList puts them back to 0 and 1.
     */
    private int mIduTableNum = 0;
    private int mOduTableNum = 1;

    /**
     * mInDoorCount counts the SW1 to SW4 items in mMenuSwitchData, and mOutDoorCount counts the
     * PSW items that follow them. Indoor items therefore sit at 0..mInDoorCount-1, with the PSW
     * items after them.
     */
    private int mInDoorCount = 0;
    private int mOutDoorCount = 0;
    /**
     * When this is non-empty, the home item of the options menu is hidden.
     */
    private String nationCode = "";

    /**
     * On/off state of upper switches 2, 3 and 4, weighted 4, 2 and 1. setBranches turns them into
     * the item 1 selection.
     */
    private boolean m1sw2Is = false;
    private boolean m1sw3Is = false;
    private boolean m1sw4Is = false;

    /**
     * The list shared with mSettingAdapter. It holds the SW1, SW2, SW3 and SW4 items whose
     * description is not "Unused", then every PSW item. The switch logic uses fixed positions in
     * it: 0 for sw1, 1 for sw2-4, 3 for sw6, and 4 for sw7/sw8 and the lower switches.
     */
    private ArrayList<DipSwitchData> mMenuSwitchData;

    /**
     * Eight flags for the lower switches, created in onCreate before setData. They are saved as
     * the third line of the text, and setBottomSw turns them into item 4's add-item list.
     */
    private ArrayList<Boolean> addCheck = null;

    /**
     * Index 0 remembers the sw4 state chosen through item 1, so it can be restored when item 3
     * goes back to selection 0. Index 1 plays the same role for sw5 but is only ever set to false
     * in this class, so sw5 is always restored as off.
     */
    private boolean[] sw45Array = {false, false};

    /**
     * Shows the load-complete notice. onCreate posts a message to it rather than showing the
     * dialog directly, so the dialog appears after onCreate has returned. The message contents are
     * ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("Alarm")
                    .setMessage("Loading is complete.")
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            AlertDialog dialog = builder.create(); // 알림창 객체 생성
            dialog.show();
        }
    };


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dipsw_expert_new_hr);

        mContext = this;
        DBManager = new SalesAppDBManager(mContext);

        // A missing productIdx yields 0 and a missing productLoad yields false. loadSwichInfo
        // treats LoadPath as the saved text itself and splits it into lines; it does not open it
        // as a file.
        mModelName = getIntent().getStringExtra("productName");
        mModelIdx = getIntent().getIntExtra("productIdx", 0);
        mIsLoad = getIntent().getBooleanExtra("productLoad", false);
        mLoadPath = getIntent().getStringExtra("LoadPath");
        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");

        // Must hold eight entries before setData, because doLoadSwitchItem resets every entry, and
        // loadSwichInfo and setBottomSw address indexes 0 to 7.
        addCheck = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            addCheck.add(false);
        }

        // Order matters here. loadSwichInfo needs mActionBar, and setData needs the switch
        // pictures and mSettingAdapter that initLayout creates.
        setActionBar();
        initLayout();
        setData(mModelIdx, mModelName);


        // loadSwichInfo returns true whenever it finishes without throwing, so the notice follows
        // every completed load.
        if (mIsLoad) {
            if (loadSwichInfo(mLoadPath)) {
                Message msg = Message.obtain();
                msg.what = 0;
                mHandler.sendMessage(msg); // 핸들러로 메시지 전송
            }
        }

    }

    /**
     * Reloads model defaults. It opens the DB, reads the model record that supplies default values
     * and the switch rows of every table for index ind, then rebuilds mMenuSwitchData, the switch
     * pictures and the flags through doLoadSwitchItem. Selections made earlier in the list are
     * discarded.
     */
    private void setData(int ind, String modelName) {
        // These empty lists are only placeholders until the DB results below replace them.
        if (sw1_dataList == null)
            sw1_dataList = new ArrayList<>();
        if (sw2_dataList == null)
            sw2_dataList = new ArrayList<>();
        if (sw3_dataList == null)
            sw3_dataList = new ArrayList<>();
        if (sw4_dataList == null)
            sw4_dataList = new ArrayList<>();
        if (pcb_sw_dataList == null)
            pcb_sw_dataList = new ArrayList<>();

        if (DBManager != null) {
            DBManager.openDB();
            dipModelData = DBManager.getModelData(modelName);

            sw1_dataList = DBManager.getSwitch("DIP_SW1", ind);
            sw2_dataList = DBManager.getSwitch("DIP_SW2", ind);
            sw3_dataList = DBManager.getSwitch("DIP_SW3", ind);
            sw4_dataList = DBManager.getSwitch("DIP_SW4", ind);
            pcb_sw_dataList = DBManager.getSwitch("DIP_PSW", ind);
            doLoadSwitchItem();

        } else {
            Log.d(TAG, "DB is null");
        }
    }

    /**
     * Wires the reset button, the settings list, and the info and save buttons, then binds and
     * prepares the switch pictures through setInitSw.
     */
    private void initLayout() {
        resetBtn = findViewById(R.id.reset);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset uses getInd(mModelName) rather than mModelIdx, so after a load the index
                // follows the loaded model name.
                setData(getInd(mModelName), mModelName);
                Toast.makeText(mContext, "Reset", Toast.LENGTH_SHORT).show();
            }
        });

        mSetting_List = findViewById(R.id.result_list);
        mSettingAdapter = new DipSWSwitchAdapter(mContext,true,mModelIdx);
        mSettingAdapter.setOnSelectListener(new DipSWSwitchAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int typeIdx, int pos) {
                // typeIdx is the item's position in mMenuSwitchData and pos is the chosen option.
                // setHRSW runs before the item is updated, so it sees the item's old state and can
                // veto the choice by returning false.
                String mVal = mMenuSwitchData.get(typeIdx).getTypeData().get(pos).getName();

                if (setHRSW(typeIdx, mVal)) {
                    mMenuSwitchData.get(typeIdx).setSelMenu(pos);
                    String mTypeVal = mMenuSwitchData.get(typeIdx).getTypeData().get(pos).getType();
                    mMenuSwitchData.get(typeIdx).setType(mTypeVal);
                    mMenuSwitchData.get(typeIdx).setSelect(true);

                    mSettingAdapter.setItem(mMenuSwitchData);
                }
            }

            @Override
            public void onUpdatePosition(int position) {
                // Highlights the tapped row, refreshes the list and scrolls to that row. No
                // setting changes here.
                mSettingAdapter.setClickPos(position);
                mSettingAdapter.setItem(mMenuSwitchData);
                mSetting_List.scrollToPosition(position);

            }
        });
        mSetting_List.setAdapter(mSettingAdapter);


        mInfo_Btn = findViewById(R.id.ivInfo);
        mInfo_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DipInfoDialog dialog = new DipInfoDialog(mContext);
                dialog.show();
            }
        });

        mSave_Btn = findViewById(R.id.btn_save);
        mSave_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSwichInfo();
            }
        });
        setInitSw();
    }

    /**
     * Repaints the upper switch pictures for a choice named pos on list item typeIdx and returns
     * whether the choice is allowed. Only items 0, 1, 3 and 4 affect pictures; any other index is
     * accepted with no change. loadSwichInfo calls it for every item to redraw after a load.
     */
    private boolean setHRSW(int typeIdx, String pos) {
        switch (typeIdx) {
            case 0:
                // Option "Auto" turns sw1 off, and every other option turns it on.
                boolean mAutoIs = "Auto".equals(pos);
                m1sw1.setImageResource(mAutoIs ? R.drawable.dip_off : R.drawable.dip_on);
                return true;
            case 1:
                // is4 is true while item 3's type is "on". That state keeps sw4 held on and limits
                // item 1 to values with sw4 on.
                boolean is4 = mMenuSwitchData.get(3).getType().equals("on");
                return setHRSecondSW(pos, is4);
            case 3:
                // "Yes" forces sw4, sw5 and sw6 on and leaves sw45Array holding the states to
                // restore. "No"
                // only turns sw6 off. The notice dialog appears in both cases, including during a
                // file load.
                if (pos.equals("Yes")) {
                    m1sw4Is = true;
                    m1sw4.setImageResource(R.drawable.dip_on);
                    m1sw5.setImageResource(R.drawable.dip_on);
                    m1sw6.setImageResource(R.drawable.dip_on);
                } else {
                    m1sw6.setImageResource(R.drawable.dip_off);
                }
                showSw6Dialog();

                return true;
            case 4:
                // "Yes" turns sw7 and sw8 on together; anything else turns both off.
                boolean mIs = pos.equals("Yes");
                m1sw7.setImageResource(mIs ? R.drawable.dip_on : R.drawable.dip_off);
                m1sw8.setImageResource(mIs ? R.drawable.dip_on : R.drawable.dip_off);
                return true;
        }

        return true;
    }

    /**
     * Decodes an item 1 option name "1" to "8" as the three bits of its value minus one, with sw2
     * worth 4, sw3 worth 2 and sw4 worth 1. For example, "6" is 5, binary 101, so sw2 and sw4 go
     * on and sw3 goes off. sw45Array[0] copies the new sw4 state so item 3 can restore it later.
     */
    private boolean setHRSecondSW(String name, boolean is4) {
        // With sw4 held on, only the even names, whose sw4 bit is set, are accepted. An odd or
        // unknown name returns false and leaves all switches untouched, so onItemSelect rejects
        // the choice.
        if (is4) {
            switch (name) {
                case "2":
                    m1sw2Is = false;
                    m1sw3Is = false;
                    m1sw4Is = true;

                    m1sw2.setImageResource(R.drawable.dip_off);
                    m1sw3.setImageResource(R.drawable.dip_off);
                    m1sw4.setImageResource(R.drawable.dip_on);

                    sw45Array[0] = true;
                    return true;

                case "4":
                    m1sw2Is = false;
                    m1sw3Is = true;
                    m1sw4Is = true;

                    m1sw2.setImageResource(R.drawable.dip_off);
                    m1sw3.setImageResource(R.drawable.dip_on);
                    m1sw4.setImageResource(R.drawable.dip_on);

                    sw45Array[0] = true;
                    return true;

                case "6":
                    m1sw2Is = true;
                    m1sw3Is = false;
                    m1sw4Is = true;

                    m1sw2.setImageResource(R.drawable.dip_on);
                    m1sw3.setImageResource(R.drawable.dip_off);
                    m1sw4.setImageResource(R.drawable.dip_on);

                    sw45Array[0] = true;
                    return true;

                case "8":
                    m1sw2Is = true;
                    m1sw3Is = true;
                    m1sw4Is = true;

                    m1sw2.setImageResource(R.drawable.dip_on);
                    m1sw3.setImageResource(R.drawable.dip_on);
                    m1sw4.setImageResource(R.drawable.dip_on);

                    sw45Array[0] = true;
                    return true;

                default:
                    return false;
            }
        } else {
            // Without the sw4 lock every name "1" to "8" is valid. An unknown name changes nothing
            // but is still accepted by the return true below.
            switch (name) {
                case "1":
                    m1sw2Is = false;
                    m1sw3Is = false;
                    m1sw4Is = false;

                    m1sw2.setImageResource(R.drawable.dip_off);
                    m1sw3.setImageResource(R.drawable.dip_off);
                    m1sw4.setImageResource(R.drawable.dip_off);

                    sw45Array[0] = false;
                    break;

                case "2":
                    m1sw2Is = false;
                    m1sw3Is = false;
                    m1sw4Is = true;

                    m1sw2.setImageResource(R.drawable.dip_off);
                    m1sw3.setImageResource(R.drawable.dip_off);
                    m1sw4.setImageResource(R.drawable.dip_on);

                    sw45Array[0] = true;
                    break;

                case "3":
                    m1sw2Is = false;
                    m1sw3Is = true;
                    m1sw4Is = false;

                    m1sw2.setImageResource(R.drawable.dip_off);
                    m1sw3.setImageResource(R.drawable.dip_on);
                    m1sw4.setImageResource(R.drawable.dip_off);

                    sw45Array[0] = false;
                    break;

                case "4":
                    m1sw2Is = false;
                    m1sw3Is = true;
                    m1sw4Is = true;

                    m1sw2.setImageResource(R.drawable.dip_off);
                    m1sw3.setImageResource(R.drawable.dip_on);
                    m1sw4.setImageResource(R.drawable.dip_on);

                    sw45Array[0] = true;
                    break;

                case "5":
                    m1sw2Is = true;
                    m1sw3Is = false;
                    m1sw4Is = false;

                    m1sw2.setImageResource(R.drawable.dip_on);
                    m1sw3.setImageResource(R.drawable.dip_off);
                    m1sw4.setImageResource(R.drawable.dip_off);

                    sw45Array[0] = false;
                    break;

                case "6":
                    m1sw2Is = true;
                    m1sw3Is = false;
                    m1sw4Is = true;

                    m1sw2.setImageResource(R.drawable.dip_on);
                    m1sw3.setImageResource(R.drawable.dip_off);
                    m1sw4.setImageResource(R.drawable.dip_on);

                    sw45Array[0] = true;
                    break;

                case "7":
                    m1sw2Is = true;
                    m1sw3Is = true;
                    m1sw4Is = false;

                    m1sw2.setImageResource(R.drawable.dip_on);
                    m1sw3.setImageResource(R.drawable.dip_on);
                    m1sw4.setImageResource(R.drawable.dip_off);

                    sw45Array[0] = false;
                    break;

                case "8":
                    m1sw2Is = true;
                    m1sw3Is = true;
                    m1sw4Is = true;

                    m1sw2.setImageResource(R.drawable.dip_on);
                    m1sw3.setImageResource(R.drawable.dip_on);
                    m1sw4.setImageResource(R.drawable.dip_on);

                    sw45Array[0] = true;
                    break;
            }
        }
        return true;
    }

    /**
     * Looks up all switch pictures. This runs inside initLayout, so doLoadSwitchItem can paint
     * them when setData follows in onCreate.
     */
    private void setInitSw() {
        m1sw1 = findViewById(R.id.m1_sw1);
        m1sw2 = findViewById(R.id.m1_sw2);
        m1sw3 = findViewById(R.id.m1_sw3);
        m1sw4 = findViewById(R.id.m1_sw4);
        m1sw5 = findViewById(R.id.m1_sw5);
        m1sw6 = findViewById(R.id.m1_sw6);
        m1sw7 = findViewById(R.id.m1_sw7);
        m1sw8 = findViewById(R.id.m1_sw8);

        s1sw1 = findViewById(R.id.s1_sw1);
        s1sw2 = findViewById(R.id.s1_sw2);
        s1sw3 = findViewById(R.id.s1_sw3);
        s1sw4 = findViewById(R.id.s1_sw4);
        s1sw5 = findViewById(R.id.s1_sw5);
        s1sw6 = findViewById(R.id.s1_sw6);
        s1sw7 = findViewById(R.id.s1_sw7);
        s1sw8 = findViewById(R.id.s1_sw8);

        m2sw1 = findViewById(R.id.m2_sw1);
        m2sw2 = findViewById(R.id.m2_sw2);
        m2sw3 = findViewById(R.id.m2_sw3);
        m2sw4 = findViewById(R.id.m2_sw4);

        s2sw1 = findViewById(R.id.s2_sw1);
        s2sw2 = findViewById(R.id.s2_sw2);
        s2sw3 = findViewById(R.id.s2_sw3);
        s2sw4 = findViewById(R.id.s2_sw4);

        setSWImage();

    }

    /**
     * Greys out the second-row pictures except s1sw5, then attaches the tap handlers. On the first
     * call from onCreate the list is still null, so the log line prints null.
     */
    private void setSWImage() {
        s1sw1.setImageResource(R.drawable.dip_sw_disable);
        s1sw2.setImageResource(R.drawable.dip_sw_disable);
        s1sw3.setImageResource(R.drawable.dip_sw_disable);
        s1sw4.setImageResource(R.drawable.dip_sw_disable);
        s1sw6.setImageResource(R.drawable.dip_sw_disable);
        s1sw7.setImageResource(R.drawable.dip_sw_disable);
        s1sw8.setImageResource(R.drawable.dip_sw_disable);
        Log.d(TAG, mMenuSwitchData + "");
        onClickListener();
    }

    private void onClickListener() {
        // m1sw5 and the s1 row are left out, so those pictures change only through code, never by
        // a tap.
        ImageView[] ivs = {m1sw1, m1sw2, m1sw3, m1sw4, m1sw6, m1sw7, m1sw8
                , m2sw1, m2sw2, m2sw3, m2sw4
                , s2sw1, s2sw2, s2sw3, s2sw4};
        for (ImageView imageView : ivs) {
            imageView.setOnClickListener(setOnClickListener(imageView));
        }
    }

    /**
     * Builds one handler per picture. The switch on the picture's id decides which list item
     * changes, and the adapter is refreshed at the end of every case except the blocked sw4 tap.
     */
    private View.OnClickListener setOnClickListener(ImageView imv) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (imv.getId()) {
                    case R.id.m1_sw1:
                        // Toggles item 0 between selections 0 and 1. Any non-zero selection counts
                        // as on, so it becomes 0 and the picture turns off.
                        int data = mMenuSwitchData.get(0).getSelMenu();
                        m1sw1.setImageResource(data != 0 ? R.drawable.dip_off : R.drawable.dip_on);
                        mMenuSwitchData.get(0).setSelMenu(mMenuSwitchData.get(0).getSelMenu() == 0 ? 1 : 0);
                        mMenuSwitchData.get(0).setSelect(true);
                        break;

                    case R.id.m1_sw2:
                        // Flips the switch and recomputes the item 1 selection from all three bits
                        // through setBranches.
                        m1sw2Is = !m1sw2Is;
                        m1sw2.setImageResource(m1sw2Is ? R.drawable.dip_on : R.drawable.dip_off);
                        setBranches(m1sw2Is, m1sw3Is, m1sw4Is);
                        break;

                    case R.id.m1_sw3:
                        m1sw3Is = !m1sw3Is;
                        m1sw3.setImageResource(m1sw3Is? R.drawable.dip_on : R.drawable.dip_off);
                        setBranches(m1sw2Is, m1sw3Is, m1sw4Is);
                        break;

                    case R.id.m1_sw4:
                        // sw4 can be toggled by hand only while item 3 is at selection 0.
                        // Otherwise the click returns before the list is refreshed.
                        int sw4Data = mMenuSwitchData.get(3).getSelMenu();
                        if(sw4Data !=0)
                            return;

                        m1sw4Is = !m1sw4Is;

                        // Remembering the hand-set state lets the sw6 handler restore it after
                        // item 3 returns to selection 0.
                        sw45Array[0] = m1sw4Is;

                        m1sw4.setImageResource(m1sw4Is ? R.drawable.dip_on : R.drawable.dip_off);
                        setBranches(m1sw2Is, m1sw3Is, m1sw4Is);
                        break;

                    case R.id.m1_sw6:
                        // b means item 3 is at selection 1. From selection 0, sw4, sw5 and sw6 are
                        // forced on and item 3 moves to 1. From selection 1, sw6 goes off, item 3
                        // moves to 0, and sw4 and sw5 return to the states held in sw45Array. The
                        // XOR turns 1 into 0 and 0 into 1.
                        int mDipHRSwDataFor6 = mMenuSwitchData.get(3).getSelMenu();
                        boolean b = mDipHRSwDataFor6 == 1;
                        if (b) {
                            m1sw6.setImageResource(b ? R.drawable.dip_off : R.drawable.dip_on);
                        } else {
                            m1sw4Is = true;
                            m1sw4.setImageResource(b ? R.drawable.dip_off : R.drawable.dip_on);
                            m1sw5.setImageResource(b ? R.drawable.dip_off : R.drawable.dip_on);
                            m1sw6.setImageResource(b ? R.drawable.dip_off : R.drawable.dip_on);
                        }

                        int selMenuData = 0;
                        selMenuData = (b ? 1 : 0) ^ 1;
                        mMenuSwitchData.get(3).setSelMenu(selMenuData);
                        mMenuSwitchData.get(3).setSelect(true);

                        if (mMenuSwitchData.get(3).getSelMenu() == 0) {
                            m1sw4Is = sw45Array[0];
                            m1sw4.setImageResource(sw45Array[0] ? R.drawable.dip_on : R.drawable.dip_off);
                            m1sw5.setImageResource(sw45Array[1] ? R.drawable.dip_on : R.drawable.dip_off);
                        }

                        // sw4 may have changed above, so item 1 is recomputed before the notice
                        // appears.
                        setBranches(m1sw2Is, m1sw3Is, m1sw4Is);
                        showSw6Dialog();
                        break;

                    case R.id.m1_sw7:
                    case R.id.m1_sw8:
                        // Item 4 at selection 1 means sw7 and sw8 are on. A tap flips both
                        // pictures together and the item with them.
                        int mDipHRSwDataFor7 = mMenuSwitchData.get(4).getSelMenu();
                        boolean isOn = mDipHRSwDataFor7 == 1;

                        m1sw7.setImageResource(isOn ? R.drawable.dip_off : R.drawable.dip_on);
                        m1sw8.setImageResource(isOn ? R.drawable.dip_off : R.drawable.dip_on);

                        // Turning them off also clears all eight lower switches, addCheck and item
                        // 4's add-item data. The default branch below accepts lower-switch taps
                        // only while item 4 is at selection 1.
                        if (isOn) {
                            m2sw1.setImageResource(R.drawable.dip_off);
                            m2sw2.setImageResource(R.drawable.dip_off);
                            m2sw3.setImageResource(R.drawable.dip_off);
                            m2sw4.setImageResource(R.drawable.dip_off);
                            s2sw1.setImageResource(R.drawable.dip_off);
                            s2sw2.setImageResource(R.drawable.dip_off);
                            s2sw3.setImageResource(R.drawable.dip_off);
                            s2sw4.setImageResource(R.drawable.dip_off);

                            for (int i = 0; i < addCheck.size(); i++) {
                                addCheck.set(i, false);
                            }
                            mMenuSwitchData.get(4).setAddItem(false);
                            mMenuSwitchData.get(4).setAddItems("");
                        }
                        mMenuSwitchData.get(4).setSelMenu(isOn ? 0 : 1);
                        mMenuSwitchData.get(4).setSelect(true);

                        break;
                    // Any other picture is a lower switch. It toggles only while item 4 is at
                    // selection 1; otherwise the tap just refreshes the list.
                    default:
                        int mDipHRSwDataFor = mMenuSwitchData.get(4).getSelMenu();
                        boolean mX = mDipHRSwDataFor == 1;
                        if (mX) {
                            setBottomSw(imv.getId());
                        }
                }
                mSettingAdapter.setItem(mMenuSwitchData);
            }
        };
    }

    /**
     * Explains the sw4/sw5 behaviour of item 3. It is shown after each sw6 tap and each item 3
     * choice, including the choices replayed by loadSwichInfo.
     */
    private void showSw6Dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DipSWSettingExpertNewHRActivity.this);
        builder.setTitle("Notice");
        builder.setMessage("When selecting Yes (EEPROM factory initialization in progress), \n" +
                "dip switches 4 and 5 are adjusted. \nAfterwards, when No is selected, switches 4 and 5 return \n" +
                "to their original state.\n");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Toggles the lower switch with the given id and its addCheck flag. It then rebuilds item 4's
     * add-item text from every flag as a comma list of 1-based positions, so flags 0 and 2 set
     * give "1,3". An id that matches no switch only rebuilds the text. When every flag is false
     * the text is empty and the add-item flag is cleared.
     */
    private void setBottomSw(int id) {
        switch (id) {
            case R.id.m2_sw1:
                m2sw1.setImageResource(addCheck.get(0) ? R.drawable.dip_off : R.drawable.dip_on);
                addCheck.set(0, !addCheck.get(0));
                break;
            case R.id.m2_sw2:
                m2sw2.setImageResource(addCheck.get(1) ? R.drawable.dip_off : R.drawable.dip_on);
                addCheck.set(1, !addCheck.get(1));
                break;
            case R.id.m2_sw3:
                m2sw3.setImageResource(addCheck.get(2) ? R.drawable.dip_off : R.drawable.dip_on);
                addCheck.set(2, !addCheck.get(2));
                break;
            case R.id.m2_sw4:
                m2sw4.setImageResource(addCheck.get(3) ? R.drawable.dip_off : R.drawable.dip_on);
                addCheck.set(3, !addCheck.get(3));
                break;
            case R.id.s2_sw1:
                s2sw1.setImageResource(addCheck.get(4) ? R.drawable.dip_off : R.drawable.dip_on);
                addCheck.set(4, !addCheck.get(4));
                break;
            case R.id.s2_sw2:
                s2sw2.setImageResource(addCheck.get(5) ? R.drawable.dip_off : R.drawable.dip_on);
                addCheck.set(5, !addCheck.get(5));
                break;
            case R.id.s2_sw3:
                s2sw3.setImageResource(addCheck.get(6) ? R.drawable.dip_off : R.drawable.dip_on);
                addCheck.set(6, !addCheck.get(6));
                break;
            case R.id.s2_sw4:
                s2sw4.setImageResource(addCheck.get(7) ? R.drawable.dip_off : R.drawable.dip_on);
                addCheck.set(7, !addCheck.get(7));
                break;
        }

        int index = 1;
        String addItems = "";
        for (boolean val: addCheck) {
            if(val) {
                if(addItems.equals("")) {
                    addItems = String.valueOf(index);
                } else {
                    addItems = addItems + "," + index;
                }
            }
            index++;
        }

        mMenuSwitchData.get(4).setAddItem(!addItems.equals(""));
        mMenuSwitchData.get(4).setAddItems(addItems);
    }

    /**
     * Maps the three upper switch states to the item 1 selection 4*sw2 + 2*sw3 + sw4 and marks the
     * item as chosen. For example, sw2 off, sw3 on and sw4 on give selection 3, the same states
     * that setHRSecondSW sets for option name "4".
     */
    private void setBranches(boolean m1sw2Is, boolean m1sw3Is, boolean m1sw4Is) {
        if (!m1sw2Is && !m1sw3Is && !m1sw4Is) {
            mMenuSwitchData.get(1).setSelMenu(0);
        } else if (!m1sw2Is && !m1sw3Is && m1sw4Is) {
            mMenuSwitchData.get(1).setSelMenu(1);
        } else if (!m1sw2Is && m1sw3Is && !m1sw4Is) {
            mMenuSwitchData.get(1).setSelMenu(2);
        } else if (!m1sw2Is && m1sw3Is && m1sw4Is) {
            mMenuSwitchData.get(1).setSelMenu(3);
        } else if (m1sw2Is && !m1sw3Is && !m1sw4Is) {
            mMenuSwitchData.get(1).setSelMenu(4);
        } else if (m1sw2Is && !m1sw3Is && m1sw4Is) {
            mMenuSwitchData.get(1).setSelMenu(5);
        } else if (m1sw2Is && m1sw3Is && !m1sw4Is) {
            mMenuSwitchData.get(1).setSelMenu(6);
        } else if (m1sw2Is && m1sw3Is && m1sw4Is) {
            mMenuSwitchData.get(1).setSelMenu(7);
        }
        mMenuSwitchData.get(1).setSelect(true);
    }

    /**
     * Rebuilds mMenuSwitchData from the four SW tables and the PSW table. Each item gets the model
     * default from dipModelData as its type, plus a running index. A default of "on" selects
     * option 1 and "on/on" selects option 3; any other default leaves the row's selection as read.
     * "Unused" rows are skipped in the SW tables, but every PSW row is kept. The method also
     * resets the switch flags and addCheck, then refreshes the adapter and the capacity text.
     */
    private void doLoadSwitchItem() {
        if (mMenuSwitchData == null) {
            mMenuSwitchData = new ArrayList<>();
        } else {
            mMenuSwitchData.clear();
        }

        String mVal = "";

        mInDoorCount = 0;
        for (int i = 0; i < sw1_dataList.size(); i++) {
            if (!sw1_dataList.get(i).getDescription().equals("Unused")) {
                mVal = dipModelData.getDefault(sw1_dataList.get(i).getSw());
                sw1_dataList.get(i).setType(mVal);
                sw1_dataList.get(i).setIdx(mInDoorCount);
                if (mVal.equals("on"))
                    sw1_dataList.get(i).setSelMenu(1);
                else if (mVal.equals("on/on"))
                    sw1_dataList.get(i).setSelMenu(3);

                mMenuSwitchData.add(sw1_dataList.get(i));

                mInDoorCount++;
            }
        }

        boolean isHRSW;
        // Only model index 13 resets the switch pictures to off, with s1sw5 shown on. Other models
        // keep whatever images they already had.
        isHRSW = mModelIdx == 13;

        if (isHRSW) {
            m1sw1.setImageResource(R.drawable.dip_off);
            m1sw2.setImageResource(R.drawable.dip_off);
            m1sw3.setImageResource(R.drawable.dip_off);
            m1sw4.setImageResource(R.drawable.dip_off);
            m1sw5.setImageResource(R.drawable.dip_off);
            m1sw6.setImageResource(R.drawable.dip_off);
            m1sw7.setImageResource(R.drawable.dip_off);
            m1sw8.setImageResource(R.drawable.dip_off);

            m2sw1.setImageResource(R.drawable.dip_off);
            m2sw2.setImageResource(R.drawable.dip_off);
            m2sw3.setImageResource(R.drawable.dip_off);
            m2sw4.setImageResource(R.drawable.dip_off);

            s2sw1.setImageResource(R.drawable.dip_off);
            s2sw2.setImageResource(R.drawable.dip_off);
            s2sw3.setImageResource(R.drawable.dip_off);
            s2sw4.setImageResource(R.drawable.dip_off);

            s1sw5.setImageResource(R.drawable.dip_on);
        }

        // These flags are reset for every model, so a reload or reset starts from the all-off
        // state.
        m1sw2Is = false;
        m1sw3Is = false;
        m1sw4Is = false;

        sw45Array[0] = false;
        sw45Array[1] = false;

        for (int i = 0; i < addCheck.size(); i++) {
            addCheck.set(i, false);
        }

        for (int i = 0; i < sw2_dataList.size(); i++) {
            if (!sw2_dataList.get(i).getDescription().equals("Unused")) {
                mVal = dipModelData.getDefault(sw2_dataList.get(i).getSw());
                sw2_dataList.get(i).setType(mVal);
                sw2_dataList.get(i).setIdx(mInDoorCount);
                if (mVal.equals("on"))
                    sw2_dataList.get(i).setSelMenu(1);
                else if (mVal.equals("on/on"))
                    sw2_dataList.get(i).setSelMenu(3);
                mMenuSwitchData.add(sw2_dataList.get(i));

                mInDoorCount++;
            }
        }

        for (int i = 0; i < sw3_dataList.size(); i++) {

            if (!sw3_dataList.get(i).getDescription().equals("Unused")) {
                mVal = dipModelData.getDefault(sw3_dataList.get(i).getSw());
                sw3_dataList.get(i).setType(mVal);
                sw3_dataList.get(i).setIdx(mInDoorCount);
                if (mVal.equals("on"))
                    sw3_dataList.get(i).setSelMenu(1);
                else if (mVal.equals("on/on"))
                    sw3_dataList.get(i).setSelMenu(3);
                mMenuSwitchData.add(sw3_dataList.get(i));

                mInDoorCount++;
            }
        }
        for (int i = 0; i < sw4_dataList.size(); i++) {
            if (!sw4_dataList.get(i).getDescription().equals("Unused")) {
                mVal = dipModelData.getDefault(sw4_dataList.get(i).getSw());
                sw4_dataList.get(i).setType(mVal);
                sw4_dataList.get(i).setIdx(mInDoorCount);
                if (mVal.equals("on"))
                    sw4_dataList.get(i).setSelMenu(1);
                else if (mVal.equals("on/on"))
                    sw4_dataList.get(i).setSelMenu(3);
                mMenuSwitchData.add(sw4_dataList.get(i));

                mInDoorCount++;
            }
        }

        mOutDoorCount = 0;
        for (int i = 0; i < pcb_sw_dataList.size(); i++) {
            mVal = dipModelData.getDefault(pcb_sw_dataList.get(i).getSw());
            pcb_sw_dataList.get(i).setType(mVal);
            // PSW items are numbered after all indoor items; with 10 indoor items, the first PSW
            // item gets index 10.
            pcb_sw_dataList.get(i).setIdx(mInDoorCount + mOutDoorCount);
            if (mVal.equals("on"))
                pcb_sw_dataList.get(i).setSelMenu(1);
            else if (mVal.equals("on/on"))
                pcb_sw_dataList.get(i).setSelMenu(3);
            mMenuSwitchData.add(pcb_sw_dataList.get(i));

            mOutDoorCount++;
        }

        mSettingAdapter.setItem(mMenuSwitchData);

        udpateSwichList();
    }

    /**
     * Builds the pin list for switch block viewId and attaches a listener that turns pin taps into
     * list changes. The pin count comes from column SWn_COUNT, where n = mIduTableNum + 1. If that
     * count is 0, it falls back to PCB_SWn_COUNT with n = mOduTableNum, and the block is hidden
     * once that counter reaches 3. Each slot starts as type "none" with pcbid 1..count, and items
     * of data whose block number matches fill the slots of their pins.
     */
    private void updateSWList(int viewId, ArrayList<DipSwitchData> data) {
        Log.d("dipdbg", "updateSWList:" + viewId);

        String swnum = "SW" + String.valueOf(mIduTableNum + 1);

        String col = swnum + "_COUNT";
        int swCount = DBManager.getSWCount(mModelIdx, mModelName, col);
        Log.d("dipdbg", "[swCount]:" + swCount);

        ArrayList<DipSwData> mSwitchValues = new ArrayList<>();

        if (swCount != 0) {
            for (int i = 0; i < swCount; i++) {
                DipSwData tmpswData = new DipSwData();
                tmpswData.setType("none");
                tmpswData.setPcbid(i + 1);
                mSwitchValues.add(tmpswData);
                Log.d("dipdbg", "[mSwitchValues]:" + mSwitchValues.size());
            }
        } else {
            if (mOduTableNum >= 3) {
                mSW_layout[viewId].setVisibility(View.GONE);
                return;
            }

            String pcbnum = "PCB_SW" + String.valueOf(mOduTableNum);
            col = pcbnum + "_COUNT";
            Log.d("dipdbg", "[PCB_SW-col]:" + col);
            swCount = DBManager.getSWCount(mModelIdx, mModelName, col);
            Log.d("dipdbg", "[mModelName]:" + mModelName);
            Log.d("dipdbg", "[swCount]:" + swCount);

            for (int i = 0; i < swCount; i++) {
                DipSwData tmpswData = new DipSwData();
                tmpswData.setType("none");
                tmpswData.setPcbid(i + 1);
                mSwitchValues.add(tmpswData);
                Log.d("dipdbg", "[mSwitchValues2]:" + mSwitchValues.size());
            }
            // Each fallback uses up one PCB table, so successive fallbacks read PCB_SW1 and then
            // PCB_SW2.
            mOduTableNum++;
        }

        // once a PSW entry has been seen, the remaining entries are treated as outdoor
        boolean outside = false;
        boolean isOutValue = false;
        int index = 0;
        Log.d("dipdbg", "[mSwitchValues3]:" + mSwitchValues.size());

        for (int i = 0; i < data.size(); i++) {
            Log.d("dipdbg", "swData:" + data.get(i).getSw() + ", " + data.get(i).getDescription() + ", " + data.get(i).getIdx() + ", " + data.get(i).getType());
            // index picks the half of a two-pin type such as "on/off" and restarts at 0 for every
            // item.
            if (index > 0)
                index = 0;
            if (data.get(i).getSw().contains("PSW"))
                outside = true;

            int onOffData = 0;
            // A key such as "SW2_3/4" becomes ["2", "3/4"]: block 2 with pins 3 and 4. PSW blocks
            // are shifted by 2, so PSW1 matches viewId 2 while SW1 matches viewId 0.
            String[] selectMenuData = data.get(i).getSw().replace("PSW", "").replace("SW", "").split("_");

            int viewIndex = viewId + 1;
            if (outside)
                isOutValue = viewIndex == Integer.parseInt(selectMenuData[0]) + 2;
            else
                isOutValue = viewIndex == Integer.parseInt(selectMenuData[0]);

            if (isOutValue) {
                Log.d("dipdbg", "---------------(IN) swData:" + data.get(i).getSw() + ", " + data.get(i).getDescription() + ", " + data.get(i).getIdx());

                String pin = getPinNumber(data.get(i).getSw());
                String[] pinData = pin.split("/");
                Log.d("dipdbg", "---------------pin:" + pin);

                for (int j = 0; j < pinData.length; j++) {
                    DipSwData swData = new DipSwData();
                    if (outside)
                        swData.setType("Outdoor");
                    else
                        swData.setType("Indoor");

                    swData.setPcbid(Integer.parseInt(pinData[j]));
                    swData.setDescIdx(mMenuIdx);

                    // For a two-pin type, the first pin gets the first half and the second pin
                    // gets the second half; "on/off" gives pin 3 set 1 and pin 4 set 0.
                    if (data.get(i).getType().contains("/")) {
                        if (index > 0) {
                            onOffData = data.get(i).getType().split("/")[1].equals("on") ? 1 : 0;
                            swData.setSet(onOffData);
                        } else {
                            onOffData = data.get(i).getType().split("/")[0].equals("on") ? 1 : 0;
                            swData.setSet(onOffData);

                            index++;
                        }

                    } else {
                        onOffData = data.get(i).getType().equals("on") ? 1 : 0;
                        swData.setSet(onOffData);
                    }

                    // Paired pins point at each other: pin 3 links to 4, and pin 4 links to 3.
                    if (pinData.length == 2) {
                        int linkPin;
                        if (j == 0)
                            linkPin = Integer.parseInt(pinData[j]) + 1;
                        else
                            linkPin = Integer.parseInt(pinData[j]) - 1;
                        swData.setLinkPin(linkPin);
                    }
                    // Slots are addressed by pin number minus one, so every pin must be within the
                    // count read above.
                    mSwitchValues.set(Integer.parseInt(pinData[j]) - 1, swData);
                }

                // mMenuIdx advances once per matched item. Items of one block therefore get
                // consecutive descIdx values, which continue across calls until udpateSwichList
                // resets the counter.
                mMenuIdx++;
            }
        }

        // A zero count from both columns leaves no slots, and the block is hidden.
        if (mSwitchValues.size() == 0) {
            mSW_layout[viewId].setVisibility(View.GONE);
            return;
        }

        mSwitchAdapter[viewId].setItem(mSwitchValues);
        mSwitchAdapter[viewId].setOnItemSelectListener(new DipSwitchAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(String pcbType, String selectData, int menuIdx, int cellnum) {
                Log.d("dipdbg", "mSwitchAdapter sel stats :" + selectData);
                Log.d("dipdbg", "mSwitchAdapter menu idx :" + menuIdx);
                mSettingAdapter.setClickPos(-1);

                // For the two capacity models, block 3 (the fourth) toggles one of the four items
                // just before updateIndex. For an Indoor pin updateIndex is the end of the indoor
                // items; otherwise it is the end of the whole list. cellnum 1 to 4 picks items
                // updateIndex-4 to updateIndex-1.
                boolean isSw4Model = mModelName.equals(sw4Array[0]) || mModelName.equals(sw4Array[1]);
                if (isSw4Model) {
                    if (viewId == 3) {
                        int updateIndex = 0;
                        if (pcbType.equals("Indoor"))
                            updateIndex = mInDoorCount;
                        else
                            updateIndex = mInDoorCount + mOutDoorCount;

                        Log.d("dipdbg", "updateIndex:" + updateIndex + " pinId:" + cellnum);
                        String sw4_1 = mMenuSwitchData.get(updateIndex - 4).getType();
                        String sw4_2 = mMenuSwitchData.get(updateIndex - 3).getType();
                        String sw4_3 = mMenuSwitchData.get(updateIndex - 2).getType();
                        String sw4_4 = mMenuSwitchData.get(updateIndex - 1).getType();

                        int ss = 0;
                        // The toggled item is replaced by a new DipSwitchData that carries over
                        // only sw, description, type data, selection and type. Selection 1 stands
                        // for "on" and 0 for "off".
                        DipSwitchData data = new DipSwitchData();

                        if (cellnum == 1) {
                            if (sw4_1.equals("on"))
                                sw4_1 = "off";
                            else
                                sw4_1 = "on";

                            data.setSw(mMenuSwitchData.get(updateIndex - 4).getSw());
                            data.setSelMenu(sw4_1.equals("on") ? 1 : 0);
                            data.setDescription(mMenuSwitchData.get(updateIndex - 4).getDescription());
                            data.setTypeData(mMenuSwitchData.get(updateIndex - 4).getTypeData());
                            data.setSelect(true);
                            data.setType(sw4_1);
                            mMenuSwitchData.set(updateIndex - 4, data);
                        } else if (cellnum == 2) {
                            ss = 1;
                            if (sw4_2.equals("on"))
                                sw4_2 = "off";
                            else
                                sw4_2 = "on";

                            data.setSw(mMenuSwitchData.get(updateIndex - 3).getSw());
                            data.setSelMenu(sw4_2.equals("on") ? 1 : 0);
                            data.setDescription(mMenuSwitchData.get(updateIndex - 3).getDescription());
                            data.setTypeData(mMenuSwitchData.get(updateIndex - 3).getTypeData());
                            data.setSelect(true);
                            data.setType(sw4_2);
                            mMenuSwitchData.set(updateIndex - 3, data);
                        } else if (cellnum == 3) {
                            ss = 2;
                            if (sw4_3.equals("on"))
                                sw4_3 = "off";
                            else
                                sw4_3 = "on";

                            data.setSw(mMenuSwitchData.get(updateIndex - 2).getSw());
                            data.setSelMenu(sw4_3.equals("on") ? 1 : 0);
                            data.setDescription(mMenuSwitchData.get(updateIndex - 2).getDescription());
                            data.setTypeData(mMenuSwitchData.get(updateIndex - 2).getTypeData());
                            data.setSelect(true);
                            data.setType(sw4_3);
                            mMenuSwitchData.set(updateIndex - 2, data);
                        } else if (cellnum == 4) {
                            ss = 3;
                            if (sw4_4.equals("on"))
                                sw4_4 = "off";
                            else
                                sw4_4 = "on";

                            data.setSw(mMenuSwitchData.get(updateIndex - 1).getSw());
                            data.setSelMenu(sw4_4.equals("on") ? 1 : 0);
                            data.setDescription(mMenuSwitchData.get(updateIndex - 1).getDescription());
                            data.setTypeData(mMenuSwitchData.get(updateIndex - 1).getTypeData());
                            data.setSelect(true);
                            data.setType(sw4_4);
                            mMenuSwitchData.set(updateIndex - 1, data);
                        }

                        Log.d("dipdbg", "updateIndex:" + updateIndex + " ss:" + ss);

                        com.lge.cac.partner.log.Log.d(TAG, "********** sw4_1" + sw4_1 + " sw4_2" + sw4_2 + " sw4_3" + sw4_3 + " sw4_4" + sw4_4);
                        // getSW4_MODE takes the mode (8 for the first model in sw4Array, 10 for
                        // the second) and the four on/off states. Once all four items are marked
                        // as chosen, its two results become the kBtu and kW descriptions of the
                        // second and third items.
                        String modeNum = mModelName.equals(sw4Array[0]) ? "8" : "10";
                        String result[] = DBManager.getSW4_MODE(Integer.parseInt(modeNum), sw4_1, sw4_2, sw4_3, sw4_4);
                        Log.d(TAG, "********** result: " + result[0] + "/" + result[1]);

                        if (mMenuSwitchData.get(updateIndex - 4).isSelect() &&
                                mMenuSwitchData.get(updateIndex - 3).isSelect() &&
                                mMenuSwitchData.get(updateIndex - 2).isSelect() &&
                                mMenuSwitchData.get(updateIndex - 1).isSelect()) {

                            mMenuSwitchData.get(updateIndex - 3).setDescription("kBtu/" + result[0]);
                            mMenuSwitchData.get(updateIndex - 2).setDescription("kW" + result[1]);
                        }

                        // The touched item blinks, and the list scrolls to its last item rather
                        // than to menuIdx.
                        mMenuSwitchData.get(menuIdx).setBlink(true);
                        mMenuSwitchData.get(menuIdx).setSelect(true);
                        mSettingAdapter.setItem(mMenuSwitchData);
                        mSetting_List.scrollToPosition(mMenuSwitchData.size() - 1);
                        return;
                    }
                }

                // For a two-pin item, the pin list after "_" shows which half cellnum belongs to,
                // and that half is replaced with selectData. The rebuilt type is accepted only if
                // one of the item's options has exactly that type. For example, type "on/off" on
                // pins 3/4 with cellnum 4 and selectData "on" becomes "on/on". If no option
                // matches, the item keeps its old type and selection but is still marked chosen
                // and blinking.
                if (mMenuSwitchData.get(menuIdx).getType().contains("/")) {
                    String[] selectSw = mMenuSwitchData.get(menuIdx).getSw().split("_")[1].split("/");
                    String[] selectType = mMenuSwitchData.get(menuIdx).getType().split("/");

                    for (int i = 0; i < selectSw.length; i++) {
                        if (cellnum == Integer.valueOf(selectSw[i])) {
                            selectType[i] = selectData;
                        }
                    }

                    String typeVal = "";
                    for (int i = 0; i < selectType.length; i++) {
                        if ("".equals(typeVal)) {
                            typeVal = typeVal + selectType[i];
                        } else {
                            typeVal = typeVal + "/" + selectType[i];
                        }
                    }

                    for (int i = 0; i < mMenuSwitchData.get(menuIdx).getTypeData().size(); i++) {
                        if (typeVal.equals(mMenuSwitchData.get(menuIdx).getTypeData().get(i).getType())) {
                            mMenuSwitchData.get(menuIdx).setType(typeVal);
                            mMenuSwitchData.get(menuIdx).setSelMenu(i);
                            break;
                        }
                    }
                } else {
                    // A single-pin item takes the option whose type equals selectData; with no
                    // match, its type and selection stay as they were.
                    for (int i = 0; i < mMenuSwitchData.get(menuIdx).getTypeData().size(); i++) {
                        if (selectData.equals(mMenuSwitchData.get(menuIdx).getTypeData().get(i).getType())) {
                            mMenuSwitchData.get(menuIdx).setType(selectData);
                            mMenuSwitchData.get(menuIdx).setSelMenu(i);
                            // only the capacity-setting models keep scanning for a later match
                            if (!isSw4Model)
                                break;
                        }
                    }
                }

                mMenuSwitchData.get(menuIdx).setBlink(true);
                mMenuSwitchData.get(menuIdx).setSelect(true);
                mSettingAdapter.setItem(mMenuSwitchData);
                mSetting_List.scrollToPosition(menuIdx);
            }
        });
        // The next call reads the following SWn_COUNT column.
        mIduTableNum++;
    }

    /**
     * Does the same pin-to-option update as the general path of the updateSWList listener, for the
     * item at updateIndex, but marks and refreshes nothing. In the single-pin branch the loop does
     * not stop at a match, so the last option with that type wins.
     */
    private void updateOnOff(int updateIndex, int cellnum, String selectData) {
        if (mMenuSwitchData.get(updateIndex).getType().contains("/")) {
            String[] selectSw = mMenuSwitchData.get(updateIndex).getSw().split("_")[1].split("/");
            String[] selectType = mMenuSwitchData.get(updateIndex).getType().split("/");

            for (int i = 0; i < selectSw.length; i++) {
                if (cellnum == Integer.valueOf(selectSw[i])) {
                    selectType[i] = selectData;
                }
            }

            String typeVal = "";
            for (int i = 0; i < selectType.length; i++) {
                if ("".equals(typeVal)) {
                    typeVal = typeVal + selectType[i];
                } else {
                    typeVal = typeVal + "/" + selectType[i];
                }
            }

            for (int i = 0; i < mMenuSwitchData.get(updateIndex).getTypeData().size(); i++) {
                if (typeVal.equals(mMenuSwitchData.get(updateIndex).getTypeData().get(i).getType())) {
                    mMenuSwitchData.get(updateIndex).setType(typeVal);
                    mMenuSwitchData.get(updateIndex).setSelMenu(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < mMenuSwitchData.get(updateIndex).getTypeData().size(); i++) {
                if (selectData.equals(mMenuSwitchData.get(updateIndex).getTypeData().get(i).getType())) {
                    mMenuSwitchData.get(updateIndex).setType(selectData);
                    mMenuSwitchData.get(updateIndex).setSelMenu(i);
                }
            }
        }

    }

    /**
     * Applies a saved second line: one selection index per list item, in list order, such as
     * "0,2,1" for three items. If the count differs from the list size, it returns with no change.
     * Each index must be numeric and name an existing option of its item, because it is used to
     * read that option's type.
     */
    private void updateMenuList(String values) {
        String[] data = values.split(",");

        if (data.length != mMenuSwitchData.size()) {
            Log.d("dipdbg", "update fail, because length unmatch");
            Log.d("dipdbg", "items.length:" + data.length + ", menu length:" + mMenuSwitchData.size());
            return;
        }

        int menu_idx = 0;
        for (int j = 0; j < mMenuSwitchData.size(); j++) {
            menu_idx = Integer.parseInt(data[j]);

            mMenuSwitchData.get(j).setSelMenu(menu_idx);

            String mTypeVal = mMenuSwitchData.get(j).getTypeData().get(menu_idx).getType();
            mMenuSwitchData.get(j).setType(mTypeVal);
            mMenuSwitchData.get(j).setSelect(true);
        }

        mSettingAdapter.setItem(mMenuSwitchData);
    }

    /**
     * Resets the block counters and mMenuIdx for a new updateSWList pass, then refreshes the
     * capacity text. It needs at least four items, the fourth-from-last description must contain
     * "Capacity Index Setting", and the last four items must all be marked chosen. Then their
     * selected option types go to getSW4_MODE, and the results become the descriptions of the
     * second and third of those items.
     */
    private void udpateSwichList() {
        int sizeI = mMenuSwitchData.size();

        mIduTableNum = 0;
        mOduTableNum = 1;
        mMenuIdx = 0;

        if (mMenuSwitchData.size() < 4) {
            return;
        }

        String sw4_1 = "";
        String sw4_2 = "";
        String sw4_3 = "";
        String sw4_4 = "";

        int updateIndex = sizeI;
        if (mMenuSwitchData.get(updateIndex - 4).getDescription().contains("Capacity Index Setting") &&
                mMenuSwitchData.get(updateIndex - 4).isSelect() &&
                mMenuSwitchData.get(updateIndex - 3).isSelect() &&
                mMenuSwitchData.get(updateIndex - 2).isSelect() &&
                mMenuSwitchData.get(updateIndex - 1).isSelect()) {

            sw4_1 = mMenuSwitchData.get(updateIndex - 4).getTypeData().get(mMenuSwitchData.get(updateIndex - 4).getSelMenu()).getType();
            sw4_2 = mMenuSwitchData.get(updateIndex - 3).getTypeData().get(mMenuSwitchData.get(updateIndex - 3).getSelMenu()).getType();
            sw4_3 = mMenuSwitchData.get(updateIndex - 2).getTypeData().get(mMenuSwitchData.get(updateIndex - 2).getSelMenu()).getType();
            sw4_4 = mMenuSwitchData.get(updateIndex - 1).getTypeData().get(mMenuSwitchData.get(updateIndex - 1).getSelMenu()).getType();
            // Mode 8 goes with "Return Air Temperature Control" and 10 with any other name, the
            // same pairing the listener takes from sw4Array.
            String result[] = DBManager.getSW4_MODE(mModelName.equals("Return Air Temperature Control") ? 8 : 10, sw4_1, sw4_2, sw4_3, sw4_4);

            mMenuSwitchData.get(updateIndex - 3).setDescription("kBtu/" + result[0]);
            mMenuSwitchData.get(updateIndex - 2).setDescription("kW" + result[1]);
        }
    }

    /**
     * Maps a model display name to the DB model index used by getSwitch; an unknown name gives 0.
     * "3rd Gen. (PRHRxx3)" gives 13, the index that triggers the picture reset in
     * doLoadSwitchItem.
     */
    private int getInd(String mModelName) {
        switch (mModelName) {
            case "Split Hydro Box 410a (R1)":
                return 7;
            case "Hydrosplit Hydro Box (R32)":
                return 1;
            case "Hydrosplit IWT (R32)":
                return 2;
            case "Monobloc (R32)":
                return 3;
            case "Split Hydro Box (R32)":
                return 4;
            case "Split IWT (R32)":
                return 5;
            case "Split High Temp":
                return 6;
            case "Return Air Temperature Control":
                return 8;
            case "Discharge Air Temperature Control (Main module)":
                return 9;
            case "Discharge Air Temperature Control (Comm. module)":
                return 10;
            case "For Medium Temperature":
                return 11;
            case "For High Temperature":
                return 12;
            case "3rd Gen. (PRHRxx3)":
                return 13;
            default:
                return 0;
        }
    }

    private boolean loadSwichInfo(String path) {
        String[] data = path.split("\n");
        Log.d("dipdbg", "loadSwichInfo data[0]:" + data[0]);
        Log.d("dipdbg", "loadSwichInfo data[1]:" + data[1]);
        Log.d("dipload", "LoadSwichInfo data[2]:" + data[2]);

        mModelName = data[0];
        mActionBar.setTitle(mModelName);

        int modelidx = getInd(mModelName);
        setData(modelidx, mModelName);

        updateMenuList(data[1]);

        udpateSwichList();

        String[] hrswData = data[2].split(",");

        for (int i = 0; i < 8; i++) {
            // Only "0" means off; any other value turns the flag on.
            if (hrswData[i].equals("0")) {
                addCheck.set(i, false);
            } else {
                addCheck.set(i, true);
            }
        }
        updateSWBottomList();
        // No switch has View.NO_ID, so this only rebuilds item 4's added-item list from addCheck.
        setBottomSw(View.NO_ID);

        int i = 0;
        // Each item's selected option name is replayed through setHRSW in list order. Item 1
        // therefore already sees item 3's loaded type when deciding the sw4 lock.
        for (DipSwitchData doorData : mMenuSwitchData) {
            int setData = doorData.getSelMenu();
            String modeStatus = mMenuSwitchData.get(i).getTypeData().get(setData).getName();
            setHRSW(i, modeStatus);
            i++;
        }
        return true;
    }

    /**
     * Paints the eight lower switches from addCheck in index order without changing item 4.
     */
    private void updateSWBottomList() {
        int index = 0;
        ImageView[] sw = {m2sw1, m2sw2, m2sw3, m2sw4, s2sw1, s2sw2, s2sw3, s2sw4};
        for (ImageView imageView : sw) {
            imageView.setImageResource(addCheck.get(index++) ? R.drawable.dip_on : R.drawable.dip_off);
        }
    }

    /**
     * An empty filename shows a toast and keeps the dialog open. Any other name is saved, and the
     * dialog closes whatever the result.
     */
    private void saveSwichInfo() {
        DipSaveDialog saveDialog = new DipSaveDialog(mContext);
        saveDialog.setDipSaveListener(new DipSaveDialog.DipSaveListener() {
            @Override
            public void save(String filename) {
                if (filename.equals("")) {
                    Toast.makeText(getApplicationContext(), "Input the Filename.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (saveUserData(filename)) {
                    Toast.makeText(getApplicationContext(), "Saved the information.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "The filename already exists.", Toast.LENGTH_SHORT).show();
                }

                saveDialog.dismiss();
            }
        });
        saveDialog.show();
    }

    /**
     * Builds the text that loadSwichInfo reads back. It has three lines: the model name, each
     * item's selection index, and the eight addCheck flags as 0 or 1. For items at selections 0, 1
     * and 3 with only the first flag set, the last two lines are 0,1,3 and 1,0,0,0,0,0,0,0.
     */
    private boolean saveUserData(String filename) {
        Log.d("dipdbg", "save filename:" + filename);

        String data = mModelName + "\n";

        for (int i = 0; i < mMenuSwitchData.size(); i++) {
            if (i == 0) {
                data = data + String.valueOf(mMenuSwitchData.get(i).getSelMenu());
            } else {
                data = data + "," + String.valueOf(mMenuSwitchData.get(i).getSelMenu());
            }
        }

        String addItem = "";
        for (boolean addVal : addCheck) {
            if (addItem.equals(""))
                addItem += addVal ? "1" : "0";
            else
                addItem += addVal ? ",1" : ",0";
        }

        data += "\n" + addItem;

        return SWDataSave(filename, data);
    }

    /**
     * Writes data as UTF-8 to fileName plus .txt inside CAC_Partner under the public Documents
     * directory, creating the folder when it is absent. An existing file is overwritten, not
     * appended to. Returns true only after the write and flush succeed; any caught exception is
     * printed and gives false.
     */
    public static boolean SWDataSave(String fileName, String data) {
        File saveFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "/CAC_Partner/");
        File files = new File(saveFile + "/" + fileName + ".txt");

        Log.d("dipdbg", "SWDataSave data:" + data);

        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }

        if (!files.exists()) {
            try {
                files.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            try (FileOutputStream fos = new FileOutputStream(files, false)) {
                fos.write(data.getBytes(StandardCharsets.UTF_8));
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
     * Uses the layout toolbar as the support action bar with an up arrow. The title starts as the
     * intent's model name, and loadSwichInfo replaces it.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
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
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //메뉴 XML파일 연결하여 메뉴 생성
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.action_menu, menu);

        MenuItem item_home = menu.findItem(R.id.menu_home);
        // The home item is shown only when no nation code came with the intent.
        boolean visible = (nationCode == null || nationCode.equals("")) ? true : false;
        item_home.setVisible(visible);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Block number of an indoor key; "SW3_5" gives 3.
     */
    private int getInSwitchIndex(String data) {
        String indexData = data.replace("SW", "");
        String[] index = indexData.split("_");

        return Integer.parseInt(index[0]);
    }

    /**
     * Block number of a PSW key plus 2, the same offset updateSWList uses; "PSW1_2" gives 3.
     */
    private int getOutSwitchIndex(String data) {
        String indexData = data.replace("PSW", "");
        String[] index = indexData.split("_");

        return Integer.parseInt(index[0]) + 2;
    }

    /**
     * Pin part of a key; "PSW1_3/4" gives "3/4". A key without "_" throws.
     */
    private String getPinNumber(String data) {
        String replace = data.replace("PSW", "");
        String replace2 = replace.replace("SW", "");
        String pinId = replace2.split("_")[1];

        return pinId;
    }

    /**
     * A touch outside the focused view hides the soft keyboard and clears focus. The event is
     * always passed on to the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null) {
            Rect outRect = new Rect();
            v.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) event.getX(), (int) event.getY())) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
