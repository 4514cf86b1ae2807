/*
 * Copies the nine text columns of one country row, indexes 0 to 8, into the fields in the order
 * they are declared. The cursor must already be on a row, and its query must return the columns in
 * this order.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;

/////////////////////////////////////////////////////////////////////////////
// 국가별 정보
public class CountryData implements SalesAppData {
    public String languageCode;
    public String locale;
    public String countryCode;
    public String countryName;
    public String languageSet;
    public String suffix;
    public String level;
    public String flag;
    public String corporationCode;

    public void setData(Cursor cursor) {
        languageCode = cursor.getString(0);
        locale = cursor.getString(1);
        countryCode = cursor.getString(2);
        countryName = cursor.getString(3);
        languageSet = cursor.getString(4);
        suffix = cursor.getString(5);
        level = cursor.getString(6);
        flag = cursor.getString(7);
        corporationCode = cursor.getString(8);
    }
}
