/*
 * Opens a downloaded file, or a file picked from a folder, in an external viewer app.
 * startActivity maps the file extension to a viewer package and a numeric fileType; if that
 * package has no launch intent, it shows an install prompt whose OK button opens the matching
 * store page through goWebUrl. Otherwise it asks FileUtil.getSubDirList for the entries under the
 * path and opens the path itself, its single entry, or a selection dialog for several. openViewer
 * and openViewerForChina turn a path into a FileProvider content URI via getUri and start an
 * image, video or document intent chosen by extension. The fileType field is the state shared
 * between the initial call and the later dialog callback.
 */
package com.lge.cac.partner.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.lge.cac.partner.R;
import com.lge.cac.partner.popup.CustomPopupValue;
import com.lge.cac.partner.popup.SalesAppBaseDialog;
import com.lge.cac.partner.popup.SalesAppPopupUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplicationLinkage {

    private static final String TAG = "ApplicationLinkage";

    /**
     * Used for every system call and launch. startActivity casts it to Activity to show the
     * install dialog, so callers of that method must pass an Activity.
     */
    private Context mContext;

    /**
     * Package and activity pairs used as explicit components when openViewer opens documents. The
     * Word and PowerPoint entries use the same activity class name under different packages, and
     * PDF_PACKAGE also serves as the fallback launch check for unknown extensions.
     */
    public static final String PDF_ACTIVITY = "com.google.android.apps.viewer.PdfViewerActivity";
    public static final String WORD_ACTIVITY = "com.google.android.apps.docs.editors.kix.quickword.QuickWordDocumentOpenerActivityAlias";
    public static final String PPT_ACTIVITY = "com.google.android.apps.docs.editors.kix.quickword.QuickWordDocumentOpenerActivityAlias";
    public static final String EXCEL_ACTIVITY = "com.google.android.apps.docs.editors.trix.quicksheet.QuickSheetDocumentOpenerActivityAlias";
    public static final String PDF_PACKAGE = "com.google.android.apps.docs";
    public static final String WORD_PACKAGE = "com.google.android.apps.docs.editors.docs";
    public static final String PPT_PACKAGE = "com.google.android.apps.docs.editors.slides";
    public static final String EXCEL_PACKAGE = "com.google.android.apps.docs.editors.sheets";
    public static final String OFFICE_ACTIVITY = "com.tf.thinkdroid.common.app.TFLauncherActivity";
    public static final String OFFICE_PACKAGE = "com.tf.thinkdroid.viewer";
    public static final String GOOGLE_PLAYER_URL = "market://details?id=com.tf.thinkdroid.viewer&hl=ko";
    public static final String MARKET_GOOGLE_PLAYER_URL = "market://details?id=com.lge.cac.partner&hl=ko";

    /**
     * Store pages opened by goWebUrl after the user agrees to install a missing viewer, one per
     * fileType.
     */
    public static final String GOOGLE_PLAYER_URL_PDF = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs";
    public static final String GOOGLE_PLAYER_URL_WORD = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.docs";
    public static final String GOOGLE_PLAYER_URL_PPT = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.slides";
    public static final String GOOGLE_PLAYER_URL_EXCEL = "https://play.google.com/store/apps/details?id=com.google.android.apps.docs.editors.sheets";

    /**
     * Set by each startActivity call (0 spreadsheet, 1 presentation, 2 PDF or unknown, 3 word
     * document) and read later by the install dialog's OK callback. It must stay in step with the
     * cases in goWebUrl.
     */
    private int fileType = -1;

    public ApplicationLinkage(Context context) {
        mContext = context;
    }

    /**
     * Entry point: checks whether a viewer is installed before touching the file, then resolves
     * the path to one file or a choice of files.
     */
    public void startActivity(final String downloadUrl) {
        Log.w(TAG, "downloadUrl = " + downloadUrl);
        Intent mIntent;
        String ext = FileUtil.getExtension(downloadUrl);

        // Matching ignores case, so "Report.XLSX" picks the spreadsheet package and fileType 0.
        // Any extension not listed here falls back to the PDF package with fileType 2.
        if (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx")) {
            mIntent = mContext.getPackageManager().getLaunchIntentForPackage(EXCEL_PACKAGE);
            fileType = 0;
        } else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx")) {
            mIntent = mContext.getPackageManager().getLaunchIntentForPackage(PPT_PACKAGE);
            fileType = 1;
        } else if (ext.equalsIgnoreCase("pdf")) {
            mIntent = mContext.getPackageManager().getLaunchIntentForPackage(PDF_PACKAGE);
            fileType = 2;
        } else if (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx")) {
            mIntent = mContext.getPackageManager().getLaunchIntentForPackage(WORD_PACKAGE);
            fileType = 3;
        } else {
            mIntent = mContext.getPackageManager()
            .getLaunchIntentForPackage(PDF_PACKAGE);
            fileType = 2;
        }

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, which triggers the install prompt instead of opening anything.
        if (mIntent == null) {
            SalesAppPopupUtil.showDialogCommoTitleMsg((Activity) mContext, CustomPopupValue.POPUP_REQUEST_VIEWER_INSTALL,
                    mContext.getResources().getString(R.string.popup_info_tilte),
                    mContext.getResources().getString(R.string.popup_msg_guide_install_viewer),
                    new SalesAppBaseDialog.DialogClickListener() {

                        @Override
                        public void onOk() {
                            // Reads the field at click time, so it uses the fileType set by the
                            // call that showed this dialog unless another startActivity call ran
                            // in between.
                            goWebUrl(fileType);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        } else {

            try {

                ArrayList<String> FolderList = new ArrayList<String>();
                HashMap<String, String> tempMap = null;

                // The map's keys are entry names and its values are full paths; a null map is
                // treated like an empty one, and the path is opened as is.
                tempMap = FileUtil.getSubDirList(downloadUrl);

                if (tempMap != null) {

                    for (String key : tempMap.keySet()) {
                        FolderList.add(key);
                    }

                    // Zero entries opens downloadUrl itself. One entry opens downloadUrl plus "/"
                    // plus its name, e.g. ".../docs" with key "a.pdf" opens ".../docs/a.pdf". Two
                    // or more entries show a picker.
                    if (FolderList.size() == 0) {
                        openViewer(downloadUrl, mIntent);
                    } else if (FolderList.size() == 1) {
                        openViewer(downloadUrl + "/" + FolderList.get(0), mIntent);
                    } else {
                        showFileListDlg(FolderList, mIntent, tempMap);
                    }
                } else {
                    openViewer(downloadUrl, mIntent);
                }
            } catch (ActivityNotFoundException | IllegalArgumentException e) {
                Log.w(TAG, "ActivityNotFoundException = " + e.toString());
                Toast.makeText(mContext, mContext.getString(R.string.inspection_nodata),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * @param FilePath 文件路径
     */
    private void openViewer(String FilePath, Intent mIntent) {
        // Images and video go out as implicit ACTION_VIEW intents by MIME type, letting the system
        // pick an app, while documents go to a fixed package and activity.
        File mFile = new File(FilePath);
        String ext = getExtension(mFile.getAbsolutePath());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // getUri runs before any data or type is set, so its permission loop resolves against a
        // plain ACTION_VIEW intent.
        final Uri mUri = getUri(intent, mFile);

        if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") ||
                ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("png") ||
                ext.equalsIgnoreCase("bmp")) {
            intent.setDataAndType(mUri, "image/*");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("mp4")) {
            intent.setDataAndType(mUri , "video/*");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("avi")) {
            intent.setDataAndType(mUri , "video/x-msvideo");
            mContext.startActivity(intent);
        } else {
            Intent intentVideo = new Intent();
            intentVideo.setAction("android.intent.action.EDIT");
            intentVideo.addCategory(Intent.CATEGORY_DEFAULT);
            // setFlags replaces all earlier flags, so it must come before the addFlags calls that
            // follow.
            intentVideo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentVideo.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ComponentName componentName;
            // Documents are sent with the EDIT action, except PDF, which switches back to VIEW. An
            // extension with no matching viewer shows the no-data toast and returns without
            // launching.
            if (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx")) {
                componentName = new ComponentName(EXCEL_PACKAGE,
                        EXCEL_ACTIVITY);
            } else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx")) {
                componentName = new ComponentName(PPT_PACKAGE,
                        PPT_ACTIVITY);
            } else if (ext.equalsIgnoreCase("pdf")) {
                intentVideo.setAction("android.intent.action.VIEW");
                componentName = new ComponentName(PDF_PACKAGE, PDF_ACTIVITY);
            } else if (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx")) {
                componentName = new ComponentName(WORD_PACKAGE, WORD_ACTIVITY);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.inspection_nodata),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            intentVideo.setComponent(componentName);
            intentVideo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentVideo.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Adds the content URI and document MIME type; this point is only reached for the
            // extensions matched just above.
            setDataAndType(intentVideo, mFile);
            mContext.startActivity(intentVideo);
        }
    }

    /**
     * Uses the same folder handling as startActivity, but with no installed-viewer check, and
     * opens files through openViewerForChina. When several entries exist, the picker is given a
     * null intent and its choice goes through openViewer instead.
     */
    private void openFileForChina(String downloadUrl) {
        try {

            ArrayList<String> FolderList = new ArrayList<String>();
            HashMap<String, String> tempMap = null;
            tempMap = FileUtil.getSubDirList(downloadUrl);

            if (tempMap != null) {
                for (String key : tempMap.keySet()) {
                    FolderList.add(key);
                }

                if (FolderList.size() == 0) {
                    openViewerForChina(downloadUrl);
                } else if (FolderList.size() == 1) {
                    openViewerForChina(downloadUrl + "/" + FolderList.get(0));
                } else {
                    showFileListDlg(FolderList, null, tempMap);
                }
            } else {
                openViewerForChina(downloadUrl);
            }
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "ActivityNotFoundException = " + e.toString());
        }
    }

    /**
     * @param FilePath 文件路径
     */
    private void openViewerForChina(String FilePath) {
        // Unlike openViewer, every type goes out as an implicit ACTION_VIEW intent with a MIME
        // type and NEW_TASK, so the system chooses the app. Both xls and xlsx map to the same
        // spreadsheet type, as do ppt and pptx.
        File mFile = new File(FilePath);
        String ext = getExtension(mFile.getAbsolutePath());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        final Uri mUri = getUri(intent, mFile);

        if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") ||
                ext.equalsIgnoreCase("gif") || ext.equalsIgnoreCase("png") ||
                ext.equalsIgnoreCase("bmp")) {
            intent.setDataAndType(mUri, "image/*");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("mp4")) {
            intent.setDataAndType(mUri , "video/*");
            mContext.startActivity(intent);
        } else if (ext.equalsIgnoreCase("avi")) {
            intent.setDataAndType(mUri , "video/x-msvideo");
            mContext.startActivity(intent);
        } else {
            if (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx")) {
                intent.setDataAndType(mUri , "application/vnd.ms-excel");
            } else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx")) {
                intent.setDataAndType(mUri, "application/vnd.ms-powerpoint");
            } else if (ext.equalsIgnoreCase("pdf")) {
                intent.setDataAndType(mUri, "application/pdf");
            } else if (ext.equalsIgnoreCase("docx")) {
                intent.setDataAndType(mUri , "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            } else if (ext.equalsIgnoreCase("doc")) {
                intent.setDataAndType(mUri, "application/msword");
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.inspection_nodata), Toast.LENGTH_SHORT).show();
            }
            mContext.startActivity(intent);
        }
    }

    @SuppressWarnings("deprecation")
    private void showFileListDlg(ArrayList<String> FolderList, final Intent mIntent, final HashMap<String, String> hashMap) {
        // fileList keeps FolderList's order, so the tapped index maps to an entry name, which
        // hashMap then maps to the full path that is opened.
        final String[] fileList = FolderList.toArray(new String[FolderList.size()]);
        ViewerCustomArrayAdapter arrayAdapter = new ViewerCustomArrayAdapter(mContext, R.layout.open_viewer_list_item, FolderList);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.sp_select_file);
        // Item 0 starts checked; a tap opens the file immediately instead of waiting for a confirm
        // button.
        builder.setSingleChoiceItems(arrayAdapter, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.w(TAG, "which  : " + hashMap.get(fileList[which]) + "/" + fileList[which]);
                // Errors are caught here because this callback runs after startActivity's try
                // block has returned.
                try {
                    openViewer(hashMap.get(fileList[which]), mIntent);
                } catch (ActivityNotFoundException | IllegalArgumentException e) {
                    Log.w(TAG, "openViewer failed = " + e.toString());
                    Toast.makeText(mContext, mContext.getString(R.string.inspection_nodata),
                            Toast.LENGTH_SHORT).show();
                }
                // Dismissed after every tap, whether the open succeeded or not.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * File list adapter for the viewer file selection dialog
     */
    private class ViewerCustomArrayAdapter extends ArrayAdapter<String> {

        /**
         * The same list given to the superclass, read directly in getView for the entry name.
         */
        private ArrayList<String> items;

        public ViewerCustomArrayAdapter(Context context, int textViewResourceId,
                ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        /**
         * Recycles convertView when given one and reuses the ViewHolder stored in its tag, so
         * inflation and view lookup happen only for new rows. The icon comes from FileUtil by file
         * name.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.open_viewer_list_item, null);
                viewHolder = new ViewHolder(v, position);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }

            String fileName = items.get(position);

            viewHolder.listTitle.setText(fileName);
            viewHolder.listImage.setImageResource(FileUtil.getFileManagerDrawable(fileName));
            viewHolder.listTitle.setTag(viewHolder);
            v.setTag(viewHolder);
            return v;
        }

        @Override
        public int getPosition(String item) {
            return super.getPosition(item);
        }

    }

    /**
     * Caches the icon and title views of one row so getView avoids repeated findViewById calls.
     */
    private class ViewHolder {
        ImageView listImage;
        TextView listTitle;
        int position;

        ViewHolder(View v, int pos) {
            this.listImage = (ImageView) v.findViewById(R.id.list_image);
            this.listTitle = (TextView) v.findViewById(R.id.list_title);
            this.position = pos;
        }
    }

    /**
     * 依据不同的文件类型，来设置解析到intent的数据和类型
     *
     * @param intent intent
     * @param file 文件
     */
    private void setDataAndType(Intent intent, File file) {
        // Uses the same extension-to-MIME mapping as openViewerForChina. It calls getUri again,
        // which repeats the permission grants for the same file.
        String ext = getExtension(file.getAbsolutePath());
        Uri mUri = getUri(intent, file);

        if (ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlsx")) {
            intent.setDataAndType(mUri , "application/vnd.ms-excel");
        } else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx")) {
            intent.setDataAndType(mUri, "application/vnd.ms-powerpoint");
        } else if (ext.equalsIgnoreCase("pdf")) {
            intent.setDataAndType(mUri, "application/pdf");
        } else if (ext.equalsIgnoreCase("docx")) {
            intent.setDataAndType(mUri , "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        } else if (ext.equalsIgnoreCase("doc")) {
            intent.setDataAndType(mUri, "application/msword");
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.inspection_nodata), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Returns the part of the path after the last dot.
     *
     * @param path file path
     * @return file extension
     */
    private String getExtension(String path) {
        // With no dot, lastIndexOf gives -1 and the whole path comes back, e.g. "/data/notes"
        // yields "/data/notes", which matches no known type; "a.tar.gz" yields "gz".
        return path.substring(path.lastIndexOf(".") + 1, path.length());
    }

    private Uri getUri (Intent intent, File file) {
        // The authority is the app's package name plus ".provider". It must equal the FileProvider
        // authority declared for this app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mContext,
                mContext.getApplicationContext().getPackageName() + ".provider", file);
        List<ResolveInfo> resInfoList = mContext.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Grants read and write access on the URI to each package that can handle the intent as it
        // stands at call time.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return uri;
    }


    private void goWebUrl(int fileType) {
        Uri uri;
        // Maps fileType to the store page of the viewer chosen in startActivity; -1 or any other
        // unlisted value opens the PDF viewer page.
        switch (fileType) {
            case 0: {
                uri = Uri.parse(GOOGLE_PLAYER_URL_EXCEL);
                break;
            }
            case 1: {
                uri = Uri.parse(GOOGLE_PLAYER_URL_PPT);
                break;
            }
            case 2: {
                uri = Uri.parse(GOOGLE_PLAYER_URL_PDF);
                break;
            }
            case 3: {
                uri = Uri.parse(GOOGLE_PLAYER_URL_WORD);
                break;
            }
            default:
                uri = Uri.parse(GOOGLE_PLAYER_URL_PDF);
                break;
        }

        Intent playerIntent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(playerIntent);
    }
}
