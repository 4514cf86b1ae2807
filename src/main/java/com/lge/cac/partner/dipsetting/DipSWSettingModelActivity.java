/*
 * Lets the user pick a product category and then a model, and opens the matching DIP switch
 * setting screen. The four category buttons, plus the second or fourth hydro kit choice, each fill
 * a RecyclerView with a fixed DipProduct list. Picking a model stores its name and index and shows
 * either the beginner button or the expert next button. A load button opens the system document
 * picker, and the chosen text file is read into mLoadPath. A main-looper handler then starts the
 * HR expert screen or the general expert screen, depending on the file's first line. The shared
 * state is mProductName, mProductMenu, HYDRO_NEW_GENERAL, mIsExpert and nationCode, which is
 * forwarded to every screen this activity starts.
 */
package com.lge.cac.partner.dipsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.DipProduct;
import com.lge.cac.partner.dipsetting.hr.DipSWSettingExpertNewHRActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DipSWSettingModelActivity extends SalesAppBaseActivity {

    /**
     * Holds this activity so the anonymous listeners below can use it as the Intent context.
     */
    private Context mContext;

    /**
     * Becomes true only when the fourth hydro kit button is pressed; every other category or kit
     * button resets it to false. It is passed to the beginner and general expert screens, but not
     * to the HR screen.
     */
    private Boolean HYDRO_NEW_GENERAL = false;

    /**
     * Menu Area
     */
    private TextView mAwhpMenu;
    private TextView mAhuMenu;
    private TextView mHydroMenu;
    private TextView mHrUnitMenu;

    private TextView hydro2ndBtn;
    private TextView hydro4thBtn;

    private RelativeLayout hydroKitSelectLayout;

    private RelativeLayout mModelArea;
    private RecyclerView mModelList;

    /**
     * Category codes for updateModel only. They are separate from the DipProduct ids (1 to 15)
     * that end up in mProductMenu.
     */
    private final int PRODUCT_AWHP = 1;
    private final int PRODUCT_AHU = 2;
    private final int PRODUCT_HYDRO = 3;
    private final int PRODUCT_HRUNIT = 4;
    private final int PRODUCT_HYDRO2 = 5;
    private final int TYPE_MODE_ALL = 0;
    /**
     * Modes for UpdateBottomArea: TYPE_MODE_BEGINNER selects the beginner branch, and any other
     * value takes the expert branch.
     */
    private final int TYPE_MODE_BEGINNER = 1;
    private final int TYPE_MODE_EXPERT = 2;

    /**
     * Request code that onActivityResult must see before it reads the picked document.
     */
    private int READ_REQUEST_CODE = 1004;

    private String mProductName;
    /**
     * Despite its name, this field holds the whole text of the loaded file, not a file path.
     */
    private String mLoadPath;

    private int mProductMenu;

    private SpinnerAdapter mModelListAdapter = null;

    /**
     * Bottom Area
     */
    private ConstraintLayout mNextBtnArea;
    private RelativeLayout mBottomBegginerArea;
    private ConstraintLayout mBottomExpertArea;
    private ConstraintLayout mLoadBtnArea;

    private LinearLayout mDivLine;

    private boolean mIsExpert = false;

    /**
     * Set to -1 here.
     */
    private int mProduct = -1;

    /**
     * Null when the extra is absent. Null or empty means the screen was opened normally, and that
     * decides whether the home menu item is shown.
     */
    private String nationCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dipsw_model);

        mContext = this;
        mProductName = "Hydrosplit Hydro Box (R32)";
        // Defaults to the first AWHP entry (id 1, with the same name as on the line above), so
        // both fields hold a real model before any selection is made.
        mProductMenu = 1;
        mLoadPath = "";
        // mIsExpert must be read before setActionBar, which picks the title from it, and before
        // initData, which shows the expert area from it.
        mIsExpert = getIntent().getBooleanExtra("expert", false);
        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");

        //set the Action Bar
        setActionBar();

        //Initialize the views
        initLayout();

        //Initialize the data
        initData();
    }

    private void initLayout() {
        mAwhpMenu = findViewById(R.id.tv_awhp);
        mAhuMenu = findViewById(R.id.tv_ahu);
        mHydroMenu = findViewById(R.id.tv_hydro);
        mHrUnitMenu = findViewById(R.id.tv_hrUnit);

        mModelArea = findViewById(R.id.list_area);
        mModelList = findViewById(R.id.model_list);

        hydroKitSelectLayout = findViewById(R.id.hydroKitSelectLayout);
        hydro2ndBtn = findViewById(R.id.hydro2ndBtn);
        hydro4thBtn = findViewById(R.id.hydro4thBtn);

        mBottomBegginerArea = findViewById(R.id.bottomBeginnerArea);
        mBottomBegginerArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DipSWSettingBeginnerActivity.class);
                intent.putExtra("productName", mProductName);
                intent.putExtra("productIdx", mProductMenu);
                intent.putExtra("HYDRO_NEW_GENERAL", HYDRO_NEW_GENERAL);
                intent.putExtra("anotherAppGetNationCode", nationCode);
                startActivity(intent);
            }
        });
        // The beginner button stays hidden until a model is selected in the list.
        mBottomBegginerArea.setVisibility(View.GONE);

        mBottomExpertArea = findViewById(R.id.bottomExpert);
        mLoadBtnArea = findViewById(R.id.btn_load);
        mLoadBtnArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReload();
            }
        });
        mNextBtnArea = findViewById(R.id.btn_next);
        mNextBtnArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Index 13 belongs only to the single HR unit entry, so it is routed to the HR
                // expert screen; every other index opens the general expert screen.
                if(mProductMenu != 13){
                    Intent intent = new Intent(mContext, DipSWSettingExpertNewActivity.class);
                    intent.putExtra("productName", mProductName);
                    intent.putExtra("productIdx", mProductMenu);
                    intent.putExtra("HYDRO_NEW_GENERAL", HYDRO_NEW_GENERAL);
                    intent.putExtra("anotherAppGetNationCode", nationCode);
                    startActivity(intent);
                }else{
                    // The HR screen gets no HYDRO_NEW_GENERAL extra, because that flag is never
                    // true while an HR model is selected.
                    Intent intent = new Intent(mContext, DipSWSettingExpertNewHRActivity.class);
                    intent.putExtra("productName", mProductName);
                    intent.putExtra("productIdx", mProductMenu);
                    intent.putExtra("anotherAppGetNationCode", nationCode);
                    startActivity(intent);
                }

            }
        });

        mDivLine = findViewById(R.id.div);

        // Hidden by default; initData shows it again only in expert mode.
        mBottomExpertArea.setVisibility(View.GONE);
    }

    /**
     * Each category handler repaints all four menu buttons, resets the hydro flag and hides or
     * shows the kit chooser. It then rebuilds the model list and calls UpdateBottomArea with show
     * false. The launch buttons stay hidden until a model in the new list is picked, even though
     * mProductName and mProductMenu still hold the previous pick.
     */
    private void initData() {
        mAwhpMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAwhpMenu.setBackground(getDrawable(R.drawable.btn_select_yellow));
                mAwhpMenu.setTextColor(Color.parseColor("#000000"));
                mAhuMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mAhuMenu.setTextColor(Color.parseColor("#000000"));
                mHydroMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mHydroMenu.setTextColor(Color.parseColor("#000000"));
                mHrUnitMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mHrUnitMenu.setTextColor(Color.parseColor("#000000"));

                hydroKitSelectLayout.setVisibility(View.GONE);
                HYDRO_NEW_GENERAL = false;

                updateModel(PRODUCT_AWHP);
                mModelArea.setVisibility(View.VISIBLE);

                if (mIsExpert) {
                    UpdateBottomArea(TYPE_MODE_EXPERT, false);
                } else {
                    UpdateBottomArea(TYPE_MODE_BEGINNER, false);
                }
            }
        });

        mAhuMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAwhpMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mAwhpMenu.setTextColor(Color.parseColor("#000000"));
                mAhuMenu.setBackground(getDrawable(R.drawable.btn_select_yellow));
                mAhuMenu.setTextColor(Color.parseColor("#000000"));
                mHydroMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mHydroMenu.setTextColor(Color.parseColor("#000000"));
                mHrUnitMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mHrUnitMenu.setTextColor(Color.parseColor("#000000"));

                HYDRO_NEW_GENERAL = false;
                hydroKitSelectLayout.setVisibility(View.GONE);

                updateModel(PRODUCT_AHU);
                mModelArea.setVisibility(View.VISIBLE);

                if (mIsExpert) {
                    UpdateBottomArea(TYPE_MODE_EXPERT, false);
                } else {
                    UpdateBottomArea(TYPE_MODE_BEGINNER, false);
                }
            }
        });

        // Hydro loads no list of its own. It shows the kit chooser, clears both kit buttons and
        // hides the model area until the second or fourth kit button is pressed.
        mHydroMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAwhpMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mAwhpMenu.setTextColor(Color.parseColor("#000000"));
                mAhuMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mAhuMenu.setTextColor(Color.parseColor("#000000"));
                mHydroMenu.setBackground(getDrawable(R.drawable.btn_select_yellow));
                mHydroMenu.setTextColor(Color.parseColor("#000000"));
                mHrUnitMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mHrUnitMenu.setTextColor(Color.parseColor("#000000"));

                hydro2ndBtn.setBackground(getDrawable(R.drawable.btn_unselect));
                hydro2ndBtn.setTextColor(Color.parseColor("#000000"));
                hydro4thBtn.setBackground(getDrawable(R.drawable.btn_unselect));
                hydro4thBtn.setTextColor(Color.parseColor("#000000"));

                HYDRO_NEW_GENERAL = false;
                hydroKitSelectLayout.setVisibility(View.VISIBLE);
                mModelArea.setVisibility(View.GONE);

            }
        });

        // The second kit button loads ids 11 and 12.
        hydro2ndBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hydro2ndBtn.setBackground(getDrawable(R.drawable.btn_select_yellow));
                hydro2ndBtn.setTextColor(Color.parseColor("#000000"));
                hydro4thBtn.setBackground(getDrawable(R.drawable.btn_unselect));
                hydro4thBtn.setTextColor(Color.parseColor("#000000"));

                HYDRO_NEW_GENERAL = false;
                updateModel(PRODUCT_HYDRO);
                mModelArea.setVisibility(View.VISIBLE);

                if (mIsExpert) {
                    UpdateBottomArea(TYPE_MODE_EXPERT, false);
                } else {
                    UpdateBottomArea(TYPE_MODE_BEGINNER, false);
                }
            }
        });

        // The fourth kit button loads ids 14 and 15, which have the same names as the second kit
        // entries, and sets HYDRO_NEW_GENERAL.
        hydro4thBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hydro4thBtn.setBackground(getDrawable(R.drawable.btn_select_yellow));
                hydro4thBtn.setTextColor(Color.parseColor("#000000"));
                hydro2ndBtn.setBackground(getDrawable(R.drawable.btn_unselect));
                hydro2ndBtn.setTextColor(Color.parseColor("#000000"));

                HYDRO_NEW_GENERAL = true;
                updateModel(PRODUCT_HYDRO2);
                mModelArea.setVisibility(View.VISIBLE);

                if (mIsExpert) {
                    UpdateBottomArea(TYPE_MODE_EXPERT, false);
                } else {
                    UpdateBottomArea(TYPE_MODE_BEGINNER, false);
                }
            }
        });

        mHrUnitMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAwhpMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mAwhpMenu.setTextColor(Color.parseColor("#000000"));
                mAhuMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mAhuMenu.setTextColor(Color.parseColor("#000000"));
                mHydroMenu.setBackground(getDrawable(R.drawable.btn_unselect));
                mHydroMenu.setTextColor(Color.parseColor("#000000"));
                mHrUnitMenu.setBackground(getDrawable(R.drawable.btn_select_yellow));
                mHrUnitMenu.setTextColor(Color.parseColor("#000000"));

                HYDRO_NEW_GENERAL = false;
                hydroKitSelectLayout.setVisibility(View.GONE);


                updateModel(PRODUCT_HRUNIT);
                mModelArea.setVisibility(View.VISIBLE);

                if (mIsExpert) {
                    UpdateBottomArea(TYPE_MODE_EXPERT, false);
                } else {
                    UpdateBottomArea(TYPE_MODE_BEGINNER, false);
                }
            }
        });

        if (mIsExpert) {
            mBottomExpertArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new SpinnerAdapter on every call, so selection marks from an earlier list are
     * dropped. Any type other than the first four codes falls through to the HR unit list.
     */
    private void updateModel(int type) {
        ArrayList<DipProduct> modelList;
        if (type == PRODUCT_AWHP) {
            modelList = getAwhpProductList();
        } else if (type == PRODUCT_AHU) {
            modelList = getAhuProductList();
        } else if (type == PRODUCT_HYDRO) {
            modelList = getHydroProductList();
        } else if (type == PRODUCT_HYDRO2) {
            modelList = getHydroProductList2();
        } else {
            modelList = getHRUnitProductList();
        }

        mModelListAdapter = new SpinnerAdapter(this);
        mModelListAdapter.setItem(modelList);
        mModelListAdapter.setOnSelectListener(new SpinnerAdapter.OnSelectListener() {
            @Override
            public void onSelected(int i, String s) {
                // Line breaks become spaces for the next screen, so "Discharge Air Temperature
                // Control\n(Main module)" is stored as "Discharge Air Temperature Control (Main
                // module)". The index is stored exactly as the adapter reports it.
                mProductName = s.replace("\n", " ");
                mProductMenu = i;

                // Once a model is picked, the launch button for the current mode appears.
                if (mIsExpert) {
                    UpdateBottomArea(TYPE_MODE_EXPERT, true);
                } else {
                    UpdateBottomArea(TYPE_MODE_BEGINNER, true);
                }
                // Compares against the original s, which still contains its line break, so the
                // match against the stored names works. Exactly one item is marked, because names
                // are unique within each list.
                for (int j = 0; j < modelList.size(); j++) {
                    if (modelList.get(j).getProductName().equals(s)) {
                        modelList.get(j).setSelect(true);
                    } else {
                        modelList.get(j).setSelect(false);
                    }
                }
                // Hands the updated list back so the adapter shows the new selection marks.
                mModelListAdapter.setItem(modelList);
            }
        });
        mModelList.setAdapter(mModelListAdapter);
    }

    /**
     * Installs the toolbar as the support action bar with an up arrow, and titles it expert or
     * beginner from mIsExpert.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar abar = getSupportActionBar();
        if (abar != null) {
            abar.setDisplayHomeAsUpEnabled(true);
            if(mIsExpert) {
                abar.setTitle(getString(R.string.dip_title_expert));
            } else {
                abar.setTitle(getString(R.string.dip_title_beginner));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);

        /**When the screen is opened by another application,
         * the home menu should not be displayed.**/
        menu.findItem(R.id.menu_home).setVisible(nationCode == null || nationCode.equals(""));

        return super.onCreateOptionsMenu(menu);
    }

    private void setActionBarColor(Toolbar toolbar) {
        // Sets both the toolbar and the status bar to the dark green colours.
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    /**
     * Product ids run without gaps across the five lists: AWHP 1 to 7, AHU 8 to 10, second hydro
     * kit 11 and 12, HR unit 13, and fourth hydro kit 14 and 15.
     */
    private ArrayList<DipProduct> getAwhpProductList() {
        ArrayList<DipProduct> modelList = new ArrayList<>();
        modelList.add(new DipProduct(1, "Hydrosplit Hydro Box (R32)"));
        modelList.add(new DipProduct(2, "Hydrosplit IWT (R32)"));
        modelList.add(new DipProduct(3, "Monobloc (R32)"));
        modelList.add(new DipProduct(4, "Split Hydro Box (R32)"));
        modelList.add(new DipProduct(5, "Split IWT (R32)"));
        modelList.add(new DipProduct(6, "Split High Temp"));
        modelList.add(new DipProduct(7, "Split Hydro Box 410a (R1)"));
        return modelList;
    }

    private ArrayList<DipProduct> getAhuProductList() {
        ArrayList<DipProduct> modelList = new ArrayList<>();
        // Both discharge air names contain a line break, which onSelected replaces with a space.
        modelList.add(new DipProduct(8, "Return Air Temperature Control"));
        modelList.add(new DipProduct(9, "Discharge Air Temperature Control\n(Main module)"));
        modelList.add(new DipProduct(10, "Discharge Air Temperature Control\n(Comm. module)"));
        return modelList;
    }

    private ArrayList<DipProduct> getHydroProductList() {
        ArrayList<DipProduct> modelList = new ArrayList<>();
        modelList.add(new DipProduct(11, "For Medium Temperature"));
        modelList.add(new DipProduct(12, "For High Temperature"));

        return modelList;
    }

    private ArrayList<DipProduct> getHRUnitProductList() {
        ArrayList<DipProduct> modelList = new ArrayList<>();
        // LoadNext compares this exact name against a loaded file's first line.
        modelList.add(new DipProduct(13, "3rd Gen. (PRHRxx3)"));

        return modelList;
    }

    private ArrayList<DipProduct> getHydroProductList2() {
        ArrayList<DipProduct> modelList = new ArrayList<>();
        modelList.add(new DipProduct(14, "For Medium Temperature"));
        modelList.add(new DipProduct(15, "For High Temperature"));

        return modelList;
    }

    /**
     * Opens the system document picker, limited to openable text/plain documents. The result
     * arrives in onActivityResult under READ_REQUEST_CODE.
     */
    private void openReload() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    /**
     * Runs on the main looper. Message 0 starts LoadNext with the current mLoadPath, so the new
     * screen starts after onActivityResult has returned.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                LoadNext(mLoadPath);
            }
        }
    };

    /**
     * Only the file text's first line chooses the screen. For example, a file starting "3rd Gen.
     * (PRHRxx3)" opens the HR screen, and any other first line, including that of an empty file,
     * opens the general one. The whole text goes along as LoadPath with productLoad true.
     * productName and productIdx are the current selection or the defaults.
     */
    private void LoadNext(String loadPath){
        String LoadData =  loadPath.split("\n")[0];

        if(LoadData.equals("3rd Gen. (PRHRxx3)")){
            Intent intent = new Intent(mContext, DipSWSettingExpertNewHRActivity.class);
            intent.putExtra("productName", mProductName);
            intent.putExtra("productIdx", mProductMenu);
            intent.putExtra("productLoad", true);
            intent.putExtra("LoadPath", loadPath);
            intent.putExtra("anotherAppGetNationCode", nationCode);
            startActivity(intent);
        }else{
            Intent intent = new Intent(mContext, DipSWSettingExpertNewActivity.class);
            intent.putExtra("productName", mProductName);
            intent.putExtra("productIdx", mProductMenu);
            intent.putExtra("productLoad", true);
            intent.putExtra("LoadPath", loadPath);
            intent.putExtra("anotherAppGetNationCode", nationCode);
            startActivity(intent);
        }
    }

    /**
     * Copies the stream one byte at a time until read returns -1. ByteArrayOutputStream.toString
     * then decodes the bytes with the platform default charset.
     */
    private String convertStreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i = is.read();
        while (i != -1) {
            outputStream.write(i);
            i = is.read();
        }
        return outputStream.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // A cancelled picker, another request code or a missing result leaves mLoadPath unchanged
        // and starts nothing.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == READ_REQUEST_CODE &&
                resultData != null) {
            Uri uri = resultData.getData();
            // Try-with-resources closes the stream once it has been read. Read errors are only
            // printed, so nothing is launched.
            try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                String loadData = convertStreamToString(inputStream);

                // The field is set before the message is sent, because the handler reads mLoadPath
                // rather than the message.
                mLoadPath = loadData;
                Message message = Message.obtain();
                message.what = 0;
                uiHandler.sendMessage(message);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The beginner mode toggles only the beginner button. Every other mode toggles the next button
     * and the divider together and leaves the load button and the expert area alone.
     */
    private void UpdateBottomArea(int mode, boolean show) {
        if (mode == TYPE_MODE_BEGINNER) {
            if (show) {
                mBottomBegginerArea.setVisibility(View.VISIBLE);
            } else {
                mBottomBegginerArea.setVisibility(View.GONE);
            }
        } else {
            if (show) {
                mNextBtnArea.setVisibility(View.VISIBLE);
                mDivLine.setVisibility(View.VISIBLE);
            } else {
                mNextBtnArea.setVisibility(View.GONE);
                mDivLine.setVisibility(View.GONE);
            }
        }
    }

}
