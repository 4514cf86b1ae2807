/*
 * Guides the user through a model's DIP switch questions one card at a time, then sends the chosen
 * answers to a result screen. onCreate reads the intent extras, and setData loads the switch
 * definitions from the database into DipDoor cards that start at each switch's model default. Only
 * the first card is shown at first. Each time the last visible card is answered, the indoor
 * adapter's nextVisible callback appends the next card: indoor switches first, then outdoor PCB
 * switches in the same list. After the final card the bottom area appears, and the Next button
 * converts every answer to a type through the database before starting DipSWSettingResultActivity,
 * or the HR result screen when the model index is 13.
 */
package com.lge.cac.partner.dipsetting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.DipDoor;
import com.lge.cac.partner.data.DipModelData;
import com.lge.cac.partner.data.DipSwitchData;
import com.lge.cac.partner.dipsetting.hr.DipSWSettingResultHRActivity;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;

/**
 * As a View.OnClickListener, onClick handles menu_indoor and menu_outdoor by toggling one card
 * list and collapsing the other.
 */
public class DipSWSettingBeginnerActivity extends SalesAppBaseActivity implements View.OnClickListener {


    private static final int ARROW_ANIMATION_DURATION = 200;            //!< 애니메이션 처리 시간
    private static final String HRUNIT = "3rd Gen. (PRHRxx3)";

    private RecyclerView    mIndoorRecyclerView,                        //!< 실내기 DIP Switch 관련 카드뷰
                            mOutdoorRecyclerView;                       //!< 실외기 DIP Switch 관련 카드뷰

    private LinearLayout    mIndoorMain,                                //!< 실내기 카드뷰 영역 레이아웃
                            mOutdoorMain;                               //!< 실외기 카드뷰 영역 레이아웃

    private LinearLayout    mHrAddDesc;     //!< HR 추가내용

    private ImageView       mIndoorArrow,                               //!< 실내기의 카드뷰 화살표
                            mOutdoorArrow;                              //!< 실외기의 카드뷰 화살표

    private ConstraintLayout mNext_Btn;

    private ArrayList<DipSwitchData>        sw1_dataList,               //!< 실내기 DIP Switch 에서 사용되는 SW1
                                            sw2_dataList,               //!< 실내기 DIP Switch 에서 사용되는 SW2
                                            sw3_dataList,               //!< 실내기 DIP Switch 에서 사용되는 SW3
                                            sw4_dataList,               //!< 실내기 DIP Switch 에서 사용되는 SW4
                                            pcb_dataList;               //!< 실외기 DIP Switch 에서 사용되는 PSW

    private DipBiginnerdoorAdapter mIndoorAdapter,                         //!< 실내기 DIP Switch Card View 구현을 위한 어댑터
                                            mOutdoorAdapter;                        //!< 실외기 DIP Switch Card View 구현을 위한 어댑터

    private ArrayList<DipDoor>     indoors,                           //!< 실내기 리스트 정보
                                            outdoors;                           //!< 실외기 리스트 정보

    private ArrayList<DipDoor>     addInDoorList,                     //!< 실내기 리스트 정보 중 사용자가 선택한 옵션에 따른 후처리 데이터
                                            addOutDoorList;                     //!< 실외기 리스트 정보 중 사용자가 선택한 옵션에 따른 후처리 데이터

    private ArrayList<DipDoor>     intentIndoors,                     //!< 최종 결과 화면에서 사용될 실내기 데이터
                                            intentOutdoors;                     //!< 최종 결과 화면에서 사용될 실외기 데이터

    private DipModelData    mDipModelData;             //!< DB에서 조회해올 모델별 정보

    private SalesAppDBManager mDBManager;

    private int	mTotalCount = 0;         //!< 실내기 모델의 개수와 실외기 모델의 개수의 합산

    private Spinner         mDeviceSpinner;

