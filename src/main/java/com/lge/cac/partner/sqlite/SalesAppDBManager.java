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

    //---------------------------
    // refrigerant
    //---------------------------

    //---------------------------
    // retrofit guide
    //---------------------------

}
