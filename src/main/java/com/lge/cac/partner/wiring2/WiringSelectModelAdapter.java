/*
 * Binds each WiringSelectModel in a shared list to a row with a model-name TextView and a
 * CheckBox. It reports checkbox clicks to a WiringSelectAdapterListener as a position and the new
 * checked state. The adapter never writes the models itself, so storing the choice is left to the
 * listener. Rows are rebound from the list, so a checked state survives recycling only if the
 * listener stores it back into the item.
 */
package com.lge.cac.partner.wiring2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;

import java.util.ArrayList;

public class WiringSelectModelAdapter extends RecyclerView.Adapter<WiringSelectModelAdapter.ViewHolder> {
    private Context mContext ;
    private ArrayList<WiringSelectModel> selectModel ;

    public WiringSelectModelAdapter(Context mContext, ArrayList<WiringSelectModel> selectModel){
        this.mContext = mContext;
        this.selectModel = selectModel ;
    }

    /**
     * Must be set before any checkbox is clicked, since onBind's click handler calls it without a
     * null check.
     */
    private WiringSelectAdapterListener selectListener ;

    public void setSelectListener(WiringSelectAdapterListener listener){
        this.selectListener = listener;
    }
    public interface WiringSelectAdapterListener {
        void check(int position,boolean isCheck);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wiring_select_model, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size, so the count follows the shared list the caller passed
        // in.
        return selectModel.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox ;
        private TextView model ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            model = itemView.findViewById(R.id.model);

        }

        void onBind(int pos){

            model.setText(selectModel.get(pos).getModelName());
            // Sets the box from the stored flag before attaching the new listener, so a recycled
            // row shows this item's state rather than the previous item's.
            checkBox.setChecked(selectModel.get(pos).isCheck());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isChecked() is read after the click has toggled the box, so it carries the
                    // new state; pos is fixed at bind time.
                    selectListener.check(pos, checkBox.isChecked());
                }
            });

        }


    }

}
