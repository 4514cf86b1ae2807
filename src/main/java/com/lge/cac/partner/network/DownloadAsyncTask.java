/*
 * Copies an HttpEntity's body to mFilePath on a worker thread and shows a FileDownLoadDialog with
 * progress while it runs. The order is: onPreExecute shows the dialog, doInBackground copies 2 KB
 * chunks and publishes progress, and onPostExecute dismisses the dialog and notifies the listener.
 * Cancelling from the dialog deletes the file and cancels the task, and onCancelled then reports
 * "cancel". Results arrive as a Bundle; its download_result is "complete" (also when the file
 * already exists), "nofile" after an I/O, null or state error, or "fail".
 */
package com.lge.cac.partner.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.popup.FileDownLoadDialog;
import com.lge.cac.partner.popup.SalesAppBaseDialog;
import com.lge.cac.partner.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;

public class DownloadAsyncTask extends AsyncTask<String, String, String> {
    private static final String TAG = "DownloadAsyncTask";

    private String mFilePath;
    private HttpEntity mEntity;
    private Bundle mBundle;
    private FileDownLoadDialog mDialog;
    private DownloadAsyncTaskResultListener mListener;

    /**
     * The context is used only to build the dialog. The bundle must be non-null, because
     * notifyListener reads request_type and request_url from it.
     */
    public DownloadAsyncTask(final Context context, final HttpEntity entity, final String filePath, Bundle bundle, DownloadAsyncTaskResultListener listener) {
        mEntity = entity;
        mFilePath = filePath;
        mBundle = bundle;
        mListener = listener;

        mDialog = new FileDownLoadDialog(context, mDialogClickListener);
    }

    /**
     * Percent is computed as read * 100 / total in long arithmetic. For example, 6144 bytes read
     * of 10000 gives 61. The loop stops when read returns 0 or -1. Cancellation is checked after
     * each read, so the chunk just read is not written.
     */
    private void downLoadFile(final InputStream in, OutputStream out, final long entityTotalSize) throws IOException {
        Log.i(TAG, "downloadFile Total Size: (" + entityTotalSize + ")");

        byte buf[] = new byte[2 * 1024];
        int length;
        long read = 0;
        while ((length = in.read(buf)) > 0) {
            if (isCancelled()) {
                Log.i(TAG, "downloadFile Cancel break");
                break;
            }
            read += length;
            out.write(buf, 0, length);
            // content length is -1 when the server does not report it
            publishProgress(
                        String.valueOf(entityTotalSize > 0 ? (int) (read * 100 / entityTotalSize) : 0),
                        FileUtil.getFileSize(read),
                        FileUtil.getFileSize(entityTotalSize));
        }
    }

    @Override
    protected String doInBackground(String... params) {
        Log.v(TAG, "doInBackground start >>>>>>>>>>>>>");
        File file = null;
        InputStream in = null;
        OutputStream out = null;

        try {
            file = new File(mFilePath);

            // An existing file counts as done without any size check, and the method returns
            // "complete" without downloading.
            if (file.exists()) {
                Log.i(TAG, "downloadFile already exist");
            } else {
                // A path with no parent makes getParentFile return null. The resulting
                // NullPointerException is caught below, and the method returns "nofile".
                file.getParentFile().mkdirs();

                // Resets the dialog to zero before the first chunk arrives.
                publishProgress("0", "0", "0");

                in = mEntity.getContent();
                out = new FileOutputStream(file);

                downLoadFile(in, out, mEntity.getContentLength());

                Log.d(TAG, "doInBackground Finish >>>>>>>>>>>>> ");
                // Keeps the finished progress on screen for 800 ms before onPostExecute dismisses
                // the dialog.
                Thread.sleep(800);

            }
            return "complete";
        } catch (InterruptedException e) {
            Log.e(TAG, "InterruptedException: " + e);
        } catch (NullPointerException | IOException | IllegalStateException e) {
            Log.e(TAG, "IOException: " + e);
            if (file != null && file.exists()) {
                file.delete();
            }
            return "nofile";
        } finally {
            // Runs on every path, including the early returns, so both streams are closed.
            if (in != null) { try { in.close(); } catch (IOException e) { e.printStackTrace(); } }
            if (out != null) { try { out.close(); } catch (IOException e) { e.printStackTrace(); } }
        }
        return "fail";
    }

    @Override
    protected void onPostExecute(String result) {
        Log.v(TAG, "onPostExecute >>>>>>>>>>>>>");
        // Deletes any file left at the path when the task was cancelled before reporting.
        if (isCancelled()) {
            FileUtil.deleteFileExists(mFilePath);
        }
        mDialog.dismissDialog();

        // doInBackground never returns null itself, but a null result is still reported as "fail".
        if (result != null) {
            Log.d(TAG, "result = " + result);
            notifyListener(result);
        } else {
            Log.d(TAG, "result = fail");
            notifyListener("fail");
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.v(TAG, "onCancelled >>>>>>>>>>>>>");
        notifyListener("cancel");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.v(TAG, "onPreExecute >>>>>>>>>>>>>");
        mDialog.show();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // values holds the percent, the formatted bytes read so far, and the formatted total size,
        // in that order.
        mDialog.setProgress(values[0], values[1], values[2]);
    }

    /**
     * The file is deleted before cancel(true) interrupts the worker thread. onOk does nothing.
     */
    private SalesAppBaseDialog.DialogClickListener mDialogClickListener = new SalesAppBaseDialog.DialogClickListener() {
        @Override
        public void onCancel() {
            Log.v(TAG, "download cancel");
            FileUtil.deleteFileExists(mFilePath);
            DownloadAsyncTask.this.cancel(true);
        }

        @Override
        public void onOk() {}
    };

    /**
     * Builds a new Bundle for each notification. request_type and request_url come from the
     * caller's bundle and are null if those keys are missing.
     */
    private void notifyListener(String result) {
        Bundle bundle = new Bundle();
        bundle.putString("download_result", result);
        bundle.putString("request_path", mFilePath);
        bundle.putString("request_type", mBundle.getString("request_type"));
        bundle.putString("request_url",  mBundle.getString("request_url"));
        mListener.onResult(bundle);
    }
    
    public interface DownloadAsyncTaskResultListener {
        void onResult(Bundle bundle);
    }
}
