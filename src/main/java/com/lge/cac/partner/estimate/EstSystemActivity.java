/*
 * Turns a floor area and a per-area load into a required capacity, then keeps up to three
 * EstSystemView rows in step with that capacity and a scale percentage. The area and load text
 * watchers and the unit spinner compute area × load × kac into needSimpleCapa, and updateNotify
 * pushes that value and mScale into every child row. Each child calls back through onSystemUpdate,
 * and updateTotal then sums the children's totals into mResult. The scale comes from the plain
 * seek bar, the ranged seek bar or the nine scale buttons. The result button gathers each child's
 * IDU/ODU data and starts EstSystemResultActivity with them.
 */
package com.lge.cac.partner.estimate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.github.bradaza.views.SeekBarRangedView;
import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.util.StringUtils;

import java.util.ArrayList;

public class EstSystemActivity extends SalesAppBaseActivity implements View.OnClickListener {
    private static String TAG = "EstSystemActivity";

    Activity activity;
    Context context;

    private EditText mInputArea;
    private EditText mInputLoad;
    private EditText needSimpleCapa;
    private EditText mResult;

    private TextView mReq;
    private TextView mAddSystem;

    private SeekBar mSeekBar;
    private Spinner mUintType;
    private Spinner mOperSpinner;
    private Spinner mHvac_Type;

    private LinearLayout mScreenView;
    private LinearLayout mSystemView;
    private LinearLayout mResultBtn;

    /**
     * Upper bound on child rows: adding only proceeds while mSystemCount is below this, so at most
     * three rows exist.
     */
    private final int MAX_SYSTEM_COUNT = 3;
    /**
     * Scale buttons: index i corresponds to scale 50 + 10·i percent, from 50 at index 0 to 130 at
     * index 8.
     */
    private final LinearLayout[] mSale = new LinearLayout[9];

    /**
     * Last grouped string written back by either text watcher; both watchers share it, so that the
     * setText they trigger re-enters with an equal string and is not reformatted again.
     */
    private String mStrAmount = "";

    private boolean mIsSingle = false;
    /**
     * Scale percentage passed to every child and to the result screen; one of 50..130 in steps of
     * 10, starting at 100.
     */
    private int mScale = 100;
    /**
     * Number of rows in mSystemView: addSystemView increments it after adding and onClose
     * decrements it after removing.
     */
    private int mSystemCount = 0;

    private ArrayList<String> mIdu_data;
    private ArrayList<String> mOdu_data;

    private String nationCode = "";

    private boolean misMeterInput = true;

