/*
 * Lets the user tap the product entry, pick one of its two control models from a list, then open
 * WiringNewSelectActivity. The launch carries the type text, the model name and the nation code
 * this activity received. Tapping the product entry fills the list through updateModel. Choosing a
 * model updates mProductName and reveals the bottom area, which initLayout hides at start. The
 * model names match the product-name constants that the other wiring activities switch on.
 */
package com.lge.cac.partner.wiring;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.DipProduct;
import com.lge.cac.partner.dipsetting.SpinnerAdapter;
import com.lge.cac.partner.wiring.newWiring.WiringNewSelectActivity;

import java.util.ArrayList;

public class WiringSettingActivity extends SalesAppBaseActivity {
    private Context mContext;

    private TextView mAhuMenu;
    private LinearLayout mModelArea;
    private RecyclerView mModelList;
    private ConstraintLayout mBottomExpertArea, mNextBtn;
    private String nationCode = "";

    /**
     * Type code passed to updateModel when the product entry is tapped.
     */
    private final int PRODUCT_AHU = 1;

    /**
     * Code for the Return Air Temp. Control model; Supply Air Temp. Control is listed with code 2.
     */
    private final int MODEL_RETURN_AIR_TEMP_CONTROL = 1;

    private SpinnerAdapter mModelListAdapter = null;
    private int mProduct = -1;
    /**
     * Value sent if next is pressed before a model is chosen; it equals COMMUNICATION in the other
     * wiring activities.
     */
    private String mProductName = "Return Air Temp. Control";
    private String mTypeName = "";
    private int mProductMenu = MODEL_RETURN_AIR_TEMP_CONTROL;
    private int mExternalMenu = MODEL_RETURN_AIR_TEMP_CONTROL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiring_model);

        mContext = this;

        Intent Get = getIntent();
        // Null when the extra is absent; onCreateOptionsMenu then shows the home item, and the
        // same value is forwarded on next.
        nationCode = Get.getStringExtra("anotherAppGetNationCode");

        setActionBar();
        initLayout();
        initData();
    }

    private void initLayout() {
        mAhuMenu = findViewById(R.id.tv_product);
        mModelArea = findViewById(R.id.list_area);
        mModelList = findViewById(R.id.model_list);
        mBottomExpertArea = findViewById(R.id.bottomArea);
        mNextBtn = findViewById(R.id.btn_next);
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WiringNewSelectActivity.class);
                intent.putExtra("typeName", mTypeName);
                intent.putExtra("productName", mProductName);
                intent.putExtra("anotherAppGetNationCode", nationCode);
                startActivity(intent);
            }
        });
        // Hidden until a model is selected in the list.
        mBottomExpertArea.setVisibility(View.GONE);
    }

    private void initData() {
        mAhuMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping marks the entry as chosen and records its shown text as the type name
                // sent on next.
                mAhuMenu.setBackground(getDrawable(R.drawable.btn_select_yellow));
                mAhuMenu.setTextColor(Color.parseColor("#000000"));

                mTypeName = mAhuMenu.getText().toString();

                updateModel(PRODUCT_AHU);
                mModelArea.setVisibility(View.VISIBLE);
                mBottomExpertArea.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds a new adapter over a fresh list on each tap, so any earlier selection marks are
     * dropped.
     */
    private void updateModel(int type) {
        ArrayList<DipProduct> modelList;
        if (type == PRODUCT_AHU) {
            modelList = getAhuProductList();
        } else {
            modelList = getAhuProductList();
        }
        mModelListAdapter = new SpinnerAdapter(this);
        mModelListAdapter.setItem(modelList);
        mModelListAdapter.setOnSelectListener(new SpinnerAdapter.OnSelectListener() {
            @Override
            public void onSelected(int code, String str) {
                // Newlines become spaces in the value sent on, while the loop below matches the
                // raw str, so only the entry with that name is marked. For example, picking code 2
                // marks Supply Air Temp. Control and unmarks the other.
                mProductName = str.replace("\n", " ");
                mProductMenu = code;

                for (int i = 0; i < modelList.size(); i++) {
                    if (modelList.get(i).getProductName().equals(str)) {
                        modelList.get(i).setSelect(true);
                    } else {
                        modelList.get(i).setSelect(false);
                    }
                }

                // The list is set again so the adapter picks up the new marks before the bottom
                // area appears.
                mModelListAdapter.setItem(modelList);
                mBottomExpertArea.setVisibility(View.VISIBLE);
            }
        });
        mModelList.setAdapter(mModelListAdapter);
    }

    protected void setActionBar(){
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            String title = getString(R.string.menu_wiring_setting);
            actionBar.setTitle(title);
        }
    }


    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        menu.findItem(R.id.menu_home).setVisible(nationCode == null || nationCode.equals(""));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns a new list on each call, so flags set by onSelected never carry over to a later
     * updateModel.
     */
    private ArrayList<DipProduct> getAhuProductList() {
        ArrayList<DipProduct> ahuList = new ArrayList<>();

        ahuList.add(new DipProduct(MODEL_RETURN_AIR_TEMP_CONTROL, "Return Air Temp. Control"));
        ahuList.add(new DipProduct(2, "Supply Air Temp. Control"));

        return ahuList;
    }

}
