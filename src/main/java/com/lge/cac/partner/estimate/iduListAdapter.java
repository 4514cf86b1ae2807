/*
 * Shows indoor unit rows in a RecyclerView from lists of strings. Index 1 is the model, 2 the
 * type, 3 the count and 4 a price that is already computed; index 0 is not displayed. Unlike the
 * controller, install and outdoor adapters, binding makes no database lookup, although the
 * constructor stores the manager. The price is parsed and formatted with
 * StringUtils.decimalFormatS. simpleListAdapter also uses this class's ViewHolder.
 */
package com.lge.cac.partner.estimate;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.StringUtils;

import java.util.ArrayList;

/**
*
* iduListAdapter is extends RecyclerView Adapter
*
 **/

public class iduListAdapter extends RecyclerView.Adapter<iduListAdapter.ViewHolder> {

    private ArrayList<ArrayList<String>> iduList;
    private SalesAppDBManager mDBManager;

    public iduListAdapter(ArrayList<ArrayList<String>> iduList, SalesAppDBManager dbManager) {
        this.iduList=iduList;
        this.mDBManager=dbManager;

    }

    @Override
    public iduListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.idu_list, parent, false);
        iduListAdapter.ViewHolder vh = new iduListAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(iduListAdapter.ViewHolder holder, final int position) {
        holder.model.setText(iduList.get(position).get(1));
        holder.type.setText(iduList.get(position).get(2));
        holder.count.setText(iduList.get(position).get(3));
        // An empty or non-numeric price throws NumberFormatException here, so every row needs a
        // numeric value at index 4.
        Double working =  Double.valueOf(iduList.get(position).get(4)) ;
        holder.price.setText(StringUtils.decimalFormatS(working));
    }


    @Override
    public int getItemCount() {
        String size = String.valueOf(iduList.size());
        Log.d("size",size);

        return iduList.size();
    }

    /**
     * simpleListAdapter binds this holder too, so its est_simple_list layout also needs views with
     * the ids model, type, count and price.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView model;
        public TextView type;
        public TextView count;
        public TextView price;
        public ViewHolder(View view) {
            super(view);
            model = (TextView) view.findViewById(R.id.model);
            type= (TextView) view.findViewById(R.id.type);
            count = (TextView) view.findViewById(R.id.count);
            price = (TextView) view.findViewById(R.id.price);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
