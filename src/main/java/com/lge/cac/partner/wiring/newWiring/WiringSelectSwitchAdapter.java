/*
 * Binds a list of WiringContentData rows to checkbox rows in a RecyclerView, each with an optional
 * section header above it and an indented sub-list of text lines below it. At bind time the
 * checkbox shows each row's switch and active flags. A user toggle reports the row through
 * WiringSelectAdapterListener.check, with a wiring ID looked up in a WiringArray table that the
 * model string selects; for the two Mode rows under the return-air model it also calls toggle. The
 * sub-list is rebuilt from the row's contents at bind for checked Mode rows, and on check for any
 * row with contents.
 */
package com.lge.cac.partner.wiring.newWiring;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.wiring.WiringArray;
import com.lge.cac.partner.wiring.newWiring.data.WiringContentData;

import java.util.ArrayList;

public class WiringSelectSwitchAdapter extends RecyclerView.Adapter<WiringSelectSwitchAdapter.ViewHolder>{

    /**
     * The rows shown. setItem refills this same list object in place, while setNext swaps in
     * another reference.
     */
    private ArrayList<WiringContentData> contents;
    private WiringSelectAdapterListener selectListener;
    private Context mContext;
    private String model;
    /**
     * check is called on every user toggle, with the row's table ID. toggle is called only for the
     * Mode 1 and Mode 2 rows under the return-air model.
     */
    public interface WiringSelectAdapterListener {
        void toggle(int position, String title);
        void check(int position, boolean check, String id, String title);
    }
    public WiringSelectSwitchAdapter(Context context, String model, ArrayList<WiringContentData> contents){
        this.mContext = context;
        this.model = model;
        this.contents = contents;
    }
    public void setSelectListener(WiringSelectAdapterListener listener){
        this.selectListener = listener;
    }
    /**
     * Null is ignored and leaves the current rows. Otherwise the held list is cleared and
     * refilled, so any other holder of that list object sees the new rows too.
     */
    public void setItem(ArrayList<WiringContentData> list){
        if(list == null){
            return;
        }

        contents.clear();
        contents.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Stores the caller's list reference without copying it, so later changes made through that
     * list appear at the next bind.
     */
    public void setNext(ArrayList<WiringContentData> contents){
        this.contents = contents;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wiring_switch,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView semiTitle;
        private CheckBox titleCheck;
        private LinearLayout listView;

        public ViewHolder(View view) {
            super(view);

            semiTitle = view.findViewById(R.id.semiTitle);
            titleCheck = view.findViewById(R.id.titleCheck);
            listView = view.findViewById(R.id.listView);
        }

        @SuppressLint("SetTextI18n")
        void onBind(final int position) {

            //wiring 그리기 checkbox
            boolean isSemiTitle = contents.get(position).isSemiTitle();
            String semiTitleString = contents.get(position).getSemiTitleString();
            if(isSemiTitle){
                semiTitle.setVisibility(View.VISIBLE);
                semiTitle.setText(semiTitleString);
            }else {
                semiTitle.setVisibility(View.GONE);
                semiTitle.setText(semiTitleString);
            }
            // Detaching the listener first stops the setChecked below from firing the listener
            // left by the row bound before; that call restores this row's state on a recycled
            // holder.
            titleCheck.setOnCheckedChangeListener(null);
            titleCheck.setEnabled(contents.get(position).isActive());
            titleCheck.setChecked(contents.get(position).isSw());
            titleCheck.setText(contents.get(position).getTitle());
            // The sub-list starts hidden and empty on each bind and is shown again only for a
            // checked Mode row.
            listView.setVisibility(View.GONE);
            listView.removeAllViews();

            // At bind time, only checked rows titled exactly Mode 1 : Status or Mode 2 : Fan Speed
            // get their sub-list. Other checked rows show it only after a fresh tap.
            if(contents.get(position).isSw() && (contents.get(position).getTitle().equals("Mode 1 : Status") || contents.get(position).getTitle().equals("Mode 2 : Fan Speed") )){
                addContent(position);
            }

            // The listener captures this bind's adapter position and reads the row again on each
            // change, so it sees flags changed in contents since the bind.
            titleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The row's own position field, not the adapter position, indexes the table.
                    // For example, a row with position 3 under the return-air model reports
                    // AHUCK_ARRAY[3].
                    int pos = contents.get(position).getPosition();
                    String title = contents.get(position).getTitle();
                    String[] strings = new String[0];

                    if(model.equals("Return Air Temp. Control")){
                        strings = WiringArray.AHUCK_ARRAY;
                    } else if (model.equals("Supply Air Temp. Control")) {
                        strings = WiringArray.MMCM_ARRAY;
                    }

                    // On check the listener is told first and then the sub-list is shown. A null
                    // or empty contents list keeps the sub-list hidden.
                    if(b){
                        selectListener.check(position, true, strings[pos],contents.get(position).getTitle());

                        if(model.equals("Return Air Temp. Control")){
                            if(title.equals("Mode 1 : Status")){
                                selectListener.toggle(position, contents.get(position).getTitle());
                            }else if(title.equals("Mode 2 : Fan Speed")){
                                selectListener.toggle(position, contents.get(position).getTitle());
                            }
                        }

                        ArrayList<String> strings1 = contents.get(position).getContents();
                        if(strings1 == null){
                            listView.setVisibility(View.GONE);
                        }else if(strings1.size() == 0){
                            listView.setVisibility(View.GONE);
                        } else {
                            // The child-count guard stops repeated checks from adding the lines
                            // twice, since unchecking only hides the sub-list and leaves its views
                            // in place.
                            if (listView.getChildCount() == 0) {
                                for (int i = 0; i < strings1.size(); i++) {
                                    TextView textView = new TextView(mContext);
                                    textView.setText(strings1.get(i));
                                    // The text size of 16 is in sp, and the left margin of 50 is
                                    // in pixels; together they indent each line under the
                                    // checkbox.
                                    textView.setTextSize(16);
                                    textView.setId(i);

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.leftMargin = 50;
                                    textView.setLayoutParams(params);

                                    listView.addView(textView);
                                }
                            }
                            listView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // Unchecking hides the sub-list before reporting false with the same table
                        // ID.
                        listView.setVisibility(View.GONE);
                        selectListener.check(position, false, strings[pos],contents.get(position).getTitle());
                    }
                }
            });
        }
        /**
         * Adds one indented TextView per string, with ids 0, 1, 2 in order, and shows the
         * sub-list. onBind clears listView just before calling this, so the child-count check
         * passes on every bind.
         */
        private void addContent(final int position){
            ArrayList<String> strings1 = contents.get(position).getContents();
            if(listView.getChildCount() == 0) {
                for (int i = 0; i < strings1.size(); i++) {
                    TextView textView = new TextView(mContext);
                    textView.setText(strings1.get(i));
                    textView.setTextSize(16);
                    textView.setId(i);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = 50;
                    textView.setLayoutParams(params);

                    listView.addView(textView);
                }
            }
            listView.setVisibility(View.VISIBLE);
        }
    }
}
