/*
 * Shows a list of error codes read from a local SQLite-backed manager, 20 rows at a time, filtered
 * by an optional product and by the numeric text in the toolbar search view. The list loads its
 * first page when the activity is created. It reloads from the start whenever the search text, the
 * product choice or a voice result changes, and it adds the next page when the list is scrolled to
 * its last row. The product filter is picked in a single-choice dialog whose first entry means all
 * products. Tapping a row opens a dialog with that code's product, content and cause.
 */
package com.lge.cac.partner.errorcode;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.popup.CustomPopupValue;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.ErrorCodeData;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.JsonUtils;
import com.lge.cac.partner.util.ViewUtils;
import com.lge.cac.partner.widget.SalesAppGeneralListAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesAppErrorCodesListActivity extends SalesAppBaseActivity {
    /**
     * View states passed to setViewListShow; any other value leaves the visibility of both views
     * unchanged.
     */
    private static final int LIST_EXSIT = 0;
    private static final int LIST_EMPTY = 1;
    /**
     * Sentinel for nProductPosition meaning no product filter; it is what choosing the "all" entry
     * yields after the dialog index is shifted down by one.
     */
    private final int PRODUCT_ZERO = -1;
    /**
     * Rows requested per database page and the step by which mPageStartNumber advances on each
     * scroll load.
     */
    private final int PAGE_MAX = 20;
    private String TAG = SalesAppErrorCodesListActivity.class.getName();
    private RelativeLayout mLayoutEmdty = null;
    private TextView mProductName_txt;
    private ListView mListView_Model;
    private SalesAppGeneralListAdapter mGeneralListAdapter = null;
    private SalesAppDBManager mDBManager;
    private ArrayList<ErrorCodeData> mErrorCodeData = null;
    private ArrayList<ErrorCodeData> mProductData = null;
    /**
     * Index into mProductData of the chosen product; it stays at the sentinel until a product is
     * picked, so mProductData is never indexed before it is filled.
     */
    private int nProductPosition = PRODUCT_ZERO;
    private boolean mIsGuestMode = false;
    private String mLanguageCode;
    /**
     * Row offset of the last requested page; a full reload resets it to 0 and each scroll load
     * raises it by PAGE_MAX.
     */
    private int mPageStartNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_app_error_codes_list_activity);
        mIsGuestMode = getIntent().getBooleanExtra("KEY_GUEST_MODE", false);
        mLanguageCode = Config.get("LANGUAGE_CODE",mContext);
        setVirtualKeypadHide();
        initView();
        setData();
        logEventFireBase("Error Code","");
    }

    private void initView() {
        setActionBar();
        RelativeLayout layout = findViewById(R.id.root_layout);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                setVirtualKeypadHide();
                return false;
            }
        });
        // The database stays open for the life of the activity and is closed in onDestroy.
        mDBManager = new SalesAppDBManager(this);
        mDBManager.openDB();
        // Both lists are made non-null before the adapter is built, so the adapter and
        // setListViewEmpty never see null.
        setErrorDataInit();
        setProductDataInit();
        mProductName_txt = findViewById(R.id.product_name_txt);
        mLayoutEmdty = findViewById(R.id.LayoutListEmpty);
        mListView_Model = findViewById(R.id.ListView_Model);
        mGeneralListAdapter = new SalesAppGeneralListAdapter(this,mErrorCodeData, 6,null);
        mGeneralListAdapter.makeDefaultCheckList(false);
        mListView_Model.setAdapter(mGeneralListAdapter);
        mListView_Model.setOnScrollListener(mListPageListener);
        mListView_Model.setOnItemClickListener(mOnItemClickListener);
        mProductName_txt.setOnClickListener(mOnClickListener);
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_errorcode));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        setSearchView(menu);
        menu.findItem(R.id.menu_home).setVisible(!mIsGuestMode);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * mSearchView and mContext are not declared in this class; if the menu item has no action
     * view, the search view is left unset and queries fall back to an empty search string.
     */
    private void setSearchView(Menu menu) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        menu.findItem(R.id.menu_search).setVisible(true);
        Log.d(TAG, "onCreateOptionsMenu searchView " + mSearchView);
        if (mSearchView == null) {
            Log.d(TAG, "onCreateOptionsMenu searchView null");
            return;
        }
        // Only digits can be typed; the row dialog later adds the "CH" prefix, so the query is
        // matched against the numeric part of the code.
        mSearchView.setInputType(InputType.TYPE_CLASS_NUMBER);
        mSearchView.setQueryHint(mContext.getString(R.string.title_errorcode));
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setMaxWidth(Integer.MAX_VALUE);
        mSearchView.setPadding(getResources().getDimensionPixelSize(R.dimen.search_view_minus), 0, 0, 0);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke reloads the list from offset 0, so paging always restarts for a
                // new query.
                setErrorCodeListData(false);
                return true;
            }
        });
    }

    private void setData(){
        setErrorCodeListData(false);
    }

    /**
     * With bLoadData true, the next page at mPageStartNumber is added to the current list. With
     * false, the offset is reset and the list is replaced by the first page. The product filter is
     * applied only when the label has text and a product index is set. The database is queried by
     * product name, taken from mProductData rather than from the label.
     */
    private void setErrorCodeListData(boolean bLoadData){
        String productKey = null;
        String productName = mProductName_txt.getText().toString();
        String serchData = "";
        if(mSearchView != null)
            serchData = mSearchView.getQuery().toString();
        if(productName != null && productName.length() > 0 && nProductPosition != PRODUCT_ZERO){
            productKey = mProductData.get(nProductPosition).ProductCode;
            productName = mProductData.get(nProductPosition).ProductName;
        } else
            productName = null;
        if(bLoadData){
            // Stops once the last page came back short. For example, pages of 20 and 5 give a size
            // of 25; the next scroll raises the offset to 40, and 25 < 40 returns without a query.
            if(mErrorCodeData.size() < mPageStartNumber){
                Log.d(TAG, "load data max : " + mErrorCodeData.size());
                return;
            }
            ArrayList<ErrorCodeData> errorList = mDBManager.getErrorCodeList(productName,mPageStartNumber,PAGE_MAX, serchData, mLanguageCode);
            mErrorCodeData.addAll(errorList);
            setListViewEmpty();
            if(mGeneralListAdapter != null) {
                // The adapter gets the same list object that was just appended to;
                // notifyDataSetChanged keeps the scroll position while the rows grow.
                mGeneralListAdapter.changeErrorCodeDataList(mErrorCodeData);
                mGeneralListAdapter.notifyDataSetChanged();
            }
        }else{
            mPageStartNumber = 0;
            // The old list is cleared before the field is pointed at the new list returned by the
            // query. The adapter is then given that new list and invalidated, so it does not keep
            // rows from the earlier query.
            setErrorDataInit();
            mErrorCodeData = mDBManager.getErrorCodeList(productName, mPageStartNumber, PAGE_MAX, serchData, mLanguageCode);
            setListViewEmpty();
            if(mGeneralListAdapter != null) {
                mGeneralListAdapter.changeErrorCodeDataList(mErrorCodeData);
                mGeneralListAdapter.notifyDataSetInvalidated();
            }
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Position indexes mErrorCodeData directly, which assumes the list view has no header
            // rows above the adapter items.
            String strValue = mErrorCodeData.get(position).ErrorCode;
            String strProduct = mErrorCodeData.get(position).ProductName;
            String strContent = mErrorCodeData.get(position).ErrorItem;
            String strCause = mErrorCodeData.get(position).ErrorCause;
            // Codes are stored without their prefix; a stored "05" is shown in the dialog title as
            // "CH05".
            strValue = "CH" + strValue;
            Log.d(TAG, "strValue1  : " + strValue);
            JSONObject json = new JSONObject();
            try {
                json.put("POPUP_ERROR_CODE_TITLE", strValue);
                json.put("POPUP_ERROR_CODE_PRODUCT_TITLE", strProduct);
                json.put("POPUP_ERROR_CODE_CONTENT", strContent);
                json.put("POPUP_ERROR_CODE_CAUSE", strCause);
                showErrorCodeDlg(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private AbsListView.OnScrollListener mListPageListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // True when the last row is on screen. For an empty list, 0 + 0 == 0, but the inner
            // check 0 < 0 fails, so no load starts.
            if(firstVisibleItem + visibleItemCount == totalItemCount) {
                // Advances only while the offset is below the loaded count. With 20 rows and
                // offset 0, the offset moves to 20 and a second page is requested.
                if(mPageStartNumber < mErrorCodeData.size()) {
                    mPageStartNumber += PAGE_MAX;
                    Log.d(TAG, "onScroll page :" + mPageStartNumber);
                    setErrorCodeListData(true);
                }
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.product_name_txt:
                {
                    // The product list is fetched again from the database on every tap, so the
                    // dialog reflects the current table.
                    getProductData();
                    showErrorCategoryDlg();
                }
                break;
                default:
                    break;
            }
        }
    };

    private void getProductData(){
        // Clears the current list before the field is replaced by the list the query returns.
        setProductDataInit();
        mProductData = mDBManager.getErrorCodeProductList();
    }

    private void setListViewEmpty() {
        if (mErrorCodeData.size() > 0)
            setViewListShow(LIST_EXSIT);
        else
            setViewListShow(LIST_EMPTY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String strResult = "";
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    try {
                        strResult = data.getStringExtra("POPUP_RESULT_INTENT_DATA");
                        JSONObject jsonObject = new JSONObject(strResult);
                        String strLoction = JsonUtils.getString(jsonObject, "POPUP_PRODCUT_NAME_SELECT");
                        // The popup reports a 1-based choice where 1 is the first product, so
                        // subtracting 1 gives the mProductData index; a value of 0 maps to the
                        // all-products sentinel.
                        nProductPosition = Integer.parseInt(strLoction) - 1;
                        setProductNameText(nProductPosition);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The list is reloaded from offset 0 using the search view's current query text.
                case CustomPopupValue.POPUP_REQUEST_VOICE_SEARCH_RESULT:
                    if (data == null)
                        break;
                    try {
                        strResult = data.getStringExtra("POPUP_RESULT_INTENT_DATA");
                        JSONObject jsonObject = new JSONObject(strResult);
                        String strSelectData = JsonUtils.getString(jsonObject, "POPUP_KEY_SELECT_RESULT_DATA");
                        Log.d(TAG, "Voice select Result : " + strSelectData);
                        setErrorCodeListData(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void setProductNameText(int ipos){
        // The sentinel clears the label, and an empty label in turn disables the product filter in
        // setErrorCodeListData.
        if (ipos == PRODUCT_ZERO)
            mProductName_txt.setText(null);
        else{
            String strProduct = mProductData.get(ipos).ProductName;
            mProductName_txt.setText(strProduct);
        }
        // Any product change restarts paging from the first page.
        setErrorCodeListData(false);
    }

    /**
     * Reuses the existing list when there is one, so callers can rely on a non-null, empty list
     * afterwards.
     */
    private void setProductDataInit(){
        if (mProductData != null)
            mProductData.clear();
        else
            mProductData = new ArrayList<ErrorCodeData>();
    }

    private void setErrorDataInit(){
        if (mErrorCodeData != null)
            mErrorCodeData.clear();
        else
            mErrorCodeData = new ArrayList<ErrorCodeData>();
    }

    /**
     * Exactly one of the list and the empty-state layout is visible after a known status.
     */
    private void setViewListShow(int nstatus) {
        switch (nstatus) {
            case LIST_EXSIT:
                ViewUtils.show(mListView_Model);
                ViewUtils.gone(mLayoutEmdty);
                break;
            case LIST_EMPTY:
                ViewUtils.show(mLayoutEmdty);
                ViewUtils.gone(mListView_Model);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy and set to null, so a repeated call does not close the
        // database twice.
        if(mDBManager != null) {
            mDBManager.closeDB();
            mDBManager = null;
        }
        super.onDestroy();
    }

    /**
     * Starts the platform speech recognizer with a free-form model, a fixed language tag and a
     * prompt string. If no recognizer activity is installed, only an error is logged and nothing
     * else happens.
     */
    public void startTTL() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"en-KR");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.popup_input_voice_search));
            startActivityForResult(intent, CustomPopupValue.POPUP_REQUEST_VOICE_SEARCH);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void showErrorCategoryDlg() {
        // One slot more than the product count, because slot 0 holds the localized "all products"
        // label.
        String[] stParProduct = new String[mProductData.size() + 1];
        String strSelectData = mProductName_txt.getText().toString();
        int nSelectposition = 0;

        stParProduct[0] = getString(R.string.popup_error_code_product_list_all);
        for (int i = 0; i < mProductData.size(); i++){
            stParProduct[i + 1] = mProductData.get(i).ProductName;
        }
        // Preselects the entry whose text equals the current label. An empty label matches no
        // product name, so the default 0 (all products) stays selected.
        for (int i = 0; i < stParProduct.length; i++){
            if (strSelectData.equals(stParProduct[i])) {
                nSelectposition = i;
                break;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.popup_error_code_product_list_title)
                .setSingleChoiceItems(stParProduct, nSelectposition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // entry 0 is "all products", so shift to the product list index
                        nProductPosition = which;
                        nProductPosition -= 1;
                        setProductNameText(nProductPosition);
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showErrorCodeDlg(JSONObject json) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = null;
        LayoutInflater inflater = null;
        TextView contenttxt = null;
        TextView causetxt = null;
        String str_title = null;
        String str_product = null;

        inflater = getLayoutInflater();
        view = inflater.inflate(R.layout.error_code_layout, null);
        // The content and cause fields of the inflated popup layout; each value is shown with a
        // leading colon.
        contenttxt = (TextView)view.findViewById(R.id.popup_content_txt);
        causetxt = (TextView)view.findViewById(R.id.popup_cause_txt);

        str_title = JsonUtils.getString(json, "POPUP_ERROR_CODE_TITLE");
        str_product = JsonUtils.getString(json, "POPUP_ERROR_CODE_PRODUCT_TITLE");
        contenttxt.setText(":" + JsonUtils.getString(json, "POPUP_ERROR_CODE_CONTENT"));
        causetxt.setText(":" + JsonUtils.getString(json, "POPUP_ERROR_CODE_CAUSE"));

        // The title combines the prefixed code and the product name, for example "CH05 (name ) ".
        builder.setTitle(str_title + " (" + str_product + " ) ");
        builder.setView(view);

        builder.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The OK button only dismisses the dialog; it changes no state in the activity.
                if(dialog != null)
                    dialog.dismiss();
            }
        });
        AlertDialog builderInput = builder.create();
        builderInput.show();
    }

}
