/*
 * Holds six lists of strings for the retrofit guide: ODU, IDU, HR unit, inte, master and slave
 * entries, each set and read on its own. It is Serializable, so an instance can travel through
 * Java serialization as a whole. Lists are stored and returned by reference, so a caller that
 * changes a returned list changes the model's contents.
 */
package com.lge.cac.partner.retrofitguide.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompatibilityModel implements Serializable {
    /**
     * Every list stays null until its setter runs, and the getter then returns that null rather
     * than an empty list, so callers must check before iterating.
     */
    private ArrayList<String> oduList;
    private ArrayList<String> iduList;
    private ArrayList<String> hrUnitList;
    private ArrayList<String> inteList;
    private ArrayList<String> masterList;
    private ArrayList<String> slaveList;

    public ArrayList<String> getOduList() {
        return oduList;
    }

    /**
     * Keeps the given list object itself, not a copy.
     */
    public void setOduList(ArrayList<String> oduList) {
        this.oduList = oduList;
    }

    public ArrayList<String> getIduList() {
        return iduList;
    }

    public void setIduList(ArrayList<String> iduList) {
        this.iduList = iduList;
    }

    public ArrayList<String> getHrUnitList() {
        return hrUnitList;
    }

    public void setHrUnitList(ArrayList<String> hrUnitList) {
        this.hrUnitList = hrUnitList;
    }

    public ArrayList<String> getInteList() {
        return inteList;
    }

    public void setInteList(ArrayList<String> inteList) {
        this.inteList = inteList;
    }

    public ArrayList<String> getMasterList() {
        return masterList;
    }

    public void setMasterList(ArrayList<String> masterList) {
        this.masterList = masterList;
    }

    public ArrayList<String> getSlaveList() {
        return slaveList;
    }

    public void setSlaveList(ArrayList<String> slaveList) {
        this.slaveList = slaveList;
    }
}
