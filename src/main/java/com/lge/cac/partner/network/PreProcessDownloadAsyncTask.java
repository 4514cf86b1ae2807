/*
 * Runs an HTTP GET on a background thread for a file described by a Bundle (request_type,
 * request_url, request_path), keeps the response entity and a resolved local path, and hands both
 * to an OkButtonClickListener. The task never reads the body itself; the listener gets the open
 * entity and does the saving. mEntity and mFilePath are written in doInBackground and read later
 * on the main thread in onPostExecute and in the warning-dialog callbacks. If Wi-Fi is connected
 * or the stored "DWONLOAD_CHECK" flag is "TRUE", onComplete is called at once. Otherwise a
 * DownloadWarningDialog shows the content length, and the user's choice decides whether onComplete
 * reports isCancel false or true.
 */
package com.lge.cac.partner.network;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.lge.cac.partner.R;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.popup.CustomPopupValue;
import com.lge.cac.partner.popup.DownloadWarningDialog;
import com.lge.cac.partner.popup.SalesAppBaseDialog;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.FileUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class PreProcessDownloadAsyncTask extends AsyncTask<String, String, String> {
    private static final String TAG = "PreProcessDownloadAsyncTask";
    private String mTargetUrl;
    /**
     * Set from the response in doInBackground. It stays null when the request throws or the status
     * is not 200, and it is passed to the listener as it is.
     */
    private HttpEntity mEntity;
    private String mFilePath;
    private OkButtonClickListener mListener;
    private Context mContext;
    private DownloadWarningDialog mWarningDialog;
    private Bundle mBundle;
    private String mOriginPath;
    private String mHttpGetType;

    /**
     * The bundle must be non-null and should supply request_type, request_url and request_path.
     * The warning dialog is built here but shown only from onPostExecute when no Wi-Fi link is
     * found.
     */
    public PreProcessDownloadAsyncTask(Context context, Bundle bundle, OkButtonClickListener listener) {
        mContext = context;
        mBundle = bundle;
        mHttpGetType = bundle.getString("request_type");
        mTargetUrl = bundle.getString("request_url");
        mOriginPath = bundle.getString("request_path");
        mListener = listener;
        Bundle args = new Bundle();
        args.putString(CustomPopupValue.POPUP_TITLE, mContext.getString(R.string.popup_warn_title2));
        args.putString(CustomPopupValue.POPUP_MSG, mContext.getString(R.string.big_size_contents_notice));
        mWarningDialog = new DownloadWarningDialog(mContext, args, mDialogClickListener);
    }

    /**
     * Handles the warning dialog's answers. OK forwards the stored entity and path with isCancel
     * false. Cancel first cancels this task, then forwards the same values with isCancel true.
     */
    private SalesAppBaseDialog.DialogClickListener mDialogClickListener = new SalesAppBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
            Log.v(TAG, "download approval");
            mListener.onComplete(mEntity, mFilePath, mBundle, false);
        }

        @Override
        public void onCancel() {
            Log.v(TAG, "download cancel");
            PreProcessDownloadAsyncTask.this.cancel(true);
            mListener.onComplete(mEntity, mFilePath, mBundle, true);
        }
    };

    /**
     * Returns null for any status other than 200. The caller's getEntity call then throws a
     * NullPointerException, which doInBackground catches, so mEntity stays null. For example, a
     * 404 gives a logged warning, no entity and a reported size of 0.
     */
    private HttpResponse executeHttp(HttpGet get, HttpClient client) throws IOException, IllegalStateException {
        HttpResponse response = client.execute(get);

        int status = response.getStatusLine().getStatusCode();
        if (status != HttpStatus.SC_OK) {
            Log.w(TAG, "Error " + status + " while retrieving bitmap from " + "partner portal");
            response = null;
        }
        return response;
    }

    /**
     * Chooses the local path. The Proposal type keeps the caller's path; other types build one
     * from the fileName query parameter of mTargetUrl. Returns false when that parameter is
     * missing or empty, and the old file is checked for removal either way.
     */
    private boolean setFilePathAndName() {
        boolean result = false;

        if ("Proposal".equals(mHttpGetType)) {
            mFilePath = mOriginPath;
            result = true;
        } else {
            Uri fileUri = Uri.parse(mTargetUrl);
            String temp = fileUri.getQueryParameter("fileName");
            Log.d(TAG, "FileName : " + temp);
            if (!TextUtils.isEmpty(temp)) {
                mFilePath = FileUtil.makeFilePath(mHttpGetType, temp);
                result = true;
            }
        }

        removeOldNameFile();
        return result;
    }

    private void removeOldNameFile() {
        // Deletes the file at the caller's path whenever the resolved path differs from it,
        // including when no path could be resolved, so a renamed download does not leave the old
        // copy behind.
        if (!mOriginPath.equals(mFilePath)) {
            Log.d(TAG, "Don't Same FileName !!!! :" + mOriginPath);
            FileUtil.deleteFileExists(mOriginPath);
        }
    }

    /**
     * Splits the URL at the first "fileName" and percent-encodes every &, ? and = from there on,
     * so the whole tail reaches the server as one piece. It then appends request_type=CACPartner.
     * For example, "a/b?fileName=x.pdf" becomes "a/b?fileName%3Dx.pdf&request_type=CACPartner".
     */
    private String addParamsToUrl(String url) {
        try {
            String mainURI = url.substring(0, url.indexOf("fileName"));
            String fileNameURI = url.substring(url.indexOf("fileName"), url.length())
                    .replaceAll("&", "%26")
                    .replaceAll("\\?", "%3F")
                    .replaceAll("=", "%3D");
            url = mainURI + fileNameURI;

            // After the encoding above the tail can no longer end in "&", so the separator is in
            // practice always added.
            if (!url.endsWith("&")) {
                url = url + "&";
            }
            List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
            pairs.add(new BasicNameValuePair("request_type", "CACPartner"));
            url = url + URLEncodedUtils.format(pairs, "utf-8");
            if (Config.get("LOGIN_TEST_MODE", mContext).equals("TRUE")) {
                Log.d(TAG, "mainURI " + mainURI);
                Log.d(TAG, "fileNameURI " + fileNameURI);
                Log.d(TAG, "AddToURL " + url);
            }
        } catch (StringIndexOutOfBoundsException e) {
            Log.d(TAG, "StringIndexOutOfBoundsException " + e.toString());
        }

        return url;
    }

    @Override
    protected String doInBackground(String... params) {
        Log.v(TAG, "doInBackground start >>>>>>>>>>>>>");
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            String targetHttpURL = mTargetUrl;
            // Decodes any percent-escapes, turns non-breaking spaces into plain spaces, then
            // re-escapes space, backtick and braces. For example, "a%20b" decodes to "a b" and
            // leaves as "a%20b".
            String encodingURL = URLDecoder.decode(targetHttpURL, "UTF-8").replaceAll("\u00a0", " ");
            encodingURL = encodingURL.replaceAll(" ", "%20")
                    .replaceAll("`", "%60")
                    .replaceAll("\\{", "%7B")
                    .replaceAll("\\}", "%7D");
            HttpGet get;
            HttpResponse response = null;

            // The manual type requests mTargetUrl exactly as given, not the re-encoded form, and
            // saves to the caller's path with no file-name lookup.
            if ("REQUEST_MANUAL_TYPE".equals(mHttpGetType)) {
                Log.d(TAG, "REQUEST_MANUAL_TYPE");
                get = new HttpGet(ServerSetting.url(targetHttpURL));
                response = executeHttp(get, client);
                mFilePath = mOriginPath;
            } else {
                // Other types use the re-encoded URL under a fixed base address, with the
                // request_type parameter added.
                get = new HttpGet(ServerSetting.url(addParamsToUrl("http://portal.example/" + encodingURL)));
                response = executeHttp(get, client);
                // Without a usable file name the request is aborted; the entity is still taken
                // from the response below.
                if (!setFilePathAndName()) {
                    Log.d(TAG, "Not Exist File!!!!");
                    get.abort();
                }
            }
            mEntity = response.getEntity();

        } catch (IOException | IllegalStateException | NullPointerException e) {
            Log.e(TAG, "IOException: " + e);

        } catch (IllegalArgumentException e) {
            Log.e(TAG, "IllegalArgumentException: " + e);

        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        Log.v(TAG, "onPostExecute >>>>>>>>>>>>>");
        if (isCancelled()) {
            FileUtil.deleteFileExists(mFilePath);
        }
        // The size is 0 when there is no entity; HttpEntity reports a negative length when the
        // server gave none.
        long size = mEntity != null ? mEntity.getContentLength() : 0;
        Log.v(TAG, "File Size: " + size);

        // Wi-Fi, or the opt-out stored from the warning dialog's checkbox, skips the warning and
        // hands over at once; otherwise the dialog's answer decides.
        if (WifiSetting.isWifiConnected(mContext) || "TRUE".equals(Config.get("DWONLOAD_CHECK", mContext))) {
            mListener.onComplete(mEntity, mFilePath, mBundle, false);
        } else {
            mWarningDialog.show(size);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.v(TAG, "onCancelled >>>>>>>>>>>>>");
        // Removes whatever exists at the resolved path once the task is cancelled.
        FileUtil.deleteFileExists(mFilePath);
    }

    @Override
    protected void onCancelled(String result) {
        Log.v(TAG, "onCancelled result:" + result);
        super.onCancelled("cancel");
    }

    /**
     * Receives the open entity, the path to save to, the original bundle, and whether the user
     * declined the download.
     */
    public interface OkButtonClickListener {
        public void onComplete(HttpEntity entity, String targetPath, Bundle bundle, boolean isCancel);
    }
}
