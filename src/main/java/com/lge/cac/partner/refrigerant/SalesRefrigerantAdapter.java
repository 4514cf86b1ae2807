/*
 * Backs a RecyclerView of cards, one per RefrigerantUnitData, held in a list that the adapter
 * shares with the caller. The constructor appends an empty RefrigerantUnitData to that list.
 * Position 0 gets the FIRST_VIEW type, whose card body is hidden in onCreateViewHolder. Each
 * GhpViewHolder gathers its fifteen rows of views into index-aligned lists, and onBindViewHolder
 * fills row i from entry i of capacityList, indoorCountList and checkList, picking a CMH, kBtu/h
 * or kW suffix for each unit. Clicks and count edits go to listeners supplied by
 * SalesAppRefrigerantActivity, while delete, add, setCapacityListInitialize and setCapacityList
 * let the caller change the data and the shown rows afterward.
 */
package com.lge.cac.partner.refrigerant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.RefrigerantUnitData;
import com.lge.cac.partner.log.Log;

import java.util.ArrayList;

/**
 * One card per RefrigerantUnitData. Each card has fifteen fixed capacity rows, so a unit's
 * capacityList and checkList must hold at most fifteen entries or binding throws
 * IndexOutOfBoundsException; indoorCountList holds one count per capacity.
 */
public class SalesRefrigerantAdapter extends RecyclerView.Adapter<SalesRefrigerantAdapter.GhpViewHolder>{

    private static final String TAG = "SalesGhpRefrigerantAdapter";

    /**
     * The caller's own list, not a copy. The constructor's append and the changes made by delete
     * and add are visible to whoever passed it in, and getRefrigerantUnitDataList returns this
     * same object.
     */
    private ArrayList<RefrigerantUnitData> mRefrigerantUnitDataList;
    private Context                        mContext;
    /**
     * One instance is set on the unit button and on every row's add and delete buttons, across all
     * cards.
     */
    private SalesAppRefrigerantActivity.GhpOnClickListener      mGhpOnClickListener;
    /**
     * One watcher instance is attached to every count field of every card; onBindViewHolder
     * detaches it and reattaches it around each setText.
     */
    private SalesAppRefrigerantActivity.GhpTextWatcherListener  mGhpTextWatcherListener;
    /**
     * Holds whichever holder onCreateViewHolder created last, not one per position.
     */
    private GhpViewHolder                  mGhpViewHolder;

    /**
     * Replaced by the constructor's locale argument. The only value tested is 9, in the
     * unit-suffix choice.
     */
    private int mLocale      = -1;

    /**
     * Highest row index in a card, not a row count; rows run from 0 to MAX_COUNT.
     */
    public static final int MAX_COUNT = 14;
    /**
     * The view type given to position 0 only, as chosen by getItemViewType.
     */
    private static final int FIRST_VIEW = 0;
    private static final int NORMAL_VIEW = 1;

    private String mUnit;

    /**
     * The empty RefrigerantUnitData is appended at the end of the caller's list, so getItemCount
     * is afterward one more than the size passed in; for example, three units give four items.
     */
    public SalesRefrigerantAdapter(Context context,
                                   ArrayList<RefrigerantUnitData> refrigerantUnitModelList,
                                   SalesAppRefrigerantActivity.GhpOnClickListener ghpOnClickListener,
                                   SalesAppRefrigerantActivity.GhpTextWatcherListener ghpTextWatcherListener,
                                   int locale) {

        mRefrigerantUnitDataList = refrigerantUnitModelList;
        mContext = context;
        mGhpOnClickListener = ghpOnClickListener;
        mGhpTextWatcherListener = ghpTextWatcherListener;

        RefrigerantUnitData refrigerantUnitHeaderData = new RefrigerantUnitData();
        refrigerantUnitModelList.add(refrigerantUnitHeaderData);

        mLocale = locale;

    }

