/*
 * Binds DipSettingData rows into a RecyclerView table of description and setting text, striping
 * ordinary rows and highlighting capacity-related ones. setItem copies the given rows into an
 * adapter-owned list and redraws all of them; a null list keeps the old rows but still triggers a
 * redraw. The bSpType flag is fixed at construction and decides, in every ViewHolder, whether the
 * plain setting text or the nested list is visible. A row flagged blank blinks its setting when it
 * is bound, and the flag is then cleared on that row's data object, so later rebinds do not blink
 * again.
 */
package com.lge.cac.partner.dipsetting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.DipSettingData;

import java.util.ArrayList;

public class DipSWSettingAdapter extends RecyclerView.Adapter<DipSWSettingAdapter.ViewHolder> {

    /**
     * Final, so the list reference never changes; only its contents are replaced through setItem.
     */
    private final ArrayList<DipSettingData> mItem = new ArrayList<>();
    private final Context context;
    private boolean bSpType = false;

    public void setItem(ArrayList<DipSettingData> items) {
        if(items != null) {
            mItem.clear();
            mItem.addAll(items);
        }

        notifyDataSetChanged();
    }

    public interface OnItemSelectListener {
        void onItemSelect(int selPos);
    }

    private OnItemSelectListener mSelectListener = null;

    public void setOnSelectListener(OnItemSelectListener listener) {
        mSelectListener = listener;
    }

    public DipSWSettingAdapter(Context context,boolean _bSpType) {
        this.context = context;
        this.bSpType = _bSpType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes in dip_table_item are not turned into
        // layout params.
        View view = View.inflate(parent.getContext(), R.layout.dip_table_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Restores the color captured when the holder was created, because a recycled holder may
        // still carry the pink color set for kBtu or kWMULTI rows.
        holder.mDesc.setTextColor(holder.mDescColors);
        if(mItem.get(position).getDesc().contains("the product capacity")) {

            // Consecutive capacity rows show their description only once, so this row's
            // description is blanked when the previous row is a capacity, kBtu or kWMULTI row. For
            // example, with rows 3 and 4 both containing "the product capacity", row 3 shows its
            // text and row 4 shows none. The position > 0 check keeps get(position-1) in range.
            if(position > 0 && (mItem.get(position-1).getDesc().contains("the product capacity") ||
               mItem.get(position-1).getDesc().contains("kBtu") ||
               mItem.get(position-1).getDesc().contains("kWMULTI"))) {
                holder.mDesc.setText("");
            }
            else {
                holder.mDesc.setText(mItem.get(position).getDesc());
            }

            holder.mSetup.setText(mItem.get(position).getSet());
            // Capacity rows always use the tinted background, whatever their position.
            holder.mResultLabel.setBackgroundColor(Color.parseColor("#F1F6F9"));
        }
        else {
            holder.mDesc.setText(mItem.get(position).getDesc());

            if(mItem.get(position).getDesc().contains("kBtu") ||
               mItem.get(position).getDesc().contains("kWMULTI")) {
                // kBtu and kWMULTI rows get pink description text and the tinted background.
                holder.mDesc.setTextColor(Color.parseColor("#d26a8b"));
                holder.mResultLabel.setBackgroundColor(Color.parseColor("#F1F6F9"));
                holder.mSetup.setText(mItem.get(position).getSet());
            }
            else {
                holder.mSetup.setText(mItem.get(position).getSet());

                // Other rows alternate by position: 0 is white, 1 is tinted, 2 is white, and so
                // on.
                if(position % 2 == 0) {
                    holder.mResultLabel.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    holder.mResultLabel.setBackgroundColor(Color.parseColor("#F1F6F9"));
                }
            }
        }

        if(mItem.get(position).isBlank()) {
            applyAnimation(holder.mSetup);
            // Clearing the flag on the stored object means the blink plays only on the first bind
            // after the flag was set.
            mItem.get(position).setBlank(false);
        }
    }

    @Override
    public int getItemCount() {
        return mItem.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mDesc;
        TextView mSetup;
        RecyclerView mSetupSP;
        RelativeLayout mResultLabel;
        ColorStateList mDescColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mDesc = itemView.findViewById(R.id.desc);
            mDescColors = mDesc.getTextColors();
            mSetup = itemView.findViewById(R.id.setting);
            mSetupSP = itemView.findViewById(R.id.setting_list);
            mResultLabel = itemView.findViewById(R.id.result_label);

            // Since bSpType is set only in the constructor, all holders of one adapter show the
            // same setting view.
            if(bSpType) {
                mSetupSP.setVisibility(View.VISIBLE);
                mSetup.setVisibility(View.GONE);
            }
            else {
                mSetupSP.setVisibility(View.GONE);
                mSetup.setVisibility(View.VISIBLE);
            }
        }
    }

    private void applyAnimation(View view) {
        // Fades from fully visible to invisible over 1000 ms. A repeat count of 4 with RESTART
        // gives five fades, about five seconds in all.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setRepeatCount(4);
        anim.setRepeatMode(Animation.RESTART);
        view.startAnimation(anim);
    }
}
