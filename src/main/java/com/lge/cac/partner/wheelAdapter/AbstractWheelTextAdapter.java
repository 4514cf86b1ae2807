package com.lge.cac.partner.wheelAdapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the text wheel adapters: each item is a view inflated from the item resource (or a plain
 * TextView when none is set) whose text view, found by the item text resource id, shows
 * getItemText(index). The wheels that show this adapter register as observers and redraw on
 * notifyDataChangedEvent.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /** Layout of one item; 0 means a plain TextView. */
    protected int itemResourceId;
    /** Id of the TextView inside the item layout; 0 means the item view is itself the TextView. */
    protected int itemTextResourceId;

    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The text of the item at index, or null when there is none.
     */
    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Called on each item's TextView after its text is set; subclasses style it here.
     */
    protected void configureResourceTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : createItemView(parent);
        TextView textView = getTextView(view);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text != null ? text : "");
            configureResourceTextView(textView);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : createItemView(parent);
        TextView textView = getTextView(view);
        if (textView != null) {
            textView.setText("");
        }
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Tells the wheels showing this adapter that its items or their look changed.
     */
    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
            observer.onChanged();
        }
    }

    private View createItemView(ViewGroup parent) {
        if (itemResourceId == 0) {
            return new TextView(context);
        }
        return inflater.inflate(itemResourceId, parent, false);
    }

    private TextView getTextView(View view) {
        if (itemTextResourceId == 0) {
            return view instanceof TextView ? (TextView) view : null;
        }
        return (TextView) view.findViewById(itemTextResourceId);
    }
}
