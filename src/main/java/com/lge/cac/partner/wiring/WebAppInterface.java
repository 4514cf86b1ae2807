/*
 * Exposes two methods to JavaScript running in an Android WebView: one shows a one-button alert
 * built on the stored Context, the other passes a string from the page to a registered Java
 * listener. The listener is set separately from the constructor, so it must be registered before
 * the page reports a click.
 */
package com.lge.cac.partner.wiring;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JavascriptInterface;

public class WebAppInterface {

    public static final String SUPPLY = "Supply Air Temp. Control";
    public static final String RETURN = "Return Air Temp. Control";

    public static final String MEWRC = "Multi V + EEV Kit + Wired Remote Controller";
    public static final String LWRC = "Multi V + EEV Kit + LG Control/Wired remote controller";
    public static final String WRC = "Multi V + EEV Kit + DDC (Modbus RTU)";
    public static final String LDMOD = "Multi V + EEV Kit + LG Control/DDC (Modbus RTU)";
    public static final String LDCON = "Multi V + EEV Kit + DDC (Contact signal)";
    public static final String MED = "Multi V + EEV Kit + DDC Contact Signal";

    public interface WebAppInterfaceListener {
        void clickedModel(String model);
    }

    Context mContext;
    private WebAppInterfaceListener listener;


    /**
     * Replaces any earlier listener, so only one receiver gets clickedModel callbacks at a time.
     */
    public void webAppInterfaceListener(WebAppInterfaceListener listener) {
        this.listener = listener;
    }

    /** Instantiate the interface and set the context */
    public WebAppInterface(Context c) {
        mContext = c;
    }

    /**
     * The same string becomes both the title and the message, and the OK button only dismisses the
     * dialog.
     */
    @JavascriptInterface
    public void showDialog(String toast) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(toast);
        builder.setMessage(toast);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Passes the page's text through unchanged; if no listener has been set, this call throws a
     * NullPointerException.
     */
    @JavascriptInterface
    public void clickedProduct(String text) {
        listener.clickedModel(text);
    }

}
