/*
 * Holds one indoor-unit row read from a database cursor and copies its capacity columns into a
 * JSON object keyed by capacity labels. setData works out two flags from the unit name first and
 * then uses them to choose some keys, so the flags must be set before the puts. setDataForChina
 * reads columns up to 31 with fixed keys and leaves both flags untouched. The same jsonObject
 * instance is reused, so a second fill overwrites matching keys and keeps the rest.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class RefrigerantIndoorData {
    private static String TAG = "RefrigerantIndoorData";
    public String iduName;
    public String modelName;
    public boolean isERV;
    public boolean iskW;
    /**
     * Created empty in the constructor so either fill method can put into it without a null check.
     */
    public JSONObject jsonObject;
    private int mLocale = -1;

    public RefrigerantIndoorData() {
        jsonObject = new JSONObject();
    }

    /**
     * Matching is a plain substring test: the two asterisks are literal characters, not wildcards,
     * so a name containing "ARNU**GL5G4" matches while one with digits in their place does not.
     */
    private boolean iskW(String iduName) {
        // Indoor 명이 ARNU**GL4G4, ARNU**GL5G4, ARNU**GL6G4 일 경우 kW 기준(단위) 추가
        String arnu4 = "ARNU" + "**GL4G4";
        String arnu5 = "ARNU" + "**GL5G4";
        String arnu6 = "ARNU" + "**GL6G4";
        boolean useKwUnit = iduName.contains(arnu4) || iduName.contains(arnu5) || iduName.contains(arnu6);

        return useKwUnit;
    }

    /**
     * Column 0 is skipped; columns 1 and 2 hold the names and 3 to 19 the capacities. Some keys
     * switch with the flags: for a kW unit column 3 goes under "2.2" instead of "5.0", and for an
     * ERV name column 8 goes under "800" instead of "18.0".
     */
    public void setData(Cursor cursor) {
        this.iduName = cursor.getString(1);
        this.modelName = cursor.getString(2);
        this.isERV = iduName.contains("ERV");
        this.iskW = iskW(iduName);

        try {
            jsonObject.put("IDU_NAME", iduName);
            jsonObject.put(iskW ? "2.2" : "5.0", cursor.getString(3));
            jsonObject.put("7.0", cursor.getString(4));
            jsonObject.put(iskW ? "2.8" : "9.0", cursor.getString(5));
            jsonObject.put(iskW ? "3.6" : "12.0", cursor.getString(6));
            jsonObject.put(iskW ? "5.6" : "15.0", cursor.getString(7));
            jsonObject.put(isERV ? "800" : "18.0", cursor.getString(8));
            jsonObject.put(iskW ? "7.1" : "21.0", cursor.getString(9));
            jsonObject.put(isERV ? "1000" : "24.0", cursor.getString(10));
            jsonObject.put("28.0", cursor.getString(11));
            jsonObject.put("30.0", cursor.getString(12));
            jsonObject.put("36.0", cursor.getString(13));
            jsonObject.put("42.0", cursor.getString(14));
            jsonObject.put("48.0", cursor.getString(15));
            jsonObject.put("54.0", cursor.getString(16));
            jsonObject.put("60.0", cursor.getString(17));
            jsonObject.put("76.0", cursor.getString(18));
            jsonObject.put("96.0", cursor.getString(19));
        } catch (JSONException e) {
            Log.e(TAG, "setJSONObjectInfoItem catch JSONException e = " + e);
        }

    }

    /**
     * Reads columns 1 to 31 with one fixed key per column; isERV and iskW are not set here and
     * keep their earlier values.
     */
    public void setDataForChina(Cursor cursor) {
        this.iduName = cursor.getString(1);
        this.modelName = cursor.getString(2);

        try {
            jsonObject.put("IDU_NAME", iduName);
            jsonObject.put("1.6", cursor.getString(3));
            jsonObject.put("1.8", cursor.getString(4));
            jsonObject.put("2.2", cursor.getString(5));
            jsonObject.put("2.5", cursor.getString(6));
            jsonObject.put("2.6", cursor.getString(7));
            jsonObject.put("2.8", cursor.getString(8));
            jsonObject.put("3.2", cursor.getString(9));
            jsonObject.put("3.5", cursor.getString(10));
            jsonObject.put("3.6", cursor.getString(11));
            jsonObject.put("4.0", cursor.getString(12));
            jsonObject.put("4.5", cursor.getString(13));
            jsonObject.put("4.6", cursor.getString(14));
            jsonObject.put("5.0", cursor.getString(15));
            jsonObject.put("5.1", cursor.getString(16));
            jsonObject.put("5.6", cursor.getString(17));
            jsonObject.put("6.2", cursor.getString(18));
            jsonObject.put("6.3", cursor.getString(19));
            jsonObject.put("7.1", cursor.getString(20));
            jsonObject.put("8.2", cursor.getString(21));
            jsonObject.put("9.0", cursor.getString(22));
            jsonObject.put("10.6", cursor.getString(23));
            jsonObject.put("11.0", cursor.getString(24));
            jsonObject.put("11.2", cursor.getString(25));
            jsonObject.put("12.3", cursor.getString(26));
            jsonObject.put("12.5", cursor.getString(27));
            jsonObject.put("14.1", cursor.getString(28));
            jsonObject.put("17.0", cursor.getString(29));
            jsonObject.put("22.4", cursor.getString(30));
            jsonObject.put("28.0", cursor.getString(31));
        } catch (JSONException e) {
            Log.e(TAG, "setJSONObjectInfoItem catch JSONException e = " + e);
        }

    }
}
