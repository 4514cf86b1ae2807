/*
 * Records one before-and-after selection. For each of six component slots (ODU, HR unit, IDU,
 * inte, master, slave) it keeps the string chosen before and the string chosen after, giving
 * twelve separate fields. It is Serializable and holds only Strings, so the whole object can pass
 * through Java serialization. RetrofitResultModel keeps a reference to one of these objects. Every
 * field is null until set, and no method checks that the before and after sides are filled
 * together or agree with each other.
 */
package com.lge.cac.partner.retrofitguide.Model;

import java.io.Serializable;

public class RetrofitSelectModel implements Serializable {
    /**
     * The six before fields mirror the six after fields one for one, so adding a slot means adding
     * a field on both sides plus its getters and setters.
     */
    private String beforeODU;
    private String beforeHRUnit;
    private String beforeIDU;
    private String beforeInte;
    private String beforeMaster;
    private String beforeSlave;
    /**
     * After-side values are stored as given and are not compared with the before side or with any
     * CompatibilityModel list.
     */
    private String afterODU;
    private String afterHRUnit;
    private String afterIDU;
    private String afterInte;
    private String afterMaster;
    private String afterSlave;

    public String getBeforeODU() {
        return beforeODU;
    }

    public void setBeforeODU(String beforeODU) {
        this.beforeODU = beforeODU;
    }

    public String getBeforeHRUnit() {
        return beforeHRUnit;
    }

    public void setBeforeHRUnit(String beforeHRUnit) {
        this.beforeHRUnit = beforeHRUnit;
    }

    public String getBeforeIDU() {
        return beforeIDU;
    }

    public void setBeforeIDU(String beforeIDU) {
        this.beforeIDU = beforeIDU;
    }

    public String getBeforeInte() {
        return beforeInte;
    }

    public void setBeforeInte(String beforeInte) {
        this.beforeInte = beforeInte;
    }

    public String getBeforeMaster() {
        return beforeMaster;
    }

    public void setBeforeMaster(String beforeMaster) {
        this.beforeMaster = beforeMaster;
    }

    public String getBeforeSlave() {
        return beforeSlave;
    }

    public void setBeforeSlave(String beforeSlave) {
        this.beforeSlave = beforeSlave;
    }

    public String getAfterODU() {
        return afterODU;
    }

    public void setAfterODU(String afterODU) {
        this.afterODU = afterODU;
    }

    public String getAfterHRUnit() {
        return afterHRUnit;
    }

    public void setAfterHRUnit(String afterHRUnit) {
        this.afterHRUnit = afterHRUnit;
    }

    public String getAfterIDU() {
        return afterIDU;
    }

    public void setAfterIDU(String afterIDU) {
        this.afterIDU = afterIDU;
    }

    public String getAfterInte() {
        return afterInte;
    }

    public void setAfterInte(String afterInte) {
        this.afterInte = afterInte;
    }

    public String getAfterMaster() {
        return afterMaster;
    }

    public void setAfterMaster(String afterMaster) {
        this.afterMaster = afterMaster;
    }

    public String getAfterSlave() {
        return afterSlave;
    }

    public void setAfterSlave(String afterSlave) {
        this.afterSlave = afterSlave;
    }
}
