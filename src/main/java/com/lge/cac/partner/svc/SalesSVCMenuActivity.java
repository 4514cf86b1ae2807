/*
 * Builds a three-button service screen whose buttons each open another screen. onCreate inflates
 * the layout, styles the toolbar and routes all three buttons to this activity's onClick. onClick
 * picks the target screen by the clicked view's id. The QR entry first reads the stored country
 * setting and opens the region screen or the QR screen depending on it.
 */
package com.lge.cac.partner.svc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.errorcode.SalesAppErrorCodesListActivity;
import com.lge.cac.partner.home.SalesAppLocaleActivity;
import com.lge.cac.partner.qrcode.SalesQRDetectActivity;
import com.lge.cac.partner.retrofitguide.RetrofitGuideActivity;
import com.lge.cac.partner.util.Config;

/**
 * Service menu (main tile 03): error codes, QR manuals and the retrofit guide for members.
 */
public class SalesSVCMenuActivity extends SalesAppBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_svc);
        // Must run after setContentView, because setActionBar looks the toolbar up in the inflated
        // layout and would get null before it.
        setActionBar();

        // These three ids are the only cases onClick handles, so a new button needs both a
        // listener here and a case there.
        findViewById(R.id.svc_error_code).setOnClickListener(this);
        findViewById(R.id.svc_qr_manual).setOnClickListener(this);
        findViewById(R.id.svc_retrofit_guide).setOnClickListener(this);
    }

    /**
     * setSupportActionBar must come before getSupportActionBar, which returns the bar this toolbar
     * now backs; the null check skips the up arrow and title if there is none.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        toolbar.setBackgroundColor(getColor(R.color.material_deep_orange_action_bar_color));
        getWindow().setStatusBarColor(getColor(R.color.material_deep_orange_action_bar_color_dark));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_maintenance));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The return value is left to the base class, so it decides whether the inflated menu is
        // shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        // Declared outside the switch because the QR case builds it in one of two branches and
        // finishes it after them.
        Intent intent;
        // A click on any view other than the three buttons matches no case and starts nothing.
        switch (v.getId()) {
            case R.id.svc_error_code:
                startActivity(new Intent(this, SalesAppErrorCodesListActivity.class));
                break;
            case R.id.svc_qr_manual:
                // The QR screen needs a country: without one the region screen asks for it first
                // and then opens the QR screen itself.
                if (TextUtils.isEmpty(Config.get("COUNTRY_INDEX", this))) {
                    intent = new Intent(this, SalesAppLocaleActivity.class);
                    // Only the region-screen branch gets this flag; the QR screen never receives
                    // it.
                    intent.putExtra("KEY_EMPTY_COUNTRY", true);
                } else {
                    intent = new Intent(this, SalesQRDetectActivity.class);
                }
                // Added after the if/else so the flag reaches whichever of the two screens was
                // chosen.
                intent.putExtra("KEY_FROM_QR", true);
                startActivity(intent);
                break;
            case R.id.svc_retrofit_guide:
                startActivity(new Intent(this, RetrofitGuideActivity.class));
                break;
        }
    }
}
