/*
 * Shows the app version and the stored database version, and hides a test-mode switch behind
 * repeated taps on the update-info text. Every tenth tap flips the "TEST_MODE" value in Config
 * between "TRUE" and "FALSE", then shows a toast for the resulting state. The database version is
 * read from Config under "DB_VERSION" and shown as stored.
 */
package com.lge.cac.partner.drawer;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.Util;

public class SalesUpdateCheckActivity extends SalesAppBaseActivity {

    private TextView mAppVersion;
    private TextView mDBCheck;
    private TextView mUpdateInfo;
    /**
     * Tap counter for the hidden switch; it starts at 0 as an int field and returns to 0 only
     * after reaching 10, so taps add up with no time limit.
     */
    private int mTestMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_update_check_activity);

        setActionBar();

        mAppVersion = (TextView) findViewById(R.id.app_version);
        mDBCheck = (TextView) findViewById(R.id.db_version);
        mUpdateInfo = (TextView) findViewById(R.id.update_info);

        mAppVersion.setText(getResources().getString(R.string.update_current) + " " + Util.getAppVersion(this));
        mDBCheck.setText(getResources().getString(R.string.update_db) + " " + getPreferences());

        // testing mode toggle
        mUpdateInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTestMode++;
                if (mTestMode == 10) {
                    // Only a stored "TRUE" turns into "FALSE"; any other value, including an unset
                    // one, turns into "TRUE".
                    String mode = "TRUE".equals(Config.get("TEST_MODE", SalesUpdateCheckActivity.this)) ? "FALSE" : "TRUE";
                    Config.set("TEST_MODE", mode, SalesUpdateCheckActivity.this);
                    mTestMode = 0;

                    // The value is read back after being set, so the toast reports what Config now
                    // holds rather than the computed mode.
                    Toast.makeText(mContext, getResources().getString(Config.get("TEST_MODE", SalesUpdateCheckActivity.this).equals("TRUE") ? R.string.test_mode_on : R.string.test_mode_off), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.drawer_update));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns the raw stored string, which onCreate appends after the update_db label.
     */
    private String getPreferences() {

        String dbVersion = Config.get("DB_VERSION", SalesUpdateCheckActivity.this);

        return dbVersion;
    }
}
