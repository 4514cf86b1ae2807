/*
 * Pairs three model strings (ODU, IDU and HR) with one visibility flag each, so the three entries
 * can be shown or hidden separately. The strings start null and the flags start false until set.
 */
package com.lge.cac.partner.retrofitguide.Model;

public class RetrofitOIHModel {
    private String ODUModel;
    private String IDUModel;
    private String HRModel;

    /**
     * Each flag is independent of its model string: nothing here stops a row being visible with a
     * null model, or hidden with one set.
     */
    private boolean visibleODU;
    private boolean visibleIDU;
    private boolean visibleHR;

    public boolean isVisibleODU() {
        return visibleODU;
    }

    public void setVisibleODU(boolean visibleODU) {
        this.visibleODU = visibleODU;
    }

    public String getODUModel() {
        return ODUModel;
    }

    public void setODUModel(String ODUModel) {
        this.ODUModel = ODUModel;
    }

    public boolean isVisibleIDU() {
        return visibleIDU;
    }

    public void setVisibleIDU(boolean visibleIDU) {
        this.visibleIDU = visibleIDU;
    }

    public String getIDUModel() {
        return IDUModel;
    }

    public void setIDUModel(String IDUModel) {
        this.IDUModel = IDUModel;
    }

    public boolean isVisibleHR() {
        return visibleHR;
    }

    public void setVisibleHR(boolean visibleHR) {
        this.visibleHR = visibleHR;
    }

    public String getHRModel() {
        return HRModel;
    }

    public void setHRModel(String HRModel) {
        this.HRModel = HRModel;
    }
}
