/*
 * Shows one row per DIP switch setting, each with an index, a description and the current option,
 * plus a nested option list that opens under the tapped row. setItem copies the rows into the
 * adapter's own list. onBindViewHolder colours each row and fills the nested
 * DipSWsettingSwAdapter2 with the usable option names. When the user picks a name, it is mapped
 * back to its index in the row's type data, stored in the row (selected menu and select flag) and
 * reported through OnItemSelectListener, which must be set before the user opens or picks
 * anything. mClickPosition keeps track of the open row across rebinds.
 */
package com.lge.cac.partner.dipsetting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.DipSwitchData;
import com.lge.cac.partner.data.DipSwitchTypeData;

import java.util.ArrayList;

public class DipSWSwitchAdapter extends RecyclerView.Adapter<DipSWSwitchAdapter.ViewHolder> {
    private final ArrayList<DipSwitchData> mItem = new ArrayList<>();
    private OnItemSelectListener mSelectListener;
    private final Context context;
    /**
     * Row whose option list is open, or -1 when none is; onBindViewHolder reads it to set
     * visibility, and every pick or close resets it to -1.
     */
    private int mClickPosition = -1;
    /**
     * isHRUnit and modelIndex only steer special cases in the option-pick callback.
     */
    private boolean isHRUnit;
    private int modelIndex;

    public DipSWSwitchAdapter(Context context , boolean isHRUnit, int modelIndex)
    {
        this.context = context;
        this.isHRUnit = isHRUnit;
        this.modelIndex = modelIndex;
    }
    /**
     * A null list keeps the current rows but still triggers a full refresh.
     */
    public void setItem(ArrayList<DipSwitchData> item)
    {
        if (item != null) {
            mItem.clear();
            mItem.addAll(item);
        }
        notifyDataSetChanged();
    }
    /**
     * Marks which row's option list should show open on the next bind; -1 leaves all closed.
     */
    public void setClickPos(int pos)
    {
        mClickPosition = pos;
    }

