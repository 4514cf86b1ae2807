/*
 * Shows the installation-utility menu and opens the screen behind whichever tile is tapped. When
 * started by an ACTION_VIEW intent that carries a data URI, onCreate reads the nationCode query
 * parameter and opens a SalesAppDBManager. In every other case nationCode stays "" and mDBManager
 * stays null. onClick passes nationCode on to most target screens, and passes the guest flag only
 * to the two refrigerant screens. The options menu shows the home item only while nationCode is
 * exactly the empty string.
 */
package com.lge.cac.partner.installation;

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
import com.lge.cac.partner.dipsetting.DipSWSettingActivity;
import com.lge.cac.partner.estimate.EstimateMainActivity;
import com.lge.cac.partner.refrigerant.SalesAhuRefrigerantActivity;
import com.lge.cac.partner.refrigerant.SalesAppRefrigerantActivity;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.unitconversion.SalesAppUnitConversionActivity;
import com.lge.cac.partner.wiring.WiringSettingActivity;
import com.lge.cac.partner.wiring2.WringSelectActivity2;

public class SalesInstallMenuActivity extends SalesAppBaseActivity implements View.OnClickListener {
    private boolean mIsGuestMode = false;
    private SalesAppDBManager mDBManager;

    /**
     * Starts as "" and changes only for a URI launch, where getQueryParameter returns null if the
     * parameter is absent; that null is then forwarded as the extra.
     */
    private String nationCode = "";
    private LinearLayout mRefrigerant_multiv, mRefrigerant_ahu;
    private LinearLayout mDip_setting, mEasy_estimate, mUnitConversion;
    private LinearLayout mWiring_setting, mWiring_setting2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_installation);
        Intent intent = getIntent();
        String action = intent.getAction();
        // Ordinary in-app launches carry no VIEW action and skip this block, so mDBManager is left
        // null for them.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null ) {
                nationCode = uri.getQueryParameter("nationCode");
                mDBManager = new SalesAppDBManager(this);
                mDBManager.openDB();
            }
        }
        // Runs after setContentView because setActionBar looks up the toolbar inside the inflated
        // layout.
        setActionBar();

        mRefrigerant_multiv = findViewById(R.id.refrigerant_multiv);
        mRefrigerant_multiv.setOnClickListener(this);
        mRefrigerant_ahu = findViewById(R.id.refrigerant_ahu);
        mRefrigerant_ahu.setOnClickListener(this);

        mDip_setting = findViewById(R.id.dip_setting);
        mDip_setting.setOnClickListener(this);
        mEasy_estimate = findViewById(R.id.easy_estimate);
        mEasy_estimate.setOnClickListener(this);

        mWiring_setting = findViewById(R.id.wiring_setting);
        mWiring_setting.setOnClickListener(this);
        mWiring_setting2 = findViewById(R.id.wiring_setting2);
        mWiring_setting2.setOnClickListener(this);

        mUnitConversion = findViewById(R.id.unit_conversion);
        mUnitConversion.setOnClickListener(this);

        // Defaults to false when the extra is absent. It is read in onCreate, so it is set before
        // any tile click can reach onClick.
        mIsGuestMode = getIntent().getBooleanExtra("KEY_GUEST_MODE", false);

    }

    /**
     * Applies the colours first, then installs the layout's toolbar as the support action bar with
     * up navigation and the utility title. getSupportActionBar is null-checked before it is
     * configured.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.main_sub_utility));
        }
    }

    /**
     * Uses the green theme colours for both the toolbar background and the window status bar.
     */
    protected void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // nationCode may be null when the launching URI has no nationCode parameter
        menu.findItem(R.id.menu_home).setVisible("".equals(nationCode) ? true : false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each known tile builds an explicit intent and starts it; any other view id falls through
        // to default and does nothing.
        switch (v.getId()) {
            case R.id.refrigerant_multiv:
                intent = new Intent(this, SalesAppRefrigerantActivity.class);
                // Only the Multi V refrigerant screen receives the KEY_IDU_TYPE extra; the AHU
                // screen gets no unit-type extra.
                intent.putExtra("KEY_IDU_TYPE", "MULTI V");
                intent.putExtra("KEY_GUEST_MODE", mIsGuestMode);
                // Sends the value under the key anotherAppGetNationCode; it may be "", a
                // URI-supplied code, or null.
                intent.putExtra("anotherAppGetNationCode", nationCode);
                startActivity(intent);
                break;
            case R.id.refrigerant_ahu:
                intent = new Intent(this, SalesAhuRefrigerantActivity.class);
                intent.putExtra("KEY_GUEST_MODE", mIsGuestMode);
                intent.putExtra("anotherAppGetNationCode", nationCode);
                startActivity(intent);
                break;
            case R.id.dip_setting:
                intent = new Intent(this, DipSWSettingActivity.class);
                intent.putExtra("anotherAppGetNationCode", nationCode);
                startActivity(intent);
                break;
            case R.id.easy_estimate:
                intent = new Intent(this, EstimateMainActivity.class);
                intent.putExtra("anotherAppGetNationCode", nationCode);
                startActivity(intent);
                break;
            case R.id.wiring_setting:
                intent = new Intent(this, WiringSettingActivity.class);
                intent.putExtra("anotherAppGetNationCode", nationCode);
                startActivity(intent);
                break;
            case R.id.wiring_setting2:
                intent = new Intent(this, WringSelectActivity2.class);
                intent.putExtra("anotherAppGetNationCode", nationCode);
                startActivity(intent);
                break;
            case R.id.unit_conversion:
                // The unit-conversion screen is started without nationCode or the guest flag.
                intent = new Intent(this, SalesAppUnitConversionActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
