/*
 * Shows a wiring diagram for one product configuration in a WebView and drives it through
 * JavaScript calls; the WebView loads one of two bundled HTML pages, chosen by productName. Intent
 * extras decide the page, the component list and the init stage. A spinner covers the first 2.5
 * seconds before init runs. Full reloads the page and runs init again, while Partial opens a
 * WiringModelSelectDialog whose checked components are highlighted with mobileToWeb. A
 * WebAppInterface is registered as Android, and its clickedModel callback sends the given id back
 * into the page. onCreate must call initLayout before it sets the header texts, because the views
 * and selectModel are created there.
 */
package com.lge.cac.partner.wiring2;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.wiring.WebAppInterface;

import java.util.ArrayList;

public class WiringActivity2 extends SalesAppBaseActivity {
    static final String TAG = "WiringCircuitActivity";

    private TextView mTvFull;
    private TextView mTvPartial;
    private WebView mWebView;
    private WebSettings mWebSettings;
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Posts only the first delayed init, so onDestroy can cancel it.
     */
    private final Handler mInitHandler = new Handler();
    /**
     * Component names paired with page ids, built by initSelectModel. The same list instance is
     * passed to each dialog opened from Partial.
     */
    private ArrayList<WiringSelectModel> selectModel;

    /**
     * Return Air Temp. Control uses the MEWR page; every other productName uses the LGC page.
     */
    final static String MEWR_HTML = "file:///android_asset/MEWR/main.html";
    final static String LGC_HTML = "file:///android_asset/LGC/main.html";
    private String nationCode = "";
    private String url = "";
    private String typeName = "";
    private String productName = "";
    private String externalName = "";

    private TextView typeName2;
    private TextView modelName;
    private TextView externalName2;
    private TextView mMessage;

    private boolean outZoom = false;
    private boolean first = false;

    /**
     * initWebView fills this with the component names for the current configuration.
     */
    private String[] mSetArray = new String[0];
    private String[] selectArray = new String[0];
    /**
     * Display names for the select dialog, paired by index with MEWR_Name, LGC_Name or LGC_Name2
     * in initSelectModel.
     */
    private String[] MEWR_Model1 = {"EEV Kit", "MULTI V Outdoor Unit", "Air Handling Unit (Field Supply)", "Indoor Unit", "Wired Remote Controller", "Thermistor"};
    private String[] MEWR_Model2 = {"EEV Kit", "MULTI V Outdoor Unit", "Air Handling Unit (Field Supply)", "Indoor Unit", "Wired Remote Controller", "Thermistor", "Local AHU Controller (Out of LG scope)"};
    private String[] LGC_Model1 = {"EEV Kit", "MULTI V Outdoor Unit", "Air Handling Unit (Field Supply)", "Wired Remote Controller", "Thermistor", "Central Controller"};
    private String[] LGC_Model2 = {"EEV Kit", "MULTI V Outdoor Unit", "Air Handling Unit (Field Supply)", "Wired Remote Controller", "Thermistor", "Central Controller", "Local AHU Controller (Out of LG scope)"};
    private String[] LGC_Model3 = {"EEV Kit", "MULTI V Outdoor Unit", "Air Handling Unit (Field Supply)", "Wired Remote Controller", "Thermistor",  "Local AHU Controller (Out of LG scope)"};

