/*
 * Renders a RecyclerView list of detail rows in one of two forms, chosen once by the applicable
 * flag passed to the constructor. When the flag is set, each row inflates one layout and shows a
 * title with an image looked up from that title through RetrofitImageUtil. Otherwise it inflates
 * another layout that shows title and model text, and flagged rows get red model text. The
 * ViewHolder reads the same flag, so it looks up only the views that the chosen layout's binding
 * later uses.
 */
package com.lge.cac.partner.retrofitguide.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.retrofitguide.Model.RetrofitDetailModel;
import com.lge.cac.partner.retrofitguide.RetrofitImageUtil;

import java.util.ArrayList;

public class RetrofitDetailAdapter extends RecyclerView.Adapter<RetrofitDetailAdapter.ViewHolder> {

    private ArrayList<RetrofitDetailModel> items;
    private final Context context;
    /**
     * Has no setter, so it stays fixed for the adapter's life; onCreateViewHolder,
     * onBindViewHolder and the ViewHolder all branch on it, and they agree on which views exist
     * only because it never changes after construction.
     */
    private boolean applicable;

    public RetrofitDetailAdapter(Context context, ArrayList<RetrofitDetailModel> items, boolean applicable) {
        this.context = context;
        this.items = items;
        this.applicable = applicable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (applicable) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.retrofit_detail_adapter2, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.retrofit_detail_adapter, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String title, model;

        if (applicable) {
            title = items.get(position).getTitle();
            holder.title.setText(title);
            holder.modelImg.setImageResource(RetrofitImageUtil.getImageResource(items.get(position).getTitle()));
        } else {
            title = items.get(position).getTitle();
            model = items.get(position).getModel();

            holder.title.setText(title);
            holder.model.setText(model);

            if (items.get(position).isRed()) {
                holder.model.setTextColor(Color.parseColor("#FFFF0000"));
            } else {
                // Restores the layout's original colours captured in the holder, because a reused
                // row that was red would otherwise keep its red text.
                holder.model.setTextColor(holder.modelColors);
            }
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title, model;
        private ImageView modelImg;
        /**
         * Default model text colours, saved once when the holder is created, so that non-red rows
         * can return to them after reuse.
         */
        private ColorStateList modelColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            if (applicable) {
                title = itemView.findViewById(R.id.title);
                modelImg = itemView.findViewById(R.id.modelImg);
            } else {
                title = itemView.findViewById(R.id.title);
                model = itemView.findViewById(R.id.model);
                modelColors = model.getTextColors();
            }
        }
    }
}
