/*
 * Holds the constants the rest of the app shares: keys for Intent extras and SharedPreferences,
 * request type strings and result words for document downloads, on-device storage paths, database
 * file names, user category values and fixed capacity strings. Every folder and file path below is
 * built from ROOT_PATH by compile-time concatenation, so changing ROOT_PATH moves all of them
 * together. Every member is a static final constant except downcnt, a mutable static counter.
 * Several constants hold equal string values, so code that compares with equals cannot tell those
 * constants apart.
 */
package com.lge.cac.partner.util;

/**
 * Has only static members, so callers read each value as KeyString.NAME and never need an
 * instance.
 */
public class KeyString {
    //---------------------------
    //For Intent Key
    //---------------------------
    public static final String KEY_GUEST_MODE = "KEY_GUEST_MODE";
    public static final String KEY_EMPTY_COUNTRY = "KEY_EMPTY_COUNTRY";
    /**
     * Most Intent keys here use their own constant name as the value, so a key written by one
     * screen and read by another matches only when both sides use this constant or the identical
     * literal, case included.
     */
    public static final String INTENT_TITLE = "INTENT_TITLE";
    public static final String INTENT_UNION_DATA = "INTENT_UNION_DATA";
    public static final String INTENT_CAPACITY_DATA = "INTENT_CAPACITY_DATA";
    public static final String INTENT_PERFORMANCE_DATA = "INTENT_PERFORMANCE_DATA";

    public static final String INTENT_PRODUCT_CATEGORY = "INTENT_PRODUCT_CATEGORY";
    public static final String INTENT_PRODUCT_CODE = "INTENT_PRODUCT_CODE";
    public static final String INTENT_PRODUCT_NAME = "INTENT_PRODUCT_NAME";
    public static final String INTENT_MODEL_ID = "INTENT_MODEL_ID";
    public static final String INTENT_MODEL_CODE = "INTENT_MODEL_CODE";
    public static final String INTENT_MODEL_NAME = "INTENT_MODEL_NAME";
    public static final String DWONLOAD_CHECK = "DWONLOAD_CHECK";

    public static final String INTENT_CATEGORY_NAME = "INTENT_CATEGORY_NAME";

    // ENERGY
    public static final String INTENT_PROPOSAL_DATA = "INTENT_PROPOSAL_DATA";
    public static final String INTENT_PROPOSAL_LIST_DATA = "INTENT_PROPOSAL_LIST_DATA";
    /**
     * Unlike its neighbours, the value drops the INTENT_ prefix of the constant name, so a literal
     * typed from the name would not match the key this constant writes.
     */
    public static final String INTENT_ENERGY_RESULT_REQUEST_DATA = "ENERGY_RESULT_REQUEST_DATA";

    //Technical Manual
    public static final String REQUEST_CFD_CASE_TYPE = "CFD";
    /**
     * These request type values are mixed-case words joined by underscores, not the constant
     * names, and as plain strings any change in case or underscore changes what callers match
     * against.
     */
    public static final String REQUEST_CATALOG_FILE_TYPE = "Catalogue";
    public static final String REQUEST_PROPOSAL_FILE_TYPE = "Proposal";
    public static final String REQUEST_TECHNICAL_BULLETIN_TYPE = "Technical_Bulletin";
    public static final String REQUEST_PDB_FILE_TYPE = "Product_Data_Book";
    public static final String REQUEST_TROUBLE_TYPE = "Trouble_Shooting";
    //Manual
    public static final String REQUEST_SPECSHEET_FILE_TYPE = "specsheet_type";
    /**
     * Unlike the surrounding type words, this value is the constant's own upper-case name, so it
     * reads as an extra key rather than as a file type.
     */
    public static final String REQUEST_MANUAL_TYPE = "REQUEST_MANUAL_TYPE";
    public static final String REQUEST_DOWNLOAD_RESULT = "download_result";
    public static final String REQUEST_CERTIFICATE_FILE_TYPE = "Certificate";

    // REQUEST VALUE CONST
    public static final String REQUEST_ALL_TYPE = "all_type";

    /**
     * These two are int codes, separate from the string type values above, so they can only be
     * compared with ints.
     */
    public static final int MANUAL_TYPE = 0;
    public static final int PDB_TYPE = 4;

