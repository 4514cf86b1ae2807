/*
 * Shows a wiring diagram page from the app's assets in a WebView and lets the user zoom to one
 * part of it through a spinner. onCreate reads the type and product names and three string lists
 * from the launching Intent. It then builds the UI in initLayout and attaches the spinner
 * listener, which needs mSelectContents set by initLayout. Parts of the page are shown, renamed
 * and zoomed through javascript: URLs that call page functions by name, most of them posted 500 ms
 * after a page load or scale change. spinnerArray supplies the labels and visibleArray the part
 * ids at the same index, so the two lists must line up.
 */
package com.lge.cac.partner.wiring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;

import java.util.ArrayList;

public class WiringCircuitActivity extends SalesAppBaseActivity {

    static final String TAG = "WiringCircuitActivity";
    /**
     * Product name that selects the MMCM page at 900% zoom; every other product name, including
     * COMMUNICATION, falls through to the AHUCK page at 500%.
     */
    static final String MAIN_COMM = "Supply Air Temp. Control";
    static final String COMMUNICATION = "Return Air Temp. Control";
    static final String COMM_html = "file:///android_asset/AHUCK.html";
    static final String MMCM_html = "file:///android_asset/MMCM.html";
    private Context mContext;
    private String nationCode = "";
    private TextView mTypeName, mModelName, mReset;
    private String typeName = "";
    private String productName = "";
    private Spinner mSelectContents;
    /**
     * True while the view is zoomed to a part picked from the spinner; the reset button reloads
     * the page only when this is false.
     */
    private boolean zoomIs = false;
    private WebView mWebView;
    private WebSettings mWebSettings;
    private int selectSpinner = 0;
    private String selectContent = "";
    private String html_address = "";
    private String[] bridgeArray = new String[]{};
    private ArrayList<String> spinnerArray, visibleArray, changeArray;
    /**
     * Scale read just after the first load; a larger scale at selection time is taken to mean the
     * user has pinch-zoomed.
     */
    private float preWebViewScale = 0;
    /**
     * Percent passed to setInitialScale when zooming to a part.
     */
    private int modelScale = 0;
    /**
     * Id of the part last zoomed to, handed to handlerReset at the next selection; empty until the
     * first zoom.
     */
    private String resetId = "";
    private boolean outZoom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiring_circuit);

        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            typeName = intent.getStringExtra("typeName");
            productName = intent.getStringExtra("productName");
            changeArray = intent.getStringArrayListExtra("changeArray");
            spinnerArray = intent.getStringArrayListExtra("spinnerArray");
            visibleArray = intent.getStringArrayListExtra("visibleArray");
        }

        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");

        setActionBar();
        initLayout();
        spinnerSelectEvent();

        // The lists are read without null checks, so the caller must supply all three extras.
        if (changeArray.size() > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (String value : changeArray) {
                        mWebView.loadUrl("javascript:AndroidNameChange('" + value + "')");
                    }
                }
            }, 500);
        }

        mTypeName.setText(typeName);
        mModelName.setText("- " + productName);

        // Both runnables are posted on this thread's looper with the same 500 ms delay, so the
        // rename calls, posted first, run before the visibility calls.
        Handler visibleHandler = new Handler();
        visibleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < visibleArray.size(); i++) {
                    mWebView.loadUrl("javascript:AndroidNameVisible('" + visibleArray.get(i) + "')");
                }
            }
        }, 500);

    }

    private void initLayout() {
        mTypeName = findViewById(R.id.typeName);
        mModelName = findViewById(R.id.modelName);
        mWebView = findViewById(R.id.mWebview);
        mReset = findViewById(R.id.btn_reset);
        mReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When not zoomed, the page is reloaded and part visibility is applied again; the
                // steps below then run in either case.
                if (!zoomIs) {
                    mWebView.reload();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < visibleArray.size(); i++) {
                                mWebView.loadUrl("javascript:AndroidNameVisible('" + visibleArray.get(i) + "')");
                            }
                        }
                    }, 500);
                }

                // Loading the asset again and dropping to 1% shows the whole diagram. After 500 ms
                // the scale returns to 100%, the spinner goes back to entry 0 and visibility is
                // applied again.
                mWebView.loadUrl(html_address);
                mWebView.setInitialScale(1);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the spinner was on another entry, this fires onItemSelected with
                        // position 0, which calls AndroidZoomOut and bumps selectSpinner.
                        mSelectContents.setSelection(0);
                        mWebView.setInitialScale(100);

                        for (int i = 0; i < visibleArray.size(); i++) {
                            mWebView.loadUrl("javascript:AndroidNameVisible('" + visibleArray.get(i) + "')");
                        }

                        zoomIs = false;
                    }
                }, 500);

            }
        });

        mSelectContents = findViewById(R.id.select_contents);

        mWebSettings = mWebView.getSettings();
        // JavaScript must be on for the javascript: URLs and for the Android interface added
        // below.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Overview mode with a wide viewport fits the page to the screen on load; built-in zoom
        // allows the pinch zoom that the spinner listener detects by comparing scales.
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes each load and reload fetch the asset again.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebSettings.setDomStorageEnabled(false);

        switch (productName) {

            case MAIN_COMM:
                html_address = MMCM_html;
                bridgeArray = WiringArray.MMCM_ARRAY;
                modelScale = 900;
                break;

            default:
                html_address = COMM_html;
                bridgeArray = WiringArray.AHUCK_ARRAY;
                modelScale = 500;
                break;

        }

        ArrayAdapter<String> spinnerAdapter;
        // The spinner shows spinnerArray, and its positions index visibleArray in the listener.
        spinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSelectContents.setAdapter(spinnerAdapter);

        mWebView.loadUrl(html_address);

        // Page scripts can call into WebAppInterface through the JavaScript object named Android.
        WebAppInterface androidToAPP = new WebAppInterface(mContext);
        mWebView.addJavascriptInterface(androidToAPP, "Android");

        // Taken right after loadUrl starts and before any user zoom, so it serves as the unzoomed
        // baseline.
        preWebViewScale = mWebView.getScale();
    }

    private void spinnerSelectEvent() {
        mSelectContents.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Counts every onItemSelected call; only a count of 1 is tested below.
                selectSpinner++;

                boolean isZoomed = false;

                float scale = mWebView.getScale();
                Log.d(TAG, "scale ::: " + scale);
                // Passes the last zoomed part id to handlerReset on every selection, including the
                // first, when resetId is still empty.
                mWebView.loadUrl("javascript:handlerReset('" + resetId + "')");

                // If the user zoomed by hand, first snap out to 1%, then zoom to the part after
                // 500 ms. Entry 0 is left to the zoom-out below.
                if (scale > preWebViewScale && position != 0) {
                    mWebView.setInitialScale(1);
                    Handler handler = new Handler();
                    // Example: picking entry 3 after pinching in drops the view to 1%. Then 500 ms
                    // later it goes to modelScale, and AndroidToSend receives visibleArray.get(3),
                    // which becomes resetId for the next selection.
                    int i = position;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.setInitialScale(modelScale);
                            mWebView.loadUrl("javascript:AndroidToSend('" + visibleArray.get(i) + "')");

                            resetId = visibleArray.get(i);
                            zoomIs = true;
                        }
                    }, 500);

                    // Stops the branch below from posting a second zoom for this same selection.
                    isZoomed = true;
                }

                // The first selection is the spinner's initial callback
                if (selectSpinner == 1) {
                    return;
                }

                // Entry 0 zooms the page out at once, with no delay, and clears zoomIs.
                if (position == 0) {
                    mWebView.loadUrl("javascript:AndroidZoomOut()");
                    zoomIs = false;
                } else {
                    if (!isZoomed) {
                        // Same 1%-then-modelScale sequence as above, used when the user has not
                        // zoomed by hand.
                        mWebView.setInitialScale(1);
                        Handler handler = new Handler();
                        final int i = position;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.setInitialScale(modelScale);
                                mWebView.loadUrl("javascript:AndroidToSend('" + visibleArray.get(i) + "')");
                                resetId = visibleArray.get(i);
                                zoomIs = true;
                            }
                        }, 500);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    protected void setActionBar(){
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            String title = getString(R.string.menu_wiring_setting);
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        // The home item shows only when the anotherAppGetNationCode extra is absent or empty;
        // WiringSelectActivity does not send it, so from there the item shows.
        menu.findItem(R.id.menu_home).setVisible(nationCode == null || nationCode.equals(""));
        return super.onCreateOptionsMenu(menu);
    }

    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }
}
