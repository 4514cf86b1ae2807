/*
 * Shows the estimate menu with three entries. Residential and commercial both open
 * EstimatingActivity, with a "mode" extra of "residential" or "commercial". The simple entry opens
 * EstSystemActivity with no extra. onCreate sets the layout before it configures the toolbar and
 * click listeners, because both steps look up views in that layout. The options menu shows a help
 * item, which opens a ManualDialog, and a home item, which returns to SalesMainActivity. The up
 * arrow acts as back.
 */
package com.lge.cac.partner.estimate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.estimate.dialog.ManualDialog;
import com.lge.cac.partner.home.SalesMainActivity;

/**
 * This is Estimating Menu Activity
 * Menu of Residential, Commercial, Simple
 * Just passing intent data
 * (mode used in additional processing)
 *
 */

public class EstimatingMenuActivity extends SalesAppBaseActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * A new dialog is created each time help is chosen; this field holds the most recent one.
     */
    private ManualDialog mManualDlg;
    private RelativeLayout mMenu_Residential;
    private RelativeLayout mMenu_Commercial;
    private RelativeLayout mMenu_Simple;
    private static String TAG = "EstimatingMenuActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setActionBar and initLayout, since both call findViewById on this
        // layout.
        setContentView(R.layout.activity_estimating_menu);
        mContext = this;
        setActionBar();

        initLayout();

    }

    private void initLayout() {

        mMenu_Residential = (RelativeLayout) findViewById(R.id.menu_residential);
        mMenu_Residential.setOnClickListener(this);
        mMenu_Commercial = (RelativeLayout) findViewById(R.id.menu_commercial);
        mMenu_Commercial.setOnClickListener(this);

        mMenu_Simple = (RelativeLayout) findViewById(R.id.menu_simple);
        mMenu_Simple.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // Clicks from any view other than the three menu entries fall through and do nothing.
        switch (v.getId()){
            case  R.id.menu_residential:
                intent = new Intent(this,EstimatingActivity.class);
                intent.putExtra("mode", "residential");
                startActivity(intent);
                break;
            case R.id.menu_commercial:
                intent = new Intent(this,EstimatingActivity.class);
                intent.putExtra("mode", "commercial");
                startActivity(intent);
                break;
            case R.id.menu_simple:
                startActivity(new Intent(this,EstSystemActivity.class));
                break;
        }
    }

    /**
     * Set action bar menu and text
    */
    protected void setActionBar() {

        Toolbar mActionBar = (Toolbar) findViewById(R.id.actionBar);
        setActionBarColor(mActionBar);
        // The toolbar is registered first so getSupportActionBar returns it; the null check skips
        // the title and up arrow if no action bar is present.
        setSupportActionBar(mActionBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.menu_easy_estimate));
        }
    }

    /**
     * Set action bar color
     */
    private void setActionBarColor(Toolbar mActionBar) {
        mActionBar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        // Besides the toolbar, the window's status bar is tinted to a matching color.
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.action_menu, menu);
        // Both items are made visible here, whatever visibility the menu resource gives them.
        menu.findItem(R.id.menu_help).setVisible(true);
        menu.findItem(R.id.menu_home).setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in setActionBar; it behaves like the back
            // button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_help:
                mManualDlg = new ManualDialog(mContext);
                mManualDlg.show();
                return true;
            case R.id.menu_home:
                goHomeActivity();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void goHomeActivity() {

        Intent intent = new Intent(this, SalesMainActivity.class);
        // If SalesMainActivity is already in the task, the activities above it are finished and
        // that instance receives the intent through onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

}
