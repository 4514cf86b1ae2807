/*
 * Shows a flat RecyclerView list of headers and children, where expanding or collapsing moves
 * child items in and out of the data list itself. A header whose invisibleChildren is null is
 * expanded and has its children right after it in mData. A non-null list means the header is
 * collapsed and holds the removed children. Each header click moves the children and tells the
 * RecyclerView the exact range inserted or removed. In notice mode, headers also show a date and a
 * "Y" flag badge, and expanding a notice sets its flag to "N" both in memory and in the database's
 * Notice table. mData is the caller's list and is changed in place.
 */
package com.lge.cac.partner.drawer;

import android.content.ContentValues;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ExpandableListAdapter";

    /**
     * These values double as view types: getItemViewType returns Item.type as is, so an item with
     * any other type gets a null holder from onCreateViewHolder.
     */
    public static final int HEADER = 0;
    public static final int CHILD = 1;

    private boolean mIsNotice;

    private List<Item> mData;
    private SalesAppDBManager mDBManager;

    public static class Item {
        public int type;
        public String text;
        public String date;
        public String flag;
        /**
         * Null means the header is expanded; a list means it is collapsed and holds its removed
         * children in their original order.
         */
        public List<Item> invisibleChildren;

        public Item() {
        }

        public Item(int type, String text, String date, String flag) {
            this.type = type;
            this.text = text;
            this.date = date;
            this.flag = flag;
        }
    }

    public ExpandableListAdapter(List<Item> data, boolean notice, SalesAppDBManager dbManager) {
        mData = data;
        mIsNotice = notice;
        mDBManager = dbManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        // dp-to-pixel conversion by hand: at density 2.0, 25dp gives 50px and 50dp gives 100px.
        // The results are truncated by the int cast.
        int subItemPaddingLeft = (int) (25 * dp);
        int subItemPaddingTopAndBottom = (int) (50 * dp);
        switch (viewType) {
            case HEADER:
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View itemView = inflater.inflate(R.layout.list_header, parent, false);
                ListHeaderViewHolder holder = new ListHeaderViewHolder(itemView);
                // Only notice mode reveals the date view; otherwise it keeps whatever visibility
                // the list_header layout gives it.
                if(mIsNotice == true) {
                    holder.headerDate.setVisibility(View.VISIBLE);
                }
                return holder;
            case CHILD:
                TextView itemTextView = new TextView(context);
                itemTextView.setPadding(subItemPaddingLeft, subItemPaddingTopAndBottom, subItemPaddingTopAndBottom, subItemPaddingTopAndBottom);
                itemTextView.setTextColor(context.getResources().getColor(R.color.material_light_primary_text_color));
                itemTextView.setBackgroundColor(context.getResources().getColor(R.color.color_header_list_sub_bg));
                itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                itemTextView.setLineSpacing(0, 1.3f);
                itemTextView.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // plain TextView child.
                return new RecyclerView.ViewHolder(itemTextView) {
                };
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Item item = mData.get(position);
        switch (item.type) {
            case HEADER:
                final ListHeaderViewHolder itemController = (ListHeaderViewHolder) holder;
                // The item is stored on the holder so the click handler can look up the header's
                // current index with indexOf, since expanding or collapsing other headers shifts
                // positions after this bind.
                itemController.refferalItem = item;
                itemController.headerTitle.setText(item.text);
                if(mIsNotice == true) {
                    itemController.headerDate.setText((item.date != null) ? item.date : "");
                    itemController.btnFlag.setVisibility("Y".equals(item.flag) ? View.VISIBLE : View.GONE);
                }
                // The pressed icon marks an expanded header and the plain icon a collapsed one;
                // the click handler keeps the same pairing.
                if (item.invisibleChildren == null) {
                    itemController.btnExpandToggle.setImageResource(R.drawable.icn_select2_pressed);
                } else {
                    itemController.btnExpandToggle.setImageResource(R.drawable.icn_select2);
                }
                itemController.headerItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.invisibleChildren == null) {
                            Log.d(TAG, "item.invisibleChildren == null");
                            item.invisibleChildren = new ArrayList<Item>();
                            int count = 0;
                            // Collapse example: with mData [H0, C0, H1], a tap on H0 gives pos 0,
                            // removes C0 from index 1, stops at H1 and reports 1 item removed at
                            // 1. Removal stops at the next header or the end of the list.
                            int pos = mData.indexOf(itemController.refferalItem);
                            while (mData.size() > pos + 1 && mData.get(pos + 1).type == CHILD) {
                                item.invisibleChildren.add(mData.remove(pos + 1));
                                count++;
                            }
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController.btnExpandToggle.setImageResource(R.drawable.icn_select2);
                        } else {
                            Log.d(TAG, "item.invisibleChildren ELSE");
                            // Expand example: for a header at pos 2 holding one child, the child
                            // is inserted at 3, index ends at 4 and 4-2-1 = 1 item is reported
                            // inserted at 3.
                            int pos = mData.indexOf(itemController.refferalItem);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {
                                mData.add(index, i);
                                index++;
                            }
                            // Opening a notice marks it read: the in-memory flag and badge are
                            // cleared at once and the stored row is updated so the badge stays off
                            // next time.
                            if(mIsNotice == true) {
                                item.flag = "N";
                                itemController.btnFlag.setVisibility(View.GONE);

                                updateNoticeFlag(item.text);
                            }
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController.btnExpandToggle.setImageResource(R.drawable.icn_select2_pressed);
                            // Cleared only after the reinsert, so the next click takes the
                            // collapse branch.
                            item.invisibleChildren = null;
                        }
                    }
                });
                break;
            case CHILD:
                TextView itemTextView = (TextView) holder.itemView;
                itemTextView.setText(mData.get(position).text);
                break;
        }
    }

    /**
     * Sets Flag to "N" on every Notice row whose Title equals the given text, with the title
     * inlined into the WHERE clause as a quoted literal and no selection arguments.
     */
    private void updateNoticeFlag(String title) {
        ContentValues cv = new ContentValues();
        cv.put("Flag", "N");

        // quotes inside the title are doubled so the literal stays intact
        String str = "'";
        str += (title != null) ? title.replace("'", "''") : null;
        str += "'";
        String where = "Title" + "=" + str;
        String _table = "Notice";
        mDBManager.updateRow(_table, where, null, cv);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Holds the header row's views; refferalItem links the row to the Item it is currently bound
     * to.
     */
    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView headerTitle;
        public TextView headerDate;

        public ImageView btnFlag;
        public ImageView btnExpandToggle;

        public RelativeLayout headerItem;
        public Item refferalItem;

        public ListHeaderViewHolder(View itemView) {
            super(itemView);
            headerTitle = (TextView) itemView.findViewById(R.id.header_title);
            headerDate = (TextView) itemView.findViewById(R.id.header_date);
            btnExpandToggle = (ImageView) itemView.findViewById(R.id.btn_expand_toggle);
            headerItem = (RelativeLayout) itemView.findViewById(R.id.list_header);
            btnFlag = (ImageView) itemView.findViewById(R.id.btn_flag);
        }
    }
}
