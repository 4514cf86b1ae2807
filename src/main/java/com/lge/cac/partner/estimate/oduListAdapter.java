/*
 * Shows outdoor unit rows in a RecyclerView. Index 0 holds the model, 1 the capacity text and 2
 * the count. At bind time the unit price is read through getWon("Odu", model, first word of the
 * capacity), multiplied by the count and shown with the decimal part cut off. Unlike the indoor
 * and install adapters, the price is shown without StringUtils formatting.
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

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 *
 * oduListAdapter is extends RecyclerView Adapter
 *
 **/

public class oduListAdapter extends RecyclerView.Adapter<oduListAdapter.ViewHolder> {

    private ArrayList<ArrayList<String>> oduList;
    private SalesAppDBManager mDBManager;


    public oduListAdapter(ArrayList<ArrayList<String>> oduList, SalesAppDBManager dbManager) {
    this.oduList=oduList;
    this.mDBManager=dbManager;
    }

    @Override
    public oduListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.odu_list, parent, false);
        oduListAdapter.ViewHolder vh = new oduListAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(oduListAdapter.ViewHolder holder, final int position) {

        String model = oduList.get(position).get(0);
        String cap = oduList.get(position).get(1);
        String count = oduList.get(position).get(2);
        // Only the text before the first space is used for the lookup: "12 kW" gives "12".
        // Capacity text without a space is used whole, and an empty string still yields one empty
        // element.
        String[] product = cap.split(" ");

        // The database is opened on every bind, before getWon runs.
        mDBManager.openDB();
        String won = BigDecimal.valueOf(mDBManager.getWon("Odu",model ,product[0]) * Double.valueOf(count)).toPlainString();
        // Truncates rather than rounds: 7200.6 from the product shows as "7200".
        String[] wonData = won.split("[.]");

        holder.model.setText(oduList.get(position).get(0));
        holder.type.setText(oduList.get(position).get(1));
        holder.count.setText(oduList.get(position).get(2));
        // The integer part is shown as it is, with no thousands grouping from StringUtils.
        holder.price.setText(wonData[0]);
    }


    @Override
    public int getItemCount() {
        String size = String.valueOf(oduList.size());
        Log.d("size",size);

        return oduList.size();
    }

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
