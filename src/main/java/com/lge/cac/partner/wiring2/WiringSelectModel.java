package com.lge.cac.partner.wiring2;

/**
 * One part of the wiring diagram in the partial-view dialog: its label, the id of its element in
 * the diagram page, and whether it is ticked.
 */
public class WiringSelectModel {
    private String modelName;
    private String modelId;
    private boolean check;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
