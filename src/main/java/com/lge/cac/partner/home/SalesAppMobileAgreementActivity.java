/*
 * Shows a license text chosen by the device locale and, when opened with the INTRO_ENTER extra set
 * to true, lets the user agree through a checkbox and an OK button. The checkbox state is stored
 * in Config under CHECKBOX01, and onClick and setRefreshOKBtn read that stored value rather than
 * the view. Agreeing records AGREEMENT_ENTER. It then posts MSG_DB_SQL_CREATE at once if the
 * storage permission is held, or shows a permission dialog whose OK path and
 * onRequestPermissionsResult can post the same message. The handler starts DBRunTask, which copies
 * the bundled SQLite file into the databases folder when it is absent. The task's completion posts
 * MSG_FINISH, which opens SalesAppLocaleActivity and closes this screen.
 */
package com.lge.cac.partner.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.FileUtil;
import com.lge.cac.partner.util.PermissionRequester;
import com.lge.cac.partner.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 *
 * [사용 약관 화면]
 *
 * 사용자가 약관에 대해 확인하고 동의하는지 아닌지를 선택하는 화면
 *
 */
public class SalesAppMobileAgreementActivity extends SalesAppBaseActivity implements View.OnClickListener
{
    private final static String TAG = "SalesAppMobileAgreementActivity";

    // 약관 동의 상태 check box
    private static final String CHECKBOX01 = "CHECKBOX01"; // 전체 동의
    /**
     * Values stored under CHECKBOX01; checks compare with equals against AGREE, so any other
     * stored value counts as not agreed.
     */
    private static final String AGREE = "AGREE";
    private static final String DISAGREE = "DISAGREE";

    /**
     * Message codes for mHandler: 1 starts the database copy task and 2 moves on to the locale
     * screen.
     */
    private static final int MSG_DB_SQL_CREATE = 1;
    private static final int MSG_FINISH = 2;

    private TextView mOKBtn;
    private TextView mCancelBtn;
    private CheckBox mAgreementCheck01;
    /**
     * Set in DBRunTask.onPreExecute and dismissed in onPostExecute, so it stays null until a copy
     * task has started.
     */
    private ProgressDialog mProgressDlg;

    private PermissionDlg mPermissionDlg;
    private PermissionRequester mPermissionRequester;

