/*
 * Shows the marketing menu with catalogue, video and proposal tiles. onCreate reads the guest flag
 * before setLocaleMenu runs, because that method depends on the flag. In guest mode the home menu
 * item is hidden, and the stored locale index can also hide the catalogue tile. The video tile
 * opens an external web page after logging an analytics event. The catalogue and proposal tiles
 * both open CategoryActivity with different request_type values, and only the catalogue tile
 * passes the guest flag.
 */
package com.lge.cac.partner.market;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.widget.CategoryActivity;

public class SalesMarketMenuActivity extends SalesAppBaseActivity implements View.OnClickListener {

    private boolean mIsGuestMode = false;

    /**
     * -1 means the index has not been set yet; it is assigned only inside setLocaleMenu in guest
     * mode.
     */
    private int mLocale = -1;

    private LinearLayout mCatalogue, mSACVideo, mSacProposal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_market);
        setActionBar();

        mCatalogue = findViewById(R.id.market_catalogue);
        mSACVideo = findViewById(R.id.market_sac_video);
        mSacProposal = findViewById(R.id.market_sac_proposal);
        mCatalogue.setOnClickListener(this);
        mSACVideo.setOnClickListener(this);
        mSacProposal.setOnClickListener(this);

        // Must come before setLocaleMenu, which returns immediately unless this flag is true.
        mIsGuestMode = getIntent().getBooleanExtra("KEY_GUEST_MODE", false);

        setLocaleMenu();
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.main_sub_market));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // Reads mIsGuestMode, which onCreate has already set by the time the menu is created.
        menu.findItem(R.id.menu_home).setVisible(!mIsGuestMode);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.market_catalogue:
                intent = new Intent(this, CategoryActivity.class);
                intent.putExtra("request_type", "Catalogue");
                intent.putExtra("KEY_GUEST_MODE", mIsGuestMode);
                startActivity(intent);
                break;
            case R.id.market_sac_video:
                // The event is logged before the browser intent starts, so it is recorded even if
                // the user returns at once.
                logEventFireBase("Marketking Data", "Video");
                Uri uri = Uri.parse("https://www.video-portal.example/studio/");
                // This is an implicit intent, so whichever installed app handles web URIs opens
                // the page.
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.market_sac_proposal:
                intent = new Intent(this, CategoryActivity.class);
                intent.putExtra("request_type", "Proposal");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    protected void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_purple_action_bar_color));
        getWindow().setStatusBarColor(getColor(R.color.material_purple_action_bar_color_dark));
    }
    /**
     * Runs only in guest mode. The stored index is parsed and clamped to the bounds of
     * country_list. For example, with 10 entries a stored "12" becomes 0, and an empty or missing
     * value leaves -1, which also becomes 0.
     */
    private void setLocaleMenu() {
        if (!mIsGuestMode)
            return;

        String strLocale = Config.get("LOCALE_INDEX", mContext);
        String[] aryLocale = getResources().getStringArray(R.array.country_list);
        if (strLocale != null && !"".equals(strLocale)) {
            mLocale = Integer.parseInt(strLocale);
        }
        if(mLocale < 0 || mLocale >= aryLocale.length) {
            mLocale = 0;
        }
        // Index 9 is the only value that changes the menu; the catalogue tile is removed from the
        // layout entirely.
        if (mLocale == 9) {
            mCatalogue.setVisibility(View.GONE);
        }
    }
}
