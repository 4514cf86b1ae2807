/*
 * Shows a menu with two choices that open the refrigerant screens. The multi row opens
 * SalesAppRefrigerantActivity with IDU type "MULTI V", and the AHU row opens
 * SalesAhuRefrigerantActivity. onCreate reads a guest-mode flag from the launching Intent; that
 * flag hides the home menu item and is forwarded to whichever screen is opened.
 */
package com.lge.cac.partner.refrigerant;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;

public class SalesRefrigerantMenuActivity extends SalesAppBaseActivity implements View.OnClickListener{

    private LinearLayout mMultiV;
    private LinearLayout mAHU;
    private boolean      mIsGuestMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_refrigerant_menu);
        // Must follow setContentView, because setActionBar looks up the toolbar in the inflated
        // layout.
        setActionBar();

        mMultiV = findViewById(R.id.refrigerant_multi);
        mAHU    = findViewById(R.id.refrigerant_ahu);

        mMultiV.setOnClickListener(this);
        mAHU.setOnClickListener(this);

        Intent intent = getIntent();
        // A missing extra means non-guest mode.
        mIsGuestMode = intent.getBooleanExtra("KEY_GUEST_MODE", false);

    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_refrigerant_main));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        // Guest mode hides the home item, using the flag read in onCreate.
        menu.findItem(R.id.menu_home).setVisible(mIsGuestMode ? false : true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch(v.getId()){
            case R.id.refrigerant_multi:
                intent = new Intent(this, SalesAppRefrigerantActivity.class);
                intent.putExtra("KEY_IDU_TYPE", "MULTI V");
                intent.putExtra("KEY_GUEST_MODE", mIsGuestMode);
                // Both targets receive the same fixed nation code "EN" along with the guest flag.
                intent.putExtra("anotherAppGetNationCode", "EN");

                startActivity(intent);
                break;

            case R.id.refrigerant_ahu:
                intent = new Intent(this, SalesAhuRefrigerantActivity.class);
                intent.putExtra("KEY_GUEST_MODE", mIsGuestMode);
                intent.putExtra("anotherAppGetNationCode", "EN");
                startActivity(intent);
                break;
        }
    }

    /**
     * Context.getColor(int) needs API level 23 or higher.
     */
    protected void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_pink_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_pink_status_bar_color_dark));
    }
}
