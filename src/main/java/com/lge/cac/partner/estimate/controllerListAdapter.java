/*
 * Shows controller rows in a RecyclerView. Each row is a list of strings with the model at index
 * 0, the type at 1 and the count at 2. At bind time the unit price is read from SalesAppDBManager
 * by controller category and type, multiplied by the count, and shown with the decimal part cut
 * off. The constructor's type string selects the category: "indi", "center" or "etc". Any other
 * value leaves the row's views unfilled.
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
 * controllerListAdapter is extends RecyclerView Adapter
 *
 **/

public class controllerListAdapter extends RecyclerView.Adapter<controllerListAdapter.ViewHolder> {

    private ArrayList<ArrayList<String>> controllerList;
    private SalesAppDBManager mDBManager;
    /**
     * Compared with equals at every bind, so it must be exactly "indi", "center" or "etc"; a null
     * value throws when the first row is bound.
     */
    private String controllerType;


    public controllerListAdapter(ArrayList<ArrayList<String>> controllerList, SalesAppDBManager dbManager, String type) {
        this.controllerList =controllerList;
        this.mDBManager =dbManager;
        this.controllerType = type;


    }

    @Override
    public controllerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.controller_list, parent, false);
        controllerListAdapter.ViewHolder vh = new controllerListAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (controllerType.equals("indi")) {
            String discoverType = controllerList.get(position).get(1);
            String count = controllerList.get(position).get(2);

            // Only this branch calls openDB before the query; the "center" and "etc" branches
            // query without opening.
            mDBManager.openDB();
            // Example: a unit price of 1500.0 and a count of "3" give 4500.0, which prints as
            // "4500.0". toPlainString keeps large values such as 1.0E7 as "10000000". A count that
            // is not a number throws NumberFormatException.
            String won = BigDecimal.valueOf(mDBManager.getContWon("Indivisual Controller", discoverType) * Double.valueOf(count)).toPlainString();
            // "[.]" matches a literal dot, so wonData[0] is the integer part. The value is
            // truncated, not rounded: 4500.75 shows as "4500".
            String[] wonData = won.split("[.]");

            holder.model.setText(controllerList.get(position).get(0));
            holder.type.setText(controllerList.get(position).get(1));
            holder.count.setText(controllerList.get(position).get(2));
            holder.price.setText(wonData[0]);

        } else if (controllerType.equals("center")) {
            String discoverType = controllerList.get(position).get(1);
            String count = controllerList.get(position).get(2);

            // Same calculation as the "indi" branch, but the lookup category is "Central
            // Controller".
            String won = BigDecimal.valueOf(mDBManager.getContWon("Central Controller", discoverType) * Double.valueOf(count)).toPlainString();
            String[] wonData = won.split("[.]");

            holder.model.setText(controllerList.get(position).get(0));
            holder.type.setText(controllerList.get(position).get(1));
            holder.count.setText(controllerList.get(position).get(2));
            holder.price.setText(wonData[0]);


        } else if (controllerType.equals("etc")) {
            String discoverType = controllerList.get(position).get(1);
            String count = controllerList.get(position).get(2);

            // Same calculation again, with the lookup category "Other Controller".
            String won = BigDecimal.valueOf(mDBManager.getContWon("Other Controller", discoverType) * Double.valueOf(count)).toPlainString();
            String[] wonData = won.split("[.]");

            holder.model.setText(controllerList.get(position).get(0));
            holder.type.setText(controllerList.get(position).get(1));
            holder.count.setText(controllerList.get(position).get(2));
            holder.price.setText(wonData[0]);



        }
    }


    @Override
    public int getItemCount() {
        // Logs the row count on every call; RecyclerView calls this often during layout.
        String size = String.valueOf(controllerList.size());
        Log.d("size",size);

        return controllerList.size();
    }

    /**
     * Holds the four text views, looked up once per inflated row so that binding does not search
     * the layout again.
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
