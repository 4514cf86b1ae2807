/*
 * Holds one switch position as numbers: switch and board ids, a set value, a description index, a
 * linked pin, plus a type string.
 */
package com.lge.cac.partner.data;

public class DipSwData {

    private int swid;
    private int pcbid;
    private int set;
    private int descIdx;
    private int linkPin;
    private String type = "";

    public DipSwData() {
        this.swid = 0;
        this.pcbid = 0;
        this.set = 0;
        // descIdx and linkPin start at -1 in both constructors, not at Java's default of 0.
        this.descIdx = -1;
        this.linkPin = -1;
        this.type = "";
    }

    /**
     * The third argument is stored as set. This constructor does not assign type, so it keeps ""
     * from its field initializer.
     */
    public DipSwData(int swid, int pcbid, int upDown) {
        descIdx = -1;
        linkPin = -1;
        this.swid = swid;
        this.pcbid = pcbid;
        this.set = upDown;
    }

    public int getSwid() {
        return swid;
    }

    public void setSwid(int swid) {
        this.swid = swid;
    }

    public int getPcbid() {
        return pcbid;
    }

    public void setPcbid(int pcbid) {
        this.pcbid = pcbid;
    }

    public int getSet() {
        return set;
    }

    public void setSet(int set) {
        this.set = set;
    }

    public int getDescIdx() {
        return descIdx;
    }

    public void setDescIdx(int descIdx) {
        this.descIdx = descIdx;
    }

    public int getLinkPin() {
        return linkPin;
    }

    public void setLinkPin(int linkPin) {
        this.linkPin = linkPin;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
