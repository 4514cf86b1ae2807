/*
 * Launch screen that shows a dimmed intro layout, routes at once to the next screen based on saved
 * Config values, and then finishes so it leaves the back stack. If "AGREEMENT_ENTER" is "TRUE" the
 * user goes to login. Otherwise the user goes to the agreement screen, with INTRO_ENTER set.
 */
package com.lge.cac.partner.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lge.cac.partner.R;
import com.lge.cac.partner.util.Config;

public class SalesAppIntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        setContentView(R.layout.sales_app_intro_activity);
        nextActivity();
    }

    private void nextActivity(){

        String localeIndex = Config.get("LOCALE_INDEX", this);
        String languageCode = Config.get("LANGUAGE_CODE", this);

        boolean isAgreementEnter;
        Intent intent;
        if("TRUE".equals(Config.get("AGREEMENT_ENTER", this))) {
            isAgreementEnter = true;
            intent = new Intent(this, SalesAppLoginActivity.class);
        }else{
            isAgreementEnter = false;
            intent = new Intent(this, SalesAppMobileAgreementActivity.class);
            intent.putExtra("INTRO_ENTER", true);
        }

        // A user who has agreed but has neither a locale index nor a language code saved must
        // first pick a region. In that case the login intent is replaced by the locale screen.
        if(isAgreementEnter && "".equals(localeIndex) && "".equals(languageCode)){
            intent = new Intent(this, SalesAppLocaleActivity.class);
        }

        startActivity(intent);
        finish();
    }
}