    // local db info.
    private String mDBVersion = "";
    /**
     * Drives the checkbox and button visibility, the action bar title and up arrow, and whether
     * the options menu is inflated.
     */
    private boolean mIsFirstAgreement;
    /**
     * Opened at the end of onCreate and closed and cleared in onDestroy.
     */
    private SalesAppDBManager mDBManager;

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.sales_app_mobile_agreement_activity);

        // Defaults to false, so a launch without the extra shows the terms read-only with the
        // checkbox and buttons hidden.
        mIsFirstAgreement = getIntent().getBooleanExtra("INTRO_ENTER", false);
        Log.d(TAG, "mIsFirstAgreement : " + mIsFirstAgreement);

        // Must come after mIsFirstAgreement is read, because the title and up arrow depend on it.
        setActionBar();

        TextView tvAgreement = findViewById(R.id.tv_agreement);
        mAgreementCheck01 = findViewById(R.id.check_agreement01);

        View btnLayout = findViewById(R.id.agreement_layout);

        mPermissionDlg = new PermissionDlg(mContext);
        mPermissionDlg.addListener(mPermissionClick);

        mPermissionRequester = new PermissionRequester(SalesAppMobileAgreementActivity.this);

        mOKBtn = btnLayout.findViewById(R.id.ok_btn);
        mCancelBtn = btnLayout.findViewById(R.id.cancel_btn);
        mOKBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);

        mAgreementCheck01.setVisibility(mIsFirstAgreement ? View.VISIBLE : View.GONE);
        btnLayout.setVisibility(mIsFirstAgreement ? View.VISIBLE : View.GONE);

        // Resets the stored state to DISAGREE on every creation, so an earlier tick does not carry
        // over into a new screen.
        Config.set(CHECKBOX01, DISAGREE, this);

        mAgreementCheck01.setOnClickListener(this);

        String licenseInfo = getLicenseFilename();

        // false selects the license link pattern instead of the security one.
        setAgreement(licenseInfo, tvAgreement, false);

        // Runs before openDB below, so a database file from an older asset version is already
        // deleted when the manager opens.
        checkDBVersion();

        mDBManager = new SalesAppDBManager(this);
        mDBManager.openDB();

    }

    /**
     *
     * 사용자별 언어 설정
     *
     * @return 사용자별 언어 설정에 따른 파일명
     */
    private String getLicenseFilename()
    {
        Locale locale = getResources().getConfiguration().locale;

        String language = locale.getLanguage();
        String country = locale.getCountry();

        // Language is tested first and country only after every listed language misses. For
        // example, fr_CA gives mobile_license_fr.txt, en_US gives mobile_license_us.txt and en_GB
        // falls through to mobile_license.txt.
        if (language.equals("fr"))
        {
            return "mobile_license_fr.txt";
        }
        else if (language.equals("de"))
        {
            return "mobile_license_de.txt";
        }
        else if (language.equals("es"))
        {
            return "mobile_license_es.txt";
        }
        else if (language.equals("it"))
        {
            return "mobile_license_it.txt";
        }
        else if (language.equals("pl"))
        {
            return "mobile_license_pl.txt";
        }
        else if (language.equals("pt"))
        {
            return "mobile_license_pt.txt";
        }
        else if (language.equals("vi"))
        {
            return "mobile_license_vi.txt";
        }
        else if (language.equals("zh"))
        {
            return "mobile_license_zh.txt";
        }
        else if (country.equals("US"))
        {
            return "mobile_license_us.txt";
        }
        else
        {
            return "mobile_license.txt";
        }
    }

    /**
     * Load 사용약관
     *
     * @param fileName 약관 전체 파일
     * @param tvAgreement 약관을 표시할 TextView
     * @param isSecurity 보안 약관 링크 패턴 사용 여부
     */
    private void setAgreement(String fileName, TextView tvAgreement, boolean isSecurity)
    {
        // A null name closes the screen instead of showing an empty text.
        if (fileName == null)
        {
            finish();
            return;
        }

        // A missing or unreadable asset is only logged. Lines appended before the failure stay,
        // and linkify still runs.
        // 텍스트 파일 가져오기
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getApplicationContext().getAssets().open(fileName), "UTF-8")))
        {
            String text;

            while ((text = reader.readLine()) != null)
            {
                // readLine strips line endings, so each one is added back; the text is appended,
                // so calling this twice on the same view would show both texts in sequence.
                tvAgreement.append(text + "\n");
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Text matching the pattern from the chosen string resource becomes link spans, but the
        // view is set not to follow them on click; with a null scheme no prefix is added to the
        // matched text.
        tvAgreement.setLinksClickable(false);
        Linkify.addLinks(tvAgreement, isSecurity ? Pattern.compile(getResources().getString(R.string.mobile_security_msg)) : Pattern.compile(getResources().getString(R.string.mobile_license_msg)), null);
    }

    @Override
    protected void onDestroy()
    {
        // The null check and clearing the field mean a repeated call does nothing.
        if (mDBManager != null)
        {
            mDBManager.closeDB();
            mDBManager = null;
        }
        super.onDestroy();
    }

    protected void setActionBar()
    {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            // Up navigation is offered only when the terms are viewed from inside the app, not
            // during first agreement.
            actionBar.setDisplayHomeAsUpEnabled(!mIsFirstAgreement);
            actionBar.setTitle(getString(mIsFirstAgreement ? R.string.sp_agreement_title : R.string.drawer_term));
        }
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The action menu is inflated only outside the first-agreement flow.
        if (!mIsFirstAgreement)
        {
            getMenuInflater().inflate(R.menu.action_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View view)
    {
        String checkBoxType;
        switch (view.getId())
        {
            case R.id.ok_btn: // 동의
                // Reads the stored state, which follows the last click on check_agreement01; while
                // it is DISAGREE, tapping OK does nothing.
                checkBoxType = Config.get(CHECKBOX01, this);
                if (checkBoxType.equals(AGREE))
                {
                    // Saved before the permission check, so it is already TRUE whichever way the
                    // permission step ends.
                    Config.set("AGREEMENT_ENTER", "TRUE", this);
                    //수락 권한을 요청해줘야 함
                    if (mPermissionRequester.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
                    else
                        mPermissionDlg.showPermissionDlg();
                }
                break;
            case R.id.cancel_btn: // 해당 버튼을 누르면 해당 앱을 종료시켜야 함
                Config.set("AGREEMENT_ENTER", "FALSE", this);
                // Closes this activity and every activity below it in the task that shares its
                // affinity.
                ActivityCompat.finishAffinity(this);
                break;
            case R.id.check_agreement01: // 전체 동의 checkbox
                // The click listener fires after the box has toggled, so isChecked already holds
                // the new state.
                checkBoxType = mAgreementCheck01.isChecked() ? AGREE : DISAGREE;
                Config.set(CHECKBOX01, checkBoxType, this);
                setRefreshOKBtn();
                break;
        }
    }

    /**
     * DB Thread
     */
    private class DBRunTask extends AsyncTask<String, Void, Integer>
    {

        @Override
        protected Integer doInBackground(String... eip)
        {

            // Creates the databases folder, with any parents, when it does not exist yet.
            File dbDirectory = new File("/data/data/com.lge.cac.partner/databases/");

            if (!dbDirectory.exists())
            {
                dbDirectory.mkdirs();
            }

            File mFile = new File("/data/data/com.lge.cac.partner/databases/SalesAppDb.sqlite");
            // An existing file is left as is, so a copy happens only on a first run or after
            // checkDBVersion has deleted the old file.
            if (!mFile.exists())
            {
                if (mFile.length() <= 0)
                {
                    AssetManager assetManager = mContext.getResources().getAssets();
                    try (InputStream inputStream = assetManager.open("SalesAppDb.sqlite", AssetManager.ACCESS_BUFFER);
                         FileOutputStream fosdb = new FileOutputStream(mFile))
                    {
                        Log.e(TAG, "Database copy Run..." + inputStream.available());
                        // Copies in 1 MiB chunks; read returns -1 at the end of the stream, which
                        // ends the loop.
                        byte[] buffer = new byte[1024 * 1024];
                        int bytesRead = 0;
                        while ((bytesRead = inputStream.read(buffer)) > 0)
                        {
                            fosdb.write(buffer, 0, bytesRead);
                        }
                        Log.e(TAG, "Database copy Finish...");
                    }
                    catch (IOException e)
                    {
                        // Both streams are closed by now, so the partial file can be deleted.
                        Log.e(TAG, "Database copy error");
                        e.printStackTrace();
                        mFile.delete();
                    }
                }

            }

            // The only return value is null, so onPostExecute always logs a null result.
            return null;
        }

        @Override
        protected void onCancelled()
        {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(Integer result)
        {
            super.onCancelled(result);
        }

        @Override
        protected void onPreExecute()
        {
            Log.v(TAG, "onPreExecute >>>>>>>>>>>>>");

            // Runs on the main thread before doInBackground; the dialog is kept in the activity
            // field so onPostExecute can dismiss it.
            mProgressDlg = Util.showProgress(mContext, mContext.getResources().getString(R.string.login_dbcreate_msg));
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... disk)
        {
            super.onProgressUpdate(disk);
        }

        @Override
        protected void onPostExecute(Integer userList)
        {
            super.onPostExecute(userList);
            Log.i(TAG, "result : " + userList);
            mProgressDlg.dismiss();
            // Posted whether or not the copy succeeded, so the locale screen opens even after a
            // failed copy whose file was deleted.
            mHandler.sendEmptyMessage(MSG_FINISH);
        }

    }

    /**
     * Callbacks for the dialog shown from onClick. OK dismisses it and posts MSG_DB_SQL_CREATE
     * only when isPermissionRequest returns true for PERMISSION_REQUEST_CODE.
     */
    private PermissionDlg.onPermissionClick mPermissionClick = new PermissionDlg.onPermissionClick()
    {
        @Override
        public void okBtn()
        {
            if (mPermissionDlg != null)
                mPermissionDlg.dismiss();

            // The request code must match the code checked in onRequestPermissionsResult.
            if (mPermissionRequester.isPermissionRequest(PERMISSION_REQUEST_CODE))
                mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);

        }

        @Override
        public void endBtn()
        {
            // Unlike cancel_btn, this closes only this activity and leaves AGREEMENT_ENTER
            // unchanged.
            finish();
        }
    };

    /**
     * Created with the no-argument constructor during activity construction, so it uses the main
     * looper and runs messages from clicks, permission callbacks and DBRunTask on the UI thread.
     * Each MSG_DB_SQL_CREATE starts a new copy task.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_DB_SQL_CREATE:
                    new DBRunTask().execute();
                    break;
                case MSG_FINISH:
                    // The locale screen is started before finish, so this screen is removed from
                    // the back stack once the next one is showing.
                    Intent locale = new Intent(mContext, SalesAppLocaleActivity.class);
                    startActivity(locale);
                    finish();
                    break;

            }
        }
    };

    /**
     * 권한체크 시 android version에 따라 분기 처리
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // On a grant, API 33 and above go on at once. API 30 to 32 recheck READ_EXTERNAL_STORAGE
        // and older versions recheck WRITE_EXTERNAL_STORAGE. If that recheck fails, nothing is
        // posted.
        if (requestCode == PERMISSION_REQUEST_CODE)
        {
            // An empty result array, which Android returns when the request is interrupted, is
            // handled as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {
                        Log.d(TAG, "권한 획득 완료");
                        mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
                    }
                }
                else
                {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {
                        Log.d(TAG, "권한 획득 완료");
                        mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
                    }
                }
            }
            else
            {
                Log.d(TAG, "권한 획득 실패");
                // Builds a dialog with settings and close buttons and shows it through
                // showAppDetail.
                new PermissionRequester.Builder(this)
                        .setTitle(getString(R.string.permission_request))
                        .setMessage(getString(R.string.permission_request_confirm_message))
                        .setPositiveButtonName(getString(R.string.permission_request_settings))
                        .setNegativeButtonName(getString(R.string.permission_request_close)).create().showAppDetail();
            }
        }
    }



    private void setRefreshOKBtn()
    {
        String checkBoxType = Config.get(CHECKBOX01, this);
        boolean isAgree = checkBoxType.equals(AGREE);
        Log.d(TAG, "isAgree : " + isAgree);
        // Only the text color changes; the button stays clickable, and onClick makes the real
        // agreement check.
        mOKBtn.setTextColor(getResources().getColor(isAgree ? R.color.bottom_button_text_color : R.color.material_light_disable_hint_text_color));
    }

    /**
     * DB Version 을 체크하여 변경 되었을시 기존 DB 파일을 삭제하고 DB Version 정보를 갱신
     */
    private void checkDBVersion()
    {
        mDBVersion = Util.readAssetManager(this, "dbVer.txt");

        String ret = Config.get("DB_INITIAL", this);
        Log.d(TAG, "DB Version: [" + mDBVersion + "]");
        Log.d(TAG, "KEY_DB_INITIAL: [" + ret + "]");

        // The stored DB_INITIAL is compared case-insensitively with dbVer.txt. An empty stored
        // value or any mismatch deletes the database file and stores the new version under both
        // DB_INITIAL and DB_VERSION. For example, stored 3 with asset 4 deletes the file, and
        // stored 4 with asset 4 keeps it.
        if (Config.get("DB_INITIAL", this).equals("") || !ret.equalsIgnoreCase(mDBVersion))
        {
            Log.d(TAG, "deleteFileExists ");
            FileUtil.deleteFileExists("/data/data/com.lge.cac.partner/databases/SalesAppDb.sqlite");
            Config.set("DB_INITIAL", mDBVersion, this);
            Config.set("DB_VERSION", mDBVersion, this);
        }
    }
}
