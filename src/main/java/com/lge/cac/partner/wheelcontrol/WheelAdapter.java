package com.lge.cac.partner.wheelcontrol;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {

    /**
     * Returns items count
     * @return the items count
     */
    public int getItemsCount();

    /**
     * Returns wheel item by index
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * Returns maximum length of wheel item
     * @return the maximum length of wheel item text
     */    
    public int getMaximumLength();
}
