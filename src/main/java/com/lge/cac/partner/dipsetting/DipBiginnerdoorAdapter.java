/*
 * Shows a list of setup questions in a RecyclerView, one card per item with its title, chosen
 * answer and an optional memo. Tapping a card toggles a nested list of answers from
 * DipSWsettingSwAdapter2. Picking an answer replaces the item in doors, marks it selected, and
 * reports back through OnUpdateListener with nextVisible and then scrollToBottom. The fifth card
 * can also show eight checkboxes whose taps go to hrAddSw. setOnUpdateListener has to be called
 * before any tap, since the listener is used without a null check.
 */
package com.lge.cac.partner.dipsetting;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.DipDoor;
import com.lge.cac.partner.data.DipSwitchTypeData;

import java.util.ArrayList;

public class DipBiginnerdoorAdapter extends RecyclerView.Adapter<DipBiginnerdoorAdapter.ViewHolder> {

    /**
     * Items on screen; getItemCount reads its size, and the answer callback replaces elements in
     * place.
     */
    private ArrayList<DipDoor> doors = new ArrayList<>();
    private Context mContext;
    /**
     * Callbacks to the hosting screen; nextVisible receives this adapter's own list, not a copy.
     */
    public interface OnUpdateListener {
        void nextVisible(int position, ArrayList<DipDoor> dipBegginerDoors);
        void scrollToBottom(int position);
        void hrAddSw(int idex, boolean isChecked);
    }

    private OnUpdateListener mUpdateListener;

    /**
     * Total shown in each title's counter; it is set separately and need not equal doors.size().
     */
    private int mTotalCnt = 0;

    /**
     * Copies the given items into the adapter's list, so later changes to the argument do not
     * show; a null argument is ignored and leaves the list as it was.
     */
    public void setItem(ArrayList<DipDoor> item) {
        if (item == null) return;
        doors.clear();
        doors.addAll(item);
        notifyDataSetChanged();
    }

    public void setItemCount(int cnt) { mTotalCnt = cnt; }

    /**
     * Unlike setItem, adopts the caller's list object itself, so the adapter and the caller then
     * share one list and each sees the other's changes.
     */
    public void setNext(ArrayList<DipDoor> doors) {
        this.doors = doors;
        notifyDataSetChanged();
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        mUpdateListener = listener;
    }

    /**
     * Returns a new object carrying title, desc, strings, label and type; the selected flag and
     * memo are not set on the copy.
     */
    public DipDoor getItem(int position) {
        DipDoor item = new DipDoor();
        item.setTitle(doors.get(position).getTitle());
        item.setDesc(doors.get(position).getDesc());
        item.setStrings(doors.get(position).getStrings());
        item.setLabel(doors.get(position).getLabel());
        item.setType(doors.get(position).getType());
        return item;
    }

