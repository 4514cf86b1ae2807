/*
 * Shows a category list screen whose toolbar colours, list queries and downloads depend on the
 * list type, and writes finished downloads back into the database. setListData overrides the base
 * version: it loads pages that match the search keyword, passes mModel as the model filter, and
 * logs each query. A button click adds the file URL to downUrlStack and then calls startDownload.
 * updateForFileName later stores the local file name in the row whose URL matches. It then removes
 * that URL from downUrlStack and reloads the first page on the UI thread.
 */
package com.lge.cac.partner.widget;

import android.content.ContentValues;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.data.CategoryListData;
import com.lge.cac.partner.data.SalesAppData;
import com.lge.cac.partner.log.Log;

import java.util.ArrayList;

public class CategoryListActivity extends CategoryListBaseActivity {

    private final static String TAG = "SalesAppCatalogueListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setActionBarColor(Toolbar toolbar) {

        // Green is for specsheet_type and pink for the five document types listed next. Every
        // other type, such as all_type or Catalogue, reaches the purple branch, because
        // Product_Data_Book has already been matched above.
        if (mListType.equals("specsheet_type")) {
            toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
            getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
        } else if (mListType.equals("Product_Data_Book")
            || mListType.equals("Technical_Bulletin")
            || mListType.equals("Trouble_Shooting")
            || mListType.equals("Certificate")
            || mListType.equals("CFD")) {
            toolbar.setBackgroundColor(getColor(R.color.material_pink_action_bar_color_dark));
            getWindow().setStatusBarColor(getColor(R.color.material_pink_status_bar_color_dark));
        } else if (!mListType.equals("Product_Data_Book")) {
            toolbar.setBackgroundColor(getColor(R.color.material_purple_action_bar_color));
            getWindow().setStatusBarColor(getColor(R.color.material_purple_action_bar_color_dark));
        }
    }

    @Override
    protected void setListData(boolean isAdd) {

        ArrayList<CategoryListData> tempDataList = null;
        String strKeyword = null;
        if (mSearchView != null) {
            strKeyword = mSearchView.getQuery().toString();
        }
        Log.d(TAG, "setProductListData strKeyword : " + strKeyword);

        // An append reads at the offset the scroll listener has just advanced. A full reload
        // starts again at offset 0.
        if (isAdd) {
            // 데이터가 disp 사이즈보다 작을때는 리턴
            if(mDataList.size() < mPageStartNumber) {
                Log.d(TAG,  "load data max : " + mDataList.size());
                return;
            }

            // all_type is filtered only by the keyword. Every other type is also filtered by
            // category, product code, model and list type.
            if (mListType.equals("all_type")) {
                tempDataList = mDBManager.getAllCategoryListData(mPageStartNumber, PAGE_MAX, strKeyword);
            } else {
                tempDataList = mDBManager.getCategoryListData(mPageStartNumber, PAGE_MAX, mCategory, mProductCode, mModel, strKeyword, mListType);
            }
            Log.d(TAG, "mDBManager.getProposalData: " + tempDataList);

            // The new page is added to the end of the current list, and that list is handed to the
            // adapter again.
            mDataList.addAll(tempDataList);
            setListViewEmpty();
            if (mSalesAppGeneralListAdapter != null) {
                mSalesAppGeneralListAdapter.changeCategoryDataList(mDataList);
                mSalesAppGeneralListAdapter.notifyDataSetChanged();
            }
        } else {
            // The offset goes back to 0, so the next scroll to the end asks for offset PAGE_MAX.
            mPageStartNumber = 0;
            mDataList.clear();
            Log.d(TAG, "mDBManager.mProductCode: " + mProductCode);

            if (mListType.equals("all_type")) {
                // The query result replaces mDataList itself, which is why changeCategoryDataList
                // below passes the new list to the adapter.
                mDataList = mDBManager.getAllCategoryListData(mPageStartNumber, PAGE_MAX, strKeyword);
            } else {
                mDataList = mDBManager.getCategoryListData(mPageStartNumber, PAGE_MAX, mCategory, mProductCode, mModel, strKeyword, mListType);
            }
            Log.d(TAG, "mDBManager.getProposalData: " + mDataList);

            setListViewEmpty();
            if (mSalesAppGeneralListAdapter != null) {
                mSalesAppGeneralListAdapter.changeCategoryDataList(mDataList);
                // A full reload notifies a change, the same as an appended page.
                mSalesAppGeneralListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCustomClick(SalesAppData data, int buttonId) {
        CategoryListData listData = (CategoryListData) data;
        String downLoadType = "";
        String downLoadUrl = "";
        String downLoadFilename = "";

        // The second button takes the row's second file (file_url2 and file_name2). Any other
        // button id takes the first file.
        if(buttonId == R.id.download_btn2) {
            downLoadUrl = listData.file_url2;
        } else {
            downLoadUrl = listData.file_url1;
        }

        // A URL already in downUrlStack is ignored, so repeated taps do not start the same
        // download twice. A null stack means no download starts.
        if(downUrlStack == null || downUrlStack.contains(downLoadUrl)) {
            return;
        }
        downUrlStack.add(downLoadUrl);

        // In all_type lists each row carries its own table name, and that name becomes the
        // download type.
        if(mListType.equals("all_type")) {
            downLoadType = listData.table_name;
        } else {
            downLoadType = mListType;
        }

        // Button 2 always downloads as specsheet_type. Button 1 on a specsheet_type row is mapped
        // to Product_Data_Book, so the two files of one row keep different types.
        if(buttonId == R.id.download_btn2) {
            downLoadFilename = listData.file_name2;
            downLoadType = "specsheet_type";
        } else {
            downLoadFilename = listData.file_name1;
            if (downLoadType.equals("specsheet_type")) {
                downLoadType = "Product_Data_Book";
            }
        }

        Log.d(TAG, "onCustomClick downLoadType : " + downLoadType);
        Log.d(TAG, "onCustomClick downLoadUrl : " + downLoadUrl);
        Log.d(TAG, "onCustomClick downLoadFilename : " + downLoadFilename);

        startDownload(downLoadType, downLoadUrl, downLoadFilename);
    }

    @Override
    protected void updateForFileName(Bundle bundle) {
        String downloadType = bundle.getString("request_type");
        String fileName = bundle.getString("file_name");
        String name = bundle.getString("target_url");

        ContentValues values = new ContentValues();
        // A spec sheet name goes into SPEC_FILE_NAME. Every other type goes into FILE_NAME of the
        // table named by the download type.
        if (downloadType.equals("specsheet_type")) {
            values.put("SPEC_FILE_NAME", fileName);
        } else {
            values.put("FILE_NAME", fileName);
        }

        // Quoted SQL literal with embedded single quotes escaped
        String downloaded = "\'" + String.valueOf(name).replace("'", "''") + "\'";
        Log.d(TAG, "name : " + name);
        Log.d(TAG, "fileName : " + fileName);
        // Spec sheets are stored in the Product_Data_Book table and matched on SPEC_FILE_URL, the
        // inverse of the type mapping in onCustomClick. For a URL x'y the condition is
        // FILE_URL='x''y', and a null URL becomes the literal 'null'.
        if (downloadType.equals("specsheet_type")) {
            mDBManager.updateRow("Product_Data_Book",
                    "SPEC_FILE_URL" + "=" + downloaded, null, values);
        } else {
            mDBManager.updateRow(downloadType,"FILE_URL" + "=" + downloaded, null, values);
        }

        // Removing the URL lets the same file be downloaded again.
        if(downUrlStack != null) {
            if(downUrlStack.contains(name)) {
                downUrlStack.remove(name);
            }
        }

        setRefreshList();
    }

    protected void setRefreshList() {
        // setListData changes views, so the reload is run on the UI thread. The reload keeps only
        // the first PAGE_MAX rows and drops any pages appended before it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Refresh");
                setListData(false);
            }
        });
    }
}
