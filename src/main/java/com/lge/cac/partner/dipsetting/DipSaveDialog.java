/*
 * Dialog for typing a name to save DIP settings under. Close hides the soft keyboard and dismisses
 * the dialog. Save hides the keyboard and passes the typed text, which may be empty, to
 * DipSaveListener, leaving dismissal to the listener. The listener must be set before Save is
 * tapped.
 */
package com.lge.cac.partner.dipsetting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lge.cac.partner.R;

public class DipSaveDialog extends Dialog{

    private Context mContext;
    private EditText save_name;
    private TextView btn_save, btn_close;
    private DipSaveListener dipSaveListener;

    public void setDipSaveListener(DipSaveListener dipSaveListener) {
        this.dipSaveListener = dipSaveListener;
    }

    public DipSaveDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dip_save_dialog);

        save_name = findViewById(R.id.save_name);
        btn_close = findViewById(R.id.btn_close);
        btn_save = findViewById(R.id.btn_save);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHideKeypad(save_name);
                dismiss();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = save_name.getText().toString();
                setHideKeypad(save_name);
                // The dialog stays open here; the listener decides whether to dismiss it.
                dipSaveListener.save(text);
            }
        });
    }

    /**
     * Uses the field's window token so the keyboard for that window is hidden; a null view does
     * nothing.
     */
    private void setHideKeypad(View view) {
        if (view == null)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager) (mContext)
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface DipSaveListener {
        void save(String text);
    }
}
