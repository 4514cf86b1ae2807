/*
 * Holds shared constants for the popup dialogs: Bundle keys, popup type codes and request codes.
 * Each String key's value is identical to its own name. POPUP_TITLE and POPUP_MSG are the keys
 * read by CustomEditTextDialog and DownloadWarningDialog for the title and message. The int codes
 * form separate groups: popup types from 100 up to 122 plus 1102, request codes 1 and 2, and
 * request codes 200 to 202. Code that compares an int against these must keep the groups apart
 * itself, because nothing here ties a code to its group.
 */
package com.lge.cac.partner.popup;

public class CustomPopupValue {

    /**
     * Bundle keys whose value repeats the constant's name, so a key is readable in logs as well as
     * in code.
     */
    public static final String POPUP_LEFT_BTN = "POPUP_LEFT_BTN";
    public static final String POPUP_RIGHT_BTN = "POPUP_RIGHT_BTN";
    public static final String POPUP_TITLE = "POPUP_TITLE";
    public static final String POPUP_MSG = "POPUP_MSG";
    public static final String POPUP_SPECIFICATION_DATA = "POPUP_SPECIFICATION_DATA";
    public static final String POPUP_SPECIFICATION_SELECT = "POPUP_SPECIFICATION_SELECT";
    public static final String POPUP_CURRENT_DATA = "POPUP_CURRENT_DATA";
    public static final String POPUP_PROPOSAL_REGION_SELECT = "POPUP_PROPOSAL_REGION_SELECT";
    public static final String POPUP_PROPOSAL_UNIT_SELECT = "POPUP_PROPOSAL_UNIT_SELECT";
    public static final String POPUP_PROPOSAL_PRODUCT_SELECT = "POPUP_PROPOSAL_PRODUCT_SELECT";
    public static final String POPUP_PRODCUT_NAME_SELECT = "POPUP_PRODCUT_NAME_SELECT";
    public static final String POPUP_KEY_DATA_LIST = "POPUP_KEY_DATA_LIST";
    public static final String POPUP_KEY_SELECT_RESULT_DATA = "POPUP_KEY_SELECT_RESULT_DATA";
    public static final String POPUP_STYPE_CODE = "POPUP_STYPE_CODE";
    public static final String POPUP_ERROR_CODE_CONTENT = "POPUP_ERROR_CODE_CONTENT";
    public static final String POPUP_ERROR_CODE_TITLE = "POPUP_ERROR_CODE_TITLE";
    public static final String POPUP_ERROR_CODE_CAUSE = "POPUP_ERROR_CODE_CAUSE";
    public static final String POPUP_ERROR_CODE_PRODUCT_TITLE = "POPUP_ERROR_CODE_PRODUCT_TITLE";
    public static final String POPUP_KEY_DATA = "POPUP_KEY_DATA";
    public static final String POPUP_REQUEST_CODE = "POPUP_REQUEST_CODE";
    public static final String POPUP_RESULT_INTENT_DATA = "POPUP_RESULT_INTENT_DATA";
    public static final String POPUP_SETTING_DATA = "POPUP_SETTING_DATA";

    /**
     * Popup type codes, numbered from 100.
     */
    public final static int POPUP_COMMON_TITLE_MESSAGE_BUTTON_DEFAULT = 100;
    /**
     * Has the same value, 100, as the constant above, so a check against either name matches both,
     * and a switch cannot list both as separate cases.
     */
    public final static int POPUP_COMMON_TITLE_MESSAGE_BUTTON_DAFAULT = 100;
    public final static int POPUP_COMMON_TITLE_MESSAGE_TWICE_BUTTON_DAFAULT = 101;
    public final static int POPUP_ERROR_CODE = 102;
    public final static int POPUP_ERROR_CODE_PRODUCT_LIST = 103;
    public final static int POPUP_FILE_DOWN_LOAD = 104;
    public final static int POPUP_PROPOSAL_REGION = 105;
    public final static int POPUP_PROPOSAL_UNIT = 106;
    public final static int POPUP_PROPOSAL_PRODUCT = 107;
    public final static int POPUP_SPECIFICATION_REGION = 108;
    public final static int POPUP_SPECIFICATION_CATEGORY = 109;
    public final static int POPUP_SPECIFICATION_PRODUCT = 110;
    public final static int POPUP_ENERGY_ODU_UNIT_TYPE = 111;
    public final static int POPUP_ENERGY_ODU_UNIT_MODEL = 112;
    public final static int POPUP_ENERGY_IDU_UNIT_TYPE = 113;
    public final static int POPUP_ENERGY_IDU_UNIT_MODEL = 114;
    public final static int POPUP_ENERGY_COUNTRY = 115;
    public final static int POPUP_ENERGY_CITY = 116;
    public final static int POPUP_ENERGY_UNIT = 117;
    public final static int POPUP_ENERGY_DAILY = 118;
    public final static int POPUP_ENERGY_WEEKLY = 119;
    public final static int POPUP_ENERGY_MONTHLY = 120;
    public final static int POPUP_CHECK_BOX = 121;
    public final static int POPUP_REFREGERANT_IDU_PRODUCT_LIST = 122;
    /**
     * 1102 breaks the consecutive 100 to 122 numbering of the other popup types.
     */
    public final static int POPUP_SPECIFICATION_MODEL = 1102;

    /**
     * Request codes in their own small range, 1 and 2.
     */
    public static final int REQ_START_STANDALONE_PLAYER = 1;
    public static final int REQ_RESOLVE_SERVICE_MISSING = 2;

    /**
     * Request codes numbered from 200, apart from the popup type codes.
     */
    public static final int POPUP_REQUEST_VOICE_SEARCH = 200;
    public static final int POPUP_REQUEST_VOICE_SEARCH_RESULT = 201;
    public static final int POPUP_REQUEST_VIEWER_INSTALL = 202;
}
