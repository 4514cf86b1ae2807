/*
 * Holds one model's charge data as returned by SalesAppDBManager.getModelData: main and branch
 * base lengths, per-length charge factors, maximum lengths and a base charge.
 * ChargeCalculatorActivity parses each String value with Double.parseDouble or Double.valueOf when
 * it calculates.
 */
package com.lge.cac.partner.esp.charge;

public class ChargeCalculatorModel {
    private String MODEL;
    /**
     * Lengths beyond the two BASE values are multiplied by the matching CHARGE factor; shorter
     * lengths give a negative share, and the activity clamps only the summed result to 0.
     */
    private String MAIN_BASE;
    private String BRANCH_BASE;
    private String MAIN_CHARGE;
    private String BRANCH_CHARGE;
    /**
     * The activity's watcher restores the previous text when a typed length exceeds these
     * maximums.
     */
    private String MAIN_MAX;
    private String BRANCH_MAX;
    private String BASE_CHARGE;

    public String getMODEL() {
        return MODEL;
    }

    public void setMODEL(String MODEL) {
        this.MODEL = MODEL;
    }

    public String getMAIN_BASE() {
        return MAIN_BASE;
    }

    public void setMAIN_BASE(String MAIN_BASE) {
        this.MAIN_BASE = MAIN_BASE;
    }

    public String getBRANCH_BASE() {
        return BRANCH_BASE;
    }

    public void setBRANCH_BASE(String BRANCH_BASE) {
        this.BRANCH_BASE = BRANCH_BASE;
    }

    public String getMAIN_CHARGE() {
        return MAIN_CHARGE;
    }

    public void setMAIN_CHARGE(String MAIN_CHARGE) {
        this.MAIN_CHARGE = MAIN_CHARGE;
    }

    public String getBRANCH_CHARGE() {
        return BRANCH_CHARGE;
    }

    public void setBRANCH_CHARGE(String BRANCH_CHARGE) {
        this.BRANCH_CHARGE = BRANCH_CHARGE;
    }

    public String getMAIN_MAX() {
        return MAIN_MAX;
    }

    public void setMAIN_MAX(String MAIN_MAX) {
        this.MAIN_MAX = MAIN_MAX;
    }

    public String getBRANCH_MAX() {
        return BRANCH_MAX;
    }

    public void setBRANCH_MAX(String BRANCH_MAX) {
        this.BRANCH_MAX = BRANCH_MAX;
    }

    public String getBASE_CHARGE() {
        return BASE_CHARGE;
    }

    public void setBASE_CHARGE(String BASE_CHARGE) {
        this.BASE_CHARGE = BASE_CHARGE;
    }
}
