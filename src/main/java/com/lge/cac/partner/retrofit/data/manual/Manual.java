/*
 * Holds four lists of manual entries (install, quick, owner and general service) that Gson fills
 * from the JSON keys named in the annotations, with a getter and setter for each list. Every field
 * starts as null, so a key missing from the response leaves its getter returning null rather than
 * an empty list. Being Serializable, the whole object can be put into a Bundle or Intent extra.
 */
package com.lge.cac.partner.retrofit.data.manual;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lge.cac.partner.data.SalesAppData;

import java.io.Serializable;
import java.util.ArrayList;

public class Manual implements SalesAppData, Serializable {
    @SerializedName("InstallManual")
    @Expose
    private ArrayList<ManualSpcs> installManual = null;
    @SerializedName("QuickManual")
    @Expose
    private ArrayList<ManualSpcs> quickManual = null;
    @SerializedName("OwnerManual")
    @Expose
    private ArrayList<ManualSpcs> ownerManual = null;
    @SerializedName("GeneralServiceManual")
    @Expose
    private ArrayList<ManualSpcs> generalServiceManual = null;

    public ArrayList<ManualSpcs> getInstallManual() {

        return installManual;
    }

    public void setInstallManual(ArrayList<ManualSpcs> installManual) {

        this.installManual = installManual;
    }

    public ArrayList<ManualSpcs> getQuickManual() {

        return quickManual;
    }

    public void setQuickManual(ArrayList<ManualSpcs> quickManual) {

        this.quickManual = quickManual;
    }

    public ArrayList<ManualSpcs> getOwnerManual() {

        return ownerManual;
    }

    public void setOwnerManual(ArrayList<ManualSpcs> ownerManual) {

        this.ownerManual = ownerManual;
    }

    public ArrayList<ManualSpcs> getGeneralServiceManual() {

        return generalServiceManual;
    }

    public void setGeneralServiceManual(ArrayList<ManualSpcs> generalServiceManual) {

        this.generalServiceManual = generalServiceManual;
    }

    /**
     * Left empty, so a Cursor row never fills this object; only JSON parsing or the setters do.
     */
    @Override
    public void setData(Cursor cursor) {

    }
}