    /**
     * Element ids in the page, sent through mobileToWeb. ahuController is never sent as it stands;
     * the Partial handler maps it to a page id that depends on externalName.
     */
    private String[] MEWR_Name = {"btneevKit", "btnmultiVODU", "btnairHandlingUnit", "btniduTop", "btnwiredRemote", "Thermistor", "ahuController"};
    private String[] LGC_Name = {"btneevKit", "btnoutdoor", "btndxCoil", "btnwiredRemote", "Thermistor", "btncentralController", "ahuController"};
    private String[] LGC_Name2 = {"btneevKit", "btnoutdoor", "btndxCoil", "btnwiredRemote", "Thermistor",   "ahuController"};

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiring2);

        mContext = this;
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Optimizing...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Because the spinner cannot be cancelled, it stays up until the delayed init below
        // dismisses it.
        progressDialog.show();

        Intent intent = getIntent();
        if (intent != null) {
            typeName = intent.getStringExtra("typeName");
            productName = intent.getStringExtra("productName");
            externalName = intent.getStringExtra("externalName");
        }

        if(productName.equals("Return Air Temp. Control")){
            url = MEWR_HTML;
        }else{
            url = LGC_HTML;
        }

        // Null when the extra is absent; onCreateOptionsMenu treats null and empty alike.
        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");
        // setActionBar and initLayout run before the header texts are set, because initLayout
        // looks up those TextViews; initLayout also starts the page load.
        setActionBar();
        initLayout();
        // The 2.5 second delay gives the page loaded in initLayout time to define init before
        // initWebView calls it. The spinner is dismissed in the same step.
        mInitHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                initWebView(externalName);
            }
        }, 2500);

        typeName2.setText(typeName);
        modelName.setText("- " + productName);
        externalName2.setText("- " + externalName);
    }
    private void initLayout() {
        mMessage = findViewById(R.id.message);
        // The note view is made visible here for two of the six configurations.
        if(externalName.equals("Multi V + EEV Kit + DDC (Modbus RTU)") || externalName.equals("Multi V + EEV Kit + LG Control/Wired remote controller")){
            mMessage.setVisibility(View.VISIBLE);
        }

        mTvFull = findViewById(R.id.tvFull);
        mTvPartial = findViewById(R.id.tvPartial);
        typeName2 = findViewById(R.id.typeName);
        modelName = findViewById(R.id.modelName);
        externalName2 = findViewById(R.id.externalName);
        mWebView = findViewById(R.id.mWebview);

        // Full starts highlighted, matching the whole diagram shown on first load.
        mTvFull.setBackground(getDrawable(R.drawable.btn_select_yellow));
        mTvFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvFull.setBackground(getDrawable(R.drawable.btn_select_yellow));
                mTvPartial.setBackground(getDrawable(R.drawable.btn_unselect));
                progressDialog.show();
                // Reloads the page and runs init again 500 ms later at scale 1. The spinner is
                // dismissed separately at 2000 ms.
                mWebView.loadUrl(url);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initWebView(externalName);
                                mWebView.setInitialScale(1);
                            }
                        });
                    }
                } ,500);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                    }
                } ,2000);
            }
        });

        // Needs externalName and productName from onCreate, and must finish before a Partial tap
        // passes selectModel to the dialog.
        initSelectModel();

        mTvPartial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Partial only swaps the highlights and opens the dialog; the page changes when
                // the dialog reports its selection.
                mTvFull.setBackground(getDrawable(R.drawable.btn_unselect));
                mTvPartial.setBackground(getDrawable(R.drawable.btn_select_yellow));

                WiringModelSelectDialog dialog = new WiringModelSelectDialog(mContext, externalName, selectModel);
                dialog.setControllerDialogListener(new WiringModelSelectDialog.ControllerDialogListener() {
                    @Override
                    public void setModels(ArrayList<WiringSelectModel> selectItem) {
                        // Each reported item clears the page with invisibleAll and, 500 ms later,
                        // highlights itself if it is checked. Unchecked items only clear the page.
                        for (WiringSelectModel wiringSelectModel : selectItem) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.setInitialScale(1);
                                    outZoom = true;
                                    // outZoom is set true just above, so in this path the scale
                                    // always ends at 2.
                                    if (outZoom) {
                                        mWebView.setInitialScale(2);
                                    }
                                    mWebView.loadUrl("javascript:invisibleAll()");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (wiringSelectModel.isCheck()) {
                                                // The two wired remote controller cases send
                                                // nothing, and so does any externalName outside the
                                                // switch.
                                                if (wiringSelectModel.getModelId().equals("ahuController")) {
                                                    switch (externalName){
                                                        case "Multi V + EEV Kit + DDC (Contact signal)" :
                                                            mWebView.loadUrl("javascript:mobileToWeb('btnahuController1')");
                                                            break;
                                                        case "Multi V + EEV Kit + Wired Remote Controller" :
                                                            break;
                                                        case "Multi V + EEV Kit + LG Control/Wired remote controller" :
                                                            break;
                                                        case "Multi V + EEV Kit + DDC Contact Signal" :
                                                            mWebView.loadUrl("javascript:mobileToWeb('btnAhuOnOff')");
                                                            break;
                                                        case "Multi V + EEV Kit + DDC (Modbus RTU)" :
                                                            mWebView.loadUrl("javascript:mobileToWeb('btnAhuModbus')");
                                                            break;
                                                        case "Multi V + EEV Kit + LG Control/DDC (Modbus RTU)" :
                                                            mWebView.loadUrl("javascript:mobileToWeb('btnahuController2')");
                                                            break;
                                                    }
                                                } else {
                                                    // Other ids go to the page unchanged; for example,
                                                    // btneevKit becomes
                                                    // javascript:mobileToWeb('btneevKit').
                                                    mWebView.loadUrl("javascript:mobileToWeb('" + wiringSelectModel.getModelId() + "')");
                                                }
                                            }
                                        }
                                    }, 500);
                                }
                            });
                        }
                    }
                });
                dialog.show();
            }
        });

        // JavaScript must be on for both the javascript: URLs and the Android bridge. Wide
        // viewport with overview mode fits the diagram to the screen, and LOAD_NO_CACHE keeps the
        // cache out of each load.
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(false);
        mWebSettings.setMinimumFontSize(1);
        mWebView.loadUrl(url);

        // runOnUiThread keeps the WebView calls on the UI thread, whichever thread the callback
        // arrives on. After 500 ms the scale is reset to 1 and the id is sent.
        WebAppInterface wai = new WebAppInterface(mContext);
        wai.webAppInterfaceListener(new WebAppInterface.WebAppInterfaceListener() {
            @Override
            public void clickedModel(String model) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.setInitialScale(1);
                        outZoom = true;
                        if (outZoom) {
                            mWebView.setInitialScale(2);
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.setInitialScale(1);
                                mWebView.loadUrl("javascript:mobileToWeb('" + model + "')");
                            }
                        }, 500);
                    }
                });
            }
        });
        mWebView.addJavascriptInterface(wai, "Android");
    }

    /**
     * Pairs each display name with the id at the same index. For example, LGC_Model1 with LGC_Name
     * gives EEV Kit to btneevKit through Central Controller to btncentralController, and leaves
     * ahuController unpaired.
     */
    private void initSelectModel() {
        selectModel = new ArrayList<>();

        // An externalName outside the six cases leaves models empty, so selectModel stays empty.
        String[] models = new String[0];
        switch (externalName){
            case "Multi V + EEV Kit + LG Control/Wired remote controller" :
                models = LGC_Model1;
                break;
            case "Multi V + EEV Kit + LG Control/DDC (Modbus RTU)" :
                models = LGC_Model2;
                break;
            case "Multi V + EEV Kit + DDC (Contact signal)" :
                models = LGC_Model3;
                break;
            case "Multi V + EEV Kit + Wired Remote Controller" :
                models = MEWR_Model1;
                break;
            case "Multi V + EEV Kit + DDC Contact Signal" :
                models = MEWR_Model2;
                break;
            case "Multi V + EEV Kit + DDC (Modbus RTU)" :
                models = MEWR_Model2;
                break;
        }
        if(productName.equals("Return Air Temp. Control")){
            selectArray = MEWR_Name;
        }else{
            selectArray = LGC_Name;
        }
        // This configuration has no Central Controller, so it uses LGC_Name2, which drops
        // btncentralController to keep the indexes aligned with LGC_Model3.
        if(externalName.equals("Multi V + EEV Kit + DDC (Contact signal)")){
            selectArray = LGC_Name2;
        }

        int selectArrayPos = 0;

        for (String model : models) {
            WiringSelectModel item = new WiringSelectModel();
            item.setCheck(false);
            item.setModelName(model);
            item.setModelId(selectArray[selectArrayPos]);
            selectModel.add(item);
            selectArrayPos++;
        }
    }
    /**
     * Picks the init stage for each pair of configurations: the wired remote controller setups use
     * first, the Modbus setups third and the contact signal setups second. An unmatched name sends
     * nothing and leaves mSetArray unchanged.
     */
    private void initWebView(String externalName) {
        switch (externalName){
            case "Multi V + EEV Kit + LG Control/Wired remote controller" :
            case "Multi V + EEV Kit + Wired Remote Controller" :
                // Within each case pair, the ternary picks the MEWR or the LGC array.
                mSetArray = externalName.equals("Multi V + EEV Kit + Wired Remote Controller") ? MEWR_Model1 : LGC_Model1;
                mWebView.loadUrl("javascript:init('first')");
                break;
            case "Multi V + EEV Kit + LG Control/DDC (Modbus RTU)" :
            case "Multi V + EEV Kit + DDC (Modbus RTU)" :
                mSetArray = externalName.equals("Multi V + EEV Kit + DDC (Modbus RTU)") ? MEWR_Model2 : LGC_Model2;
                mWebView.loadUrl("javascript:init('third')");
                break;
            case "Multi V + EEV Kit + DDC Contact Signal" :
            case "Multi V + EEV Kit + DDC (Contact signal)" :
                mSetArray = externalName.equals("Multi V + EEV Kit + DDC Contact Signal") ? MEWR_Model2 : LGC_Model3;
                mWebView.loadUrl("javascript:init('second')");
                break;
        }
    }
    /**
     * Installs the toolbar as the action bar, with an up arrow and the wiring title.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.menu_wiring_setting2));
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        // Home is shown only when nationCode is null or empty.
        menu.findItem(R.id.menu_home).setVisible(nationCode == null || nationCode.equals(""));
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Cancels a pending first init and closes the spinner, so neither outlives the activity
     * window.
     */
    @Override
    protected void onDestroy() {
        mInitHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
    private void setActionBarColor(Toolbar toolbar) {

        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }
}
