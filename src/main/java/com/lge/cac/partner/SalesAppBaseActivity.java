/*
 * Base activity that the app's screens extend. onCreate sets up the context field, the application
 * reference and Firebase Analytics, and the toolbar's up and home items are handled here. It also
 * runs a file download pipeline. startDownload cleans the name, and requestHttpEntity either opens
 * a file already stored or, after network and storage-permission checks, starts
 * PreProcessDownloadAsyncTask. Its listener either drops the URL from downUrlStack or starts
 * DownloadAsyncTask, whose result listener opens the file (unzipping zips through UnZipTask first)
 * or shows an error. When permission is missing, the request is parked in fields until
 * onRequestPermissionsResult replays it.
 */
package com.lge.cac.partner;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.network.DownloadAsyncTask;
import com.lge.cac.partner.network.PreProcessDownloadAsyncTask;
import com.lge.cac.partner.network.WifiSetting;
import com.lge.cac.partner.popup.CustomPopupValue;
import com.lge.cac.partner.popup.SalesAppPopupUtil;
import com.lge.cac.partner.util.ApplicationLinkage;
import com.lge.cac.partner.util.Decompress;
import com.lge.cac.partner.util.FileUtil;
import com.lge.cac.partner.util.PermissionRequester;
import com.lge.cac.partner.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;

public class SalesAppBaseActivity extends AppCompatActivity {
    private static final String TAG = "SalesAppBaseActivity";
    /**
     * Request code used by requestHttpEntity's permission check. onRequestPermissionsResult acts
     * only on this code, so another code would never trigger the download retry.
     */
    public static final int PERMISSION_REQUEST_CODE = 1000;
    /**
     * Requested on API 30 to 32, the band between R and TIRAMISU in requestStoragePermissions.
     */
    private static final String[] PERMISSIONS_R_REQ = {Manifest.permission.READ_EXTERNAL_STORAGE}; // Android 11 ~ 12
    /**
     * Set in onCreate by casting getApplication(), so the app must run with SalesApplication as
     * its Application class or the cast throws ClassCastException.
     */
    protected SalesApplication mApp;
    /**
     * Assigned through initContextVariables during onCreate; the network check, download tasks and
     * progress dialog all use it, so they must not start before onCreate.
     */
    protected Context mContext;
    protected SearchView mSearchView;
    /**
     * This class only ever removes URLs from this list, once for each download outcome: file
     * opened, preprocessing closed, unzip failure, no file, cancel or fail.
     */
    protected ArrayList<String> downUrlStack = new ArrayList<String>();
    /**
     * These three fields are filled only when a download is blocked on a pending permission
     * request; onRequestPermissionsResult passes them back through startDownload. The name they
     * hold has already had its ampersands removed.
     */
    private String mReqType;
    private String mDownloadUrl;
    private String mFileName;

    protected FirebaseAnalytics mFirebaseAnalytics;

    /**
     * menuCode is appended as is, so it must already end with '?' or '&' for the result to form a
     * query; no value is URL-encoded. Example: ("list?", "2", "7") gives
     * "list?subMenu=2&attachFileSeqNo=7".
     */
    public static String getReqDownloadURL(String menuCode, String subMenu, String attachFileSeqNo) {
        StringBuilder sb = new StringBuilder();
        sb.append(menuCode);
        sb.append("subMenu=");
        sb.append(subMenu);
        sb.append("&attachFileSeqNo=");
        sb.append(attachFileSeqNo);
        return sb.toString();
    }

