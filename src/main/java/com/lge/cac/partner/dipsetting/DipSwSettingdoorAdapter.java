/*
 * Lists door entries, each with a label, a title, its current description and a collapsible nested
 * DipSWsettingSwAdapter of that entry's option strings. Tapping the description shows or hides the
 * nested list. Picking an option replaces the stored entry with a new DipDoor that has the picked
 * text as its description, then updates the shown text and collapses the list. getItem lets
 * callers read the current picks as separate DipDoor objects.
 */
package com.lge.cac.partner.dipsetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.DipDoor;
import com.lge.cac.partner.data.DipSwitchTypeData;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;

public class DipSwSettingdoorAdapter extends RecyclerView.Adapter<DipSwSettingdoorAdapter.ViewHolder>{

    private Context mContext;
    private ArrayList<DipDoor> doors = new ArrayList<>();
    private SalesAppDBManager mDBManager;

    public DipSwSettingdoorAdapter(Context context, SalesAppDBManager dbManager) {
        mContext = context;
        mDBManager = dbManager;
    }

    /**
     * A null list is ignored and leaves the current entries and view as they are.
     */
    public void setItem(ArrayList<DipDoor> items) {
        if (items == null)
            return;
        doors.clear();
        doors.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Builds a new DipDoor from the stored fields rather than handing out the stored object, so
     * calling setters on the result does not replace the stored entry's fields.
     */
    public DipDoor getItem(int position) {
        DipDoor doorItem = new DipDoor();
        doorItem.setTitle(doors.get(position).getTitle());
        doorItem.setDesc(doors.get(position).getDesc());
        doorItem.setStrings(doors.get(position).getStrings());
        doorItem.setLabel(doors.get(position).getLabel());
        doorItem.setType(doors.get(position).getType());

        return doorItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the item gets its layout params
        // from the RecyclerView without being added to it here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dipsw_begigner_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(doors.get(position), position);
    }

    @Override
    public int getItemCount() {
        return doors.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_label;
        TextView tv_title;
        TextView tv_desc;
        RecyclerView rv_list;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            rv_list = itemView.findViewById(R.id.rv_list);

        }

        void onBind(DipDoor item, int pos) {
            tv_label.setText(item.getLabel());
            tv_title.setText(item.getTitle());
            tv_desc.setText(item.getDesc());
            // Flips the option list between shown and hidden; its starting visibility comes from
            // the item layout.
            tv_desc.setOnClickListener(veiw ->{
                if(rv_list.getVisibility() == View.VISIBLE)
                    rv_list.setVisibility(View.GONE);
                else
                    rv_list.setVisibility(View.VISIBLE);
            });
            // pos is captured at bind time, so the pick is written to the entry that held that
            // position when it was bound. The new entry keeps the old title, strings, label and
            // type and takes the picked text as its description.
            DipSWsettingSwAdapter adapter = new DipSWsettingSwAdapter(mContext, (s, which) -> {
                DipDoor doorItem = new DipDoor();
                doorItem.setTitle(doors.get(pos).getTitle());
                doorItem.setDesc(s);
                doorItem.setStrings(doors.get(pos).getStrings());
                doorItem.setLabel(doors.get(pos).getLabel());
                int selIdx = 0;
                for(int i=0; i<doors.get(pos).getStrings().size(); i++)
                {
                    if(doors.get(pos).getDesc().equals(doors.get(pos).getStrings().get(i))){
                        selIdx = i;
                        doorItem.setType(doors.get(pos).getStrings().get(selIdx).getType());
                    }
                }
                doorItem.setType(doors.get(pos).getType());
                doors.set(pos, doorItem);
                tv_desc.setText(s);
                rv_list.setVisibility(View.GONE);

            });
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            // The nested list is refilled from the entry's option strings on every bind, so a
            // recycled holder never shows another entry's options.
            adapter.setItem(item.getStringArray(item.getStrings()));
        }
    }
}
