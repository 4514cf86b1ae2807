/*
 * Shows an info popup that dims the screen behind it and closes itself when the close_btn view is
 * tapped. All setup happens in onCreate, so the layout and the click listener exist only once the
 * dialog has been created.
 */
package com.lge.cac.partner.dipsetting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lge.cac.partner.R;

public class DipInfoDialog extends Dialog {
    private RelativeLayout Close_btn;

    public DipInfoDialog(Context context) {
        super(context);
    }

    public DipInfoDialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    protected DipInfoDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dims the content behind the dialog by 0.2 on the 0 to 1 dim scale, set before the layout
        // is applied.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.2f;
        getWindow().setAttributes(lpWindow);
        setContentView(R.layout.dip_info_dialog);

        // findViewById works only after setContentView, so this lookup must stay below it.
        Close_btn = findViewById(R.id.close_btn);
        Close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
