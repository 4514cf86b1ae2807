/*
 * Shows rows built from comma-separated strings, using iduListAdapter.ViewHolder for its views.
 * Field 0 is the model, field 1 the capacity shortened at "HP", field 3 the count and field 4 the
 * price, formatted by StringUtils.decimalFormatS. Field 2 is not displayed. The whole row is
 * parsed from the string each time it is bound.
 */
package com.lge.cac.partner.estimate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.util.StringUtils;

import java.util.ArrayList;

/**
 *
 * simpleListAdapter is extends RecyclerView Adapter
 *
 **/

public class simpleListAdapter extends RecyclerView.Adapter<iduListAdapter.ViewHolder> {

    private ArrayList<String> airList;

    public simpleListAdapter(ArrayList<String> airList) {
    this.airList=airList;
    }

    @Override
    public iduListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.est_simple_list, parent, false);
        iduListAdapter.ViewHolder vh = new iduListAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(iduListAdapter.ViewHolder holder, final int position) {
        // split(",") drops trailing empty fields, so a row needs at least five fields with
        // something in field 4. Example: "M,5HP,x,2,100000" shows model M, type 5HP, count 2 and
        // the formatted price 100000.
        String[] data = airList.get(position).split(",");

        holder.model.setText(data[0]);

        // Text after HP is dropped: "5HP x" splits into two parts and shows "5HP". With nothing
        // after HP, the trailing empty part is kept, so "5HP" also shows "5HP".
        String[] hp = data[1].split("HP", -1);
        if(hp.length == 2) {
            holder.type.setText(hp[0]+"HP");
        } else {
            holder.type.setText(hp[0]);
        }

        holder.count.setText(data[3]);
        // A non-numeric field 4 throws NumberFormatException while the row is bound.
        double price = Double.parseDouble(data[4]);
        holder.price.setText(StringUtils.decimalFormatS(price));
    }


    @Override
    public int getItemCount() {
        return airList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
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
    }
}
