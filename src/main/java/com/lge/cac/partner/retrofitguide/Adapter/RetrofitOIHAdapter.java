/*
 * Shows a list of rows, each holding up to three sections for ODU, IDU and HR models. Each
 * section's text and picture come from its model name through RetrofitImageUtil. All rows share
 * one layout, and at bind time every section is shown or hidden according to the item's visibility
 * flags.
 */
package com.lge.cac.partner.retrofitguide.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.retrofitguide.Model.RetrofitOIHModel;
import com.lge.cac.partner.retrofitguide.RetrofitImageUtil;

import java.util.ArrayList;

public class RetrofitOIHAdapter extends RecyclerView.Adapter<RetrofitOIHAdapter.ViewHolder> {

    private ArrayList<RetrofitOIHModel> items;
    private final Context context;

    public RetrofitOIHAdapter(Context context, ArrayList<RetrofitOIHModel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.retrofit_oih_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Text and image are set only for visible sections. A hidden section may still hold a
        // previous row's content, which does no harm because the visibility step below hides it.
        if (items.get(position).isVisibleODU()) {
            holder.oduModel.setText(items.get(position).getODUModel());
            holder.oduImg.setImageResource(RetrofitImageUtil.getImageResource(items.get(position).getODUModel()));
        }

        if (items.get(position).isVisibleIDU()) {
            holder.iduModel.setText(items.get(position).getIDUModel());
            holder.iduImg.setImageResource(RetrofitImageUtil.getImageResource(items.get(position).getIDUModel()));
        }

        if (items.get(position).isVisibleHR()) {
            holder.hrModel.setText(items.get(position).getHRModel());
            holder.hrImg.setImageResource(RetrofitImageUtil.getImageResource(items.get(position).getHRModel()));
        }

        // Visibility is set on every bind, both ways, because holders are reused and a section
        // hidden for one row must reappear for the next row that shows it. GONE also removes the
        // section's space, so a row with only ODU and HR leaves no gap.
        holder.oduLayout.setVisibility(items.get(position).isVisibleODU() ? View.VISIBLE : View.GONE);
        holder.iduLayout.setVisibility(items.get(position).isVisibleIDU() ? View.VISIBLE : View.GONE);
        holder.hrLayout.setVisibility(items.get(position).isVisibleHR() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * Looks up all nine views once per holder, so binding does no view searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout oduLayout, iduLayout, hrLayout;
        private TextView oduModel, iduModel, hrModel;
        private ImageView oduImg, iduImg, hrImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            oduLayout = itemView.findViewById(R.id.oduLayout);
            oduModel = itemView.findViewById(R.id.oduModel);
            iduLayout = itemView.findViewById(R.id.iduLayout);
            iduModel = itemView.findViewById(R.id.iduModel);
            hrLayout = itemView.findViewById(R.id.hrLayout);
            hrModel = itemView.findViewById(R.id.hrModel);
            oduImg = itemView.findViewById(R.id.oduImg);
            iduImg = itemView.findViewById(R.id.iduImg);
            hrImg = itemView.findViewById(R.id.hrImg);
        }
    }
}
