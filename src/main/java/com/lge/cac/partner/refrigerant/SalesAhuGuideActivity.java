/*
 * Screen that shows the AHU guide layout with a dark pink status bar; SalesAhuRefrigerantActivity
 * opens it from its help menu entry.
 */
package com.lge.cac.partner.refrigerant;

import android.os.Bundle;
import android.view.Window;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;

public class SalesAhuGuideActivity extends SalesAppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_ahu_guide);
        setStatusBarColor();
    }

    private void setStatusBarColor() {
        Window window = getWindow();
        window.setStatusBarColor(getColor(R.color.material_pink_status_bar_color_dark));
    }
}
