/*
 * Shows a unit's DIP switch result and lets the user toggle the switches. The indoor and outdoor
 * DipDoor lists and the addCheck flags arrive as intent extras. setSWImage draws the switch images
 * from them. Each click handler changes a DipDoor description or an addCheck entry, redraws the
 * affected images and calls updateDescList. updateDescList rebuilds every RecyclerView row from
 * the lists, merging capacity rows and looking their values up in the database. The flags m1sw2Is
 * to m1sw4Is and sw45Array are shared by drawing, clicking and setBranches, and keep the images
 * and the branch-count description in step.
 */
package com.lge.cac.partner.dipsetting.hr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.DipDoor;
import com.lge.cac.partner.data.DipSettingData;
import com.lge.cac.partner.dipsetting.DipInfoDialog;
import com.lge.cac.partner.dipsetting.DipSWSettingAdapter;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;
import java.util.Iterator;

public class DipSWSettingResultHRActivity extends SalesAppBaseActivity {

    private static final String TAG = "DipSWSettingResultHRActivity";
    /**
     * Static, yet replaced with a new manager on every onCreate; updateDescList opens it only when
     * the last indoor row is a capacity row.
     */
    private static SalesAppDBManager mDBManager;

    /**
     * The m1 and s1 rows are the upper switch banks; only m1 switches 1 to 4 and 6 to 8 take
     * clicks, and m1 switch 5 changes only as a side effect.
     */
    private ImageView m1sw1, m1sw2, m1sw3, m1sw4, m1sw5, m1sw6, m1sw7, m1sw8;
    /**
     * Together with s2sw1 to s2sw4, these mirror addCheck: m2 switches 1 to 4 are entries 0 to 3,
     * and s2 switches 1 to 4 are entries 4 to 7.
     */
    private ImageView m2sw1, m2sw2, m2sw3, m2sw4;
    private ImageView s1sw1, s1sw2, s1sw3, s1sw4, s1sw5, s1sw6, s1sw7, s1sw8;
    private ImageView s2sw1, s2sw2, s2sw3, s2sw4;
    private RecyclerView mSetting_List;
    private LinearLayout mBack_Btn;
    private ConstraintLayout mInfo_Btn;
    private DipSWSettingAdapter mSettingAdapter;
    /**
     * Position matters to the click handlers: entry 0 is the Auto/Manual row, 1 the branch count,
     * 3 the EEPROM question and 4 the row behind switches 7 and 8.
     */
    private ArrayList<DipDoor> swInList = null;
    private ArrayList<DipDoor> swOutList = null;
    /**
     * Holds at most eight flags, since both setSWImage and the switch 7/8 handler index an
     * eight-element view array with it.
     */
    private ArrayList<Boolean> addCheck = null;
    /**
     * Replaced by a fresh list on each updateDescList call and handed whole to the adapter.
     */
    ArrayList<DipSettingData> mSettingsValues = null;
    private String mMenu, mModel;
    private String nationCode = "";
    private boolean mIsHRUnit = false;
    /**
     * The three bits of m1 switches 2, 3 and 4; setBranches turns them into the branch-count text
     * "1" to "8".
     */
    private boolean m1sw2Is = false, m1sw3Is = false, m1sw4Is = false;
    /**
     * Index 0 keeps switch 4's bit from the branch count, and index 1 keeps switch 5's
     * Master/Slave state, so both can be restored after EEPROM initialization is turned off.
     */
    private boolean[] sw45Array = new boolean[]{false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dipsw_hr_result);

        // These casts are unchecked, and a missing extra leaves the field null, which initLayout
        // and updateDescList then dereference.
        swInList = (ArrayList<DipDoor>) getIntent().getSerializableExtra("Indoors");
        swOutList = (ArrayList<DipDoor>) getIntent().getSerializableExtra("Outdoors");
        addCheck = (ArrayList<Boolean>) getIntent().getSerializableExtra("AddCheck");
        mIsHRUnit = getIntent().getBooleanExtra("HRUnit", false);
        mModel = getIntent().getStringExtra("model");
        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");

        // Must be created before updateDescList, which may query it.
        mDBManager = new SalesAppDBManager(mContext);