    /**
     * The three keys name a download's source URL, target path and type; the four result words
     * after them are distinct lowercase strings, so a single equals check picks exactly one
     * outcome.
     */
    public static final String REQUEST_FILE_DOWNLOAD_URL = "request_url";
    public static final String REQUEST_FILE_DOWNLOAD_PATH = "request_path";
    public static final String REQUEST_FILE_DOWNLOAD_TYPE = "request_type";
    public static final String REQUEST_DOWNLOAD_RESULT_SUCCESS = "complete";
    public static final String REQUEST_DOWNLOAD_RESULT_FAIL = "fail";
    public static final String REQUEST_DOWNLOAD_RESULT_CANCEL = "cancel";
    public static final String REQUEST_DOWNLOAD_RESULT_NO_FILE = "nofile";

    /**
     * An absolute folder inside the app's private data area; PDB_PATH, for example, resolves to
     * this text plus "/pdb". Because these are compile-time constants, classes compiled against
     * them inline the full text, so changing this value needs those classes recompiled too.
     */
    public static final String ROOT_PATH = "/data/data/com.lge.cac.partner/lg_files";
    public static final String TECHNICAL_BULLETIN_PATH = ROOT_PATH+"/technical_bulletin";
    public static final String PDB_PATH = ROOT_PATH+"/pdb";
    public static final String TROUBLE_SHOOTING_PATH = ROOT_PATH+"/trouble";
    public static final String CFD_PATH = ROOT_PATH+"/cfd";
    public static final String CATALOGUE_PATH = ROOT_PATH+"/catalog";
    public static final String PROPOSAL_PATH = ROOT_PATH+"/proposal";

    /**
     * REFRIGERANT_REPORT is a path under ROOT_PATH, while the three REFRIGERANT_ constants after
     * it are plain keys that use their own names as values.
     */
    public static final String REFRIGERANT_REPORT = ROOT_PATH+"/RefrigerantExcelReport";
    public static final String REFRIGERANT_MODEL = "REFRIGERANT_MODEL";
    public static final String REFRIGERANT_LOCATION = "REFRIGERANT_LOCATION";
    public static final String REFRIGERANT_WRITER = "REFRIGERANT_WRITER";

    public static final String MANUAL_PATH = ROOT_PATH+"/manual";
    public static final String CERTIFICATE_PATH = ROOT_PATH+"/certificate";

    //---------------------------
    //For SharedPreference Key
    //---------------------------
    public static final String KEY_MEMBERPW = "memberpw";
    /**
     * SharedPreferences keys here are lowercase words with underscores; KEY_FROM_QR is the
     * exception and stores under its upper-case name.
     */
    public static final String KEY_MEMBER_TYPE = "member_type";
    public static final String KEY_MEMBERID = "memberid";
    public static final String KEY_USERID = "userid";
    public static final String KEY_USERPW = "userpw";
    public static final String KEY_STAY_LOGGED_IN = "stay_logged_in";
    public static final String KEY_RANDOM_CODE = "random_code";
    public static final String KEY_TARGET_URL = "target_url";
    public static final String KEY_FILE_NAME = "file_name";
    public static final String KEY_EP_ID = "ep_id";
    public static final String KEY_FROM_QR = "KEY_FROM_QR";

    public static final String KEY_SELECT_GUEST = "select_guest";
    public static final String KEY_SUPER_GUEST = "super_guest";
    public static final String KEY_DEALER_GUEST = "dealer_guest";
    public static final String KEY_ETC_PROFESSIONAL = "etc_professional";
    public static final String KEY_ETC_GUEST = "etc_guest";
    public static final String KEY_EMPLOYEE = "employee";