    private int mModelIdx = 1;
    private String mModelName = "Hydrosplit Hydro Box (R32)";
    /**
     * Null means no "Yes" is pending. The first "Yes" records the bit and a later "No" consumes
     * and clears it, so repeated "Yes" answers keep the first recorded value.
     */
    private Boolean eepromBitBeforeYes;   //!< card 1's eeprom bit before EEPROM "Yes", restored on "No"

    private Context mContext;
    private RelativeLayout bottomArea;
    private String nationCode = "";

    /**
     * Holds exactly eight flags, filled in onCreate, so hrAddSw may only use indexes 0 to 7; set()
     * on a larger index throws. The whole list goes to the HR result screen as "AddCheck".
     */
    private ArrayList<Boolean> add_chk = new ArrayList<>();
    /**
     * Read from the intent. Decides which index getInd returns for the "For High Temperature" and
     * "For Medium Temperature" models, and is forwarded to the non-HR result screen.
     */
    private Boolean HYDRO_NEW_GENERAL = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dipsw_begigner);
        mContext = this;
        mDBManager = new SalesAppDBManager(mContext);

        // Pre-sizes add_chk because hrAddSw uses set(), which only replaces existing entries and
        // cannot grow the list.
        for(int i=0; i<8;i++){
            add_chk.add(false);
        }

        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");

        // These extras replace the field initial values; a missing "productIdx" gives 0, which
        // differs from the field's initial 1.
        mModelName = getIntent().getStringExtra("productName");
        mModelIdx = getIntent().getIntExtra("productIdx", 0);
        HYDRO_NEW_GENERAL = getIntent().getBooleanExtra("HYDRO_NEW_GENERAL",false);
        // Order matters: setActionBar uses mModelName for the title, and setData needs the views
        // and adapters that initLayout creates.
        setActionBar();
        initLayout();
        setData(mModelIdx, mModelName);
    }

    /**
     * 현재 선택된 DIP Switch 정보를 최종 결과 화면으로 넘기기 위한 로직
     * 1. 실내, 실외 스위치 설정값 받아옴
     * 2. intentIndoors, intentOutdoors 에 순차대로 Add
     */
    private void nextPage(){

        // The answers are read back from the indoor adapter, not from indoors, because the
        // adapter's items carry the user's chosen desc. Each type is re-derived from that desc
        // through getDipType with the getInd index.
        intentIndoors = new ArrayList<>();
        int count = 0;
        for(int i=0;i<indoors.size();i++){
            DipDoor doorData = mIndoorAdapter.getItem(i);
            doorData.setType(mDBManager.getDipType(doorData.getDesc(),getInd(mModelName)));
            intentIndoors.add(doorData);
            count++;
        }
        intentOutdoors = new ArrayList<>();
        // Outdoor cards live in the indoor adapter after the indoor ones (see addiduList2), so
        // outdoor i is read at position i + count. For example, with 5 indoor cards, outdoor 0 is
        // adapter item 5.
        for(int i=0;i<outdoors.size();i++){
            DipDoor doorData = mIndoorAdapter.getItem(i+count);
            doorData.setType(mDBManager.getDipType(doorData.getDesc(),getInd(mModelName)));
            intentOutdoors.add(doorData);
        }

        // Index 13 selects the HR result activity. Within each branch the HRUnit expression is
        // constant: false here and true in the else branch.
        if(mModelIdx != 13) {
            Intent intent = new Intent(mContext, DipSWSettingResultActivity.class);
            intent.putExtra("model", mModelName);
            intent.putExtra("Indoors", intentIndoors);
            intent.putExtra("Outdoors", intentOutdoors);
            intent.putExtra("HRUnit", mModelIdx == 13 ? true : false);
            intent.putExtra("mModelIdx", mModelIdx);
            intent.putExtra("HYDRO_NEW_GENERAL",HYDRO_NEW_GENERAL);
            intent.putExtra("anotherAppGetNationCode", nationCode);
            startActivity(intent);
        }else{
            Intent intent = new Intent(mContext, DipSWSettingResultHRActivity.class);
            intent.putExtra("model", mModelName);
            intent.putExtra("Indoors", intentIndoors);
            intent.putExtra("Outdoors", intentOutdoors);
            intent.putExtra("HRUnit", mModelIdx == 13 ? true : false);
            // Only the HR screen receives the add_chk flags collected through hrAddSw.
            intent.putExtra("AddCheck", add_chk);
            intent.putExtra("anotherAppGetNationCode", nationCode);
            startActivity(intent);
        }
    }


    /**
     * Binds the views and wires both card adapters. The indoor adapter drives the whole question
     * flow, including the outdoor questions.
     */
    private void initLayout(){

        bottomArea = (RelativeLayout)findViewById(R.id.bottomArea);

        mHrAddDesc = (LinearLayout)findViewById(R.id.hr_add_desc);
        mIndoorMain = (LinearLayout)findViewById(R.id.indoor_main);
        mOutdoorMain = (LinearLayout)findViewById(R.id.outdoor_main);
        mIndoorArrow = (ImageView)findViewById(R.id.indoor_arrow);
        mOutdoorArrow = (ImageView)findViewById(R.id.outdoor_arrow);
        mIndoorRecyclerView = (RecyclerView)findViewById(R.id.indoor_list);
        mOutdoorRecyclerView = (RecyclerView)findViewById(R.id.outdoor_list);

        // Both adapters receive the same item count in setData, but only the indoor one is fed
        // outdoor cards during the flow.
        mIndoorAdapter = new DipBiginnerdoorAdapter(this);
        mIndoorRecyclerView.setAdapter(mIndoorAdapter);
        mIndoorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mIndoorRecyclerView.setHasFixedSize(true);

        mIndoorAdapter.setOnUpdateListener(new DipBiginnerdoorAdapter.OnUpdateListener() {
            @Override
            public void nextVisible(int prevPosotion, ArrayList<DipDoor> list) {

                // The adapter hands back its current card list, and addInDoorList becomes that
                // same list, so the appends below and the edits in getHRType act on it directly.
                addInDoorList = list;

                // True when the answered card is not the last visible one, meaning an earlier
                // answer was changed. In that case no new card is appended and the bottom area is
                // left as it is.
                boolean check_MasterOutdoor = 	prevPosotion < (addInDoorList.size()-1)?true:false;

                boolean check = false;

                // Still inside the indoor range, so the next indoor card is appended unless a card
                // with its label is already shown, which keeps the list free of duplicates.
                if(prevPosotion < (indoors.size()-1) && !check_MasterOutdoor) {

                    for (int i = 0; i < addInDoorList.size(); i++) {

                        if (addInDoorList.get(i).getLabel().equals(indoors.get(prevPosotion + 1).getLabel())){
                            check = true;
                            break;
                        }
                    }

                    if (!check) {
                        addiduList(prevPosotion);
                    }

                }else if(outdoors.size() > 0  && !check_MasterOutdoor){

                    // Works out whether an outdoor card remains after this position. With 5 indoor
                    // cards and 3 outdoor cards, prevPosotion 4 gives 0 < 3 and prevPosotion 7
                    // gives 3 < 3, which is false, so the bottom area opens.
                    boolean checkNextMaster = (prevPosotion-indoors.size()-1+2)  < (outdoors.size());
                    if(checkNextMaster) {
                        addiduList2(prevPosotion);
                    }else{
                        bottomArea.setVisibility(View.VISIBLE);
                    }


                }else if(!check_MasterOutdoor){
                    // No outdoor cards exist, so answering the last indoor card finishes the flow.
                    bottomArea.setVisibility(View.VISIBLE);
                }


                // For model indexes 14 and 15, choosing "Slave" on the first card triggers a
                // notice. Confirming it resets that card to "Master" with type "off" and pushes
                // the list back into the adapter.
                if(prevPosotion == 0 && (mModelIdx == 14 || mModelIdx == 15) && list.get(0).getDesc().equals("Slave")){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DipSWSettingBeginnerActivity.this);
                    alertDialogBuilder.setTitle("Notice");
                    alertDialogBuilder.setMessage("When selecting slave mode, it is set to the same function as the master PCB switch.");
                    alertDialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            list.get(0).setDesc("Master");
                            list.get(0).setType("off");
                            mIndoorAdapter.setNext(list);
                            dialog.dismiss();
                        }
                    });
                    // Not cancelable, so the only way out is "ok", which always performs the reset
                    // to "Master".
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.create();
                    alertDialogBuilder.show();
                }


                // The EEPROM question is recognised only when it is the fourth card (index 3) and
                // its title matches exactly. Its answer rewrites card 1 through getHRType.
                if(prevPosotion == 3 && list.get(3).getTitle().equals("Is EEPROM factory initialization necessary?")){
                    if (list.get(3).getDesc().equals("Yes")) {
                        if (eepromBitBeforeYes == null) {
                            // Card 1's values come in pairs, and the even value of each pair
                            // carries the EEPROM bit, so "2", "4", "6" and "8" mean the bit was
                            // already set.
                            eepromBitBeforeYes = list.get(1).getDesc().matches("[2468]");
                        }
                        // Forces the EEPROM bit on while keeping card 1's other two bits. For
                        // example, "5" becomes "6".
                        getHRType(list, true);
                    } else if (eepromBitBeforeYes != null) {
                        // Restores the bit saved before the "Yes". For example, "6" with a saved
                        // false becomes "5" again.
                        getHRType(list, eepromBitBeforeYes);
                        eepromBitBeforeYes = null;
                    }
                }

                // Shown on every answer to the EEPROM question, whether it was Yes or No.
                if(prevPosotion == 3 && list.get(3).getTitle().equals("Is EEPROM factory initialization necessary?")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DipSWSettingBeginnerActivity.this);
                    alertDialogBuilder.setTitle("Notice");
                    alertDialogBuilder.setMessage("When selecting Yes (EEPROM factory initialization in progress), \n"
                            + "dip switches 4 and 5 are adjusted. \n"

                            + "Afterwards, when No is selected, switches 4 and 5 return \n"
                            + "to their original state.\n");
                    alertDialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialogBuilder.create();
                    alertDialogBuilder.show();
                }
            }

            @Override
            public void scrollToBottom(int nextPosotion) {
                // Scrolls one past the reported position so the newly appended card comes into
                // view.
                mIndoorRecyclerView.smoothScrollToPosition(nextPosotion+1);
            }

            @Override
            public void hrAddSw(int index, boolean chk_value) {
                // Records a per-index check flag reported by the indoor adapter; index must be 0
                // to 7.
                add_chk.set(index,chk_value);
            }
        });

        mOutdoorAdapter = new DipBiginnerdoorAdapter(this);
        mOutdoorRecyclerView.setAdapter(mOutdoorAdapter);
        mOutdoorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOutdoorRecyclerView.setHasFixedSize(true);

        // The outdoor adapter appends its own cards the same way, but doLoadOutdoorItem hides its
        // list, and nextPage never reads from it.
        mOutdoorAdapter.setOnUpdateListener(new DipBiginnerdoorAdapter.OnUpdateListener() {
            @Override
            public void nextVisible(int prevPosotion, ArrayList<DipDoor> list) {
                // Appends the next outdoor card unless its label is already shown; after the last
                // outdoor card it reveals the bottom area.
                if (prevPosotion < (outdoors.size() - 1)) {
                    addOutDoorList = list;
                    boolean check = false;
                    for (int i = 0; i < addOutDoorList.size(); i++) {
                        if (addOutDoorList.get(i).getLabel().equals(outdoors.get(prevPosotion+1).getLabel())) {
                            check = true;
                            break;
                        }
                    }
                    if (!check) {

                        addoduList(prevPosotion);
                    }

                }else{
                    bottomArea.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void scrollToBottom(int nextPosotion) {
                mOutdoorRecyclerView.smoothScrollToPosition(nextPosotion + 1);
            }

            @Override
            public void hrAddSw(int index, boolean chk_value) {

            }
        });


                // The Next button collects the current answers and moves on to the result screen
                // through nextPage.
                mNext_Btn = (ConstraintLayout)findViewById(R.id.btn_next);
                mNext_Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nextPage();
                    }
                });
    }


    /**
     * 선택된 모델의 DIP Switch 데이터 조회
     * 1. intIdx, modelName 값에 의해 Database에서 Select
     * 2. sw1, sw2, sw3, sw4 (실내기), pcb (실외기) 순으로 데이터 조회
     * 3. sw1 ~ sw4 데이터는 indoors 데이터로 전달
     * 4. pcb 데이터는 outdoors 데이터로 전달
     */
    private void setData(int intIdx, String modelName){
        // Hidden until the last card has been answered in nextVisible.
        bottomArea.setVisibility(View.GONE);

        sw1_dataList = new ArrayList<>();
        sw2_dataList = new ArrayList<>();
        sw3_dataList = new ArrayList<>();
        sw4_dataList = new ArrayList<>();
        pcb_dataList = new ArrayList<>();

            // The database must be opened before the model and switch queries that follow.
            mDBManager.openDB();

        // The model row supplies each switch's default type (getDefault) and the PCB count that
        // decides whether outdoor cards exist.
        mDipModelData = mDBManager.getModelData(modelName);
        sw1_dataList = mDBManager.getBSwitch("DIP_SW1",intIdx);
        sw2_dataList = mDBManager.getBSwitch("DIP_SW2",intIdx);
        sw3_dataList = mDBManager.getBSwitch("DIP_SW3",intIdx);
        sw4_dataList = mDBManager.getBSwitch("DIP_SW4",intIdx);
        pcb_dataList = mDBManager.getBSwitch("DIP_PSW",intIdx);

        indoors = new ArrayList<>();
        outdoors = new ArrayList<>();

        doLoadIndoorItem();


        // A PCB count of 0 leaves outdoors empty, so nextVisible finishes the flow after the last
        // indoor card.
        if (mDipModelData.getPCB_Count() == 0) {
            mOutdoorRecyclerView.setVisibility(View.GONE);
        }
        else {
            doLoadOutdoorItem();
        }

            // Both adapters are told the total of indoor and outdoor cards, because outdoor cards
            // are eventually appended to the indoor list.
            mTotalCount = indoors.size() + outdoors.size();
            mIndoorAdapter.setItemCount(mTotalCount);
            mOutdoorAdapter.setItemCount(mTotalCount);

    }

    /**
     * sw1, sw2, sw3, sw4 순으로 간소화된 데이터 생성. (SW1 ~ SW4는 실내기)
     * 다시 한번 Adapter에서 사용할 수 있도록 mIndoorAdapter 에 전달
     */
    private void doLoadIndoorItem(){
        // Builds the indoor cards in fixed order: every kept SW1 entry, then SW2, SW3 and SW4.
        // This order defines the card positions used by nextVisible and getHRType.
        indoors = new ArrayList<>();

        for(int i = 0; i<sw1_dataList.size(); i++){

            // Entries described as "None" produce no card, so a card's position can be lower than
            // its row in the switch table.
            if(!sw1_dataList.get(i).getDescription().equals("None")){
                DipDoor doorData = new DipDoor();
                doorData.setLabel(sw1_dataList.get(i).getSw());
                doorData.setTitle(sw1_dataList.get(i).getDescription());
                // The card starts at the model's default. Its desc is the name of the option whose
                // type equals that default; if several match the last one wins, and if none match
                // desc is left unset.
                String doorType = mDipModelData.getDefault(sw1_dataList.get(i).getSw());
                doorData.setType(doorType);
                doorData.setStrings(sw1_dataList.get(i).getTypeData());
                for (int k = 0; k < sw1_dataList.get(i).getTypeData().size(); k++) {
                    if (doorType.equals(sw1_dataList.get(i).getTypeData().get(k).getType())) {
                        doorData.setDesc(sw1_dataList.get(i).getTypeData().get(k).getName());
                    }
                }
                indoors.add(doorData);
            }
        }


        for(int i = 0; i<sw2_dataList.size(); i++){

            if(!sw2_dataList.get(i).getDescription().equals("None")){
                DipDoor doorData = new DipDoor();
                doorData.setLabel(sw2_dataList.get(i).getSw());
                doorData.setTitle(sw2_dataList.get(i).getDescription());
                String doorType = mDipModelData.getDefault(sw2_dataList.get(i).getSw());
                doorData.setType(doorType);
                doorData.setStrings(sw2_dataList.get(i).getTypeData());
                for (int k = 0; k < sw2_dataList.get(i).getTypeData().size(); k++) {
                    if (doorType.equals(sw2_dataList.get(i).getTypeData().get(k).getType())) {
                        doorData.setDesc(sw2_dataList.get(i).getTypeData().get(k).getName());
                    }
                }
                indoors.add(doorData);
            }
        }

        for(int i = 0; i<sw3_dataList.size(); i++){

            if(!sw3_dataList.get(i).getDescription().equals("None")){
                DipDoor doorData = new DipDoor();
                doorData.setLabel(sw3_dataList.get(i).getSw());
                doorData.setTitle(sw3_dataList.get(i).getDescription());
                String doorType = mDipModelData.getDefault(sw3_dataList.get(i).getSw());
                doorData.setType(doorType);
                doorData.setStrings(sw3_dataList.get(i).getTypeData());
                for (int k = 0; k < sw3_dataList.get(i).getTypeData().size(); k++) {
                    if (doorType.equals(sw3_dataList.get(i).getTypeData().get(k).getType())) {
                        doorData.setDesc(sw3_dataList.get(i).getTypeData().get(k).getName());
                    }
                }
                indoors.add(doorData);
            }
        }

        for(int i = 0; i<sw4_dataList.size(); i++){

            if(!sw4_dataList.get(i).getDescription().equals("None")){
                DipDoor doorData = new DipDoor();
                doorData.setLabel(sw4_dataList.get(i).getSw());
                doorData.setTitle(sw4_dataList.get(i).getDescription());
                String doorType = mDipModelData.getDefault(sw4_dataList.get(i).getSw());
                doorData.setType(doorType);
                doorData.setStrings(sw4_dataList.get(i).getTypeData());
                for (int k = 0; k < sw4_dataList.get(i).getTypeData().size(); k++) {
                    if (doorType.equals(sw4_dataList.get(i).getTypeData().get(k).getType())) {
                        doorData.setDesc(sw4_dataList.get(i).getTypeData().get(k).getName());
                    }
                }
                indoors.add(doorData);
            }
        }

        // Needs at least one indoor card, since indoors.get(0) below seeds the list with only the
        // first card.
        mIndoorMain.setVisibility(View.VISIBLE);
        mIndoorRecyclerView.setVisibility(View.VISIBLE);


        addInDoorList = new ArrayList<>();
        addInDoorList.add(indoors.get(0));
        mIndoorAdapter.setItem(addInDoorList);
    }

    /**
     * Appends the indoor card that follows position; callers first check that it is not already
     * shown.
     */
    private void addiduList(int position){

        addInDoorList.add(indoors.get(position+1));
        mIndoorAdapter.setNext(addInDoorList);

    }

    /**
     * Maps an indoor-adapter position past the indoor cards to an outdoor index, position -
     * indoors.size() + 1. With 5 indoor cards, position 4 appends outdoors[0] and position 5
     * appends outdoors[1].
     */
    private void addiduList2(int position){

        int nextPosition = position-indoors.size()-1;

        addInDoorList.add(outdoors.get(nextPosition+2));
        mIndoorAdapter.setNext(addInDoorList);

    }

    /**
     * pcb 데이터로 실외기 리스트 생성
     */
    private void doLoadOutdoorItem(){
        outdoors = new ArrayList<>();

        // Unlike the indoor loop, no "None" filter applies here, so every PCB row becomes a card.
        for(int i = 0; i<pcb_dataList.size(); i++){
            DipDoor doorData = new DipDoor();
            doorData.setLabel(pcb_dataList.get(i).getSw());
            doorData.setTitle(pcb_dataList.get(i).getDescription());
            String doorType = mDipModelData.getDefault(pcb_dataList.get(i).getSw());
            doorData.setType(doorType);
            doorData.setStrings(pcb_dataList.get(i).getTypeData());
            for (int k = 0; k < pcb_dataList.get(i).getTypeData().size(); k++) {
                if (doorType.equals(pcb_dataList.get(i).getTypeData().get(k).getType())) {
                    doorData.setDesc(pcb_dataList.get(i).getTypeData().get(k).getName());
                }
            }
            outdoors.add(doorData);
        }

        // Seeds the outdoor adapter with the first card only when one exists; an empty outdoors
        // leaves the adapter unset.
        addOutDoorList = new ArrayList<>();
        if(outdoors.size() > 0) {

            addOutDoorList.add(outdoors.get(0));
            mOutdoorAdapter.setItem(addOutDoorList);

        }


        // Hidden whatever was loaded; outdoor questions reach the user through the indoor list
        // instead.
        mOutdoorRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Appends the outdoor card after position to the outdoor adapter's list.
     */
    private void addoduList(int position){

        addOutDoorList.add(outdoors.get(position+1));
        mOutdoorAdapter.setNext(addOutDoorList);

    }

    /**
     * Turns the model name into the index that getDipType uses to look up types. Unlisted names
     * return 0, and a null name makes the String switch throw NullPointerException.
     */
    private int getInd(String modelName) {

        int idx = 0;
        switch (modelName)
        {
            case "Hydrosplit Hydro Box (R32)":
                idx = 1;
                break;
            case "Hydrosplit IWT (R32)":
                idx = 2;
                break;
            case "Monobloc (R32)":
                idx = 3;
                break;
            case "Split Hydro Box (R32)":
                idx = 4;
                break;
            case "Split IWT (R32)":
                idx = 5;
                break;
            case "Split High Temp":
                idx = 6;
                break;
            case "Split Hydro Box 410a (R1)":
                idx = 7;
                break;
            case "Return Air Temperature Control":
                idx = 8;
                break;
            case "Discharge Air Temperature Control (Main module)":
                idx = 9;
                break;
            case "Discharge Air Temperature Control (Comm. module)":
                idx = 10;
                break;
            // The result here depends on HYDRO_NEW_GENERAL: 15 when it is set, 12 otherwise.
            case "For High Temperature":

                if(!HYDRO_NEW_GENERAL) {
                    idx = 12;
                }else{
                    idx = 15;
                }

                break;
            // Gives 14 when HYDRO_NEW_GENERAL is set and 11 otherwise.
            case "For Medium Temperature":

                if(HYDRO_NEW_GENERAL){
                    idx=14;
                }else {
                    idx = 11;
                }

                break;

        }
        return idx;
    }

    /**
     * Treats card 1's value "1" to "8" as three bits: check1 adds 2, check2 adds 4 and eeprom adds
     * 1, on top of a base of 1. It rebuilds the value with the eeprom bit replaced; for example,
     * "7" with eeprom false gives "7" and with eeprom true gives "8".
     */
    private void getHRType(ArrayList<DipDoor> list, boolean eeprom) {
        boolean check1 = false;
        boolean check2 = false;
        // Each pair shares check1 and check2 and differs only in the EEPROM bit. Any other value
        // leaves both bits false, giving "1" or "2".
        if(list.get(1).getDesc().equals("1") || list.get(1).getDesc().equals("2")){

        }else if(list.get(1).getDesc().equals("3") ||list.get(1).getDesc().equals("4")){
            check1 = true;
        }else if(list.get(1).getDesc().equals("5") ||list.get(1).getDesc().equals("6")){
            check2 = true;
        }else if(list.get(1).getDesc().equals("7") ||list.get(1).getDesc().equals("8")){
            check1 = true;
            check2 = true;
        }

        // The eight branches cover every combination, so card 1's desc is always rewritten. Only
        // desc changes; the type is re-derived later in nextPage.
        if(!check2 && !check1 && !eeprom){
            addInDoorList.get(1).setDesc("1");
        }else if(!check2 && !check1 && eeprom){
            addInDoorList.get(1).setDesc("2");
        }else if(!check2 && check1 && !eeprom){
            addInDoorList.get(1).setDesc("3");
        }else if(!check2 && check1 && eeprom){
            addInDoorList.get(1).setDesc("4");
        }else if(check2 && !check1 && !eeprom){
            addInDoorList.get(1).setDesc("5");
        }else if(check2 && !check1 && eeprom){
            addInDoorList.get(1).setDesc("6");
        }else if(check2 && check1 && !eeprom){
            addInDoorList.get(1).setDesc("7");
        }else if(check2 && check1 && eeprom){
            addInDoorList.get(1).setDesc("8");
        }

    }

    //region  접고 펴는 기능

    public void expandAndCollapse(View view, View arrow) {
        // Visibility is the only toggle state, so a view hidden elsewhere counts as collapsed.
        if (view.getVisibility() == View.VISIBLE) {
            // expanded
            collapse(view, arrow);
        } else {
            // collapsed
            expand(view, arrow);
        }
    }

    /**
     * The arrow turns back to 0 degrees over ARROW_ANIMATION_DURATION ms while the view hides at
     * once.
     */
    private void collapse(View view, View arrow) {
        view.setVisibility(View.GONE);
        arrow.animate().setDuration(ARROW_ANIMATION_DURATION).rotation(0);
    }

    /**
     * The arrow turns to 180 degrees to show the expanded state.
     */
    private void expand(View view, View arrow) {
        view.setVisibility(View.VISIBLE);
        arrow.animate().setDuration(ARROW_ANIMATION_DURATION).rotation(180);
    }
    //endregion

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Uses mModelName, which onCreate has already taken from the "productName" extra.
            actionBar.setTitle(mModelName);
        }
    }

    private void setActionBarColor(Toolbar toolbar) {
        // Both colors come from resources and are applied to the toolbar and the window status
        // bar.
        int statusBarColor = getColor(R.color.material_green_status_bar_color_dark);
        int actionBarColor = getColor(R.color.material_green_action_bar_color_dark);
        toolbar.setBackgroundColor(actionBarColor);
        getWindow().setStatusBarColor(statusBarColor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // nationCode holds the "anotherAppGetNationCode" extra, and nextPage forwards it to the
        // result screens.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem home = menu.findItem(R.id.menu_home);
        // Home is shown only when nationCode is null or empty.
        home.setVisible((nationCode == null || nationCode.equals(""))?true:false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View view) {
        // At most one list remains expanded: the other list is collapsed first, then the chosen
        // list is toggled.
        switch (view.getId()) {
            case R.id.menu_indoor:
                collapse(mOutdoorRecyclerView,mOutdoorArrow);
                expandAndCollapse(mIndoorRecyclerView, mIndoorArrow);
                break;
            case R.id.menu_outdoor:
                collapse(mIndoorRecyclerView,mIndoorArrow);
                expandAndCollapse(mOutdoorRecyclerView, mOutdoorArrow);
                break;
        }
    }



}
