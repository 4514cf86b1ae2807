/*
 * Reads a notice's title, contents, date and check text from columns 0 to 3. Unlike the sibling
 * row classes it does not implement SalesAppData, although its setData has the same shape.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;

///////////////////////////////////////////////////////////
// 공지사항 정보
public class NoticeData {

    public String Title = "";
    public String Contents = "";
    public String Date = "";
    public String Check = "";

    public void setData(Cursor cursor) {
        Title = cursor.getString(0);
        Contents = cursor.getString(1);
        Date = cursor.getString(2);
        Check = cursor.getString(3);
    }


}
