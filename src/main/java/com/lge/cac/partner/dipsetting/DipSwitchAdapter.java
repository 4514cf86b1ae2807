/*
 * Shows a row of DIP switch cells in a RecyclerView, one for each DipSwData, and turns taps into
 * on/off changes reported through OnItemSelectListener. setItem copies the caller's list into
 * mItem. onBindViewHolder draws each cell from its type and set flag, then sizes the image with
 * updateImageView from the display metrics. A tap flips the item's set value in place and passes
 * the type, the new state, the description index and the pcbid read back from the cell's label to
 * the listener. The model index given at construction picks which positions are locked, and for
 * models 14 and 15 it also adds a notice dialog on position 0.
 */
package com.lge.cac.partner.dipsetting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.DipSwData;

import java.util.ArrayList;

public class DipSwitchAdapter extends RecyclerView.Adapter<DipSwitchAdapter.ViewHolder> {

    /**
     * The list itself is a copy, but the DipSwData objects are shared with the caller, so a tap
     * that changes set is also seen by whoever passed them in.
     */
    private final ArrayList<DipSwData> mItem = new ArrayList<>();
    private final Context context;
    /**
     * Picks the per-model locking rules used in both bind and click; only 14 and 15 get special
     * handling here.
     */
    private int modelIndex;

    public DipSwitchAdapter(final Context context, final int index) {
        this.context = context;
        modelIndex = index;
    }

