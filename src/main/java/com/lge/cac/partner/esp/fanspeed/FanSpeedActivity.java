/*
 * Lets the user pick an E.S.P. type, then a model, then a static pressure through picker dialogs,
 * and shows the matching fan speed read from the local database. A header click in onClick opens
 * an EspPickerDialog filled with that step's current list. The dialog's OK callback sends the
 * chosen value to typeFunction, modelFunction or pressureFunction, which query SalesAppDBManager
 * and load the next step's list or the result. The fields level, model and pressure hold the
 * choices and are shared by every query, so the steps must run in order. reset clears the choices
 * that depend on a step once that step changes.
 */
package com.lge.cac.partner.esp.fanspeed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.esp.EspPickerDialog;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;
import java.util.Arrays;

public class FanSpeedActivity extends SalesAppBaseActivity implements View.OnClickListener {

    private static final String TAG = FanSpeedActivity.class.getSimpleName();
    private static final String TITLE = "E.S.P. - Fan Speed Setting";

    private RecyclerView mTypeList;
    private RecyclerView mModelList;
    private RecyclerView mPressureList;

    private TextView mTvType1;
    private TextView mTvModel;
    private TextView mTvPressure;

    private LinearLayout layoutPressure;

    private TextView mConstantNotification;
    private TextView mAirflowRateNotification;
    private TextView mResultFanSpeed;

    private Context mContext;

    private TextView clickTextView;
    private SalesAppDBManager mDBManager;

    private ArrayList<String> mTypeModels;
    private ArrayList<String> mModelDataList;
    private ArrayList<String> mPressureDataList;
    private ArrayList<String> emptyList;

    /**
     * Current choices, with "" meaning nothing picked; they feed the database queries and are
     * handed to the picker as its preset value.
     */
    private String level = "";
    private String model = "";
    private String pressure = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setActionBar and initLayout, because both look up views
        // with findViewById.
        setContentView(R.layout.activity_fan_speed);
        mContext = this;
        mDBManager = new SalesAppDBManager(mContext);
        // The database stays open for the activity's life, since every picker callback queries it.
        mDBManager.openDB();
        setActionBar();