    private SeekBarRangedView multiSeekbar;
    /**
     * Number of steps of the ranged seek bar; the callback multiplies the right thumb value by
     * this to get a step index.
     */
    private long TOTAL = 8L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_estsystem);

        activity = this;
        context = this;

        // May be null when the extra is absent; the menu code uses TextUtils.isEmpty, which treats
        // null as empty, and the value is forwarded unchanged to the result screen.
        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");
        setActionBar();

        initLayout();
        // Must follow initLayout, because addSystemView reads needSimpleCapa and adds to
        // mSystemView; isFirst true suppresses the "system added" toast.
        addSystemView(true);

        // A VmPolicy built with no detections set replaces whatever VM policy was active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    /**
     * Only the right thumb is used: the step is ceil(8 × rightThumbX), so 0.6 gives 4.8, which
     * rounds up to step 5 and scale 100.
     */
    SeekBarRangedView.SeekBarRangedChangeCallback listener = new SeekBarRangedView.SeekBarRangedChangeCallback() {

        @Override
        public void onChanged(float leftThumbX, float rightThumbX) {
            int quotient = (int) Math.ceil(TOTAL * rightThumbX);

            setScale(quotient);
        }

        @Override
        public void onChanging(float leftThumbX, float rightThumbX) {
        }
    };
    /**
     * Maps step 0..8 to 50..130 percent and pushes the new scale to the children; any other value
     * leaves mScale and the rows unchanged.
     */
    private void setScale(float scale) {
        int value = (int)Math.ceil(scale);
        Log.d(TAG, String.valueOf(value));

        switch (value) {
            case 0:
                mScale = 50;
                updateNotify();
                break;
            case 1:
                mScale = 60;
                updateNotify();
                break;
            case 2:
                mScale = 70;
                updateNotify();
                break;
            case 3:
                mScale = 80;
                updateNotify();
                break;
            case 4:
                mScale = 90;
                updateNotify();
                break;
            case 5:
                mScale = 100;
                updateNotify();
                break;
            case 6:
                mScale = 110;
                updateNotify();
                break;
            case 7:
                mScale = 120;
                updateNotify();
                break;
            case 8:
                mScale = 130;
                updateNotify();
                break;
        }
    }

    private void initLayout() {
        multiSeekbar = findViewById(R.id.multiSeekbar);
        multiSeekbar.setActionCallback(listener);

        mScreenView = findViewById(R.id.screenView);
        mInputArea = findViewById(R.id.etArea);
        mInputLoad = findViewById(R.id.etLoad);

        /* 단위 설정 */
        mUintType = findViewById(R.id.unit_load);
        // Recomputes capacity when the unit changes: position 0 uses factor 0.001162 and any other
        // uses 0.001. For example, area 100 and load 200 at position 1 give 100 × 200 × 0.001 =
        // 20. Empty fields count as 0 and commas are stripped; other non-numeric text makes
        // parseDouble throw NumberFormatException.
        mUintType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Double kac, area, load, total;

                if (i ==0) {
                    kac = 0.001162;
                } else {
                    kac = 0.001;
                }

                area = mInputArea.getText().toString().equals("") ? 0 : Double.parseDouble(mInputArea.getText().toString().replaceAll(",", ""));
                load = mInputLoad.getText().toString().equals("") ? 0 : Double.parseDouble(mInputLoad.getText().toString().replaceAll(",", ""));
                total = area * load * kac;

                needSimpleCapa.setText(StringUtils.decimalFormatD(total));
                updateNotify();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /* Area 입력 field */
        needSimpleCapa = (EditText)findViewById(R.id.needSimpleCapa);
        // Output-only field: only the watchers and the unit listener write it, and every capacity
        // read elsewhere parses its text.
        needSimpleCapa.setFocusable(false);
        needSimpleCapa.setClickable(false);
        mInputArea.addTextChangedListener(tw);
        // Gaining focus empties the area field; because the field then has focus, tw runs on the
        // empty text, computes capacity 0 and pushes it to the rows.
        mInputArea.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b == true) {
                    mInputArea.setText("");
                }
            }
        });

        /* 난방 설정 */
        mReq = findViewById(R.id.REQ);
        // Only relabels the requirement text; the chosen operation does not change kac or the
        // capacity.
        mOperSpinner = findViewById(R.id.operSpinner);
        mOperSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    mReq.setText("Total cooling load");
                } else {
                    mReq.setText("Total heating load");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /* Load 입력 field */
        mInputLoad.addTextChangedListener(tw3);
        /* 결과 field */
        mResult = findViewById(R.id.etResult);
        mResult.setText("0");
        /* Single/Multi 설정 */
        mHvac_Type = findViewById(R.id.hvac_type);

        /* Sale Btn & Bar 설정 */
        mSeekBar = findViewById(R.id.barSeekBar);
        // The bar's range 0..8 mirrors the nine scale steps, and progress 5 means 100%; it starts
        // disabled to match single mode.
        mSeekBar.setMin(0);
        mSeekBar.setMax(8);
        mSeekBar.setProgress(5);
        mSeekBar.setEnabled(false);  //Single Mode 기본 설정

        mSale[0] = findViewById(R.id.scal50);
        mSale[0].setOnClickListener(this);
        mSale[1] = findViewById(R.id.scal60);
        mSale[1].setOnClickListener(this);
        mSale[2] = findViewById(R.id.scal70);
        mSale[2].setOnClickListener(this);
        mSale[3] = findViewById(R.id.scal80);
        mSale[3].setOnClickListener(this);
        mSale[4] = findViewById(R.id.scal90);
        mSale[4].setOnClickListener(this);
        mSale[5] = findViewById(R.id.scal100);
        mSale[5].setOnClickListener(this);
        mSale[6] = findViewById(R.id.scal110);
        mSale[6].setOnClickListener(this);
        mSale[7] = findViewById(R.id.scal120);
        mSale[7].setOnClickListener(this);
        mSale[8] = findViewById(R.id.scal130);
        mSale[8].setOnClickListener(this);

        /* System 추가 */
        mAddSystem = findViewById(R.id.add_system);
        mAddSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same limit check as the addSystem callback in addSystemView.
                if (MAX_SYSTEM_COUNT > mSystemCount) {
                    addSystemView(false);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.pop_add_max_3item), Toast.LENGTH_SHORT).show();
                }
            }
        });
        mSystemView = findViewById(R.id.system_area);

        /* Single/Multi 전환 & SeekBar 변화 감지 Listener */
        mHvac_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The mode is chosen by comparing the selected item's text with "SINGLE". Single
                // mode forces the scale back to 100 and shows the disabled plain bar. Any other
                // item keeps the current mScale and shows the ranged bar. In both cases the mode
                // is then pushed to every row.
                if (mHvac_Type.getSelectedItem().toString().equals("SINGLE")) {
                    mIsSingle = true;
                    mSeekBar.setEnabled(false);
                    mSeekBar.setThumb(getDrawable(R.drawable.dip_thumb_gray));
                    mSeekBar.setProgress(5);
                    mScale = 100;
                    updateNotify();

                    mSeekBar.setVisibility(View.VISIBLE);
                    multiSeekbar.setVisibility(View.GONE);
                } else {
                    mIsSingle = false;
                    mSeekBar.setEnabled(true);
                    mSeekBar.setThumb(getDrawable(R.drawable.dip_thumb));

                    mSeekBar.setVisibility(View.GONE);
                    multiSeekbar.setVisibility(View.VISIBLE);
                }
                updateModeChange();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Maps progress 0..8 to scale 50..130. It also fires when setProgress changes the value
        // from code (onClick, the single-mode reset), so in those paths the rows can be notified
        // twice.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (seekBar.getProgress()) {
                    case 0:
                        mScale = 50;
                        break;
                    case 1:
                        mScale = 60;
                        break;
                    case 2:
                        mScale = 70;
                        break;
                    case 3:
                        mScale = 80;
                        break;
                    case 4:
                        mScale = 90;
                        break;
                    case 5:
                        mScale = 100;
                        break;
                    case 6:
                        mScale = 110;
                        break;
                    case 7:
                        mScale = 120;
                        break;
                    case 8:
                        mScale = 130;
                        break;
                }
                updateNotify();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        /* Rsult -> Activity 이동 */
        mResultBtn = (LinearLayout) findViewById(R.id.estimate_result_btn);
        mResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds both lists from the current rows on each click, so the extras reflect
                // the rows present at that moment.
                collectData();

                Intent intent = new Intent(EstSystemActivity.this, EstSystemResultActivity.class);
                intent.putExtra("estimate_idu", mIdu_data);
                intent.putExtra("estimate_odu", mOdu_data);
                // The scale travels as its decimal string, e.g. "110", under the key "union".
                intent.putExtra("union", String.valueOf(mScale));
                intent.putExtra("result", mResult.getText().toString());
                intent.putExtra("type",  mHvac_Type.getSelectedItem().toString());
                intent.putExtra("anotherAppGetNationCode", nationCode);
                startActivity(intent);
            }
        });
    }

    /**
     * Clears and refills both lists in row order, so index i of each list belongs to the same row.
     * Every child of mSystemView must be an EstSystemView or the cast throws.
     */
    private void collectData() {
        if (mIdu_data == null)
            mIdu_data = new ArrayList<>();
        else
            mIdu_data.clear();

        if (mOdu_data == null)
            mOdu_data = new ArrayList<>();
        else
            mOdu_data.clear();

        for (int i = 0; i < mSystemView.getChildCount(); i++) {
            EstSystemView estSystemView = (EstSystemView) mSystemView.getChildAt(i);

            mIdu_data.add(estSystemView.getIduData());
            mOdu_data.add(estSystemView.getOduData());
        }
    }

    /**
     * Builds one row and wires its callbacks: updates trigger a new total, and a close removes the
     * row, lowers the count and recomputes the total. The row's own add request goes through the
     * same three-row limit. The row is seeded with the current capacity (0 when the field is
     * empty) and the current scale and mode. setTitle receives the count before the increment, so
     * the first row gets 0 and the second 1.
     */
    private void addSystemView(boolean isFirst) {
        final EstSystemView systemView;

        systemView = new EstSystemView(mContext, isFirst);
        systemView.setOnUpdateListener(new EstSystemView.OnUpdateListener() {
            @Override
            public void onSystemUpdate() {
                updateTotal();
            }
        });
        systemView.setOnCloseListener(new EstSystemView.OnCloseListener() {
            @Override
            public void onClose() {
                mSystemView.removeView(systemView);
                mSystemCount--;

                Toast.makeText(getApplicationContext(), getString(R.string.pop_delete_system), Toast.LENGTH_SHORT).show();
                updateTotal();
            }

            @Override
            public void addSystem() {
                if (MAX_SYSTEM_COUNT > mSystemCount) {
                    addSystemView(false);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.pop_add_max_3item), Toast.LENGTH_SHORT).show();
                }
            }
        });
        Double simpleCap = Double.valueOf(0);
        String tempStr = needSimpleCapa.getText().toString().replaceAll(",", "");

        simpleCap =  tempStr.equals("") ? 0 : Double.valueOf(tempStr);
        systemView.setChangeData(simpleCap, mScale);

        systemView.setModeChangeData(mIsSingle);
        systemView.setTitle(mSystemCount);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.NO_GRAVITY;
        mSystemView.addView(systemView, params);
        mSystemCount++;

        if (isFirst != true) {
            Toast.makeText(getApplicationContext(), getString(R.string.pop_add_system), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void setActionBar() {
        final Toolbar toolbar_bottom = findViewById(R.id.actionBar);
        setActionBarColor(toolbar_bottom);

        setSupportActionBar(toolbar_bottom);

        final ActionBar mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(getString(R.string.estimate_simple_mode_title));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);

        // The home item shows only when no nation code arrived, i.e. the extra was null or empty.
        menu.findItem(R.id.menu_home).setVisible(TextUtils.isEmpty(nationCode));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A touch outside the focused view's visible screen rectangle hides the soft keyboard and
     * clears focus. The event is always passed on to the normal dispatch afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (view != null) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int ex = (int) ev.getX();
            int ey = (int) ev.getY();
            if (!rect.contains(ex, ey)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.clearFocus();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    /**
     * Scale buttons are ignored in single mode. Otherwise each one moves the plain bar to its step
     * and sets the matching scale, e.g. scal80 gives step 3 and 80%.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scal50:
                if (mIsSingle) return;
                mSeekBar.setProgress(0);
                mScale = 50;
                updateNotify();
                break;
            case R.id.scal60:
                if (mIsSingle) return;
                mSeekBar.setProgress(1);
                mScale = 60;
                updateNotify();
                break;
            case R.id.scal70:
                if (mIsSingle) return;
                mSeekBar.setProgress(2);
                mScale = 70;
                updateNotify();
                break;
            case R.id.scal80:
                if (mIsSingle) return;
                mSeekBar.setProgress(3);
                mScale = 80;
                updateNotify();
                break;
            case R.id.scal90:
                if (mIsSingle) return;
                mSeekBar.setProgress(4);
                mScale = 90;
                updateNotify();
                break;
            case R.id.scal100:
                if (mIsSingle) return;
                mSeekBar.setProgress(5);
                mScale = 100;
                updateNotify();
                break;
            case R.id.scal110:
                if (mIsSingle) return;
                mSeekBar.setProgress(6);
                mScale = 110;
                updateNotify();
                break;
            case R.id.scal120:
                if (mIsSingle) return;
                mSeekBar.setProgress(7);
                mScale = 120;
                updateNotify();
                break;
            case R.id.scal130:
                if (mIsSingle) return;
                mSeekBar.setProgress(8);
                mScale = 130;
                updateNotify();
                break;
        }
    }

    /**
     * Pushes the current single/multi flag into every row.
     */
    private void updateModeChange() {
        for (int i = 0; i < mSystemView.getChildCount(); i++) {
            EstSystemView estSystemView = (EstSystemView) mSystemView.getChildAt(i);

            estSystemView.setModeChangeData(mIsSingle);
        }
    }

    /**
     * Re-parses the capacity field for each row, with commas stripped and empty text as 0, then
     * passes it together with mScale.
     */
    private void updateNotify() {
        for (int i = 0; i < mSystemView.getChildCount(); i++) {
            EstSystemView estSystemView = (EstSystemView) mSystemView.getChildAt(i);

            Double simpleCap = Double.valueOf(0);
            String tempStr = needSimpleCapa.getText().toString().replaceAll(",", "");

            simpleCap =  tempStr.equals("") ? 0 : Double.valueOf(tempStr);
            estSystemView.setChangeData(simpleCap, mScale);

        }
    }

    /**
     * Sums getTotal over all rows and shows the sum formatted; with no rows the result is 0.
     */
    private void updateTotal() {
        double total = 0;
        for (int i = 0; i < mSystemView.getChildCount(); i++) {
            EstSystemView systemView = (EstSystemView) mSystemView.getChildAt(i);

            total += systemView.getTotal();
        }

        mResult.setText(StringUtils.decimalFormatS(total));
    }

    /* 평 -> ㎡ 환산 */
    private void convertMeter(double meter) {
        // Multiplies by 3.3058 before formatting, so 10 becomes 33.058.
        mInputArea.setText(StringUtils.decimalFormatD(meter * 3.3058));
    }

    private final TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs only while the area field has focus, so writes to it from code while it is
            // unfocused do not recompute the capacity.
            if (mInputArea.hasFocus()) {
                String result;
                // When the text differs from the last formatted string, it is reformatted with
                // grouping and written back with the cursor at the end. That write re-enters this
                // method with an equal string, which skips this block but still recomputes the
                // capacity.
                if(!TextUtils.isEmpty(s.toString()) && !s.toString().equals(mStrAmount))
                {
                    mStrAmount = StringUtils.decimalFormatS(Double.parseDouble(s.toString().replaceAll(",", "")));
                    mInputArea.setText(mStrAmount);
                    mInputArea.setSelection(mStrAmount.length());
                }
                Double kac, area, load, total;

                // Same factor rule as the unit spinner: position 0 uses 0.001162, otherwise 0.001.
                if (mUintType.getSelectedItemPosition() == 0) {
                    kac = 0.001162;
                } else {
                    kac = 0.001;
                }

                area = mInputArea.getText().toString().equals("") ? 0 : Double.parseDouble(mInputArea.getText().toString().replaceAll(",", ""));
                load = mInputLoad.getText().toString().equals("") ? 0 : Double.parseDouble(mInputLoad.getText().toString().replaceAll(",", ""));
                total = area * load * kac;

                result = StringUtils.decimalFormatD(total);
                needSimpleCapa.setText(result);
                updateNotify();

                // After the new capacity has been pushed, each row is asked to recompute its
                // prices.
                for (int i = 0; i < mSystemView.getChildCount(); i++) {
                    EstSystemView estSystemView = (EstSystemView) mSystemView.getChildAt(i);

                    estSystemView.setAllPrice();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private final TextWatcher tw3 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same steps as the area watcher, but with no focus check, so any change to the load
            // text, including from code, recomputes the capacity.
            String result;
            if(!TextUtils.isEmpty(s.toString()) && !s.toString().equals(mStrAmount))
            {
                mStrAmount = StringUtils.decimalFormatS(Double.parseDouble(s.toString().replaceAll(",", "")));
                mInputLoad.setText(mStrAmount);
                mInputLoad.setSelection(mStrAmount.length());
            }
            Double kac, area, load, total;

            // Factor 0.001162 for unit position 0, otherwise 0.001. For example, area 50 and load
            // 100 at position 0 give 50 × 100 × 0.001162 = 5.81.
            kac = mUintType.getSelectedItemPosition() == 0 ? 0.001162 : 0.001;

            area = mInputArea.getText().toString().equals("") ? 0 : Double.parseDouble(mInputArea.getText().toString().replaceAll(",", ""));
            load = mInputLoad.getText().toString().equals("") ? 0 : Double.parseDouble(mInputLoad.getText().toString().replaceAll(",", ""));
            total = area * load * kac;

            result = StringUtils.decimalFormatD(total);
            needSimpleCapa.setText(result);
            updateNotify();

            // Rows recompute their prices only after updateNotify has given them the new capacity.
            for (int i = 0; i < mSystemView.getChildCount(); i++) {
                EstSystemView estSystemView = (EstSystemView) mSystemView.getChildAt(i);

                estSystemView.setAllPrice();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
