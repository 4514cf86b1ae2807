/*
 * Shows a checkbox list of WiringSelectModel items in a dialog and returns the list through
 * ControllerDialogListener when the confirm button is pressed. The constructor's list is the same
 * instance handed to the adapter. Each checkbox click, routed through the adapter's select
 * listener, therefore sets the check flag on the caller's own item in place. On confirm, that list
 * with its updated flags goes to setModels and the dialog closes.
 */
package com.lge.cac.partner.wiring2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;

import java.util.ArrayList;

public class WiringModelSelectDialog extends Dialog {

    private final Context mContext;
    private WiringSelectModelAdapter adapter ;
    private RecyclerView  modelRecycler ;
    private Button confirm_btn;

    /**
     * Receives the whole list, not only the checked items, so the receiver reads each item's check
     * flag.
     */
    public interface ControllerDialogListener{
        void setModels(ArrayList<WiringSelectModel> modelList);
    }
    private ControllerDialogListener controllerDialogListener;
    private ArrayList<WiringSelectModel> selectModel ;
    private String externalName;



    public WiringModelSelectDialog(Context mContext,String externalName,ArrayList<WiringSelectModel> selectModel){
        super(mContext);
        this.mContext =mContext;
        this.externalName = externalName;
        this.selectModel = selectModel;
    }

    /**
     * Must be called before confirm is tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setControllerDialogListener(ControllerDialogListener controllerDialogListener){
        this.controllerDialogListener = controllerDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiring_select_model_pop_up);

        modelRecycler = findViewById(R.id.modelRecycler);

        adapter = new WiringSelectModelAdapter(mContext, selectModel);
        adapter.setSelectListener(new WiringSelectModelAdapter.WiringSelectAdapterListener() {
            @Override
            public void check(int position, boolean isChecked) {
                // position is the one captured when the row was bound, and the write lands in the
                // caller's list.
                selectModel.get(position).setCheck(isChecked);
            }
        });
        modelRecycler.setAdapter(adapter);
        modelRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        modelRecycler.setHasFixedSize(true);

        confirm_btn = findViewById(R.id.confirm_btn);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                controllerDialogListener.setModels(selectModel);
                // Dismissed only after the listener returns.
                dismiss();
            }
        });

    }
}
