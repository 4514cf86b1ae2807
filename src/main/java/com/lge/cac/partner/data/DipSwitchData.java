/*
 * Holds the display state of one switch entry: text fields, a list of type options, a selected
 * menu index, and flags for selection, blinking and added items. The no-arg constructor sets each
 * String to "", each flag to false and selMenu to 0. It leaves idx at 0 and typeData null, so
 * callers of getTypeData must allow for null until setTypeData runs.
 */
package com.lge.cac.partner.data;

import java.util.ArrayList;

public class DipSwitchData {

    private int idx;
    private String description;
    private String sw;
    /**
     * setTypeData stores the list it is given by reference, without copying it.
     */
    private ArrayList<DipSwitchTypeData> typeData;
    private String type;
    private int selMenu;
    private boolean isSelect;
    private boolean isBlink;
    private boolean isAddItem;
    /**
     * Text of added items, "" until set. The separate isAddItem flag is not kept in step with it
     * by anything here.
     */
    private String addItems;

    public DipSwitchData() {
        this.description = "";
        this.sw = "";
        this.type = "";
        this.selMenu = 0;
        this.isSelect = false;
        this.isBlink = false;
        this.isAddItem = false;
        this.addItems = "";
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getDescription() {
        return description;
    }

    public String getSw() {
        return sw;
    }

    public ArrayList<DipSwitchTypeData> getTypeData() {
        return typeData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public void setTypeData(ArrayList<DipSwitchTypeData> typeData) {
        this.typeData = typeData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSelMenu() {
        return selMenu;
    }

    public void setSelMenu(int selMenu) {
        this.selMenu = selMenu;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isBlink() {
        return isBlink;
    }

    public void setBlink(boolean blink) {
        isBlink = blink;
    }

    public boolean isAddItem() {
        return isAddItem;
    }

    public void setAddItem(boolean addItem) {
        isAddItem = addItem;
    }

    public String getAddItems() {
        return addItems;
    }

    public void setAddItems(String addItems) {
        this.addItems = addItems;
    }

}