        // Order matters: mModel is read first for the toolbar title, initLayout creates the
        // adapter and reads swInList and addCheck while drawing, and only then can updateDescList
        // fill the adapter.
        setActionBar();
        initLayout();
        setAction();
        // The first build passes idx 0 with both flags false, so row 0 gets its blank flag cleared
        // and no other row is touched.
        updateDescList(swInList, swOutList, 0, false, false);
    }

    /**
     * Builds one row per indoor DipDoor and then one per outdoor DipDoor. The row at idx gets
     * setBlank(isMaxValue). When isMaxValue2 is true, rows 1 and 3 get it as well. Click handlers
     * pass true for isMaxValue, so the row they changed is always marked.
     */
    private void updateDescList(ArrayList<DipDoor> inin, ArrayList<DipDoor> out, int idx, boolean isMaxValue, boolean isMaxValue2) {
        mSettingsValues = new ArrayList<>();
        // Records the input index of the first capacity row; later capacity rows are merged into
        // the row at that index.
        int capIdx = 0;
        for (int i = 0; i < inin.size(); i++) {
            DipSettingData dsd = new DipSettingData();

            // Indoor labels look like "SW2_5": switch 2, pin "5".
            dsd.setSwid(getInSwitchIndex(inin.get(i).getLabel()));
            dsd.setPin(getPinNumber(inin.get(i).getLabel()));
            dsd.setDesc(inin.get(i).getTitle());
            dsd.setSet(inin.get(i).getDesc());

            // Applied before any capacity merge below, so a merged row takes the blank state of
            // the last input row merged into it.
            if (isMaxValue2 && (i == 1 || i == 3))
                dsd.setBlank(isMaxValue);

            if (i == idx)
                dsd.setBlank(isMaxValue);
            // consecutive capacity entries are merged into one row, their types joined by "/"
            if (inin.get(i).getTitle().contains("What is the product capacity?")) {
                if (!mSettingsValues.isEmpty() && mSettingsValues.get(capIdx).getDesc().contains("What is the product capacity?")){
                    // Joins the text so far with the new row's type. With types B, C and D
                    // following a first row whose description is A, the set text grows A/B, A/B/C,
                    // A/B/C/D.
                    String tmp = mSettingsValues.get(capIdx).getSet() + "/" + inin.get(i).getType();
                    dsd.setDesc("What is the product capacity?");
                    dsd.setSet(tmp);
                    mSettingsValues.set(capIdx, dsd);
                } else {
                    mSettingsValues.add(dsd);
                    capIdx = i;
                }
            } else {
                mSettingsValues.add(dsd);
            }
        }
        // Reading the last element throws if the indoor list is empty, so swInList must hold at
        // least one entry.
        if (mSettingsValues.get(mSettingsValues.size() - 1).getDesc().contains("What is the product capacity?")) {
            int resIdx = mSettingsValues.size() - 1;
            String type = mSettingsValues.get(resIdx).getSet();
            Log.d(TAG, "**************** type:"+type);
            // The query below reads four parts, so the merged text needs at least four
            // slash-separated pieces, or indexing throws.
            String [] listType = type.split("/");
            mDBManager.openDB();
            int value4_mode = 8;
            // The model title picks the mode argument: 8 for "Return Air Temperature Control" and
            // 10 for any other title. mModel must not be null here.
            if (!mModel.equals("Return Air Temperature Control")) {
                value4_mode = 10;
            }

            String[] capRet = mDBManager.getSW4_MODE(value4_mode, listType[0],listType[1],listType[2],listType[3]);

            // A new row keeps the switch, pin and description but replaces the joined types with
            // the two looked-up values: index 0 under kBtu and index 1 under kW.
            DipSettingData dsd = new DipSettingData();
            dsd.setSwid(mSettingsValues.get(resIdx).getSwid());
            dsd.setPin(mSettingsValues.get(resIdx).getPin());
            dsd.setDesc(mSettingsValues.get(resIdx).getDesc());

            dsd.setSet("kBtu/\n"+capRet[0]+"\n\nkW\n"+capRet[1]);
            mSettingsValues.set(resIdx, dsd);
        }
        // Outdoor rows always follow the indoor rows and are never merged or marked blank.
        for (int i = 0; i < out.size(); i++) {
            DipSettingData dsd = new DipSettingData();

            // Outdoor labels look like "PSW1_3", giving switch 1 + 2 = 3, so outdoor switch
            // numbers start after the two indoor banks.
            dsd.setSwid(getOutSwitchIndex(out.get(i).getLabel()));
            dsd.setPin(getPinNumber(out.get(i).getLabel()));
            dsd.setDesc(out.get(i).getTitle());
            dsd.setSet(out.get(i).getDesc());
            mSettingsValues.add(dsd);
        }

        Log.d("ysc", "item1 count:"+mSettingsValues.size());
        // The full list is handed over on every call; the listener set next only logs the selected
        // position.
        mSettingAdapter.setItem(mSettingsValues);
        mSettingAdapter.setOnSelectListener(new DipSWSettingAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int pos) {
                Log.d("ysc","mSettingAdapter sel item:"+ pos);
            }
        });
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // mModel must already be read from the intent, since onCreate calls this after reading
            // the extras.
            actionBar.setTitle(mModel);
        }
    }

    private void setActionBarColor(Toolbar actionBar) {
        actionBar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    private void initLayout() {
        mSetting_List = findViewById(R.id.result_list);
        // Created here, so updateDescList must not run before initLayout.
        mSettingAdapter = new DipSWSettingAdapter(mContext, false);
        mSetting_List.setAdapter(mSettingAdapter);
        mInfo_Btn = findViewById(R.id.ivInfo);
        mBack_Btn = findViewById(R.id.back_area);

        // Looks up the switch views, draws them and wires their click handlers.
        setInitSw();
    }

    private void setAction() {
        mInfo_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap.
                DipInfoDialog dipInfoDialog = new DipInfoDialog(mContext);
                dipInfoDialog.show();
            }
        });

        mBack_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen; the lists changed here are not returned to the caller.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The home item is shown only when the "anotherAppGetNationCode" extra is "" or missing.
        menu.findItem(R.id.menu_home).setVisible(nationCode == null || nationCode.equals(""));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Removes every "SW" and parses the part before the first underscore; "SW2_5" gives 2. A
     * non-numeric part throws NumberFormatException.
     */
    private int getInSwitchIndex(String s) {
        String tmp = s.replace("SW", "");
        String[] di = tmp.split("_");
        return Integer.parseInt(di[0]);
    }

    /**
     * "PSW1_3" gives 1, plus 2, so 3.
     */
    private int getOutSwitchIndex(String s) {
        String tmp = s.replace("PSW", "");
        String[] di = tmp.split("_");
        return Integer.parseInt(di[0]) + 2;
    }

    /**
     * Returns the text after the first underscore without parsing it; "SW2_5" gives "5". A label
     * without an underscore throws ArrayIndexOutOfBoundsException.
     */
    private String getPinNumber(String s) {
        String tmp = s.replace("PSW", "");
        tmp = tmp.replace("SW", "");
        String[] di = tmp.split("_");
        return di[1];
    }

    /**
     * Must run after setContentView, because every view is looked up by id; setSWImage and
     * onClickListener then need all 24 fields set.
     */
    private void setInitSw(){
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
        onClickListener();
    }

    private void setSWImage() {

        // s1 switch 5 is left out here because the "Slave On" and EEPROM "No" cases below draw it.
        s1sw1.setImageResource(R.drawable.dip_sw_disable);
        s1sw2.setImageResource(R.drawable.dip_sw_disable);
        s1sw3.setImageResource(R.drawable.dip_sw_disable);
        s1sw4.setImageResource(R.drawable.dip_sw_disable);
        s1sw6.setImageResource(R.drawable.dip_sw_disable);
        s1sw7.setImageResource(R.drawable.dip_sw_disable);
        s1sw8.setImageResource(R.drawable.dip_sw_disable);

        // Maps addCheck index 0 to 3 onto the m2 switches and 4 to 7 onto the s2 switches.
        ImageView imageViews[] = new ImageView[] {m2sw1, m2sw2, m2sw3, m2sw4, s2sw1, s2sw2, s2sw3, s2sw4};
        byte bIndex = 0;
        Iterator i = this.addCheck.iterator();
        while(i.hasNext()) {
            boolean b2 = ((Boolean)i.next()).booleanValue();
            imageViews[bIndex].setImageResource(b2 ? R.drawable.dip_on : R.drawable.dip_off);
            bIndex = (byte)(bIndex + 1);
        }
        // Each indoor row is matched only by its description, so rows are applied in list order
        // and a later row can redraw a switch set by an earlier one. A null description throws,
        // because a string switch rejects null.
        for (DipDoor dipDoor : swInList) {

            switch (dipDoor.getDesc()) {
                case "Manual":
                case "Auto":
                    // Auto draws switch 1 off, and Manual draws it on.
                    m1sw1.setImageResource("Auto".equals(dipDoor.getDesc()) ? R.drawable.dip_off : R.drawable.dip_on);
                    continue;
                case "Master Off":
                    m1sw5.setImageResource(R.drawable.dip_off);
                    sw45Array[1] = false;
                    continue;
                case "Slave On":
                    s1sw5.setImageResource(R.drawable.dip_on);
                    sw45Array[1] = true;
                    continue;
                case "Yes":
                    // EEPROM Yes forces switches 4, 5 and 6 on. It comes after the branch row
                    // (index 1 before 3), so it overrides switch 4, while sw45Array[0] keeps the
                    // branch bit for a later restore.
                    if (dipDoor.getTitle().equals("Is EEPROM factory initialization necessary?")) {
                        m1sw4Is = true;
                        m1sw4.setImageResource(R.drawable.dip_on);
                        m1sw5.setImageResource(R.drawable.dip_on);
                        m1sw6.setImageResource(R.drawable.dip_on);
                        continue;
                    }
                    // Any other Yes row drives switches 7 and 8.
                    m1sw7.setImageResource(R.drawable.dip_on);
                    m1sw8.setImageResource(R.drawable.dip_on);
                    continue;
                case "No":
                    if (dipDoor.getTitle().equals("Is EEPROM factory initialization necessary?")) {
                        m1sw6.setImageResource(R.drawable.dip_off);
                        s1sw5.setImageResource(R.drawable.dip_on);
                        sw45Array[1] = true;
                        continue;
                    }
                    m1sw7.setImageResource(R.drawable.dip_off);
                    m1sw8.setImageResource(R.drawable.dip_off);
                    continue;
                // Switches 2, 3 and 4 show the branch count minus one in binary, with switch 2 as
                // the high bit. For "6", 5 is 101, so 2 is on, 3 off and 4 on. sw45Array[0] copies
                // switch 4's bit.
                case "1":
                    m1sw2Is = false;
                    m1sw3Is = false;
                    m1sw4Is = false;
                    m1sw2.setImageResource(R.drawable.dip_off);
                    m1sw3.setImageResource(R.drawable.dip_off);
                    m1sw4.setImageResource(R.drawable.dip_off);
                    sw45Array[0] = false;
                    continue;
                case "2":
                    m1sw2Is = false;
                    m1sw3Is = false;
                    m1sw4Is = true;
                    m1sw2.setImageResource(R.drawable.dip_off);
                    m1sw3.setImageResource(R.drawable.dip_off);
                    m1sw4.setImageResource(R.drawable.dip_on);
                    sw45Array[0] = true;
                    continue;
                case "3":
                    m1sw2Is = false;
                    m1sw3Is = true;
                    m1sw4Is = false;
                    m1sw2.setImageResource(R.drawable.dip_off);
                    m1sw3.setImageResource(R.drawable.dip_on);
                    m1sw4.setImageResource(R.drawable.dip_off);
                    sw45Array[0] = false;
                    continue;
                case "4":
                    m1sw2Is = false;
                    m1sw3Is = true;
                    m1sw4Is = true;
                    m1sw2.setImageResource(R.drawable.dip_off);
                    m1sw3.setImageResource(R.drawable.dip_on);
                    m1sw4.setImageResource(R.drawable.dip_on);
                    sw45Array[0] = true;
                    continue;
                case "5":
                    m1sw2Is = true;
                    m1sw3Is = false;
                    m1sw4Is = false;
                    m1sw2.setImageResource(R.drawable.dip_on);
                    m1sw3.setImageResource(R.drawable.dip_off);
                    m1sw4.setImageResource(R.drawable.dip_off);
                    sw45Array[0] = false;
                    continue;
                case "6":
                    m1sw2Is = true;
                    m1sw3Is = false;
                    m1sw4Is = true;
                    m1sw2.setImageResource(R.drawable.dip_on);
                    m1sw3.setImageResource(R.drawable.dip_off);
                    m1sw4.setImageResource(R.drawable.dip_on);
                    sw45Array[0] = true;
                    continue;
                case "7":
                    m1sw2Is = true;
                    m1sw3Is = true;
                    m1sw4Is = false;
                    m1sw2.setImageResource(R.drawable.dip_on);
                    m1sw3.setImageResource(R.drawable.dip_on);
                    m1sw4.setImageResource(R.drawable.dip_off);
                    sw45Array[0] = false;
                    continue;
                case "8":
                    m1sw2Is = true;
                    m1sw3Is = true;
                    m1sw4Is = true;
                    m1sw2.setImageResource(R.drawable.dip_on);
                    m1sw3.setImageResource(R.drawable.dip_on);
                    m1sw4.setImageResource(R.drawable.dip_on);
                    sw45Array[0] = true;
                    continue;
            }
        }
    }

    /**
     * Shown after every switch 6 toggle, in either direction.
     */
    private void showSw6Dialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("Notice");
        alertDialog.setMessage("When selecting Yes (EEPROM factory initialization in progress), " +
                "\ndip switches 4 and 5 are adjusted. " +
                "\nAfterwards, when No is selected, switches 4 and 5 return " +
                "\nto their original state." +
                "\n");
        alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.create();
        alertDialog.show();
    }

    private void onClickListener(){
        // Fifteen switches get handlers: m1 switch 5 and the whole s1 row are left out and can't
        // be clicked.
        ImageView [] imageViews = new ImageView[] {m1sw1, m1sw2, m1sw3, m1sw4, m1sw6, m1sw7, m1sw8, m2sw1, m2sw2, m2sw3, m2sw4, s2sw1, s2sw2, s2sw3, s2sw4 };
        for (ImageView imv : imageViews) {
            imv.setOnClickListener(setOnClickListener(imv));
        }
    }

    /**
     * Each listener captures the view it belongs to and branches on its id. After handling the
     * click it rebuilds the rows with that switch's row index; an early return skips the rebuild.
     */
    private View.OnClickListener setOnClickListener(ImageView imv) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                boolean isMaxValue = false;
                switch (imv.getId()) {
                    case R.id.m1_sw1:
                        // Any description other than "Auto" becomes "Auto", and "Auto" becomes
                        // "Manual".
                        swInList.get(0).setDesc(swInList.get(0).getDesc().equals("Auto") ? "Manual" : "Auto");
                        m1sw1.setImageResource(swInList.get(0).getDesc().equals("Auto") ? R.drawable.dip_off : R.drawable.dip_on);
                        idx = 0;
                        break;
                    case R.id.m1_sw2:
                        m1sw2Is = !m1sw2Is;
                        m1sw2.setImageResource(m1sw2Is ? R.drawable.dip_on : R.drawable.dip_off);
                        // Rewrites the branch-count row from the three bits, so the image and the
                        // text stay in step.
                        setBranches(m1sw2Is, m1sw3Is, m1sw4Is);
                        idx = 1;
                        break;
                    case R.id.m1_sw3:
                        m1sw3Is = !m1sw3Is;
                        m1sw3.setImageResource(m1sw3Is ? R.drawable.dip_on : R.drawable.dip_off);
                        setBranches(m1sw2Is, m1sw3Is, m1sw4Is);
                        idx = 1;
                        break;
                    case R.id.m1_sw4:
                        // Switch 4 can be toggled only while EEPROM initialization is "No".
                        // Otherwise the tap returns at once, because EEPROM initialization holds
                        // switch 4 on.
                        if (swInList.get(3).getDesc().equals("No")) {
                            m1sw4Is = !m1sw4Is;
                            m1sw4.setImageResource(m1sw4Is ? R.drawable.dip_on : R.drawable.dip_off);
                            setBranches(m1sw2Is, m1sw3Is, m1sw4Is);
                            idx = 1;
                            // Keeps the saved bit current, so a later EEPROM restore brings back
                            // this new value.
                            sw45Array[0] = m1sw4Is;
                        } else {
                            return;
                        }
                        break;
                    case R.id.m1_sw6:

                        // isMaxValue ends true only when turning EEPROM on actually changes switch
                        // 4 from off to on. Rows 1 and 3 are then also marked blank in the
                        // rebuild.
                        boolean isEEPROM = swInList.get(3).getDesc().equals("Yes");
                        if (isEEPROM) {
                            m1sw6.setImageResource(R.drawable.dip_off);
                        } else {
                            isMaxValue = m1sw4Is;
                            m1sw4Is = true;
                            isMaxValue = (isMaxValue != m1sw4Is);
                            m1sw4.setImageResource(R.drawable.dip_on);
                            m1sw5.setImageResource(R.drawable.dip_on);
                            m1sw6.setImageResource(R.drawable.dip_on);
                        }

                        // The description is flipped after the images, and the restore below reads
                        // the new value.
                        swInList.get(3).setDesc(isEEPROM ? "No" : "Yes");

                        // switching EEPROM initialization off restores switches 4 and 5
                        if (swInList.get(3).getDesc().equals("No")) {
                            m1sw4Is = sw45Array[0];
                            m1sw4.setImageResource(sw45Array[0] ? R.drawable.dip_on : R.drawable.dip_off);
                            m1sw5.setImageResource(sw45Array[1] ? R.drawable.dip_on : R.drawable.dip_off);
                        }
                        // Recomputes the branch count. If branch "5" (bits 100) has EEPROM turned
                        // on, the forced switch 4 makes it 101, or "6"; turning EEPROM off
                        // restores the saved bit and gives "5" again.
                        setBranches(m1sw2Is, m1sw3Is, m1sw4Is);
                        showSw6Dialog();
                        idx = 3;
                        break;
                    case R.id.m1_sw7:
                    case R.id.m1_sw8:
                        // Switches 7 and 8 act as one pair, and both flip the Yes/No of indoor row
                        // 4.
                        boolean isIs = swInList.get(4).getDesc().equals("Yes");
                        m1sw7.setImageResource(isIs ? R.drawable.dip_off : R.drawable.dip_on);
                        m1sw8.setImageResource(isIs ? R.drawable.dip_off : R.drawable.dip_on);
                        if (isIs) {
                            // Turning the pair off only draws the lower switches off; addCheck
                            // keeps its values for when the pair returns.
                            m2sw1.setImageResource(R.drawable.dip_off);
                            m2sw2.setImageResource(R.drawable.dip_off);
                            m2sw3.setImageResource(R.drawable.dip_off);
                            m2sw4.setImageResource(R.drawable.dip_off);
                            s2sw1.setImageResource(R.drawable.dip_off);
                            s2sw2.setImageResource(R.drawable.dip_off);
                            s2sw3.setImageResource(R.drawable.dip_off);
                            s2sw4.setImageResource(R.drawable.dip_off);
                        } else {
                            // Switching 7 and 8 back on redraws the lower switches from addCheck.
                            ImageView[] bottomViews = new ImageView[] {m2sw1, m2sw2, m2sw3, m2sw4, s2sw1, s2sw2, s2sw3, s2sw4};
                            for (int b = 0; b < addCheck.size(); b++) {
                                bottomViews[b].setImageResource(addCheck.get(b) ? R.drawable.dip_on : R.drawable.dip_off);
                            }
                        }
                        swInList.get(4).setDesc(isIs ? "No" : "Yes");
                        idx = 4;
                        break;
                    default:
                        // Lower switches respond only while row 4 is "Yes". idx stays 0 either
                        // way, so row 0 is still marked blank in the rebuild.
                        if (swInList.get(4).getDesc().equals("Yes")) {
                            setBottomSw(imv.getId());
                        }
                        break;
                }
                updateDescList(swInList, swOutList, idx, true, isMaxValue);
            }
        };
    }

    /**
     * Each case picks its image from the old flag and then flips it, so the image shows the new
     * value: true draws off and becomes false. addCheck must reach the switch's index, or get
     * throws.
     */
    private void setBottomSw(int i) {

        switch (i) {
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
            default:
                break;
        }
    }

    /**
     * Maps the three bits to 4*bv2 + 2*bv3 + bv4 + 1. For true, false, true that is 4 + 0 + 1 + 1
     * = 6, giving "6". All eight combinations are listed, so one branch always matches.
     */
    private void setBranches(boolean bv2, boolean bv3, boolean bv4) {

        if (!bv2 && !bv3 && !bv4) {
            swInList.get(1).setDesc("1");
        } else if (!bv2 && !bv3 && bv4) {
            swInList.get(1).setDesc("2");
        } else if (!bv2 && bv3 && !bv4) {
            swInList.get(1).setDesc("3");
        } else if (!bv2 && bv3 && bv4) {
            swInList.get(1).setDesc("4");
        } else if (bv2 && !bv3 && !bv4) {
            swInList.get(1).setDesc("5");
        } else if (bv2 && !bv3 && bv4) {
            swInList.get(1).setDesc("6");
        } else if (bv2 && bv3 && !bv4) {
            swInList.get(1).setDesc("7");
        } else if (bv2 && bv3 && bv4) {
            swInList.get(1).setDesc("8");
        }
    }
}
