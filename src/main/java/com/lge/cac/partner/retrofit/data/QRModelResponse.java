package com.lge.cac.partner.retrofit.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.cac.partner.retrofit.data.manual.Manual;
import com.lge.cac.partner.retrofit.data.pdb.PDB;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of retrieveQRJsonData.lge for one model: its manuals and its product data books.
 * Serializable, since the scan screen hands it to the result screen in an intent.
 */
public class QRModelResponse implements Serializable {
    @SerializedName("Manual")
    @Expose
    private Manual manual;
    @SerializedName("PDB")
    @Expose
    private ArrayList<PDB> pdb;

    public Manual getManual() {
        return manual;
    }

    public ArrayList<PDB> getPDB() {
        return pdb;
    }
}
