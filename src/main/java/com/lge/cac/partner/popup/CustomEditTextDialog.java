/*
 * Builds and shows an AlertDialog holding a single-line EditText inside a margined FrameLayout,
 * with its title and message taken from the Bundle. The OK button and the Enter key both go
 * through searchResult, which accepts only three or more characters and otherwise shows a toast
 * while the dialog stays open. Cancel hides the soft keyboard, dismisses the dialog and calls
 * onCancel without a null check, so setDialogListener must be called before the dialog can be
 * cancelled.
 */
package com.lge.cac.partner.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lge.cac.partner.R;

public class CustomEditTextDialog {
    private Context mContext;
    private Bundle mBundle;
    private CustomEditDlgListener mCustomEditDlgListener;

    public CustomEditTextDialog(Context context, Bundle bundle) {
        mContext = context;
        mBundle = bundle;
    }

    public void setDialogListener(CustomEditDlgListener listener) {
        mCustomEditDlgListener = listener;
    }

    public void show() {
        // Each call builds a fresh dialog, so nothing is kept between shows.
        AlertDialog dialog = onCreateDialog(null);
        if (dialog != null) {
            dialog.show();
        }
    }

    public AlertDialog onCreateDialog(Bundle savedInstanceState) {

        final EditText editText = new EditText(mContext);

        FrameLayout dialogLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams editTextPrams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        editTextPrams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        editTextPrams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        editText.setLayoutParams(editTextPrams);
        editText.setHint(mContext.getString(R.string.popup_qr_char_msg));
        editText.setLines(1);
        editText.setSingleLine(true);
        dialogLayout.addView(editText);

        final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setView(dialogLayout)
                .setPositiveButton(mContext.getString(R.string.popup_btn_ok), null)
                .setNegativeButton(mContext.getString(R.string.popup_btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        setVirtualKeypadHide(editText);
                        arg0.dismiss();
                        mCustomEditDlgListener.onCancel();
                    }
                }).setCancelable(false).setMessage(mBundle.getString(CustomPopupValue.POPUP_MSG))
                .setTitle(mBundle.getString(CustomPopupValue.POPUP_TITLE)).create();

        // The positive button exists only once the dialog is shown, so its own click listener is
        // attached here; it closes the dialog only through searchResult.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        searchResult(editText, alertDialog);
                    }
                });
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting to ACTION_DOWN only means one Enter press submits once rather than
                // twice. Returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchResult(editText, alertDialog);
                    return true;
                }
                return false;
            }
        });

        return alertDialog;
    }

    private void searchResult(EditText editText, AlertDialog alertDialog) {
        // Fewer than three characters, e.g. "ab", shows the hint as a toast and keeps the dialog
        // open.
        if (editText.getText().length() < 3) {
            Toast.makeText(mContext, mContext.getString(R.string.popup_qr_char_msg), Toast.LENGTH_SHORT).show();
        } else {
            setVirtualKeypadHide(editText);
            alertDialog.dismiss();
            if (mCustomEditDlgListener != null) {
                mCustomEditDlgListener.onOK(editText.getText().toString());
            }
        }
    }

    /**
     * Does nothing for a null field; otherwise asks the input method manager to hide the keyboard
     * for the field's window.
     */
    private void setVirtualKeypadHide(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
