/*
 * Contract for objects that fill their fields from one cursor row.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;

public interface SalesAppData {
    public void setData(Cursor cursor);
}
