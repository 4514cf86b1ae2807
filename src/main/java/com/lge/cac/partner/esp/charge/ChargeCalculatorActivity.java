/*
 * Lets the user pick a system type, a sub-type, an optional third type and a model from chained
 * picker dialogs filled by SalesAppDBManager, then computes the refrigerant charge from the pipe
 * lengths they type. Each pick goes through showDialog(int, ...) to a type function, which clears
 * every later level with reset and loads the next list. Picking a model loads a
 * ChargeCalculatorModel into modelData. A TextWatcher on each length field checks the model's
 * maximum, then setResult and culResult compute the additional and total charge, and setGraph
 * sizes two bars. Nothing is calculated while modelData is null.
 */
package com.lge.cac.partner.esp.charge;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.esp.EspPickerDialog;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.StringUtils;

import java.util.ArrayList;

/**
 * 냉매 충전 계산기 페이지
 * Refrigerant Charge Calculator
 */

public class ChargeCalculatorActivity extends SalesAppBaseActivity implements View.OnClickListener {
    private static final String TAG = "ChargerCalculatorActivity";
    private static final String TITLE = "Refrigerant Charge Calculator";
    /**
     * Shown by the no-argument showDialog() when a typed length exceeds the model's maximum.
     */
    private static final String DIALOG_MESSAGE = "Please check the maximum pipe length and then enter it.";
    private static final String DIALOG_TITLE = "Notification";
    /**
     * Labels compared against the picker selections; SINGLE and MULTI are the only first-level
     * choices, and SINGLE or MULTI_F selects the main-pipe-only formula.
     */
    private static final String SINGLE = "Single";
    private static final String MULTI = "Multi";
    private static final String MULTI_F = "Multi F";
    private static final String MULTI_F_MAX = "Multi F Max";

    private ScrollView scrollView;
    private EditText mainPipeLength, branchPipeLength;
    private TextView resultTxt1, resultTxt2;
    private TextView mBaseResult;
    private LinearLayout type3Layout, branchLayout;
    private TextView tvResult;

    private TextView mTvType1;
    private TextView mTvType2;
    private TextView mTvType3;
    private TextView mTvModel;

    private LinearLayout mGraphBase;
    private LinearLayout mGraphAdditional;

    private TextView mTvTotalResult;

    private SalesAppDBManager mDBManager;
    private Context mContext;

    private String mType1 = "";
    private String mType2 = "";
    private String mType3 = "";
    private String mModel = "";
    /**
     * Text of each length field captured before every edit, so an entry above the model's maximum
     * can be put back.
     */
    private String preMainText = "";
    private String preBranchText = "";

    private ArrayList<String> mType1DataList;
    private ArrayList<String> mType2DataList;
    private ArrayList<String> mType3DataList;
    private ArrayList<String> mModelDataList;

    /**
     * Selector the current picker result is written to; showDialog sets it before calling the
     * matching type function, which reads it.
     */
    private TextView clickView;

