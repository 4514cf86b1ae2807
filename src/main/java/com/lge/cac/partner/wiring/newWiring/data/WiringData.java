/*
 * Pairs a section title with its WiringContentData rows. The list is stored and returned as the
 * same reference, so edits made through either side are shared.
 */
package com.lge.cac.partner.wiring.newWiring.data;

import java.util.ArrayList;

public class WiringData {
    private String title;
    private ArrayList<WiringContentData > wiringContentData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<WiringContentData> getWiringContentData() {
        return wiringContentData;
    }

    public void setWiringContentData(ArrayList<WiringContentData> wiringContentData) {
        this.wiringContentData = wiringContentData;
    }
}
