package com.lge.cac.partner.estimate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Shows a whole number in its field with thousands separators ("1234" becomes "1,234"). Its own
 * setText does not format again. Text that is not a whole number is left as it is.
 */
public class CustomTextWatcher implements TextWatcher {
    private final EditText mEditText;
    private final DecimalFormat mFormat = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));
    private boolean mFormatting = false;

    public CustomTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String plain = s.toString().replace(",", "");
        String formatted;
        try {
            formatted = mFormat.format(Long.parseLong(plain));
        } catch (NumberFormatException e) {
            return;
        }
        if (!formatted.equals(s.toString())) {
            mFormatting = true;
            mEditText.setText(formatted);
            mEditText.setSelection(formatted.length());
            mFormatting = false;
        }
    }
}
