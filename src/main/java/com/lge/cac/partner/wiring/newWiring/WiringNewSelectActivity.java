/*
 * Lets the user pick which wiring functions to show for one product, then hands the picks to
 * WiringCircuitActivity. onCreate reads the nation code, type and title from the launching intent,
 * loads the product's WiringData through WiringArray, and seeds two index-aligned lists:
 * visibleArray holds keys and spinnerArray holds labels. The adapter reports each switch change
 * through the check callback, which adds or removes key/label pairs in both lists. The Mode 1 and
 * Mode 2 switches add or remove a three-entry DO1–DO3 group, and changeArray records whether that
 * group carries the Fan Speed labels. The next button sends the three lists and the intent values
 * on.
 */
package com.lge.cac.partner.wiring.newWiring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.wiring.WiringArray;
import com.lge.cac.partner.wiring.WiringCircuitActivity;
import com.lge.cac.partner.wiring.newWiring.data.WiringData;

import java.util.ArrayList;

public class WiringNewSelectActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "WiringSelectActitivy";
    /**
     * Product titles compared with the incoming productName: MAIN_COMM selects the
     * WiringArray.setMMCM data and COMMUNICATION selects the setAHUCK data.
     */
    static final String MAIN_COMM = "Supply Air Temp. Control";
    static final String COMMUNICATION = "Return Air Temp. Control";

    private Context mContext;
    private RecyclerView select_recycler;
    /**
     * Copied from the intent and passed on unchanged; it is null when the extra is absent, and
     * onCreateOptionsMenu treats null like empty.
     */
    private String nationCode = "";
    private WiringNewSelectAdapter mWiringFirstAdapter;
    private LinearLayout btn_next;
    private String mTitle = "";
    private String mType = "";
    /**
     * The chosen product's data, shared by reference with the adapter, so the switch states the
     * adapter writes land in these same objects.
     */
    private ArrayList<WiringData> con = new ArrayList<>();
    /**
     * Index-aligned with visibleArray: the label at each index names the key at the same index, so
     * every add and remove changes both lists at the same position. Being static, it outlives this
     * instance, so onCreate clears it before filling it.
     */
    public static ArrayList<String> spinnerArray = new ArrayList<>();
    /**
     * Keys of the items chosen for display; onCreate seeds them by product and the check callback
     * adds or removes them.
     */
    private ArrayList<String> visibleArray = new ArrayList<>();
    /**
     * Holds b_onOff, defrost and alarm only while the Mode 2 : Fan Speed group is present and is
     * empty otherwise, so its emptiness tells which labels the DO1–DO3 entries carry.
     */
    private ArrayList<String> changeArray = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiring_new_select);

        Intent i = getIntent();
        nationCode = i.getStringExtra("anotherAppGetNationCode");

        initLayout();
        // Must run before setActionBar, which uses mTitle as the toolbar title, and before the
        // title checks below; productName must be supplied because mTitle.equals is called on it.
        intentSetData();
        setActionBar();

        spinnerArray.clear();
        // A title matching neither constant leaves con and both lists empty, so the screen shows
        // no rows.
        if (mTitle.equals(COMMUNICATION)) {
            con = WiringArray.setAHUCK();
            //화면에서 보일 리스트
            visibleArray.add("multiVIDUComm");
            //스피너에 보일 데이터
            spinnerArray.add("MULTI V IDU Communication");
            visibleArray.add("thermistorRoom");
            spinnerArray.add("RI1: Room Thermistor");
            visibleArray.add("thermistorPipeIn");
            spinnerArray.add("RI3: Pipe in Thermistor");
            visibleArray.add("thermistorPipeOut");
            spinnerArray.add("RI4: Pipe out Thermistor");
        } else if (mTitle.equals(MAIN_COMM)) {
            con = WiringArray.setMMCM();
            //화면에서 보일 리스트
            visibleArray.add("ODUComm");
            //스피너에 보일 데이터
            spinnerArray.add("CH2 : ODU Comm.");
            visibleArray.add("multiVIDUComm");
            spinnerArray.add("CH2 : MULTI V IDU Comm.");
            visibleArray.add("thermistorDischarge");
            spinnerArray.add("RI1: Room Thermistor");
            visibleArray.add("thermistorPipeIn");
            spinnerArray.add("RI3: Pipe in Thermistor");
            visibleArray.add("thermistorPipeOut");
            spinnerArray.add("RI4: Pipe out Thermistor");
        }
        mWiringFirstAdapter = new WiringNewSelectAdapter(mContext, mTitle, con);
        mWiringFirstAdapter.setSelectListener(new WiringNewSelectAdapter.WiringSelectAdapterListener() {
            @Override
            public void check(boolean state, String comm, String arr) {
                // state is true when a switch was turned on and false when it was turned off.
                if (state) {
                    // Only one DO1–DO3 group may exist, so the scan for b_onOff skips the adds
                    // when either mode's group is already present.
                    if (arr.equals("Mode 1 : Status")) {
                        boolean power = false;
                        for (String Str : visibleArray) {
                            if (Str.equals("b_onOff")) {
                                power = true;
                            }
                        }
                        if (!power) {
                            visibleArray.add("b_onOff");
                            spinnerArray.add("DO1 : Operation On/Off");
                            visibleArray.add("defrost");
                            spinnerArray.add("DO2 : Defrost");
                            visibleArray.add("alarm");
                            spinnerArray.add("DO3 : Alarm (Error status)");
                        }
                    } else if (arr.equals("Mode 2 : Fan Speed")) {
                        boolean power = false;
                        for (String Str : visibleArray) {
                            if (Str.equals("b_onOff")) {
                                power = true;
                            }
                        }
                        // Same three keys as Mode 1 but with Fan Speed labels; recording them in
                        // changeArray lets the off branch and the next screen tell the two modes
                        // apart.
                        if (!power) {
                            changeArray.add("b_onOff");
                            changeArray.add("defrost");
                            changeArray.add("alarm");
                            visibleArray.add("b_onOff");
                            spinnerArray.add("DO1 : High");
                            visibleArray.add("defrost");
                            spinnerArray.add("DO2 : Mid");
                            visibleArray.add("alarm");
                            spinnerArray.add("DO3 : Low");
                        }
                    } else {
                        // Any other switch appends its own key and label as one pair, keeping both
                        // lists aligned.
                        visibleArray.add(comm);
                        spinnerArray.add(arr);
                    }
                    // con is the same list the adapter already holds, so this only forces the rows
                    // to redraw with the new switch states.
                    mWiringFirstAdapter.setNext(con);
                } else {
                    if (arr.equals("Mode 1 : Status")) {
                        int index1 = 0;
                        int index2 = 0;
                        int index3 = 0;
                        int pointer = 0;
                        // The group is always appended as three consecutive entries and later
                        // removals keep relative order, so index1 < index2 < index3.
                        for (String Str : visibleArray) {
                            if (Str.equals("b_onOff")) {
                                index1 = pointer;
                            }
                            if (Str.equals("defrost")) {
                                index2 = pointer;
                            }
                            if (Str.equals("alarm")) {
                                index3 = pointer;
                            }
                            pointer++;
                        }
                        // Removes the group only when it carries the Status labels. Each removal
                        // shifts later entries down by one, hence the -1 and -2: with the group at
                        // 5, 6, 7, removing 5 moves defrost to 5 (6-1) and then alarm to 5 (7-2).
                        if (changeArray.isEmpty() && visibleArray.contains("b_onOff")) {
                            visibleArray.remove(index1);
                            visibleArray.remove(index2 - 1);
                            visibleArray.remove(index3 - 2);
                            spinnerArray.remove(index1);
                            spinnerArray.remove(index2 - 1);
                            spinnerArray.remove(index3 - 2);
                        }
                    } else if (arr.equals("Mode 2 : Fan Speed")) {
                        int index1 = 0;
                        int index2 = 0;
                        int index3 = 0;
                        int pointer = 0;
                        for (String Str : visibleArray) {
                            if (Str.equals("b_onOff")) {
                                index1 = pointer;
                            }
                            if (Str.equals("defrost")) {
                                index2 = pointer;
                            }
                            if (Str.equals("alarm")) {
                                index3 = pointer;
                            }
                            pointer++;
                        }
                        // A non-empty changeArray means the Fan Speed group is present; its three
                        // recorded keys are dropped and the group's three pairs are removed with
                        // the same shifted indexes as above.
                        if (!changeArray.isEmpty()) {
                            changeArray.remove(0);
                            changeArray.remove(0);
                            changeArray.remove(0);
                            visibleArray.remove(index1);
                            visibleArray.remove(index2 - 1);
                            visibleArray.remove(index3 - 2);
                            spinnerArray.remove(index1);
                            spinnerArray.remove(index2 - 1);
                            spinnerArray.remove(index3 - 2);
                        }
                    } else {
                        // Finds the first matching key, then separately the first matching label.
                        // The value must be present: with no match, index1 ends equal to the list
                        // size and remove throws IndexOutOfBoundsException.
                        int index1 = 0;
                        for (String Str : visibleArray) {
                            if (Str.equals(comm)) {
                                break;
                            }
                            index1++;
                        }
                        visibleArray.remove(index1);

                        index1 = 0;
                        for (String Str : spinnerArray) {
                            if (Str.equals(arr)) {
                                break;
                            }
                            index1++;
                        }
                        spinnerArray.remove(index1);
                    }

                    mWiringFirstAdapter.setNext(con);
                }

            }
        });
        select_recycler.setAdapter(mWiringFirstAdapter);
        select_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that changes to its content never change the view's own size.
        select_recycler.setHasFixedSize(true);


    }//onCreate


    private void intentSetData() {
        Intent intent = getIntent();
        // Either extra may be absent, which leaves mType or mTitle null.
        if (null != intent) {

            mType = intent.getStringExtra("typeName");
            mTitle = intent.getStringExtra("productName"); //모델명

        }
    }

    private void initLayout() {
        // Kept for the adapter, which uses it to build its layout manager and dialogs.
        mContext = this;
        select_recycler = findViewById(R.id.select_recycler);
        btn_next = findViewById(R.id.btn_next);
        // btn_next is the only view routed to onClick.
        btn_next.setOnClickListener(this);
    }


    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        // The toolbar is colored, installed as the support action bar, then given the up arrow and
        // the product title from mTitle.
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();

        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(mTitle);
        }

    }

    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));

        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The home item is shown only when the nation code passed in is null or empty.
        menu.findItem(R.id.menu_home).setVisible(nationCode == null || nationCode.equals(""));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Sends the current lists with the incoming type, title and nation code; a non-empty
        // changeArray marks that the DO1–DO3 entries carry the Fan Speed labels.
        if (id == R.id.btn_next) {
            //여기서 데이터 전송
            Log.d(TAG, String.valueOf(spinnerArray));
            Log.d(TAG, String.valueOf(visibleArray));
            Intent i = new Intent(this, WiringCircuitActivity.class);
            i.putExtra("typeName", mType);
            i.putExtra("productName", mTitle);
            i.putExtra("changeArray", changeArray);
            i.putExtra("spinnerArray", spinnerArray);
            i.putExtra("visibleArray", visibleArray);
            i.putExtra("anotherAppGetNationCode", nationCode);
            startActivity(i);
        }

    }
}
