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

    /**
     * The model's switch counts and pin defaults. Models 11/14 and 12/15 share their names; the
     * lower index answers. An unknown name gives no switches and every pin "off".
     */
    public com.lge.cac.partner.data.DipModelData getModelData(String modelName) {
        int ind = 0;
        int[] counts = new int[7];
        String[] pins = new String[38];
        java.util.Arrays.fill(pins, "off");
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
        return new com.lge.cac.partner.data.DipModelData(ind, modelName,
                counts[0], counts[1], counts[2], counts[3], counts[4], counts[5], counts[6],
                pins[0], pins[1], pins[2], pins[3], pins[4], pins[5], pins[6], pins[7],
                pins[8], pins[9], pins[10], pins[11], pins[12], pins[13], pins[14], pins[15],
                pins[16], pins[17], pins[18], pins[19], pins[20], pins[21], pins[22], pins[23],
                pins[24], pins[25], pins[26], pins[27], pins[28], pins[29], pins[30],
                pins[31], pins[32], pins[33], pins[34], pins[35], pins[36], pins[37]);
    }

    /** The expert screens' settings of one switch table ("DIP_SW1".."DIP_SW4", "DIP_PSW"). */
    public ArrayList<com.lge.cac.partner.data.DipSwitchData> getSwitch(String swTable, int ind) {
        return getDipSwitches(swTable, ind, "DESCRIPTION, OPTIONS");
    }

    /** The beginner's questions on one switch table, with their answers as the options. */
    public ArrayList<com.lge.cac.partner.data.DipSwitchData> getBSwitch(String swTable, int ind) {
        return getDipSwitches(swTable, ind, "B_DESCRIPTION, B_OPTIONS");
    }

    private ArrayList<com.lge.cac.partner.data.DipSwitchData> getDipSwitches(String swTable, int ind, String columns) {
        ArrayList<com.lge.cac.partner.data.DipSwitchData> list = new ArrayList<>();
        try (Cursor c = query("SELECT SW, " + columns + " FROM " + swTable + " WHERE IND = ? ORDER BY rowid",
                String.valueOf(ind))) {
            while (c.moveToNext()) {
                com.lge.cac.partner.data.DipSwitchData data = new com.lge.cac.partner.data.DipSwitchData();
                data.setSw(nn(c.getString(0)));
                data.setDescription(nn(c.getString(1)));
                data.setTypeData(getDipOptions(nn(c.getString(2))));
                list.add(data);
            }
        }
        return list;
    }

    private ArrayList<com.lge.cac.partner.data.DipSwitchTypeData> getDipOptions(String setName) {
        ArrayList<com.lge.cac.partner.data.DipSwitchTypeData> list = new ArrayList<>();
        try (Cursor c = query("SELECT NAME, TYPE, MEMO FROM DIP_OPTION WHERE SET_NAME = ? ORDER BY ORD", setName)) {
            while (c.moveToNext()) {
                list.add(new com.lge.cac.partner.data.DipSwitchTypeData(nn(c.getString(0)), nn(c.getString(1)), c.getString(2)));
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
