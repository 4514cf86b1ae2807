/*
 * Holds the state of one switch row shown by WiringSelectSwitchAdapter: its label, optional
 * sub-lines, checked and enabled flags, an optional section header, and an index into the wiring
 * ID tables. Setters store references as given, so a contents list stays shared with whoever
 * passed it in.
 */
package com.lge.cac.partner.wiring.newWiring.data;

import java.util.ArrayList;

public class WiringContentData {

    private String title;
    private ArrayList<String> contents;

    private boolean sw;
    private boolean active;
    private boolean semiTitle;
    private String semiTitleString;
    /**
     * Index into the WiringArray table that the adapter picks; it is separate from the row's place
     * in the list.
     */
    private int position;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getContents() {
        return contents;
    }

    public void setContents(ArrayList<String> contents) {
        this.contents = contents;
    }

    public boolean isSw() {
        return sw;
    }

    public void setSw(boolean sw) {
        this.sw = sw;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isSemiTitle() {
        return semiTitle;
    }

    public void setSemiTitle(boolean semiTitle) {
        this.semiTitle = semiTitle;
    }

    public String getSemiTitleString() {
        return semiTitleString;
    }

    public void setSemiTitleString(String semiTitleString) {
        this.semiTitleString = semiTitleString;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
