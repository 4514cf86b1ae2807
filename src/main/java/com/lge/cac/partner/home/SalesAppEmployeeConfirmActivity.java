/*
 * Second step of employee sign-in: shows the address the code was sent to and checks the digits
 * the user types against the saved code. Both values come from the Config keys "random_code" and
 * "ep_id", which SalesAppEmployeeLoginActivity writes. On a match, the Config entries that mark a
 * logged-in employee are written and the screen closes. Otherwise a warning dialog appears and the
 * user can try again.
 */
package com.lge.cac.partner.home;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.popup.SalesAppPopupUtil;
import com.lge.cac.partner.util.Config;

public class SalesAppEmployeeConfirmActivity extends SalesAppBaseActivity {
    private static final String TAG = "SalesAppEmployeeConfirmActivity";

    private String mCode;
    private TextView mEmailAddress;
    private EditText mEditCode;
    private Button mOKBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_employee_confirm);
        setActionBar();

        mCode = Config.get("random_code", this);
        String mId = Config.get("ep_id", this);

        mEmailAddress = findViewById(R.id.email);
        // The address shown is the entered ID with the employee domain string appended, wrapped in
        // quotes and followed by a period.
        mEmailAddress.setText("\""+mId+getString(R.string.login_employee_domain)+"\".");

        mEditCode = findViewById(R.id.edit_code);
        mEditCode.setInputType(InputType.TYPE_CLASS_NUMBER);

        mOKBtn = findViewById(R.id.ok_button);
        mOKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is an exact string match, so leading zeros count: a stored "04821" matches
                // only the input "04821", not "4821".
                if(mCode.equals(mEditCode.getText().toString())) {
                    Config.set("member_type", "super_guest", mContext);
                    Config.set("userid", Config.get("ep_id", mContext), mContext);
                    // A fixed placeholder is stored as the password, because this path never asks
                    // for one.
                    Config.set("userpw", "*****", mContext);
                    Config.set("stay_logged_in", "Y", mContext);
                    Config.set("employee", "Y", mContext);
                    finish();
                }else{
                    SalesAppPopupUtil.showDialogCommoTitleMsg(SalesAppEmployeeConfirmActivity.this, 0 , getResources().getString(R.string.popup_warn_title2),
                            getResources().getString(R.string.popup_verification_fail_message), null);
                }
            }
        });
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.login_employee_title));
        }
    }
}
