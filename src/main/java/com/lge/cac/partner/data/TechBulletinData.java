/*
 * Holds one technical bulletin row read by column position from a cursor, columns 0 to 6 in field
 * order.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;

public class TechBulletinData implements SalesAppData {
    public String CONT_SEQ;
    public String LANGUAGE_CODE;
    public String SUB_TYPE_NAME;
    public String CONT_TITLE;
    public String ATTACH_FILE_NAME;
    public String FILE_URL;
    public String LAST_UPDATE_DATE;
    public boolean OVER;

    @Override
    public void setData(Cursor cursor) {
        this.CONT_SEQ = cursor.getString(0);
        this.LANGUAGE_CODE = cursor.getString(1);
        this.SUB_TYPE_NAME = cursor.getString(2);
        this.CONT_TITLE = cursor.getString(3);
        this.ATTACH_FILE_NAME = cursor.getString(4);
        this.FILE_URL = cursor.getString(5);
        this.LAST_UPDATE_DATE = cursor.getString(6);
        // OVER does not come from the cursor; each fill resets it to false.
        this.OVER = false;
    }
}
