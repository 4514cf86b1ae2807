package com.lge.cac.partner.wiring;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.installation.SalesInstallMenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the wiring tests share: the way in from the main menu, taps by text, the page calls. */
public final class WiringScreens {

    private WiringScreens() {
    }

    /** A signed-in partner opens the main menu, then the installation menu. */
    public static SalesInstallMenuActivity installMenu(Context context) {
        AppTestSupport.signedIn(context, "etc_professional", AppTestSupport.GLOBAL);
        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.sub_menu04).performClick();
        return AppTestSupport.next(main, SalesInstallMenuActivity.class);
    }

    /** The view showing text, or the nearest clickable view holding it (where a touch lands). */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view showing text and lets the screen redraw. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Lets time pass on the main thread, running what the app posted for it. */
    public static void pass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** From now on, every URL the app loads into the page (the javascript: calls too), in order. */
    public static List<String> pageCalls(WebView webView) {
        List<String> calls = new ArrayList<>();
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                calls.add(url);
            }
        });
        return calls;
    }
}
