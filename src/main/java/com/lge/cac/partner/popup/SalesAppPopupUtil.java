/*
 * Static helpers that open the app's popups in two ways. Bundle-based calls go through
 * showNewDialog or showListDialog and show a dialog object directly, with clicks delivered to a
 * listener. JSON-based calls pack the title, message and button labels into a JSONObject and pass
 * it, with the caller's data, to showDialog. That method starts an activity for a result, so the
 * answer reaches the caller's onActivityResult under the given request code. The string constants
 * are the shared keys used to write and read these values.
 */
package com.lge.cac.partner.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lge.cac.partner.R;
import com.lge.cac.partner.log.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesAppPopupUtil {
    private static final String TAG = "SalesAppPopupUtil";
    /**
     * Extra keys under which showDialog stores the style code and request code in the launching
     * intent.
     */
    public static final String POPUP_STYPE_CODE = "POPUP_STYPE_CODE";
    public static final String POPUP_REQUEST_CODE = "POPUP_REQUEST_CODE";

    /**
     * Keys for the title, message and button labels, used both as Bundle keys and as JSON object
     * names.
     */
    public static final String POPUP_TITLE = "POPUP_TITLE";
    public static final String POPUP_MSG = "POPUP_MSG";
    public static final String POPUP_LEFT_BTN = "POPUP_LEFT_BTN";
    public static final String POPUP_RIGHT_BTN = "POPUP_RIGHT_BTN";

    /**
     * Keys for the serialized JSON extras and list payloads. SelectionListDialog reads
     * POPUP_SETTING_DATA as an int checked index and POPUP_SPECIFICATION_DATA as its item list.
     */
    public static final String POPUP_SETTING_DATA = "POPUP_SETTING_DATA";
    public static final String POPUP_CURRENT_DATA = "POPUP_CURRENT_DATA";
    public static final String POPUP_SPECIFICATION_DATA = "POPUP_SPECIFICATION_DATA";
    public static final String POPUP_KEY_DATA = "POPUP_KEY_DATA";
    public static final String POPUP_KEY_DATA_LIST = "POPUP_KEY_DATA_LIST";

    private static final int POPUP_TYPE_DIALOG = 100;
    private static final int POPUP_TYPE_DIALOG_TWICE = 101;
    private static final int POPUP_TYPE_DOWNLOAD_DIALOG = 104;
    private static final int LIST_TYPE_DIALOG = 108;

    /**
     * Writes the three entries into the given bundle and returns that same instance, so a caller
     * can pass new Bundle() inline. Existing values under these keys are replaced.
     */
    public static final Bundle setTitleMessageNewBtn(Bundle bundle, String title, String message, String leftBtn) {
        bundle.putString(POPUP_TITLE, title);
        bundle.putString(POPUP_MSG, message);
        bundle.putString(POPUP_LEFT_BTN, leftBtn);
        return bundle;
    }
    /**
     * Same as setTitleMessageNewBtn, plus the right button label.
     */
    public static final Bundle setTitleMessageNewBtnTwice(Bundle bundle, String title, String message, String leftBtn, String rightBtn) {
        bundle.putString(POPUP_TITLE, title);
        bundle.putString(POPUP_MSG, message);
        bundle.putString(POPUP_LEFT_BTN, leftBtn);
        bundle.putString(POPUP_RIGHT_BTN, rightBtn);
        return bundle;
    }

    /**
     * Builds a fresh object. Because org.json's put removes the key when the value is null,
     * setTitleMessageBtn(null, null, "OK") yields an object holding only POPUP_LEFT_BTN. A
     * JSONException is printed, and the partly filled object is still returned.
     */
    public static final JSONObject setTitleMessageBtn(String title, String message, String leftBtn) {
        JSONObject json = new JSONObject();
        try {
            json.put(POPUP_TITLE, title);
            json.put(POPUP_MSG, message);
            json.put(POPUP_LEFT_BTN, leftBtn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Four-key version; as above, a null title or message leaves that name absent.
     */
    public static final JSONObject setTitleMessageBtnTwice(String title, String message, String leftBtn, String rightBtn) {
        JSONObject json = new JSONObject();
        try {
            json.put(POPUP_TITLE, title);
            json.put(POPUP_MSG, message);
            json.put(POPUP_LEFT_BTN, leftBtn);
            json.put(POPUP_RIGHT_BTN, rightBtn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    //Show dialog
    public static void showDialogCommoTitleMsg(Activity activity, int requestCode, String title, String message, SalesAppBaseDialog.DialogClickListener clickListener) {
        // Shows a one-button dialog directly, with no activity and no result. The OK label is
        // resolved from resources here and stored under POPUP_LEFT_BTN, and a press reaches
        // clickListener.onOk.
        SalesAppPopupUtil.showNewDialog(activity, POPUP_TYPE_DIALOG, SalesAppPopupUtil.setTitleMessageNewBtn(new Bundle(), title, message, activity.getString(R.string.popup_btn_ok)), clickListener);
    }

    public static void showDialogCommoTitleMsgTwiceButton(Activity activity, String title, String message, SalesAppBaseDialog.DialogClickListener clickListener) {
        // The left label is Cancel and the right is OK, matching TwoButtonDialog's negative and
        // positive buttons. The listener gets onCancel or onOk.
        SalesAppPopupUtil.showNewDialog(activity, POPUP_TYPE_DIALOG_TWICE,
                setTitleMessageNewBtnTwice(new Bundle(), title, message, activity.getString(R.string.popup_btn_cancel), activity.getString(R.string.popup_btn_ok)), clickListener);
    }

    public static void showErrorCode(Activity activity, int requestCode, JSONObject settingData)  {
        // Sends an OK-only setting object with no title or message through showDialog with style
        // code 102, and passes the caller's settingData as the current data.
        SalesAppPopupUtil.showDialog(activity, 102, requestCode,
                SalesAppPopupUtil.setTitleMessageBtn(null, null, activity.getString(R.string.popup_btn_ok)), settingData);
    }

    public static void showErrorCodeProductList(Activity activity, int requestCode, JSONObject settingData)  {
        // Titled Cancel/OK variant with style code 103 and the error-list title resource.
        SalesAppPopupUtil.showDialog(activity, 103, requestCode, SalesAppPopupUtil.setTitleMessageBtnTwice(
                activity.getString(R.string.popup_error_code_product_list_title), null, activity.getString(R.string.popup_btn_cancel),
                activity.getString(R.string.popup_btn_ok)), settingData);
    }

    public static void showProposalRegionList(Activity activity, int requestCode, JSONObject settingData)  {
        // This and the next two methods differ only in style code and title resource. Each passes
        // settingData unchanged as the current data.
        SalesAppPopupUtil.showDialog(activity, 105, requestCode, SalesAppPopupUtil.setTitleMessageBtnTwice(
                activity.getString(R.string.popup_title_region), null, activity.getString(R.string.popup_btn_cancel),
                activity.getString(R.string.popup_btn_ok)), settingData);
    }

    public static void showProposalUnitList(Activity activity, int requestCode, JSONObject settingData)  {
        SalesAppPopupUtil.showDialog(activity, 106, requestCode, SalesAppPopupUtil.setTitleMessageBtnTwice(
                activity.getString(R.string.popup_title_unit), null, activity.getString(R.string.popup_btn_cancel),
                activity.getString(R.string.popup_btn_ok)), settingData);
    }

    public static void showProposalProductList(Activity activity, int requestCode, JSONObject settingData)  {
        SalesAppPopupUtil.showDialog(activity, 107, requestCode, SalesAppPopupUtil.setTitleMessageBtnTwice(
                activity.getString(R.string.popup_title_product), null, activity.getString(R.string.popup_btn_cancel),
                activity.getString(R.string.popup_btn_ok)), settingData);
    }

    public static void showRefrigerantProductList(Activity activity, String title, int requestCode, JSONObject settingData)  {
        // The title comes from the caller rather than a resource. Here title comes before
        // requestCode, while showSpecificationRegionList takes them in the reverse order.
        SalesAppPopupUtil.showDialog(activity, 122, requestCode, SalesAppPopupUtil.setTitleMessageBtnTwice(
                title, null, activity.getString(R.string.popup_btn_cancel),
                activity.getString(R.string.popup_btn_ok)), settingData);
    }

    public static void showSpecificationRegionList(Activity activity, int requestCode, String title, JSONObject settingData)  {
        SalesAppPopupUtil.showDialog(activity, 108, requestCode, SalesAppPopupUtil.setTitleMessageBtnTwice(
                title, null, activity.getString(R.string.popup_btn_cancel),
                activity.getString(R.string.popup_btn_ok)), settingData);
    }

    public static void showSelectionList(Activity activity, Bundle bundle, ListViewBaseDialog.OnCustomItemClickListener itemClickListener){
        // Skips the JSON path. The caller's bundle goes straight to SelectionListDialog, so it
        // must carry the title, item list, checked index and request code that dialog reads.
        SalesAppPopupUtil.showListDialog(activity, LIST_TYPE_DIALOG, bundle, itemClickListener);
    }

    public static void showCheckBoxList(Activity activity, int requestCode, String title, JSONObject settingData)  {
        // One-button variant with a caller-supplied title and style code 121.
        SalesAppPopupUtil.showDialog(activity, 121, requestCode, SalesAppPopupUtil.setTitleMessageBtn(
                title, null, activity.getString(R.string.popup_btn_ok)), settingData);
    }

    public static void showVoiceSearch(Activity activity, int requestCode, String... title) {
        // Each non-null string becomes a list entry in the current data. The popup is titled from
        // resources and has only a Cancel label. With no varargs, the current data is an empty
        // JSON object.
        final JSONObject setJSONObjectArray = setJSONObjectArray(title);
        final JSONObject setTitleMessageBtn = setTitleMessageBtn(
                activity.getString(R.string.popup_voice_result_title), null, activity.getString(R.string.popup_btn_cancel));
        SalesAppPopupUtil.showDialog(activity, 200, requestCode, setTitleMessageBtn, setJSONObjectArray);
    }

    /**
     * Wraps each non-null string in its own object under POPUP_KEY_DATA and collects them in an
     * array under POPUP_KEY_DATA_LIST. For {"a", null, "b"} the result is
     * {POPUP_KEY_DATA_LIST:[{POPUP_KEY_DATA:"a"},{POPUP_KEY_DATA:"b"}]}. A null or empty input
     * gives an empty object, never null.
     */
    public static final JSONObject setJSONObjectArray(String[] title) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (title != null && title.length > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < title.length; i++) {
                    JSONObject jsonObject2 = null;

                    // Null entries are skipped, so the array can be shorter than the input.
                    if (title[i] != null) {
                        jsonObject2 = new JSONObject();
                        jsonObject2.put(POPUP_KEY_DATA, title[i]);
                    }

                    if (jsonObject2 != null) {
                        jsonArray.put(jsonObject2);
                    }
                }

                // The key is still added when every entry was null, which leaves an empty array.
                jsonObject.put(POPUP_KEY_DATA_LIST, jsonArray);
            }
        } catch (JSONException e) {
            Log.e(TAG, "SalesAppPopupUtil setJSONObjectDialogTitleListMax catch JSONException e = " + e);
        }

        // Logs the finished object at warning level on every call, whether or not it has entries.
        Log.w(TAG, "SalesAppPopupUtil setJSONObjectDialogTitleListMax JSONObject jsonObject = " + jsonObject);

        return jsonObject;
    }

    public static void showSpecificationUnitList(Activity activity, int requestCode, JSONObject settingData)  {
        // Specification counterpart of the proposal unit picker, with its own style code 109.
        SalesAppPopupUtil.showDialog(activity, 109, requestCode, SalesAppPopupUtil.setTitleMessageBtnTwice(
                activity.getString(R.string.popup_title_unit), null, activity.getString(R.string.popup_btn_cancel),
                activity.getString(R.string.popup_btn_ok)), settingData);
    }

    public static void showSpecificationProductList(Activity activity, int requestCode, JSONObject settingData) {
        // Specification product picker, style code 110, using the shared product title resource.
        SalesAppPopupUtil.showDialog(activity, 110, requestCode, SalesAppPopupUtil.setTitleMessageBtnTwice(
                activity.getString(R.string.popup_title_product), null, activity.getString(R.string.popup_btn_cancel),
                activity.getString(R.string.popup_btn_ok)), settingData);
    }

    //Dialog 종류
    private static void showNewDialog(Activity activity, int styleCode, Bundle bundle, SalesAppBaseDialog.DialogClickListener listener) {
        // Codes that match neither case show nothing. The protected OneButtonDialog and
        // TwoButtonDialog constructors are reachable here because this class is in the same
        // package.
        switch (styleCode) {
            case POPUP_TYPE_DIALOG:
                new OneButtonDialog(activity, bundle, listener).show();
                break;
            case POPUP_TYPE_DIALOG_TWICE:
                new TwoButtonDialog(activity, bundle, listener).show();
                break;
        }
    }

    private static void showListDialog(Activity activity, int styleCode, Bundle bundle, ListViewBaseDialog.OnCustomItemClickListener itemClickListener) {
        // Only LIST_TYPE_DIALOG is handled; any other code is ignored.
        switch (styleCode) {
            case LIST_TYPE_DIALOG:
                new SelectionListDialog(activity, bundle, itemClickListener).show();
                break;
        }
    }

    /**
     * Serializes both JSON objects to strings and passes them as intent extras, together with the
     * style and request codes. It then calls startActivityForResult so the result returns under
     * requestCode. The receiving side has to parse the strings back into JSON.
     */
    public static void showDialog(Activity activity, int styleCode, int requestCode, JSONObject setting_data, JSONObject current_data) {
        Intent intent = null;
        // Only these three codes produce an intent. For any other value, intent stays null and
        // nothing is started.
        switch (styleCode) {
            case POPUP_TYPE_DIALOG: // Dialog with OK button
                intent = new Intent(activity, OneButtonDialog.class);
                break;
            case POPUP_TYPE_DIALOG_TWICE: // Dialog two buttons
                intent = new Intent(activity, TwoButtonDialog.class);
                break;
            case POPUP_TYPE_DOWNLOAD_DIALOG: // Download dialog
                intent = new Intent(activity, FileDownLoadDialog.class);
                break;
        }
        if (intent != null) {
            intent.putExtra(POPUP_STYPE_CODE, styleCode);
            intent.putExtra(POPUP_REQUEST_CODE, requestCode);
            // With SINGLE_TOP and CLEAR_TOP, if the target is already in the task, the activities
            // above it are finished and the existing instance receives this intent instead of a
            // second copy being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A null object is left out entirely, so the receiver must handle a missing extra.
            if (setting_data != null) {
                intent.putExtra(POPUP_SETTING_DATA, setting_data.toString());
            }
            if (current_data != null) {
                intent.putExtra(POPUP_CURRENT_DATA, current_data.toString());
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