    /**
     * Length limits and charge factors of the chosen model; null until a model is picked and set
     * back to null by every reset, which stops the watchers from calculating.
     */
    private ChargeCalculatorModel modelData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_calculator);
        mContext = this;

        mDBManager = new SalesAppDBManager(mContext);
        // Opened once here; the type functions query it on every picker selection.
        mDBManager.openDB();

        setActionBar();
        initLayout();
    }

    /**
     * 화면 초기화.
     */
    private void initLayout(){
        scrollView = findViewById(R.id.scrollView);
        mainPipeLength = findViewById(R.id.mainPipeLength);
        branchPipeLength = findViewById(R.id.branchPipeLength);
        resultTxt1 = findViewById(R.id.resultTxt1);
        resultTxt2 = findViewById(R.id.resultTxt2);
        type3Layout = findViewById(R.id.type3Layout);
        branchLayout = findViewById(R.id.branchLayout);
        tvResult = findViewById(R.id.tvResult);
        mainPipeLength.addTextChangedListener(insertValueListener(mainPipeLength));
        branchPipeLength.addTextChangedListener(insertValueListener(branchPipeLength));

        mTvType1 = findViewById(R.id.tvType1);
        mTvType2 = findViewById(R.id.tvType2);
        mTvType3 = findViewById(R.id.tvType3);
        mTvModel = findViewById(R.id.tvModel);
        mGraphBase = findViewById(R.id.graphBase);
        mGraphAdditional = findViewById(R.id.graphAdditional);
        mBaseResult = findViewById(R.id.baseResult);
        mTvTotalResult =  findViewById(R.id.tvTotalResult);

        mTvType1.setOnClickListener(this);
        mTvType2.setOnClickListener(this);
        mTvType3.setOnClickListener(this);
        mTvModel.setOnClickListener(this);

        // The first-level list is fixed, while the other lists start empty and are filled from the
        // database as earlier levels are chosen, so a later picker opened too early has no items.
        mType1DataList = new ArrayList<>();
        mType1DataList.add(SINGLE);
        mType1DataList.add(MULTI);

        mType2DataList = new ArrayList<>();
        mType3DataList = new ArrayList<>();
        mModelDataList = new ArrayList<>();

    }

    /**
     * 화면 초기화.
     *
     * @param depth: 단계별 변수를 초기화
     *               삭제해야할 layout초기화
     */
    private void reset(int depth){
        TextView[] views ;
        String[] datas ;
        // depth 0 follows a type1 choice, 1 a type2 choice and any other value a type3 choice;
        // each clears only the levels below the chosen one, e.g. depth 1 keeps mType1 and mType2.
        switch (depth){
            case 0:{
                views = new TextView[]{mTvType2, mTvType3, mTvModel};
                datas = new String[]{mType2, mType3, mModel};
                // 변수 변경
                mType2 = "";
                mType3 = "";
                mModel = "";
                break;
            }
            case 1:{
                views = new TextView[]{mTvType3, mTvModel};
                datas = new String[]{mType3, mModel};
                // 변수 변경
                mType3 = "";
                mModel = "";
                break;
            }
            default:{
                views = new TextView[]{mTvModel};
                datas = new String[]{mModel};
                mModel = "";
                break;
            }
        }

        // layout 초기화
        for (TextView item : views) {
            item.setText("");
            item.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area));
        }

        for (String item : datas){item = "";}
        // With modelData cleared, later length edits produce nothing until a model is picked
        // again.
        tvResult.setText("");
        modelData = null;
    }


    /**
     * 에러 안내창
     *
     */
    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.setTitle(DIALOG_TITLE)
                .setMessage(DIALOG_MESSAGE)
                .create();
        builder.show();
    }


    /**
     * EditText체크 함수.
     *
     * @param editText : main or branch text view.
     */
    private TextWatcher insertValueListener(final EditText editText){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                // Remembers the field's text before the edit so onTextChanged can restore it.
                if(editText == mainPipeLength){
                    preMainText = text.toString();
                }
                else{
                    preBranchText = text.toString();
                }
            }


            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                Log.d("Watcher",text.toString());
                if(modelData == null){
                    return;
                }
                else{
                    try {
                    // An emptied field clears the additional charge and shows "-" as the total
                    // instead of calculating.
                    if(text.toString().equals("")){
                        tvResult.setText("");
                        mTvTotalResult.setText("-");
                        return;
                    }
                    else if(editText == mainPipeLength && mainPipeLength.isFocused()){
                        Double maxLength = Double.valueOf(modelData.getMAIN_MAX());
                        Double inputValue = Double.valueOf(text.toString());
                        if(inputValue > maxLength) {
                            //현재 입력값이 최대값의 길이보다 큼
                            editText.setText(preMainText);
                            showDialog();
                            return;
                        }
                    }
                    else if(editText == branchPipeLength && branchPipeLength.isFocused()) {
                        Double maxLength = Double.valueOf(modelData.getBRANCH_MAX());
                        Double inputValue = Double.valueOf(text.toString());
                        if (inputValue > maxLength) {
                            //현재 입력값이 최대값의 길이보다 큼
                            editText.setText(preBranchText);
                            showDialog();
                            return;
                        }
                    }
                    // Passes the edited field along so setGraph can give focus back to it after
                    // scrolling.
                    setResult(editText);
                    } catch (NumberFormatException e) {
                        // A partial entry such as "." is not a number yet; wait for more input.
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        };
    }

    /**
     * 결과출력 함수.
     *
     * @param editText : 계산 후 포커스를 돌려줄 입력창
     */
    private void setResult(EditText editText){
        String mainText = mainPipeLength.getText().toString();
        String branchText = branchPipeLength.getText().toString();

        // Single systems and Multi F need only the main length; every other combination waits
        // until both fields hold text.
        if("Single".equals(mType1) || "Multi F".equals(mType2)){
            if("".equals(mainText)){
                return;
            }
        }else{
            // case multi
            if("".equals(mainText)||"".equals(branchText)){
                return;
            }
        }

        culResult(editText);
    }

    /**
     * 결과값 계산 함수.
     *
     * @param editText : 계산 후 포커스를 돌려줄 입력창
     */
    private void culResult(EditText editText){
        String type1 = mType1;
        String type2 = mType2;
        String mainText = mainPipeLength.getText().toString();
        String branchText = branchPipeLength.getText().toString();

        if("-".equals(type1) || "-".equals(type2)){
            return;
        }

        if(modelData == null){
            return;
        }else{
            double result = 0.0;
            double mainLength =0.0;

            // An empty main field counts as length 0.
            if("".equals(mainText)) mainLength = 0;
            else mainLength = Double.parseDouble(mainText);

            double mainBase = Double.parseDouble((modelData.getMAIN_BASE()));
            double mainCharge = Double.parseDouble((modelData.getMAIN_CHARGE()));
            // Applied once to the summed length charge; the total below multiplies by 16 to show
            // ozs, the inverse of this factor.
            Double conversion = 0.0625; //0.0625 = 1/16
            //Single + Multi F 체크
            if((SINGLE).equals(type1) || (MULTI_F).equals(type2)){
                result = ((mainLength - mainBase) * mainCharge) * conversion;
            }
            //Multi + Multi F Max 체크
            else{
                //Main Length
                result += ((mainLength - mainBase) * mainCharge);

                //Branch Length
                double branchLength =0.0;
                if("".equals(branchText)) branchLength = 0; //without branchtext
                else branchLength = Double.parseDouble(branchPipeLength.getText().toString());

                double branchBase = Double.parseDouble((modelData.getBRANCH_BASE()));
                double branchCharge = Double.parseDouble((modelData.getBRANCH_CHARGE()));
                result += ((branchLength - branchBase) * branchCharge);
                result *= conversion;

            }

            mBaseResult.setText(modelData.getBASE_CHARGE());

            // 계산된 값이 (-)인 경우 0으로 표시
            if(result < 0){
                result = 0;
            }
            tvResult.setText(StringUtils.roundOffnumToStr(result));
            // Total is the base charge plus the clamped additional charge: BASE_CHARGE 5 and
            // result 0.9375 give 5.9375 lb and 95 ozs, each formatted by
            // StringUtils.roundOffnumToStr.
            Double tmp = Double.valueOf(modelData.getBASE_CHARGE());
            tmp += result;
            Double tempOzsSize = tmp * 16;
            mTvTotalResult.setText(StringUtils.roundOffnumToStr(tmp) + " lb. (" + StringUtils.roundOffnumToStr(tempOzsSize) + " ozs)");
            resultTxt1.setVisibility(View.VISIBLE);
            resultTxt2.setVisibility(View.VISIBLE);


            // The first bar is sized from the total (tmp), the second from the additional charge.
            setGraph(tmp, result,editText);
        }

    }

    /**
     * Maps a charge value to a bar width in dp by buckets: zero or less gives 0, under 0.5 gives
     * 30, under 1 gives 50, then 70, 90, 110 for each whole unit up to 4, 120 to 160 in steps of
     * 10 up to 9, 170 below 15 and 180 above; e.g. 2.4 gives 90.
     */
    private int getWidth(Double res){
        if(res<=0.0){
            return 0;
        }
        else if(res < 1.0){
            if(res < 0.5){ // 0.5보다 작은 경우
                return 30;
            }else{ // 0.5보다 크거나 같은경우
                return 50;
            }
        }
        else if(res >= 1.0 && res < 2.0){
            return 70;
        }
        else if(res >= 2.0 && res < 3.0) {
            return 90;
        }
        else if(res >= 3.0 && res < 4.0){
            return 110;
        }
        else if(res >= 4.0 && res < 5.0){
            return 120;
        }
        else if(res >= 5.0 && res < 6.0){
            return 130;
        }
        else if(res >= 6.0 && res < 7.0){
            return 140;
        }
        else if(res >= 7.0 && res < 8.0){
            return 150;
        }
        else if(res >= 8.0 && res < 9.0){
            return 160;
        }
        else if(res >= 9.0 && res < 15.0){
            return 170;
        }
        else{
            return 180;
        }
    }


    /**
     *  그래프 설정 함수.
     *
     * @param base : 기본충전량
     * @param additional : 추가충전량
     */
    private void setGraph(Double base, Double additional, final EditText editText){
        // The params objects are changed in place and then set again so the new size is applied.
        ViewGroup.LayoutParams baseParam = mGraphBase.getLayoutParams();
        ViewGroup.LayoutParams additionalParam = mGraphAdditional.getLayoutParams();

        int baseDp = getWidth(base);
        int additionalDp =getWidth(additional);

        int basePixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, baseDp, getResources().getDisplayMetrics());
        int baseHeightPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        // A width of 0 dp falls back to WRAP_CONTENT instead of a fixed zero width; the height is
        // always 22 dp.
        baseParam.width = baseDp==0?ViewGroup.LayoutParams.WRAP_CONTENT:basePixel;
        baseParam.height = baseHeightPixel;
        mGraphBase.setLayoutParams(baseParam);
        // resultTxt1 receives the same params object as mGraphBase, so its size follows the base
        // bar.
        resultTxt1.setLayoutParams(baseParam);

        int additionPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, additionalDp, getResources().getDisplayMetrics());
        int baseadditionalHeightPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        additionalParam.width = additionalDp==0?ViewGroup.LayoutParams.WRAP_CONTENT:additionPixel;
        additionalParam.height = baseadditionalHeightPixel;
        mGraphAdditional.setLayoutParams(additionalParam);

        // Null when the calculation came from picking a model; then there is no scrolling or
        // refocusing.
        if(editText!=null){
            // Posted so the scroll runs after the new layout is applied; focus then returns to the
            // field being typed in.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    editText.requestFocus();
                }
            });
        }
    }


    /**
     *  액션바 세팅.
     */
    protected void setActionBar() {
        Toolbar materialToolbar = findViewById(R.id.actionBar);
        setActionBarColor(materialToolbar);
        setSupportActionBar(materialToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TITLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        menu.findItem(R.id.menu_home).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    private void setActionBarColor(Toolbar materialToolbar) {
        materialToolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        this.getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }


    /**
     *  CodeList 다이얼로그 Call.
     *
     * @param type : 다이얼로그 타입
     * @param itemList: 다이얼로그 코드 리스트
     * @param selectedItem: 다이얼로그에서 선택된 코드
     * @param subCode: 서브 코드 유무
     */
    private void showDialog(final int type, String[] itemList, String selectedItem, boolean subCode){
        // type 0 to 3 picks the level the chosen value goes to; the numbers match the onClick
        // cases.
        EspPickerDialog dialog = new EspPickerDialog(mContext, itemList, selectedItem, subCode);
        dialog.setPickerDialogListener(new EspPickerDialog.PickerDialogListener() {
            @Override
            public void clickedOkBtn(String selectedItem) {
                switch (type){
                    case 0:
                        // clickView must be set before the type function runs, because that
                        // function writes the selection onto it.
                        clickView = mTvType1;
                        type1Function(selectedItem);
                        break;
                    case 1:
                        clickView = mTvType2;
                        type2Function(selectedItem);
                        break;
                    case 2:
                        clickView = mTvType3;
                        type3Function(selectedItem);
                        break;
                    case 3:
                        clickView = mTvModel;
                        modelFunction(selectedItem);
                        break;
                }

            }
        });
        dialog.show();
    }

    /**
     * type1 컨택  함수.
     *
     * @param selectedItem: 선택된 type1 단어
     */
    private void type1Function(final String selectedItem){
        // Clears type2, type3 and model before loading the sub-type list for the new first type;
        // the reset at the end clears those levels and the result again.
        reset(0);
        mType1 = selectedItem;
        mType2DataList = mDBManager.getType2List(mType1);

        // Only Single shows the third-type selector; for Single the branch field is emptied and
        // hidden.
        type3Layout.setVisibility(mType1.equals("Single")?View.VISIBLE:View.GONE);
        if((mType1.equals("Single"))){
            branchPipeLength.setText("");
        }
        branchLayout.setVisibility(mType1.equals("Single")?View.GONE:View.VISIBLE);

        clickView.setText(selectedItem);
        clickView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
        reset(0);
    }


    /**
     * type2 컨택  함수.
     *
     * @param selectedItem: 선택된 type2 단어
     */
    private void type2Function(final String selectedItem){
        reset(1);
        mType2 = selectedItem;

        // Single continues to a third-type list; other systems skip that level and get their model
        // list from the same query with its flag set to true.
        if(mType1.equals("Single")){
            mType3DataList = mDBManager.getType3List(false, mType1, mType2);
        }
        else{
            mModelDataList = mDBManager.getType3List(true, mType1, mType2);
        }

        // Only Multi F Max keeps the branch field visible; other sub-types empty and hide it.
        if(!mType2.equals(MULTI_F_MAX)){
            branchPipeLength.setText("");
            branchLayout.setVisibility(View.GONE);
        }
        else{
            branchLayout.setVisibility(View.VISIBLE);
        }


        clickView.setText(selectedItem);
        clickView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
    }


    /**
     * type3 컨택  함수.
     *
     * @param selectedItem: 선택된 type3 단어(Single 만 해당 부분 선택)
     */
    private void type3Function(final String selectedItem){
        reset(2);
        mType3 = selectedItem;
        // Models depend on all three chosen types here, unlike the non-Single path in
        // type2Function.
        mModelDataList = mDBManager.getModelList(mType1, mType2, mType3);
        clickView.setText(selectedItem);
        clickView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
    }



    /**
     * model 컨택  함수.
     *
     * @param selectedItem: 선택된 model 단어
     */
    private void modelFunction(final String selectedItem){
        mModel = selectedItem;

        modelData = new ChargeCalculatorModel();
        // Replaces the new object with the database result; the third type is passed only for
        // Single and is empty otherwise, matching the level type2Function skipped.
        modelData = mDBManager.getModelData(mType1, mType2, "Single".equals(mType1)?mType3:"", mModel);

        clickView.setText(selectedItem);
        clickView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
        try {
            // null tells setGraph not to scroll or refocus; a result appears at once if the length
            // fields already hold values.
            setResult(null);
        } catch (NumberFormatException e) {
            // A partial entry such as "." is not a number yet; the length watcher calculates later.
        }
    }


    @Override
    public void onClick(View view) {
        String[] dataList;

        switch (view.getId()){
            case R.id.tvType1 :
                // Each picker gets the current list as an array plus the current selection for
                // that level.
                dataList = mType1DataList.parallelStream().toArray(String[]::new);
                showDialog(0, dataList, mType1, false);
                break;

            case R.id.tvType2 :
                dataList = mType2DataList.parallelStream().toArray(String[]::new);
                showDialog(1, dataList, mType2, false);
                break;

            case R.id.tvType3 :
                dataList = mType3DataList.parallelStream().toArray(String[]::new);
                showDialog(2, dataList, mType3, false);
                break;
            case R.id.tvModel:
                dataList = mModelDataList.parallelStream().toArray(String[]::new);
                showDialog(3, dataList, mModel, false);
                break;



        }
    }




}