    //---------------------------
    //For Refrigerant Calcul Key
    //---------------------------
    public static final String KEY_kW_22 = "2.2";
    /**
     * Capacity strings are written with one decimal digit, so String.equals matches "2.2" but not
     * "2.20" or "2"; text from another source must be formatted the same way before it is
     * compared.
     */
    public static final String KEY_kW_28 = "2.8";
    public static final String KEY_kW_36= "3.6";
    public static final String KEY_kW_56 = "5.6";
    public static final String KEY_kW_71 = "7.1";
    public static final String KEY_CA_5 = "5.0";
    public static final String KEY_CA_7 = "7.0";
    public static final String KEY_CA_9 = "9.0";
    public static final String KEY_CA_12 = "12.0";
    /**
     * These three are whole-number strings with no decimal part, unlike every other KEY_CA value.
     */
    public static final String KEY_CA_12_CMH = "500";
    public static final String KEY_CA_18_CMH = "800";
    public static final String KEY_CA_24_CMH = "1000";
    public static final String KEY_CA_15 = "15.0";
    public static final String KEY_CA_18 = "18.0";
    public static final String KEY_CA_21 = "21.0";
    public static final String KEY_CA_24 = "24.0";
    public static final String KEY_CA_28 = "28.0";
    public static final String KEY_CA_30 = "30.0";
    public static final String KEY_CA_36 = "36.0";
    public static final String KEY_CA_42 = "42.0";
    public static final String KEY_CA_48 = "48.0";
    public static final String KEY_CA_54 = "54.0";
    public static final String KEY_CA_60 = "60.0";
    public static final String KEY_CA_76 = "76.0";
    public static final String KEY_CA_96 = "96.0";

    /**
     * Many values here repeat ones above: KEY_CA_CHINA_5_0 and KEY_CA_5 are both "5.0", and
     * KEY_CA_CHINA_2_2 equals KEY_kW_22. A Java switch over strings therefore cannot list two such
     * constants as separate cases, since duplicate case labels do not compile.
     */
    public static final String KEY_CA_CHINA_5_0 = "5.0";
    public static final String KEY_CA_CHINA_5_1 = "5.1";
    public static final String KEY_CA_CHINA_6_3 = "6.3";
    public static final String KEY_CA_CHINA_9_0 = "9.0";
    public static final String KEY_CA_CHINA_1_6 = "1.6";
    public static final String KEY_CA_CHINA_1_8 = "1.8";
    public static final String KEY_CA_CHINA_2_2 = "2.2";
    public static final String KEY_CA_CHINA_3_2 = "3.2";
    public static final String KEY_CA_CHINA_3_5 = "3.5";
    public static final String KEY_CA_CHINA_3_6 = "3.6";
    public static final String KEY_CA_CHINA_2_5 = "2.5";
    public static final String KEY_CA_CHINA_2_6 = "2.6";
    public static final String KEY_CA_CHINA_2_8 = "2.8";
    public static final String KEY_CA_CHINA_8_2 = "8.2";
    public static final String KEY_CA_CHINA_5_6 = "5.6";
    public static final String KEY_CA_CHINA_6_2 = "6.2";
    public static final String KEY_CA_CHINA_7_1 = "7.1";

    public static final String KEY_CA_CHINA_11_2 = "11.2";
    public static final String KEY_CA_CHINA_14_1 = "14.1";
    public static final String KEY_CA_CHINA_4_5 = "4.5";
    public static final String KEY_CA_CHINA_12_3 = "12.3";
    public static final String KEY_CA_CHINA_4_6 = "4.6";
    public static final String KEY_CA_CHINA_12_5 = "12.5";
    public static final String KEY_CA_CHINA_17_0 = "17.0";
    public static final String KEY_CA_CHINA_28_0 = "28.0";
    public static final String KEY_CA_CHINA_4_0 = "4.0";
    public static final String KEY_CA_CHINA_22_4 = "22.4";
    public static final String KEY_CA_CHINA_11_0 = "11.0";
    public static final String KEY_CA_CHINA_10_6 = "10.6";


    /**
     * Same text as KEY_EMPLOYEE, so the two constants are interchangeable in any string
     * comparison.
     */
    public static final String EMPOLYEE_TYPE = "employee";

    /**
     * These two values are camelCase, unlike the upper-case and underscore keys around them, so
     * they must be matched exactly as written.
     */
    public static final String GRADE_CODE = "gradeCode";
    public static final String PARTNER_TYPE_CODE = "partnerTypeCode";



    //---------------------------
    //IDU TYPE
    //---------------------------
    public static final int TYPE_R410A = 0; //R410A;
    /**
     * Refrigerant types are int codes 0 and 1; no other int has a constant here.
     */
    public static final int TYPE_R32 = 1; //R32;

