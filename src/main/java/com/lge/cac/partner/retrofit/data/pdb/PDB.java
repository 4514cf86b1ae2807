package com.lge.cac.partner.retrofit.data.pdb;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.cac.partner.data.SalesAppData;

import java.io.Serializable;

/**
 * One product data book entry of a QR lookup: the data book (Name1, URL1) and its spec sheet
 * (Name2, URL2). The URLs are paths on the portal, which the download task puts in front.
 */
public class PDB implements SalesAppData, Serializable {
    @SerializedName("Name1")
    @Expose
    private String name1;
    @SerializedName("URL1")
    @Expose
    private String url1;
    @SerializedName("Name2")
    @Expose
    private String name2;
    @SerializedName("URL2")
    @Expose
    private String url2;

    public String getName1() {
        return name1;
    }

    public String getURL1() {
        return url1;
    }

    public String getName2() {
        return name2;
    }

    public String getURL2() {
        return url2;
    }

    /**
     * The data comes from the server, never from a cursor.
     */
    @Override
    public void setData(Cursor cursor) {

    }
}
