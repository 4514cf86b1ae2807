/*
 * A RecyclerView adapter that shows one selectable tile for each entry of
 * Single.IDU_TYPE_DATABASES, taking the image and name from Single by position. Binding stores the
 * position as the item view's tag. A click reads that tag into mSelectedPosition and passes the
 * view to the constructor's listener. 200 ms later every item is rebound, so only the selected
 * tile gets the selected border.
 */
package com.lge.cac.partner.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.singlecombi.Single;

public class IDULayoutAdapter extends RecyclerView.Adapter<IDULayoutAdapter.ViewHolder> {

    private Context mContext;
    private View.OnClickListener mIDUSelectionListener;
    /**
     * -1 matches no position, so no tile is selected before the first click.
     */
    private int mSelectedPosition = -1;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View outline;
        private ImageView image;
        private TextView text;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.idu_type_image);
            text = view.findViewById(R.id.idu_type_name);
            outline = view.findViewById(R.id.select_outline);
        }
    }

    public IDULayoutAdapter(Context context, View.OnClickListener listener) {
        mContext = context;
        mIDUSelectionListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        View view = inflater.inflate(R.layout.idu_type_layout, group, false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the position stored in onBindViewHolder, so the outer listener can
                // read the same tag from the view.
                mSelectedPosition = (Integer) view.getTag();
                mIDUSelectionListener.onClick(view);
                Log.d("IDULayout", "click:  " + view.getTag());
                // The Handler posts to the looper of the thread that handled the click. After the
                // delay, a full rebind moves the border from the old tile to the new one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                }, 200);

            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int listPosition) {
        // This tag is how a click learns its position.
        holder.itemView.setTag(listPosition);
        Log.d("IDULayout", "onBindViewHolder " + listPosition);

        if (listPosition == mSelectedPosition) {
            holder.outline.setBackground(mContext.getResources().getDrawable(R.drawable.border_select));
        } else {
            holder.outline.setBackground(mContext.getResources().getDrawable(R.drawable.border_no_select));
        }
        holder.image.setImageResource(Single.getIduImage(listPosition));
        holder.text.setText(mContext.getResources().getText(Single.getIduName(listPosition)));
    }

    @Override
    public int getItemCount() {
        // The count follows the length of the Single type array, and getIduImage and getIduName
        // are indexed with the same positions.
        return Single.IDU_TYPE_DATABASES.length;
    }
}
