/*
 * Shows one notice at a time in a dialog that cannot be cancelled, and uses a callback to show the
 * next one. A caller sets the total notice count with setTotalSize and registers a ShowNextPopUp
 * listener before calling showNoticePopup. The count argument is the number of notices still left
 * after this one. On OK, a checked box records the notice in the database through setNoticeFlag.
 * The dialog then closes, and if count is above zero the listener is asked for the next notice
 * with count minus one.
 */
package com.lge.cac.partner.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.lge.cac.partner.R;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

public class NoticePopup {
    private Context mContext;
    private CheckBox mCheckBox;
    private ShowNextPopUp mListener;
    private int mTotalSize;

    NoticePopup(Context context){
        mContext = context;
    }

    public void setTotalSize(int size){
        mTotalSize = size;
    }

    public void addListener(ShowNextPopUp listener){
        mListener = listener;
    }

    public void showNoticePopup(final String title, String content, final String date, final int count, SalesAppDBManager DBManager) {
        AlertDialog.Builder b_alertDialog = new AlertDialog.Builder(mContext);
        b_alertDialog.setCancelable(false);

        //CheckBox
        final SalesAppDBManager mDBManager = DBManager;
        View mDialogView = LayoutInflater.from(mContext).inflate(R.layout.notice_layout_checkbox, null);

        // A single notice gets a plain title. Otherwise the title shows a position: with a total
        // of 3, count 2 gives "(1/3)" and count 0 gives "(3/3)".
        if(mTotalSize == 1) {
            b_alertDialog.setTitle(mContext.getString(R.string.drawer_notice));
        } else {
            b_alertDialog.setTitle(mContext.getString(R.string.drawer_notice)+" ("+String.valueOf(mTotalSize-count)+"/"+String.valueOf(mTotalSize)+")");
        }
        b_alertDialog.setMessage("\n"+title+"\n\n"+content);

        mCheckBox = (CheckBox) mDialogView.findViewById(R.id.checkBox);

        b_alertDialog.setView(mDialogView);

        b_alertDialog.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (mCheckBox.isChecked()) {
                    mDBManager.setNoticeFlag(title, date);
                }
                // A count of 0 marks the last notice, so no further callback is made. mListener
                // must be set whenever count is above zero, because it is called without a null
                // check.
                if(count == 0){
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    mListener.showNext(count-1);
                }
            }
        });

        AlertDialog alertDialog = b_alertDialog.create();
        alertDialog.show();
    }

    interface ShowNextPopUp{
        void showNext(int count);
    }
}
