/*
 * Checks and requests Android runtime permissions for one Activity, choosing the storage
 * permissions by API level: the three media-read permissions from API 33 (TIRAMISU), read external
 * storage on API 30 to 32, and write external storage below that. request asks for any single
 * permission and reports whether it was already held. isPermissionGranted only checks, while
 * isPermissionRequest checks and, when something is missing, starts the matching request through
 * requestStoragePermissions. Request outcomes arrive later in the Activity's
 * onRequestPermissionsResult under the passed request code. The nested Builder holds the texts of
 * a settings dialog and attaches itself in create, and showAppDetail reads those texts from it.
 */
package com.lge.cac.partner.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lge.cac.partner.R;
import com.lge.cac.partner.log.Log;

public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    /**
     * These are the return values of request: REQUEST_PERMISSION means a system request was
     * started, and ALREADY_GRANTED means nothing was asked.
     */
    public static final int REQUEST_PERMISSION = 0;
    public static final int ALREADY_GRANTED = -1;
    public static final int NOT_SUPPORT_VERSION = 2;
    private Activity context;
    private Builder builder = null;
    /**
     * On API 33 and above, storage access counts as allowed only when all three of these are
     * granted, and they are requested together in one call.
     */
    private final String[] PERMISSIONS_T_REQ =new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
    };
    private static final String[] PERMISSIONS_R_REQ =new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private final String[] PERMISSIONS_REQ = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public PermissionRequester(Activity context) {
        this.context = context;
    }

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Returns ALREADY_GRANTED (-1) when the permission is held, and no dialog appears. Otherwise
     * it starts a one-permission request with requestCode and returns REQUEST_PERMISSION (0). Both
     * rationale branches make the same request, so the return value depends only on the current
     * grant state.
     */
    public int request(String permission, int requestCode, OnClickDenyButtonListener listener) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
            if (context.shouldShowRequestPermissionRationale(permission)) {
                context.requestPermissions(
                        new String[]{permission},
                        requestCode);
            } else {
                context.requestPermissions(
                        new String[]{permission},
                        requestCode);
            }
        } else {
            return ALREADY_GRANTED;
        }
        return REQUEST_PERMISSION;
    }

    /**
     * On API 30 and above the argument is ignored and the level-specific storage permissions are
     * checked instead; only below API 30 is the given permission tested.
     */
    public boolean isPermissionGranted(String permission){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            int permissionResult1 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
            int permissionResult2 = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO);
            int permissionResult3 = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO);
            // True only when all three media results are PERMISSION_GRANTED; a single denial makes
            // it false.
            return !(permissionResult1 != PackageManager.PERMISSION_GRANTED || permissionResult2 != PackageManager.PERMISSION_GRANTED || permissionResult3 != PackageManager.PERMISSION_GRANTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            int permissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            return permissionResult == PackageManager.PERMISSION_GRANTED;
        }
        else {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            } else {
                Log.d(TAG, "Already granted permission");
            }
            return true;
        }
    }

    /**
     * The dialog is not cancelable, so the user must press a button. Both buttons end the
     * Activity, either after opening the app's settings page or after a short toast. The texts are
     * read from builder, so this needs a requester returned by Builder.create.
     */
    public void showAppDetail() {
        final AlertDialog confirm = new AlertDialog.Builder(context)
                .setTitle(builder.getTitle())
                .setMessage(builder.getMessage())
                .setPositiveButton(builder.getPositiveButtonName(), (dialog, which) ->
                        startInstalledAppDetailsActivity(context))

                .setNegativeButton(builder.getNegativeButtonName(), (dialog, which) -> {
                    Toast.makeText(context, context.getString(R.string.permission_toast), Toast.LENGTH_SHORT).show();
                    context.finish();
                })
                .setCancelable(false)
                .create();

        confirm.show();
    }

    /**
     * Opens the system app-details screen for this package through a "package:" URI, then finishes
     * the calling Activity.
     */
    public static void startInstalledAppDetailsActivity(Activity context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        String packageName = context.getPackageName();
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * Returns true only when the storage permissions for the running API level are already held.
     * Otherwise it starts a request with REQUEST_CODE and returns false, so the caller should
     * continue from the permission result callback instead.
     */
    public boolean isPermissionRequest(int REQUEST_CODE) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int permissionResult1 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
            int permissionResult2 = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO);
            int permissionResult3 = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO);

            if (!(permissionResult1 == PackageManager.PERMISSION_GRANTED && permissionResult2 == PackageManager.PERMISSION_GRANTED && permissionResult3 == PackageManager.PERMISSION_GRANTED)) {
                requestStoragePermissions(REQUEST_CODE);
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                int permissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermissions(REQUEST_CODE);
                    return false;
                }
            } else {
                int permissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!(permissionResult == PackageManager.PERMISSION_GRANTED)) {
                    // Below API 30 this asks for PERMISSIONS_REQ directly, the same set
                    // requestStoragePermissions would choose at this level.
                    ActivityCompat.requestPermissions(context, PERMISSIONS_REQ, REQUEST_CODE);
                    return false;
                }
            }
        return true;
    }

    /**
     * Uses the same API-level thresholds as isPermissionRequest, so the permissions requested
     * match the ones that were checked.
     */
    private void requestStoragePermissions(int REQUEST_CODE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(context, PERMISSIONS_T_REQ, REQUEST_CODE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(context, PERMISSIONS_R_REQ, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(context, PERMISSIONS_REQ, REQUEST_CODE);
        }

    }

    /**
     * Collects the title, message and button labels for showAppDetail. Each setter returns this
     * for chaining, and the constructor creates the requester that create hands back.
     */
    public static class Builder {
        private String title;
        private String message;
        private String positiveButtonName;
        private String negativeButtonName;

        private PermissionRequester requester;


        public Builder(Activity context) {
            requester = new PermissionRequester(context);
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getPositiveButtonName() {
            return positiveButtonName;
        }

        public Builder setPositiveButtonName(String positiveButtonName) {
            this.positiveButtonName = positiveButtonName;
            return this;
        }

        public String getNegativeButtonName() {
            return negativeButtonName;
        }

        public Builder setNegativeButtonName(String negativeButtonName) {
            this.negativeButtonName = negativeButtonName;
            return this;
        }

        /**
         * Links this builder into the requester so showAppDetail can read the texts; repeated
         * calls return the same requester instance.
         */
        public PermissionRequester create() {
            requester.setBuilder(this);
            return requester;
        }
    }

    public interface OnClickDenyButtonListener {
        void onClick(Activity context);
    }

}
