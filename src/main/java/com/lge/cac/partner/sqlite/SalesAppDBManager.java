package com.lge.cac.partner.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lge.cac.partner.data.CategoryData;
import com.lge.cac.partner.data.CategoryListData;
import com.lge.cac.partner.data.ContactInformationData;
import com.lge.cac.partner.data.CountryData;
import com.lge.cac.partner.data.DipModelData;
import com.lge.cac.partner.data.DipSwitchData;
import com.lge.cac.partner.data.DipSwitchTypeData;
import com.lge.cac.partner.data.ErrorCodeData;
import com.lge.cac.partner.data.FaqData;
import com.lge.cac.partner.data.ModelTypeData;
import com.lge.cac.partner.data.NoticeData;
import com.lge.cac.partner.data.ProductTypeData;
import com.lge.cac.partner.data.RefrigerantIndoorData;
import com.lge.cac.partner.data.SingleCombinationData;
import com.lge.cac.partner.esp.charge.ChargeCalculatorModel;
import com.lge.cac.partner.esp.fanspeed.FanSpeedResultModel;
import com.lge.cac.partner.estimate.data.EstimatingData;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.retrofitguide.Model.CompatibilityModel;
import com.lge.cac.partner.retrofitguide.Model.RetrofitDetailModel;
import com.lge.cac.partner.retrofitguide.Model.RetrofitOIHModel;
import com.lge.cac.partner.retrofitguide.Model.RetrofitResultModel;
import com.lge.cac.partner.retrofitguide.Model.RetrofitSelectModel;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The screens' access to SalesAppDb.sqlite. Each instance opens its own connection through its own
 * SalesAppDBHelper, so closing one manager leaves the others usable. The file is the asset
 * SalesAppDb.sqlite, copied in on the first open.
 */
public class SalesAppDBManager {

    private static final String TAG = "SalesAppDBManager";

    /** The last choice of the to-be master, slave and integrated controller lists. */
    public static final String NOT_INSTALLED = "Not installed";

    private final Context mContext;
    private SalesAppDBHelper mHelper;
    private SQLiteDatabase mDB;
    private String mLanguageCode;

    public SalesAppDBManager(Context context) {
        mContext = context;
        LocalChange();
    }

    //---------------------------
    // lifecycle and generic writes
    //---------------------------

    /** Opens the database, copying the bundled one first when the file is missing. Idempotent. */
    public synchronized void openDB() {
        if (mDB != null && mDB.isOpen()) {
            return;
        }
        mHelper = new SalesAppDBHelper(mContext, KeyString.DB_PATH + KeyString.DB_NAME);
        if (!mHelper.checkDataBase()) {
            copyDataBase();
        }
        mDB = mHelper.getWritableDatabase();
    }

    public synchronized void closeDB() {
        if (mHelper != null) {
            mHelper.close();
        }
        mHelper = null;
        mDB = null;
    }

    /** Re-reads the language that the lists filter by, after a region change. */
    public void LocalChange() {
        mLanguageCode = Config.get(KeyString.LANGUAGE_CODE, mContext);
    }