    /**
     * Only quality 0 selects default.jpg; any other value, such as 1 with id "abc", gives
     * ".../vi/abc/hqdefault.jpg".
     */
    public static String getYoutubeThumbnailUrl(int quality, String VideoId) {
        String thumbnailUrl = "";

        if (0 == quality) {
            thumbnailUrl = "http://img.youtube.com/vi/" + VideoId + "/default.jpg";
        } else {
            thumbnailUrl = "http://img.youtube.com/vi/" + VideoId + "/hqdefault.jpg";
        }
        return thumbnailUrl;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate() Start---");

        // Runs first so mContext is ready for subclasses and for anything started later in their
        // onCreate.
        initContextVariables();

        mApp = (SalesApplication) getApplication();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * The name is activityName, then " (Guest)" when the launching intent has KEY_GUEST_MODE set
     * to true, then eventName. For example, "Main" and "Open" in guest mode give "Main (Guest)
     * Open". It is sent as the ACTIVITY_LOG value of an ANALYTICS_LOGGING event, and it needs
     * onCreate to have set mFirebaseAnalytics.
     */
    protected void logEventFireBase(String activityName, String eventName) {

        final boolean isGuestMode = getIntent().getBooleanExtra("KEY_GUEST_MODE", false);

        final String logName = activityName + (isGuestMode ? " (Guest)" : "") + " " + eventName;
        Log.d(TAG, "EventLog : " + logName);

        Bundle bundle = new Bundle();

        bundle.putString(SalesApplication.ACTIVITY_LOG, logName);

        mFirebaseAnalytics.logEvent(SalesApplication.ANALYTICS_LOGGING, bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only asks the VM for a collection; the VM may ignore the request.
        System.gc();
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //hide keypad
        setVirtualKeypadHide();

        // The keypad has already been hidden for every item, including those passed on to super.
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_home:
                goHomeActivity();
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

    protected void initContextVariables() {
        this.mContext = this;
    }

    protected void goHomeActivity() {
        Intent intent = new Intent(SalesAppBaseActivity.this, SalesMainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, if SalesMainActivity is already in the task, the
        // activities above it are finished and that instance receives the intent instead of a new
        // one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is only logged; the event still goes to super.onKeyUp.
            case KeyEvent.KEYCODE_BACK:
                Log.w(TAG, "KEYCODE_BACK >>>>>>>>: ");
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    protected void setVirtualKeypadHide() {
        // hideSoftInputFromWindow needs the window token of a focused view, so with no focus
        // nothing is hidden.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private final String[] PERMISSIONS_T_REQ = { // Android 13.0이상
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
    };

    private final String[] PERMISSIONS_REQ = { // Android 11.0 미만
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns true when the storage permissions for the running API level are held. Those are the
     * three READ_MEDIA permissions on 33 and above, READ_EXTERNAL_STORAGE on 30 to 32, and
     * WRITE_EXTERNAL_STORAGE below 30. Otherwise it starts an asynchronous request and returns
     * false, and the answer arrives later in onRequestPermissionsResult under requestCode.
     */
    public boolean isPermissionRequest(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean permission = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)
                    && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED)
                    && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED);

            if (!permission) {
                requestStoragePermissions(requestCode);
                return false;
            } else {
                return true;
            }
        } else { // Android 13.0 미만
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermissions(requestCode);
                    return false;
                } else {
                    return true;
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Requests the same single permission that PERMISSIONS_REQ holds, without
                    // going through requestStoragePermissions.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);

                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Chooses the permission array using the same API thresholds that isPermissionRequest checks.
     */
    private void requestStoragePermissions(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_T_REQ, requestCode);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_R_REQ, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS_REQ, requestCode);
            }
        }
    }


    protected void startDownload(String reqType, String downloadUrl, String fileName) {
        Log.e(TAG, "startDownload reqType : " + reqType + " fileName:" + fileName);

        // Ampersands are stripped before the local path is built, so "A&B.pdf" becomes "AB.pdf".
        // fileName must not be null here.
        fileName = fileName.replaceAll("&", "");

        requestHttpEntity(reqType, downloadUrl, fileName);
    }

