/*
 * Drives a three-level picker of category, product and model for one document type, backed by a
 * local database opened in onCreate and closed in onDestroy. Each selector keeps a position where
 * 0 means All and k means entry k-1 of its list. Tapping a selector opens a popup of choices, and
 * the popup's click listener maps the chosen row back to a position and calls setSelectData.
 * setSelectData refreshes that label and cascades resets to the selectors below it. Subclasses
 * supply the action bar and the next screen.
 */
package com.lge.cac.partner.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.CategoryData;
import com.lge.cac.partner.data.ModelTypeData;
import com.lge.cac.partner.data.ProductTypeData;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.popup.CustomPopupValue;
import com.lge.cac.partner.popup.ListViewBaseDialog;
import com.lge.cac.partner.popup.SalesAppPopupUtil;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;
import java.util.List;

public abstract class CategoryBaseActivity extends SalesAppBaseActivity {
    private static final String TAG = "CategoryBaseActivity";

    private Button mNextButton;
    private View mCategoryListButton;
    private View mProductListButton;
    private View mModelListButton;
    /**
     * These labels double as state: setSelectPopupData compares their text with the All string,
     * and the subclass forwards their text to the next screen.
     */
    protected TextView mCategoryDisplayedName;
    protected TextView mProductDisplayedName;
    protected TextView mModelDisplayedName;

    /**
     * Categories for the current type, loaded once in setData; category position k refers to entry
     * k-1.
     */
    protected ArrayList<CategoryData> mProductCategoryList = new ArrayList<>();

    protected LinearLayout firstViewDivider;
    protected LinearLayout secondView;
    protected LinearLayout thirdView;

    /**
     * Every product row for the type, loaded once; mProductData is the subset matching
     * mSelectedCategory and is what product positions index.
     */
    protected ArrayList<ProductTypeData> mProductTypeTotalList = new ArrayList<>();
    protected ArrayList<ProductTypeData> mProductData = new ArrayList<>();

    /**
     * Re-queried from the database on each setModelData call; mModelData is the filtered copy that
     * model positions index.
     */
    protected ArrayList<ModelTypeData> mModelTypeTotalList = new ArrayList<>();
    protected ArrayList<ModelTypeData> mModelData = new ArrayList<>();

    /**
     * Selector positions, where 0 stands for All and k for entry k-1 of the matching list;
     * setProductData and setModelData reset the lower two to 0.
     */
    protected int mSelectedCategoryPosition = 0;
    protected int mSelectedProductPosition = 0;
    protected int mSelectedModel = 0;

    protected String mCategoryType = "";

    /**
     * Names used as filters, holding the All string when nothing specific is picked;
     * mSelectedProduct can also hold the Others label when the chosen product has an empty name.
     */
    protected String mSelectedCategory;
    protected String mSelectedProduct;
    protected boolean mIsGuestMode;

    protected SalesAppDBManager mDBManager;

    // List position for each entry of the open popup, with entry 0 mapping to "All".
    private final ArrayList<Integer> mPopupPositions = new ArrayList<>();

    /**
     * The type is read from the intent before setActionBar and initView branch on it, and the
     * database is opened before setData queries it and needs the bound label views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_app_specification_activity);
        setIntentData();
        setActionBar();
        mDBManager = new SalesAppDBManager(this);
        mDBManager.openDB();
        initView();
        setData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_home);
        // The home item is hidden in guest mode.
        item.setVisible(!mIsGuestMode);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The guest flag defaults to false when the extra is absent.
     */
    private void setIntentData() {
        Intent intent = getIntent();
        mCategoryType = intent.getStringExtra("request_type");
        mIsGuestMode = intent.getBooleanExtra("KEY_GUEST_MODE", false);

        Log.d(TAG, "setIntentData() mCategoryType : " + mCategoryType);
        Log.d(TAG, "setIntentData() mIsGuestMode : " + mIsGuestMode);
    }

