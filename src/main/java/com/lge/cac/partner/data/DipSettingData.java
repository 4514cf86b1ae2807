/*
 * Holds one switch's text row: switch id, pin, description, set value and a blank flag.
 */
package com.lge.cac.partner.data;

public class DipSettingData {

    private int swid;
    private String pin;
    private String desc;
    private String set;
    /**
     * Starts false from this initializer in both constructors, since neither constructor sets it.
     */
    private boolean isBlank = false;

    public DipSettingData() {
        this.swid = 0;
        this.pin = "";
        this.desc = "";
        this.set = "";
    }

    /**
     * Pin starts as "" here and changes only through setPin.
     */
    public DipSettingData(int swid, String desc, String set) {
        pin = "";
        this.swid = swid;
        this.desc = desc;
        this.set = set;
    }

    public int getSwid() {
        return swid;
    }

    public void setSwid(int swid) {
        this.swid = swid;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSet() {
        return set;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public boolean isBlank() {
        return isBlank;
    }

    public void setBlank(boolean blank) {
        isBlank = blank;
    }
}
