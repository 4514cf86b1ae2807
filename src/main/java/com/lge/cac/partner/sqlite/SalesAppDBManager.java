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
    public ArrayList<com.lge.cac.partner.retrofitguide.Model.CompatibilityModel> getRetrofitList(String productType) {
        ArrayList<com.lge.cac.partner.retrofitguide.Model.CompatibilityModel> list = new ArrayList<>();
        for (String side : new String[]{"ASIS", "TOBE"}) {
            com.lge.cac.partner.retrofitguide.Model.CompatibilityModel model =
                    new com.lge.cac.partner.retrofitguide.Model.CompatibilityModel();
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
    public com.lge.cac.partner.retrofitguide.Model.RetrofitResultModel getFirstRetrofitResultModel(
            com.lge.cac.partner.retrofitguide.Model.RetrofitSelectModel select, String productType, boolean existHRUnit) {
        return retrofitResult(1, productType, select.getAfterODU(), select.getAfterIDU(),
                existHRUnit ? select.getAfterHRUnit() : "");
    }

    /** kind 2: ODU and master, 3: master and slave, 4: integrated controller and master (TO-BE). */
    public com.lge.cac.partner.retrofitguide.Model.RetrofitResultModel getSecondRetrofitResultModel(
            int kind, com.lge.cac.partner.retrofitguide.Model.RetrofitSelectModel select) {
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
    private com.lge.cac.partner.retrofitguide.Model.RetrofitResultModel retrofitResult(
            int kind, String productType, String modelA, String modelB, String modelC) {
        com.lge.cac.partner.retrofitguide.Model.RetrofitResultModel result =
                new com.lge.cac.partner.retrofitguide.Model.RetrofitResultModel();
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
    public ArrayList<com.lge.cac.partner.retrofitguide.Model.RetrofitOIHModel> getODUIDUHRUNITApplicable(
            String productType, com.lge.cac.partner.retrofitguide.Model.RetrofitSelectModel select,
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
        ArrayList<com.lge.cac.partner.retrofitguide.Model.RetrofitOIHModel> list = new ArrayList<>();
        try (Cursor c = query(sql + " ORDER BY rowid", args.toArray(new String[0]))) {
            while (c.moveToNext()) {
                com.lge.cac.partner.retrofitguide.Model.RetrofitOIHModel item =
                        new com.lge.cac.partner.retrofitguide.Model.RetrofitOIHModel();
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
    public ArrayList<com.lge.cac.partner.retrofitguide.Model.RetrofitDetailModel> getODUMASTERApplicable(String odu) {
        return retrofitApplicable("ODU_MASTER", odu);
    }

    /** Slaves that work under the given TO-BE master. */
    public ArrayList<com.lge.cac.partner.retrofitguide.Model.RetrofitDetailModel> getMASTERSLAVEApplicable(String master) {
        return retrofitApplicable("MASTER_SLAVE", master);
    }

    /** Masters that work with the given TO-BE integrated controller. */
    public ArrayList<com.lge.cac.partner.retrofitguide.Model.RetrofitDetailModel> getINTEMASTERApplicable(String inte) {
        return retrofitApplicable("INTE_MASTER", inte);
    }

    private ArrayList<com.lge.cac.partner.retrofitguide.Model.RetrofitDetailModel> retrofitApplicable(String kind, String key) {
        ArrayList<com.lge.cac.partner.retrofitguide.Model.RetrofitDetailModel> list = new ArrayList<>();
        for (String model : queryStrings("SELECT MODEL FROM RETROFIT_APPLICABLE WHERE KIND = ?"
                + " AND KEY_MODEL IN (?, '*') ORDER BY rowid", kind, key)) {
            com.lge.cac.partner.retrofitguide.Model.RetrofitDetailModel item =
                    new com.lge.cac.partner.retrofitguide.Model.RetrofitDetailModel();
            item.setTitle(model);
            list.add(item);
        }
        return list;
    }

}
