/*
 * Runs a retrofit guide screen that compares an existing (As Is) system with a replacement (To Be)
 * system. Picking a product type in mainType fills the As Is spinners from database rows for that
 * type and the To Be spinners from the fixed arrays in this class. Each device spinner has a
 * listener that updates its picture and, for Master, locks or unlocks the Slave and Integrated
 * spinners. The import button copies As Is choices into To Be, and the result button validates
 * every choice before opening the result screen. The type listener sets dataList, asisData and the
 * tobe*Array fields, and the import and result handlers read them, so a type must be chosen before
 * those handlers do useful work.
 */
package com.lge.cac.partner.retrofitguide;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.retrofitguide.Model.CompatibilityModel;
import com.lge.cac.partner.retrofitguide.Model.RetrofitSelectModel;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;
import java.util.Arrays;

/*
 * 리트로핏 가이드 화면
 * */
public class RetrofitGuideActivity extends SalesAppBaseActivity {

    /**
     * These type names are compared with equals and in the switch of the type listener, so they
     * must match the mainType spinner entries character for character.
     */
    private static final String MULTI_V_Heat_Pump = "MULTI V Heat Pump";
    private static final String MULTI_V_Heat_Recovery = "MULTI V Heat Recovery";
    private static final String MULTI_V_Water_Heat_Pump = "MULTI V Water Heat Pump";
    private static final String MULTI_V_Water_Heat_Recovery = "MULTI V Water Heat Recovery";
    private static final String MULTI_V_S = "MULTI V S";

    //To be ODU 선택지 (MULTI V 5/i/Pro/Pro2)
    private static final String[] MV_HEAT_ODU = {"-", "MULTI V 5",
            "MULTI V i", "MULTI V Pro", "MULTI V Pro2"};

    /**
     * Every option array begins with "-", which stands for no selection; the validation and image
     * listener test for this exact string.
     */
    private static final String[] MVS_ODU = {"-", MULTI_V_S};

    private static final String[] MV_WATER_ODU = {"-", "Water 4", "Water 5"};

    private static final String[] HR_UNIT_3 = {"-", "Series 3"};

    //To be IDU는 Series 4 고정값이다
    private static final String[] TOBE_IDU = {"-", "Series 4"};
    /**
     * "Not installed" is the last entry of the Master, Slave and Integrated arrays; the Master
     * listener selects index length - 1 of Slave and Integrated and depends on that position.
     */
    private static final String[] TOBE_MASTER = {"-", "AC Ez (PQCSZ250S0)",
            "AC Ez Touch (PACEZA000)", "AC Smart 5 (PACS5A000)",
            "ACP 5 (PACP5A000)", "Not installed"};
    private static final String[] TOBE_SLAVE = {"-", "AC Ez (PQCSZ250S0)",
            "AC Ez Touch (PACEZA000)", "AC Smart 5 (PACS5A000)", "Not installed"};
    private static final String[] TOBE_INTE = {"-", "AC Manager 5 (PACM5A000)",
            "Not installed"};

    private Context mContext;
    private SalesAppDBManager mDBManager;
    /**
     * Built for the startup notice and then rebuilt by the result button for validation messages.
     */
    private AlertDialog.Builder dialog;

    /**
     * Rows returned by the database for the chosen type; row 0 fills the As Is spinners and row
     * 1's HR unit list decides whether the To Be HR unit goes into the result.
     */
    private ArrayList<CompatibilityModel> dataList;

    //공통으로 적용되는 spinner들
    private Spinner mainType;
    private TextView btnResult, tobeBtn;

    /**
     * Set to dataList row 0 on each non-"-" type choice; its lists become the As Is spinner
     * contents.
     */
    private CompatibilityModel asisData; // AS IS 데이터
    private CompatibilityModel tobeData; // TO BE 데이터

    //AS IS 스피너들은 Type 선택 시 각종 사양들로 변함 (getOduList등)
    private Spinner asisOdu, asisHRunit, asisIdu, asisMaster, asisSlave,
            asisInte;
    private ImageView asisOduImg, asisHRUnitImg, asisIduImg, asisMasterImg,
            asisSlaveImg, asisInteImg;
    private LinearLayout asisHRUnitLine, asisHRUnitLayout, asisEmptyLay;

