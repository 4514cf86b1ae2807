/*
 * Builds one editable system row of a price estimate: spinner picks set unit counts, typed unit
 * prices are comma-formatted, and line totals and a combined result are written back into text
 * fields. The spinners call iduUpdate or oduUpdate, which derive each count as ceil(mNeedCapa /
 * capacity) from the selected item text and refresh a total when a unit price is set. The unit
 * price watchers recompute totals from the count fields. setChangeData and setModeChangeData
 * change the shared state (required capacity, scale, single mode) and rerun both updates.
 * getIduData and getOduData turn the current row into comma-joined strings.
 */
package com.lge.cac.partner.estimate;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class EstSystemView extends FrameLayout {
  private Context mContext;
  private EditText etResult;
  /**
   * Only one of the two odu spinners is visible at a time. Which one is read depends on mIsSingle,
   * and their item texts are parsed differently in oduUpdate.
   */
  private Spinner mIdu_vol_spinner, mOdu_vol_spinner, mOdu_vol_spinner_single;
  private EditText mIdu_count, mOdu_count;
  private EditText mIdu_one_price, mIdu_all_price, mOdu_one_price, mOdu_all_price;
  private TextView title_alt, add_system;
  private ImageView mCloseBtn;
  /**
   * Last comma-formatted unit price written by the indoor price watcher (mStrOduAmount for the
   * outdoor one). It lets a watcher ignore the change caused by its own setText.
   */
  private String mStrAmount = "";
  private String mStrOduAmount = "";
  private OnCloseListener mCloseListener;
  private DecimalFormat decimalFormat = new DecimalFormat("#,###");
  private boolean mIsRoot = false, mIsSingle = false;
  private OnUpdateListener mUpdateListener;
  /**
   * Percentage applied to the multi-mode odu capacity; 100 leaves it unchanged.
   */
  private int mScale = 100;
  /**
   * Required capacity that every count divides; while it is 0, each count comes out as 0.
   */
  private double mNeedCapa = 0;

  public void setOnUpdateListener(OnUpdateListener listener) {
    mUpdateListener = listener;
  }

  public interface OnUpdateListener {
    public void onSystemUpdate();
  }

  public void setOnCloseListener(OnCloseListener listener) {
    mCloseListener = listener;
  }

  public interface OnCloseListener {
    public void onClose();

    public void addSystem();
  }

  // 입력 펑션 입니다.
  AdapterView.OnItemSelectedListener iduSelectedListener = new AdapterView.OnItemSelectedListener() {

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      // Any idu pick recomputes the idu count and, in single mode, copies the pick and count to
      // the odu side.
      iduUpdate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
  };

  // 입력 펑션 입니다.
  AdapterView.OnItemSelectedListener oduSelectedListener = new AdapterView.OnItemSelectedListener() {

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      oduUpdate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
  };

  // 입력 펑션 입니다.
  TextWatcher allPrice = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every text change of either total field, including changes made in code, so
        // mUpdateListener must be set before any total can change.
        mUpdateListener.onSystemUpdate();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  public EstSystemView(Context context, boolean isRoot) {
    super(context);
    mContext = context;
    mIsRoot = isRoot;
    setupView(context);
    setLayoutAction();
  }

  protected void setupView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View Container = inflater.inflate(R.layout.est_system_view,this, true);
    mCloseBtn = Container.findViewById(R.id.close_system);
    mCloseBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        mCloseListener.onClose();
      }
    });
    // The close button is made visible here only for non-root views; setTitle(0) hides it again.
    if(!mIsRoot) mCloseBtn.setVisibility(View.VISIBLE);

    title_alt = Container.findViewById(R.id.title_alt);
    etResult = Container.findViewById(R.id.etResult);
    add_system = Container.findViewById(R.id.add_system);
    add_system.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        mCloseListener.addSystem();
      }
    });

    mIdu_vol_spinner = Container.findViewById(R.id.idu_vol_spinner);
    mIdu_vol_spinner.setOnItemSelectedListener(iduSelectedListener);

    mIdu_count = Container.findViewById(R.id.idu_count);
    // Counts are derived from the spinners, not typed, so the field takes no focus or clicks.
    mIdu_count.setFocusable(false);
    mIdu_count.setClickable(false);
    //콤마표기 위한 동작
    mIdu_count.addTextChangedListener(new CustomTextWatcher(mIdu_count));

    mIdu_one_price = Container.findViewById(R.id.idu_one_price);
    mIdu_all_price = Container.findViewById(R.id.idu_all_price);
    mIdu_all_price.addTextChangedListener(allPrice);
    // Totals are computed, so they are not editable either.
    mIdu_all_price.setFocusable(false);
    mIdu_all_price.setClickable(false);

    mOdu_vol_spinner = Container.findViewById(R.id.odu_vol_spinner);
    mOdu_vol_spinner.setOnItemSelectedListener(oduSelectedListener);
    // The single odu spinner is visible by default; setModeChangeData later swaps which odu
    // spinner is shown.
    mOdu_vol_spinner.setVisibility(View.GONE);

    mOdu_vol_spinner_single = Container.findViewById(R.id.odu_vol_spinner_single);
    mOdu_vol_spinner_single.setOnItemSelectedListener(oduSelectedListener);
    mOdu_vol_spinner_single.setVisibility(View.VISIBLE);

    mOdu_count = Container.findViewById(R.id.odu_count);
    mOdu_count.setFocusable(false);
    mOdu_count.setClickable(false);
    //콤마표기 위한 동작
    mOdu_count.addTextChangedListener(new CustomTextWatcher(mOdu_count));

    mOdu_one_price = Container.findViewById(R.id.odu_one_price);
    mOdu_all_price = Container.findViewById(R.id.odu_all_price);
    mOdu_all_price.addTextChangedListener(allPrice);
    mOdu_all_price.setFocusable(false);
    mOdu_all_price.setClickable(false);
    mIdu_vol_spinner.setSelection(0);
    mOdu_vol_spinner.setSelection(0);
    mOdu_vol_spinner_single.setSelection(0);
  }

  public void setTitle(int position) {
    // Titles are 1-based: position 0 shows "ALT1".
    title_alt.setText("ALT" + (position + 1));
    if(position == 0) mCloseBtn.setVisibility(View.GONE);
  }

  private void setLayoutAction() {
    mIdu_one_price.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputStr = s.toString().replace(",","");
        //unit price에 0입력 시 자동으로 0으로 바뀌게 만듬
        if (!inputStr.equals("") && Long.parseLong(inputStr) == 0 && !s.toString().equals("0")) {
          // For example, "00" parses to 0 but is not "0", so it is replaced. That setText runs
          // this watcher again with "0", which then takes the else branch.
          mIdu_one_price.setText("0");
          mIdu_all_price.setText("0");
        } else {
          // Empty or "0" input zeroes the total and leaves mStrAmount as it was.
          if(inputStr.equals("") || inputStr.equals("0")) mIdu_all_price.setText("0");
          else if (!TextUtils.isEmpty(s.toString())) {
            if (!s.toString().equals(mStrAmount)) {
              // Reformats as typed, e.g. "12345" becomes "12,345", and moves the cursor to the
              // end. Input beyond the long range makes parseLong throw NumberFormatException.
              String result = makeStringComma(String.valueOf(Long.parseLong(inputStr)));
              mStrAmount = result;
              // This setText runs the watcher again with result. Because result now equals
              // mStrAmount, the nested call stops at the check above.
              mIdu_one_price.setText(result);
              mIdu_one_price.setSelection(result.length());
              Double unitPrice = Double.valueOf(mStrAmount.replaceAll(",", ""));
              Double unitCount = 0.0;
              //유닛카운트가 비어있을때와 있을때로 나눈다
              if (mIdu_count.getText().toString().equals("")) {
                unitCount = 0.0;
              } else {
                unitCount = Double.valueOf(mIdu_count.getText().toString().replaceAll(",", ""));
              }
              // Example: unit price 12,345 with count 3 gives 37035.0 before formatting.
              Double getPrice = unitPrice * unitCount;
              String setPrice = StringUtils.decimalFormatS(getPrice);
              mIdu_all_price.setText(setPrice);

              // Unlike the odu watcher, this side updates the combined result through setAllPrice.
              setAllPrice();
            }
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    mIdu_one_price.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        //포커스되면 금액 날려버림
        if (hasFocus) {
          // Clearing mStrAmount lets the next typed value pass the duplicate check. The blank unit
          // price runs the watcher's empty branch, which writes "0" into the total, and the next
          // line then blanks it.
          mStrAmount = "";
          mIdu_one_price.setText("");
          mIdu_all_price.setText("");
        }
      }
    });

    mOdu_one_price.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged( CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputStr = s.toString().replace(",","");
        //unit price에 0입력 시 자동으로 0으로 바뀌게 만듬
        if (!inputStr.equals("") && Long.parseLong(inputStr) == 0 && !s.toString().equals("0")) {
          mOdu_one_price.setText("0");
          mOdu_all_price.setText("0");
        } else {
          if(inputStr.equals("") || inputStr.equals("0")) mOdu_all_price.setText("0");
          else if (!TextUtils.isEmpty(s.toString())) {
            if (!s.toString().equals(mStrOduAmount)) {
              String result = makeStringComma(String.valueOf(Long.parseLong(inputStr)));
              mStrOduAmount = result;
              mOdu_one_price.setText(result);
              mOdu_one_price.setSelection(result.length());
              Double unitPrice = Double.valueOf(mStrOduAmount.replaceAll(",", ""));
              Double unitCount = 0.0;
              //유닛카운트가 비어있을때와 있을때로 나눈다
              if (mOdu_count.getText().toString().equals("")) {
                unitCount = 0.0;
              } else {
                unitCount = Double.valueOf(mOdu_count.getText().toString().replaceAll(",", ""));
              }
              Double getPrice = unitPrice * unitCount;
              String setPrice = StringUtils.decimalFormatS(getPrice);
              mOdu_all_price.setText(setPrice);

              // Sums as setAllPrice does, but reads this total from the formatted setPrice instead
              // of from the field.
              Double all1 = Double.valueOf(setPrice.replaceAll(",", ""));
              // The indoor total is still blank when the outdoor price is typed first.
              String iduAll = mIdu_all_price.getText().toString().replaceAll(",", "");
              Double all2 = iduAll.equals("") ? 0.0 : Double.valueOf(iduAll);
              // String.valueOf on a Double gives text without commas, such as "1500.0". Values of
              // ten million or more come out in exponent form, such as "1.0E7".
              String finalPrice = String.valueOf(all1 + all2);
              etResult.setText(finalPrice);
            }
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    mOdu_one_price.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        //포커스되면 금액 날려버림
        if (hasFocus) {
          // Same reset as on the idu side: the odu total ends blank and the next typed price is
          // reformatted.
          mStrOduAmount = "";
          mOdu_one_price.setText("");
          mOdu_all_price.setText("");
        }
      }
    });
  }

  /**
   * Does nothing while the indoor total is empty. An empty outdoor total counts as 0.
   */
  public void setAllPrice() {
    String strValue = mIdu_all_price.getText().toString();
    if(!strValue.equals("")) {
      Double all1 = Double.valueOf(strValue.replaceAll(",", ""));
      String oduAll = mOdu_all_price.getText().toString().replaceAll(",", "");
      Double all2 = oduAll.equals("") ? 0.0 : Double.valueOf(oduAll);
      // Example: "1,200" and "300" give "1500.0".
      String finalPrice = String.valueOf(all1 + all2);
      etResult.setText(finalPrice);
    }
  }

  public void setChangeData(double needCapa, int scale) {
    mNeedCapa = needCapa;
    mScale = scale;

    // Both updates rerun because every count depends on mNeedCapa, and the multi-mode odu count
    // also depends on mScale.
    iduUpdate();
    oduUpdate();
  }

  public void setModeChangeData(boolean isSingle) {
    mIsSingle = isSingle;
    if (isSingle) {
      mOdu_vol_spinner_single.setVisibility(View.VISIBLE);
      mOdu_vol_spinner.setVisibility(View.GONE);
      // 단품 입력이라 0 고정하고 수정못함
      mOdu_one_price.setText("0");
      mOdu_one_price.setEnabled(false);
      // In single mode the odu spinner follows the idu spinner through iduUpdate rather than user
      // picks.
      mOdu_vol_spinner_single.setEnabled(false);
    } else {
      mOdu_vol_spinner_single.setVisibility(View.GONE);
      mOdu_vol_spinner.setVisibility(View.VISIBLE);
      // Multi mode also resets the odu unit price to "0", and its watcher then sets the odu total
      // to "0".
      mOdu_one_price.setText("0");
      mOdu_one_price.setEnabled(true);
      mOdu_vol_spinner_single.setEnabled(true);
    }

    iduUpdate();
    oduUpdate();
  }

  public double getTotal() {
    String strIduAmount = mIdu_all_price.getText().toString();
    String strOduAmount = mOdu_all_price.getText().toString();
    Double idu_price = 0.0;
    Double odu_price = 0.0;

    // Blank totals count as 0. Unlike setAllPrice, a blank idu total does not stop the sum.
    if(!strIduAmount.equals("")) idu_price = Double.valueOf(strIduAmount.replaceAll(",", ""));
    if(!strOduAmount.equals("")) odu_price = Double.valueOf(strOduAmount.replaceAll(",", ""));

    return idu_price + odu_price;
  }

  // 입력 펑션 입니다.
  private void iduUpdate(){
    String strIdu_vol = mIdu_vol_spinner.getSelectedItem().toString();
    // The capacity is the text before the first space of the selected item. For example, with
    // mNeedCapa 10 and capacity 3.6, ceil(2.78) gives 3 units.
    Double idu = Double.valueOf(strIdu_vol.split(" ")[0]);
    int idu_count = (int) Math.ceil(mNeedCapa / idu);

    mIdu_count.setText(String.valueOf(idu_count));
    if(mIsSingle){
      // Single mode mirrors the idu pick and count onto the odu spinner and count field.
      mOdu_vol_spinner_single.setSelection(mIdu_vol_spinner.getSelectedItemPosition());
      mOdu_count.setText(String.valueOf(idu_count));
    }

    String strIdu_unit = mIdu_one_price.getText().toString().replaceAll(",", "");
    // The total is recomputed only for a set, nonzero unit price; otherwise the idu total keeps
    // its previous text.
    if(!"".equals(strIdu_unit) && !"0".equals(strIdu_unit)){
      Double idu_unit = Double.valueOf(strIdu_unit);
      Double idu_price = Double.valueOf(idu_unit) * idu_count;
      String IduAmount = StringUtils.decimalFormatS(idu_price);
      mIdu_all_price.setText(IduAmount);
    }
  }

  // 입력 펑션 입니다.
  private void oduUpdate(){
    if (mIsSingle) {
      String strOdu_vol = mOdu_vol_spinner_single.getSelectedItem().toString();
      Double odu = Double.valueOf(strOdu_vol.split(" ")[0]);
      // Single mode parses the capacity the same way iduUpdate does, from the text before the
      // first space.
      int odu_count = (int) Math.ceil(mNeedCapa / odu);
      mOdu_count.setText(String.valueOf(odu_count));
    } else {
      String strOdu_vol = mOdu_vol_spinner.getSelectedItem().toString();
      // In multi mode the capacity is the number after the first "(" up to the next space, scaled
      // by mScale percent. For example, at scale 120 a capacity of 10 becomes 12, and a need of 30
      // gives ceil(2.5) = 3.
      Double odu = Double.valueOf(strOdu_vol.split("\\(")[1].split(" ")[0]) * (mScale * 0.01);
      int odu_count = (int) Math.ceil(mNeedCapa / odu);
      mOdu_count.setText(String.valueOf(odu_count));
    }

    String strOdu_unit = mOdu_one_price.getText().toString().replaceAll(",", "");
    //odu 디스에이블 시 입력 안해주도록 만듬
    if(!"".equals(strOdu_unit) && !"0".equals(strOdu_unit)){
      Double odu_unit = Double.valueOf(strOdu_unit);
      // The count is read back from the field just written, with any commas removed.
      Double odu_count = Double.valueOf(mOdu_count.getText().toString().replaceAll(",", ""));

      Double odu_price = odu_unit * odu_count;
      String OduAmount = StringUtils.decimalFormatS(odu_price);
      mOdu_all_price.setText(OduAmount);
    }
  }

  public String getIduData() {
    String IduData = "";

    String strSystem_type = mIsSingle? "SINGLE":"MULTI V/MULTI";
    String strIdu_vol = mIdu_vol_spinner.getSelectedItem().toString();
    String strIdu_unit = mIdu_one_price.getText().toString();
    strIdu_unit = strIdu_unit.equals("")? "0":strIdu_unit.replace(",", "");
    String strIduCount = mIdu_count.getText().toString();
    String strIdu_one_price = mIdu_all_price.getText().toString();
    strIdu_one_price = strIdu_one_price.equals("")? "0":strIdu_one_price.replace(",", "");

    // Five fields joined by commas: system type, idu spinner text, unit price, count and total.
    // Blank prices are sent as "0" with their commas removed; the spinner text and count are used
    // as they appear in the fields.
    IduData = strSystem_type + "," + strIdu_vol + "," + strIdu_unit + "," + strIduCount + "," + strIdu_one_price;
    Log.d("ysc", "getIduData:" + IduData);
    return IduData;
  }

  public String getOduData() {
    String OduData = "";

    String strSystem_type = mIsSingle? "SINGLE":"MULTI V/MULTI";
    String strOdu_vol = mIsSingle? mOdu_vol_spinner_single.getSelectedItem().toString():mOdu_vol_spinner.getSelectedItem().toString();
    // In single mode the odu unit price and total are sent as "0" whatever the fields show.
    String strOdu_unit = mIsSingle? "0":mOdu_one_price.getText().toString().replace(",", "");
    strOdu_unit = strOdu_unit.equals("")? "0":strOdu_unit.replace(",", "");
    String strOduCount = mOdu_count.getText().toString();
    String strOdu_one_price = mIsSingle? "0":mOdu_all_price.getText().toString().replace(",", "");
    strOdu_one_price = strOdu_one_price.equals("")? "0":strOdu_one_price.replace(",", "");

    OduData = strSystem_type + "," + strOdu_vol + "," + strOdu_unit + "," + strOduCount + "," + strOdu_one_price;
    Log.d("ysc", "getOduData:" + OduData);
    return OduData;
  }

  //String 을 3자리 단위로 , 표시하기
  private String makeStringComma(String str) {
    if (str.length() == 0) return "";

    // Non-digit text makes parseLong throw NumberFormatException.
    long value = Long.parseLong(str);
    // Locale.US fixes ',' as the grouping separator, so the watchers' comma removal undoes it on
    // any device locale. For example, 1234567 becomes "1,234,567".
    DecimalFormat format = new DecimalFormat("###,###", DecimalFormatSymbols.getInstance(Locale.US));
    return format.format(value);
  }
}
