/*
 * Builds each row of a before-and-after comparison list. Each row has two diagrams, as-is and
 * to-be, each made of two end images with connectors between them and model names beneath, plus an
 * applicability icon, compatibility text and an optional remark. The row title decides which pair
 * of model fields from the item's selected model fills the diagram ends, and the applicability
 * number picks the connector drawable and the icon. Rows whose applicability is anything other
 * than 1 or 2 show a detail button, and a tap on it passes the row position to the listener
 * registered through OnDetailBtnClickedListener.
 */
package com.lge.cac.partner.retrofitguide.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.retrofitguide.Model.RetrofitResultModel;
import com.lge.cac.partner.retrofitguide.RetrofitImageUtil;

import java.util.ArrayList;

public class RetrofitResultAdapter extends RecyclerView.Adapter<RetrofitResultAdapter.ViewHolder> {

    /**
     * Receives detail-button taps; it must be registered before any tap, since the click handler
     * calls it directly.
     */
    private OnDetailClickedListener listener;

    private ArrayList<RetrofitResultModel> items;
    private final Context context;

    public RetrofitResultAdapter(Context context, ArrayList<RetrofitResultModel> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Despite its listener-like name, this is the registration method, and it replaces any earlier
     * listener.
     */
    public void OnDetailBtnClickedListener(OnDetailClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.retrofit_result_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String title = items.get(position).getTitle();
        holder.title.setText(title);

        // Hides the optional HR parts first, because a reused holder may still show them from an
        // earlier HR row; only the HR branch below turns them back on.
        holder.asisImg2.setVisibility(View.GONE);
        holder.asisImg3.setVisibility(View.GONE);
        holder.tobeImg2.setVisibility(View.GONE);
        holder.tobeImg3.setVisibility(View.GONE);
        holder.asisModel2.setVisibility(View.GONE);
        holder.tobeModel2.setVisibility(View.GONE);

        // All twelve model names are read up front, although each title branch uses only some of
        // them.
        String beforeODU = items.get(position).getSelectModel().getBeforeODU();
        String beforeIDU = items.get(position).getSelectModel().getBeforeIDU();
        String beforeHRUnit = items.get(position).getSelectModel().getBeforeHRUnit();
        String beforeMaster = items.get(position).getSelectModel().getBeforeMaster();
        String beforeSlave = items.get(position).getSelectModel().getBeforeSlave();
        String beforeInte = items.get(position).getSelectModel().getBeforeInte();

        String afterODU = items.get(position).getSelectModel().getAfterODU();
        String afterIDU = items.get(position).getSelectModel().getAfterIDU();
        String afterHRUnit = items.get(position).getSelectModel().getAfterHRUnit();
        String afterMaster = items.get(position).getSelectModel().getAfterMaster();
        String afterSlave = items.get(position).getSelectModel().getAfterSlave();
        String afterInte = items.get(position).getSelectModel().getAfterInte();

        // Applicability 3 draws the to-be connectors with the linex drawable while the as-is side
        // keeps the plain line; every other value uses the plain line on both sides.
        if (items.get(position).getApplicability() == 3) {
            holder.asisImg2.setImageResource(R.drawable.line);
            holder.asisImg4.setImageResource(R.drawable.line);
            holder.tobeImg2.setImageResource(R.drawable.linex);
            holder.tobeImg4.setImageResource(R.drawable.linex);
        } else {
            holder.asisImg2.setImageResource(R.drawable.line);
            holder.asisImg4.setImageResource(R.drawable.line);
            holder.tobeImg2.setImageResource(R.drawable.line);
            holder.tobeImg4.setImageResource(R.drawable.line);
        }

        // The title must match these literals exactly, including spacing and the ↔ arrow. Any
        // title that matches none of the three falls through to the final branch, which pairs the
        // Inte model with the master controller.
        if (title.equals("ODU&IDU&(HR Unit) ↔ ODU&IDU&(HR Unit)")) {
            holder.asisImg1.setImageResource(RetrofitImageUtil.getImageResource(beforeODU));
            holder.asisImg5.setImageResource(RetrofitImageUtil.getImageResource(beforeIDU));
            holder.tobeImg1.setImageResource(RetrofitImageUtil.getImageResource(afterODU));
            holder.tobeImg5.setImageResource(RetrofitImageUtil.getImageResource(afterIDU));

            holder.asisModel1.setText(beforeODU);
            holder.asisModel3.setText(beforeIDU);
            holder.tobeModel1.setText(afterODU);
            holder.tobeModel3.setText(afterIDU);

            // With an HR unit present, image 3 on both sides shows the shared HR unit picture and
            // the HR model names appear in the middle labels, so each diagram reads end, line, HR
            // unit, line, end. Without it, images 2 and 3 stay hidden, leaving end, line, end.
            if (items.get(position).isExistHRUnit()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.asisImageLayout.getLayoutParams();
                holder.asisImageLayout.setLayoutParams(layoutParams);

                holder.asisImg3.setImageResource(RetrofitImageUtil.getImageResource(RetrofitImageUtil.HR_UNIT));
                holder.tobeImg3.setImageResource(RetrofitImageUtil.getImageResource(RetrofitImageUtil.HR_UNIT));

                holder.asisImg2.setVisibility(View.VISIBLE);
                holder.asisImg3.setVisibility(View.VISIBLE);
                holder.tobeImg2.setVisibility(View.VISIBLE);
                holder.tobeImg3.setVisibility(View.VISIBLE);

                holder.asisModel2.setText(beforeHRUnit);
                holder.tobeModel2.setText(afterHRUnit);

                holder.asisModel2.setVisibility(View.VISIBLE);
                holder.tobeModel2.setVisibility(View.VISIBLE);
            } else {
                holder.asisImg2.setVisibility(View.GONE);
                holder.asisImg3.setVisibility(View.GONE);
                holder.tobeImg2.setVisibility(View.GONE);
                holder.tobeImg3.setVisibility(View.GONE);
            }
        } else if (title.equals("ODU ↔ Central Controller (Master)")) {
            holder.asisImg1.setImageResource(RetrofitImageUtil.getImageResource(beforeODU));
            holder.asisImg5.setImageResource(RetrofitImageUtil.getImageResource(beforeMaster));
            holder.tobeImg1.setImageResource(RetrofitImageUtil.getImageResource(afterODU));
            holder.tobeImg5.setImageResource(RetrofitImageUtil.getImageResource(afterMaster));

            holder.asisModel1.setText(beforeODU);
            holder.asisModel3.setText(beforeMaster);
            holder.tobeModel1.setText(afterODU);
            holder.tobeModel3.setText(afterMaster);
        } else if (title.equals("Central Controller (Master) ↔ Central Controller (Slave)")) {
            holder.asisImg1.setImageResource(RetrofitImageUtil.getImageResource(beforeMaster));
            holder.asisImg5.setImageResource(RetrofitImageUtil.getImageResource(beforeSlave));
            holder.tobeImg1.setImageResource(RetrofitImageUtil.getImageResource(afterMaster));
            holder.tobeImg5.setImageResource(RetrofitImageUtil.getImageResource(afterSlave));

            holder.asisModel1.setText(beforeMaster);
            holder.asisModel3.setText(beforeSlave);
            holder.tobeModel1.setText(afterMaster);
            holder.tobeModel3.setText(afterSlave);
        } else {
            holder.asisImg1.setImageResource(RetrofitImageUtil.getImageResource(beforeInte));
            holder.asisImg5.setImageResource(RetrofitImageUtil.getImageResource(beforeMaster));
            holder.tobeImg1.setImageResource(RetrofitImageUtil.getImageResource(afterInte));
            holder.tobeImg5.setImageResource(RetrofitImageUtil.getImageResource(afterMaster));

            holder.asisModel1.setText(beforeInte);
            holder.asisModel3.setText(beforeMaster);
            holder.tobeModel1.setText(afterInte);
            holder.tobeModel3.setText(afterMaster);
        }

        // Starts at 0, but every switch case, including default, assigns a drawable, so the icon
        // is never left at 0.
        int applicabilityIcon = 0;

        // Example: 1 gives the circle icon and 2 the triangle, each with the detail button hidden.
        // 3 or any other value, even 0 or a negative, gives the X icon and shows the detail
        // button, because default covers every other value.
        switch (items.get(position).getApplicability()) {
            case 1:
                applicabilityIcon = R.drawable.ic_circle_ret;
                holder.applicabilityDetailBtn.setVisibility(View.GONE);
                break;
            case 2:
                applicabilityIcon = R.drawable.ic_triangle_ret;
                holder.applicabilityDetailBtn.setVisibility(View.GONE);
                break;
            default:
                applicabilityIcon = R.drawable.ic_x_ret;
                holder.applicabilityDetailBtn.setVisibility(View.VISIBLE);
                break;
        }
        holder.applicabilityImage.setImageResource(applicabilityIcon);
        holder.compatibility.setText(items.get(position).getCompatibility());

        // An empty remark hides the whole remark block; otherwise the block is shown again
        // explicitly, because a reused holder may have hidden it.
        if (items.get(position).getRemark().equals("")) {
            holder.remarkLayout.setVisibility(View.GONE);
        } else {
            holder.remark.setText(items.get(position).getRemark());
            holder.remarkLayout.setVisibility(View.VISIBLE);
        }

        // A new click listener is set on each bind, replacing the one from the holder's earlier
        // row. The captured position is the one at bind time, so it stays correct only while the
        // list is not changed without rebinding.
        holder.applicabilityDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDetailBtnClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * Caches every view of the row layout once. On each side, images 1 and 5 hold the end models,
     * 2 and 4 the connector drawables and 3 the HR unit picture. Model labels 1, 2 and 3 name the
     * first end, the HR unit and the second end.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title, compatibility, remark;
        private LinearLayout remarkLayout;
        private ImageView applicabilityImage;
        private Button applicabilityDetailBtn;

        private ImageView asisImg1, asisImg2, asisImg3, asisImg4, asisImg5;
        private ImageView tobeImg1, tobeImg2, tobeImg3, tobeImg4, tobeImg5;
        private TextView asisModel1, asisModel2, asisModel3;
        private TextView tobeModel1, tobeModel2, tobeModel3;
        private LinearLayout asisImageLayout, tobeImageLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            applicabilityImage = itemView.findViewById(R.id.applicabilityImage);
            applicabilityDetailBtn = itemView.findViewById(R.id.applicabilityDetailBtn);
            compatibility = itemView.findViewById(R.id.compatibility);
            remarkLayout = itemView.findViewById(R.id.remarkLayout);
            remark = itemView.findViewById(R.id.remark);

            asisImg1 = itemView.findViewById(R.id.asisImg1);
            asisImg2 = itemView.findViewById(R.id.asisImg2);
            asisImg3 = itemView.findViewById(R.id.asisImg3);
            asisImg4 = itemView.findViewById(R.id.asisImg4);
            asisImg5 = itemView.findViewById(R.id.asisImg5);

            tobeImg1 = itemView.findViewById(R.id.tobeImg1);
            tobeImg2 = itemView.findViewById(R.id.tobeImg2);
            tobeImg3 = itemView.findViewById(R.id.tobeImg3);
            tobeImg4 = itemView.findViewById(R.id.tobeImg4);
            tobeImg5 = itemView.findViewById(R.id.tobeImg5);

            asisModel1 = itemView.findViewById(R.id.asisModel1);
            asisModel2 = itemView.findViewById(R.id.asisModel2);
            asisModel3 = itemView.findViewById(R.id.asisModel3);
            tobeModel1 = itemView.findViewById(R.id.tobeModel1);
            tobeModel2 = itemView.findViewById(R.id.tobeModel2);
            tobeModel3 = itemView.findViewById(R.id.tobeModel3);

            asisImageLayout = itemView.findViewById(R.id.asisImageLayout);
            tobeImageLayout = itemView.findViewById(R.id.asisImageLayout);
        }
    }

    /**
     * Callback for detail-button taps; it receives the adapter position of the tapped row as
     * captured at bind time.
     */
    public interface OnDetailClickedListener {

        void onDetailBtnClicked(int position);
    }
}