    /**
     * The value drops the KEY_ prefix, while the next two keys keep their full names as values.
     */
    public static final String KEY_IDU_NAME = "IDU_NAME";
    public static final String KEY_REFRIGERANT_TYPE = "KEY_REFRIGERANT_TYPE";
    public static final String KEY_IDU_TYPE = "KEY_IDU_TYPE";

    /**
     * The value contains a space, so a comparison with "MULTIV" or "MULTI_V" fails.
     */
    public static final String KEY_IDU_MULTIV = "MULTI V";


    //CAPACITY TYPE
    public static final String VALUE_CAPACITY_PMF = "PMF"; // Face
    public static final String VALUE_CAPACITY_PMD = "PMD"; // Duct

    //- * Code level 2 : Equipment type (Indoor / outdoor classified by CAC2.0 systems
    public static final String VALUE_INDOOR_UNIT_CODE = "001";
    public static final String VALUE_OUTDOOR_UNIT_CODE = "002";

    //- * Code level 3 : Operation Mode (Cooling / Heating related to futures system)
    public static final String VALUE_COOLING_UNIT_CODE = "000"; //Cooling
    public static final String VALUE_HEATING_UNIT_CODE = "001"; //Heating

    /**
     * Each model constant's value equals its name exactly, so a comparison matches only that
     * upper-case spelling.
     */
    public static final String RWUW200C9S = "RWUW200C9S"; // 모델명 특수 처리
    public static final String RWUW180C9S = "RWUW180C9S"; // 모델명 특수 처리
    public static final String RWUW160C9S = "RWUW160C9S"; // 모델명 특수 처리
    public static final String RWUW140C9S = "RWUW140C9S"; // 모델명 특수 처리
    public static final String RWUW120C9S = "RWUW120C9S"; // 모델명 특수 처리
    public static final String RWUW100C9S = "RWUW100C9S"; // 모델명 특수 처리
    public static final String RWUW080C9S = "RWUW080C9S"; // 모델명 특수 처리

    public static final String RGUW200C9C = "RGUW200C9C"; // 모델명 특수 처리
    public static final String RGUW120C9E = "RGUW120C9E"; // 모델명 특수 처리
    public static final String RGUW100C9C = "RGUW100C9C"; // 모델명 특수 처리
    public static final String RGUW080C9C = "RGUW080C9C"; // 모델명 특수 처리

    //---------------------------
    //Requst SERVER PARAM RESULT
    //---------------------------
    public static final String TRUE = "TRUE";
    /**
     * The TRUE/FALSE and Y/N flags are upper-case text; equals is case-sensitive, so a lower-case
     * "true" or "y" would not match them.
     */
    public static final String FALSE = "FALSE";
    public static final String KEY_Y = "Y";
    public static final String KEY_N = "N";
    public static final String INTENT_KEY_YOUTUBE_URL = "intent_product_maintenan_youtube_url";

    //---------------------------
    //DB RELATION
    //---------------------------
    public static final String KEY_DB_VERSION = "DB_VERSION";
    public static final String KEY_DB_INITIAL = "DB_INITIAL";
    /**
     * DB_PATH and OLD_DB_PATH end with a slash, so appending DB_NAME gives a full file path
     * directly; LG_SALES_FOLDER_PATH has no trailing slash and needs a separator before a file
     * name.
     */
    public static final String DB_PATH = "/data/data/com.lge.cac.partner/databases/";
    public static final String OLD_DB_PATH = "/data/data/com.lge.cac.partner/LgSalesA/databases/";
    public static final String LG_SALES_FOLDER_PATH = "/data/data/com.lge.cac.partner";
    public static final String DB_NAME = "SalesAppDb.sqlite";
    /**
     * DB_NAME plus the "-wal" suffix that SQLite uses for its write-ahead log; copying or
     * replacing only DB_NAME without this file can leave out writes that are still in the log.
     */
    public static final String DB_NAME_WAL = "SalesAppDb.sqlite-wal";
    public static final String DB_VER_TXT = "dbVer.txt";

    //---------------------------
    //SERVER LINK
    //---------------------------
    public static final String KEY_LGE_URL = "https://www.vendor.example/common/index.jsp";

