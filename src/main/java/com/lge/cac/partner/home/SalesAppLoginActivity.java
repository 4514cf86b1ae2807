package com.lge.cac.partner.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.network.ServerSetting;
import com.lge.cac.partner.popup.SalesAppPopupUtil;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.sqlite.SalesAppJSONManager;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.JsonUtils;
import com.lge.cac.partner.util.KeyString;
import com.lge.cac.partner.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sign-in screen, reached from the intro, the first region pick and the logout. A member signs in
 * with ID and password at the sign-in service; a guest goes to the guest home; an employee
 * confirms a mailed code first. Once signed in (or when "stay logged in" was chosen before, or an
 * employee comes back confirmed) the content update runs with its progress shown, and then the
 * main screen opens, whether or not the update could reach its server.
 */
public class SalesAppLoginActivity extends SalesAppBaseActivity implements View.OnClickListener {
    private static final String TAG = "SalesAppLoginActivity";

    /** The sign-in service (form fields memberid and memberpw; JSON answer memberid, member_type). */
    private static final String LOGIN_URL = "https://partner.example/gsa/login";
    private static final int TIMEOUT = 10000;

    /**
     * Progress of SalesAppJSONManager.readJSONFile. Called on the thread that runs the update.
     */
    public interface onProgressBarListener {
        void setMaxSize(int max);

        void onProgress(int progress);
    }

    private EditText mEditID;
    private EditText mEditPW;
    private CheckBox mStayLoggedIn;
    private ProgressDialog mProgressDlg;
    /** True from a sign-in request until this screen hands over to the main screen. */
    private boolean mBusy;

    private final onProgressBarListener mProgressBarListener = new onProgressBarListener() {
        @Override
        public void setMaxSize(final int max) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDlg != null) {
                        mProgressDlg.setMax(max);
                    }
                }
            });
        }

        @Override
        public void onProgress(final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDlg != null) {
                        mProgressDlg.setProgress(progress);
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_login);
        setActionBar();

        mEditID = findViewById(R.id.edit_login_id);
        mEditPW = findViewById(R.id.edit_login_pw);
        mStayLoggedIn = findViewById(R.id.check_stay_logged_in);
        Button loginButton = findViewById(R.id.btn_login);
        Button guestButton = findViewById(R.id.btn_guest);
        Button employeeButton = findViewById(R.id.btn_employee);
        loginButton.setOnClickListener(this);
        guestButton.setOnClickListener(this);
        employeeButton.setOnClickListener(this);
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(getString(R.string.login_title));
        }
    }

    /**
     * Auto-login: a member who chose to stay logged in, or an employee just confirmed by
     * SalesAppEmployeeConfirmActivity, goes on without the form.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mBusy && "Y".equals(Config.get(KeyString.KEY_STAY_LOGGED_IN, this))
                && !TextUtils.isEmpty(Config.get(KeyString.KEY_MEMBER_TYPE, this))) {
            if ("Y".equals(Config.get(KeyString.KEY_EMPLOYEE, this))) {
                // The drawer header shows memberid; the employee confirmation stores the ID as userid.
                Config.set(KeyString.KEY_MEMBERID, Config.get(KeyString.KEY_USERID, this), this);
            }
            startContentUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String id = mEditID.getText().toString().trim();
                String pw = mEditPW.getText().toString();
                if (id.length() == 0 || pw.length() == 0) {
                    Toast.makeText(this, getString(R.string.login_edittext_empty_message), Toast.LENGTH_SHORT).show();
                } else if (!mBusy) {
                    signIn(id, pw, mStayLoggedIn.isChecked());
                }
                break;
            case R.id.btn_guest:
                startActivity(new Intent(this, SalesGuestModeActivity.class));
                break;
            case R.id.btn_employee:
                startActivity(new Intent(this, SalesAppEmployeeLoginActivity.class));
                break;
        }
    }

    private void signIn(final String id, final String pw, final boolean stayLoggedIn) {
        mBusy = true;
        mProgressDlg = Util.showProgress(this, getString(R.string.login_progress_msg));
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject member = null;
                boolean reached = true;
                try {
                    member = requestSignIn(id, pw);
                } catch (IOException | JSONException e) {
                    Log.e(TAG, "sign-in failed: " + e);
                    reached = false;
                }
                final JSONObject answer = member;
                final boolean serverReached = reached;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSignInResult(id, stayLoggedIn, answer, serverReached);
                    }
                });
            }
        }).start();
    }

    /**
     * POSTs the ID and password as a form. Returns the member (memberid, member_type) on HTTP 200,
     * null when the service refuses them (401 or 403); any other answer is an IOException.
     */
    private JSONObject requestSignIn(String id, String pw) throws IOException, JSONException {
        URL url = new URL(ServerSetting.url(LOGIN_URL));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            String body = KeyString.KEY_MEMBERID + "=" + URLEncoder.encode(id, "UTF-8")
                    + "&" + KeyString.KEY_MEMBERPW + "=" + URLEncoder.encode(pw, "UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();

            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
                return null;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("sign-in answered HTTP " + code);
            }
            StringBuilder text = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(line);
            }
            reader.close();
            return new JSONObject(text.toString());
        } finally {
            connection.disconnect();
        }
    }

    private void onSignInResult(String id, boolean stayLoggedIn, JSONObject member, boolean serverReached) {
        if (isFinishing()) {
            return;
        }
        dismissProgress();
        if (member == null) {
            mBusy = false;
            SalesAppPopupUtil.showDialogCommoTitleMsg(this, 0,
                    getString(serverReached ? R.string.popup_warn_title2 : R.string.popup_title_network_error),
                    getString(serverReached ? R.string.login_fail_message : R.string.popup_msg_network_error), null);
            return;
        }
        Config.set(KeyString.KEY_MEMBERID, JsonUtils.getString(member, KeyString.KEY_MEMBERID), this);
        Config.set(KeyString.KEY_MEMBER_TYPE, JsonUtils.getString(member, KeyString.KEY_MEMBER_TYPE), this);
        Config.set(KeyString.KEY_USERID, id, this);
        // As for employees, only a mask is kept: the password is not stored on the device.
        Config.set(KeyString.KEY_USERPW, "*****", this);
        Config.set(KeyString.KEY_STAY_LOGGED_IN, stayLoggedIn ? "Y" : "N", this);
        startContentUpdate();
    }

    /**
     * Applies the server's content updates to the database on a worker thread, then opens the
     * main screen. Without a reachable server the update ends early and the app goes on.
     */
    private void startContentUpdate() {
        mBusy = true;
        mProgressDlg = Util.showPercentProgress(this, getString(R.string.login_update_msg));
        final SalesAppJSONManager jsonManager = new SalesAppJSONManager(this);
        jsonManager.addProgressBarListener(mProgressBarListener);
        final SalesAppDBManager dbManager = new SalesAppDBManager(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    dbManager.openDB();
                    jsonManager.readJSONFile(dbManager);
                } catch (RuntimeException e) {
                    Log.e(TAG, "content update failed: " + e);
                } finally {
                    dbManager.closeDB();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openMain();
                    }
                });
            }
        }).start();
    }

    private void openMain() {
        if (isFinishing()) {
            return;
        }
        dismissProgress();
        startActivity(new Intent(this, SalesMainActivity.class));
        finish();
    }

    private void dismissProgress() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }
}
