/*
 * Shows a list of EstimatingData rows with model, product, volume and an editable price, and
 * writes each price edit back into the row's data object. The adapter keeps the list it is given,
 * not a copy, so price edits change the caller's list. hideMenu chooses which of product and
 * volume are shown, and each getView call applies it. updateItemList swaps in a new list and
 * refreshes the view.
 */
package com.lge.cac.partner.estimate;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.estimate.data.EstimatingData;

import java.util.ArrayList;

/**
 * EstimatingAdapter is extends BaseAdapter
 * Part of Estimating View and Data List
 *
**/

public class EstimatingAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<EstimatingData> estData;
    LayoutInflater mLayoutInflater = null;

    /**
     * Column mode used by getView: 2 hides both product and volume, 1 hides volume only, and any
     * other value shows both.
     */
    private int hideMenu = 0;

    public EstimatingAdapter(Context c, ArrayList<EstimatingData> data) {
        mContext = c;
        mLayoutInflater = LayoutInflater.from(c);
        estData = data;
    }


    @Override
    public int getCount() {
        return estData.size();
    }

    @Override
    public Object getItem(int position) {
        return estData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated on every call, so each row has its
        // own views and its own price watcher.
        View view = mLayoutInflater.inflate(R.layout.estmating_item, null);
        TextView model = view.findViewById(R.id.model);
        TextView product = view.findViewById(R.id.product);
        TextView volume = view.findViewById(R.id.volume);
        EditText price = view.findViewById(R.id.price);
        model.setText(estData.get(position).getModel());
        product.setText(estData.get(position).getProduct());
        volume.setText(estData.get(position).getVolume());
        price.setText(estData.get(position).getPrice());


        if (hideMenu == 2){
            product.setVisibility(View.GONE);
            volume.setVisibility(View.GONE);
        }else if(hideMenu == 1){
            product.setVisibility(View.VISIBLE);
            volume.setVisibility(View.GONE);
        }else{
            product.setVisibility(View.VISIBLE);
            volume.setVisibility(View.VISIBLE);
        }

        // The watcher is added after setText above, so filling in the stored price does not
        // trigger a write-back.
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // estData is read when the edit happens, so after updateItemList the edit goes
                // into the new list at the same position.
                estData.get(position).setPrice(s.toString());
            }
        });

        return view;
    }

    /**
     * Does not refresh by itself; rows already drawn keep their visibility until getView runs
     * again, for example after updateItemList.
     */
    public void hideMenu(int value){
        this.hideMenu = value;
        
    }

    public void updateItemList(ArrayList<EstimatingData> list){
        this.estData = list;
        notifyDataSetChanged();
    }

}
