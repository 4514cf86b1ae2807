/*
 * Shows a single-choice list built from a bundle and reports the picked position, with the
 * bundle's request code, to an item listener, then closes itself shortly after. The bundle must
 * hold a string list under POPUP_SPECIFICATION_DATA. A missing checked index or request code reads
 * as 0.
 */
package com.lge.cac.partner.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.lge.cac.partner.log.Log;

import java.util.ArrayList;

public class SelectionListDialog extends ListViewBaseDialog {
    private static final String TAG = "SelectionListDialog";

    public SelectionListDialog(Context context, Bundle bundle, OnCustomItemClickListener clickListener) {
        super(clickListener);
        mContext = context;
        mBundle = bundle;
    }

    @Override
    protected AlertDialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext).setTitle(mBundle.getString(SalesAppPopupUtil.POPUP_TITLE));
        ArrayList<String> arrayList = mBundle.getStringArrayList(SalesAppPopupUtil.POPUP_SPECIFICATION_DATA);//SpecificationData
        // POPUP_SETTING_DATA is read here as an int preselected index. Bundle.getInt returns 0
        // when the key is absent, so the first row then starts checked.
        int checkedItem = mBundle.getInt(SalesAppPopupUtil.POPUP_SETTING_DATA);

        CharSequence[] cs = arrayList.toArray(new CharSequence[arrayList.size()]);
        alertDialog.setSingleChoiceItems(cs, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // The request code is read from the bundle on each click so the listener can tell
                // which caller opened the list. mItemClickListener, mContext and mBundle are
                // inherited fields.
                int requestCode = mBundle.getInt(SalesAppPopupUtil.POPUP_REQUEST_CODE);
                Log.d(TAG, "onClick " + which + ", requestCode " + requestCode);
                mItemClickListener.onItemClick(which, requestCode);
                // The dismissal is posted 100 ms later, on a Handler bound to the current thread's
                // looper, rather than done inside the click callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 100);

            }
        });
        return alertDialog.create();
    }

    @Override
    public void show() {
        AlertDialog dialog = onCreateDialog(null);
        if (dialog != null) dialog.show();
    }
}
