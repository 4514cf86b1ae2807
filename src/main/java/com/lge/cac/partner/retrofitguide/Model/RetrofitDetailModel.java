package com.lge.cac.partner.retrofitguide.Model;

/**
 * One row of the retrofit detail lists: a unit title with its model, red when that model is the
 * one to replace. In the applicable-model lists the title is the model name itself.
 */
public class RetrofitDetailModel {
    private String title;
    private String model;
    private boolean red;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        this.red = red;
    }
}
