package com.lge.cac.partner.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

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

    //---------------------------
    // region, country and contact
    //---------------------------

    //---------------------------
    // document library
    //---------------------------

    //---------------------------
    // error codes
    //---------------------------

    //---------------------------
    // DIP switch settings
    //---------------------------

    //---------------------------
    // estimates and single-split combination
    //---------------------------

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
    public ArrayList<com.lge.cac.partner.esp.fanspeed.FanSpeedResultModel> getESPFanSpeedData(String type, String model,
                                                                                              String pressure) {
        ArrayList<com.lge.cac.partner.esp.fanspeed.FanSpeedResultModel> list = new ArrayList<>();
        try (Cursor c = query("SELECT TITLE, RESULT FROM ESP_FAN_SPEED WHERE TYPE = ? AND MODEL = ?"
                + " AND PRESSURE IN (?, '') ORDER BY rowid", type, model, pressure)) {
            while (c.moveToNext()) {
                list.add(new com.lge.cac.partner.esp.fanspeed.FanSpeedResultModel(nn(c.getString(0)), nn(c.getString(1))));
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
    public com.lge.cac.partner.esp.charge.ChargeCalculatorModel getModelData(String type1, String type2, String type3, String model) {
        try (Cursor c = query("SELECT MODEL, MAIN_BASE, BRANCH_BASE, MAIN_CHARGE, BRANCH_CHARGE, MAIN_MAX, BRANCH_MAX,"
                + " BASE_CHARGE FROM ESP_CHARGE WHERE TYPE1 = ? AND TYPE2 = ? AND TYPE3 = ? AND MODEL = ?",
                type1, type2, type3, model)) {
            if (!c.moveToFirst()) {
                return null;
            }
            com.lge.cac.partner.esp.charge.ChargeCalculatorModel data =
                    new com.lge.cac.partner.esp.charge.ChargeCalculatorModel();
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
    public ArrayList<com.lge.cac.partner.data.RefrigerantIndoorData> getRefrigerantIndoorList(String iduType) {
        ArrayList<com.lge.cac.partner.data.RefrigerantIndoorData> list = new ArrayList<>();
        try (Cursor c = db().query(SalesAppDBHelper.TABLE_REFRIGERANT_INDOOR_LIST, SalesAppDBHelper.COLS_REFRIGERANT_INDOOR_LIST,
                "iduType = ?", new String[]{iduType}, null, null, "rowid")) {
            while (c.moveToNext()) {
                com.lge.cac.partner.data.RefrigerantIndoorData data =
                        new com.lge.cac.partner.data.RefrigerantIndoorData();
                data.setData(c);
                list.add(data);
            }
        }
        return list;
    }

    //---------------------------
    // retrofit guide
    //---------------------------

}
