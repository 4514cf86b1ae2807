/*
 * Asks for confirmation before a download, showing its size. show(fileSize) stores the size and
 * builds a fresh dialog whose message is the POPUP_MSG string formatted with FileUtil.getFileSize
 * of that size. OK saves "DWONLOAD_CHECK" as "TRUE" when the checkbox is ticked, so
 * PreProcessDownloadAsyncTask skips this dialog afterwards, then calls onOk. The Cancel button and
 * a back-key cancel each call onCancel.
 */
package com.lge.cac.partner.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.lge.cac.partner.R;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.FileUtil;

public class DownloadWarningDialog extends SalesAppBaseDialog {
    private static final String TAG = "DownloadWarningDialog";
    private long mFileSize;
    private CheckBox mCheckBox;

    /**
     * The context and bundle stored here are what onCreateDialog later reads for the layout, title
     * and message.
     */
    public DownloadWarningDialog(Context context, Bundle bundle, DialogClickListener listener) {
        super(listener);
        mContext = context;
        mBundle = bundle;
    }

    @Override
    protected Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.notice_layout_checkbox, null);
        mCheckBox = (CheckBox) layout.findViewById(R.id.checkBox);
        builder.setView(layout);

        dialog = builder.setPositiveButton(mContext.getString(R.string.popup_btn_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d(TAG, "onOkButtonClick");
                        // The opt-out is stored before onOk runs, so it is in place for any
                        // download the listener starts next.
                        if (mCheckBox.isChecked()) {
                            Config.set("DWONLOAD_CHECK", "TRUE", mContext);
                        }
                        mListener.onOk();
                        dialog.dismiss();
                    }
                }).setNegativeButton(mContext.getString(R.string.popup_btn_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d(TAG, "onCancelButtonClick");
                        mListener.onCancel();
                        dialog.dismiss();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                Log.d(TAG, "OnCancelListener");
                mListener.onCancel();
            }
        }).setMessage(String.format(mBundle.getString(CustomPopupValue.POPUP_MSG), FileUtil.getFileSize(mFileSize)))
                .setTitle(mBundle.getString(CustomPopupValue.POPUP_TITLE)).create();

        return dialog;
    }

    /**
     * The size must be stored before onCreateDialog, because the message is formatted when the
     * dialog is built.
     */
    public void show(long fileSize) {
        mFileSize = fileSize;
        Dialog dialog = onCreateDialog(null);
        if (dialog != null) {
            dialog.show();
        }
    }
}
