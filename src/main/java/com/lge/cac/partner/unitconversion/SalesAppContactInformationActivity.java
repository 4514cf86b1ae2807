/*
 * Shows a list of sales or service contacts, chosen by the type string passed in the launching
 * intent. onCreate reads that type, titles the toolbar from it, opens SalesAppDBManager and loads
 * the rows for that type. It turns each row into a JSON string with title and field1 to field4
 * keys, then hands those strings to SalesAppGeneralListAdapter. The database opened while loading
 * stays open for the life of the screen and is closed in onDestroy.
 */
package com.lge.cac.partner.unitconversion;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.ContactInformationData;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.widget.SalesAppGeneralListAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesAppContactInformationActivity extends SalesAppBaseActivity {

    private static final String TAG = SalesAppContactInformationActivity.class.getSimpleName();

    private ListView mListView = null;
    private SalesAppGeneralListAdapter mSalesAppGeneralListAdapter = null;
    private ArrayList<String> mListData = null;

    // Data
    private ArrayList<ContactInformationData> mAddressData;
    private SalesAppDBManager mAddressDB;
    private String mContactType;

    /**
     * When true, the home menu item is hidden. It is read in onCreate before the menu is built,
     * because onCreateOptionsMenu depends on it.
     */
    private boolean mIsGuestMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIsGuestMode = getIntent().getBooleanExtra("KEY_GUEST_MODE", false);

        setContentView(R.layout.sales_app_himsolutek_call_list_activity);
        // Order matters here. The type must be read before the toolbar title and the database
        // query use it, and the list data must exist before initView builds the adapter from it.
        setIntentData();
        setActionBar();
        setListData();
        initView();

        logEventFireBase("Contact Info:", getIntent().getStringExtra("CONTACT_INFORMATION_INFO"));
    }

    private void setIntentData() {
        mContactType = getIntent().getStringExtra("CONTACT_INFORMATION_INFO");
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Only the exact string "Sales Contact" gets the sales title; any other value,
            // including "Service Contact", falls to the service title.
            if(mContactType.equals("Sales Contact")) {
                actionBar.setTitle(getString(R.string.sales_contact));
            } else {
                actionBar.setTitle(getString(R.string.service_contact));
            }
        }
    }

    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_deep_orange_action_bar_color));
        getWindow().setStatusBarColor(getColor(R.color.material_deep_orange_action_bar_color_dark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        menu.findItem(R.id.menu_home).setVisible(!mIsGuestMode);
        return super.onCreateOptionsMenu(menu);
    }

    private void initView() {
        mListView = (ListView)findViewById(R.id.himsolutek_list);

        mSalesAppGeneralListAdapter = new SalesAppGeneralListAdapter(this, mListData, 7);
        mListView.setAdapter(mSalesAppGeneralListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
    }

    private void setListData() {
        // DB
        mAddressData = new ArrayList<ContactInformationData>();
        mAddressDB = new SalesAppDBManager(this);
        // The connection opened here is kept in mAddressDB and closed only in onDestroy.
        mAddressDB.openDB();
        mAddressData = mAddressDB.getContactInformationData(mContactType);

        // Each contact becomes one JSON string, e.g. {"title":…,"field1":…} with keys title and
        // field1 to field4. The list therefore holds one entry per database row, in query order.
        mListData = new ArrayList<String>();
        for (int i=0; i < mAddressData.size(); i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("title", mAddressData.get(i).FIELD_TITLE);
                obj.put("field1", mAddressData.get(i).FIELD1);
                obj.put("field2", mAddressData.get(i).FIELD2);
                obj.put("field3", mAddressData.get(i).FIELD3);
                obj.put("field4", mAddressData.get(i).FIELD4);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String jsonString = obj.toString();
            mListData.add(jsonString);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the connection opened in setListData before the base class tears the activity
        // down.
        if (mAddressDB != null) {
            mAddressDB.closeDB();
            mAddressDB = null;    
        }
        super.onDestroy();
    }

}