    private void copyDataBase() {
        File file = new File(KeyString.DB_PATH + KeyString.DB_NAME);
        file.getParentFile().mkdirs();
        try (InputStream in = mContext.getAssets().open(KeyString.DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw new IllegalStateException("Cannot copy the bundled database", e);
        }
        Log.d(TAG, "copied the bundled database");
    }

    private SQLiteDatabase db() {
        openDB();
        return mDB;
    }

    public long insertRow(String table, ContentValues values) {
        return db().insert(table, null, values);
    }

    public int updateRow(String table, String whereClause, String[] whereArgs, ContentValues values) {
        return db().update(table, values, whereClause, whereArgs);
    }

    public int deleteRow(String table, String whereClause) {
        return db().delete(table, whereClause, null);
    }

    public void deleteAll(String table) {
        db().delete(table, null, null);
    }

    public boolean checkSEQData(String table, String seq) {
        try (Cursor c = db().query(table, new String[]{"SEQ"}, "SEQ = ?", new String[]{seq}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    //---------------------------
    // shared query helpers
    //---------------------------

    private Cursor query(String sql, String... args) {
        return db().rawQuery(sql, args);
    }

    /** The first column of every row, nulls as "". */
    private ArrayList<String> queryStrings(String sql, String... args) {
        ArrayList<String> list = new ArrayList<>();
        try (Cursor c = query(sql, args)) {
            while (c.moveToNext()) {
                list.add(nn(c.getString(0)));
            }
        }
        return list;
    }

    private static String nn(String value) {
        return value == null ? "" : value;
    }

    //---------------------------
    // notices and FAQ
    //---------------------------

    /** True while a notice is unread. */
    public boolean isNoticeFlag() {
        try (Cursor c = query("SELECT 1 FROM " + SalesAppDBHelper.TABLE_NOTICE_LIST + " WHERE Flag = 'Y' LIMIT 1")) {
            return c.moveToFirst();
        }
    }

    public ArrayList<NoticeData> getNoticeList() {
        ArrayList<NoticeData> list = new ArrayList<>();
        try (Cursor c = db().query(SalesAppDBHelper.TABLE_NOTICE_LIST, SalesAppDBHelper.COLS_NOTICE_LIST,
                null, null, null, null, "YYMM")) {
            while (c.moveToNext()) {
                NoticeData data = new NoticeData();
                data.setData(c);
                list.add(data);
            }
        }
        return list;
    }

    /** Marks a notice read ("do not show again"). */
    public void setNoticeFlag(String title, String date) {
        ContentValues values = new ContentValues();
        values.put("Flag", "N");
        db().update(SalesAppDBHelper.TABLE_NOTICE_LIST, values, "Title = ? AND YYMM = ?", new String[]{title, date});
    }

    public ArrayList<FaqData> getFaqList() {
        ArrayList<FaqData> list = new ArrayList<>();
        try (Cursor c = db().query(SalesAppDBHelper.TABLE_FAQ_LIST, SalesAppDBHelper.COLS_FAQ_LIST,
                null, null, null, null, null)) {
            while (c.moveToNext()) {
                FaqData data = new FaqData();
                data.setData(c);
                list.add(data);
            }
        }
        return list;
    }

    //---------------------------
    // region, country and contact
    //---------------------------

    private static final String REGION_LEVEL = "1";
    private static final String COUNTRY_LEVEL = "2";

    private ArrayList<CountryData> getCountries(String selection, String... args) {
        ArrayList<CountryData> list = new ArrayList<>();
        try (Cursor c = db().query(SalesAppDBHelper.TABLE_COUNTRY_LIST, SalesAppDBHelper.COLS_COUNTRY_LIST,
                selection, args, null, null, "CAST(COUNTRY_INDEX AS INTEGER)")) {
            while (c.moveToNext()) {
                CountryData data = new CountryData();
                data.setData(c);
                list.add(data);
            }
        }
        return list;
    }

    /** The regions, in the order of R.array.country_list. */
    public ArrayList<CountryData> getRegionList() {
        return getCountries("LEVEL = ?", REGION_LEVEL);
    }

    /** The countries of the region whose language code is given. */
    public ArrayList<CountryData> getRegionNextLevelList(String languageCode) {
        return getCountries("LEVEL = ? AND LANGUAGE_CODE = ?", COUNTRY_LEVEL, languageCode);
    }

    /** Regions then countries; each row's COUNTRY_INDEX is its position here. */
    public ArrayList<CountryData> getAllCountryList() {
        return getCountries(null);
    }

    public ArrayList<CategoryData> getContactInformationList() {
        ArrayList<CategoryData> list = new ArrayList<>();
        for (String name : queryStrings("SELECT DISTINCT SUB_TYPE_NAME FROM " + SalesAppDBHelper.TABLE_CONTACT_INFORMATION_CONTENT_LIST
                + " WHERE LANGUAGE_CODE = ? ORDER BY SUB_TYPE_NAME", mLanguageCode)) {
            CategoryData data = new CategoryData();
            data.Category = name;
            list.add(data);
        }
        return list;
    }

    public ArrayList<ContactInformationData> getContactInformationData(String subTypeName) {
        ArrayList<ContactInformationData> list = new ArrayList<>();
        try (Cursor c = db().query(SalesAppDBHelper.TABLE_CONTACT_INFORMATION_CONTENT_LIST,
                SalesAppDBHelper.COLS_CONTACT_INFORMATION_CONTENT_LIST, "LANGUAGE_CODE = ? AND SUB_TYPE_NAME = ?",
                new String[]{mLanguageCode, subTypeName}, null, null, null)) {
            while (c.moveToNext()) {
                ContactInformationData data = new ContactInformationData();
                data.LANGUAGE_CODE = nn(c.getString(SalesAppDBHelper.IDX_CONTACT_INFORMATION_LANGUAGE_CODE));
                data.SUB_TYPE_NAME = nn(c.getString(SalesAppDBHelper.IDX_CONTACT_INFORMATION_SUB_TYPE_NAME));
                data.CONT_TITLE = nn(c.getString(SalesAppDBHelper.IDX_CONTACT_INFORMATION_CONT_TITLE));
                data.FIELD_TITLE = nn(c.getString(SalesAppDBHelper.IDX_CONTACT_INFORMATION_FIELD_TITLE));
                data.FIELD1 = nn(c.getString(SalesAppDBHelper.IDX_CONTACT_INFORMATION_FIELD1));
                data.FIELD2 = nn(c.getString(SalesAppDBHelper.IDX_CONTACT_INFORMATION_FIELD2));
                data.FIELD3 = nn(c.getString(SalesAppDBHelper.IDX_CONTACT_INFORMATION_FIELD3));
                data.FIELD4 = nn(c.getString(SalesAppDBHelper.IDX_CONTACT_INFORMATION_FIELD4));
                list.add(data);
            }
        }
        return list;
    }

    //---------------------------
    // document library
    //---------------------------

    /** The content tables that the quick search reads, in the order it lists them. */
    private static final String[] CONTENT_TABLES = {
            SalesAppDBHelper.TABLE_CATALOGUE_CONTENT_LIST, SalesAppDBHelper.TABLE_PROPOSAL_CONTENT_LIST,
            SalesAppDBHelper.TABLE_PRODUCT_DATA_BOOK_CONTENT_LIST, SalesAppDBHelper.TABLE_TECHNICAL_BULLETIN_CONTENT_LIST,
            SalesAppDBHelper.TABLE_TROUBLE_SHOOTING_CONTENT_LIST, SalesAppDBHelper.TABLE_CFD_CONTENT_LIST,
            SalesAppDBHelper.TABLE_CERTIFICATE_LIST};
    private static final String SPEC_SHEET_TYPE = "specsheet_type";
    /** The CategoryListData columns, in its setData order. */
    private static final String LIST_COLUMNS = "TITLE, IFNULL(CATEGORY_LV3, ''), IFNULL(DATE, ''), IFNULL(CATEGORY_LV2, ''), "
            + "IFNULL(FILE_NAME, ''), IFNULL(FILE_URL, ''), IFNULL(SPEC_FILE_NAME, ''), IFNULL(SPEC_FILE_URL, ''), "
            + "IFNULL(TYPE_NAME, ''), IFNULL(TABLE_NAME, ''), IFNULL(REGION_NAME, '')";

    /** Spec sheets are the data book rows that have one. */
    private static String contentTable(String type) {
        return SPEC_SHEET_TYPE.equals(type) ? SalesAppDBHelper.TABLE_PRODUCT_DATA_BOOK_CONTENT_LIST : type;
    }

    private static String contentFilter(String type) {
        return SPEC_SHEET_TYPE.equals(type) ? " AND IFNULL(SPEC_FILE_URL, '') <> ''" : "";
    }

    /** CFD rows have no model level: their type stands in its place. */
    private static String modelColumn(String type) {
        return SalesAppDBHelper.TABLE_CFD_CONTENT_LIST.equals(type) ? "TYPE_NAME" : "CATEGORY_LV4";
    }

    public ArrayList<CategoryData> getCategoryDataList(String type) {
        ArrayList<CategoryData> list = new ArrayList<>();
        for (String name : queryStrings("SELECT DISTINCT IFNULL(CATEGORY_LV2, '') FROM " + contentTable(type)
                + " WHERE LANGUAGE_CODE = ?" + contentFilter(type) + " ORDER BY 1", mLanguageCode)) {
            CategoryData data = new CategoryData();
            data.Category = name;
            list.add(data);
        }
        return list;
    }

    public ArrayList<ProductTypeData> getTypeDataList(String type) {
        ArrayList<ProductTypeData> list = new ArrayList<>();
        try (Cursor c = query("SELECT DISTINCT IFNULL(CATEGORY_LV2, ''), IFNULL(CATEGORY_LV3, '') FROM " + contentTable(type)
                + " WHERE LANGUAGE_CODE = ?" + contentFilter(type) + " ORDER BY 1, 2", mLanguageCode)) {
            while (c.moveToNext()) {
                ProductTypeData data = new ProductTypeData();
                data.setData(c);
                list.add(data);
            }
        }
        return list;
    }

    /** The models of a product; a name that no row carries (the "All" or "Others" label) lists all. */
    public ArrayList<ModelTypeData> getModelDataList(String type, String productName) {
        String table = contentTable(type);
        ArrayList<ModelTypeData> list = new ArrayList<>();
        try (Cursor c = query("SELECT DISTINCT IFNULL(CATEGORY_LV2, ''), IFNULL(CATEGORY_LV3, ''), IFNULL(" + modelColumn(type) + ", '')"
                + " FROM " + table + " WHERE LANGUAGE_CODE = ?1" + contentFilter(type)
                + " AND (CATEGORY_LV3 = ?2 OR ?2 NOT IN (SELECT IFNULL(CATEGORY_LV3, '') FROM " + table + ")) ORDER BY 1, 2, 3",
                mLanguageCode, productName == null ? "" : productName)) {
            while (c.moveToNext()) {
                ModelTypeData data = new ModelTypeData();
                data.setData(c);
                list.add(data);
            }
        }
        return list;
    }

    /**
     * A page of documents, newest first. category: null for all, "" for those without one;
     * product and model: null for all; keyword: matched in the title.
     */
    public ArrayList<CategoryListData> getCategoryListData(int offset, int limit, String category, String product,
                                                           String model, String keyword, String type) {
        StringBuilder where = new StringBuilder(" WHERE LANGUAGE_CODE = ?").append(contentFilter(type));
        ArrayList<String> args = new ArrayList<>();
        args.add(mLanguageCode);
        if (category != null) {
            where.append(" AND IFNULL(CATEGORY_LV2, '') = ?");
            args.add(category);
        }
        if (product != null) {
            where.append(" AND IFNULL(CATEGORY_LV3, '') = ?");
            args.add(product);
        }
        if (model != null) {
            where.append(" AND IFNULL(").append(modelColumn(type)).append(", '') = ?");
            args.add(model);
        }
        if (keyword != null && !keyword.isEmpty()) {
            where.append(" AND TITLE LIKE ?");
            args.add("%" + keyword + "%");
        }
        return getCategoryList("SELECT " + LIST_COLUMNS + " FROM " + contentTable(type) + where
                + " ORDER BY DATE DESC LIMIT " + limit + " OFFSET " + offset, args);
    }

    /** The quick search: a page of the documents of every table. */
    public ArrayList<CategoryListData> getAllCategoryListData(int offset, int limit, String keyword) {
        StringBuilder sql = new StringBuilder();
        ArrayList<String> args = new ArrayList<>();
        boolean byKeyword = keyword != null && !keyword.isEmpty();
        for (String table : CONTENT_TABLES) {
            sql.append(sql.length() == 0 ? "" : " UNION ALL ").append("SELECT ").append(LIST_COLUMNS)
                    .append(" FROM ").append(table).append(" WHERE LANGUAGE_CODE = ?");
            args.add(mLanguageCode);
            if (byKeyword) {
                sql.append(" AND TITLE LIKE ?");
                args.add("%" + keyword + "%");
            }
        }
        return getCategoryList(sql + " ORDER BY 3 DESC LIMIT " + limit + " OFFSET " + offset, args);
    }

    private ArrayList<CategoryListData> getCategoryList(String sql, ArrayList<String> args) {
        ArrayList<CategoryListData> list = new ArrayList<>();
        try (Cursor c = query(sql, args.toArray(new String[0]))) {
            while (c.moveToNext()) {
                CategoryListData data = new CategoryListData();
                data.setData(c);
                list.add(data);
            }
        }
        return list;
    }

    //---------------------------
    // error codes
    //---------------------------

    /** A page of error codes of one language; productName null for every product, search matched in the code. */
    public ArrayList<ErrorCodeData> getErrorCodeList(String productName, int offset, int limit, String search, String languageCode) {
        StringBuilder sql = new StringBuilder("SELECT ProductCode, ProductName, ErrorCode, ErrorItem, ErrorCause FROM ")
                .append(SalesAppDBHelper.TABLE_ERROR_CODE_LIST).append(" WHERE LANGUAGE_CODE = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(languageCode);
        if (productName != null) {
            sql.append(" AND ProductName = ?");
            args.add(productName);
        }
        if (search != null && !search.isEmpty()) {
            sql.append(" AND ErrorCode LIKE ?");
            args.add("%" + search + "%");
        }
        sql.append(" ORDER BY ProductName, CAST(ErrorCode AS INTEGER) LIMIT ").append(limit).append(" OFFSET ").append(offset);
        ArrayList<ErrorCodeData> list = new ArrayList<>();
        try (Cursor c = query(sql.toString(), args.toArray(new String[0]))) {
            while (c.moveToNext()) {
                list.add(errorCode(c));
            }
        }
        return list;
    }

    public ArrayList<ErrorCodeData> getErrorCodeProductList() {
        ArrayList<ErrorCodeData> list = new ArrayList<>();
        try (Cursor c = query("SELECT DISTINCT ProductCode, ProductName FROM " + SalesAppDBHelper.TABLE_ERROR_CODE_LIST
                + " WHERE LANGUAGE_CODE = ? ORDER BY ProductName", mLanguageCode)) {
            while (c.moveToNext()) {
                list.add(errorCode(c));
            }
        }
        return list;
    }

    private static ErrorCodeData errorCode(Cursor c) {
        ErrorCodeData data = new ErrorCodeData();
        data.ProductCode = nn(c.getString(0));
        data.ProductName = nn(c.getString(1));
        if (c.getColumnCount() > 2) {
            data.ErrorCode = nn(c.getString(2));
            data.ErrorItem = nn(c.getString(3));
            data.ErrorCause = nn(c.getString(4));
        }
        return data;
    }

    //---------------------------
    // DIP switch settings
    //---------------------------

    /**
     * The model's switch counts and pin defaults. Models 11/14 and 12/15 share their names; the
     * lower index answers. An unknown name gives no switches and every pin "off".
     */
    public DipModelData getModelData(String modelName) {
        int ind = 0;
        int[] counts = new int[7];
        String[] pins = new String[38];
        Arrays.fill(pins, "off");
        try (Cursor c = query("SELECT * FROM DIP_MODEL WHERE MODEL_NAME = ? ORDER BY IND LIMIT 1", nn(modelName))) {
            if (c.moveToFirst()) {
                ind = c.getInt(0);
                for (int i = 0; i < counts.length; i++) {
                    counts[i] = c.getInt(2 + i);
                }
                for (int i = 0; i < pins.length; i++) {
                    pins[i] = nn(c.getString(2 + counts.length + i));
                }
            }
        }
        return new DipModelData(ind, modelName,
                counts[0], counts[1], counts[2], counts[3], counts[4], counts[5], counts[6],
                pins[0], pins[1], pins[2], pins[3], pins[4], pins[5], pins[6], pins[7],
                pins[8], pins[9], pins[10], pins[11], pins[12], pins[13], pins[14], pins[15],
                pins[16], pins[17], pins[18], pins[19], pins[20], pins[21], pins[22], pins[23],
                pins[24], pins[25], pins[26], pins[27], pins[28], pins[29], pins[30],
                pins[31], pins[32], pins[33], pins[34], pins[35], pins[36], pins[37]);
    }

    /** The expert screens' settings of one switch table ("DIP_SW1".."DIP_SW4", "DIP_PSW"). */
    public ArrayList<DipSwitchData> getSwitch(String swTable, int ind) {
        return getDipSwitches(swTable, ind, "DESCRIPTION, OPTIONS");
    }

    /** The beginner's questions on one switch table, with their answers as the options. */
    public ArrayList<DipSwitchData> getBSwitch(String swTable, int ind) {
        return getDipSwitches(swTable, ind, "B_DESCRIPTION, B_OPTIONS");
    }

    private ArrayList<DipSwitchData> getDipSwitches(String swTable, int ind, String columns) {
        ArrayList<DipSwitchData> list = new ArrayList<>();
        try (Cursor c = query("SELECT SW, " + columns + " FROM " + swTable + " WHERE IND = ? ORDER BY rowid",
                String.valueOf(ind))) {
            while (c.moveToNext()) {
                DipSwitchData data = new DipSwitchData();
                data.setSw(nn(c.getString(0)));
                data.setDescription(nn(c.getString(1)));
                data.setTypeData(getDipOptions(nn(c.getString(2))));
                list.add(data);
            }
        }
        return list;
    }

    private ArrayList<DipSwitchTypeData> getDipOptions(String setName) {
        ArrayList<DipSwitchTypeData> list = new ArrayList<>();
        try (Cursor c = query("SELECT NAME, TYPE, MEMO FROM DIP_OPTION WHERE SET_NAME = ? ORDER BY ORD", setName)) {
            while (c.moveToNext()) {
                list.add(new DipSwitchTypeData(nn(c.getString(0)), nn(c.getString(1)), c.getString(2)));
            }
        }
        return list;
    }

    /** The switch state of a beginner's answer for model ind; "" when the model has no such answer. */
    public String getDipType(String optionName, int ind) {
        ArrayList<String> types = queryStrings("SELECT o.TYPE FROM DIP_SW_ALL s JOIN DIP_OPTION o ON o.SET_NAME = s.B_OPTIONS"
                + " WHERE s.IND = ? AND o.NAME = ? LIMIT 1", String.valueOf(ind), nn(optionName));
        return types.isEmpty() ? "" : types.get(0);
    }

    /**
     * The number of pins of a switch (countColumn: "SW1_COUNT".."SW4_COUNT", "PCB_SW1_COUNT",
     * "PCB_SW2_COUNT"), 0 when the model has none. The name finds the model; among models of the
     * same name, the one with index ind answers.
     */
    public int getSWCount(int ind, String modelName, String countColumn) {
        try (Cursor c = query("SELECT " + countColumn + " FROM DIP_MODEL WHERE MODEL_NAME = ? ORDER BY IND = ? DESC, IND LIMIT 1",
                nn(modelName), String.valueOf(ind))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * The capacity that the four SW4 pins of AHU model ind (8 or 10) set: {kBtu/h, kW}. A pin's
     * state may come as its type ("on") or as an answer's name ("On"); "-" when nothing matches.
     */
    public String[] getSW4_MODE(int ind, String sw1, String sw2, String sw3, String sw4) {
        try (Cursor c = query("SELECT KBTU, KW FROM DIP_SW4_MODE WHERE IND = ? AND SW4_1 = lower(?) AND SW4_2 = lower(?)"
                + " AND SW4_3 = lower(?) AND SW4_4 = lower(?)", String.valueOf(ind), nn(sw1), nn(sw2), nn(sw3), nn(sw4))) {
            if (c.moveToFirst()) {
                return new String[]{nn(c.getString(0)), nn(c.getString(1))};
            }
        }
        return new String[]{"-", "-"};
    }

    //---------------------------
    // estimates and single-split combination
    //---------------------------

    /** Unit price of an indoor or outdoor unit; a blank type matches any type, a missing row is 0. */
    public double getWon(String type, String model, String volume) {
        return estimatePrice("SELECT CAST(PRICE AS REAL) FROM Estimate WHERE (? = '' OR TYPE = ?) AND MODEL = ? AND VOLUME = ?",
                type, type, model, volume);
    }

    /** Unit price of a controller: type is "Indivisual Controller", "Central Controller" or "Other Controller". */
    public double getContWon(String type, String model) {
        return estimatePrice("SELECT CAST(PRICE AS REAL) FROM Estimate WHERE TYPE = ? AND MODEL = ?", type, model);
    }

    /** Unit cost of an installation item (type "Installation cost") for one pipe size or unit kind. */
    public double getInstallWon(String type, String item, String spec) {
        return estimatePrice("SELECT CAST(PRICE AS REAL) FROM Estimate WHERE TYPE = ? AND MODEL = ? AND PRODUCT = ?",
                type, item, spec);
    }

    private double estimatePrice(String sql, String... args) {
        try (Cursor c = query(sql, args)) {
            return c.moveToFirst() ? c.getDouble(0) : 0;
        }
    }

    /** The price table rows whose type contains the given text ("" gives every row), in idx order. */
    public ArrayList<EstimatingData> getEstimateValue(String type) {
        ArrayList<EstimatingData> list = new ArrayList<>();
        try (Cursor c = query("SELECT IDX, TYPE, MODEL, PRODUCT, VOLUME, PRICE FROM Estimate"
                + " WHERE TYPE LIKE '%' || ? || '%' ORDER BY IDX", type)) {
            while (c.moveToNext()) {
                EstimatingData item = new EstimatingData();
                item.setData(c);
                list.add(item);
            }
        }
        return list;
    }

    /** Writes each item's price by idx, all or none: false when a price is not a number. */
    public boolean setEstimateValue(ArrayList<EstimatingData> items) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (EstimatingData item : items) {
                String price = nn(item.getPrice()).replace(",", "").trim();
                try {
                    Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    return false;
                }
                ContentValues values = new ContentValues();
                values.put("PRICE", price);
                db.update("Estimate", values, "IDX = ?", new String[]{item.getIdx()});
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** Every value of one SingleCombination column ("Capacity" or "Line_Up"), in table order. */
    public ArrayList<String> getSingleCombinationItemList(String column) {
        return queryStrings("SELECT \"" + column + "\" FROM SingleCombination GROUP BY \"" + column + "\" ORDER BY MIN(rowid)");
    }

    public ArrayList<String> getAvailableCapacityList(String iduType) {
        return queryStrings("SELECT Capacity FROM SingleCombination WHERE IDU_Type = ? GROUP BY Capacity ORDER BY MIN(rowid)", iduType);
    }

    public ArrayList<String> getAvailableLineUpList(String iduType, String capacity) {
        return queryStrings("SELECT Line_Up FROM SingleCombination WHERE IDU_Type = ? AND Capacity = ?"
                + " GROUP BY Line_Up ORDER BY MIN(rowid)", iduType, capacity);
    }

    /** The outdoor units of one indoor type, capacity and line-up, in SingleCombinationData column order. */
    public ArrayList<SingleCombinationData> getSingleCombinationResultData(String iduType, String capacity, String lineUp) {
        ArrayList<SingleCombinationData> list = new ArrayList<>();
        if (iduType == null || capacity == null || lineUp == null) {
            return list;
        }
        try (Cursor c = query("SELECT IDU_Type, Capacity, Line_Up, ODU_Model, IDU_Model, Power_Supply, Capacity_Cooling,"
                + " Capacity_Heating, Power_Input_Cooling, Power_Input_Heating, SEER_SCOP, Seasonal_Energy_Cooling,"
                + " Seasonal_Energy_Heating, IDU_Sound_Cooling, IDU_Sound_Heating, ODU_Sound_Cooling, ODU_Sound_Heating,"
                + " Max_Pipe_Length, Op_Temp_Cooling, Op_Temp_Heating FROM SingleCombination"
                + " WHERE IDU_Type = ? AND Capacity = ? AND Line_Up = ? ORDER BY rowid", iduType, capacity, lineUp)) {
            while (c.moveToNext()) {
                SingleCombinationData item = new SingleCombinationData();
                item.setData(c);
                list.add(item);
            }
        }
        return list;
    }

    //---------------------------
    // ESP screens (fan speed, charge, performance)
    //---------------------------

    /** Fan-speed models of one duct type (R.array.performance_Ducted), in table order. */
    public ArrayList<String> getESPModelData(String type) {
        return queryStrings("SELECT MODEL FROM ESP_FAN_SPEED WHERE TYPE = ? GROUP BY MODEL ORDER BY MIN(rowid)", type);
    }

    /** The static pressures of a model; empty for a constant-speed model. */
    public ArrayList<String> getEspPressureList(String type, String model) {
        return queryStrings("SELECT PRESSURE FROM ESP_FAN_SPEED WHERE TYPE = ? AND MODEL = ? AND PRESSURE <> ''"
                + " GROUP BY PRESSURE ORDER BY MIN(rowid)", type, model);
    }

    /** The speed rows at a pressure; a constant-speed model's row (PRESSURE '') holds at any pressure. */
    public ArrayList<FanSpeedResultModel> getESPFanSpeedData(String type, String model, String pressure) {
        ArrayList<FanSpeedResultModel> list = new ArrayList<>();
        try (Cursor c = query("SELECT TITLE, RESULT FROM ESP_FAN_SPEED WHERE TYPE = ? AND MODEL = ?"
                + " AND PRESSURE IN (?, '') ORDER BY rowid", type, model, pressure)) {
            while (c.moveToNext()) {
                list.add(new FanSpeedResultModel(nn(c.getString(0)), nn(c.getString(1))));
            }
        }
        return list;
    }

    /** Charge calculator: the type2 entries of "Single" or "Multi". */
    public ArrayList<String> getType2List(String type1) {
        return queryStrings("SELECT TYPE2 FROM ESP_CHARGE WHERE TYPE1 = ? GROUP BY TYPE2 ORDER BY MIN(rowid)", type1);
    }

    /** The type3 entries, or with modelList the models of a type that has no type3 (Multi). */
    public ArrayList<String> getType3List(boolean modelList, String type1, String type2) {
        String column = modelList ? "MODEL" : "TYPE3";
        return queryStrings("SELECT " + column + " FROM ESP_CHARGE WHERE TYPE1 = ? AND TYPE2 = ?"
                + " GROUP BY " + column + " ORDER BY MIN(rowid)", type1, type2);
    }

    public ArrayList<String> getModelList(String type1, String type2, String type3) {
        return queryStrings("SELECT MODEL FROM ESP_CHARGE WHERE TYPE1 = ? AND TYPE2 = ? AND TYPE3 = ?"
                + " GROUP BY MODEL ORDER BY MIN(rowid)", type1, type2, type3);
    }

    /** One model's charge figures, or null when there is no such row. type3 is "" for Multi. */
    public ChargeCalculatorModel getModelData(String type1, String type2, String type3, String model) {
        try (Cursor c = query("SELECT MODEL, MAIN_BASE, BRANCH_BASE, MAIN_CHARGE, BRANCH_CHARGE, MAIN_MAX, BRANCH_MAX,"
                + " BASE_CHARGE FROM ESP_CHARGE WHERE TYPE1 = ? AND TYPE2 = ? AND TYPE3 = ? AND MODEL = ?",
                type1, type2, type3, model)) {
            if (!c.moveToFirst()) {
                return null;
            }
            ChargeCalculatorModel data =
                    new ChargeCalculatorModel();
            data.setMODEL(c.getString(0));
            data.setMAIN_BASE(c.getString(1));
            data.setBRANCH_BASE(c.getString(2));
            data.setMAIN_CHARGE(c.getString(3));
            data.setBRANCH_CHARGE(c.getString(4));
            data.setMAIN_MAX(c.getString(5));
            data.setBRANCH_MAX(c.getString(6));
            data.setBASE_CHARGE(c.getString(7));
            return data;
        }
    }

    public ArrayList<String> getPerformanceODUType(String mode) {
        return performanceValues("ODU_TYPE", mode);
    }

    public ArrayList<String> getPerformanceProductType(String mode, String oduType) {
        return performanceValues("PRODUCT_TYPE", mode, "ODU_TYPE", oduType);
    }

    public ArrayList<String> getPerformanceModelList(String oduType, String productType, String mode) {
        return performanceValues("MODEL", mode, "ODU_TYPE", oduType, "PRODUCT_TYPE", productType);
    }

    public ArrayList<String> getPerformanceIDUModelList(String oduType, String productType, String mode, String oduModel) {
        return performanceValues("IDU_MODEL", mode, "ODU_TYPE", oduType, "PRODUCT_TYPE", productType, "MODEL", oduModel);
    }

    public ArrayList<String> getIndoorList(String mode, String oduType, String productType, String model) {
        return performanceValues("INDOOR_TEMP", mode, "ODU_TYPE", oduType, "PRODUCT_TYPE", productType, "MODEL", model);
    }

    public ArrayList<String> getOutdoorList(String mode, String oduType, String productType, String model) {
        return performanceValues("OUTDOOR_TEMP", mode, "ODU_TYPE", oduType, "PRODUCT_TYPE", productType, "MODEL", model);
    }

    public ArrayList<String> getIndoorList2(String mode, String oduType, String productType, String model, String iduModel) {
        return performanceValues("INDOOR_TEMP", mode, "ODU_TYPE", oduType, "PRODUCT_TYPE", productType, "MODEL", model,
                "IDU_MODEL", iduModel);
    }

    public ArrayList<String> getOutdoorList2(String mode, String oduType, String productType, String model, String iduModel) {
        return performanceValues("OUTDOOR_TEMP", mode, "ODU_TYPE", oduType, "PRODUCT_TYPE", productType, "MODEL", model,
                "IDU_MODEL", iduModel);
    }

    /** [total capacity, power input, sensible capacity] at the given temperatures. */
    public ArrayList<String> getSingleCoolingTCPIResult(String mode, String oduType, String productType, String model,
                                                        String indoorTemp, String outdoorTemp) {
        return performanceRow("TC, PI, SHC", mode, oduType, productType, model, indoorTemp, outdoorTemp, null);
    }

    public ArrayList<String> getSingleCoolingTCPIResult2(String mode, String oduType, String productType, String model,
                                                         String indoorTemp, String outdoorTemp, String iduModel) {
        return performanceRow("TC, PI, SHC", mode, oduType, productType, model, indoorTemp, outdoorTemp, iduModel);
    }

    /** [total capacity, power input] at the given temperatures. */
    public ArrayList<String> getTCPIResult(String mode, String oduType, String productType, String model,
                                           String indoorTemp, String outdoorTemp) {
        return performanceRow("TC, PI", mode, oduType, productType, model, indoorTemp, outdoorTemp, null);
    }

    public ArrayList<String> getTCPIResult2(String mode, String oduType, String productType, String model,
                                            String indoorTemp, String outdoorTemp, String iduModel) {
        return performanceRow("TC, PI", mode, oduType, productType, model, indoorTemp, outdoorTemp, iduModel);
    }

    /**
     * Distinct values of column, in table order, among the rows of mode and of the (column, value)
     * pairs in filters. A null mode means any mode; "Both" and "Max Both" mean either direction.
     */
    private ArrayList<String> performanceValues(String column, String mode, String... filters) {
        StringBuilder sql = new StringBuilder("SELECT " + column + " FROM ESP_PERFORMANCE WHERE 1 = 1");
        ArrayList<String> args = new ArrayList<>();
        if (mode != null && mode.endsWith("Both")) {
            String prefix = mode.startsWith("Max") ? "Max " : "";
            sql.append(" AND MODE IN (?, ?)");
            args.add(prefix + "Cooling");
            args.add(prefix + "Heating");
        } else if (mode != null) {
            sql.append(" AND MODE = ?");
            args.add(mode);
        }
        for (int i = 0; i + 1 < filters.length; i += 2) {
            sql.append(" AND ").append(filters[i]).append(" = ?");
            args.add(filters[i + 1]);
        }
        sql.append(" GROUP BY ").append(column).append(" ORDER BY MIN(rowid)");
        return queryStrings(sql.toString(), args.toArray(new String[0]));
    }

    /** The columns of the first row at these temperatures; a null iduModel matches any. */
    private ArrayList<String> performanceRow(String columns, String mode, String oduType, String productType,
                                             String model, String indoorTemp, String outdoorTemp, String iduModel) {
        ArrayList<String> list = new ArrayList<>();
        String sql = "SELECT " + columns + " FROM ESP_PERFORMANCE WHERE MODE = ? AND ODU_TYPE = ? AND PRODUCT_TYPE = ?"
                + " AND MODEL = ? AND INDOOR_TEMP = ? AND OUTDOOR_TEMP = ?" + (iduModel == null ? "" : " AND IDU_MODEL = ?")
                + " LIMIT 1";
        String[] args = iduModel == null
                ? new String[]{mode, oduType, productType, model, indoorTemp, outdoorTemp}
                : new String[]{mode, oduType, productType, model, indoorTemp, outdoorTemp, iduModel};
        try (Cursor c = query(sql, args)) {
            if (c.moveToFirst()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    list.add(nn(c.getString(i)));
                }
            }
        }
        return list;
    }

    //---------------------------
    // refrigerant
    //---------------------------

    /** The indoor units of one system type (KeyString.KEY_IDU_TYPE, e.g. "MULTI V"), in table order. */
    public ArrayList<RefrigerantIndoorData> getRefrigerantIndoorList(String iduType) {
        ArrayList<RefrigerantIndoorData> list = new ArrayList<>();
        try (Cursor c = db().query(SalesAppDBHelper.TABLE_REFRIGERANT_INDOOR_LIST, SalesAppDBHelper.COLS_REFRIGERANT_INDOOR_LIST,
                "iduType = ?", new String[]{iduType}, null, null, "rowid")) {
            while (c.moveToNext()) {
                RefrigerantIndoorData data =
                        new RefrigerantIndoorData();
                data.setData(c);
                list.add(data);
            }
        }
        return list;
    }

    //---------------------------
    // retrofit guide
    //---------------------------

    /** Result titles by kind (1 to 4); RetrofitResultAdapter draws each row by its title. */
    private static final String[] RETROFIT_TITLES = {"",
            "ODU&IDU&(HR Unit) ↔ ODU&IDU&(HR Unit)",
            "ODU ↔ Central Controller (Master)",
            "Central Controller (Master) ↔ Central Controller (Slave)",
            "Central Controller (Integrated) ↔ Central Controller (Master)"};

    /**
     * [0] the AS-IS model lists of a product type, [1] its TO-BE lists (of which the screen reads
     * only the HR units). Each list starts with "-" (not chosen); controller lists end with
     * NOT_INSTALLED; the HR list stays empty for a type without HR units.
     */
    public ArrayList<CompatibilityModel> getRetrofitList(String productType) {
        ArrayList<CompatibilityModel> list = new ArrayList<>();
        for (String side : new String[]{"ASIS", "TOBE"}) {
            CompatibilityModel model =
                    new CompatibilityModel();
            model.setOduList(retrofitModels(productType, side, "ODU"));
            model.setIduList(retrofitModels(productType, side, "IDU"));
            ArrayList<String> hrUnits = retrofitModels(productType, side, "HR");
            model.setHrUnitList(hrUnits.size() == 1 ? new ArrayList<>() : hrUnits);
            for (String kind : new String[]{"MASTER", "SLAVE", "INTE"}) {
                ArrayList<String> controllers = retrofitModels(productType, side, kind);
                controllers.add(NOT_INSTALLED);
                if (kind.equals("MASTER")) {
                    model.setMasterList(controllers);
                } else if (kind.equals("SLAVE")) {
                    model.setSlaveList(controllers);
                } else {
                    model.setInteList(controllers);
                }
            }
            list.add(model);
        }
        return list;
    }

    private ArrayList<String> retrofitModels(String productType, String side, String kind) {
        ArrayList<String> models = queryStrings("SELECT MODEL FROM RETROFIT_MODEL WHERE PRODUCT IN (?, '*')"
                + " AND SIDE = ? AND KIND = ? ORDER BY rowid", productType, side, kind);
        models.add(0, "-");
        return models;
    }

    /** The ODU, IDU and (when there is one) HR unit of the TO-BE system. */
    public RetrofitResultModel getFirstRetrofitResultModel(
            RetrofitSelectModel select, String productType, boolean existHRUnit) {
        return retrofitResult(1, productType, select.getAfterODU(), select.getAfterIDU(),
                existHRUnit ? select.getAfterHRUnit() : "");
    }

    /** kind 2: ODU and master, 3: master and slave, 4: integrated controller and master (TO-BE). */
    public RetrofitResultModel getSecondRetrofitResultModel(
            int kind, RetrofitSelectModel select) {
        if (kind == 2) {
            return retrofitResult(kind, "", select.getAfterODU(), select.getAfterMaster(), "");
        } else if (kind == 3) {
            return retrofitResult(kind, "", select.getAfterMaster(), select.getAfterSlave(), "");
        }
        return retrofitResult(kind, "", select.getAfterInte(), select.getAfterMaster(), "");
    }

    /**
     * Of the RETROFIT_RESULT rules that match (each column a model or "*"), the worst applicability
     * wins: 1 compatible, 2 partly, 3 not. No matching rule means the guide has no answer (0).
     */
    private RetrofitResultModel retrofitResult(
            int kind, String productType, String modelA, String modelB, String modelC) {
        RetrofitResultModel result =
                new RetrofitResultModel();
        result.setTitle(RETROFIT_TITLES[kind]);
        try (Cursor c = query("SELECT APPLICABILITY, COMPATIBILITY, REMARK FROM RETROFIT_RESULT WHERE KIND = ?"
                        + " AND PRODUCT IN (?, '*') AND MODEL_A IN (?, '*') AND MODEL_B IN (?, '*')"
                        + " AND MODEL_C IN (?, '*') ORDER BY APPLICABILITY DESC LIMIT 1",
                String.valueOf(kind), productType, modelA, modelB, modelC)) {
            if (c.moveToFirst()) {
                result.setApplicability(c.getInt(0));
                result.setCompatibility(nn(c.getString(1)));
                result.setRemark(nn(c.getString(2)));
            } else {
                result.setApplicability(0);
                result.setCompatibility("Not in the guide");
                result.setRemark("Please contact an LG expert about this combination.");
            }
        }
        return result;
    }

    /**
     * The applicable ODU / IDU / HR unit sets of a product type. keepODU / keepIDU hold that unit
     * to the TO-BE choice (and hide its cell); the HR cell shows when the HR unit changes.
     */
    public ArrayList<RetrofitOIHModel> getODUIDUHRUNITApplicable(
            String productType, RetrofitSelectModel select,
            boolean keepODU, boolean keepIDU, boolean hrUnitChanged) {
        StringBuilder sql = new StringBuilder("SELECT ODU, IDU, HR FROM RETROFIT_APPLICABLE_SET WHERE PRODUCT = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(productType);
        if (keepODU) {
            sql.append(" AND ODU = ?");
            args.add(select.getAfterODU());
        }
        if (keepIDU) {
            sql.append(" AND IDU = ?");
            args.add(select.getAfterIDU());
        }
        ArrayList<RetrofitOIHModel> list = new ArrayList<>();
        try (Cursor c = query(sql + " ORDER BY rowid", args.toArray(new String[0]))) {
            while (c.moveToNext()) {
                RetrofitOIHModel item =
                        new RetrofitOIHModel();
                item.setODUModel(nn(c.getString(0)));
                item.setVisibleODU(!keepODU);
                item.setIDUModel(nn(c.getString(1)));
                item.setVisibleIDU(!keepIDU);
                item.setHRModel(nn(c.getString(2)));
                item.setVisibleHR(hrUnitChanged && !item.getHRModel().isEmpty());
                list.add(item);
            }
        }
        return list;
    }

    /** Masters that work with the given TO-BE ODU. */
    public ArrayList<RetrofitDetailModel> getODUMASTERApplicable(String odu) {
        return retrofitApplicable("ODU_MASTER", odu);
    }

    /** Slaves that work under the given TO-BE master. */
    public ArrayList<RetrofitDetailModel> getMASTERSLAVEApplicable(String master) {
        return retrofitApplicable("MASTER_SLAVE", master);
    }

    /** Masters that work with the given TO-BE integrated controller. */
    public ArrayList<RetrofitDetailModel> getINTEMASTERApplicable(String inte) {
        return retrofitApplicable("INTE_MASTER", inte);
    }

    private ArrayList<RetrofitDetailModel> retrofitApplicable(String kind, String key) {
        ArrayList<RetrofitDetailModel> list = new ArrayList<>();
        for (String model : queryStrings("SELECT MODEL FROM RETROFIT_APPLICABLE WHERE KIND = ?"
                + " AND KEY_MODEL IN (?, '*') ORDER BY rowid", kind, key)) {
            RetrofitDetailModel item =
                    new RetrofitDetailModel();
            item.setTitle(model);
            list.add(item);
        }
        return list;
    }

}
