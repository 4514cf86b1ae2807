/*
 * Screen that estimates the refrigerant for an AHU coil from three integer inputs (coil length,
 * pass and row) and a coil factor chosen in a spinner. Each text change and each spinner selection
 * calls calculate(), which reads the fields, stores the parsed values and updates a volume text in
 * m³ and a weight text in kg. The spinner position indexes mAHUCoil, so the string array and the
 * factor table must stay in step. A warning view appears when every input is non-zero yet both
 * printed results round to zero.
 */
package com.lge.cac.partner.refrigerant;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SalesAhuRefrigerantActivity extends SalesAppBaseActivity implements AdapterView.OnItemSelectedListener {

    private static final String TAG = "SalesAhuRefrigerantActivity";
    /**
     * Coil factors indexed by spinner position; R.array.ahu_unit must not have more than these
     * four entries, or onItemSelected reads past the end.
     */
    private float[] mAHUCoil = {
            0.000151f,
            0.0000968f,
            0.0000614f,
            0.0000338f
    };

    /**
     * Factor used until a spinner selection replaces it with an mAHUCoil entry.
     */
    private float mCoil = 11.1f;
    private int mCoilLength;
    private int mPass;
    private int mRow;

    private EditText mEditCoilLength;
    private EditText mEditPass;
    private EditText mEditRow;
    private float mSum;
    private TextView mCoilSum;
    private TextView mAhuRefrigerantSum;
    private Spinner mAhuSpinner;
    private View mCoilInfo;
    private View mCoilWarn;
    private boolean mIsGuestMode = false;
    private String nationCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_ahu_refrigerant);
        // Guest mode and a non-empty nation code both hide the home menu icon in
        // onCreateOptionsMenu.
        mIsGuestMode = getIntent().getBooleanExtra("KEY_GUEST_MODE", false);
        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");
        setActionBar();
        mAhuSpinner = (Spinner) findViewById(R.id.ahu_spinner);
        initSpinner();

        mEditCoilLength = (EditText) findViewById(R.id.ahu_edit_length);
        mEditPass = (EditText) findViewById(R.id.ahu_edit_pass);
        mEditRow = (EditText) findViewById(R.id.ahu_edit_row);

        mEditCoilLength.addTextChangedListener(mTextWatcher);
        mEditPass.addTextChangedListener(mTextWatcher);
        mEditRow.addTextChangedListener(mTextWatcher);

        mCoilSum = (TextView) findViewById(R.id.ahu_coil_sum_txt);
        mAhuRefrigerantSum = (TextView) findViewById(R.id.ahu_refrigerant_sum_txt);
        mCoilInfo = findViewById(R.id.coil_info);
        // Tapping the coil info view opens the spinner's dropdown.
        mCoilInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAhuSpinner.performClick();
            }
        });

        mCoilWarn = findViewById(R.id.ahu_warn);

        logEventFireBase("Ahu Refrigerant", "");
    }

    /**
     * One watcher is shared by all three inputs, so editing any of them recomputes both results.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            calculate();
        }
    };

    private void calculate() {
        String coilSumFloatStr;
        String refrigerantFloatStr;

        mCoilLength = getEditToInteger(mEditCoilLength);
        mPass = getEditToInteger(mEditPass);
        mRow = getEditToInteger(mEditRow);

        // Volume = factor × (length × 0.001 × pass × row + 0.12 × pass × row). Example with factor
        // 0.0000614, length 1000, pass 2 and row 3: (6 + 0.72) × 0.0000614 = 0.000412608, shown as
        // "0.000 m³", and × 294.1 ≈ 0.1213, shown as "0.12 kg".
        mSum = (float) (mCoil * ((mCoilLength * 0.001) * mPass * mRow + 0.12 * mPass * mRow));
        coilSumFloatStr = String.format("%.3f", mSum);
        refrigerantFloatStr = String.format("%.2f", (float) (mSum * 294.1));

        // 모든 값이 입력되었지만 결과가 0 으로 반올림되는 경우 경고 표시
        boolean isZero = (mCoilLength != 0 && mPass != 0 && mRow != 0 &&
                "0.000".equals(String.format(Locale.US, "%.3f", mSum)) &&
                "0.00".equals(String.format(Locale.US, "%.2f", (float) (mSum * 294.1))));

        // The zero check formats with Locale.US so that the results compare correctly with the dot
        // literals whatever the device locale is. Example with factor 0.0000338 and length, pass
        // and row all 1: 0.121 × 0.0000338 ≈ 0.0000041 gives "0.000", and × 294.1 ≈ 0.0012 gives
        // "0.00", so the warning shows. With pass 0 it stays hidden.
        mCoilWarn.setVisibility(isZero ? View.VISIBLE : View.GONE);


        mCoilSum.setText(coilSumFloatStr + " m\u00B3");
        mAhuRefrigerantSum.setText(refrigerantFloatStr + " kg");
    }

    private void initSpinner() {
        String[] constrainUnit = getResources().getStringArray(R.array.ahu_unit);

        List<String> spinnerValue = new ArrayList<>();
        for (String value : constrainUnit) {
            spinnerValue.add(value);
        }

        // This adapter subclass passes both the closed spinner view and each dropdown row through
        // setCentered, which gives centered 13sp text in the hint color.
        ArrayAdapter spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerValue) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return setCentered(v);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View v = super.getDropDownView(position, convertView, parent);
                return setCentered(v);
            }

            private View setCentered(View v) {
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(13);
                tv.setTextColor(getResources().getColor(R.color.energy_edit_hint_color));
                return v;
            }
        };
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Selections go to onItemSelected, which swaps mCoil and recomputes.
        mAhuSpinner.setOnItemSelectedListener(this);
        mAhuSpinner.setAdapter(spinnerAdapter);

    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_refrigerant_ahu));
        }
    }

    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        Window window = this.getWindow();
        window.setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem help = menu.findItem(R.id.menu_help);
        help.setVisible(false);
        MenuItem homeIcon = menu.findItem(R.id.menu_home);
        // The home icon shows only outside guest mode and when no nation code was passed (null or
        // empty); the help item is always hidden here.
        homeIcon.setVisible(!mIsGuestMode && (nationCode == null || nationCode.equals("")));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Help opens SalesAhuGuideActivity; returning true marks the item as handled.
            case R.id.menu_help:
                Log.d(TAG, "menu_help ");
                Intent intent = new Intent(this, SalesAhuGuideActivity.class);
                startActivity(intent);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the AHU spinner is handled; its position picks the coil factor from mAHUCoil.
        if (((Spinner) adapterView).getId() == R.id.ahu_spinner) {
            mCoil = mAHUCoil[position];
            Log.d(TAG, "mCoil " + mCoil);
            calculate();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * Empty text counts as 0 and sets the hint to "0", so cleared fields read as zero in
     * calculate().
     */
    private int getEditToInteger(EditText editText) {
        String build = "0";
        if (editText.getText().toString().isEmpty()) {
            editText.setHint(build);
        } else {
            build = editText.getText().toString();
        }

        return getStringIntValue(build);
    }

    private int getStringIntValue(String build) {
        int titleResId = 0;
        try {
            // Unlike the shared utility, a value that fails int parsing, such as more digits than
            // an int holds, returns 0 and also closes the screen via finish().
            titleResId = Integer.parseInt(titleResId == 0 && build.isEmpty() ? "0" : build);
        } catch (NumberFormatException e) {
            titleResId = 0;
            Log.i(TAG, "NumberFormatException ");
            finish();
        }
        return titleResId;
    }
}
