/*
 * Keeps what is saved for one setting: a set name, a model name, the model's DipModelData, and
 * indoor and outdoor lists. This model name is its own field, and nothing here links it to the
 * modelName inside dipModelData. The setters store the given references, and each field is null
 * until it is set.
 */
package com.lge.cac.partner.data;

import java.util.ArrayList;

public class DipSaveData {

    private String mModelName;

    private String setName;
    private ArrayList<DipDoor> indoors;
    private ArrayList<DipDoor> outdoors;
    private DipModelData dipModelData;

    public String getmModelName() {
        return mModelName;
    }

    public void setmModelName(String mModelName) {
        this.mModelName = mModelName;
    }

    public DipModelData getDipModelData() {
        return dipModelData;
    }

    public void setDipModelData(DipModelData dipModelData) {
        this.dipModelData = dipModelData;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public ArrayList<DipDoor> getIndoors() {
        return indoors;
    }

    public void setIndoors(ArrayList<DipDoor> indoors) {
        this.indoors = indoors;
    }

    public ArrayList<DipDoor> getOutdoors() {
        return outdoors;
    }

    public void setOutdoors(ArrayList<DipDoor> outdoors) {
        this.outdoors = outdoors;
    }
}
