/*
 * Shows an alert with a title and message read from the bundle's POPUP_TITLE and POPUP_MSG entries
 * and one OK button, built when the base class's show calls onCreateDialog.
 */
package com.lge.cac.partner.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lge.cac.partner.R;

public class OneButtonDialog extends SalesAppBaseDialog {

    protected OneButtonDialog(Context context, Bundle bundle, DialogClickListener listener) {
        super(listener);
        mContext = context;
        mBundle = bundle;
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        // The button label comes from a string resource, not from the bundle's button entry. A
        // press dismisses the dialog first, then calls onOk, and skips that call when no listener
        // was given.
        AlertDialog dialog = new AlertDialog.Builder(mContext).
                setPositiveButton(mContext.getString(R.string.popup_btn_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mListener != null) mListener.onOk();
                    }
                }
        ).setMessage(mBundle.getString(SalesAppPopupUtil.POPUP_MSG)).
                setTitle(mBundle.getString(SalesAppPopupUtil.POPUP_TITLE)).create();
        return dialog;
    }
}