    private void requestHttpEntity(String reqType, String downloadUrl, String fileName) {
        // A null type or URL ends the request silently, with no dialog.
        if (null != reqType && null != downloadUrl) {
            String filePath = FileUtil.makeFilePath(reqType, fileName);
            Log.e(TAG, "@@@@@@@@@@filePath : " + filePath);
            // A file already at the derived path is opened directly, without checking the network
            // or permissions.
            if (FileUtil.checkFile(filePath)) {
                openDownloadFile(filePath, downloadUrl);
            } else {

                // These keys are read back later by the listeners and UnZipTask from the bundles
                // they receive.
                Bundle params = new Bundle();
                params.putString("request_type", reqType);
                params.putString("request_url", downloadUrl);
                params.putString("request_path", filePath);

                if (WifiSetting.checkNetworkState(mContext)) {
                    if (isPermissionRequest(PERMISSION_REQUEST_CODE)) {// 로컬 저장소 권한 확인
                        new PreProcessDownloadAsyncTask(mContext, params, mOkButtonClickListener).execute();
                    } else {
                        mReqType = reqType;
                        mDownloadUrl = downloadUrl;
                        mFileName = fileName;
                    }
                } else {
                    // Without a network the arguments are not saved, so no later retry happens.
                    SalesAppPopupUtil.showDialogCommoTitleMsg(this, 100, getResources().getString(R.string.popup_title_network_error), getResources().getString(R.string.popup_msg_network_error), null);
                }
            }
        }
    }

    /**
     * A null URL leaves downUrlStack untouched.
     */
    private void openDownloadFile(String filename, String downloadUrl) {
        Log.w(TAG, " filename: " + filename);

        // Opening happens before the URL is removed from downUrlStack.
        new ApplicationLinkage(mContext).startActivity(filename);

        if (null != downloadUrl) {
            if (null != downUrlStack && downUrlStack.contains(downloadUrl)) {
                downUrlStack.remove(downloadUrl);
            }
        }
    }

