/*
 * Base for list dialogs: it passes no click listener to its parent and keeps its own item
 * callback, which reports an id and a position.
 */
package com.lge.cac.partner.popup;

public abstract class ListViewBaseDialog extends SalesAppBaseDialog {
    protected OnCustomItemClickListener mItemClickListener;

    public interface OnCustomItemClickListener {
        public void onItemClick(int id, int position);
    }

    public ListViewBaseDialog(OnCustomItemClickListener listener) {
        super(null);
        mItemClickListener = listener;
    }

}
