/*
 * Builds a dialog with a custom title view and a message view that holds two buttons, and passes
 * each button press to an onPermissionClick listener. The listener must be set through addListener
 * before any press, since the click handlers call it directly. Neither button closes the dialog;
 * the caller closes it through dismiss, which does nothing if showPermissionDlg was never called.
 */
package com.lge.cac.partner.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.lge.cac.partner.R;

public class PermissionDlg {
    private Context mContext;
    private AlertDialog mAlertDlg;
    private onPermissionClick mListener;

    interface onPermissionClick{
        void endBtn();
        void okBtn();
    }

    PermissionDlg(Context context){
        mContext = context;
    }

    public void addListener(onPermissionClick listener){
        mListener = listener;
    }

    public void showPermissionDlg() {
        AlertDialog.Builder b_alertDlg = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View titleLayout = inflater.inflate(R.layout.permission_title_layout, null);
        View msgLayout = inflater.inflate(R.layout.permission_msg_layout, null);
        Button endBtn = msgLayout.findViewById(R.id.end_btn);
        Button okBtn = msgLayout.findViewById(R.id.ok_btn);

        endBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.endBtn();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.okBtn();
            }
        });

        b_alertDlg.setCustomTitle(titleLayout);
        b_alertDlg.setView(msgLayout);
        // Kept in a field so dismiss can close this dialog later. Each call to showPermissionDlg
        // replaces the reference.
        mAlertDlg = b_alertDlg.create();
        mAlertDlg.show();
    }

    public void dismiss(){
        if(mAlertDlg != null){
            mAlertDlg.dismiss();
        }
    }
}
