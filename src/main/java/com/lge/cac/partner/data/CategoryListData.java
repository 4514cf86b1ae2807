/*
 * Copies the eleven text columns of one list row, indexes 0 to 10, into the public fields in the
 * order they are declared. The query must return its columns in that order, with title first and
 * region last.
 */
package com.lge.cac.partner.data;

import android.database.Cursor;

//////////////////////////////////////////////////////////
// 카테고리에 해당하는 리스트 정보
public class CategoryListData implements SalesAppData {
    /**
     * The two file name and URL pairs come from columns 4 to 7.
     */
    public String title, sub_title, date, category, file_name1, file_url1, file_name2, file_url2, sub_type, table_name, region;

    public void setData(Cursor cursor) {
        title = cursor.getString(0);
        sub_title = cursor.getString(1);
        date = cursor.getString(2);
        category = cursor.getString(3);
        file_name1 = cursor.getString(4);
        file_url1 = cursor.getString(5);
        file_name2 = cursor.getString(6);
        file_url2 = cursor.getString(7);
        sub_type = cursor.getString(8);
        table_name = cursor.getString(9);
        region = cursor.getString(10);
    }
}
