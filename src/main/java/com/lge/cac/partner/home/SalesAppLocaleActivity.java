/*
 * Lets the user pick a region from a list loaded from the local database and saves the choice in
 * Config. It works in one of two modes. Normally it lists top-level regions and stores the locale,
 * language and country keys. When started with KEY_FROM_QR, it lists the sub-regions for the saved
 * language code and stores only the country keys. The OK button calls setSelectRegion, which uses
 * the row index that the list click handler or the initial selection left in mSelLocale; the
 * database is opened in onCreate and closed in onDestroy.
 */
package com.lge.cac.partner.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.CountryData;
import com.lge.cac.partner.esp.EspMenuActivity;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.qrcode.SalesQRDetectActivity;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.widget.SalesAppGeneralListAdapter;

import java.util.ArrayList;

public class SalesAppLocaleActivity extends SalesAppBaseActivity implements View.OnClickListener{
    private static final String TAG = "SalesAppLocaleActivity";
    private Context mContext;
    private SalesAppDBManager mDBManager;
    private SalesAppGeneralListAdapter mGeneralListAdapter;
    private ListView mListView;
    private ArrayList<CountryData> mCountryData;

    private static final String USA = "U.S.A";

    /**
     * Index of the highlighted row in mCountryData. The load methods set it to a saved position or
     * 0, so OK works even without a tap.
     */
    private int mSelLocale = -1;
    private boolean mPrevActivity; //True-Setting, False-Login
    private boolean mFromQR;
    private boolean mEmptyCountry;   // check empty country

    /**
     * Set only by setRegionNextLevelListData. It decides which branch of setSelectRegion saves the
     * choice.
     */
    private boolean mNextLevelRegion;

    private Button mOKBtn;

    private String mPrevLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_locale);
        setActionBar();
        mContext = this;

        mListView = findViewById(R.id.locale_list_view);
        mDBManager = new SalesAppDBManager(this);
        mDBManager.openDB();

        // A saved locale index that is not empty means a region was chosen before. That value is
        // also kept in mPrevLocale for the sub-region mode.
        if (!TextUtils.isEmpty(mPrevLocale = Config.get("LOCALE_INDEX", mContext))) {
            mPrevActivity = true;
        }

        mFromQR = getIntent().getBooleanExtra("KEY_FROM_QR", false);
        mEmptyCountry = getIntent().getBooleanExtra("KEY_EMPTY_COUNTRY", false);

        View bottomButtonLayout = findViewById(R.id.bottom_button_layout);
        mOKBtn = bottomButtonLayout.findViewById(R.id.next_btn);
        mOKBtn.setText(R.string.popup_btn_ok);
        mOKBtn.setOnClickListener(this);

        if(mFromQR){
            setRegionNextLevelListData();
        }else{
            setRegionListData();
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mGeneralListAdapter.setSelectedIndex(i);
                mGeneralListAdapter.notifyDataSetChanged();
                mSelLocale = i;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closed here because onCreate opened it. Setting the field to null keeps a later call
        // from closing it a second time.
        if (mDBManager != null) {
            mDBManager.closeDB();
            mDBManager = null;
        }
        super.onDestroy();
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(getString(R.string.select_region));
        }
    }

    private void setSelectRegion(){
        // The "U.S.A" row saves nothing and opens EspMenuActivity instead.
        if (USA.equals(mCountryData.get(mSelLocale).countryName)){
            Intent intent = new Intent(this, EspMenuActivity.class);
            startActivity(intent);
            finish();
        }else if (!mNextLevelRegion) {
            Config.set("LOCALE_INDEX", String.valueOf(mSelLocale), mContext);
            Config.set("LANGUAGE_CODE", mCountryData.get(mSelLocale).languageCode, mContext);
            Config.set("LANGUAGE_POSITION", Integer.toString(mSelLocale), mContext);

            Log.d(TAG,"LOCALE_INDEX : "+String.valueOf(mSelLocale));
            Log.d(TAG,"LANGUAGE_CODE : "+mCountryData.get(mSelLocale).languageCode);

            // Rows whose language set is "-" clear the country index; all other rows store their
            // country code. In both cases the country position resets to 0 when a top-level region
            // is saved.
            if(mCountryData.get(mSelLocale).languageSet.equals("-")){
                Config.set("COUNTRY_INDEX", "", mContext);
            }else {
                Config.set("COUNTRY_INDEX", mCountryData.get(mSelLocale).countryCode, mContext);
            }
            Config.set("COUNTRY_POSITION", "0", mContext);

            // Login opens only when no locale was saved before. Otherwise the screen just finishes
            // and returns to whatever started it.
            if(!mPrevActivity) {
                Intent intent = new Intent(mContext, SalesAppLoginActivity.class);
                startActivity(intent);
            }
            finish();
        } else {
            Config.set("COUNTRY_INDEX", mCountryData.get(mSelLocale).countryCode, mContext);
            Config.set("COUNTRY_POSITION", Integer.toString(mSelLocale), mContext);
            // With KEY_EMPTY_COUNTRY set, the QR scan screen opens after the sub-region is saved.
            if(mEmptyCountry) {
                Intent intent = new Intent(mContext, SalesQRDetectActivity.class);
                startActivity(intent);
            }
            finish();
        }

    }


    private void setRegionListData() {
        mCountryData = mDBManager.getRegionList();
        mGeneralListAdapter = new SalesAppGeneralListAdapter(this, 9, mCountryData);
        mGeneralListAdapter.makeDefaultCheckList(false);

        String languageCode = Config.get("LANGUAGE_CODE", this);
        String languagePosition = Config.get("LANGUAGE_POSITION", this);

        if (TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(languagePosition)) {
            mGeneralListAdapter.setSelectedIndex(0);
            mSelLocale = 0;
        } else {
            // The saved position is used only when both language keys are present; for example, a
            // saved "3" highlights the fourth row. A saved value that is not a number makes
            // parseInt throw.
            mGeneralListAdapter.setSelectedIndex(Integer.parseInt(languagePosition));
            mSelLocale = Integer.parseInt(languagePosition);
        }
        mListView.setAdapter(mGeneralListAdapter);
    }

    private void setRegionNextLevelListData(){
        mNextLevelRegion = true;

        String languageCode = Config.get("LANGUAGE_CODE", this);

        mCountryData = mDBManager.getRegionNextLevelList(languageCode);
        mGeneralListAdapter = new SalesAppGeneralListAdapter(this, 9, mCountryData);
        mGeneralListAdapter.makeDefaultCheckList(false);

        mGeneralListAdapter.changeCountryDataList(mCountryData);

        String localeIdx = Config.get("LOCALE_INDEX", this);        // new locale
        String countryIdx = Config.get("COUNTRY_INDEX", this);
        String countryPos = Config.get("COUNTRY_POSITION", this);

        // The saved sub-region row is restored only when a country index is saved and the current
        // locale index equals the value read into mPrevLocale in onCreate. Otherwise row 0 is
        // selected.
        if (!TextUtils.isEmpty(countryIdx) && mPrevLocale.equals(localeIdx)) {
            mGeneralListAdapter.setSelectedIndex(Integer.parseInt(countryPos));
            mSelLocale = Integer.parseInt(countryPos);
        } else {
            mGeneralListAdapter.setSelectedIndex(0);
            mSelLocale = 0;
        }
        mListView.setAdapter(mGeneralListAdapter);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next_btn) {
            setSelectRegion();
        }
    }
}