    /**
     * checkCloseData set to true ends the request with only the URL removed from downUrlStack;
     * otherwise the entity is handed to DownloadAsyncTask along with the same target path and
     * params.
     */
    private PreProcessDownloadAsyncTask.OkButtonClickListener mOkButtonClickListener = new PreProcessDownloadAsyncTask.OkButtonClickListener() {

        @Override
        public void onComplete(HttpEntity httpEntity, String filePath, Bundle params, boolean checkCloseData) {
            if (checkCloseData) {
                String downloadUrl = params.getString("request_url");
                if (null != downloadUrl) {
                    if (null != downUrlStack && downUrlStack.contains(downloadUrl)) {
                        downUrlStack.remove(downloadUrl);
                    }
                }

            } else {
                // executeOnExecutor with THREAD_POOL_EXECUTOR lets the download run alongside
                // other AsyncTasks instead of queueing behind ones started with execute(), such as
                // UnZipTask.
                new DownloadAsyncTask(mContext, httpEntity, filePath, params, mDownloadAsyncTaskResultListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
        Log.e(TAG, "onActivityResult reqCode = " + reqCode);

        switch (reqCode) {
            // The recognizer's candidates go to a chooser popup.
            case CustomPopupValue.POPUP_REQUEST_VOICE_SEARCH:
                if (resultCode == RESULT_OK) {
                    // The intent is read only for RESULT_OK, since a cancelled recognizer may
                    // return no data.
                    ArrayList<String> results = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    if (results != null) {
                        Log.e(TAG, "voice search result : " + results.toString());
                        // The candidates go to the chooser as an array, and the chooser reports
                        // back under POPUP_REQUEST_VOICE_SEARCH_RESULT.
                        SalesAppPopupUtil.showVoiceSearch(this, CustomPopupValue.POPUP_REQUEST_VOICE_SEARCH_RESULT, results.toArray(new String[results.size()]));
                    }
                }

                break;
            case CustomPopupValue.REQ_START_STANDALONE_PLAYER:
                // Player의 인식여부 등 여기서 결과를 처리합니다.
                if (resultCode != RESULT_OK) {
                    // On any result other than OK, recoverable player errors show the library's
                    // own dialog; all others show a long toast built from error_player and the
                    // reason.
                    YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(intent);
                    if (errorReason.isUserRecoverableError()) {
                        errorReason.getErrorDialog(this, 0).show();
                    } else {
                        String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
                        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }

    }


    /**
     * Takes the download result bundle and unpacks a zip into a folder at the zip's path without
     * its extension, then deletes the zip. It rewrites the bundle's path fields and calls
     * updateForFileName on the worker thread. It returns {type, folder}, or null when an
     * IOException occurs.
     */
    private class UnZipTask extends AsyncTask<Bundle, Void, String[]> {
        ProgressDialog progressDialog;
        String downloadUrl;


        @Override
        protected String[] doInBackground(Bundle... params) {
            Bundle bundle = params[0];
            String reqType = bundle.getString("request_type");
            String location = bundle.getString("request_path");
            // Kept in a field because onPostExecute needs the URL to clear downUrlStack or open
            // the file.
            downloadUrl = bundle.getString("request_url");
            String[] reqInfo = new String[2];
            Log.d(TAG, "doInBackground location : " + location.substring(0, location.lastIndexOf('/')));
            // Drops the extension after the last dot, so ".../docs/pack.zip" becomes the folder
            // ".../docs/pack".
            String path = location.substring(0, location.lastIndexOf('.'));

            File f = new File(path);
            // mkdir creates only the last folder level, and its result is not checked.
            f.mkdir();

            Decompress d = null;
            try {
                d = new Decompress(location, path, mContext);
                d.unZip();

                // 압축 해제 후 zip 파일을 지운다
                FileUtil.deleteFile(location);

                // For ".../docs/pack" this stores file_name "pack" and request_path
                // ".../docs/pack", and target_url copies request_url.
                bundle.putString("file_name", path.substring(path.lastIndexOf('/') + 1, path.length()));
                bundle.putString("request_path", path);
                bundle.putString("target_url", bundle.getString("request_url"));

                // Runs on the background thread, so subclass overrides must not touch views.
                updateForFileName(bundle);
                reqInfo[0] = reqType;
                reqInfo[1] = path;
                // Holds the result back 800 ms so the progress dialog stays up at least that long
                // after extraction.
                Thread.sleep(800);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return reqInfo;
        }

        // 화면표시
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = Util.showProgress(mContext, mContext.getString(R.string.unzip_msg));
        }

        // 작업이 끝난후 UI 표시
        @Override
        protected void onPostExecute(String[] reqInfo) {
            super.onPostExecute(reqInfo);
            if (null != progressDialog) {
                progressDialog.dismiss();
            }

            // A null result comes only from the IOException path: the URL is cleared from
            // downUrlStack and the download error dialog is shown.
            if (null != reqInfo) {
                String filePath = reqInfo[1];

                openDownloadFile(filePath, downloadUrl);
            } else {
                if (null != downloadUrl && null != downUrlStack && downUrlStack.contains(downloadUrl)) {
                    downUrlStack.remove(downloadUrl);
                }
                SalesAppPopupUtil.showDialogCommoTitleMsg(SalesAppBaseActivity.this, 100, getString(R.string.popup_info_tilte), getString(R.string.popup_msg_download_error), null);
            }
        }
    }


    /**
     * Hook that does nothing here. Subclasses receive a bundle carrying file_name, request_path
     * and target_url after a completed download. For zips it is called on UnZipTask's worker
     * thread, before the folder is opened; for other files it is called after the file is opened.
     */
    protected void updateForFileName(Bundle bundle) {
    }

    public interface CreateDBListener {
        void onPostExecuteDB();
    }

    /**
     * 다운로드 결과를 받으려 한다.
     */
    private DownloadAsyncTask.DownloadAsyncTaskResultListener mDownloadAsyncTaskResultListener = new DownloadAsyncTask.DownloadAsyncTaskResultListener() {
        @Override
        public void onResult(Bundle bundle) {
            // download_result must be present. "complete", "nofile", "cancel" and "fail" each pick
            // a branch, and any other value is only logged.
            String downloadResult = bundle.getString("download_result");
            Log.d(TAG, "onResult: " + downloadResult);
            if (downloadResult.equals("complete")) {
                String requestPath = bundle.getString("request_path");

                Log.d(TAG, "onResult > success ");
                Log.d(TAG, "path : " + requestPath);
                // Takes the text after the last dot, so "/x/a.zip" gives "zip". The match is
                // case-sensitive, so "a.ZIP" is opened without unzipping.
                String extension = requestPath.substring(requestPath.lastIndexOf(".") + 1, requestPath.length());
                Log.d(TAG, "extension : " + extension);
                if ("zip".equals(extension)) { //zip 파일이면 압축풀기
                    Log.d(TAG, "unzipTask operation");
                    UnZipTask unZipTask = new UnZipTask();
                    unZipTask.execute(bundle);

                } else {
                    openDownloadFile(requestPath, bundle.getString("request_url"));
                    String fileName = requestPath.substring(requestPath.lastIndexOf("/") + 1, requestPath.length());
                    bundle.putString("file_name", fileName);
                    bundle.putString("target_url", bundle.getString("request_url"));
                    updateForFileName(bundle);
                }
            } else if (downloadResult.equals("nofile")) {
                Log.d(TAG, "onResult > no file ");
                SalesAppPopupUtil.showDialogCommoTitleMsg(SalesAppBaseActivity.this, 100, getString(R.string.popup_info_tilte), getString(R.string.popup_msg_download_no_file), null);
                if (null != downUrlStack && downUrlStack.contains(bundle.getString("request_url"))) {
                    downUrlStack.remove(bundle.getString("request_url"));
                }
            } else if (downloadResult.equals("cancel")) {
                Log.d(TAG, "onResult > cancel ");
                // Cancel deletes any partly written file at the target path and shows no dialog.
                FileUtil.deleteFileExists(bundle.getString("request_path"));
                if (null != downUrlStack && downUrlStack.contains(bundle.getString("request_url"))) {
                    downUrlStack.remove(bundle.getString("request_url"));
                }
            } else if (downloadResult.equals("fail")) {
                Log.d(TAG, "onResult > fail ");

                SalesAppPopupUtil.showDialogCommoTitleMsg(SalesAppBaseActivity.this, 100, getString(R.string.popup_info_tilte), getString(R.string.popup_msg_download_error), null);
                if (null != downUrlStack && downUrlStack.contains(bundle.getString("request_url"))) {
                    downUrlStack.remove(bundle.getString("request_url"));
                }
            } else {
                Log.d(TAG, "onResult > .... ");
            }
        }
    };

    /**
     * An empty array returns true, which is why the caller also requires grantResults.length > 0.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every entry in grantResults must be granted. On API levels below 33, the permission is checked again
     * before retrying with the fields saved in requestHttpEntity. A denial shows a dialog that
     * leads to the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && allGranted(grantResults)) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On API 33 and above, the granted result alone triggers the retry with
                        // the saved fields.
                        startDownload(mReqType, mDownloadUrl, mFileName);
                    }else{
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                Log.d(TAG, "권한 획득 완료");
                                startDownload(mReqType, mDownloadUrl, mFileName);
                            }
                        }else{
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                Log.d(TAG, "권한 획득 완료");
                                startDownload(mReqType, mDownloadUrl, mFileName);
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "권한 획득 실패");
                    PermissionRequester.Builder requester = new PermissionRequester.Builder(this);
                    requester.setTitle(getString(R.string.permission_request))
                            .setMessage(getString(R.string.permission_request_confirm_message))
                            .setPositiveButtonName(getString(R.string.permission_request_settings))
                            .setNegativeButtonName(getString(R.string.permission_request_close))
                            .create().showAppDetail();

                }
                return;
        }
    }

}
