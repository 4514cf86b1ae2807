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
    public ArrayList<com.lge.cac.partner.estimate.data.EstimatingData> getEstimateValue(String type) {
        ArrayList<com.lge.cac.partner.estimate.data.EstimatingData> list = new ArrayList<>();
        try (Cursor c = query("SELECT IDX, TYPE, MODEL, PRODUCT, VOLUME, PRICE FROM Estimate"
                + " WHERE TYPE LIKE '%' || ? || '%' ORDER BY IDX", type)) {
            while (c.moveToNext()) {
                com.lge.cac.partner.estimate.data.EstimatingData item = new com.lge.cac.partner.estimate.data.EstimatingData();
                item.setData(c);
                list.add(item);
            }
        }
        return list;
    }

    /** Writes each item's price by idx, all or none: false when a price is not a number. */
    public boolean setEstimateValue(ArrayList<com.lge.cac.partner.estimate.data.EstimatingData> items) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (com.lge.cac.partner.estimate.data.EstimatingData item : items) {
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
    public ArrayList<com.lge.cac.partner.data.SingleCombinationData> getSingleCombinationResultData(String iduType, String capacity, String lineUp) {
        ArrayList<com.lge.cac.partner.data.SingleCombinationData> list = new ArrayList<>();
        try (Cursor c = query("SELECT IDU_Type, Capacity, Line_Up, ODU_Model, IDU_Model, Power_Supply, Capacity_Cooling,"
                + " Capacity_Heating, Power_Input_Cooling, Power_Input_Heating, SEER_SCOP, Seasonal_Energy_Cooling,"
                + " Seasonal_Energy_Heating, IDU_Sound_Cooling, IDU_Sound_Heating, ODU_Sound_Cooling, ODU_Sound_Heating,"
                + " Max_Pipe_Length, Op_Temp_Cooling, Op_Temp_Heating FROM SingleCombination"
                + " WHERE IDU_Type = ? AND Capacity = ? AND Line_Up = ? ORDER BY rowid", iduType, capacity, lineUp)) {
            while (c.moveToNext()) {
                com.lge.cac.partner.data.SingleCombinationData item = new com.lge.cac.partner.data.SingleCombinationData();
                item.setData(c);
                list.add(item);
            }
        }
        return list;
    }

    //---------------------------
    // ESP screens (fan speed, charge, performance)
    //---------------------------

    //---------------------------
    // refrigerant
    //---------------------------

    //---------------------------
    // retrofit guide
    //---------------------------

}
