/*
 * Shows an alert with the bundle's title and message and fixed OK and Cancel buttons, and reports
 * the choice through onOk or onCancel on the listener given at construction.
 */
package com.lge.cac.partner.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lge.cac.partner.R;

public class TwoButtonDialog extends SalesAppBaseDialog {
    protected TwoButtonDialog(Context context, Bundle bundle, DialogClickListener listener) {
        super(listener);
        mContext = context;
        mBundle = bundle;
    }

    @Override
    protected Dialog onCreateDialog(Bundle savedInstanceState) {
        // Labels come from string resources, so the bundle's button entries are not read here.
        // Each handler calls the listener before dismissing, unlike OneButtonDialog. It does so
        // without a null check, so a listener must be supplied.
        AlertDialog dialog = new AlertDialog.Builder(mContext).
                setPositiveButton(mContext.getString(R.string.popup_btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onOk();
                        dialog.dismiss();
                    }
                }
        ).setNegativeButton(mContext.getString(R.string.popup_btn_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onCancel();
                        dialog.dismiss();
                    }
                }
        ).setMessage(mBundle.getString(SalesAppPopupUtil.POPUP_MSG)).
                setTitle(mBundle.getString(SalesAppPopupUtil.POPUP_TITLE)).create();
        return dialog;
    }
}
