/*
 * Fills one category name from column 0 of the cursor's current row.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;

///////////////////////////////////////////////////
// 카테고리
public class CategoryData implements SalesAppData {

    public String Category;

    public void setData(Cursor cursor) {
        Category = cursor.getString(0);
    }
}