    /**
     * Binds all selectors and the next button to one shared click listener. For CFD the three
     * headings are relabelled; for Technical_Bulletin the product and model rows are hidden and
     * the divider shown, leaving only the category selector.
     */
    private void initView() {
        mCategoryListButton = findViewById(R.id.category_list_button);
        mProductListButton = findViewById(R.id.product_list_button);
        mModelListButton = findViewById(R.id.model_list_button);
        mCategoryDisplayedName = findViewById(R.id.category_select_title_txt);
        mProductDisplayedName = findViewById(R.id.product_select_title_txt);
        mModelDisplayedName = findViewById(R.id.model_select_title_txt);
        mCategoryListButton.setOnClickListener(mOnClickListener);
        mProductListButton.setOnClickListener(mOnClickListener);
        mModelListButton.setOnClickListener(mOnClickListener);

        mNextButton = findViewById(R.id.next_btn);
        mNextButton.setOnClickListener(mOnClickListener);
        mNextButton.setVisibility(View.VISIBLE);

        firstViewDivider = findViewById(R.id.firstViewDivider);
        secondView = findViewById(R.id.secondView);
        thirdView = findViewById(R.id.thirdView);

        if (mCategoryType.equals("CFD")) {
            TextView categoryTitle = findViewById(R.id.category_title);
            categoryTitle.setText(getString(R.string.sp_analysis_normal));
            TextView productTitle = findViewById(R.id.product_title);
            productTitle.setText(getString(R.string.sp_vertical_normal));
            TextView modelTitle = findViewById(R.id.model_title);
            modelTitle.setText(getString(R.string.label_table_model));
        }

        if (mCategoryType.equals("Technical_Bulletin")) {
            secondView.setVisibility(LinearLayout.GONE);
            thirdView.setVisibility(LinearLayout.GONE);
            firstViewDivider.setVisibility(LinearLayout.VISIBLE);
        }
    }

    /**
     * Loads the categories and all product types once, starts both name filters at All and fills
     * the product and model lists before the labels are refreshed.
     */
    private void setData() {
        mProductCategoryList = mDBManager.getCategoryDataList(mCategoryType);
        mProductTypeTotalList = mDBManager.getTypeDataList(mCategoryType);
        mSelectedCategory = getString(R.string.popup_error_code_product_list_all);
        mSelectedProduct = getString(R.string.popup_error_code_product_list_all);
        setProductData();
        setModelData();

        // Order matters. The category rebuilds the product list, then the product reloads models
        // for the product now shown, and the model only shows the model name.
        setSelectData(CustomPopupValue.POPUP_SPECIFICATION_CATEGORY);
        setSelectData(CustomPopupValue.POPUP_SPECIFICATION_PRODUCT);
        setSelectData(CustomPopupValue.POPUP_SPECIFICATION_MODEL);
    }

    /**
     * Routes selector taps to setSelectPopupData with the current list size, 0 for a null list,
     * and the next button to the subclass.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            case R.id.category_list_button:
                setSelectPopupData(CustomPopupValue.POPUP_SPECIFICATION_CATEGORY, mProductCategoryList != null ? mProductCategoryList.size() : 0);
                break;
            case R.id.product_list_button:
                setSelectPopupData(CustomPopupValue.POPUP_SPECIFICATION_PRODUCT, mProductData != null ? mProductData.size() : 0);
                break;
            case R.id.model_list_button:
                setSelectPopupData(CustomPopupValue.POPUP_SPECIFICATION_MODEL, mModelData != null ? mModelData.size() : 0);
                break;
            case R.id.next_btn:
                nextActivity();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Refreshes one selector's label from its position and cascades downward. A category rebuilds
     * the products, which resets the product position, resets the product name to All and reloads
     * models; a product stores its shown name as the model filter and reloads models; a model only
     * changes its label.
     */
    protected void setSelectData(int requestCode) {
        String targetName = "";
        if (requestCode == CustomPopupValue.POPUP_SPECIFICATION_CATEGORY) {
            Log.d(TAG, "mSelectedCategoryPosition : " + mSelectedCategoryPosition);
            targetName = mSelectedCategoryPosition == 0 ? getString(R.string.popup_error_code_product_list_all)
                    : mProductCategoryList.get(mSelectedCategoryPosition - 1).Category;
            // An empty category name is shown as the Others resource string.
            if (TextUtils.isEmpty(targetName)) {
                targetName = getResources().getString(R.string.column_others);
            }
            mCategoryDisplayedName.setText(targetName);

            // setProductData filters by mSelectedCategory, which the click listener sets before
            // this runs; the product name is reset afterwards, so setModelData loads models for
            // All.
            setProductData();
            mSelectedProduct = getString(R.string.popup_error_code_product_list_all);
            setModelData();
        } else if (requestCode == CustomPopupValue.POPUP_SPECIFICATION_PRODUCT) {
            Log.d(TAG, "mSelectedProduct : " + mSelectedProduct);
            targetName = mSelectedProductPosition == 0 ? getString(R.string.popup_error_code_product_list_all)
                    : mProductData.get(mSelectedProductPosition - 1).ProductName;
            if (TextUtils.isEmpty(targetName) || targetName == null) {
                targetName = getResources().getString(R.string.column_others);
            }
            mProductDisplayedName.setText(targetName);
            // The shown name, including an Others fallback, becomes the product filter for the
            // model query.
            mSelectedProduct = targetName;
            setModelData();
        } else if (requestCode == CustomPopupValue.POPUP_SPECIFICATION_MODEL) {
            Log.d(TAG, "mSelectedModel : " + mSelectedModel);
            targetName = mSelectedModel == 0 ? getString(R.string.popup_error_code_product_list_all)
                    : mModelData.get(mSelectedModel - 1).ModelName;
            if (TextUtils.isEmpty(targetName) || targetName.equals("") || targetName == null) {
                // An empty model name falls back to the literal "Others" rather than the resource
                // string used by the other two selectors.
                targetName = "Others";
            }
            mModelDisplayedName.setText(targetName);
        }
    }

