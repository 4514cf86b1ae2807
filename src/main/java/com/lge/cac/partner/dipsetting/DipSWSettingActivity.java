/*
 * Entry screen for DIP switch setup with two choices, expert and beginner, and each one opens
 * DipSWSettingModelActivity with an "expert" flag and the nation code this activity was started
 * with. The nation code is read once in onCreate and kept in a field. Both click handlers and the
 * options menu use it, and the menu relies on it to decide whether the home item shows. onCreate
 * sets the layout before setActionBar and initLayout, because both look views up by id.
 */
package com.lge.cac.partner.dipsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;

public class DipSWSettingActivity extends SalesAppBaseActivity {

    private RelativeLayout mMenuExpert;
    private Context mContext;
    private RelativeLayout mMenuBeginner;
    /**
     * Starts empty, but onCreate overwrites it with the intent extra, which is null when the extra
     * is absent, so every reader must handle both null and "".
     */
    private String nationCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dipsw_setting_guide);
        mContext = this;

        Intent intent = getIntent();
        // Read under the same key that is used to forward it below, so a caller's value passes
        // through to the model screen unchanged.
        nationCode = intent.getStringExtra("anotherAppGetNationCode");

        setActionBar();
        // relative inner view init.
        initLayout();
    }

    private void initLayout() {
        mMenuExpert = findViewById(R.id.menu_expert);
        mMenuExpert.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Both entries start the same screen and differ only in the expert boolean, true
                // here and false for the beginner entry.
                Intent intent = new Intent(mContext, DipSWSettingModelActivity.class);
                intent.putExtra("expert", true);
                intent.putExtra("anotherAppGetNationCode",nationCode);
                startActivity(intent);
            }
        });

        mMenuBeginner = findViewById(R.id.menu_beginner);
        mMenuBeginner.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DipSWSettingModelActivity.class);
                intent.putExtra("expert", false);
                intent.putExtra("anotherAppGetNationCode",nationCode);
                startActivity(intent);
            }
        });
    }

    /**
     * Must run after setContentView: it colors the toolbar, installs it as the support action bar,
     * then enables the up arrow and the title; the null check covers the case where no bar is
     * installed.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_dip_sw_line));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        // Example: a launch with no extra or with "" shows home, and a launch with any non-empty
        // code hides it.
        MenuItem item = menu.findItem(R.id.menu_home);
        // home is shown only when not launched with a nation code
        item.setVisible(nationCode == null || nationCode.equals(""));
        return super.onCreateOptionsMenu(menu);
    }

    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }
}