    public DipBiginnerdoorAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dip_select_begginer_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.onBind(doors.get(i), i);
    }

    @Override
    public int getItemCount() {
        return doors.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_Main;
        TextView tv_title;
        TextView tv_desc;
        TextView tv_memo;
        RecyclerView rv_list;

        LinearLayout hrAddDesc;

        CheckBox chk1;
        CheckBox chk2;
        CheckBox chk3;
        CheckBox chk4;
        CheckBox chk5;
        CheckBox chk6;
        CheckBox chk7;
        CheckBox chk8;

        public ViewHolder(@NonNull View view) {
            super(view);
            item_Main = view.findViewById(R.id.item_Main);
            tv_title = view.findViewById(R.id.tv_title);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_memo = view.findViewById(R.id.tv_memo);
            rv_list = view.findViewById(R.id.rv_list);

            hrAddDesc = view.findViewById(R.id.hr_add_desc);
            chk1 = view.findViewById(R.id.chk1);
            chk2 = view.findViewById(R.id.chk2);
            chk3 = view.findViewById(R.id.chk3);
            chk4 = view.findViewById(R.id.chk4);
            chk5 = view.findViewById(R.id.chk5);
            chk6 = view.findViewById(R.id.chk6);
            chk7 = view.findViewById(R.id.chk7);
            chk8 = view.findViewById(R.id.chk8);
        }

        void onBind(DipDoor item, int position) {

            // Counter is one-based: position 0 with a total of 5 gives "(1/5)" before the title.
            String strCount =  "(" + (position + 1) + "/" + mTotalCnt + ")";
            tv_title.setText(strCount + item.getTitle());
            tv_desc.setText(item.getDesc());

            if (item.isSelect()) {
                Log.d("ysc", "------------memo check start - isSelect");
                String desc = "";
                Log.d("ysc", "------------ position:" + position);
                int selposit = 0;
                // Finds the answer whose name equals the stored desc; the loop does not stop, so
                // the last match wins, and with no match selposit stays 0 and the first answer's
                // memo is used.
                for (int i =0; i < doors.get(position).getStrings().size(); i++) {
                    Log.d("ysc", "------------ find-" + doors.get(position).getDesc() + ":" + doors.get(position).getStrings().get(i).getName());
                    if (doors.get(position).getDesc().equals(doors.get(position).getStrings().get(i).getName())){
                        desc = doors.get(position).getDesc();
                        Log.d("ysc", "------------ desc:" + desc + " , idx:" + i);
                        selposit = i;
                    }
                }
                DipSwitchTypeData tempData = doors.get(position).getStrings().get(selposit);
                Log.d("ysc", "------------ memo:" + tempData.getMemo() + ", name:" + tempData.getName() + ", type:" + tempData.getType());

                if (!tempData.getMemo().equals("")) {
                    tv_memo.setText("(" + tempData.getMemo() + ")");
                    tv_memo.setVisibility(View.VISIBLE);
                } else {
                    tv_memo.setVisibility(View.GONE);
                }
            } else {
                tv_memo.setVisibility(View.GONE);
            }

            // The extra checkbox block shows only on the fifth card, when its title is the zoning
            // question and the answer is "Yes".
            hrAddDesc.setVisibility(position == 4 && "Is zoning setting necessary?".equals(item.getTitle())
                    && "Yes".equals(item.getDesc()) ? View.VISIBLE : View.GONE);

            // Title, desc and memo taps all toggle the answer list; only opening it asks the host
            // to scroll.
            tv_title.setOnClickListener(v -> {
                if (rv_list.getVisibility() == View.VISIBLE) {
                    rv_list.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.VISIBLE);
                    mUpdateListener.scrollToBottom(position);
                }
            });

            tv_desc.setOnClickListener(v -> {
                if (rv_list.getVisibility() == View.VISIBLE) {
                    rv_list.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.VISIBLE);
                    mUpdateListener.scrollToBottom(position);
                }
            });

            tv_memo.setOnClickListener(v -> {
                if (rv_list.getVisibility() == View.VISIBLE) {
                    rv_list.setVisibility(View.GONE);
                } else {
                    rv_list.setVisibility(View.VISIBLE);
                    mUpdateListener.scrollToBottom(position);
                }
            });

            // Selected and unselected cards differ only by background; text stays black in both.
            if (item.isSelect()) {
                tv_desc.setBackground(mContext.getDrawable(R.drawable.btn_select_yellow));
                tv_desc.setTextColor(Color.parseColor("#000000"));
            } else {
                tv_desc.setBackground(mContext.getDrawable(R.drawable.btn_unselect));
                tv_desc.setTextColor(Color.parseColor("#000000"));
            }

            // A fresh answer adapter is made on every bind; its callback builds a replacement item
            // with the picked desc rather than editing the old one.
            DipSWsettingSwAdapter2 itemAdapter = new DipSWsettingSwAdapter2(mContext, (desc, type) -> {
                DipDoor tempItem = new DipDoor();
                tempItem.setTitle(doors.get(position).getTitle());
                tempItem.setDesc(desc);
                tempItem.setStrings(doors.get(position).getStrings());
                tempItem.setLabel(doors.get(position).getLabel());
                tempItem.setType(doors.get(position).getType());

                int selposit = 0;

                for (int i =0; i < doors.get(position).getStrings().size(); i++) {
                    if (desc.equals(doors.get(position).getStrings().get(i).getName())){
                        // With four or more items and the fourth item answered "Yes", picking an
                        // answer named "1", "3", "5" or "7" for the branch question returns early
                        // and changes nothing; for example "3" gives isImposible false, so the
                        // guard is true, while "2" passes through.
                        if (doors.get(position).getTitle().equals("What is the number of connected branches?") 
                                && doors.size() >= 4 
                                && doors.get(3).getDesc().equals("Yes")
                                && !isImposible(desc)) {
                            return;
                        }
                        selposit = i;
                        // The matched answer's type and memo go onto the replacement; if none
                        // matches, the old type stays and no memo is set.
                        tempItem.setType(doors.get(position).getStrings().get(selposit).getType());
                        tempItem.setMemo(doors.get(position).getStrings().get(selposit).getMemo());
                        Log.d("ysc", "------------ (sel) selIdx:" + selposit);
                        Log.d("ysc", "------------(sel) memo:" + doors.get(position).getStrings().get(selposit).getMemo() + ", name:" + doors.get(position).getStrings().get(selposit).getName() + ", type:" + doors.get(position).getStrings().get(selposit).getType());
                        break;
                    }
                }

                DipSwitchTypeData tempData1 = null;

                // The replacement goes into the list before setSelect, so the flag lands on the
                // new object that nextVisible receives.
                doors.set(position, tempItem);

                doors.get(position).setSelect(true);
                tv_desc.setText(desc);
                tv_desc.setBackground(mContext.getDrawable(R.drawable.btn_select_yellow));
                tv_desc.setTextColor(Color.parseColor("#000000"));
                tempData1 = doors.get(position).getStrings().get(selposit);
                // memo check
                if (!tempData1.getMemo().equals("")) {
                    tv_memo.setText("(" + tempData1.getMemo() + ")");
                    tv_memo.setVisibility(View.VISIBLE);
                } else {
                    tv_memo.setVisibility(View.GONE);
                }
                rv_list.setVisibility(View.GONE);
                // The host is told about the new answer before it is asked to scroll.
                mUpdateListener.nextVisible(position, doors);
                mUpdateListener.scrollToBottom(position);

                // zoning 설정 여부에 따라 추가 항목 표시
                if (position == 4 && doors.get(4).getTitle().equals("Is zoning setting necessary?")) {
                    if (doors.get(4).getDesc().equals("Yes")) {
                        hrAddDesc.setVisibility(View.VISIBLE);
                    } else {
                        hrAddDesc.setVisibility(View.GONE);
                    }
                }
            });

            rv_list.setAdapter(itemAdapter);
            rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            itemAdapter.setItem(item.getStringArray(item.getStrings()));

            int i = 0;

            // chk1 to chk8 report indexes 0 to 7; for example a tap on chk3 sends index 2 with its
            // current checked state.
            CheckBox[] mCheckBoxArray = new CheckBox[] { chk1, chk2, chk3, chk4, chk5, chk6, chk7, chk8};
            for (CheckBox box : mCheckBoxArray) {
                int index = i++;
                box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mUpdateListener.hrAddSw(index, box.isChecked());
                    }
                });
            }
        }
    }

    /**
     * Returns false only for "1", "3", "5" and "7" and true for any other string.
     */
    private boolean isImposible(String desc) {
        if (desc.equals("1") || desc.equals("3") ||  desc.equals("5") || desc.equals("7")) {
            return false;
        } else {
            return true;
        }
    }
}