    /**
     * Keeps product rows whose Category equals mSelectedCategory, or all rows when the selection
     * is the All string, in database order. For example, picking category X leaves only rows with
     * Category X. The product position and label are reset to All.
     */
    protected void setProductData() {
        mProductData.clear();
        mSelectedProductPosition = 0;
        List<ProductTypeData> sortList = new ArrayList<>();
        for (ProductTypeData list : mProductTypeTotalList) {
            if (mSelectedCategory.equals(list.Category)
                    || getString(R.string.popup_error_code_product_list_all).equals(mSelectedCategory)) {
                sortList.add(list);
            }
        }
        mProductData.addAll(sortList);
        String targetName = getString(R.string.popup_error_code_product_list_all);
        if (TextUtils.isEmpty(targetName)) {
            targetName = getResources().getString(R.string.column_others);
        }
        mProductDisplayedName.setText(targetName);
    }

    /**
     * Queries models for the type and mSelectedProduct on every call, then filters again by
     * ProductName unless the filter is All; the model position and label are reset.
     */
    protected void setModelData() {
        mModelTypeTotalList = mDBManager.getModelDataList(mCategoryType, mSelectedProduct);
        mModelData.clear();
        mSelectedModel = 0;
        List<ModelTypeData> sortList = new ArrayList<>();
        for (ModelTypeData list : mModelTypeTotalList) {
            if (mSelectedProduct.equals(list.ProductName)
                    || getString(R.string.popup_error_code_product_list_all).equals(mSelectedProduct)) {
                sortList.add(list);
            }
        }
        mModelData.addAll(sortList);
        String targetName = getString(R.string.popup_error_code_product_list_all);
        if (TextUtils.isEmpty(targetName)) {
            targetName = getResources().getString(R.string.column_others);
        }

        mModelDisplayedName.setText(targetName);
    }

