/*
 * Holds one FAQ title and body. Both start as "", and setData replaces them from columns 0 and 1
 * of the current row.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;

//////////////////////////////////////////////////
// FAQ 정보
public class FaqData implements SalesAppData {
    public String Title, Contents;

    public FaqData() {
        Title = "";
        Contents = "";
    }

    public void setData(Cursor cursor) {
        Title = cursor.getString(0);
        Contents = cursor.getString(1);
    }
}