    //---------------------------
    //Key List
    //---------------------------
    public static final String LANGUAGE_CODE = "LANGUAGE_CODE";
    public static final String LANGUAGE_POSITION = "LANGUAGE_POSITION";
    public static final String COUNTRY_POSITION = "COUNTRY_POSITION";
    public static final String LOCALE_INDEX = "LOCALE_INDEX";
    public static final String COUNTRY_INDEX = "COUNTRY_INDEX";

    public static final String KEY_TEST_MODE = "TEST_MODE";
    public static final String KEY_LOGIN_TEST_MODE = "LOGIN_TEST_MODE";

    /** Whether debug logging is enabled */
    public static final boolean SHOW_LOG = true;

    //DB column key of contact information
    public static final String DB_KEY_CONTACTINFO_TITLE = "title";
    public static final String DB_KEY_CONTACTINFO_FIELD1 = "field1"; // 문의유형
    public static final String DB_KEY_CONTACTINFO_FIELD2 = "field2"; // 시간대
    public static final String DB_KEY_CONTACTINFO_FIELD3 = "field3"; // 전화번호
    public static final String DB_KEY_CONTACTINFO_FIELD4 = "field4"; // URL

    /**
     * Splitting a 45-item list by this value gives pages of 20, 20 and 5 items.
     */
    public static final int MAX_LIST_PAGE_ITEM = 20;

    //Tab Update List Position
    public static final String TECHNICAL_PRODUCT = "TECHNICAL_PRODUCT";
    public static final String TECHNICAL_INSTALL = "TECHNICAL_INSTALL";
    public static final String TECHNICAL_RULE = "TECHNICAL_RULE";
    public static final String TECHNICAL_NETWORK = "TECHNICAL_NETWORK";
    public static final String TECHNICAL_PDB = "TECHNICAL_PDB";
    public static final String TECHNICAL_INFO = "TECHNICAL_INFO";

    /**
     * These two values contain spaces and capitals, unlike the key constants around them, so they
     * are matched as that exact text.
     */
    public static final String SERVICE_CONTACT = "Service Contact";
    public static final String SALES_CONTACT = "Sales Contact";
    public static final String CONTACT_INFORMATION_INFO = "CONTACT_INFORMATION_INFO";
    public static final String AGREEMENT_ENTER = "AGREEMENT_ENTER";
    public static final String INTRO_ENTER = "INTRO_ENTER";

    //Key Service Intent Data
    public static final String INTENT_INTRO_MENU_DATA = "intent_intro_menu_data";
    public static final String INTENT_SERVICE_VOD_MENU_DATA = "intent_service_vod_menu_data";

    /**
     * Image size is chosen by an int, 0 or 1; no other value has a constant here.
     */
    public static final int YOUTUBE_IMAGE_SIZE_NORMAL = 0;
    public static final int YOUTUBE_IMAGE_SIZE_HQ = 1;

    public static final String INTENT_KEY_UNIT_CONVERSION_IMAGE = "intent_unit_conversion_image";
    /**
     * The two lowercase values go under INTENT_KEY_UNIT_CONVERSION_IMAGE, so reader and writer
     * must agree on this exact text.
     */
    public static final String INTENT_VALUE_UNIT_CONVERSION_IMAGE_SC_DS = "sc_ds";
    public static final String INTENT_VALUE_UNIT_CONVERSION_IMAGE_DUCT = "duct";

    public static final String INTENT_ACTIVITY_FROM_ENTRY = "INTENT_ACTIVITY_FROM_ENTRY";

    public static final String KEY_ANOTHER_APP_GET_NATIONCODE = "anotherAppGetNationCode";

    public static final String INTENT_KEY_MOBILE_AGREEMENT = "intent_mobile_agreement";


    public static final String REQUEST_QR_TYPE = "REQUEST_QR_TYPE";
    public static final String REQUEST_QR_MODEL = "REQUEST_QR_MODEL";
    public static final String REQUEST_QR_INSTALL_PDB = "REQUEST_QR_INSTALL_PDB";
    public static final String INTENT_IS_NOTICE = "INTENT_IS_NOTICE";
    /**
     * Unlike the folder constants above, this names a single file directly under ROOT_PATH.
     */
    public static final String APP_MANUAL_PATH = ROOT_PATH + "/app_manual.pdf";

    /**
     * The only non-final member: one counter shared by all code in the process, which starts at 0
     * when the class is loaded and keeps its value only for the life of the process.
     */
    public static int downcnt = 0;
}
