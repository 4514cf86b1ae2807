/*
 * Reads a text asset once in onCreate and puts it into a text view, under a toolbar that shows the
 * up arrow and the drawer item's label as its title.
 */
package com.lge.cac.partner.home;

import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.util.Util;

/**
 * Drawer item "open-source licences": shows the notices of the libraries the app ships, kept in
 * the asset open_source_licenses.txt.
 */
public class SalesAppOpenSourceActivity extends SalesAppBaseActivity {

    /**
     * Asset name passed to Util.readAssetManager; renaming the asset means changing it here too.
     */
    private static final String LICENSE_FILE = "open_source_licenses.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_open_source);
        // Must follow setContentView, because setActionBar looks up the toolbar in the inflated
        // layout.
        setActionBar();

        TextView notices = findViewById(R.id.tv_open_source);
        // The whole asset is read on the main thread while the screen is created, so its size adds
        // to the time the screen takes to open.
        notices.setText(Util.readAssetManager(this, LICENSE_FILE));
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is shown here, unlike on the sign-in screen, because this screen is
            // opened from the drawer.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.drawer_osl));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared action_menu into the toolbar; the base class's result decides
        // whether the menu is shown.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
