/*
 * Carries one compatibility result: an int applicability, compatibility, remark and title strings,
 * the RetrofitSelectModel it refers to, and whether an HR unit exists. All values are plain fields
 * with no checks.
 */
package com.lge.cac.partner.retrofitguide.Model;

public class RetrofitResultModel {
    /**
     * No range check is made, and 0 is both the default and whatever callers assign it to mean.
     */
    private int applicability;
    private String compatibility;
    private String remark;
    private String title;
    /**
     * Holds a reference to the selection, so later changes to that RetrofitSelectModel show
     * through this result.
     */
    private RetrofitSelectModel selectModel;
    /**
     * Defaults to false until set; it is not derived from the selection's HR unit fields.
     */
    private boolean existHRUnit;

    public int getApplicability() {
        return applicability;
    }

    public void setApplicability(int applicability) {
        this.applicability = applicability;
    }

    public String getCompatibility() {
        return compatibility;
    }

    public void setCompatibility(String compatibility) {
        this.compatibility = compatibility;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RetrofitSelectModel getSelectModel() {
        return selectModel;
    }

    public void setSelectModel(RetrofitSelectModel selectModel) {
        this.selectModel = selectModel;
    }

    public boolean isExistHRUnit() {
        return existHRUnit;
    }

    public void setExistHRUnit(boolean existHRUnit) {
        this.existHRUnit = existHRUnit;
    }
}
