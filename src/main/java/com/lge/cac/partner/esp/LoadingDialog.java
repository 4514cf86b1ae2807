/*
 * Untitled dialog showing the loading layout; the constructor requests the no-title feature before
 * setContentView, which is the order Android requires.
 */
package com.lge.cac.partner.esp;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.lge.cac.partner.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);

        // 다이얼로그 제목을 안보이게
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 다이얼로그 레이아웃
        setContentView(R.layout.activity_loading_dialog);

    }
}
