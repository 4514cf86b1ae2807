package com.lge.cac.partner.dipsetting.hydro;

/**
 * One pin of a hydro kit switch panel: its label and its state, "on", "off" or "none" (no
 * function).
 */
public class DipHydroData {

    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