        setData();
        initLayout();
    }

    private void setData() {
        // Type choices come from the performance_Ducted string array, copied into a list that can
        // be changed.
        String[] stringArray = getResources().getStringArray(R.array.performance_Ducted);
        mTypeModels = new ArrayList<>(Arrays.asList(stringArray));
        emptyList = new ArrayList<>();
        emptyList.add("-");
    }

    private void initLayout() {
        mResultFanSpeed = findViewById(R.id.resultFanSpeed);

        mTvType1 = findViewById(R.id.tvType1);
        mTvModel = findViewById(R.id.tvModel);
        mTvPressure = findViewById(R.id.tvPressure);

        mTvType1.setOnClickListener(this);
        mTvModel.setOnClickListener(this);
        mTvPressure.setOnClickListener(this);


        mTypeList = findViewById(R.id.typeList);
        mModelList = findViewById(R.id.modelList);
        mPressureList = findViewById(R.id.pressureList);

        // These lists stay hidden; the choices are offered by the picker dialogs opened in
        // onClick.
        mTypeList.setVisibility(View.GONE);
        mModelList.setVisibility(View.GONE);
        mPressureList.setVisibility(View.GONE);

        layoutPressure = findViewById(R.id.layoutPressure);
        mConstantNotification = findViewById(R.id.constantNotification);
        mAirflowRateNotification = findViewById(R.id.airflowRateNotification);

        // Starting with empty lists means pressing Model or Pressure before a type is chosen opens
        // an empty picker instead of failing on null.
        mModelDataList = new ArrayList<>();
        mPressureDataList = new ArrayList<>();
    }

    private void setActionBarColor(Toolbar actionBar) {
        actionBar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    /**
     * Stores the type, loads the models for it and marks the Type field as chosen; reset(0) then
     * clears the model, the pressure and the result, which belonged to the old type.
     */
    private void typeFunction(String item) {
        clickTextView = mTvType1;
        level = item;
        mModelDataList = mDBManager.getESPModelData(item);

        clickTextView.setText(item);
        clickTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
        reset(0);
    }

    private void modelFunction(String item) {
        clickTextView = mTvModel;
        model = item;
        mPressureDataList = mDBManager.getEspPressureList(level, model);

        // A model with no pressure options gets its result at once: the pressure row is hidden and
        // the current pressure field is passed to the query.
        if (mPressureDataList == null || mPressureDataList.size() == 0) {
            layoutPressure.setVisibility(View.GONE);
            String pressure = "High / Mid / Low\n";
            String result;
            ArrayList<FanSpeedResultModel> modelList = mDBManager.getESPFanSpeedData(level, model, this.pressure);
            // Only the first returned row is shown, under a "High / Mid / Low" heading line.
            result = modelList.get(0).getResult();

            result = pressure + result;
            mResultFanSpeed.setText(result);
            clickTextView.setText(item);
            clickTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
            // This notice appears only in the no-pressure case and is hidden again when a model
            // that has pressures is chosen.
            mConstantNotification.setVisibility(View.VISIBLE);
            return;
        }

        layoutPressure.setVisibility(View.VISIBLE);
        mConstantNotification.setVisibility(View.GONE);

        // reset(1) clears only the pressure and the result, so the type and the model are kept.
        reset(1);
        clickTextView.setText(item);
        clickTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
    }

    private void pressureFunction(String item) {
        clickTextView = mTvPressure;
        pressure = item;
        ArrayList<FanSpeedResultModel> fanSpeedModel = mDBManager.getESPFanSpeedData(level, model, pressure);
        String result = "";

        // Rows are joined only when there is more than one; zero or one row leaves the result
        // empty. For example, titles "High / a" and "Mid / b" with results "10" and "8" become
        // "High 10 / Mid 8", each label being the title text before its first " / ".
        if (fanSpeedModel.size() > 1) {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            for (FanSpeedResultModel fanSpeedResultModel: fanSpeedModel) {
                String speedLevel = fanSpeedResultModel.getTitle().split(" / ")[0];
                builder.append(speedLevel)
                        .append(" ")
                        .append(fanSpeedResultModel.getResult());
                result = builder.toString();

                // The separator is added after every row except the last.
                if (i != fanSpeedModel.size() - 1) {
                    builder.append(" / ");
                    result = builder.toString();
                }
                i++;
            }
        }

        clickTextView.setText(item);
        clickTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area_back));
        mResultFanSpeed.setText(result);
        // An asterisk anywhere in the joined result turns on the airflow-rate notice.
        if (result.contains("*"))
            mAirflowRateNotification.setVisibility(View.VISIBLE);
        else
            mAirflowRateNotification.setVisibility(View.GONE);
    }

    /**
     * type is 0 for type, 1 for model and 2 for pressure, and it picks the handler for the OK
     * value; currentValue is the dialog's preset and includeNoOption is passed straight through.
     */
    private void showPickerDialog(final int type, String[] modelData, String currentValue, boolean includeNoOption) {
        EspPickerDialog dialog = new EspPickerDialog(mContext, modelData, currentValue, includeNoOption);

        dialog.setPickerDialogListener(new EspPickerDialog.PickerDialogListener() {
            @Override
            public void clickedOkBtn(String data) {
                switch (type) {
                    case 0: // type
                        typeFunction(data);
                        break;
                    case 1: // model
                        modelFunction(data);
                        break;
                    case 2: // pressure
                        pressureFunction(data);
                        break;
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvType1:
                // Each picker gets its list as an array, with the step's current choice as the
                // preset.
                showPickerDialog(0, mTypeModels.parallelStream().toArray(String[]::new), level, false);
                break;
            case R.id.tvModel:
                showPickerDialog(1, mModelDataList.parallelStream().toArray(String[]::new), model, false);
                break;
            case R.id.tvPressure:
                showPickerDialog(2, mPressureDataList.parallelStream().toArray(String[]::new), pressure, false);
                break;
        }
    }

    /**
     * With 0, both the model and the pressure are cleared; with 1, only the pressure. Both cases
     * reset the matching fields to blank text with the unselected background and set the result to
     * "-".
     */
    private void reset(int num) {
        TextView[] textViews = new TextView[]{mTvModel, mTvPressure};
        String[] strings = new String[]{model, pressure};

        switch (num) {
            case 0:
                model = "";
                pressure = "";
                break;
            case 1:
                textViews = new TextView[]{mTvPressure};
                strings = new String[]{pressure};
                pressure = "";
                break;
        }

        for (TextView textView : textViews) {
            textView.setText("");
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_area));
        }
        for (String string : strings) {
            string = "";
        }
        mResultFanSpeed.setText("-");
    }

    protected void setActionBar() {
        // The toolbar gets the green colours and becomes the support action bar, with the up arrow
        // and a fixed title.
        Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
        setActionBarColor(actionBar);
        setSupportActionBar(actionBar);

        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(TITLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The shared action menu is inflated with its home item hidden on this screen.
        menu.findItem(R.id.menu_home).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }
}
