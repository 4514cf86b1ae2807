/*
 * Menu screen with three estimate entries, each opening another activity and passing on the nation
 * code this screen was started with. onCreate reads the "anotherAppGetNationCode" extra before
 * anything else, because onClick forwards it and onCreateOptionsMenu uses it to decide whether the
 * home item is shown. The toolbar then becomes the support action bar, and the three menu views
 * use this activity as their click listener.
 */
package com.lge.cac.partner.estimate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.estimate.dialog.ManualDialog;
import com.lge.cac.partner.home.SalesMainActivity;

public class EstimateMainActivity extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = "MainActivity";

    private RelativeLayout mMenu_Residential, mMenu_Commercial, mMenu_Simple;
    private ManualDialog mManualDlg;
    private String nationCode = "";
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimating_menu);
        mContext = this;
        // Null when the extra is absent; the value is forwarded as it is.
        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");
        setActionBar();
        initLayout();
    }

    private void initLayout() {
        mMenu_Residential = findViewById(R.id.menu_residential);
        mMenu_Residential.setOnClickListener(this);
        mMenu_Commercial = findViewById(R.id.menu_commercial);
        mMenu_Commercial.setOnClickListener(this);
        mMenu_Simple = findViewById(R.id.menu_simple);
        mMenu_Simple.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Residential and commercial open the same activity and differ only in the "mode"
            // extra.
            case R.id.menu_residential:
                intent = new Intent(this, EstimatingActivity.class);
                intent.putExtra("mode","residential");
                intent.putExtra("anotherAppGetNationCode",nationCode);
                startActivity(intent);
                break;
            case R.id.menu_commercial:
                intent = new Intent(this, EstimatingActivity.class);
                intent.putExtra("mode","commercial");
                intent.putExtra("anotherAppGetNationCode",nationCode);
                startActivity(intent);
                break;
            case R.id.menu_simple:
                // The simple entry opens a different activity and sends no mode extra.
                intent = new Intent(this, EstSystemActivity.class);
                intent.putExtra("anotherAppGetNationCode",nationCode);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Enable the Up button
            ab.setDisplayHomeAsUpEnabled(true);
            String title = getString(R.string.menu_easy_estimate);
            ab.setTitle(title);
        }
    }

    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /* Action bar menu setting  */
        getMenuInflater().inflate(R.menu.action_menu, menu);
        menu.findItem(R.id.menu_help).setVisible(true);
        // The home item shows only when no nation code came in, whether it is null or empty.
        menu.findItem(R.id.menu_home).setVisible(nationCode == null || nationCode.equals(""));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            case R.id.menu_help:
                // A new dialog is built on each tap, and the field keeps only the latest one.
                mManualDlg = new ManualDialog(mContext);
                mManualDlg.show();
                return true;
            case R.id.menu_home:
                goHomeActivity();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void goHomeActivity(){
        Intent intent = new Intent(this, SalesMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing SalesMainActivity in the task,
        // finishing the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
