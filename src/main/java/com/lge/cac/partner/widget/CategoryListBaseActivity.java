/*
 * Provides the shared base for category list screens. It reads filters from the launching Intent,
 * sets up the toolbar, opens the database, builds the list adapter and loads the first page.
 * Subclasses supply setActionBarColor and may override setListData, which is called by the search
 * box, the scroll listener and the first load. Paging state is mDataList plus mPageStartNumber. A
 * full reload resets to offset 0, while reaching the end of the list advances the offset by
 * PAGE_MAX and appends a page. After each load setListViewEmpty shows either the list or the empty
 * label.
 */
package com.lge.cac.partner.widget;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.lge.cac.partner.R;
import com.lge.cac.partner.popup.CustomPopupValue;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.CategoryListData;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.JsonUtils;
import com.lge.cac.partner.util.ViewUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CategoryListBaseActivity extends SalesAppBaseActivity implements SalesAppGeneralListAdapter.OnCustomClickListener {

	private final static String TAG = "CategoryListBaseActivity";

	/**
	 * These two states are passed to setViewListShow.
	 */
	private static final int LIST_EXSIT = 0;
	private static final int LIST_EMPTY = 1;

	protected ListView mProductListView;
	protected SalesAppDBManager mDBManager;

	/**
	 * PAGE_MAX is both the page size for each query and the step added to the offset on each
	 * append.
	 */
	protected final int PAGE_MAX = 20;
	protected ArrayList<CategoryListData> mDataList = new ArrayList<>();
	/**
	 * Offset of the page to load next. Only the scroll listener advances it, and a full reload
	 * resets it to 0.
	 */
	protected int mPageStartNumber = 0;
	protected SalesAppGeneralListAdapter mSalesAppGeneralListAdapter;
	protected String mProductCode;
	protected String mModel;
	private String mCategoryName;
	private String mModelName;
	protected String mCategory;
	protected TextView mListEmpty;
	private String mProductName;
	/**
	 * The list type comes from request_type. It chooses the queries, the adapter layout kind, the
	 * toolbar colours and the download types.
	 */
	protected String mListType = "";
	private TextView mSelectedItems;

	/**
	 * When true, the product and model filters are cleared, the search field opens expanded and
	 * the breadcrumb row is hidden.
	 */
	protected boolean mCallByQuickSearch;

	protected boolean mIsGuestMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setIntentData must run first, because setActionBarColor and initView read mListType. The
		// database must open before setData queries it. initView must run before setData so that
		// the list and empty views exist when they are toggled.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sales_app_product_list_activity);

		setIntentData();
		setActionBar();

		mDBManager = new SalesAppDBManager(this);
		mDBManager.openDB();
		initView();
		setData();
	}

	protected abstract void setActionBarColor(Toolbar toolbar);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_menu, menu);
		setSearchView(menu);
		// The home item is hidden in guest mode.
		menu.findItem(R.id.menu_home).setVisible(!mIsGuestMode);

		return super.onCreateOptionsMenu(menu);
	}

	private void setSearchView(Menu menu) {
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		mSearchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
		MenuItem item = menu.findItem(R.id.menu_search);
		item.setVisible(true);

		// A screen opened from quick search starts with the search field expanded.
		if (mCallByQuickSearch) {
			MenuItemCompat.expandActionView(item);
		}

		Log.d(TAG, "onCreateOptionsMenu searchView " + mSearchView);
		if (mSearchView == null) {
			Log.d(TAG, "onCreateOptionsMenu searchView null");
			return;
		}

		mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		mSearchView.setIconifiedByDefault(true);
		mSearchView.setMaxWidth(Integer.MAX_VALUE);
		mSearchView.setPadding(getResources().getDimensionPixelSize(R.dimen.search_view_minus), 0, 0, 0);

		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submission to the SearchView's default handling, since
				// the list is already filtered on every change.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Each change in the text reloads from the first page with the current query.
				setListData(false);
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setIntentData() {
		Intent intent = getIntent();

		mIsGuestMode = intent.getBooleanExtra("KEY_GUEST_MODE", false);
		mListType = intent.getStringExtra("request_type");
		mCallByQuickSearch = intent.getBooleanExtra("INTENT_ACTIVITY_FROM_ENTRY", false);
		String productCode = intent.getStringExtra("INTENT_PRODUCT_CODE");
		String modelCode = intent.getStringExtra("INTENT_MODEL_CODE");
		mCategoryName = intent.getStringExtra("INTENT_CATEGORY_NAME");
		mProductName = intent.getStringExtra("INTENT_PRODUCT_NAME");
		mModelName = intent.getStringExtra("INTENT_MODEL_NAME");

		// The "all" label becomes null and the "others" label becomes an empty string, so neither
		// is passed on as a category name. Any other name is used as it is.
		if (getString(R.string.popup_error_code_product_list_all).equals(mCategoryName)) {
			mCategory = null;
		} else if (getResources().getString(R.string.column_others).equals(mCategoryName)) {
			mCategory = "";
		} else {
			mCategory = mCategoryName;
		}

		// A screen opened from quick search ignores the product and model codes in the Intent.
		if (mCallByQuickSearch) {
			setProductCode(null);
		} else {
			setProductCode(productCode);
		}

		if (mCallByQuickSearch) {
			setModelCode(null);
		} else {
			setModelCode(modelCode);
		}
		Log.d(TAG, "ProductCode : " + mProductCode);
		Log.d(TAG, "ModelCode : " + mModel);
	}

	private void initView() {
		RelativeLayout rootView = findViewById(R.id.root_layout);
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setVirtualKeypadHide();
				return false;
			}
		});

		mProductListView = findViewById(R.id.ListView_product);
		// Adapter layout kind for the list type
		int listKind = 0;
		// Types that share a layout are grouped together, and any unlisted type gets kind 0.
		switch (mListType) {
			case "specsheet_type":
			case "Product_Data_Book": {
				listKind = 1;
				break;
			}
			case "Technical_Bulletin":
			case "Trouble_Shooting": {
				listKind = 2;
				break;
			}
			case "CFD": {
				listKind = 3;
				break;
			}
			case "Catalogue": {
				listKind = 4;
				break;
			}
			case "Certificate":
			case "Proposal" :
			{
				listKind = 5;
				break;
			}
			case "all_type": {
				listKind = 8;
				break;
			}
			default: {
				listKind = 0;
				break;
			}
		}
		mSalesAppGeneralListAdapter = new SalesAppGeneralListAdapter(this, listKind, mDataList, mListType);
		mSalesAppGeneralListAdapter.makeDefaultCheckList(false);
		mSalesAppGeneralListAdapter.addListener(this);
		mProductListView.setAdapter(mSalesAppGeneralListAdapter);
		// The scroll listener drives paging.
		mProductListView.setOnScrollListener(mListPageListener);

		mListEmpty = findViewById(R.id.listEmpty);
		mSelectedItems = findViewById(R.id.selected_items);

		// A tech bulletin title shows only the category. Other titles show category > product >
		// model.
		if (!mCallByQuickSearch) {
			if (getIntent().getStringExtra("INTENT_TITLE").equals(getString(R.string.tech_bulletin))) {
				mSelectedItems.setText(mCategoryName);
			} else {
				mSelectedItems.setText(mCategoryName + " > " + mProductName + " > " + mModelName);
			}
			mSelectedItems.setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.selected_items_layout).setVisibility(View.GONE);
		}
	}

	private AbsListView.OnScrollListener mListPageListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// The listener fires when the last row is visible. For example, starting at offset 0
			// with 20 rows, the offset becomes 20 and a page is loaded. If that page returns 5
			// rows, the list holds 25 and the offset moves to 40. setListData then returns at once
			// because 25 < 40. After that the check 40 < 25 fails, so no further load happens.
			if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
				// An empty list never pages, because 0 < 0 is false.
				if (mPageStartNumber < mDataList.size()) {
					mPageStartNumber += PAGE_MAX;
					Log.d(TAG, "onScroll page :" + mPageStartNumber);
					setListData(true);
				}
			}
		}
	};

	private void setData() {
		setListData(false);
	}

	private void setActionBar() {
		Toolbar toolbar = findViewById(R.id.actionBar);
		setSupportActionBar(toolbar);

		setActionBarColor(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			String strTitle = getIntent().getStringExtra("INTENT_TITLE");

			// Without an Intent title, the specifications title is used.
			if (strTitle == null) {
				strTitle = getString(R.string.title_specifications);
			}

			actionBar.setTitle(strTitle);
		}
	}

	/**
	 * The base version filters by mModelName and calls notifyDataSetInvalidated on a full reload.
	 */
	protected void setListData(boolean isAdd) {

		ArrayList<CategoryListData> tempDataList = null;
		String strKeyword = null;
		if (mSearchView != null) {
			strKeyword = mSearchView.getQuery().toString();
		}
		Log.d(TAG, "setListData strKeyword : " + strKeyword);

		if (isAdd) {
			// 데이터가 disp 사이즈보다 작을때는 리턴
			if(mDataList.size() < mPageStartNumber) {
				Log.d(TAG,  "load data max : " + mDataList.size());
				return;
			}

			if (mListType.equals("all_type")) {
				tempDataList = mDBManager.getAllCategoryListData(mPageStartNumber, PAGE_MAX, strKeyword);
			} else {
				tempDataList = mDBManager.getCategoryListData(mPageStartNumber, PAGE_MAX, mCategory, mProductCode, mModelName, strKeyword, mListType);
			}

			mDataList.addAll(tempDataList);
			setListViewEmpty();
			if (mSalesAppGeneralListAdapter != null) {
				mSalesAppGeneralListAdapter.changeCategoryDataList(mDataList);
				mSalesAppGeneralListAdapter.notifyDataSetChanged();
			}
		} else {
			// The offset goes back to 0, so the next append asks for offset PAGE_MAX.
			mPageStartNumber = 0;
			mDataList.clear();

			if (mListType.equals("all_type")) {
				mDataList = mDBManager.getAllCategoryListData(mPageStartNumber, PAGE_MAX, strKeyword);
			} else {
				mDataList = mDBManager.getCategoryListData(mPageStartNumber, PAGE_MAX, mCategory, mProductCode, mModelName, strKeyword, mListType);
			}

			setListViewEmpty();
			if (mSalesAppGeneralListAdapter != null) {
				mSalesAppGeneralListAdapter.changeCategoryDataList(mDataList);
				mSalesAppGeneralListAdapter.notifyDataSetInvalidated();
			}
		}
	}

	protected void setListViewEmpty() {
		if (mDataList.size() > 0) {
			setViewListShow(LIST_EXSIT);
		} else {
			setViewListShow(LIST_EMPTY);
		}
	}

	/**
	 * The argument is one of the two state constants, not a size. Any other value changes nothing.
	 */
	private void setViewListShow(int size) {
		switch (size) {
			case LIST_EXSIT:
				ViewUtils.show(mProductListView);
				ViewUtils.gone(mListEmpty);
				break;

			case LIST_EMPTY:
				ViewUtils.show(mListEmpty);
				ViewUtils.gone(mProductListView);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult: " + requestCode);
		super.onActivityResult(requestCode, resultCode, data);
		// The voice search result only logs the selected value; the list is not changed.
		if (resultCode == RESULT_OK && requestCode == CustomPopupValue.POPUP_REQUEST_VOICE_SEARCH_RESULT) {
			if (data != null) {
				String result = data.getStringExtra("POPUP_RESULT_INTENT_DATA");
				// Result JSON that cannot be parsed is caught and its stack trace printed.
				try {
					String voiceData = JsonUtils.getString(new JSONObject(result), "POPUP_KEY_SELECT_RESULT_DATA");
					Log.d(TAG, "Voice select Result : " + voiceData);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void setProductCode(String productCode) {
		mProductCode = productCode;
	}

	private void setModelCode(String modelCode) {
		mModel = modelCode;
	}

	@Override
	protected void onDestroy() {
		// The manager is set to null after closing so it is not closed twice.
		if (mDBManager != null) {
			mDBManager.closeDB();
			mDBManager = null;
		}
		// The adapter stops calling back into this activity before it is destroyed.
		mSalesAppGeneralListAdapter.removeListener(this);
		super.onDestroy();
	}
}
