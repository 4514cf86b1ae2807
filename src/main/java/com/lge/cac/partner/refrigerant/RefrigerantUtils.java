/*
 * Static helpers that move length values between EditText fields and numbers. The setters write a
 * count string into a field, or clear it so a "0.0" hint shows. The getters read a field back as
 * an int or a float, with empty text counted as 0. getLiquidFloatValue multiplies a length by a
 * coil factor. The getters go through private parsers that log and return 0 when parsing fails.
 */
package com.lge.cac.partner.refrigerant;

import android.widget.EditText;

import com.lge.cac.partner.log.Log;

public class RefrigerantUtils {
    private static String TAG = RefrigerantUtils.class.getSimpleName();

    public static void setLengthNewEditText(EditText editText, String countStr) {
        // An empty string or "0.0" clears the text and shows the hint instead of a zero value.
        if (countStr.isEmpty() || countStr.equals("0.0")) {
            editText.setText("");
            editText.setHint("0.0");
        } else {
            editText.setText(String.valueOf(Integer.parseInt(countStr)));
        }
    }

    public static void setLengthNewEditTextForFloat(EditText editText, String countStr) {
        if (countStr.isEmpty() || countStr.equals("0.0")) {
            editText.setText("");
            editText.setHint("0.0");
        } else {
            editText.setText(String.valueOf(Float.parseFloat(countStr)));
        }
    }

    public static int getLengthInt(EditText editText) {// edit text 에 입력된 정수 값을 구함
        String build = "0";
        // Empty text reads as 0 and also sets the hint to "0"; the float variant sets "0.0"
        // instead.
        if (editText.getText().toString().isEmpty()) {
            editText.setHint(build);
        } else {
            build = editText.getText().toString();
        }
        return getStringIntValue(build);
    }

    public static float getLengthFloat(EditText editText) {// edit text 에 입력된 float 값을 구함
        String build = "0";
        if (editText.getText().toString().isEmpty()) {
            editText.setHint("0.0");
        } else {
            build = editText.getText().toString();
        }
        return getStringFloatValue(build);
    }

    private static float getStringFloatValue(String build) {
        float titleResId = 0;
        try {
            // On NumberFormatException the starting 0 is returned, so input such as "abc" yields 0
            // rather than throwing to the caller.
            titleResId = Float.parseFloat(titleResId == 0 && build.isEmpty() ? "0" : build);
        } catch (NumberFormatException e) {
            Log.i(TAG, "NumberFormatException ");
        }
        return titleResId;
    }

    private static int getStringIntValue(String build) {
        int titleResId = 0;
        try {
            titleResId = Integer.parseInt(titleResId == 0 && build.isEmpty() ? "0" : build);
        } catch (NumberFormatException e) {
            Log.i(TAG, "NumberFormatException ");
        }
        return titleResId;
    }

    public static float getLiquidFloatValue(float mLength, float mCoil) {// 액체 냉매양 float 값 확인
        return mLength * mCoil;
    }

    public static float getLiquidFloatValue(int mLength, float mCoil) {// 액체 냉매양 int 값 확인
        return mLength * mCoil;
    }
}
