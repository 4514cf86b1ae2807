/*
 * Builds a six-button technical menu in which every button opens the same category screen.
 * onCreate inflates the layout, styles the toolbar and sends every button's click to onClick.
 * onClick maps the clicked id to a fixed request-type string and starts CategoryActivity with that
 * string as its "request_type" extra. Only that string differs between the six buttons.
 */
package com.lge.cac.partner.technical;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.widget.CategoryActivity;

/**
 * Technical data menu (main tile 02): each entry opens the category picker for one document type,
 * as the marketing menu does for catalogues and proposals.
 */
public class SalesTechnicalMenuActivity extends SalesAppBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_technical);
        // Runs after setContentView so the toolbar lookup inside setActionBar finds the inflated
        // view.
        setActionBar();

        // Each id here needs a matching case in onClick, or its click returns without opening
        // anything.
        findViewById(R.id.technical_pdb).setOnClickListener(this);
        findViewById(R.id.technical_bulletin).setOnClickListener(this);
        findViewById(R.id.technical_trouble_shooting).setOnClickListener(this);
        findViewById(R.id.technical_cfd).setOnClickListener(this);
        findViewById(R.id.technical_certificate).setOnClickListener(this);
        findViewById(R.id.technical_spec_sheet).setOnClickListener(this);
    }

    /**
     * The toolbar must be set as the support action bar before getSupportActionBar can return it;
     * the null check skips the title and up arrow otherwise.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        toolbar.setBackgroundColor(getColor(R.color.material_pink_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_pink_status_bar_color_dark));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.main_sub_technical));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The inflated action menu is shown or not as the base class decides from this return
        // value.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        String requestType;
        // Each case only chooses the string; the Intent is built once after the switch for all
        // six.
        switch (v.getId()) {
            case R.id.technical_pdb:
                // Each string is sent unchanged as the request_type extra, so editing one changes
                // what CategoryActivity receives.
                requestType = "Product_Data_Book";
                break;
            case R.id.technical_bulletin:
                requestType = "Technical_Bulletin";
                break;
            case R.id.technical_trouble_shooting:
                requestType = "Trouble_Shooting";
                break;
            case R.id.technical_cfd:
                requestType = "CFD";
                break;
            case R.id.technical_certificate:
                requestType = "Certificate";
                break;
            case R.id.technical_spec_sheet:
                requestType = "specsheet_type";
                break;
            default:
                // Ids outside the six return here, before any Intent is built. This also means
                // requestType is definitely assigned whenever the code below uses it.
                return;
        }
        Intent intent = new Intent(this, CategoryActivity.class);
        intent.putExtra("request_type", requestType);
        startActivity(intent);
    }
}
