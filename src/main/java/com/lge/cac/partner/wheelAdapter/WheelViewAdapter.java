package com.lge.cac.partner.wheelAdapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View adapter interface for WheelView class. WheelView use View to draw its items.
 * WheelView obtains items View by inner call of {@link #getItem(int, View, ViewGroup)} method.
 * 
 * <p>Empty item views are obtained by calling
 * {@link #getEmptyItem(View, ViewGroup)} method.
 */
public interface WheelViewAdapter {

    /**
     * Returns count of items in wheel.
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Returns view for specified position
     * 
     * @param index the item position in wheel
     * @param convertView the old view for reuse if possible. Can be null
     * @param parent the parent viewgroup
     * @return item view
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns empty view for specified parent
     * 
     * @param convertView the old view for reuse if possible. Can be null
     * @param parent the parent viewgroup
     * @return the empty view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Registers an observer for the adapter.
     * 
     * @param observer the object that gets notified when the data set changes.
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister observer for the adapter
     * 
     * @param observer the object to unregister.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
