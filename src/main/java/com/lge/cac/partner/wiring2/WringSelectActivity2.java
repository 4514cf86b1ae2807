/*
 * Drives a two-step wiring selection. Tapping the product menu fills the first list with two
 * air-temperature control types, picking one fills the second list with three configurations, and
 * picking a configuration shows the bottom area. The choices live in mTypeName, mProductName and
 * mExternalName. The next button sends them to WiringActivity2 along with the nation code from the
 * launching intent. Every earlier-step choice clears mExternalName and hides the bottom area, so
 * that area shows only after a second-level pick made since the last first-level change.
 */
package com.lge.cac.partner.wiring2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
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

import java.util.ArrayList;

public class WringSelectActivity2 extends SalesAppBaseActivity{
    private Context mContext;
    /**
     * Replaced in onCreate by the intent extra, which is null when absent; onCreateOptionsMenu
     * treats null like an empty code.
     */
    private String nationCode = "";
    private LinearLayout mModelArea;
    private LinearLayout mModelArea2;
    private ConstraintLayout mBottomExpertArea;
    private ConstraintLayout mNextBtn;
    private RecyclerView mModelList;
    private TextView mAhuMenu;
    private RecyclerView mModelList2;
    private final int PRODUCT_AHU = 1;
    /**
     * First-list index that selects the return-air configuration list in updateModel2; any other
     * index selects the supply list.
     */
    private final int MODEL_RETURN_AIR_TEMP_CONTROL = 0;
    private SpinnerAdapter mModelListAdapter = null;
    private SpinnerAdapter mModelListAdapter2 = null;
    private String mTypeName = "";
    /**
     * Overwritten by each first-level selection, with line breaks turned into spaces.
     */
    private String mProductName = "Return Air Temp. Control";
    /**
     * Empty until a second-level item is chosen; cleared again whenever the menu or a first-level
     * item is picked.
     */
    private String mExternalName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wring_select2);

        // Kept so the anonymous click listeners can build the Intent with this activity as
        // context.
        mContext = this;
        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");
        setActionBar();
        initLayout();
        // initLayout must run first because initData attaches a listener to mAhuMenu, which
        // initLayout looks up.
        initData();
    }

    private void initLayout() {
        mAhuMenu = findViewById(R.id.tv_product);
        mModelArea = findViewById(R.id.list_area);
        mModelList = findViewById(R.id.model_list);
        mModelArea2 = findViewById(R.id.list_area2);
        mModelList2 = findViewById(R.id.model_list2);
        mBottomExpertArea = findViewById(R.id.bottomArea);
        mNextBtn = findViewById(R.id.btn_next);

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WiringActivity2.class);
                intent.putExtra("typeName", mTypeName);
                intent.putExtra("productName", mProductName);
                intent.putExtra("externalName", mExternalName);
                intent.putExtra("anotherAppGetNationCode", nationCode);
                startActivity(intent);
            }
        });
        // Hidden at start so the bottom area appears only once both lists have a selection.
        mBottomExpertArea.setVisibility(View.GONE);
    }

    private void initData() {
        mAhuMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAhuMenu.setBackground(getDrawable(R.drawable.btn_select_yellow));
                mAhuMenu.setTextColor(Color.parseColor("#000000"));
                // The type name is taken from the menu's displayed text, not from a fixed
                // constant.
                mTypeName = mAhuMenu.getText().toString();
                // Each tap rebuilds the first list with fresh items, so earlier selection flags
                // are dropped.
                updateModel(PRODUCT_AHU);
                mModelArea.setVisibility(View.VISIBLE);
                mBottomExpertArea.setVisibility(View.GONE);
                // Hiding the second list and clearing the external name makes the user restart
                // from the first step.
                mModelArea2.setVisibility(View.GONE);
                mExternalName = "";
            }
        });
    }

    private void updateModel(int updateType){
        ArrayList<DipProduct> modelList = null;
        if (updateType == PRODUCT_AHU) {
            modelList = getAhuProductList();
        } else {
            modelList = getAhuProductList();
        }
        // A new adapter per call, so the listener below closes over this call's list.
        mModelListAdapter = new SpinnerAdapter(this);
        mModelListAdapter.setItem(modelList);
        final ArrayList<DipProduct> finalModelList = modelList;
        mModelListAdapter.setOnSelectListener(new SpinnerAdapter.OnSelectListener() {
            @Override
            public void onSelected(int position, String selectItem) {
                // Line breaks become spaces only in the stored name; the comparison below uses the
                // unmodified text.
                mProductName = selectItem.replace("\n", " ");
                mExternalName = "";
                mBottomExpertArea.setVisibility(View.GONE);
                // The matching index picks the second list; for example, choosing "Supply Air
                // Temp. Control" at index 1 calls updateModel2(1), which loads the supply
                // configurations.
                for (int i = 0; i < finalModelList.size(); i++) {
                    if (finalModelList.get(i).getProductName().equals(selectItem)) {
                        finalModelList.get(i).setSelect(true);
                        updateModel2(i);
                        mModelArea2.setVisibility(View.VISIBLE);
                    } else {
                        finalModelList.get(i).setSelect(false);
                    }
                }
                // Hands the list, with its updated flags, back to the adapter.
                mModelListAdapter.setItem(finalModelList);
            }
        });
        mModelList.setAdapter(mModelListAdapter);
    }

    private void updateModel2(int updateType){
        ArrayList<DipProduct> modelList = null;
        // updateType is a first-list index here: 0 gives the return-air configurations, any other
        // value the supply ones.
        if (updateType == MODEL_RETURN_AIR_TEMP_CONTROL) {
            modelList = getAhuProductList2();
        } else {
            modelList = getSupplyProductList2();
        }
        mModelListAdapter2 = new SpinnerAdapter(this);
        mModelListAdapter2.setItem(modelList);
        final ArrayList<DipProduct> finalModelList = modelList;
        mModelListAdapter2.setOnSelectListener(new SpinnerAdapter.OnSelectListener() {
            @Override
            public void onSelected(int position, String selectItem) {
                // Stored as the raw text, without the line-break replacement applied to
                // mProductName.
                mExternalName = selectItem;
                for (int i = 0; i < finalModelList.size(); i++) {
                    if (finalModelList.get(i).getProductName().equals(selectItem)) {
                        finalModelList.get(i).setSelect(true);
                    } else {
                        finalModelList.get(i).setSelect(false);
                    }
                }
                mModelListAdapter2.setItem(finalModelList);
                // Only a second-level pick shows the bottom area.
                mBottomExpertArea.setVisibility(View.VISIBLE);
            }
        });
        mModelList2.setAdapter(mModelListAdapter2);
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.menu_wiring_setting));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.action_menu, menu);
        // The home item is shown only when no nation code was passed, whether null or empty.
        menu.findItem(R.id.menu_home).setVisible(nationCode == null || nationCode.equals("") ? true : false);
        return super.onCreateOptionsMenu(menu);
    }

    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    /**
     * These names are compared with the selected text, so they must match the displayed strings
     * for a selection to register; list order sets the index that updateModel2 receives.
     */
    private ArrayList<com.lge.cac.partner.data.DipProduct> getAhuProductList() {
        ArrayList<DipProduct> productList = new ArrayList<>();
        productList.add(new DipProduct(1,"Return Air Temp. Control"));
        productList.add(new DipProduct(2,"Supply Air Temp. Control"));
        return productList;
    }
    /**
     * Shown when the first-level choice is at index 0.
     */
    private ArrayList<com.lge.cac.partner.data.DipProduct> getAhuProductList2() {
        ArrayList<DipProduct> productList = new ArrayList<>();
        productList.add(new DipProduct(1,"Multi V + EEV Kit + Wired Remote Controller"));
        productList.add(new DipProduct(2,"Multi V + EEV Kit + DDC Contact Signal"));
        productList.add(new DipProduct(3,"Multi V + EEV Kit + DDC (Modbus RTU)"));
        return productList;
    }
    /**
     * Shown for any first-level index other than 0, which is index 1 in the two-item first list.
     */
    private ArrayList<DipProduct> getSupplyProductList2() {
        ArrayList<DipProduct> productList = new ArrayList<>();
        productList.add(new DipProduct(1,"Multi V + EEV Kit + LG Control/Wired remote controller"));
        productList.add(new DipProduct(2,"Multi V + EEV Kit + DDC (Contact signal)"));
        productList.add(new DipProduct(3,"Multi V + EEV Kit + LG Control/DDC (Modbus RTU)"));

        return productList;
    }

}
