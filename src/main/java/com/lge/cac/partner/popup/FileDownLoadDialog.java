/*
 * Shows a horizontal download progress dialog that the back key cannot close; its Cancel button
 * calls the listener's onCancel and then dismisses it. setProgress reads three strings: the bar
 * value, the current amount and the total. For example, ("40", "4 MB", "10 MB") shows "4 MB / 10
 * MB" with the bar at 40 of the default maximum of 100.
 */
package com.lge.cac.partner.popup;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lge.cac.partner.R;
import com.lge.cac.partner.log.Log;

public class FileDownLoadDialog extends SalesAppBaseDialog {
    private final static String TAG = "FileDownLoadDialog";
    private ProgressDialog mProgressDialog;
    private Context mContext;

    public FileDownLoadDialog(Context context, DialogClickListener listener) {
        super(listener);
        mContext = context;
    }

    @Override
    protected Dialog onCreateDialog(Bundle bundle) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(mContext.getString(R.string.popup_down_load_title));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgress(0);
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getText(R.string.popup_btn_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Log.d(TAG, "onClick :  " + arg1);
                        mListener.onCancel();
                        mProgressDialog.dismiss();
                    }
                });

        return mProgressDialog;
    }

    /**
     * Only valid after onCreateDialog has built the progress dialog. A non-integer first value
     * makes parseInt throw NumberFormatException.
     */
    public void setProgress(String... progress) {
        mProgressDialog.setProgressNumberFormat(progress[1] + " / " + progress[2]);
        mProgressDialog.setProgress(Integer.parseInt(progress[0]));
    }

    /**
     * Safe to call before the dialog exists; it then does nothing.
     */
    public void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
