/*
 * Shows a menu screen whose three rows each open a separate activity, after first resetting the
 * local SQLite database when the saved version marker no longer matches the one bundled in the
 * assets. onCreate runs the database check, then builds the green toolbar, then wires the rows to
 * the shared onClick handler. All of this runs synchronously in onCreate, so no child screen can
 * be opened until the database check has finished.
 */
package com.lge.cac.partner.esp;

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
import com.lge.cac.partner.esp.charge.ChargeCalculatorActivity;
import com.lge.cac.partner.esp.fanspeed.FanSpeedActivity;
import com.lge.cac.partner.esp.performance.PerformanceActivity;
import com.lge.cac.partner.log.Log;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.FileUtil;
import com.lge.cac.partner.util.Util;

public class EspMenuActivity extends SalesAppBaseActivity implements View.OnClickListener {
    private static final String TAG = "EspMenuActivity";
    private Context mContext;


    private String mDBVersion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esp_menu);
        mContext = this;

        //DB check
        checkDBVersion();

        // Tool bar
        setActionBar();

        initLayout();
    }

    /**
     * Compares the text of the asset dbVer.txt with the value saved under DB_INITIAL. If nothing
     * is saved, or the two differ ignoring case (for example saved "3" against asset "4"), the
     * database file and its WAL file are deleted and both config keys are set to the asset
     * version. The next launch with the same asset then skips the deletion.
     */
    private void checkDBVersion(){
        //DB Check
        // 1. dbVersion get & dbInitail, dbVer
        mDBVersion = Util.readAssetManager(this,"dbVer.txt");
        String keyDBVersion = Config.get("DB_INITIAL",this);

        Log.d(TAG,"DB Version: ["+mDBVersion+"]");
        Log.d(TAG,"KEY_DB_INITIAL: ["+keyDBVersion+"]");

        String TARGET_PATH_DBLIBS = "/data/data/com.lge.cac.partner/LgSalesA/databases/SalesAppDb.sqlite";
        // This copy under LgSalesA is deleted on every launch, whatever the result of the version
        // comparison below.
        FileUtil.deleteFileExists(TARGET_PATH_DBLIBS);

        if(Config.get("DB_INITIAL",this).equals("") || !keyDBVersion.equalsIgnoreCase(mDBVersion)){
            Log.d(TAG,"deleteFileExists ");
            // dbInitial ver is empty or, new ver, so should remove file
            String TARGET_PATH_DB = "/data/data/com.lge.cac.partner/databases/SalesAppDb.sqlite";
            String TARGET_PATH_DB_WAL = "/data/data/com.lge.cac.partner/databases/SalesAppDb.sqlite-wal";
            // The -wal file is removed as well, so that a leftover SQLite write-ahead log is not
            // replayed against a newly created database.
            FileUtil.deleteFileExists(TARGET_PATH_DB);
            FileUtil.deleteFileExists(TARGET_PATH_DB_WAL);

            // DB init complete, save dbVersion
            Config.set("DB_INITIAL",mDBVersion,this);

            Config.set("DB_VERSION", mDBVersion, this);
        }
    }

    private RelativeLayout mMenuPerformanceData, mMenuEsp, mMenuCharge;

    /**
     * Must run after setContentView, because findViewById looks the three rows up in that layout;
     * each row reports its taps to this activity's onClick.
     */
    private void initLayout(){
        mMenuPerformanceData = findViewById(R.id.menu_performanceData);
        mMenuEsp = findViewById(R.id.menu_esp);
        mMenuCharge = findViewById(R.id.menu_charge);

        mMenuPerformanceData.setOnClickListener(this);
        mMenuEsp.setOnClickListener(this);
        mMenuCharge.setOnClickListener(this);

    }

    /**
     * Colors the toolbar before installing it as the support action bar, then turns off the up
     * arrow and sets a fixed title.
     */
    protected void setActionBar(){

        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle("U.S.A.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);

        // The shared action_menu contains a home item, and this screen hides it.
        MenuItem item = menu.findItem(R.id.menu_home);
        item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }


    private void setActionBarColor(Toolbar toolbar){
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; any id other than the three rows does nothing.
        final int id = v.getId();

        switch (id){
            case R.id.menu_performanceData:
                startActivity(new Intent(EspMenuActivity.this, PerformanceActivity.class));
                break;
            case R.id.menu_esp:
                startActivity(new Intent(EspMenuActivity.this, FanSpeedActivity.class));
                break;
            case R.id.menu_charge:
                startActivity(new Intent(EspMenuActivity.this, ChargeCalculatorActivity.class));
                break;
        }

    }
}