    /**
     * A null list keeps the current rows but still triggers a refresh, while an empty list clears
     * all cells.
     */
    public void setItem(ArrayList<DipSwData> item) {

        if (item != null) {
            mItem.clear();
            mItem.addAll(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Set this before any tap reaches a cell, because the click handlers call it directly.
     */
    private OnItemSelectListener mSelectListener;

    public interface OnItemSelectListener {
        /**
         * type and idx come from the tapped DipSwData, value is "on" or "off", and pcbid is the
         * number shown in the cell's label.
         */
        void onItemSelect(String type, String value, int idx, int pcbid);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.mSelectListener = listener;
    }

    @NonNull
    @Override
    public DipSwitchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params in the item layout are not applied
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.dip_sw_item, null);
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final DipSwitchAdapter.ViewHolder holder, final int position) {
        // A value of 1 draws the on image, and any other value draws the off image.
        int enable = mItem.get(position).getSet();

        // Cells of type "none" are placeholders: they are drawn disabled whatever their set value
        // and ignore taps.
        if (!mItem.get(position).getType().equals("none")) {
            holder.mSel_Img.setImageResource(enable == 1 ? R.drawable.dip_on : R.drawable.dip_off);

            // The lock styling is applied after the on/off image, so a locked switch shows as
            // disabled whatever value is stored.
            if (modelIndex == 14) {
                if (position == 5) // locked switch
                    holder.mSel_Img.setImageResource(R.drawable.dip_sw_disable);
                if (position == 6) // locked switch
                    holder.mSel_Img.setImageResource(R.drawable.dip_sw_disable);
            }

            if (modelIndex == 15) {
                if (position == 3 || position == 5 || position == 6) // locked switches
                    holder.mSel_Img.setImageResource(R.drawable.dip_sw_disable);
            }


        } else {
            holder.mSel_Img.setImageResource(R.drawable.dip_sw_disable);
        }
        // Runs on every bind, so a recycled view is resized again from the current display
        // metrics.
        updateImageView(holder.mSel_Img);

        // This text is parsed back into an int on each tap, so it must stay a plain decimal
        // number.
        holder.mSel_Id.setText(mItem.get(position).getPcbid() + "");

        // Each bind installs a new listener that replaces the one on a recycled view; position is
        // the value captured at bind time.
        holder.mSelArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These early returns match the disabled styling above, so a tap on a placeholder
                // or locked cell changes nothing and reports nothing.
                if (mItem.get(position).getType().equals("none")) {
                    return;
                }

                if (modelIndex == 14) {
                    if (position == 5) // locked switch
                        return;
                    if (position == 6) // locked switch
                        return;
                }

                if (modelIndex == 15) {
                    if (position == 3 || position == 5 || position == 6) // locked switches
                        return;
                }

                // notice shown when switching to slave mode
                if ((modelIndex == 14 || modelIndex == 15) && position == 0) {
                    // show() does not block, so the toggle below still runs at once; pressing OK
                    // later sets the switch to 0 and reports "off" through the listener again.
                    AlertDialog.Builder alert_dialog = new AlertDialog.Builder(context);
                    alert_dialog.setTitle("Notice");
                    alert_dialog.setMessage("When selecting slave mode, it is set to the same function as the master PCB switch.");
                    alert_dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            mItem.get(position).setSet(0);
                            holder.mSel_Img.setImageResource(R.drawable.dip_off);
                            mSelectListener.onItemSelect(mItem.get(position).getType(), "off", mItem.get(position).getDescIdx(), Integer.valueOf(holder.mSel_Id.getText().toString()));

                            dialog.dismiss();
                        }
                    });
                    // Because the dialog cannot be cancelled, the only way to close it is the OK
                    // button.
                    alert_dialog.setCancelable(false);
                    alert_dialog.create();
                    alert_dialog.show();
                }
                // For example, set 1 becomes 0 with dip_off, and any other value becomes 1 with
                // dip_on, so the listener call below reads the new value.
                if (mItem.get(position).getSet() == 1) {
                    holder.mSel_Img.setImageResource(R.drawable.dip_off);
                    mItem.get(position).setSet(0);
                } else {
                    holder.mSel_Img.setImageResource(R.drawable.dip_on);
                    mItem.get(position).setSet(1);
                }

                mSelectListener.onItemSelect(
                        mItem.get(position).getType(),
                        mItem.get(position).getSet() == 0 ? "off" : "on",
                        mItem.get(position).getDescIdx(),
                        Integer.valueOf(holder.mSel_Id.getText().toString())
                );
            }
        });
    }


    @Override
    public int getItemCount() {
        return mItem.size();
    }


    /**
     * Holds the tap area, the switch image and the pcbid label, looked up once per holder rather
     * than on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mSelArea;
        ImageView mSel_Img;
        TextView mSel_Id;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mSelArea = itemView.findViewById(R.id.swichArea);
            mSel_Img = itemView.findViewById(R.id.sel_box);
            mSel_Id = itemView.findViewById(R.id.sel_id);
        }
    }

    /**
     * Sizes the switch image in pixels from the screen width in pixels and the density. The
     * default is 40 by 60 dp. Widths of 1080, 1440 and 720 each pick dp sizes by dpi band, and
     * higher bands give smaller dp sizes. For example, a width of 1080 at 440 dpi takes 34 by 45
     * dp, which at density 2.75 becomes 93 by 123 pixels after the int cast truncates.
     */
    private void updateImageView(View v) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        int widthPixel = metrics.widthPixels;
        int dpi = metrics.densityDpi;
        // The default width in dp is also reused in each final else, which resets only the width,
        // so the height stays at 60 dp.
        int autoLayoutViewSize = 40;

        int width = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, autoLayoutViewSize, metrics); // convert DP to pixels
        int height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, (float) 60, metrics);

        // The bands shift upward for wider screens: 420 to 480 dpi at 1080, 560 to 640 at 1440 and
        // 280 to 320 at 720 all give 34 by 45 dp.
        if (widthPixel == 1080) {
            if (dpi > 420 && dpi <= 480) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 34, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 45, metrics);
            } else if (dpi > 480 && dpi <= 540) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 29, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 40, metrics);
            } else if (dpi > 540) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 29, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 40, metrics);
            } else {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, autoLayoutViewSize, metrics);
            }
        } else if (widthPixel == 1440) {
            if (dpi > 560 && dpi <= 640) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 34, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 45, metrics);
            } else if (dpi > 640 && dpi <= 720) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 29, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 40, metrics);
            } else if (dpi > 720) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 29, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 40, metrics);
            } else {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, autoLayoutViewSize, metrics);
            }
        } else if (widthPixel == 720) {
            if (dpi > 280 && dpi <= 320) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 34, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 45, metrics);
            } else if (dpi > 320 && dpi <= 360) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 29, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 40, metrics);
            } else if (dpi > 360) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 29, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 40, metrics);
            } else {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, autoLayoutViewSize, metrics);
            }
        } else {
            if (dpi > 420 && dpi <= 480) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 34, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 45, metrics);
            } else if (dpi > 480 && dpi <= 540) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 29, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 40, metrics);
            } else if (dpi > 540) {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 29, metrics);
                height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, (float) 40, metrics);
            } else {
                width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, autoLayoutViewSize, metrics);
            }
        }

        // The casts require the image's parent to be a RelativeLayout; setLayoutParams then asks
        // for a new layout with these pixel sizes.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        ((RelativeLayout.LayoutParams) lp).width = width;
        ((RelativeLayout.LayoutParams) lp).height = height;
        v.setLayoutParams(lp);
    }
}
