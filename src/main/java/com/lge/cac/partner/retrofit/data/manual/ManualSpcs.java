package com.lge.cac.partner.retrofit.data.manual;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.cac.partner.data.SalesAppData;

import java.io.Serializable;

/**
 * One manual file of a QR lookup, Gson-mapped like Manual. The file is fetched by its id, and
 * saved as contSeq + "_" + fileName.
 */
public class ManualSpcs implements SalesAppData, Serializable {
    @SerializedName("fileId")
    @Expose
    private String fileId;
    @SerializedName("contSeq")
    @Expose
    private String contSeq;
    @SerializedName("fileName")
    @Expose
    private String fileName;

    public String getFileId() {
        return fileId;
    }

    public String getContSeq() {
        return contSeq;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The data comes from the server, never from a cursor.
     */
    @Override
    public void setData(Cursor cursor) {

    }
}
