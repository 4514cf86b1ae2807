package com.lge.cac.partner.data;

/**
 * One entry of a product or model list (DIP switch guide, wiring guides): its number, its display
 * name and whether it is the one chosen.
 */
public class DipProduct {

    private final int index;
    private final String productName;
    public boolean isSelect;

    public DipProduct(int index, String productName) {
        this.index = index;
        this.productName = productName;
    }

    public int getIndex() {
        return index;
    }

    public String getProductName() {
        return productName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
