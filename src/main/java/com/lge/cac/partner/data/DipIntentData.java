/*
 * Keeps one DipModelData together with indoor and outdoor lists of switch selections. The setters
 * store the references they are given, not copies, so later changes to a caller's list show
 * through the getters. Each field stays null until it is set.
 */
package com.lge.cac.partner.data;

import java.util.ArrayList;

public class DipIntentData {

    private DipModelData dipModelData;
    private ArrayList<DipSelectSwitchData> inDoors;
    private ArrayList<DipSelectSwitchData> outDoors;

    public DipModelData getDipModelData() {
        return dipModelData;
    }

    public void setDipModelData(DipModelData dipModelData) {
        this.dipModelData = dipModelData;
    }

    public ArrayList<DipSelectSwitchData> getInDoors() {
        return inDoors;
    }

    public void setInDoors(ArrayList<DipSelectSwitchData> inDoors) {
        this.inDoors = inDoors;
    }

    public ArrayList<DipSelectSwitchData> getOutDoors() {
        return outDoors;
    }

    public void setOutDoors(ArrayList<DipSelectSwitchData> outDoors) {
        this.outDoors = outDoors;
    }
}
