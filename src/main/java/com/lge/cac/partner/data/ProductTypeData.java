/*
 * Reads a category and a product name from columns 0 and 1 of the cursor's current row.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;

//////////////////////////////////////////////////////////////////
// 제품명 정보
public class ProductTypeData implements SalesAppData {
    public String Category, ProductName;

    public void setData(Cursor cursor) {
        Category = cursor.getString(0);
        ProductName = cursor.getString(1);
    }
}
