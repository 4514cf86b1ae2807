/*
 * Shows one row per WiringData entry: a title plus a nested switch list that
 * WiringSelectSwitchAdapter builds from that entry's WiringContentData. Switch events flow upward.
 * check forwards each change to the listener given through setSelectListener, then stores the new
 * switch state. toggle keeps the Mode 1 : Status and Mode 2 : Fan Speed switches, which sit at
 * adjacent indexes, from both being on. After either event the nested adapter is refreshed with
 * the same content list. setSelectListener must be called before any switch is used, because check
 * calls selectListener without a null check.
 */
package com.lge.cac.partner.wiring.newWiring;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.wiring.newWiring.data.WiringContentData;
import com.lge.cac.partner.wiring.newWiring.data.WiringData;

import java.util.ArrayList;

public class WiringNewSelectAdapter extends RecyclerView.Adapter<WiringNewSelectAdapter.ViewHolder> {
    private String model = "";
    private Context mContext;
    /**
     * The same list object the caller passed in; setItem changes it in place, while setNext
     * replaces the reference.
     */
    private ArrayList<WiringData> contents;

    private WiringSelectAdapterListener selectListener;

    /**
     * 리스너 설정 메소드
     */
    public void setSelectListener(WiringSelectAdapterListener listener) {
        selectListener = listener;
    }
     public WiringNewSelectAdapter(Context context, String model, ArrayList<WiringData> content) {
        this.mContext = context;
        this.model = model;
        this.contents = content;

    }

    public void setItem(ArrayList<WiringData> items) {
        if (items == null) {
            return;
        }
        // Clears and refills the shared list in place, so the caller's own list changes as well.
        this.contents.clear();
        this.contents.addAll(items);
        notifyDataSetChanged();
    }

    public void setNext(ArrayList<WiringData> contents) {
        // Swaps the reference and redraws every row; passing the list already held just forces a
        // redraw.
        this.contents = contents;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adapter_wiring_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WiringNewSelectAdapter.ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return this.contents.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView selectTitle;
        private RecyclerView contentsRecycler;

        private WiringSelectSwitchAdapter mWiringSelectSwitchAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            selectTitle = itemView.findViewById(R.id.selectTitle);
            contentsRecycler = itemView.findViewById(R.id.contentsRecycler);
        }

        void onBind(int position) {
            selectTitle.setText(contents.get(position).getTitle());

            // A new switch adapter and listener are built on each bind, and each one captures this
            // row's position.
            mWiringSelectSwitchAdapter = new WiringSelectSwitchAdapter(mContext, model, contents.get(position).getWiringContentData());
            mWiringSelectSwitchAdapter.setSelectListener(new WiringSelectSwitchAdapter.WiringSelectAdapterListener() {
                @Override
                public void check(int type, boolean state, String comm, String arr) {
                    // The activity is notified first so its key/label lists update, then the entry
                    // at index type records the new state.
                    selectListener.check(state, comm, arr);
                    WiringContentData data = contents.get(position).getWiringContentData().get(type);
                    data.setSw(state);
                    mWiringSelectSwitchAdapter.setNext(contents.get(position).getWiringContentData());
                }

                @Override
                public void toggle(int type, String comm) {
                    WiringContentData data;
                    // Mode 1 sits at index type and Mode 2 at type+1 in the same content list. If
                    // the other mode is already on, the tapped switch is forced off; otherwise it
                    // is turned on and the DIP switch notice is shown.
                    if(comm.equals("Mode 1 : Status")){
                        data = contents.get(position).getWiringContentData().get(type+1);
                        if(data.isSw()){
                            data = contents.get(position).getWiringContentData().get(type);
                            data.setSw(false);
                        }
                        else{
                            data = contents.get(position).getWiringContentData().get(type);
                            data.setSw(true);

                            if(comm.equals("Mode 1 : Status") || comm.equals("Mode 2 : Fan Speed")) {
                                AlertDialog.Builder eTBuilder = new AlertDialog.Builder(mContext);
                                eTBuilder.setMessage("* The DO1, DO2, and DO3 ports have different functions " +
                                        "for DIP switch settings, please refer to DIP switch settings.");
                                eTBuilder.setPositiveButton("OK", null);
                                eTBuilder.show();
                            }
                        }
                    } else if (comm.equals("Mode 2 : Fan Speed")) {
                        // Mirror case: Mode 2 is at index type and Mode 1 is at type-1.
                        data = contents.get(position).getWiringContentData().get(type-1);
                        if(data.isSw()){
                            data = contents.get(position).getWiringContentData().get(type);
                            data.setSw(false);
                        }
                        else{
                            data = contents.get(position).getWiringContentData().get(type);
                            data.setSw(true);

                            if(comm.equals("Mode 1 : Status") || comm.equals("Mode 2 : Fan Speed")) {
                                AlertDialog.Builder eTBuilder = new AlertDialog.Builder(mContext);
                                eTBuilder.setMessage("* The DO1, DO2, and DO3 ports have different functions " +
                                        "for DIP switch settings, please refer to DIP switch settings.");
                                eTBuilder.setPositiveButton("OK", null);
                                eTBuilder.show();
                            }
                        }
                    } else {
                        // Any other switch only turns on here; turning one off goes through check.
                        data = contents.get(position).getWiringContentData().get(type);
                        data.setSw(true);
                    }

                    // Refreshes the nested list so the switches reflect the states just written.
                    mWiringSelectSwitchAdapter.setNext(contents.get(position).getWiringContentData());
                }
            });

            contentsRecycler.setAdapter(mWiringSelectSwitchAdapter);
            contentsRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            contentsRecycler.setHasFixedSize(true);
        }
    }
    public interface WiringSelectAdapterListener {
        void check(boolean state, String comm, String arr);
    }


}
