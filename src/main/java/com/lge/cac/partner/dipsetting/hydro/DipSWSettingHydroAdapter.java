/*
 * Shows a list of DIP switches, each as an image for its state plus a title, and lets the user
 * flip the enabled ones. setItem replaces the adapter's list and redraws it. onBindViewHolder
 * picks the image from the item's type, sizes it with updateImageView and attaches a tap handler.
 * A tap on any item whose type is not "none" swaps its type between "on" and "off" on the shared
 * DipHydroData object, swaps the image and reports the new type and position through
 * OnItemSelectListener. That listener must be set before any enabled switch is tapped, because the
 * handler calls it directly.
 */
package com.lge.cac.partner.dipsetting.hydro;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;

import java.util.ArrayList;

public class DipSWSettingHydroAdapter extends RecyclerView.Adapter<DipSWSettingHydroAdapter.ViewHolder>{

    private final Context context;
    /**
     * The adapter keeps its own list, but addAll stores the same DipHydroData references the
     * caller passed, so a tap's setType is also visible to whoever still holds those objects.
     */
    private final ArrayList<DipHydroData> mItem = new ArrayList<DipHydroData>();
    private OnItemSelectListener mSelectListener;
    private int mModelIdx;

    public DipSWSettingHydroAdapter(Context context,int modelIdx) {
        this.context = context;
        this.mModelIdx = modelIdx;
    }

    /**
     * A null argument leaves the current items in place, yet the list is still redrawn.
     */
    public void setItem(ArrayList<DipHydroData> item) {
        if(item != null) {
            mItem.clear();
            mItem.addAll(item);
        }
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener selectListener){
        this.mSelectListener = selectListener;
    }

    @Override
    public DipSWSettingHydroAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.dip_sw_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DipSWSettingHydroAdapter.ViewHolder holder, final int position) {
        // The value "none" shows the disabled image; "on" shows the on image and any other value
        // falls through to the off image.
        final String type = mItem.get(position).getType();
        if(!mItem.get(position).getType().equals("none")){
            holder.mSel_Img.setImageResource(type.equals("on")?R.drawable.dip_on:R.drawable.dip_off);
        }else{
            holder.mSel_Img.setImageResource(R.drawable.dip_sw_disable);
        }
        // Runs on every bind, so each recycled row is sized again for the current display.
        updateImageView(holder.mSel_Img);
        final String id = mItem.get(position).getTitle();
        holder.mSel_Id.setText(id+"");
        holder.mSelArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The type is read again at tap time rather than taken from the bind, so
                    // repeated taps alternate on→off→on without a rebind.
                    if(!mItem.get(position).getType().equals("none")){
                        String t = mItem.get(position).getType();
                        holder.mSel_Img.setImageResource(t.equals("on")?R.drawable.dip_off:R.drawable.dip_on);
                        mItem.get(position).setType(t.equals("on")?"off":"on");
                        // Passes the value after the swap, so the listener receives the state the
                        // switch now shows.
                        mSelectListener.onItemSelect(mItem.get(position).getType(), position);
                    }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mSelArea;
        ImageView mSel_Img;
        TextView mSel_Id;

        public ViewHolder(View item) {
            super(item);
            mSelArea = (RelativeLayout) item.findViewById(R.id.swichArea);
            mSel_Img = (ImageView)item.findViewById(R.id.sel_box);
            mSel_Id = (TextView) item.findViewById(R.id.sel_id);
        }
    }

    @Override
    public int getItemCount() {
        return mItem.size();
    }

    /**
     * Sizes the switch image from the screen's pixel width and density. The height starts at 60dp
     * and only the middle and upper density bands lower it. For example, with width 1080 and
     * densityDpi 440, the first band applies, giving 34dp × 45dp converted to pixels with the same
     * metrics.
     */
    private void updateImageView(View view) {
        int ImageHeight;
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int m_m_Width = dm.widthPixels;
        int m_p_Width;
        // default height, kept when only the width changes
        ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, dm);
        int dpi = dm.densityDpi;

        // Every width branch follows the same pattern. The lowest listed band gives 34×45dp, the
        // two higher bands both give 29×40dp, and anything at or below the lowest threshold gives
        // a width of 40dp with the 60dp default height. Only the thresholds differ: 1440 uses
        // 560/640/720, 720 uses 280/320/360, and 1080 and all other widths use 420/480/540.
        if (m_m_Width == 1080) {// FHD
            if (dpi > 420 && dpi <= 480) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, dm);
            } else if (dpi > 480 && dpi <= 540) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            } else if (dpi > 540) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            } else {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            }
        } else if (m_m_Width == 1440) {// WQHD
            if (dpi > 560 && dpi <= 640) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, dm);
            } else if (dpi > 640 && dpi <= 720) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            } else if (dpi > 720) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            } else {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            }
        } else if (m_m_Width == 720) {// HD
            if (dpi > 280 && dpi <= 320) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, dm);
            } else if (dpi > 320 && dpi <= 360) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            } else if (dpi > 360) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            } else {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            }
        } else {// other widths
            if (dpi > 420 && dpi <= 480) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, dm);
            } else if (dpi > 480 && dpi <= 540) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            } else if (dpi > 540) {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, dm);
                ImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            } else {
                m_p_Width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
            }
        }

        RelativeLayout.LayoutParams params;
        // The cast requires the image's existing layout params to be RelativeLayout.LayoutParams;
        // any other params type throws ClassCastException here.
        params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = m_p_Width;
        params.height = ImageHeight;
        view.setLayoutParams(params);
    }

    /**
     * Callback for a user toggle; type is the switch's new value, "on" or "off", and position is
     * its adapter index.
     */
    public interface OnItemSelectListener{
        public void onItemSelect(String type, int position);
    }
}
