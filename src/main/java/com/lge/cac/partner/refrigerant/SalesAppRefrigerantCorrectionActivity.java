/*
 * Screen for counting units of eleven models in two groups, whose weighted sum gives a refrigerant
 * correction amount in kg. Each row pairs a title, a count field and add and delete buttons, held
 * in a ModelView. Index i in mModelViewArrayList, modelTitleStrResId and mCorrectionAmount refers
 * to the same model, and setConfigCorrectionAmount relies on that order too. Counts are prefilled
 * from Config, and every count change recomputes the total. The OK button saves the counts and
 * returns the total to the caller as the "amount" extra.
 */
package com.lge.cac.partner.refrigerant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.Util;

import java.util.ArrayList;
import java.util.Locale;

public class SalesAppRefrigerantCorrectionActivity extends SalesAppBaseActivity {

    private static final String TAG = "RefCorrectionActivity";
    /**
     * Rows in on-screen order, filled once in onCreate.
     */
    private ArrayList<ModelView> mModelViewArrayList = new ArrayList<>();
    private TextView mTotalAmountStr;
    private Button mOkBtn;
    private float mTotalAmount = 0f;
    /**
     * Per-unit correction in kg for each row, in row order; it must hold as many entries as there
     * are rows.
     */
    private final float[] mCorrectionAmount = {-1.1f, -1.1f, -1.1f, -1.1f, 2.3f, 2.3f, 2.3f, -1.1f, -1.1f, 2.3f, 2.3f};
    private ModelCountTextWatcher mModelCountTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refrigerant_correction);
        setActionBar();
        // One watcher instance serves all count fields.
        mModelCountTextWatcher = new ModelCountTextWatcher(this);

        int[] modelTitleStrResId = {
                R.string.refrigerant_water_1,
                R.string.refrigerant_water_2,
                R.string.refrigerant_water_3,
                R.string.refrigerant_water_4,
                R.string.refrigerant_water_5,
                R.string.refrigerant_water_6,
                R.string.refrigerant_water_7,
                R.string.refrigerant_geo_1,
                R.string.refrigerant_geo_2,
                R.string.refrigerant_geo_3,
                R.string.refrigerant_geo_4
        };

        // Row views in the same order as modelTitleStrResId: seven water rows, then four geo rows.
        ArrayList<View> modelViewArrayList = new ArrayList<>();
        modelViewArrayList.add(findViewById(R.id.water_model_row_01));
        modelViewArrayList.add(findViewById(R.id.water_model_row_02));
        modelViewArrayList.add(findViewById(R.id.water_model_row_03));
        modelViewArrayList.add(findViewById(R.id.water_model_row_04));
        modelViewArrayList.add(findViewById(R.id.water_model_row_05));
        modelViewArrayList.add(findViewById(R.id.water_model_row_06));
        modelViewArrayList.add(findViewById(R.id.water_model_row_07));

        modelViewArrayList.add(findViewById(R.id.geo_model_row_01));
        modelViewArrayList.add(findViewById(R.id.geo_model_row_02));
        modelViewArrayList.add(findViewById(R.id.geo_model_row_03));
        modelViewArrayList.add(findViewById(R.id.geo_model_row_04));

        // Hides the divider of the last row in each group.
        findViewById(R.id.water_model_row_07).findViewById(R.id.line_view_1_01).setVisibility(View.GONE);
        findViewById(R.id.geo_model_row_04).findViewById(R.id.line_view_1_01).setVisibility(View.GONE);


        for (int i = 0; i < modelViewArrayList.size(); i++) {

            // Each row's ModelView takes the title, field and both buttons found inside that row
            // view, and the shared listeners are attached to them.
            ModelView modelView = new ModelView();
            modelView.name = modelViewArrayList.get(i).findViewById(R.id.item_text_view_01);
            modelView.name.setText(modelTitleStrResId[i]);
            modelView.editText = modelViewArrayList.get(i).findViewById(R.id.edit_txt_1_01);
            // The prefill comes from Config under the row's title string. The watcher is attached
            // only after this, so prefilling triggers no recalculation before mTotalAmountStr
            // exists.
            modelView.editText.setText(Config.get(getString(modelTitleStrResId[i]), this));
            modelView.editText.addTextChangedListener(mModelCountTextWatcher);
            modelView.addButton = modelViewArrayList.get(i).findViewById(R.id.add_btn_1_01);
            modelView.addButton.setOnClickListener(mAddOnClickListener);
            modelView.deleteButton = modelViewArrayList.get(i).findViewById(R.id.delete_btn_1_01);
            modelView.deleteButton.setOnClickListener(mDeleteOnClickListener);
            mModelViewArrayList.add(modelView);
        }
        // Total label; calculateCorrectionAmount writes here, so it must be found before the first
        // recalculation.
        mTotalAmountStr = findViewById(R.id.refrigerant_sum_txt);

        mOkBtn = findViewById(R.id.next_btn);
        mOkBtn.setTextColor(getResources().getColor(R.color._a20147));
        mOkBtn.setText(getResources().getString(R.string.popup_btn_ok));
        // Saves the counts, then returns mTotalAmount as a float extra with RESULT_OK and closes.
        // The value is the one from the last recalculation.
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setConfigCorrectionAmount();
                Intent intent = new Intent();
                intent.putExtra("amount", mTotalAmount);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // 데이터 가져온 뒤 계산
        calculateCorrectionAmount();
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.refrigerant_correction_title);
        }
    }

    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_pink_action_bar_color_dark));
        Window window = this.getWindow();
        window.setStatusBarColor(getColor(R.color.material_pink_status_bar_color_dark));
    }

    /**
     * Finds the row whose add button was clicked and raises its count by one. setText fires the
     * watcher, so the total updates; focus and the cursor move to the end of that field.
     */
    private View.OnClickListener mAddOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ModelView modelView = new ModelView();
            for (ModelView v : mModelViewArrayList) {
                if (v.addButton == view) {
                    modelView = v;
                    break;
                }
            }
            int editTxtValue = Util.convertStringToInt(modelView.editText.getText().toString());
            modelView.editText.setText(String.valueOf(editTxtValue + 1));
            modelView.editText.requestFocus();
            modelView.editText.setSelection(modelView.editText.getText().length());
        }
    };

    /**
     * Mirror of the add listener for the delete button of the clicked row.
     */
    private View.OnClickListener mDeleteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ModelView modelView = new ModelView();
            for (ModelView v : mModelViewArrayList) {
                if (v.deleteButton == view) {
                    modelView = v;
                    break;
                }
            }
            int editTxtValue = Util.convertStringToInt(modelView.editText.getText().toString());
            // Counts are lowered only while above 0, so this button never makes them negative.
            if (editTxtValue > 0) {
                modelView.editText.setText(String.valueOf(editTxtValue - 1));
            }
            modelView.editText.requestFocus();
            modelView.editText.setSelection(modelView.editText.getText().length());
        }
    };

    /**
     * Sums count × per-row correction over all rows, skipping empty fields. Example: 2 units in
     * row 0 (-1.1) and 1 in row 4 (2.3) give -2.2 + 2.3 = 0.1, shown as "0.1 kg" with the default
     * locale's decimal separator.
     */
    private void calculateCorrectionAmount() {
        mTotalAmount = 0f;

        for (int i = 0; i < mModelViewArrayList.size(); i++) {
            String editTxtValue = mModelViewArrayList.get(i).editText.getText().toString();
            if (!editTxtValue.isEmpty()) {
                // Counts are read as floats and multiplied by the correction at the same index.
                mTotalAmount += Float.parseFloat(editTxtValue) * mCorrectionAmount[i];
            }
        }

        mTotalAmountStr.setText(String.format(Locale.getDefault(), "%.1f", mTotalAmount) + " kg");
    }

    /**
     * Writes each field's raw text, empty text included, under a fixed model key; the key order
     * follows the row order.
     */
    private void setConfigCorrectionAmount() {
        Config.set("RWUW080C9S", mModelViewArrayList.get(0).editText.getText().toString(), this);
        Config.set("RWUW100C9S", mModelViewArrayList.get(1).editText.getText().toString(), this);
        Config.set("RWUW120C9S", mModelViewArrayList.get(2).editText.getText().toString(), this);
        Config.set("RWUW140C9S", mModelViewArrayList.get(3).editText.getText().toString(), this);
        Config.set("RWUW160C9S", mModelViewArrayList.get(4).editText.getText().toString(), this);
        Config.set("RWUW180C9S", mModelViewArrayList.get(5).editText.getText().toString(), this);
        Config.set("RWUW200C9S", mModelViewArrayList.get(6).editText.getText().toString(), this);
        Config.set("RGUW080C9C", mModelViewArrayList.get(7).editText.getText().toString(), this);
        Config.set("RGUW100C9C", mModelViewArrayList.get(8).editText.getText().toString(), this);
        Config.set("RGUW120C9E", mModelViewArrayList.get(9).editText.getText().toString(), this);
        Config.set("RGUW200C9C", mModelViewArrayList.get(10).editText.getText().toString(), this);
    }

    /**
     * Widgets of one model row; the add and delete listeners match clicks against addButton and
     * deleteButton by identity.
     */
    private static class ModelView {
        private TextView name;
        private EditText editText;
        private View addButton;
        private View deleteButton;
    }

    private class ModelCountTextWatcher implements TextWatcher {

        private final Context context;

        private ModelCountTextWatcher(Context context) {
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        /**
         * Any count edit, whether typed or made by the buttons, recomputes the total.
         */
        @Override
        public void afterTextChanged(Editable s) {
            calculateCorrectionAmount();
        }

    }
}
