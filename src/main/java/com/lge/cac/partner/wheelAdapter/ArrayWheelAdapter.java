package com.lge.cac.partner.wheelAdapter;

import android.content.Context;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    
    // items
    private T items[];

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);
        
        // Keeps the caller's array reference, so later edits to that array show in the wheel.
        this.items = items;
    }
    
    /**
     * Returns null for an out-of-range index. Elements must be non-null, since non-text items go
     * through toString().
     */
    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    public void setChnageItem(T items[]) {
    	this.items = items;

    }


}
