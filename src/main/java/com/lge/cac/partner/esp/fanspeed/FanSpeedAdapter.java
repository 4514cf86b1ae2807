/*
 * A RecyclerView adapter that shows a list of strings as rows and reports taps to an
 * OnBindItemClickListener with the row's text and position. Text colour depends on the value:
 * "Heating" is red, "Cooling" is blue and anything else is black. A row equal to the one just
 * before it is hidden, so runs of repeats show once.
 */
package com.lge.cac.partner.esp.fanspeed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.dipsetting.OnBindItemClickListener;

import java.util.ArrayList;

public class FanSpeedAdapter extends RecyclerView.Adapter<FanSpeedAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<String> items = new ArrayList<>();
    private OnBindItemClickListener listener;

    public FanSpeedAdapter(Context mContext, OnBindItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the entries are copied into this
     * adapter's own list, so later changes to the caller's list do not affect what is shown.
     */
    public void setItem(ArrayList<String> items) {
        if (items == null)
            return;

        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dipsw_sub_item3, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_item);
        }

        void onBind(String data, int position) {
            if (data.equals("Heating"))
                tv_item.setTextColor(Color.parseColor("#FF0000"));
            else if (data.equals("Cooling"))
                tv_item.setTextColor(Color.parseColor("#0000FF"));
            else
                tv_item.setTextColor(Color.parseColor("#000000"));

            // Hide an item that repeats the one directly before it
            if (position > 0 && items.get(position - 1).equals(items.get(position))) {
                // Only neighbours are compared, so [A, A, B, A] shows A, B, A.
                tv_item.setVisibility(View.GONE);
                return;
            }

            // A recycled holder may have been hidden for an earlier duplicate, so it is made
            // visible again here.
            tv_item.setVisibility(View.VISIBLE);
            tv_item.setText(data);
            // The listener receives the position that was current when the row was bound.
            tv_item.setOnClickListener(view -> listener.onItemClick(data, position));
        }
    }
}
