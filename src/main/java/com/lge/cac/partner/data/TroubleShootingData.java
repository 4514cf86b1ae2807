/*
 * Holds one troubleshooting row read from a cursor, columns 0 to 6 in field order.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;

public class TroubleShootingData implements SalesAppData {
    public String LANGUAGE_CODE;
    public String CONT_SEQ;
    public String CONT_TITLE;
    public String CATEGORY_NAME;
    public String ATTACH_ORG_FILE_NAME;
    public String FILE_URL;
    public String LAST_UPDATE_DATE;

    @Override
    public void setData(Cursor cursor) {
        // Unlike TechBulletinData, the language code is column 0 and the sequence column 1, so the
        // two queries must select these columns in different orders.
        this.LANGUAGE_CODE = cursor.getString(0);
        this.CONT_SEQ = cursor.getString(1);
        this.CONT_TITLE = cursor.getString(2);
        this.CATEGORY_NAME = cursor.getString(3);
        this.ATTACH_ORG_FILE_NAME = cursor.getString(4);
        this.FILE_URL = cursor.getString(5);
        this.LAST_UPDATE_DATE = cursor.getString(6);
    }
}
