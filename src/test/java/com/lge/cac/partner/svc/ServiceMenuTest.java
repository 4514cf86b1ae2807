/*
 * Checks that the service menu's entries each open their screen. openServiceMenu stores a
 * professional's session for a region, builds the main screen and taps its third sub-menu to reach
 * SalesSVCMenuActivity.
 */
package com.lge.cac.partner.svc;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.errorcode.SalesAppErrorCodesListActivity;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.qrcode.SalesQRDetectActivity;
import com.lge.cac.partner.retrofitguide.RetrofitGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceMenuTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A clean install before each test, so earlier sessions or config don't carry over.
        AppTestSupport.freshInstall();
    }

    private SalesSVCMenuActivity openServiceMenu(int region) {
        // The session has to be stored before the main activity is built.
        AppTestSupport.signedIn(context, "etc_professional", region);
        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        main.findViewById(R.id.sub_menu03).performClick();
        return AppTestSupport.next(main, SalesSVCMenuActivity.class);
    }

    @Test
    public void entriesOpenErrorCodesQrManualsAndTheRetrofitGuide() {
        SalesSVCMenuActivity service = openServiceMenu(AppTestSupport.UNITED_KINGDOM);
        // All three entries are tapped on the same service screen, each followed by a check of the
        // activity it started.
        service.findViewById(R.id.svc_error_code).performClick();
        AppTestSupport.next(service, SalesAppErrorCodesListActivity.class);
        service.findViewById(R.id.svc_retrofit_guide).performClick();
        AppTestSupport.next(service, RetrofitGuideActivity.class);
        service.findViewById(R.id.svc_qr_manual).performClick();
        AppTestSupport.next(service, SalesQRDetectActivity.class);
    }
}