    @NonNull
    @Override
    public GhpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_app_ghp_card_view, parent, false);
        GhpViewHolder vh = new GhpViewHolder(v);
        mGhpViewHolder = vh;
        Log.d(TAG, "onCreateViewHolder");

        // RecyclerView reuses a holder only for the view type it was created with, so the hidden
        // body of a FIRST_VIEW holder never carries over to a NORMAL_VIEW position. NORMAL_VIEW
        // leaves the layout as inflated.
        switch (viewType) {
            case FIRST_VIEW:
                vh.linearLayout.setVisibility(View.GONE);
                break;
            case NORMAL_VIEW:
        }
        return vh;
    }

    /**
     * String.contains matches literally, so the asterisks are not wildcards. A name containing
     * "ARNU**GL4G4" counts as a kW model, but "ARNU12GL4G4" does not. A null model throws
     * NullPointerException.
     */
    private boolean isKwModel(String model){
        if(model.contains("ARNU**GL4G4") || model.contains("ARNU**GL5G4") || model.contains("ARNU**GL6G4")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Fills the card at position from its RefrigerantUnitData. It sets the title from iduName,
     * then makes one pass over capacityList to set each row's capacity text and count, then a
     * second pass to show or hide all fifteen rows from checkList. indoorCountList must hold at
     * least as many entries as capacityList, since entry i is read for every capacity i.
     */
    @Override
    public void onBindViewHolder(@NonNull GhpViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder");

        holder.ghpModelTitle.setText(mRefrigerantUnitDataList.get(position).iduName);
        holder.btnCapacityUnit.setOnClickListener(mGhpOnClickListener);

        // The unit choice depends only on the unit, not on i, so each pass sets the button to the
        // same text. With an empty capacityList the loop never runs, and the button keeps the text
        // the holder had from its previous bind.
        for (int i = 0; i < mRefrigerantUnitDataList.get(position).capacityList.size(); i++) {
            String unit;
            // ERV units use CMH first of all. Otherwise kBtu/h is used, unless mLocale is 9 or
            // isKwModel matches the name, in which case kW is used. Example: a non-ERV unit named
            // "ARNU**GL5G4" with mLocale 3 gets " (kW)".
            if(mRefrigerantUnitDataList.get(position).isERV){
                holder.btnCapacityUnit.setText(mContext.getString(R.string.refrigerant_add_cmh));
                unit = " (CMH)";
            }else if(mLocale != 9 && !isKwModel(mRefrigerantUnitDataList.get(position).iduName)){
                // This branch restores the button text the layout was inflated with.
                holder.btnCapacityUnit.setText(holder.defaultCapacityUnitText);
                unit = " (kBtu/h)";
            }else{
                holder.btnCapacityUnit.setText(mContext.getString(R.string.refrigerant_add_kw));
                unit = " (kW)";
            }
            // For example, a capacity of 22 with the kBtu/h suffix shows "22 (kBtu/h)";
            // String.valueOf prints whatever value capacityList holds.
            holder.kwTextArrList.get(i).setText(String.valueOf(mRefrigerantUnitDataList.get(position).capacityList.get(i)) + unit);
            // The watcher is attached after the count is restored, so a rebind is not reported as
            // an edit.
            holder.amountArrList.get(i).removeTextChangedListener(mGhpTextWatcherListener);
            // Every bind shows the count kept in the data, so a card scrolled back keeps its
            // counts.
            holder.amountArrList.get(i).setText(String.valueOf(mRefrigerantUnitDataList.get(position).indoorCountList.get(i)));
            holder.amountArrList.get(i).addTextChangedListener(mGhpTextWatcherListener);
            holder.addBtnArrList.get(i).setOnClickListener(mGhpOnClickListener);
            holder.deleteArrList.get(i).setOnClickListener(mGhpOnClickListener);
        }

        // Only the rows checked for the unit are shown
        ArrayList<Boolean> checkList = mRefrigerantUnitDataList.get(position).checkList;
        for (int initializeCount = 0; initializeCount <= MAX_COUNT; initializeCount++) {
            // MAX_COUNT is 14, so indices 0 to 14 (all fifteen rows) are set here.
            holder.layoutArrList.get(initializeCount).setVisibility(initializeCount < checkList.size() && checkList.get(initializeCount) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Counts the empty entry appended by the constructor as well as the units.
     */
    @Override
    public int getItemCount() {
        return mRefrigerantUnitDataList.size();
    }

    /**
     * Positions after the removed one shift down by one, and notifyItemRemoved lets RecyclerView
     * animate that without rebinding every card. An out-of-range position throws
     * IndexOutOfBoundsException from the list.
     */
    public void delete(int position) {
        mRefrigerantUnitDataList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The new unit goes after every existing entry, including the empty one the constructor
     * appended, so getItemCount() - 1 is its position once added.
     */
    public void add(RefrigerantUnitData refrigerantUnitData){
        mRefrigerantUnitDataList.add(refrigerantUnitData);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Returns the live list, so changes made through it bypass the notify calls in delete and add.
     */
    public ArrayList<RefrigerantUnitData> getRefrigerantUnitDataList(){
        return mRefrigerantUnitDataList;
    }


    /**
     * Each of the five ArrayLists is filled in row order 01 to 15, so index i in any of them
     * refers to the same row. The loops in onBindViewHolder and setCapacityList depend on that
     * alignment.
     */
    public class GhpViewHolder extends RecyclerView.ViewHolder {

        TextView ghpModelTitle;
        TextView btnCapacityUnit;
        /**
         * Captured in the constructor before any bind has touched the button, so a recycled holder
         * can return to it after showing CMH or kW.
         */
        CharSequence defaultCapacityUnitText;
        View layoutItem01, layoutItem02, layoutItem03, layoutItem04, layoutItem05, layoutItem06, layoutItem07, layoutItem08, layoutItem09, layoutItem10, layoutItem11, layoutItem12, layoutItem13, layoutItem14, layoutItem15;

        ArrayList<TextView> kwTextArrList = new ArrayList<>();
        ArrayList<View> layoutArrList = new ArrayList<>();
        ArrayList<ImageView> addBtnArrList = new ArrayList<>();
        ArrayList<ImageView> deleteArrList = new ArrayList<>();
        ArrayList<EditText> amountArrList = new ArrayList<>();

        ImageView addBtn01, addBtn02, addBtn03, addBtn04, addBtn05, addBtn06, addBtn07, addBtn08, addBtn09, addBtn10, addBtn11, addBtn12, addBtn13, addBtn14, addBtn15;
        ImageView deleteBtn01, deleteBtn02, deleteBtn03, deleteBtn04, deleteBtn05, deleteBtn06, deleteBtn07, deleteBtn08, deleteBtn09, deleteBtn10, deleteBtn11, deleteBtn12, deleteBtn13, deleteBtn14, deleteBtn15;
        EditText amount01, amount02, amount03, amount04, amount05, amount06, amount07, amount08, amount09, amount10, amount11, amount12, amount13, amount14, amount15;
        TextView kwTextView01, kwTextView02, kwTextView03, kwTextView04, kwTextView05, kwTextView06, kwTextView07, kwTextView08, kwTextView09, kwTextView10, kwTextView11, kwTextView12, kwTextView13, kwTextView14, kwTextView15;
        LinearLayout linearLayout;

        /**
         * Looks up each row's views once so binding can reach them by index. findViewById returns
         * null for an id missing from the layout, which fails only when that row is first used.
         */
        public GhpViewHolder(@NonNull View itemView) {
            super(itemView);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.card_view_item);

            ghpModelTitle = (TextView) itemView.findViewById(R.id.tv_idu_unit_model);
            btnCapacityUnit = (TextView) itemView.findViewById(R.id.btn_capacity_unit);
            defaultCapacityUnitText = btnCapacityUnit.getText();

            layoutItem01 = itemView.findViewById(R.id.item_layout_1_01);
            layoutItem02 = itemView.findViewById(R.id.item_layout_1_02);
            layoutItem03 = itemView.findViewById(R.id.item_layout_1_03);
            layoutItem04 = itemView.findViewById(R.id.item_layout_1_04);
            layoutItem05 = itemView.findViewById(R.id.item_layout_1_05);
            layoutItem06 = itemView.findViewById(R.id.item_layout_1_06);
            layoutItem07 = itemView.findViewById(R.id.item_layout_1_07);
            layoutItem08 = itemView.findViewById(R.id.item_layout_1_08);
            layoutItem09 = itemView.findViewById(R.id.item_layout_1_09);
            layoutItem10 = itemView.findViewById(R.id.item_layout_1_10);
            layoutItem11 = itemView.findViewById(R.id.item_layout_1_11);
            layoutItem12 = itemView.findViewById(R.id.item_layout_1_12);
            layoutItem13 = itemView.findViewById(R.id.item_layout_1_13);
            layoutItem14 = itemView.findViewById(R.id.item_layout_1_14);
            layoutItem15 = itemView.findViewById(R.id.item_layout_1_15);

            layoutArrList.add(layoutItem01);
            layoutArrList.add(layoutItem02);
            layoutArrList.add(layoutItem03);
            layoutArrList.add(layoutItem04);
            layoutArrList.add(layoutItem05);
            layoutArrList.add(layoutItem06);
            layoutArrList.add(layoutItem07);
            layoutArrList.add(layoutItem08);
            layoutArrList.add(layoutItem09);
            layoutArrList.add(layoutItem10);
            layoutArrList.add(layoutItem11);
            layoutArrList.add(layoutItem12);
            layoutArrList.add(layoutItem13);
            layoutArrList.add(layoutItem14);
            layoutArrList.add(layoutItem15);

            addBtn01 = (ImageView) itemView.findViewById(R.id.add_btn_1_01);
            addBtn02 = (ImageView) itemView.findViewById(R.id.add_btn_1_02);
            addBtn03 = (ImageView) itemView.findViewById(R.id.add_btn_1_03);
            addBtn04 = (ImageView) itemView.findViewById(R.id.add_btn_1_04);
            addBtn05 = (ImageView) itemView.findViewById(R.id.add_btn_1_05);
            addBtn06 = (ImageView) itemView.findViewById(R.id.add_btn_1_06);
            addBtn07 = (ImageView) itemView.findViewById(R.id.add_btn_1_07);
            addBtn08 = (ImageView) itemView.findViewById(R.id.add_btn_1_08);
            addBtn09 = (ImageView) itemView.findViewById(R.id.add_btn_1_09);
            addBtn10 = (ImageView) itemView.findViewById(R.id.add_btn_1_10);
            addBtn11 = (ImageView) itemView.findViewById(R.id.add_btn_1_11);
            addBtn12 = (ImageView) itemView.findViewById(R.id.add_btn_1_12);
            addBtn13 = (ImageView) itemView.findViewById(R.id.add_btn_1_13);
            addBtn14 = (ImageView) itemView.findViewById(R.id.add_btn_1_14);
            addBtn15 = (ImageView) itemView.findViewById(R.id.add_btn_1_15);

            addBtnArrList.add(addBtn01);
            addBtnArrList.add(addBtn02);
            addBtnArrList.add(addBtn03);
            addBtnArrList.add(addBtn04);
            addBtnArrList.add(addBtn05);
            addBtnArrList.add(addBtn06);
            addBtnArrList.add(addBtn07);
            addBtnArrList.add(addBtn08);
            addBtnArrList.add(addBtn09);
            addBtnArrList.add(addBtn10);
            addBtnArrList.add(addBtn11);
            addBtnArrList.add(addBtn12);
            addBtnArrList.add(addBtn13);
            addBtnArrList.add(addBtn14);
            addBtnArrList.add(addBtn15);

            deleteBtn01 = (ImageView) itemView.findViewById(R.id.delete_btn_1_01);
            deleteBtn02 = (ImageView) itemView.findViewById(R.id.delete_btn_1_02);
            deleteBtn03 = (ImageView) itemView.findViewById(R.id.delete_btn_1_03);
            deleteBtn04 = (ImageView) itemView.findViewById(R.id.delete_btn_1_04);
            deleteBtn05 = (ImageView) itemView.findViewById(R.id.delete_btn_1_05);
            deleteBtn06 = (ImageView) itemView.findViewById(R.id.delete_btn_1_06);
            deleteBtn07 = (ImageView) itemView.findViewById(R.id.delete_btn_1_07);
            deleteBtn08 = (ImageView) itemView.findViewById(R.id.delete_btn_1_08);
            deleteBtn09 = (ImageView) itemView.findViewById(R.id.delete_btn_1_09);
            deleteBtn10 = (ImageView) itemView.findViewById(R.id.delete_btn_1_10);
            deleteBtn11 = (ImageView) itemView.findViewById(R.id.delete_btn_1_11);
            deleteBtn12 = (ImageView) itemView.findViewById(R.id.delete_btn_1_12);
            deleteBtn13 = (ImageView) itemView.findViewById(R.id.delete_btn_1_13);
            deleteBtn14 = (ImageView) itemView.findViewById(R.id.delete_btn_1_14);
            deleteBtn15 = (ImageView) itemView.findViewById(R.id.delete_btn_1_15);

            deleteArrList.add(deleteBtn01);
            deleteArrList.add(deleteBtn02);
            deleteArrList.add(deleteBtn03);
            deleteArrList.add(deleteBtn04);
            deleteArrList.add(deleteBtn05);
            deleteArrList.add(deleteBtn06);
            deleteArrList.add(deleteBtn07);
            deleteArrList.add(deleteBtn08);
            deleteArrList.add(deleteBtn09);
            deleteArrList.add(deleteBtn10);
            deleteArrList.add(deleteBtn11);
            deleteArrList.add(deleteBtn12);
            deleteArrList.add(deleteBtn13);
            deleteArrList.add(deleteBtn14);
            deleteArrList.add(deleteBtn15);

            amount01 = (EditText) itemView.findViewById(R.id.edit_txt_1_01);
            amount02 = (EditText) itemView.findViewById(R.id.edit_txt_1_02);
            amount03 = (EditText) itemView.findViewById(R.id.edit_txt_1_03);
            amount04 = (EditText) itemView.findViewById(R.id.edit_txt_1_04);
            amount05 = (EditText) itemView.findViewById(R.id.edit_txt_1_05);
            amount06 = (EditText) itemView.findViewById(R.id.edit_txt_1_06);
            amount07 = (EditText) itemView.findViewById(R.id.edit_txt_1_07);
            amount08 = (EditText) itemView.findViewById(R.id.edit_txt_1_08);
            amount09 = (EditText) itemView.findViewById(R.id.edit_txt_1_09);
            amount10 = (EditText) itemView.findViewById(R.id.edit_txt_1_10);
            amount11 = (EditText) itemView.findViewById(R.id.edit_txt_1_11);
            amount12 = (EditText) itemView.findViewById(R.id.edit_txt_1_12);
            amount13 = (EditText) itemView.findViewById(R.id.edit_txt_1_13);
            amount14 = (EditText) itemView.findViewById(R.id.edit_txt_1_14);
            amount15 = (EditText) itemView.findViewById(R.id.edit_txt_1_15);

            amountArrList.add(amount01);
            amountArrList.add(amount02);
            amountArrList.add(amount03);
            amountArrList.add(amount04);
            amountArrList.add(amount05);
            amountArrList.add(amount06);
            amountArrList.add(amount07);
            amountArrList.add(amount08);
            amountArrList.add(amount09);
            amountArrList.add(amount10);
            amountArrList.add(amount11);
            amountArrList.add(amount12);
            amountArrList.add(amount13);
            amountArrList.add(amount14);
            amountArrList.add(amount15);

            kwTextView01 = (TextView) itemView.findViewById(R.id.item_text_view_01);
            kwTextView02 = (TextView) itemView.findViewById(R.id.item_text_view_02);
            kwTextView03 = (TextView) itemView.findViewById(R.id.item_text_view_03);
            kwTextView04 = (TextView) itemView.findViewById(R.id.item_text_view_04);
            kwTextView05 = (TextView) itemView.findViewById(R.id.item_text_view_05);
            kwTextView06 = (TextView) itemView.findViewById(R.id.item_text_view_06);
            kwTextView07 = (TextView) itemView.findViewById(R.id.item_text_view_07);
            kwTextView08 = (TextView) itemView.findViewById(R.id.item_text_view_08);
            kwTextView09 = (TextView) itemView.findViewById(R.id.item_text_view_09);
            kwTextView10 = (TextView) itemView.findViewById(R.id.item_text_view_10);
            kwTextView11 = (TextView) itemView.findViewById(R.id.item_text_view_11);
            kwTextView12 = (TextView) itemView.findViewById(R.id.item_text_view_12);
            kwTextView13 = (TextView) itemView.findViewById(R.id.item_text_view_13);
            kwTextView14 = (TextView) itemView.findViewById(R.id.item_text_view_14);
            kwTextView15 = (TextView) itemView.findViewById(R.id.item_text_view_15);

            kwTextArrList.add(kwTextView01);
            kwTextArrList.add(kwTextView02);
            kwTextArrList.add(kwTextView03);
            kwTextArrList.add(kwTextView04);
            kwTextArrList.add(kwTextView05);
            kwTextArrList.add(kwTextView06);
            kwTextArrList.add(kwTextView07);
            kwTextArrList.add(kwTextView08);
            kwTextArrList.add(kwTextView09);
            kwTextArrList.add(kwTextView10);
            kwTextArrList.add(kwTextView11);
            kwTextArrList.add(kwTextView12);
            kwTextArrList.add(kwTextView13);
            kwTextArrList.add(kwTextView14);
            kwTextArrList.add(kwTextView15);

        }
    }

    /**
     * Resets the unit's checkList so only row 0 is checked: a list of four becomes true, false,
     * false, false, and an empty list stays empty. Only the data changes and no notify call is
     * made, so the shown rows follow on the next bind or a setCapacityList call.
     */
    public void setCapacityListInitialize(int unitPosition) {

        for (int i = 0; i < mRefrigerantUnitDataList.get(unitPosition).checkList.size(); i++) {
            if (i == 0) {
                mRefrigerantUnitDataList.get(unitPosition).checkList.set(i, true);
            } else {
                mRefrigerantUnitDataList.get(unitPosition).checkList.set(i, false);
            }
        }
    }

    /**
     * Redraws one holder's capacity texts and row visibility without a full rebind. It uses the
     * same suffix rule as onBindViewHolder but leaves the unit button text and count fields as
     * they are. Visibility comes from the checkList argument, not from the unit's stored list.
     */
    public void setCapacityList(GhpViewHolder holder, ArrayList<Boolean> checkList, int unitPosition) {

        String unit;
        for (int i = 0; i < mRefrigerantUnitDataList.get(unitPosition).capacityList.size(); i++) {
            if(mRefrigerantUnitDataList.get(unitPosition).isERV) {
                unit = " (CMH)";
            }else if(mLocale != 9 && !isKwModel(mRefrigerantUnitDataList.get(unitPosition).iduName)){
                unit = " (kBtu/h)";
            }else{
                unit = " (kW)";
            }
            holder.kwTextArrList.get(i).setText(String.valueOf(mRefrigerantUnitDataList.get(unitPosition).capacityList.get(i)) + unit);
        }

        // Only indices below checkList.size() are updated, so rows past its end keep their current
        // visibility, whereas onBindViewHolder hides them. A null entry throws
        // NullPointerException on booleanValue.
        for (int j = 0; j < checkList.size(); j++) {
            holder.layoutArrList.get(j).setVisibility(checkList.get(j).booleanValue() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The type depends only on the position, not on the entry's data: whichever entry sits at
     * position 0 gets FIRST_VIEW.
     */
    @Override
    public int getItemViewType(int position) {

        int viewHolderType = SalesRefrigerantAdapter.FIRST_VIEW;

        if (position == 0) {
            viewHolderType = SalesRefrigerantAdapter.FIRST_VIEW;
        } else {
            viewHolderType = SalesRefrigerantAdapter.NORMAL_VIEW;
        }

        return viewHolderType;
    }

}