    //TO BE 스피너들은 고정값을 가진다. 고정값은 TOBE_* 및 *_ODU 상수 배열이다
    private Spinner tobeOdu, tobeHRunit, tobeIdu, tobeMaster, tobeSlave,
            tobeInte;

    /**
     * Copies of the lists now shown in each To Be spinner, kept so setImportAsis can look up
     * indexes; they stay empty until a type other than "-" is chosen.
     */
    private String[] tobeODUArray = new String[] {};
    private String[] tobeIDUArray = new String[] {};
    private String[] tobeHRUArray = new String[] {};
    private String[] tobeMasterArray = new String[] {};
    private String[] tobeSlaveArray = new String[] {};
    private String[] tobeInteArray = new String[] {};

    private ImageView tobeOduImg, tobeHRUnitImg, tobeIduImg, tobeMasterImg,
            tobeSlaveImg, tobeInteImg;
    private LinearLayout tobeHRUnitLine, tobeHRUnitLayout, tobeEmptyLay;

    /**
     * Shows the notice, opens the database, binds views and the toolbar, and only then attaches
     * the type listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrofit_guide);
        mContext = this;

        // The notice is shown on every entry to the screen, before any spinner is filled.
        dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Notice");
        dialog.setMessage("In the following cases, please contact an LG expert.\n\n"
                + "1. For combinations not found in the guide\n"
                + "2. Compatibility with wired remote control when replacing indoor unit");
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create();
        dialog.show();

        // The database must be open before the type listener runs, because that listener queries
        // it on the first selection.
        mDBManager = new SalesAppDBManager(mContext);
        mDBManager.openDB();

        // initLayout must come before setSpinnerSelect, since mainType is only assigned there; the
        // reverse order would fail on a null spinner.
        initLayout();
        setActionBar();
        setSpinnerSelect();
    }

    /**
     * Only mainType gets the type listener; the device spinners get selectedListener in
     * initLayout.
     */
    private void setSpinnerSelect() {
        mainType.setOnItemSelectedListener(setSpinnerSelectListener(mainType));
    }

