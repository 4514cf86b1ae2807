/*
 * First step of employee sign-in. The user enters an ID, a five-digit code is generated, and after
 * confirmation the code is mailed to the ID plus the employee domain; then the app moves to
 * SalesAppEmployeeConfirmActivity. The mail sender is built only after Firebase Remote Config
 * returns its mail settings. So FirebaseRemoteInit runs in onCreate, and runs again whenever the
 * user confirms before a fetch has succeeded. The code and ID are written to Config before
 * sending, and the confirm screen reads them from there. Sending runs on a separate thread, and
 * the confirm screen opens without waiting for it.
 */
package com.lge.cac.partner.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.popup.SalesAppBaseDialog;
import com.lge.cac.partner.popup.SalesAppPopupUtil;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.MailSender;

import java.security.SecureRandom;

public class SalesAppEmployeeLoginActivity extends SalesAppBaseActivity {
    private static final String TAG = "SalesAppEmployeeLoginActivity";

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Stays null until a remote config fetch succeeds. onOk checks it before starting a send.
     */
    private MailSender mMailSender;

    private String mRecipient;
    private String mRandomCode;

    private EditText mEditID;
    private Button mSendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_employee_login);
        setActionBar();

        FirebaseRemoteInit();

        mEditID = findViewById(R.id.edit_id);

        mSendButton = findViewById(R.id.send_button);
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mEditID.getText().toString().length() == 0) {
                    Toast.makeText(mContext, getResources().getString(R.string.login_edittext_empty_message), Toast.LENGTH_SHORT).show();
                } else {
                    // Each press makes a new code and overwrites the stored one, so only the
                    // newest code passes on the confirm screen.
                    mRandomCode = randomCode();
                    Config.set("random_code", mRandomCode, mContext);
                    Config.set("ep_id", mEditID.getText().toString(), mContext);

                    mRecipient = mEditID.getText().toString() + getString(R.string.login_employee_domain);

                    Log.d(TAG, "send to : "+mRecipient);

                    SalesAppPopupUtil.showDialogCommoTitleMsgTwiceButton(SalesAppEmployeeLoginActivity.this
                            , getResources().getString(R.string.drawer_notice)
                            , getResources().getString(R.string.popup_msg_send_email)+mRecipient+getResources().getString(R.string.popup_msg_send_email2)
                            ,new SalesAppBaseDialog.DialogClickListener() {
                        @Override
                        public void onOk() {
                            // The fetch has not finished or has failed. The user is asked to
                            // retry, and another fetch starts instead of a send.
                            if(mMailSender == null) {
                                Toast.makeText(mContext, "Mail service is not ready. Please try again.", Toast.LENGTH_SHORT).show();
                                FirebaseRemoteInit();
                                return;
                            }
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if(mMailSender != null)
                                     mMailSender.Send(mRecipient, getResources().getString(R.string.send_email_title), getResources().getString(R.string.send_email_body)+" "+mRandomCode);
                                }
                            });
                            thread.start();
                            // Opening the confirm screen and finishing here do not wait for the
                            // send thread.
                            employeeConfirmActivity();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    private void FirebaseRemoteInit(){
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // fetch(0) sets a cache expiration of zero, so each call asks the server for values
        // instead of using a cached result.
        mFirebaseRemoteConfig.fetch(0)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "Fetch Succeeded");
                            // activateFetched makes the values just fetched the ones getString
                            // returns. Without it, getString would keep returning the values
                            // active before, or the defaults from remote_config_defaults.
                            mFirebaseRemoteConfig.activateFetched();
                            String mailId = mFirebaseRemoteConfig.getString("mail_address");
                            String mailPw = mFirebaseRemoteConfig.getString("mail_password");
                            String mailHost = mFirebaseRemoteConfig.getString("mail_host");
                            mMailSender = new MailSender(mailId, mailPw, mailHost);
                        } else {
                            Log.d(TAG, "Fetch Failed");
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

    /**
     * finish removes this screen, so Back on the confirm screen does not return to the ID entry.
     */
    private void employeeConfirmActivity(){
        Intent intent = new Intent(this, SalesAppEmployeeConfirmActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds five decimal digits from SecureRandom; for example, draws 0, 4, 8, 2, 1 give "04821".
     * Leading zeros are kept, which matters because the code is compared as a string.
     */
    private String randomCode(){
        SecureRandom random = new SecureRandom();
        String randomValue = "";
        for(int i = 0; i < 5; i++){
            randomValue += Integer.toString(random.nextInt(10));
        }
        return randomValue;
    }
}
