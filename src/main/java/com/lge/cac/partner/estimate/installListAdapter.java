/*
 * Shows installation cost rows in a RecyclerView. Each row's index 0 holds a work code. A switch
 * maps the code to a display label and to the cost item name used for the lookup. That name,
 * together with the type at index 1, reads a unit cost through getInstallWon under "Installation
 * cost". The cost is multiplied by the count at index 2, its decimal part is cut off, and it is
 * formatted with StringUtils.decimalFormatS. The item name lives in a field that all binds share.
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

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 *
 * installListAdapter is extends RecyclerView Adapter
 *
 **/

public class installListAdapter extends RecyclerView.Adapter<installListAdapter.ViewHolder> {

    private ArrayList<ArrayList<String>> installList;
    private SalesAppDBManager mDBManager;
    /**
     * Set by the switch in onBindViewHolder and shared by every bind. A code that matches no case
     * keeps the name from the previous bind, which is "" before any match.
     */
    private String model = "";

    public installListAdapter(ArrayList<ArrayList<String>> installList, SalesAppDBManager dbManager) {
        this.installList=installList;
        this.mDBManager=dbManager;

    }

    @Override
    public installListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.install_list, parent, false);
        installListAdapter.ViewHolder vh = new installListAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(installListAdapter.ViewHolder holder, final int position) {
        String infoData = installList.get(position).get(0);

        // A String switch compares with equals. A code outside the six cases sets no label, so a
        // recycled holder keeps its earlier text.
        switch (infoData){
            case "IDU working":
                holder.model.setText("Indoor unit construction");
                model = "Indoor unit installation fee";
                break;
            case "ODU working":
                holder.model.setText("Outdoor unit construction");
                model = "Outdoor unit installation fee";
                break;
            case "Ref. piping":
                holder.model.setText("Refrigerant piping");
                model = "Refrigerant piping installation cost";
                break;
            case "Duct working":
                holder.model.setText("Duct");
                model = "Duct installation fee";
                break;
            case "Drain piping":
                holder.model.setText("Drain piping");
                model = "Drain pipe installation cost";
                break;
            case "Comm. line":
                holder.model.setText("Communication line");
                model = "Communication line installation fee";
                break;
        }

        String discoverType = installList.get(position).get(1);
        String count = installList.get(position).get(2);

        mDBManager.openDB();
        // Example: a unit cost of 20000.0 and a count of "2.5" give 50000.0, which prints as
        // "50000.0" and is split into "50000".
        String won = BigDecimal.valueOf(mDBManager.getInstallWon("Installation cost",model, discoverType) * Double.valueOf(count)).toPlainString();
        String[] wonData = won.split("[.]");

        holder.type.setText(installList.get(position).get(1));
        holder.count.setText(installList.get(position).get(2));
        // The integer part is parsed back into a double only so it can be formatted; the cents are
        // already gone, so 50000.9 shows as 50000.
        Double working =  Double.valueOf(wonData[0]) ;
        holder.price.setText(StringUtils.decimalFormatS(working));
    }


    @Override
    public int getItemCount() {
        String size = String.valueOf(installList.size());
        Log.d("size",size);

        return installList.size();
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