    public void setOnSelectListener(OnItemSelectListener listener)
    {
        mSelectListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mIdx;
        TextView mDesc;
        TextView mSetup;
        LinearLayout mSetupBG;
        RecyclerView mSetupList;
        RelativeLayout mResultLabel;
        TextView mAddCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIdx = itemView.findViewById(R.id.idx);
            mDesc = itemView.findViewById(R.id.desc);
            mSetup = itemView.findViewById(R.id.setting);
            mSetupBG = itemView.findViewById(R.id.setupBG);
            mSetupList = itemView.findViewById(R.id.setting_list);
            mResultLabel = itemView.findViewById(R.id.result_label);
            mAddCheck = itemView.findViewById(R.id.addCheck);
            // Starts collapsed; each bind sets the real visibility from mClickPosition.
            mSetupList.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public DipSWSwitchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root does not get layout params from the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.dip_table_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DipSWSwitchAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Capacity index rows lose their parentheses and are split on "Dip", and only the row
        // whose part after "Dip" is "1" shows the leading text, so a group of such rows carries
        // one heading. Example: "Capacity Index Setting (Dip 1)" becomes "Capacity Index Setting
        // Dip 1", splits into "Capacity Index Setting " and " 1", and shows the first part, while
        // "(Dip 2)" shows blank. Descriptions here need text after "Dip", since tt[1] is read.
        if(mItem.get(position).getDescription().contains("Capacity Index Setting")){
            holder.mResultLabel.setBackgroundColor(Color.parseColor("#F1F6F9"));
            holder.mDesc.setTextColor(Color.parseColor("#000000"));
            String[] tt =mItem.get(position).getDescription().replace("(","").replace(")","").split("Dip");
            if(tt[1].trim().equals("1"))
            {
                holder.mDesc.setText(tt[0]);
            }else {
                holder.mDesc.setText("");
            }
        }else
        {
            holder.mDesc.setText(mItem.get(position).getDescription());
            // Even rows get a white background and odd rows light blue, except that descriptions
            // naming kBtu or kWMULTI get pink text and the light blue background on either parity.
            if(position%2 == 0) {
                if(mItem.get(position).getDescription().contains("kBtu") || mItem.get(position).getDescription().contains("kWMULTI")) {
                    holder.mDesc.setTextColor(Color.parseColor("#d26a8b"));
                    holder.mResultLabel.setBackgroundColor(Color.parseColor("#F1F6F9"));
                }
                else{
                    holder.mDesc.setTextColor(Color.parseColor("#000000"));
                    holder.mResultLabel.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }else {
                if(mItem.get(position).getDescription().contains("kBtu") || mItem.get(position).getDescription().contains("kWMULTI"))
                    holder.mDesc.setTextColor(Color.parseColor("#d26a8b"));
                else
                    holder.mDesc.setTextColor(Color.parseColor("#000000"));
                holder.mResultLabel.setBackgroundColor(Color.parseColor("#F1F6F9"));
            }

            // When the stored option is a placeholder ("-", "Unused" or "Reserved"), the row is
            // forced to unselected, which the code below shows with the unselected drawable.
            if(mItem.get(position).getTypeData().get(mItem.get(position).getSelMenu()).getName().equals("-") ||
                    mItem.get(position).getTypeData().get(mItem.get(position).getSelMenu()).getName().equals("Unused") ||
                    mItem.get(position).getTypeData().get(mItem.get(position).getSelMenu()).getName().equals("Reserved"))
            {
                mItem.get(position).setSelect(false);
            }

        }
        holder.mIdx.setText(String.valueOf(mItem.get(position).getIdx()));
        int curIdx = mItem.get(position).getSelMenu();
        holder.mSetup.setText(mItem.get(position).getTypeData().get(curIdx).getName());

        // The nested list reports an option name; its position argument is not used, because that
        // list holds only filtered names and its positions do not match indices in the type data.
        DipSWsettingSwAdapter2 adapter2 = new DipSWsettingSwAdapter2(context , (item, modelPos) ->{
            // For HR units, row 1 accepts only "2", "4", "6" or "8" while row 3's type is "on";
            // any other pick just closes the list without storing anything. This reads
            // mItem.get(3), so such a list needs at least four rows.
            if(isHRUnit && ((position == 1 && mItem.get(3).getType().equals("on")) && (!getFourthState(item)))){
                mClickPosition = -1;
                holder.mSetupList.setVisibility(View.GONE);
            }
            else if((this.modelIndex==14 || this.modelIndex == 15) && position == 0 && item.equals("Slave")) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                builder2.setTitle("Notice");
                builder2.setMessage("When selecting slave mode, " +
                        "it is set to the same function as the master PCB switch.");
                builder2.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        mItem.get(position).setSelect(true);
                        mClickPosition = -1;
                        holder.mSetupList.setVisibility(View.GONE);
                        holder.mSetup.setText("Master");
                        // Falls back to index 0 if no option is named "Master".
                        int escMenuPos = 0;
                        for(int i=0; i< mItem.get(position).getTypeData().size();i++)
                        {
                            if(mItem.get(position).getTypeData().get(i).getName().equals("Master")){
                                escMenuPos = i;
                                break;
                            }

                        }
                        mItem.get(position).setSelMenu(escMenuPos);
                        mSelectListener.onItemSelect(position, escMenuPos);
                        dialog.dismiss();



                    }
                });
                builder2.setCancelable(false);
                builder2.create();
                builder2.show();

            } else {
                mItem.get(position).setSelect(true);
                mClickPosition = -1;
                holder.mSetupList.setVisibility(View.GONE);
                holder.mSetup.setText(item);
                // Maps the picked name back to its index in the full type data, placeholders
                // included; a name that matches nothing falls back to 0.
                int setIdx = 0;
                for(int i=0; i<mItem.get(position).getTypeData().size(); i++)
                {
                    if(mItem.get(position).getTypeData().get(i).getName().equals(item)) {
                        setIdx = i;
                        break;
                    }
                }
                mItem.get(position).setSelMenu(setIdx);
                mSelectListener.onItemSelect(position, setIdx);
            }
        });
        holder.mSetupList.setAdapter(adapter2);
        holder.mSetupList.setLayoutManager(new LinearLayoutManager(context));
        // Placeholder names are left out of the nested list, so a row can show one as its current
        // value but the user can never pick it.
        ArrayList<String> items = new ArrayList<>();
        ArrayList<DipSwitchTypeData> func = mItem.get(position).getTypeData();
        for(int i=0; i< func.size();i++)
        {
            if(!func.get(i).getName().equals("-") && !func.get(i).getName().equals("Unused") && !func.get(i).getName().equals("Reserved")){
                items.add(func.get(i).getName());
            }
        }
        adapter2.setItem(items);

        // Set on every bind because holders are recycled and would otherwise keep another row's
        // open state.
        if(mClickPosition == position)
            holder.mSetupList.setVisibility(View.VISIBLE);
        else
            holder.mSetupList.setVisibility(View.GONE);

        if(!mItem.get(position).isSelect()) {
            holder.mSetup.setTextColor(Color.parseColor("#000000"));
            holder.mSetupBG.setBackground(context.getDrawable(R.drawable.btn_unselect));
        } else {
            holder.mSetup.setTextColor(Color.parseColor("#000000"));
            holder.mSetupBG.setBackground(context.getDrawable(R.drawable.btn_select_yellow));
        }

        holder.mSetup.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Opening only reports the row through onUpdatePosition and leaves mClickPosition
                // as it is; closing resets it to -1.
                if(holder.mSetupList.getVisibility() == View.GONE) {
                    holder.mSetupList.setVisibility(View.VISIBLE);
                    mSelectListener.onUpdatePosition(position);
                } else {
                    mClickPosition = -1;
                    holder.mSetupList.setVisibility(View.GONE);
                }
            }
        });

        // Blinking runs once: the flag is cleared right after the animation starts, so later
        // rebinds do not replay it.
        if(mItem.get(position).isBlink()) {
            applyAnimation(holder.mSetup);
            mItem.get(position).setBlink(false);
        }

        if(mItem.get(position).isAddItem())
        {
            holder.mAddCheck.setText(mItem.get(position).getAddItems());
            holder.mAddCheck.setVisibility(View.VISIBLE);
        }else {
            holder.mAddCheck.setVisibility(View.GONE);
        }
    }

    /**
     * True only for "2", "4", "6" and "8"; any other string gives false.
     */
    private boolean getFourthState(String seletedWatt){

        return switch (seletedWatt) {
            case "2", "4", "6", "8" -> true;
            default -> false;
        };

    }

    @Override
    public int getItemCount() {
        return mItem.size();
    }

    public interface OnItemSelectListener {
        void onItemSelect(int pos, int modelPos);
        void onUpdatePosition(int pos);
    }

    /**
     * Fades from opaque to transparent over 1000 ms and restarts from opaque each time; a repeat
     * count of 4 gives five runs, about five seconds in all.
     */
    private void applyAnimation(View view) {

        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setRepeatCount(4);
        anim.setRepeatMode(Animation.RESTART);

        view.startAnimation(anim);

    }
}
