/*
 * Presents two choices, sales contacts and service contacts, and opens
 * SalesAppContactInformationActivity for the one tapped. It passes on both the contact type string
 * and its own guest-mode flag, so the list screen takes its title, its database rows and its
 * home-item visibility from them.
 */
package com.lge.cac.partner.unitconversion;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;

public class SalesContactInformationMenuActivity extends SalesAppBaseActivity implements
        View.OnClickListener {

    private boolean mIsGuestMode;

    private LinearLayout mSales_contact;
    private LinearLayout mSservice_contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sales_contactinfo);

        // Read before the menu is created; it decides whether the home item shows here and is
        // forwarded to the next screen.
        mIsGuestMode = getIntent().getBooleanExtra("KEY_GUEST_MODE", false);

        setActionBar();

        mSales_contact = findViewById(R.id.sales_contact);
        mSservice_contact = findViewById(R.id.service_contact);
        mSales_contact.setOnClickListener(this);
        mSservice_contact.setOnClickListener(this);
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_contact_information));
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

    /**
     * The two branches differ only in the type string, which must match what
     * SalesAppContactInformationActivity compares against and queries with. Clicks on any other
     * view id do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()) {
            case R.id.sales_contact:
                intent = new Intent(this, SalesAppContactInformationActivity.class);
                // The exact spelling "Sales Contact" is what selects the sales title on the list
                // screen.
                intent.putExtra("CONTACT_INFORMATION_INFO", "Sales Contact");
                intent.putExtra("KEY_GUEST_MODE", mIsGuestMode);
                startActivity(intent);
                break;
            case R.id.service_contact:
                intent = new Intent(this, SalesAppContactInformationActivity.class);
                // Any value other than "Sales Contact" gives the service title there; this string
                // also serves as the database query key.
                intent.putExtra("CONTACT_INFORMATION_INFO", "Service Contact");
                intent.putExtra("KEY_GUEST_MODE", mIsGuestMode);
                startActivity(intent);
                break;
        }
    }
}
