/*
 * Lists DipProduct entries as selectable buttons in a RecyclerView and reports a tap as the
 * product's index and name through OnSelectListener. setItem copies the list and refreshes, and
 * onBindViewHolder styles each row from its isSelect flag. The adapter never changes that flag
 * itself, so the highlighted row moves only when the caller updates the items and calls setItem
 * again.
 */
package com.lge.cac.partner.dipsetting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.DipProduct;

import java.util.ArrayList;

public class SpinnerAdapter extends RecyclerView.Adapter<SpinnerAdapter.ViewHolder> {

    private final ArrayList<DipProduct> mItem = new ArrayList<>();
    private final Context context;

    public SpinnerAdapter(final Context context){
        this.context = context;
    }

    public void setItem(ArrayList<DipProduct> item){

        // A null list keeps the old rows but still triggers a refresh.
        if(item != null){
            mItem.clear();
            mItem.addAll(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Set this before any row is tapped, because the click handler calls it directly.
     */
    private OnSelectListener mSelectListener;

    public interface OnSelectListener{
        void onSelected(int idx, String name);
    }

    public void setOnSelectListener(OnSelectListener listener){
        this.mSelectListener = listener;
    }

    @NonNull
    @Override
    public SpinnerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.dip_model_item, null);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull  SpinnerAdapter.ViewHolder holder, final int position) {

        String title = mItem.get(position).getProductName();
        holder.tvmodelName.setText(title);
        // Selected and unselected rows differ only in their background drawable; both use black
        // text.
        if (mItem.get(position).isSelect) {
            holder.tvmodelName.setBackground(context.getDrawable(R.drawable.btn_select_yellow));
            holder.tvmodelName.setTextColor(Color.parseColor("#000000"));
        }
        else {
            holder.tvmodelName.setBackground(context.getDrawable(R.drawable.btn_unselect));
            holder.tvmodelName.setTextColor(Color.parseColor("#000000"));
        }

        holder.valueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the product's own index rather than the adapter position, so the list
                // order does not change what the listener receives.
                int idx = mItem.get(position).getIndex();
                String name = mItem.get(position).getProductName();
                mSelectListener.onSelected(idx,name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItem.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout valueLayout;
        TextView tvmodelName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            valueLayout = itemView.findViewById(R.id.valueArea);
            tvmodelName = itemView.findViewById(R.id.tv_model);
        }
    }

}