    //타입이 바뀜에 따라 MainType외의 다른 스피너 값들도 바뀌게 된다.
    private AdapterView.OnItemSelectedListener setSpinnerSelectListener(final Spinner spinner) {
        // Returns a listener that rebuilds every As Is and To Be adapter whenever the main type
        // changes, so any previous device choices are dropped.
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the main type spinner takes this path; the check compares the spinner
                // captured at creation with the layout id.
                if (spinner.getId() == R.id.mainType) {
                    String type = mainType.getSelectedItem().toString();

                    //타입이 "-"인 경우 모든 스피너 값들을 "-"으로 초기화
                    if (type.equals("-")) {
                        // All twelve spinners share one single-item adapter, so each shows only
                        // "-" and validation blocks the result until a real type is picked. HR row
                        // visibility is left as it was.
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add("-");
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_item2, arrayList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        asisOdu.setAdapter(adapter);
                        asisIdu.setAdapter(adapter);
                        asisHRunit.setAdapter(adapter);
                        asisInte.setAdapter(adapter);
                        asisMaster.setAdapter(adapter);
                        asisSlave.setAdapter(adapter);
                        tobeOdu.setAdapter(adapter);
                        tobeIdu.setAdapter(adapter);
                        tobeHRunit.setAdapter(adapter);
                        tobeInte.setAdapter(adapter);
                        tobeMaster.setAdapter(adapter);
                        tobeSlave.setAdapter(adapter);

                        return;
                    }

                    //AS IS의 대부분의 스피너들의 값은 타입별로 DB에 저장된 CompatibilityModel에 따라 달라진다
                    dataList = mDBManager.getRetrofitList(type);
                    // Only the first row feeds the As Is lists.
                    asisData = dataList.get(0);

                    ArrayAdapter<String> ODUAdapter = new ArrayAdapter<>(mContext,
                            R.layout.spinner_item2, asisData.getOduList());
                    ArrayAdapter<String> IDUAdapter = new ArrayAdapter<>(mContext,
                            R.layout.spinner_item2, asisData.getIduList());
                    ArrayAdapter<String> inteAdapter = new ArrayAdapter<>(mContext,
                            R.layout.spinner_item2, asisData.getInteList());
                    ArrayAdapter<String> masterAdapter = new ArrayAdapter<>(mContext,
                            R.layout.spinner_item2, asisData.getMasterList());
                    ArrayAdapter<String> slaveAdapter = new ArrayAdapter<>(mContext,
                            R.layout.spinner_item2, asisData.getSlaveList());

                    ODUAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    IDUAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    inteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    masterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    slaveAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    //HR 유닛관련만 별도로 처리해줘야 한다
                    //1. 타입이 변경되었을 때 HR유닛에 대한 Layout을 변경
                    //2. 타입이 HR이 아닌 곳으로 변경 되었을때 HR유닛 자리는 빈 Layout으로 채운다
                    if (asisData.getHrUnitList().size() == 0) {
                        // An empty HR unit list marks a type without HR units; both sides hide the
                        // HR row and divider and show the filler layout so the other rows keep
                        // their place.
                        asisHRUnitLayout.setVisibility(View.GONE);
                        asisHRUnitLine.setVisibility(View.GONE);
                        asisEmptyLay.setVisibility(View.VISIBLE);
                        tobeHRUnitLayout.setVisibility(View.GONE);
                        tobeHRUnitLine.setVisibility(View.GONE);
                        tobeEmptyLay.setVisibility(View.VISIBLE);
                    } else {
                        asisHRUnitLayout.setVisibility(View.VISIBLE);
                        asisHRUnitLine.setVisibility(View.VISIBLE);
                        asisEmptyLay.setVisibility(View.GONE);
                        tobeHRUnitLayout.setVisibility(View.VISIBLE);
                        tobeHRUnitLine.setVisibility(View.VISIBLE);
                        tobeEmptyLay.setVisibility(View.GONE);

                        // The As Is HR adapter is replaced only in this branch, so for a type with
                        // no HR units the hidden spinner keeps whatever adapter it had before.
                        ArrayAdapter<String> HRAdapter = new ArrayAdapter<>(mContext,
                                R.layout.spinner_item2, asisData.getHrUnitList());
                        HRAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        asisHRunit.setAdapter(HRAdapter);
                    }

                    // These five adapters are set after the HR branch, and the order does not
                    // matter because each spinner gets its own adapter.
                    asisOdu.setAdapter(ODUAdapter);
                    asisIdu.setAdapter(IDUAdapter);
                    asisInte.setAdapter(inteAdapter);
                    asisMaster.setAdapter(masterAdapter);
                    asisSlave.setAdapter(slaveAdapter);


                    //TO BE 스피너는 타입에 따라 고정값 배열로 채운다
                    //타입에 따라 세부 변경되는 것들을 여기서 선언
                    ArrayAdapter<String> tobeODUAdapter;

                    // The To Be indoor unit list is the same for every type.
                    tobeIDUArray = TOBE_IDU;

                    ArrayAdapter<String> tobeIDUAdapter = new ArrayAdapter<>(
                            mContext, R.layout.spinner_item2, tobeIDUArray);

                    // Picks the fixed To Be outdoor list by type. Heat Pump and Heat Recovery use
                    // MV_HEAT_ODU, MULTI V S uses MVS_ODU, and every other type (the water types)
                    // falls to default with MV_WATER_ODU.
                    switch (type) {
                        case MULTI_V_Heat_Pump:
                        case MULTI_V_Heat_Recovery:
                            tobeODUAdapter = new ArrayAdapter<>(mContext,
                                    R.layout.spinner_item2, MV_HEAT_ODU);
                            tobeODUArray = MV_HEAT_ODU;

                            // Only the Heat Recovery variant shows the To Be HR row, which offers
                            // just "-" and "Series 3"; the Heat Pump variant hides it again.
                            if (type.equals(MULTI_V_Heat_Recovery)) {
                                tobeHRUnitLayout.setVisibility(View.VISIBLE);
                                ArrayAdapter<String> HRAdapter = new ArrayAdapter<>(mContext,
                                        R.layout.spinner_item2, HR_UNIT_3);
                                HRAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                tobeHRunit.setAdapter(HRAdapter);

                                tobeHRUArray = HR_UNIT_3;
                            } else {
                                tobeHRUnitLayout.setVisibility(View.GONE);
                            }
                            break;
                        // MULTI V S leaves the To Be HR row as the earlier visibility block set it
                        // and does not touch tobeHRUArray.
                        case MULTI_V_S:
                            tobeODUAdapter = new ArrayAdapter<>(mContext,
                                    R.layout.spinner_item2, MVS_ODU);
                            tobeODUArray = MVS_ODU;
                            break;
                        // The Water Heat Recovery type gets the same single-series HR list as the
                        // air Heat Recovery type; any other type that reaches default hides the
                        // row.
                        default:
                            tobeODUAdapter = new ArrayAdapter<String>(mContext,
                                    R.layout.spinner_item2, MV_WATER_ODU);
                            tobeODUArray = MV_WATER_ODU;

                            if (type.equals(MULTI_V_Water_Heat_Recovery)) {
                                tobeHRUnitLayout.setVisibility(View.VISIBLE);
                                ArrayAdapter<String> HRAdapter = new ArrayAdapter<>(mContext,
                                        R.layout.spinner_item2, HR_UNIT_3);
                                HRAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                tobeHRunit.setAdapter(HRAdapter);

                                tobeHRUArray = HR_UNIT_3;
                            } else {
                                tobeHRUnitLayout.setVisibility(View.GONE);
                            }
                            break;
                    }

                    // The controller arrays do not depend on type; they are stored so
                    // setImportAsis can match against them.
                    tobeMasterArray = TOBE_MASTER;
                    tobeSlaveArray = TOBE_SLAVE;
                    tobeInteArray = TOBE_INTE;

                    ArrayAdapter<String> tobeInteAdapter = new ArrayAdapter<>(
                            mContext, R.layout.spinner_item2, TOBE_INTE);

                    ArrayAdapter<String> tobeMasterAdapter = new ArrayAdapter<>(
                            mContext, R.layout.spinner_item2, TOBE_MASTER);

                    ArrayAdapter<String> tobeSlaveAdapter = new ArrayAdapter<>(
                            mContext, R.layout.spinner_item2, TOBE_SLAVE);

                    // Uses the platform's plain dropdown row for the open list while the closed
                    // spinner keeps the app's spinner_item2 layout.
                    tobeODUAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    tobeIDUAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    tobeInteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    tobeMasterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    tobeSlaveAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // Setting new adapters resets each To Be spinner to index 0, which is "-", so
                    // earlier To Be choices are cleared.
                    tobeOdu.setAdapter(tobeODUAdapter);
                    tobeIdu.setAdapter(tobeIDUAdapter);
                    tobeInte.setAdapter(tobeInteAdapter);
                    tobeMaster.setAdapter(tobeMasterAdapter);
                    tobeSlave.setAdapter(tobeSlaveAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * Looks up every view and gives each device spinner a selectedListener tied to its picture,
     * then wires the import and result buttons.
     */
    private void initLayout() {
        //메인 타입 스피너
        mainType = findViewById(R.id.mainType);

        //As-Is 각종 세부 스피너들
        asisOduImg = findViewById(R.id.asisOduImg);
        asisOdu = findViewById(R.id.asisOdu);
        asisHRUnitLine = findViewById(R.id.asisHRUnitLine);
        asisHRUnitLayout = findViewById(R.id.asisHRUnitLayout);
        asisHRUnitImg = findViewById(R.id.asisHRUnitImg);
        asisHRunit = findViewById(R.id.asisHRUnit);
        asisIduImg = findViewById(R.id.asisIduImg);
        asisIdu = findViewById(R.id.asisIdu);
        asisEmptyLay = findViewById(R.id.asisEmptyLay);
        // Each listener receives its spinner and picture, so one factory serves all twelve device
        // spinners.
        asisOdu.setOnItemSelectedListener(selectedListener(asisOdu, asisOduImg));
        asisHRunit.setOnItemSelectedListener(selectedListener(asisHRunit, asisHRUnitImg));
        asisIdu.setOnItemSelectedListener(selectedListener(asisIdu, asisIduImg));

        asisMasterImg = findViewById(R.id.asisMasterImg);
        asisMaster = findViewById(R.id.asisMaster);
        asisSlaveImg = findViewById(R.id.asisSlaveImg);
        asisSlave = findViewById(R.id.asisSlave);
        asisInteImg = findViewById(R.id.asisInteImg);
        asisInte = findViewById(R.id.asisInte);
        asisMaster.setOnItemSelectedListener(selectedListener(asisMaster, asisMasterImg));
        asisSlave.setOnItemSelectedListener(selectedListener(asisSlave, asisSlaveImg));
        asisInte.setOnItemSelectedListener(selectedListener(asisInte, asisInteImg));

        //To-Be 각종 세부 스피너들
        tobeOduImg = findViewById(R.id.tobeOduImg);
        tobeOdu = findViewById(R.id.tobeOdu);
        tobeHRUnitLine = findViewById(R.id.tobeHRUnitLine);
        tobeHRUnitLayout = findViewById(R.id.tobeHRUnitLayout);
        tobeHRUnitImg = findViewById(R.id.tobeHRUnitImg);
        tobeHRunit = findViewById(R.id.tobeHRUnit);
        tobeIduImg = findViewById(R.id.tobeIduImg);
        tobeIdu = findViewById(R.id.tobeIdu);
        tobeEmptyLay = findViewById(R.id.tobeEmptyLay);
        tobeOdu.setOnItemSelectedListener(selectedListener(tobeOdu, tobeOduImg));
        tobeHRunit.setOnItemSelectedListener(selectedListener(tobeHRunit, tobeHRUnitImg));
        tobeIdu.setOnItemSelectedListener(selectedListener(tobeIdu, tobeIduImg));

        tobeMasterImg = findViewById(R.id.tobeMasterImg);
        tobeMaster = findViewById(R.id.tobeMaster);
        tobeSlaveImg = findViewById(R.id.tobeSlaveImg);
        tobeSlave = findViewById(R.id.tobeSlave);
        tobeInteImg = findViewById(R.id.tobeInteImg);
        tobeInte = findViewById(R.id.tobeInte);
        tobeMaster.setOnItemSelectedListener(selectedListener(tobeMaster, tobeMasterImg));
        tobeSlave.setOnItemSelectedListener(selectedListener(tobeSlave, tobeSlaveImg));
        tobeInte.setOnItemSelectedListener(selectedListener(tobeInte, tobeInteImg));

        // Copies the current As Is choices into the To Be spinners.
        tobeBtn = findViewById(R.id.tobeBtn);
        tobeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImportAsis();
            }
        });

        // Validates first and shows the first missing choice in a dialog; it builds the selection
        // and opens the result screen only when validation returns an empty string.
        btnResult = findViewById(R.id.btnResult);
        btnResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read before validation but used only in the Intent extra when all choices are
                // set.
                String mainTypeStr = mainType.getSelectedItem().toString();
                String resultDialog = getResultButtonDialogMessage();

                // An empty string from getResultButtonDialogMessage means every required spinner
                // has a value other than "-".
                if (!resultDialog.equals("")) {
                    dialog = new AlertDialog.Builder(RetrofitGuideActivity.this);
                    dialog.setTitle("Notification");
                    dialog.setMessage(resultDialog);
                    dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.create();
                    dialog.show();
                } else {
                    // Collects the display text of each spinner into before and after fields for
                    // the result screen.
                    RetrofitSelectModel selectModel = new RetrofitSelectModel();
                    selectModel.setBeforeODU(asisOdu.getSelectedItem().toString());
                    // Types without HR units send an empty string instead of the hidden HR
                    // spinner's text, which may be left over from an earlier type.
                    selectModel.setBeforeHRUnit(dataList.get(0).getHrUnitList().size() == 0 ? "" : asisHRunit.getSelectedItem().toString());
                    selectModel.setBeforeIDU(asisIdu.getSelectedItem().toString());
                    selectModel.setBeforeInte(asisInte.getSelectedItem().toString());
                    selectModel.setBeforeMaster(asisMaster.getSelectedItem().toString());
                    selectModel.setBeforeSlave(asisSlave.getSelectedItem().toString());

                    selectModel.setAfterODU(tobeOdu.getSelectedItem().toString());
                    // The To Be HR value depends on dataList row 1, so this line needs at least
                    // two rows for the type.
                    selectModel.setAfterHRUnit(dataList.get(1).getHrUnitList().size() == 0 ? "" : tobeHRunit.getSelectedItem().toString());
                    selectModel.setAfterIDU(tobeIdu.getSelectedItem().toString());
                    selectModel.setAfterInte(tobeInte.getSelectedItem().toString());
                    selectModel.setAfterMaster(tobeMaster.getSelectedItem().toString());
                    selectModel.setAfterSlave(tobeSlave.getSelectedItem().toString());

                    // The type text goes in under the "product" key and the selection under
                    // "selectModel", so the model must be Parcelable or Serializable to go through
                    // the Intent.
                    Intent intent = new Intent(RetrofitGuideActivity.this, RetrofitGuideResultActivity.class);
                    intent.putExtra("product", mainTypeStr);
                    intent.putExtra("selectModel", selectModel);
                    startActivity(intent);
                }
            }
        });
    }

    //As Is 선택값을 To be 스피너에 불러온다
    //To be 목록에 없는 값이면 목록 끝에 추가해서 선택한다
    private void setImportAsis() {
        // As Is choices in the fixed order ODU, IDU, HR unit, Master, Slave, Integrated;
        // afterSpinners and the index chain below use the same order.
        String[] beforeValues = {asisOdu.getSelectedItem().toString(), asisIdu.getSelectedItem().toString(),
                asisHRunit.getSelectedItem().toString(), asisMaster.getSelectedItem().toString(),
                asisSlave.getSelectedItem().toString(), asisInte.getSelectedItem().toString()};
        // Index i in this list must point to the same device as beforeValues[i].
        ArrayList<Spinner> afterSpinners = new ArrayList<>(Arrays.asList(tobeOdu, tobeIdu, tobeHRunit,
                tobeMaster, tobeSlave, tobeInte));

        // beforeSelect[i] records whether the As Is value was found in the To Be list for device
        // i.
        boolean[] beforeSelect = {false, false, false, false, false, false};

        for (int i = 0; i < beforeValues.length; i++) {
            //HR Unit 목록이 한 개뿐이면 더 이상 불러오지 않는다
            if (i == 2 && tobeHRUArray.length == 1) return;

            // When the To Be HR list has exactly one entry the method returns at i == 2, so
            // Master, Slave and Integrated are not copied either. The initial empty array has
            // length 0 and does not stop the loop.
            String[] deviceList;

            // Picks the stored To Be list that matches device i.
            if (i == 0) {
                deviceList = tobeODUArray;
            } else if (i == 1) {
                deviceList = tobeIDUArray;
            } else if (i == 2) {
                deviceList = tobeHRUArray;
            } else if (i == 3) {
                deviceList = tobeMasterArray;
            } else if (i == 4) {
                deviceList = tobeSlaveArray;
            } else {
                deviceList = tobeInteArray;
            }

            // Scans the whole list and selects the matching index. With an empty list the loop
            // body never runs, so that spinner is left unchanged.
            for (int j = 0; j < deviceList.length; j++) {
                if (beforeValues[i].equals(deviceList[j])) {
                    beforeSelect[i] = true;
                    afterSpinners.get(i).setSelection(j);
                }

                // After the last entry, if no match was found, the As Is value is added as one
                // extra option. For example, a value "X" missing from MVS_ODU {"-", "MULTI V S"}
                // gives {"-", "MULTI V S", "X"}, and index 2 is selected.
                if (j == deviceList.length - 1 && !beforeSelect[i]) {
                    // The stored tobe*Array field is not changed, so a second import rebuilds from
                    // the fixed list and adds at most one entry again.
                    String[] extendedList = Arrays.copyOf(deviceList, deviceList.length + 1);
                    extendedList[deviceList.length] = beforeValues[i];
                    ArrayAdapter<String> extraAdapter = new ArrayAdapter<String>(
                            mContext, R.layout.spinner_item2, extendedList);
                    extraAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // Replacing the adapter drops any earlier extra entry on that spinner before
                    // the new one is selected.
                    afterSpinners.get(i).setAdapter(extraAdapter);
                    afterSpinners.get(i).setSelection(extendedList.length
                            - 1);
                }
            }
        }
    }

    //스피너를 기준으로 선택된 아이템에 따라 이미지와 연관 스피너 동작을 정한다.
    private AdapterView.OnItemSelectedListener selectedListener(
            final Spinner spinner, final ImageView imageView) {
        // Sets the picture for the chosen item: not_select for "-", the fixed hrunit image for
        // either HR spinner, and otherwise an image that RetrofitImageUtil looks up by item text.
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Reads the selection from the captured spinner instead of position, so the text
                // always matches the current adapter.
                String item = spinner.getSelectedItem().toString();
                // A "-" choice only resets the picture; it does not change whether Slave and
                // Integrated are enabled.
                if (item.equals("-"))
                    imageView.setImageResource(R.drawable.not_select);
                else if (imageView == asisHRUnitImg
                        || imageView == tobeHRUnitImg) {
                    imageView.setImageResource(R.drawable.hrunit);
                } else {
                    // The Master check sits in this branch, so it runs only for non-"-" items on
                    // non-HR spinners.
                    imageView.setImageResource(RetrofitImageUtil.getImageResource(item));

                    //Master가 Not installed이면 Slave, Integrated 스피너를 마지막 항목으로 두고 비활성화한다
                    if (spinner.getId() == R.id.asisMaster
                            || spinner.getId() == R.id.tobeMaster) {
                        if (item.equals("Not installed")) {
                            // As Is counts come from the live adapters, which come from the
                            // database. To Be uses the fixed array lengths, 5 for Slave and 3 for
                            // Integrated, so their last indexes 4 and 2 are "Not installed".
                            int slaveCount = (spinner.getId() == R.id.asisMaster) ? asisSlave.getCount() : TOBE_SLAVE.length;
                            int inteCount = (spinner.getId() == R.id.asisMaster) ? asisInte.getCount() : TOBE_INTE.length;

                            // Chooses the last entry on the same side and disables both spinners,
                            // which is why validation skips Slave and Integrated when Master is
                            // "Not installed".
                            if (spinner.getId() == R.id.asisMaster) {
                                asisSlave.setSelection(slaveCount - 1);
                                asisInte.setSelection(inteCount - 1);
                                asisSlave.setEnabled(false);
                                asisInte.setEnabled(false);
                            } else {
                                tobeSlave.setSelection(slaveCount - 1);
                                tobeInte.setSelection(inteCount - 1);
                                tobeSlave.setEnabled(false);
                                tobeInte.setEnabled(false);
                            }
                        } else if (spinner.getId() == R.id.asisMaster) {
                            // 비활성화 되었던 슬레이브, 인테 스피너를 다시 활성화 시킨다
                            asisSlave.setEnabled(true);
                            // Any other real Master choice gives back control of the As Is Slave
                            // and Integrated spinners without changing their selections.
                            asisInte.setEnabled(true);
                        } else {
                            // The To Be side is re-enabled the same way when its Master is set to
                            // a value other than "Not installed".
                            tobeSlave.setEnabled(true);
                            tobeInte.setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * Returns the message for the first missing choice, checking the type, then As Is, then To Be,
     * each side in the order ODU, IDU, HR unit, Master, Slave, Integrated. An empty string means
     * all required choices are set.
     */
    private String getResultButtonDialogMessage() {
        String mainTypeStr = mainType.getSelectedItem().toString();

        String asisOduStr = asisOdu.getSelectedItem().toString();
        String asisIduStr = asisIdu.getSelectedItem().toString();
        String asisHrUnitStr = asisHRunit.getSelectedItem().toString();
        String asisMasterStr = asisMaster.getSelectedItem().toString();
        String asisSlaveStr = asisSlave.getSelectedItem().toString();
        String asisInteStr = asisInte.getSelectedItem().toString();

        String tobeOduStr = tobeOdu.getSelectedItem().toString();
        String tobeIduStr = tobeIdu.getSelectedItem().toString();
        String tobeHrUnitStr = tobeHRunit.getSelectedItem().toString();
        String tobeMasterStr = tobeMaster.getSelectedItem().toString();
        String tobeSlaveStr = tobeSlave.getSelectedItem().toString();
        String tobeInteStr = tobeInte.getSelectedItem().toString();

        // With no type chosen every spinner holds only "-", so this check comes first and hides
        // the rest.
        if (mainTypeStr.equals("-")) return "Please select a type.";

        if (asisOduStr.equals("-")) return "Please select ODU of As is.";
        if (asisIduStr.equals("-")) return "Please select IDU of As is.";
        // The HR unit is required only for the two Heat Recovery types; other types ignore the
        // hidden HR spinner.
        if ((asisHrUnitStr.equals("-") && (mainTypeStr.equals(MULTI_V_Heat_Recovery)
                || mainTypeStr.equals(MULTI_V_Water_Heat_Recovery))))
            return "Please select HR Unit of As is.";
        if (asisMasterStr.equals("-")) return "Please select Central Controller (Master) of As is.";
        // Slave and Integrated may stay "-" only when Master is "Not installed", matching the
        // locking done in selectedListener.
        if (asisSlaveStr.equals("-") && !asisMasterStr.equals("Not installed"))
            return "Please select Central Controller (Slave) of As is.";
        if (asisInteStr.equals("-") && !asisMasterStr.equals("Not installed"))
            return "Please select Integrated Controller of As is.";

        if (tobeOduStr.equals("-")) return "Please select ODU of To be.";
        if (tobeIduStr.equals("-")) return "Please select IDU of To be.";
        if ((tobeHrUnitStr.equals("-") && (mainTypeStr.equals(MULTI_V_Heat_Recovery)
                || mainTypeStr.equals(MULTI_V_Water_Heat_Recovery))))
            return "Please select HR Unit of To be.";
        if (tobeMasterStr.equals("-")) return "Please select Central Controller (Master) of To be.";
        if (tobeSlaveStr.equals("-") && !tobeMasterStr.equals("Not installed"))
            return "Please select Central Controller (Slave) of To be.";
        if (tobeInteStr.equals("-") && !tobeMasterStr.equals("Not installed"))
            return "Please select Integrated Controller of To be.";

        // The caller treats this empty result as success and starts the result screen.
        return "";
    }

    /**
     * Installs the layout Toolbar as the support action bar with the retrofitTitle text style, an
     * up arrow and the guide title.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        toolbar.setTitleTextAppearance(mContext, R.style.retrofitTitle);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the title and up arrow are set only when it
        // exists.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getString(R.string.menu_retrofit_guide));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);

        // The help item is made visible on this screen; the menu_home lookup on the next line
        // changes nothing.
        menu.findItem(R.id.menu_help).setVisible(true);
        menu.findItem(R.id.menu_home);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_help) {
            // The help item opens RetrofitGuideExplaneActivity; every other item goes to the base
            // activity's handling.
            Intent intent = new Intent(this, RetrofitGuideExplaneActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
