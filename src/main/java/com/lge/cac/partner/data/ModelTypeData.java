/*
 * Reads a category, a product name and a model name from columns 0, 1 and 2 of the cursor's
 * current row, in that order.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;

////////////////////////////////////////////////////////////////////////////
// 제품명,모델명 정보
public class ModelTypeData implements SalesAppData {

    public String Category, ProductName, ModelName;

    public void setData(Cursor cursor) {
        Category = cursor.getString(0);
        ProductName = cursor.getString(1);
        ModelName = cursor.getString(2);
    }
}