    /**
     * Opens a popup when the list has entries, or when it is empty but both the category and
     * product labels read All; otherwise shows a no-data dialog. Each popup starts with an All
     * row, and mPopupPositions records the list position each row stands for.
     */
    private void setSelectPopupData(int requestCode, int size) {
        String category = mCategoryDisplayedName.getText().toString();
        String product = mProductDisplayedName.getText().toString();
        if ((size != 0) || (((size == 0 && category.equals(getString(R.string.popup_error_code_product_list_all)))
                && product.equals(getString(R.string.popup_error_code_product_list_all))))) {
            ArrayList<String> mDataList = new ArrayList<>();
            Bundle bundle = new Bundle();
            String item = "";
            int index = 0;
            // Rebuilt each time a popup opens, so the click listener maps rows against the popup
            // built last.
            mPopupPositions.clear();
            mPopupPositions.add(0);
            if (requestCode == CustomPopupValue.POPUP_SPECIFICATION_CATEGORY) {
                mDataList.add(getString(R.string.popup_error_code_product_list_all));
                for (CategoryData mCategorySubData : mProductCategoryList) {
                    // index counts every list entry, including skipped ones, so recorded positions
                    // stay aligned with the list even when rows are dropped.
                    index++;
                    item = mCategorySubData.Category;
                    // Empty category names show as Others; for Technical_Bulletin they are left
                    // out, otherwise each one gets its own Others row.
                    if (TextUtils.isEmpty(item)) {
                        item = getResources().getString(R.string.column_others);
                        if (mCategoryType.equals("Technical_Bulletin")) {
                            continue;
                        }
                    }
                    mPopupPositions.add(index);
                    mDataList.add(item);
                }
                // The initially checked row is the popup row of the current position; indexOf
                // returns -1 if that position has no row.
                bundle.putInt("POPUP_SETTING_DATA", mPopupPositions.indexOf(mSelectedCategoryPosition));
                if (mCategoryType.equals("CFD")) {
                    bundle.putString("POPUP_TITLE", getString(R.string.sp_analysis_normal));
                } else {
                    bundle.putString("POPUP_TITLE", getString(R.string.sp_category_normal));
                }
            } else if (requestCode == CustomPopupValue.POPUP_SPECIFICATION_PRODUCT) {
                mDataList.add(getString(R.string.popup_error_code_product_list_all));
                for (ProductTypeData mProductSubData : mProductData) {
                    index++;
                    item = mProductSubData.ProductName;
                    // Empty product names collapse into one Others row, keeping only the first.
                    // Example: products A, empty, empty, B give rows All, A, Others, B and
                    // positions 0, 1, 2, 4.
                    if (TextUtils.isEmpty(item)) {
                        item = getResources().getString(R.string.column_others);
                        if (mDataList.contains(item)) {
                            continue;
                        }
                    }
                    mPopupPositions.add(index);
                    mDataList.add(item);
                }
                bundle.putInt("POPUP_SETTING_DATA", mPopupPositions.indexOf(mSelectedProductPosition));
                if (mCategoryType.equals("CFD")) {
                    bundle.putString("POPUP_TITLE", getString(R.string.sp_vertical_normal));
                } else {
                    bundle.putString("POPUP_TITLE", getString(R.string.popup_title_product));
                }
            } else if (requestCode == CustomPopupValue.POPUP_SPECIFICATION_MODEL) {
                mDataList.add(getString(R.string.popup_error_code_product_list_all));
                for (ModelTypeData mModelSubData : mModelData) {
                    index++;
                    item = mModelSubData.ModelName;
                    // Same collapsing rule as products: only the first empty model name gets an
                    // Others row.
                    if (TextUtils.isEmpty(item) || item.equals("")) {
                        item = getResources().getString(R.string.column_others);
                        if (mDataList.contains(item)) {
                            continue;
                        }
                    }
                    mPopupPositions.add(index);
                    mDataList.add(item);
                }
                bundle.putInt("POPUP_SETTING_DATA", mPopupPositions.indexOf(mSelectedModel));
                if (mCategoryType.equals("CFD")) {
                    bundle.putString("POPUP_TITLE", getString(R.string.sp_vertical_normal));
                } else {
                    bundle.putString("POPUP_TITLE", getString(R.string.popup_title_model));
                }
            }

            // The request code travels with the popup and comes back as code in onItemClick,
            // choosing which branch runs there.
            bundle.putInt("POPUP_REQUEST_CODE", requestCode);
            bundle.putStringArrayList("POPUP_SPECIFICATION_DATA", mDataList);
            SalesAppPopupUtil.showSelectionList(this, bundle, mOnCustomItemClickListener);
        } else {
            SalesAppPopupUtil.showDialogCommoTitleMsg(this, 100,
                    getResources().getString(R.string.popup_info_tilte),
                    getResources().getString(R.string.popup_no_data), null);
        }
    }

    /**
     * Handles a popup choice. A category pick sets the name filter and position, and
     * setProductData rebuilds the products before setSelectData refreshes the labels. Product and
     * model picks store only the position, since setSelectData reads the name from the list.
     */
    private ListViewBaseDialog.OnCustomItemClickListener mOnCustomItemClickListener = new ListViewBaseDialog.OnCustomItemClickListener() {
        @Override
        public void onItemClick(int position, int code) {
            // The popup entry is mapped back to its list position.
            position = mPopupPositions.get(position);
            if (code == CustomPopupValue.POPUP_SPECIFICATION_CATEGORY) {
                try {
                    if (position == 0) {
                        mSelectedCategory = getString(R.string.popup_error_code_product_list_all);
                    } else {
                        mSelectedCategory = mProductCategoryList.get(position - 1).Category;
                    }
                    mSelectedCategoryPosition = position;
                    Log.d(TAG, "SelectedCategory which: " + position);
                    Log.d(TAG, "SelectedCategory index: " + mSelectedCategory);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "NumberFormatException " + e);
                }
                setProductData();

            } else if (code == CustomPopupValue.POPUP_SPECIFICATION_PRODUCT) {
                mSelectedProductPosition = position;
            } else if (code == CustomPopupValue.POPUP_SPECIFICATION_MODEL) {
                mSelectedModel = position;
            }
            setSelectData(code);
        }
    };

    /**
     * Closes the database opened in onCreate and drops the reference before the superclass
     * teardown.
     */
    @Override
    protected void onDestroy() {
        if (mDBManager != null) {
            mDBManager.closeDB();
            mDBManager = null;
        }
        super.onDestroy();
    }

    /**
     * Called when the next button is tapped; the subclass starts the following screen from the
     * current selections.
     */
    protected abstract void nextActivity();

    /**
     * Called from onCreate after the intent is read but before the views are bound and the
     * database opened, so it can branch on mCategoryType but not on fields set by initView.
     */
    protected abstract void setActionBar();
}
