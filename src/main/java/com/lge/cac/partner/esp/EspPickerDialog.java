/*
 * Dialog that lets the user pick one string from a fixed array on a scroll wheel, starting at the
 * entry equal to nowData, and hands the chosen string to a listener when OK is tapped. The caller
 * constructs it, sets a PickerDialogListener and shows it; onCreate then builds the wheel.
 * pickInt, kept current by the value-change listener, is the index that OK reads. Typing into the
 * wheel is blocked through reflection, and the IDU notice is shown only when isIdu is true.
 */
package com.lge.cac.partner.esp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lge.cac.partner.R;

import java.lang.reflect.Field;

public class EspPickerDialog extends Dialog {
    private final Context mContext ;
    private NumberPicker picker ;
    private TextView pickerCancel, pickerOk ;
    private PickerDialogListener pickerDialogListener ;
    private String[] pickerData ;
    private String nowData;
    private boolean isIdu;

    /**
     * Only stores the arguments; the views are created later, in onCreate.
     */
    public EspPickerDialog(Context context, String[] pickerData, String nowData, boolean isIdu){
        super(context);
        mContext = context ;
        this.pickerData = pickerData ;
        this.nowData = nowData ;
        this.isIdu = isIdu;
    }

    public void setPickerDialogListener(PickerDialogListener pickerDialogListener){
        this.pickerDialogListener = pickerDialogListener ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_esp_picker);

        picker = findViewById(R.id.picker) ;
        pickerCancel = findViewById(R.id.pickerCancel) ;
        pickerOk = findViewById(R.id.pickerOk) ;
        iduModelNotification = findViewById(R.id.iduModelNotification);
        iduModelNotification.setVisibility(isIdu?View.VISIBLE:View.GONE);
        disableEditText(picker);   // 직접 입력 안되게 막음

        // The range 0 to length-1 makes each wheel value equal to an index into pickerData.
        setPicker(pickerData, 0, pickerData.length-1) ;

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Keeps pickInt in step with the wheel so that OK can index pickerData directly.
                pickInt = newVal;

            }
        });


        // The listener must be set before OK is tapped; the dialog is closed first and then given
        // pickerData[pickInt].
        pickerOk.setOnClickListener(view -> {
            dismiss();
            pickerDialogListener.clickedOkBtn(pickerData[pickInt]);
        });
        pickerCancel.setOnClickListener(view -> dismiss());
    }

    private TextView iduModelNotification;
    private int pickInt = 0 ;
    private int num = 0 ;
    /**
     * With a null or empty array the method returns early, and the wheel keeps its default range
     * and values.
     */
    private void setPicker(String[] displayedValues, int minNum, int maxNum) {
        if (displayedValues == null || displayedValues.length == 0) return;

        picker.setDisplayedValues(displayedValues);
        picker.setMinValue(minNum);
        picker.setMaxValue(maxNum);

        // 현재 데이터가 있다면 보여주고 없다면 처음 값으로.
        pickInt = 0;
        // The loop counts the entries before the first match; for example, with {"A","B","C"} and
        // nowData "B" it stops at 1, and the wheel opens on "B".
        if (!nowData.equals("")) {
            for (String s : pickerData) {
                if (s.equals(nowData)) break;
                pickInt += 1;
                num += 1;
            }
            picker.setValue(num);
            // keep the selection in range when nowData is not in the list
            pickInt = picker.getValue();

        }
        // With wrapping off, the wheel stops at the first and last entries instead of cycling
        // around.
        picker.setWrapSelectorWheel(false);
    }

    /**
     * @param picker 직접 입력 되지 않도록 막기 (optional)
     */
    private void disableEditText(NumberPicker picker) {
        try {
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText inputText = (EditText) f.get(picker);
            inputText.setFocusable(false);
            inputText.setFocusableInTouchMode(false);
            inputText.setCursorVisible(false);
            inputText.setInputType(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface PickerDialogListener {
        void clickedOkBtn(String clickPickerBtn);
    }
}
