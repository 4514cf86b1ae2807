/*
 * Base for popups that build an Android Dialog on demand: subclasses set the context and bundle,
 * and show builds the dialog through onCreateDialog and displays it.
 */
package com.lge.cac.partner.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class SalesAppBaseDialog {
    public interface DialogClickListener{
        void onOk();
        void onCancel();
    }

    protected Bundle mBundle;
    protected Context mContext;
    protected DialogClickListener mListener;

    protected SalesAppBaseDialog(DialogClickListener listener){
        mListener = listener;
    }

    public void show(){
        // Saved state is always null here, and a null dialog is simply not shown.
        Dialog dialog = onCreateDialog(null);
        if(dialog != null) dialog.show();
    }

    protected abstract Dialog onCreateDialog(Bundle savedInstanceState);
}
