/*
 * Shows up to three equipment estimates received through the launching Intent, prices each line
 * from the local price database, and lets the user share a screenshot or export an Excel sheet of
 * any one of them. onCreate reads the serialized row lists, result texts and discount percentages
 * from the Intent, then result1, result2 and result3 look up prices through SalesAppDBManager,
 * discount indoor and outdoor units, bind the rows to RecyclerViews and show a grand total. Those
 * methods also fill the new… field lists, which the print buttons later hand to saveExcel, so an
 * export only has rows once the matching resultN has run. request_Capture renders one estimate
 * block to a JPEG and offers it through ACTION_SEND, while saveExcel builds an Apache POI
 * workbook, writes it under Documents/CAC_partner and opens it with ACTION_EDIT.
 */
package com.lge.cac.partner.estimate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.estimate.dialog.EstimateSendDialog;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * mContext, which each print listener hands to EstimateSendDialog, is not declared in this class
 * and is inherited from SalesAppBaseActivity.
 */
public class EstimatingResultActivity extends SalesAppBaseActivity{

    /**
     * Log tag for most messages here; a few calls in result1 pass the literal string "TAG"
     * instead, so those lines appear under that tag rather than under this value.
     */
    private static String TAG = "EstimatingResultActivity";
    /**
     * Outer containers for the three estimates. request_Capture snapshots exactly the container
     * passed to it, and onCreate hides the second and third when the first outdoor-unit list of
     * that estimate was not supplied.
     */
    private LinearLayout estimate1_result, estimate2_result, estimate3_result;
    /**
     * Per-system sub-blocks of estimate 1. result1 switches the _2 and _3 blocks, and their
     * system-result rows, to VISIBLE only when the matching indoor-unit list is present; the _1
     * block's visibility is never changed in this class.
     */
    private LinearLayout estimate1_1_layout, estimate1_2_layout, estimate1_3_layout;
    /**
     * Indoor- and outdoor-unit lists for the three systems of estimate 1, bound by result1 to
     * adapters over the newIduArr1_* and newOduArr1_* rows.
     */
    private RecyclerView estimate1_1_idu_recylerview, estimate1_1_odu_recylerview, estimate1_2_idu_recylerview, estimate1_2_odu_recylerview, estimate1_3_idu_recylerview, estimate1_3_odu_recylerview;
    /**
     * Same structure for estimate 2, looked up and filled by result2.
     */
    private LinearLayout estimate2_1_layout, estimate2_2_layout, estimate2_3_layout;
    private RecyclerView estimate2_1_idu_recylerview, estimate2_1_odu_recylerview, estimate2_2_idu_recylerview, estimate2_2_odu_recylerview, estimate2_3_idu_recylerview, estimate2_3_odu_recylerview;
    /**
     * Same structure for estimate 3, looked up and filled by result3.
     */
    private LinearLayout estimate3_1_layout, estimate3_2_layout, estimate3_3_layout;
    private RecyclerView estimate3_1_idu_recylerview, estimate3_1_odu_recylerview, estimate3_2_idu_recylerview, estimate3_2_odu_recylerview, estimate3_3_idu_recylerview, estimate3_3_odu_recylerview;
    /**
     * Controller lists (individual, central, other) and the installation list for each estimate;
     * the installation list is the only one bound to installListAdapter, all others use
     * iduListAdapter.
     */
    private RecyclerView estimate1_indi_recylerview, estimate1_center_recylerview, estimate1_etc_recylerview, estimate1_install_recylerview;
    private RecyclerView estimate2_indi_recylerview, estimate2_center_recylerview, estimate2_etc_recylerview, estimate2_install_recylerview;
    private RecyclerView estimate3_indi_recylerview, estimate3_center_recylerview, estimate3_etc_recylerview, estimate3_install_recylerview;
    /**
     * Each button opens its own EstimateSendDialog whose callbacks either share a screenshot of
     * the matching container or export that estimate to Excel.
     */
    private Button estimate1_print, estimate2_print, estimate3_print;
    Activity activity;
    Context context;

    /**
     * Replaced in onCreate by the anotherAppGetNationCode extra, which is null when the extra is
     * absent; onCreateOptionsMenu treats null and empty alike when deciding whether to offer the
     * home item.
     */
    private String nationCode="";

    /**
     * Scratch fields reused for every list: each RecyclerView keeps the manager and adapter it was
     * given, so reassigning these fields for the next list leaves earlier lists bound. A
     * LinearLayoutManager can be attached to only one RecyclerView, which is why a new one is made
     * for every list.
     */
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter recyclerviewAdapter;

    /**
     * Indoor-unit rows as received through the Intent, one list per system of estimate 1. In each
     * row entry 1 is the model, entry 2 the capacity text whose first space-separated token is
     * used for the price lookup, and entry 3 the quantity; entry 0 is not read.
     */
    private ArrayList<ArrayList<String>> estimate_iduArr1_1, estimate_iduArr1_2, estimate_iduArr1_3;
    /**
     * Outdoor-unit rows for estimate 1. Their layout is shifted by one against the indoor rows:
     * entry 0 is the model (also compared with "SINGLE"), entry 1 the capacity text and entry 2
     * the quantity.
     */
    private ArrayList<ArrayList<String>> estimate_oduArr1_1, estimate_oduArr1_2, estimate_oduArr1_3;
    /**
     * Individual-controller rows for estimate 1: entry 0 is copied through to the displayed row,
     * entry 1 is the model used for the price lookup and entry 2 the quantity.
     */
    private ArrayList<ArrayList<String>> estimate_indiArr1;
    /**
     * Central and other controller rows for estimate 1, laid out like the individual-controller
     * rows.
     */
    private ArrayList<ArrayList<String>> estimate_centerArr1, estimate_etcArr1;
    /**
     * Installation rows for estimate 1: entry 0 is the short work name, entry 1 the pipe value
     * passed to getInstallWon, entry 2 the quantity or "-". Whether this list arrived decides
     * whether result1 runs at all.
     */
    private ArrayList<ArrayList<String>> estimate_install1;

    /**
     * Per estimate, the first view shows the discount string exactly as received and the second
     * the grand total computed by the matching resultN method.
     */
    private TextView mEstmate1_dc_per, mEstmate1_dc_total;
    private TextView mEstmate2_dc_per, mEstmate2_dc_total;
    private TextView mEstmate3_dc_per, mEstmate3_dc_total;

    /**
     * Raw rows for estimate 2, with the same entry layout as the estimate 1 lists.
     */
    private ArrayList<ArrayList<String>> estimate_iduArr2_1, estimate_iduArr2_2, estimate_iduArr2_3;
    private ArrayList<ArrayList<String>> estimate_oduArr2_1, estimate_oduArr2_2, estimate_oduArr2_3;
    private ArrayList<ArrayList<String>> estimate_indiArr2;
    private ArrayList<ArrayList<String>> estimate_centerArr2, estimate_etcArr2;
    private ArrayList<ArrayList<String>> estimate_install2;

    /**
     * Raw rows for estimate 3, with the same entry layout as the estimate 1 lists.
     */
    private ArrayList<ArrayList<String>> estimate_iduArr3_1, estimate_iduArr3_2, estimate_iduArr3_3;
    private ArrayList<ArrayList<String>> estimate_oduArr3_1, estimate_oduArr3_2, estimate_oduArr3_3;
    private ArrayList<ArrayList<String>> estimate_indiArr3;
    private ArrayList<ArrayList<String>> estimate_centerArr3, estimate_etcArr3;
    private ArrayList<ArrayList<String>> estimate_install3;

    /**
     * Price database shared by every lookup in this class; onCreate opens it and request_Capture,
     * saveExcel and each resultN call openDB again before using it.
     */
    private SalesAppDBManager mDBManager;

    /**
     * Text shown for each system, taken from the estimate_resultN_M extras; the result methods
     * display it only when that system's outdoor-unit list is present.
     */
    private String system_result1_1 = "";
    private String system_result1_2 = "";
    private String system_result1_3 = "";
    private String system_result2_1 = "";
    private String system_result2_2 = "";
    private String system_result2_3 = "";
    private String system_result3_1 = "";
    private String system_result3_2 = "";
    private String system_result3_3 = "";
    /**
     * Discount percentages as strings, e.g. "10" for 10 %. onCreate sets each from its estimate_dc
     * extra just before calling the matching resultN, which parses it with Double.valueOf for
     * every indoor and outdoor row, so the extra has to hold a number whenever that estimate's
     * installation list and any equipment rows are supplied; a null or non-numeric value throws
     * there.
     */
    private String dc_unit1 = "";
    private String dc_unit2 = "";
    private String dc_unit3 = "";

    /**
     * Rows holding the per-system result text; only the _2 and _3 rows are switched to VISIBLE in
     * code.
     */
    private LinearLayout mSysResult1_1_Layout,mSysResult1_2_Layout,mSysResult1_3_Layout;
    private LinearLayout mSysResult2_1_Layout,mSysResult2_2_Layout,mSysResult2_3_Layout;
    private LinearLayout mSysResult3_1_Layout,mSysResult3_2_Layout,mSysResult3_3_Layout;

    private TextView mSysResult1_1,mSysResult1_2,mSysResult1_3;
    private TextView mSysResult2_1,mSysResult2_2,mSysResult2_3;
    private TextView mSysResult3_1,mSysResult3_2,mSysResult3_3;

    /**
     * Priced rows produced by result1 and consumed by saveExcel(1, …). Indoor and outdoor rows
     * have the form ["", model, capacity, quantity, discounted line total], the total as whole-won
     * digits; the empty first entry keeps indexes 1 to 4 aligned with what saveExcel reads. They
     * start empty, so if result1 never runs the export gets header rows only and a zero sum.
     */
    ArrayList<ArrayList<String>> newIduArr1_1 = new ArrayList<>();
    ArrayList<ArrayList<String>> newIduArr1_2 = new ArrayList<>();
    ArrayList<ArrayList<String>> newIduArr1_3 = new ArrayList<>();
    /**
     * For outdoor rows the fifth entry is "0" when the model is "SINGLE", and such rows add
     * nothing to the displayed total.
     */
    ArrayList<ArrayList<String>> newOduArr1_1 = new ArrayList<>();
    ArrayList<ArrayList<String>> newOduArr1_2 = new ArrayList<>();
    ArrayList<ArrayList<String>> newOduArr1_3 = new ArrayList<>();
    /**
     * Controller rows built as ["", entry 0 of the raw row, model, quantity, undiscounted line
     * total]; saveExcel re-prices them from entry 2 instead of reading the stored total.
     */
    ArrayList<ArrayList<String>> newIndiArr1 = new ArrayList<>();
    ArrayList<ArrayList<String>> newCenterArr1 = new ArrayList<>();
    ArrayList<ArrayList<String>> newEtcArr1 = new ArrayList<>();
    /**
     * Installation rows built by result1 as [work name, pipe, quantity, line total]; saveExcel
     * reads entries 0 to 2 and looks the price up again.
     */
    ArrayList<ArrayList<String>> newInstArr1 = new ArrayList<>();

    /**
     * Priced rows produced by result2 for saveExcel(2, …), in the same shapes as the estimate 1
     * lists, except that newInstArr2 rows get only [work name, pipe, quantity] with no total
     * entry.
     */
    ArrayList<ArrayList<String>> newIduArr2_1 = new ArrayList<>();
    ArrayList<ArrayList<String>> newIduArr2_2 = new ArrayList<>();
    ArrayList<ArrayList<String>> newIduArr2_3 = new ArrayList<>();
    ArrayList<ArrayList<String>> newOduArr2_1 = new ArrayList<>();
    ArrayList<ArrayList<String>> newOduArr2_2 = new ArrayList<>();
    ArrayList<ArrayList<String>> newOduArr2_3 = new ArrayList<>();
    ArrayList<ArrayList<String>> newIndiArr2 = new ArrayList<>();
    ArrayList<ArrayList<String>> newCenterArr2 = new ArrayList<>();
    ArrayList<ArrayList<String>> newEtcArr2 = new ArrayList<>();
    ArrayList<ArrayList<String>> newInstArr2 = new ArrayList<>();

    /**
     * Priced rows produced by result3 for saveExcel(3, …); like newInstArr2, the newInstArr3 rows
     * end after the quantity.
     */
    ArrayList<ArrayList<String>> newIduArr3_1 = new ArrayList<>();
    ArrayList<ArrayList<String>> newIduArr3_2 = new ArrayList<>();
    ArrayList<ArrayList<String>> newIduArr3_3 = new ArrayList<>();
    ArrayList<ArrayList<String>> newOduArr3_1 = new ArrayList<>();
    ArrayList<ArrayList<String>> newOduArr3_2 = new ArrayList<>();
    ArrayList<ArrayList<String>> newOduArr3_3 = new ArrayList<>();
    ArrayList<ArrayList<String>> newIndiArr3 = new ArrayList<>();
    ArrayList<ArrayList<String>> newCenterArr3= new ArrayList<>();
    ArrayList<ArrayList<String>> newEtcArr3 = new ArrayList<>();
    ArrayList<ArrayList<String>> newInstArr3 = new ArrayList<>();
    /**
     * From the boolean "mode" extra, false when absent; it only chooses the action-bar title, so
     * it has to be read before setActionBar runs.
     */
    private boolean mIsCommercial = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimating_result);

        // Opened before any resultN call because every priced row needs a database lookup.
        mDBManager = new SalesAppDBManager(EstimatingResultActivity.this);
        mDBManager.openDB();

        // These empty lists are replaced by the getSerializableExtra results below, which are null
        // for missing keys; from then on a null field means "not supplied", and every later use
        // checks for null rather than for emptiness.
        estimate_iduArr1_1 = new ArrayList<>();
        estimate_iduArr1_2 = new ArrayList<>();
        estimate_iduArr1_3 = new ArrayList<>();

        estimate_oduArr1_1 = new ArrayList<>();
        estimate_oduArr1_2 = new ArrayList<>();
        estimate_oduArr1_3 = new ArrayList<>();
        estimate_indiArr1 = new ArrayList<>();
        estimate_centerArr1 = new ArrayList<>();
        estimate_etcArr1 = new ArrayList<>();

        estimate_iduArr2_1 = new ArrayList<>();
        estimate_iduArr2_2 = new ArrayList<>();
        estimate_iduArr2_3 = new ArrayList<>();

        estimate_oduArr2_1 = new ArrayList<>();
        estimate_oduArr2_2 = new ArrayList<>();
        estimate_oduArr2_3 = new ArrayList<>();
        estimate_indiArr2 = new ArrayList<>();
        estimate_centerArr2 = new ArrayList<>();
        estimate_etcArr2 = new ArrayList<>();

        estimate_iduArr3_1 = new ArrayList<>();
        estimate_iduArr3_2 = new ArrayList<>();
        estimate_iduArr3_3 = new ArrayList<>();

        estimate_oduArr3_1 = new ArrayList<>();
        estimate_oduArr3_2 = new ArrayList<>();
        estimate_oduArr3_3 = new ArrayList<>();
        estimate_indiArr3 = new ArrayList<>();
        estimate_centerArr3 = new ArrayList<>();
        estimate_etcArr3 = new ArrayList<>();

        estimate_install1 = new ArrayList<>();
        estimate_install2 = new ArrayList<>();
        estimate_install3 = new ArrayList<>();

        Intent intent = getIntent();

        // getIntent() returns the same Intent object held in intent above.
        nationCode = getIntent().getStringExtra("anotherAppGetNationCode");
        mIsCommercial = intent.getBooleanExtra("mode", false);

        // Unchecked casts: each key must hold an ArrayList, or the cast throws ClassCastException
        // here. The element types are not checked until entries are read as String later on.
        estimate_iduArr1_1 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_iduArr1_1");
        estimate_iduArr1_2 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_iduArr1_2");
        estimate_iduArr1_3 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_iduArr1_3");
        estimate_oduArr1_1 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_oduArr1_1");
        estimate_oduArr1_2 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_oduArr1_2");
        estimate_oduArr1_3 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_oduArr1_3");
        estimate_indiArr1 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_indiArr1");
        estimate_centerArr1 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_centerArr1");
        estimate_etcArr1 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_etcArr1");

        estimate_iduArr2_1 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_iduArr2_1");
        estimate_iduArr2_2 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_iduArr2_2");
        estimate_iduArr2_3 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_iduArr2_3");
        estimate_oduArr2_1 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_oduArr2_1");
        estimate_oduArr2_2 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_oduArr2_2");
        estimate_oduArr2_3 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_oduArr2_3");
        estimate_indiArr2 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_indiArr2");
        estimate_centerArr2 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_centerArr2");
        estimate_etcArr2 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_etcArr2");

        estimate_iduArr3_1 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_iduArr3_1");
        estimate_iduArr3_2 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_iduArr3_2");
        estimate_iduArr3_3 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_iduArr3_3");
        estimate_oduArr3_1 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_oduArr3_1");
        estimate_oduArr3_2 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_oduArr3_2");
        estimate_oduArr3_3 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_oduArr3_3");
        estimate_indiArr3 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_indiArr3");
        estimate_centerArr3 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_centerArr3");
        estimate_etcArr3 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_etcArr3");


        // The presence of an installation list, not of the equipment lists, is what triggers
        // pricing and display of the corresponding estimate below.
        estimate_install1 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_install1");
        estimate_install2 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_install2");
        estimate_install3 = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("estimate_install3");

        // Per-system result text; each is null when its extra is missing.
        system_result1_1 = intent.getStringExtra("estimate_result1_1");
        system_result1_2 = intent.getStringExtra("estimate_result1_2");
        system_result1_3 = intent.getStringExtra("estimate_result1_3");
        system_result2_1 = intent.getStringExtra("estimate_result2_1");
        system_result2_2 = intent.getStringExtra("estimate_result2_2");
        system_result2_3 = intent.getStringExtra("estimate_result2_3");
        system_result3_1 = intent.getStringExtra("estimate_result3_1");
        system_result3_2 = intent.getStringExtra("estimate_result3_2");
        system_result3_3 = intent.getStringExtra("estimate_result3_3");

        // Placed after the mode extra is read because the title depends on mIsCommercial.
        setActionBar();

        estimate1_result = (LinearLayout)findViewById(R.id.estimate1_result);
        estimate2_result = (LinearLayout)findViewById(R.id.estimate2_result);
        estimate3_result = (LinearLayout)findViewById(R.id.estimate3_result);

        // The second and third estimates are hidden based only on their first outdoor-unit list;
        // estimate 1 is never hidden here.
        if(estimate_oduArr2_1 == null){
            estimate2_result.setVisibility(View.GONE);
        }
        if(estimate_oduArr3_1 == null){
            estimate3_result.setVisibility(View.GONE);
        }

        // The discount is read before result1 because result1 applies it to every indoor and
        // outdoor row. When the installation list is missing, result1 is skipped, its views stay
        // unfilled and the estimate 1 new… lists stay empty.
        if(estimate_install1 != null){
            dc_unit1 = intent.getStringExtra("estimate_dc");
            result1();
        }
        if(estimate_install2 != null){
        // Estimate 2 reads the estimate_dc2 key; estimate 3 below reads estimate_dc3.
        dc_unit2 = intent.getStringExtra("estimate_dc2");
            result2();
        }
        if(estimate_install3 != null){
            dc_unit3 = intent.getStringExtra("estimate_dc3");
            result3();
        }


        // The buttons are looked up after the result methods ran, and their listeners read the
        // new… lists only when tapped, by which time those lists are complete.
        estimate1_print = (Button) findViewById(R.id.estimate1_print);
        estimate2_print = (Button) findViewById(R.id.estimate2_print);
        estimate3_print = (Button) findViewById(R.id.estimate3_print);

        // A new dialog is built on every tap, so no dialog state carries over between taps; its
        // listener offers the two actions for estimate 1.
        estimate1_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EstimateSendDialog sendDialog = new EstimateSendDialog(mContext);
                sendDialog.setControllerDialogListener(new EstimateSendDialog.ControllerDialogListener() {
                    @Override
                    public void sendMessage(String c_no, String sender) {
                        // c_no and sender are not used for the screenshot; the whole
                        // estimate1_result container is captured and its file name starts with
                        // "_capture".
                        request_Capture(estimate1_result, "_capture");
                    }

                    @Override
                    public void save_excel(String c_no, String sender) {
                        // The leading 1 both names the output file and tells saveExcel to test the
                        // outdoor rows against estimate_oduArr1_1 through estimate_oduArr1_3.
                        saveExcel(1, newIduArr1_1,newIduArr1_2,newIduArr1_3,newOduArr1_1,newOduArr1_2,newOduArr1_3,newIndiArr1,newCenterArr1,newEtcArr1,newInstArr1,c_no, sender);
                    }

                    // Dismissing the dialog needs no work in this activity.
                    @Override
                    public void close() {

                    }
                });
                sendDialog.show();

            }
        });

        // Same two actions for estimate 2: a screenshot of estimate2_result, or an export with
        // state 2 and the estimate 2 new… lists.
        estimate2_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EstimateSendDialog sendDialog = new EstimateSendDialog(mContext);
                sendDialog.setControllerDialogListener(new EstimateSendDialog.ControllerDialogListener() {
                    @Override
                    public void sendMessage(String c_no, String sender) {
                        request_Capture(estimate2_result, "_capture");
                    }

                    @Override
                    public void save_excel(String c_no, String sender) {
                        saveExcel(2, newIduArr2_1,newIduArr2_2,newIduArr2_3,newOduArr2_1,newOduArr2_2,newOduArr2_3,newIndiArr2,newCenterArr2,newEtcArr2,newInstArr2,c_no, sender);

                    }

                    @Override
                    public void close() {

                    }
                });
                sendDialog.show();
            }
        });

        // Same two actions for estimate 3, with estimate3_result and state 3.
        estimate3_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EstimateSendDialog sendDialog = new EstimateSendDialog(mContext);
                sendDialog.setControllerDialogListener(new EstimateSendDialog.ControllerDialogListener() {
                    @Override
                    public void sendMessage(String c_no, String sender) {
                        request_Capture(estimate3_result, "_capture");
                    }

                    @Override
                    public void save_excel(String c_no, String sender) {
                        saveExcel(3, newIduArr3_1,newIduArr3_2,newIduArr3_3,newOduArr3_1,newOduArr3_2,newOduArr3_3,newIndiArr3,newCenterArr3,newEtcArr3,newInstArr3,c_no, sender);

                    }

                    @Override
                    public void close() {

                    }
                });
                sendDialog.show();
            }
        });

    }

    /**
     * Renders v into a bitmap, saves it as a JPEG in DCIM/Camera on shared storage and starts an
     * ACTION_SEND Intent for it; tag_name becomes the start of the file name. Exceptions while
     * writing or scanning are printed and the share is still attempted.
     */
    public void request_Capture(View v, String tag_name) {

        mDBManager.openDB();
        View shotView = v;
        // Guard for a missing view: prints to standard output and returns before any file is
        // created.
        if (shotView == null) {
            System.out.println("::::ERROR:::: view == NULL");
            return;
        }
        Bitmap screenshot;
        Date date;
        long now;
        // The current time is formatted into sysdate, which forms part of the file name.
        now = System.currentTimeMillis();
        date = new Date(now);
        SimpleDateFormat formatter = new SimpleDateFormat("");
        String sysdate = formatter.format(date);

        // buildDrawingCache draws the view into an offscreen bitmap that getDrawingCache then
        // returns; the view has to be laid out already for the image to hold its content.
        shotView.buildDrawingCache();
        screenshot = shotView.getDrawingCache();

        // mkdir creates only the last folder, so this depends on DCIM already existing; its result
        // is not checked, and a missing folder shows up as an exception on the write below, which
        // is only printed.
        File direct  = Environment.getExternalStoragePublicDirectory("/DCIM/Camera/");
        if (!direct.exists()) {
            direct.mkdir();
        }
        // The same location as direct, rebuilt as a string because the file name is appended by
        // concatenation.
        String dirpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        String strFilePath = dirpath + tag_name + sysdate + ".jpg";


        try {
            // JPEG at quality 80 of 100; any exception here, including a null bitmap or an
            // unwritable path, is printed and execution continues to the share step.
            FileOutputStream fos = new FileOutputStream(strFilePath);
            screenshot.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The saved path is handed to MediaScanner.mediaScanning; errors there are printed and
        // ignored.
        MediaScanner ms = MediaScanner.newInstance(getApplicationContext());
        try {
            ms.mediaScanning(dirpath + tag_name + sysdate + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("::::ERROR:::: " + e);
        }

        Uri path = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(strFilePath));
        Log.d(TAG,"path ::::::: " + path);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, path);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * Builds one sheet for estimate estimate_state (1, 2 or 3) from the priced row lists, writes
     * it as an XLSX workbook to Documents/CAC_partner and opens it with ACTION_EDIT. Rows run top
     * to bottom: logo and title, labelled lines for c_no, cost, sender and date, two header rows,
     * one row per item, a sum row and a notice. c_no and sender come from EstimateSendDialog and
     * are written as plain text.
     */
    private void saveExcel(int estimate_state,
                           ArrayList<ArrayList<String>> iduArr1, ArrayList<ArrayList<String>> iduArr2, ArrayList<ArrayList<String>> iduArr3,
                           ArrayList<ArrayList<String>> oduArr1, ArrayList<ArrayList<String>> oduArr2, ArrayList<ArrayList<String>> oduArr3,
                           ArrayList<ArrayList<String>> indiArr,
                           ArrayList<ArrayList<String>> controller, ArrayList<ArrayList<String>> etcArr, ArrayList<ArrayList<String>> instArr, String c_no, String sender) {
        // Reopened because the outdoor, controller and installation sections query prices again.
        mDBManager.openDB();
        // cnt selects which raw outdoor-unit lists (estimate_oduArrN_*) are consulted for the
        // "SINGLE" test; any value other than 1, 2 or 3 leaves the unit-price and amount cells of
        // outdoor rows unfilled and adds nothing to Sum for them.
        int cnt = estimate_state;
        // XSSFWorkbook produces the OOXML .xlsx format, which the XSSF style, colour and drawing
        // casts below depend on.
        Workbook wb = new XSSFWorkbook();
        XSSFCellStyle s0, s0_border, s1, s2, s2_border, s2_border_dot, s2_border_dot_double, s2_border_dot_right, s2_border_dot_right_table, s2_border_dot_table, s2_border_right_table, s2_border_center_table, s2_border_bottom_table;
        Cell cell = null;



        Sheet sheet = wb.createSheet(getString(R.string.excel_estimate));

        // POI column widths are in 1/256 of a character width, so 2000 is about 7.8 characters and
        // 7000 about 27. Column 0 stays a narrow margin; all content lives in columns 1 to 7.
        sheet.setColumnWidth(0, 2000);
        sheet.setColumnWidth(1, 6000);
        sheet.setColumnWidth(2, 7000);
        sheet.setColumnWidth(3, 6000);
        sheet.setColumnWidth(4, 4000);
        sheet.setColumnWidth(5, 6000);
        sheet.setColumnWidth(6, 7000);
        sheet.setColumnWidth(7, 3000);


        // Arguments are first row, last row, first column, last column: row 0 spans columns 1–7
        // for the title, and rows 2, 3 and 4 each merge columns 1 and 2 so the longer detail lines
        // fit.
        CellRangeAddress range0 = new CellRangeAddress(0, 0, 1, 7);
        CellRangeAddress range1 = new CellRangeAddress(2, 2, 1, 2);
        CellRangeAddress range2 = new CellRangeAddress(3, 3, 1, 2);
        CellRangeAddress range3 = new CellRangeAddress(4, 4, 1, 2);


        sheet.addMergedRegion(range0);
        sheet.addMergedRegion(range1);
        sheet.addMergedRegion(range2);
        sheet.addMergedRegion(range3);

        // Two fonts are shared by every style: 18-point bold for the title and 11-point bold for
        // all other text.
        Font wb_f = wb.createFont();
        wb_f.setFontName("");
        wb_f.setFontHeightInPoints((short) 18);
        wb_f.setBold(true);


        Font wb_f1 = wb.createFont();
        wb_f1.setFontName("");
        wb_f1.setFontHeightInPoints((short) 11);
        wb_f1.setBold(true);


        // Style for the localized header row 7: solid fill, centred, thin left, right and top
        // borders. Row 8 below uses s0_border, which adds the double bottom line, so the two rows
        // form one boxed header.
        XSSFCellStyle cs0 = (XSSFCellStyle)wb.createCellStyle();

        cs0.setFillForegroundColor(new XSSFColor(new byte[]{}, null));
        cs0.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        cs0.setAlignment(HorizontalAlignment.CENTER);
        cs0.setBorderRight(BorderStyle.THIN);
        cs0.setBorderLeft(BorderStyle.THIN);
        cs0.setBorderTop(BorderStyle.THIN);
        cs0.setFont(wb_f1);


        // s0 centres the title; s1 is plain bold text for the detail lines above the table and the
        // notice below it.
        s0 = (XSSFCellStyle)wb.createCellStyle();
        s0.setAlignment(HorizontalAlignment.CENTER);
        s0.setFont(wb_f);

        s1 = (XSSFCellStyle)wb.createCellStyle();
        s1.setFont(wb_f1);


        // Header style for row 8: same fill and side borders as cs0 but with a double bottom
        // border separating the header from the item rows.
        s0_border = (XSSFCellStyle)wb.createCellStyle();
        s0_border.setFillForegroundColor(new XSSFColor(new byte[]{}, null));

        s0_border.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        s0_border.setAlignment(HorizontalAlignment.CENTER);
        s0_border.setBorderRight(BorderStyle.THIN);
        s0_border.setBorderLeft(BorderStyle.THIN);
        s0_border.setBorderBottom(BorderStyle.DOUBLE);
        s0_border.setFont(wb_f1);


        // s2_border and s2 form the sum row's label and blank cells: filled, centred, thin bottom
        // border, with a left border only on the label cell.
        s2_border = (XSSFCellStyle)wb.createCellStyle();
        s2_border.setFillForegroundColor(new XSSFColor(new byte[]{}, null));

        s2_border.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        s2_border.setAlignment(HorizontalAlignment.CENTER);
        s2_border.setBorderLeft(BorderStyle.THIN);
        s2_border.setBorderBottom(BorderStyle.THIN);
        s2_border.setFont(wb_f1);

        s2 = (XSSFCellStyle)wb.createCellStyle();
        s2.setFillForegroundColor(new XSSFColor(new byte[]{}, null));

        s2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        s2.setAlignment(HorizontalAlignment.CENTER);
        s2.setBorderBottom(BorderStyle.THIN);
        s2.setFont(wb_f1);

        // Right-aligned filled style with dotted sides for the grand-total amount on the sum row.
        s2_border_dot = (XSSFCellStyle)wb.createCellStyle();
        s2_border_dot.setFillForegroundColor(new XSSFColor(new byte[]{}, null));

        s2_border_dot.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        s2_border_dot.setAlignment(HorizontalAlignment.RIGHT);
        s2_border_dot.setBorderRight(BorderStyle.DOTTED);
        s2_border_dot.setBorderLeft(BorderStyle.DOTTED);
        s2_border_dot.setBorderBottom(BorderStyle.THIN);
        s2_border_dot.setFont(wb_f1);

        // Closes the right edge of the sum row on the remarks column with a thin right border.
        s2_border_dot_double = (XSSFCellStyle)wb.createCellStyle();
        s2_border_dot_double.setFillForegroundColor(new XSSFColor(new byte[]{}, null));
        s2_border_dot_double.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        s2_border_dot_double.setAlignment(HorizontalAlignment.RIGHT);
        s2_border_dot_double.setBorderRight(BorderStyle.THIN);
        s2_border_dot_double.setBorderBottom(BorderStyle.THIN);
        s2_border_dot_double.setFont(wb_f1);

        s2_border_dot_right = (XSSFCellStyle)wb.createCellStyle();
        s2_border_dot_right.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        s2_border_dot_right.setAlignment(HorizontalAlignment.CENTER);
        s2_border_dot_right.setBorderRight(BorderStyle.THIN);
        s2_border_dot_right.setBorderLeft(BorderStyle.THIN);
        s2_border_dot_right.setBorderBottom(BorderStyle.THIN);
        s2_border_dot_right.setFont(wb_f1);

        // Table body styles: the first column gets a thin left border, interior cells dotted right
        // and bottom borders, money cells are right-aligned, quantity cells centred, and the
        // remarks column carries the thin right border that closes the table.
        s2_border_dot_right_table = (XSSFCellStyle)wb.createCellStyle();
        s2_border_dot_right_table.setBorderRight(BorderStyle.DOTTED);
        s2_border_dot_right_table.setBorderLeft(BorderStyle.THIN);
        s2_border_dot_right_table.setBorderBottom(BorderStyle.DOTTED);
        s2_border_dot_right_table.setFont(wb_f1);

        s2_border_dot_table = (XSSFCellStyle)wb.createCellStyle();
        s2_border_dot_table.setBorderRight(BorderStyle.DOTTED);
        s2_border_dot_table.setBorderBottom(BorderStyle.DOTTED);
        s2_border_dot_table.setFont(wb_f1);

        s2_border_right_table = (XSSFCellStyle)wb.createCellStyle();
        s2_border_right_table.setBorderRight(BorderStyle.DOTTED);
        s2_border_right_table.setBorderBottom(BorderStyle.DOTTED);
        s2_border_right_table.setAlignment(HorizontalAlignment.RIGHT);
        s2_border_right_table.setFont(wb_f1);

        s2_border_center_table = (XSSFCellStyle)wb.createCellStyle();
        s2_border_center_table.setBorderRight(BorderStyle.DOTTED);
        s2_border_center_table.setBorderBottom(BorderStyle.DOTTED);
        s2_border_center_table.setAlignment(HorizontalAlignment.CENTER);
        s2_border_center_table.setFont(wb_f1);

        s2_border_bottom_table = (XSSFCellStyle)wb.createCellStyle();
        s2_border_bottom_table.setBorderRight(BorderStyle.THIN);
        s2_border_bottom_table.setBorderBottom(BorderStyle.DOTTED);
        s2_border_bottom_table.setAlignment(HorizontalAlignment.CENTER);
        s2_border_bottom_table.setFont(wb_f1);


        // Logo block: the drawable is re-encoded to PNG in memory (PNG ignores the quality value),
        // added to the workbook's picture store, and the returned index is used for the drawing.
        // An IOException here is printed and the sheet is still built without the logo.
        try {

            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.lg_elec)).getBitmap();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            InputStream is = new ByteArrayInputStream(bos.toByteArray());
            int pictureIdx = wb.addPicture(IOUtils.toByteArray(is), Workbook.PICTURE_TYPE_PNG);
            is.close();

            XSSFDrawing drawing = (XSSFDrawing) sheet.createDrawingPatriarch();
            // Anchor arguments are four zero offsets, then from-column 1, from-row 0, to-column 2,
            // to-row 2, so the image covers column 1 over rows 0 and 1.
            drawing.createPicture(new XSSFClientAnchor(0, 0, 0, 0, 1, 0, 2, 2), pictureIdx);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Title row, centred across the merged columns 1–7.
        Row row = sheet.createRow(0);
        Cell cell0;

        cell0 = row.createCell(1);
        cell0.setCellValue("ESTIMATE");
        cell0.setCellStyle(s0);



        // Rows 2 to 5 hold the labelled details; row 1 is left blank below the title.
        Row row01 = sheet.createRow(2);
        Cell cell1;
        cell1 = row01.createCell(1);
        cell1.setCellValue(getString(R.string.excel_body) + " : " + c_no);
        cell1.setCellStyle(s1);

        // Placeholder cost line without a style; it is replaced once the grand total is known near
        // the end of this method.
        Row row02 = sheet.createRow(3);
        Cell cell2;
        cell2 = row02.createCell(1);
        cell2.setCellValue(getString(R.string.excel_cost) + " :  ???");

        Row row03 = sheet.createRow(4);
        Cell cell3;
        cell3 = row03.createCell(1);
        cell3.setCellValue(getString(R.string.excel_sender) + "  :  " + sender);
        cell3.setCellStyle(s1);


        // SimpleDateFormat.format accepts a Number as milliseconds, so the long is formatted
        // directly as year-month-day.
        long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String getDate = sdf.format(now);
        Row row04 = sheet.createRow(5);
        Cell cell4;
        cell4 = row04.createCell(1);
        cell4.setCellValue(getString(R.string.escel_date) + "  :  " + getDate);
        cell4.setCellStyle(s1);

        // Row 7 holds the localized column labels; row 6 stays empty as a spacer.
        Row row05 = sheet.createRow(7);
        Cell cell5_0;
        cell5_0 = row05.createCell(1);
        cell5_0.setCellValue(getString(R.string.excel_division));
        cell5_0.setCellStyle(cs0);

        cell5_0 = row05.createCell(2);
        cell5_0.setCellValue(getString(R.string.label_table_model));
        cell5_0.setCellStyle(cs0);

        cell5_0 = row05.createCell(3);
        cell5_0.setCellValue(getString(R.string.label_volume));
        cell5_0.setCellStyle(cs0);

        cell5_0 = row05.createCell(4);
        cell5_0.setCellValue(getString(R.string.label_unit_price));
        cell5_0.setCellStyle(cs0);

        cell5_0 = row05.createCell(5);
        cell5_0.setCellValue(getString(R.string.label_quantity));
        cell5_0.setCellStyle(cs0);
        cell5_0 = row05.createCell(6);
        cell5_0.setCellValue(getString(R.string.lable_price));
        cell5_0.setCellStyle(cs0);
        cell5_0 = row05.createCell(7);

        cell5_0.setCellValue(getString(R.string.excel_note));
        cell5_0.setCellStyle(cs0);

        // Row 8 holds fixed English captions under the localized labels.
        Row row06 = sheet.createRow(8);
        cell0 = row06.createCell(1);
        cell0.setCellValue("DESCRIPTION");
        cell0.setCellStyle(s0_border);

        cell0 = row06.createCell(2);
        cell0.setCellValue("MODEL");
        cell0.setCellStyle(s0_border);

        cell0 = row06.createCell(3);
        cell0.setCellValue("CAPACITY");
        cell0.setCellStyle(s0_border);

        cell0 = row06.createCell(4);
        cell0.setCellValue("UNIT PRICE");
        cell0.setCellStyle(s0_border);

        cell0 = row06.createCell(5);
        cell0.setCellValue("QUANTITY");
        cell0.setCellStyle(s0_border);

        cell0 = row06.createCell(6);
        cell0.setCellValue("AMOUNT");
        cell0.setCellStyle(s0_border);

        cell0 = row06.createCell(7);
        cell0.setCellValue("REMARKS");
        cell0.setCellStyle(s0_border);


        // iduNum is the next free row. Item rows start at 9 and every section continues where the
        // previous one ended, in the order indoor units 1–3, outdoor units 1–3, individual,
        // central and other controllers, then installation.
        String[] temp = {};
        int iduNum = 9;

        // Equipment and installation amounts are summed separately as ints, so each running total
        // holds values up to 2,147,483,647 before wrapping.
        int Sum = 0;
        int instSum = 0;

        // iduArr1 is not null-checked; every caller passes a field that is initialized at
        // declaration. Each indoor row fills columns 1–7: label, model, capacity, unit price,
        // quantity, amount and an empty remarks cell.
        for (int i = 0; i < iduArr1.size(); i++) {
            Row row07 = sheet.createRow(iduNum);
            Cell cell6;


            cell6 = row07.createCell(1);
            cell6.setCellValue(getString(R.string.label_indoor_unit));
            cell6.setCellStyle(s2_border_dot_right_table);

            cell6 = row07.createCell(2);
            cell6.setCellValue(iduArr1.get(i).get(1));
            cell6.setCellStyle(s2_border_dot_table);

            cell6 = row07.createCell(3);
            cell6.setCellValue(iduArr1.get(i).get(2));
            cell6.setCellStyle(s2_border_dot_table);

            // div is the quantity string at entry 3; entry 4 holds the discounted line total as
            // digits.
            String div = iduArr1.get(i).get(3);
            cell6 = row07.createCell(4);
            // split("[.]") uses a character class because a bare "." is a regex wildcard; temp[0]
            // is the whole-number part.
            temp = iduArr1.get(i).get(4).split("[.]");

            // The unit price is recovered by integer division of the line total by the quantity,
            // dropping any remainder: "2250000" over "2" gives 1125000, "1000000" over "3" gives
            // 333333. A quantity of "0" throws ArithmeticException and a non-integer one
            // NumberFormatException.
            cell6.setCellValue(StringUtils.decimalFormatS((double) (Integer.valueOf(temp[0]) / Integer.valueOf(div))) + " " + getString(R.string.label_won));
            cell6.setCellStyle(s2_border_right_table);

            cell6 = row07.createCell(5);
            cell6.setCellValue(iduArr1.get(i).get(3));
            cell6.setCellStyle(s2_border_center_table);

            cell6 = row07.createCell(6);
            // The amount column shows the full line total through StringUtils.decimalFormatS,
            // followed by the won label.
            cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(iduArr1.get(i).get(4))) + " " + getString(R.string.label_won));
            cell6.setCellStyle(s2_border_right_table);

            cell6 = row07.createCell(7);
            cell6.setCellStyle(s2_border_bottom_table);


            // The line total, not unit price × quantity, goes into Sum, so the sum row matches the
            // amount column rather than the rounded unit prices.
            Sum += Integer.parseInt(temp[0]);

            iduNum = iduNum+1;
        }

        // Second and third indoor lists repeat the same columns and arithmetic, continuing at the
        // current iduNum.
        if(iduArr2 != null) {
            for (int i = 0; i < iduArr2.size(); i++) {
                Row row07 = sheet.createRow(iduNum);
                Cell cell6;


                cell6 = row07.createCell(1);
                cell6.setCellValue(getString(R.string.label_indoor_unit));
                cell6.setCellStyle(s2_border_dot_right_table);

                cell6 = row07.createCell(2);
                cell6.setCellValue(iduArr2.get(i).get(1));
                cell6.setCellStyle(s2_border_dot_table);

                cell6 = row07.createCell(3);
                cell6.setCellValue(iduArr2.get(i).get(2));
                cell6.setCellStyle(s2_border_dot_table);

                String div = iduArr2.get(i).get(3);
                cell6 = row07.createCell(4);
                temp = iduArr2.get(i).get(4).split("[.]");

                cell6.setCellValue(StringUtils.decimalFormatS((double) (Integer.valueOf(temp[0]) / Integer.valueOf(div))) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);

                cell6 = row07.createCell(5);
                cell6.setCellValue(iduArr2.get(i).get(3));
                cell6.setCellStyle(s2_border_center_table);

                cell6 = row07.createCell(6);
                cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(iduArr2.get(i).get(4))) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);

                cell6 = row07.createCell(7);
                cell6.setCellStyle(s2_border_bottom_table);


                Sum += Integer.parseInt(temp[0]);

                iduNum = iduNum+1;
            }
        }

        if(iduArr3 != null) {
            for (int i = 0; i < iduArr3.size(); i++) {
                Row row07 = sheet.createRow(iduNum);
                Cell cell6;


                cell6 = row07.createCell(1);
                cell6.setCellValue(getString(R.string.label_indoor_unit));
                cell6.setCellStyle(s2_border_dot_right_table);

                cell6 = row07.createCell(2);
                cell6.setCellValue(iduArr3.get(i).get(1));
                cell6.setCellStyle(s2_border_dot_table);

                cell6 = row07.createCell(3);
                cell6.setCellValue(iduArr3.get(i).get(2));
                cell6.setCellStyle(s2_border_dot_table);

                String div = iduArr3.get(i).get(3);
                cell6 = row07.createCell(4);
                temp = iduArr3.get(i).get(4).split("[.]");

                cell6.setCellValue(StringUtils.decimalFormatS((double) (Integer.valueOf(temp[0]) / Integer.valueOf(div))) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);

                cell6 = row07.createCell(5);
                cell6.setCellValue(iduArr3.get(i).get(3));
                cell6.setCellStyle(s2_border_center_table);

                cell6 = row07.createCell(6);
                cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(iduArr3.get(i).get(4))) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);

                cell6 = row07.createCell(7);
                cell6.setCellStyle(s2_border_bottom_table);


                Sum += Integer.parseInt(temp[0]);

                iduNum = iduNum+1;
            }
        }

        // Outdoor rows: columns 1, 2, 3 and 5 are filled first; unit price and amount depend on
        // the "SINGLE" test below.
        if(oduArr1 != null) {
            for (int i = 0; i < oduArr1.size(); i++) {
                Row row07 = sheet.createRow(iduNum);
                Cell cell6;


                cell6 = row07.createCell(1);
                cell6.setCellValue(getString(R.string.label_outdoor_unit));
                cell6.setCellStyle(s2_border_dot_right_table);

                cell6 = row07.createCell(2);
                cell6.setCellValue(oduArr1.get(i).get(1));
                cell6.setCellStyle(s2_border_dot_table);

                cell6 = row07.createCell(3);
                cell6.setCellValue(oduArr1.get(i).get(2));
                cell6.setCellStyle(s2_border_dot_table);


                cell6 = row07.createCell(5);
                cell6.setCellValue(oduArr1.get(i).get(3));
                cell6.setCellStyle(s2_border_center_table);


                // Model, capacity and quantity are read at entries 1 to 3 of the priced row, the
                // layout the resultN methods build.
                String model = oduArr1.get(i).get(1);
                String capacity = oduArr1.get(i).get(2);
                String div = oduArr1.get(i).get(3);
                String[] temp_capa = capacity.split(" ");

                Double unitPrice = mDBManager.getWon("", model, temp_capa[0]);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                Double linePrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                temp = BigDecimal.valueOf(linePrice).toPlainString().split("[.]");

                // Raw row i of the chosen list is matched to priced row i by index; this lines up
                // because resultN adds exactly one priced row per raw row, in the same order.
                if (cnt == 1) {
                    if ("SINGLE".equals(estimate_oduArr1_1.get(i).get(1))
                       ) {

                        // For a "SINGLE" row both money columns show 0 and Sum is not increased.
                        cell6 = row07.createCell(4);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));


                    } else {


                        // Otherwise the unit price is the line total divided by the quantity as
                        // doubles, e.g. 2250000 / 2 = 1125000.0, and Integer.valueOf adds the
                        // total to Sum, which parses because resultN stored only digits.
                        cell6 = row07.createCell(4);
                        cell6.setCellValue(StringUtils.decimalFormatS((double)Double.valueOf(oduArr1.get(i).get(4))/Double.valueOf(div)) + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(oduArr1.get(i).get(4))) + " " + getString(R.string.label_won));

                        Sum += Integer.valueOf(oduArr1.get(i).get(4));

                    }
                }  else if (cnt == 2) {
                    // Estimate 2 runs the same test against its own first raw outdoor list, row by
                    // row.
                    if ("SINGLE".equals(estimate_oduArr2_1.get(i).get(1))
                       ) {

                        cell6 = row07.createCell(4);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));


                    } else {


                        cell6 = row07.createCell(4);
                        cell6.setCellValue(StringUtils.decimalFormatS((double)Double.valueOf(oduArr1.get(i).get(4))/Double.valueOf(div)) + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(oduArr1.get(i).get(4))) + " " + getString(R.string.label_won));

                        Sum += Integer.valueOf(oduArr1.get(i).get(4));

                    }
                }else if (cnt == 3) {
                    // Estimate 3 runs the same test against its own first raw outdoor list.
                    if ("SINGLE".equals(estimate_oduArr3_1.get(i).get(1))
                       ) {

                        cell6 = row07.createCell(4);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));


                    } else {


                        cell6 = row07.createCell(4);
                        cell6.setCellValue(StringUtils.decimalFormatS((double)Double.valueOf(oduArr1.get(i).get(4))/Double.valueOf(div)) + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(oduArr1.get(i).get(4))) + " " + getString(R.string.label_won));

                        Sum += Integer.valueOf(oduArr1.get(i).get(4));

                    }
                }

                    // cell6 still refers to the amount cell of whichever branch ran (or to the
                    // quantity cell if none did), so this one call styles it for both the "SINGLE"
                    // and the priced case.
                    cell6.setCellStyle(s2_border_right_table);

                    // Empty remarks cell, styled to close the table's right edge.
                    cell6 = row07.createCell(7);
                    cell6.setCellStyle(s2_border_bottom_table);



                    iduNum = iduNum + 1;
                }
            }

        // Second outdoor list of the estimate; the "SINGLE" test uses the matching _2 raw list.
        if(oduArr2 != null) {
            for (int i = 0; i < oduArr2.size(); i++) {
                Row row07 = sheet.createRow(iduNum);
                Cell cell6;


                cell6 = row07.createCell(1);
                cell6.setCellValue(getString(R.string.label_outdoor_unit));
                cell6.setCellStyle(s2_border_dot_right_table);

                cell6 = row07.createCell(2);
                cell6.setCellValue(oduArr2.get(i).get(1));
                cell6.setCellStyle(s2_border_dot_table);

                cell6 = row07.createCell(3);
                cell6.setCellValue(oduArr2.get(i).get(2));
                cell6.setCellStyle(s2_border_dot_table);


                cell6 = row07.createCell(5);
                cell6.setCellValue(oduArr2.get(i).get(3));
                cell6.setCellStyle(s2_border_center_table);


                String model = oduArr2.get(i).get(1);
                String capacity = oduArr2.get(i).get(2);
                String div = oduArr2.get(i).get(3);
                String[] temp_capa = capacity.split(" ");

                Double unitPrice = mDBManager.getWon("", model, temp_capa[0]);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                Double linePrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                temp = BigDecimal.valueOf(linePrice).toPlainString().split("[.]");

                // Same three-way choice on cnt as for the first outdoor list, each branch checking
                // the raw _2 list of its estimate.
                if (cnt == 1) {
                    if ("SINGLE".equals(estimate_oduArr1_2.get(i).get(1))
                       ) {

                        cell6 = row07.createCell(4);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));


                    } else {


                        cell6 = row07.createCell(4);
                        cell6.setCellValue(StringUtils.decimalFormatS((double)Double.valueOf(oduArr2.get(i).get(4))/Double.valueOf(div)) + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(oduArr2.get(i).get(4))) + " " + getString(R.string.label_won));

                        Sum += Integer.valueOf(oduArr2.get(i).get(4));

                    }
                }  else if (cnt == 2) {
                    if ("SINGLE".equals(estimate_oduArr2_2.get(i).get(1))
                       ) {

                        cell6 = row07.createCell(4);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));


                    } else {


                        cell6 = row07.createCell(4);
                        cell6.setCellValue(StringUtils.decimalFormatS((double)Double.valueOf(oduArr2.get(i).get(4))/Double.valueOf(div)) + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(oduArr2.get(i).get(4))) + " " + getString(R.string.label_won));

                        Sum += Integer.valueOf(oduArr2.get(i).get(4));

                    }
                }else if (cnt == 3) {
                    if ("SINGLE".equals(estimate_oduArr3_2.get(i).get(1))
                       ) {

                        cell6 = row07.createCell(4);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));


                    } else {


                        cell6 = row07.createCell(4);
                        cell6.setCellValue(StringUtils.decimalFormatS((double)Double.valueOf(oduArr2.get(i).get(4))/Double.valueOf(div)) + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(oduArr2.get(i).get(4))) + " " + getString(R.string.label_won));

                        Sum += Integer.valueOf(oduArr2.get(i).get(4));

                    }
                }

                cell6.setCellStyle(s2_border_right_table);

                cell6 = row07.createCell(7);
                cell6.setCellStyle(s2_border_bottom_table);



                iduNum = iduNum + 1;
            }
        }

        // Third outdoor list; the "SINGLE" test uses the matching _3 raw list.
        if(oduArr3 != null) {
            for (int i = 0; i < oduArr3.size(); i++) {
                Row row07 = sheet.createRow(iduNum);
                Cell cell6;


                cell6 = row07.createCell(1);
                cell6.setCellValue(getString(R.string.label_outdoor_unit));
                cell6.setCellStyle(s2_border_dot_right_table);

                cell6 = row07.createCell(2);
                cell6.setCellValue(oduArr3.get(i).get(1));
                cell6.setCellStyle(s2_border_dot_table);

                cell6 = row07.createCell(3);
                cell6.setCellValue(oduArr3.get(i).get(2));
                cell6.setCellStyle(s2_border_dot_table);


                cell6 = row07.createCell(5);
                cell6.setCellValue(oduArr3.get(i).get(3));
                cell6.setCellStyle(s2_border_center_table);


                String model = oduArr3.get(i).get(1);
                String capacity = oduArr3.get(i).get(2);
                String div = oduArr3.get(i).get(3);
                String[] temp_capa = capacity.split(" ");

                Double unitPrice = mDBManager.getWon("", model, temp_capa[0]);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                Double linePrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                temp = BigDecimal.valueOf(linePrice).toPlainString().split("[.]");

                if (cnt == 1) {
                    if ("SINGLE".equals(estimate_oduArr1_3.get(i).get(1))
                       ) {

                        cell6 = row07.createCell(4);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));


                    } else {


                        cell6 = row07.createCell(4);
                        cell6.setCellValue(StringUtils.decimalFormatS((double)Double.valueOf(oduArr3.get(i).get(4))/Double.valueOf(div)) + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(oduArr3.get(i).get(4))) + " " + getString(R.string.label_won));

                        Sum += Integer.valueOf(oduArr3.get(i).get(4));

                    }
                }  else if (cnt == 2) {
                    if ("SINGLE".equals(estimate_oduArr2_3.get(i).get(1))
                       ) {

                        cell6 = row07.createCell(4);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));


                    } else {


                        cell6 = row07.createCell(4);
                        cell6.setCellValue(StringUtils.decimalFormatS((double)Double.valueOf(oduArr3.get(i).get(4))/Double.valueOf(div)) + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(oduArr3.get(i).get(4))) + " " + getString(R.string.label_won));

                        Sum += Integer.valueOf(oduArr3.get(i).get(4));

                    }
                }else if (cnt == 3) {
                    if ("SINGLE".equals(estimate_oduArr3_3.get(i).get(1))
                       ) {

                        cell6 = row07.createCell(4);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue("0" + " " + getString(R.string.label_won));


                    } else {


                        cell6 = row07.createCell(4);
                        cell6.setCellValue(StringUtils.decimalFormatS((double)Double.valueOf(oduArr3.get(i).get(4))/Double.valueOf(div)) + " " + getString(R.string.label_won));
                        cell6.setCellStyle(s2_border_right_table);

                        cell6 = row07.createCell(6);
                        cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(oduArr3.get(i).get(4))) + " " + getString(R.string.label_won));

                        Sum += Integer.valueOf(oduArr3.get(i).get(4));

                    }
                }

                cell6.setCellStyle(s2_border_right_table);

                cell6 = row07.createCell(7);
                cell6.setCellStyle(s2_border_bottom_table);



                iduNum = iduNum + 1;
            }
        }



        // Individual controllers are priced again from the database at full price instead of
        // reading the stored totals, and no discount applies; entry 2 holds the model and entry 3
        // the quantity.
        if(indiArr != null) {
            for (int i = 0; i < indiArr.size(); i++) {
                Row row07 = sheet.createRow(iduNum);
                Cell cell6;


                cell6 = row07.createCell(1);
                cell6.setCellValue(getString(R.string.label_controller));
                cell6.setCellStyle(s2_border_dot_right_table);

                cell6 = row07.createCell(2);
                cell6.setCellValue(indiArr.get(i).get(1));
                cell6.setCellStyle(s2_border_dot_table);
                cell6 = row07.createCell(3);
                cell6.setCellValue(indiArr.get(i).get(2));
                cell6.setCellStyle(s2_border_dot_table);

                cell6 = row07.createCell(5);
                cell6.setCellValue(indiArr.get(i).get(3));
                cell6.setCellStyle(s2_border_center_table);

                String model = indiArr.get(i).get(2);
                String div = indiArr.get(i).get(3);
                // The category name is passed to getContWon exactly as written; the same string is
                // used in every result method.
                Double unitPrice = mDBManager.getContWon("Indivisual Controller", model);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                cell6 = row07.createCell(4);
                // The unit-price cell shows the whole-won part of the database price.
                cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(temp[0])) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);

                // Line price = unit price × quantity, e.g. 150000.0 × 3 = 450000.0, whose digits
                // before the dot ("450000") are added to Sum.
                Double linePrice = unitPrice * Double.valueOf(div);
                temp = BigDecimal.valueOf(linePrice).toPlainString().split("[.]");
                cell6 = row07.createCell(6);
                cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(linePrice)) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);
                cell6 = row07.createCell(7);
                cell6.setCellStyle(s2_border_bottom_table);

                Sum += Integer.parseInt(temp[0]);

                iduNum = iduNum + 1;
            }
        }
        // Central controllers, same columns and arithmetic with the "Central Controller" category;
        // here the unit-price cell formats the full double rather than only its whole part.
        if(controller != null) {
            for (int i = 0; i < controller.size(); i++) {
                Row row07 = sheet.createRow(iduNum);
                Cell cell6;


                cell6 = row07.createCell(1);
                cell6.setCellValue(getString(R.string.label_controller));
                cell6.setCellStyle(s2_border_dot_right_table);

                cell6 = row07.createCell(2);
                cell6.setCellValue(controller.get(i).get(1));
                cell6.setCellStyle(s2_border_dot_table);
                cell6 = row07.createCell(3);
                cell6.setCellValue(controller.get(i).get(2));
                cell6.setCellStyle(s2_border_dot_table);

                cell6 = row07.createCell(5);
                cell6.setCellValue(controller.get(i).get(3));
                cell6.setCellStyle(s2_border_center_table);

                String model = controller.get(i).get(2);
                String div = controller.get(i).get(3);
                Double unitPrice = mDBManager.getContWon("Central Controller", model);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                cell6 = row07.createCell(4);
                cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(unitPrice)) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);

                Double linePrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                temp = BigDecimal.valueOf(linePrice).toPlainString().split("[.]");
                cell6 = row07.createCell(6);
                cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(linePrice)) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);
                cell6 = row07.createCell(7);
                cell6.setCellStyle(s2_border_bottom_table);

                Sum += Integer.parseInt(temp[0]);

                iduNum = iduNum + 1;
            }
        }

        // Other controllers with the "Other Controller" category; all three controller sections
        // label column 1 with label_controller.
        if(etcArr != null) {
            for (int i = 0; i < etcArr.size(); i++) {
                Row row07 = sheet.createRow(iduNum);
                Cell cell6;


                cell6 = row07.createCell(1);
                cell6.setCellValue(getString(R.string.label_controller));
                cell6.setCellStyle(s2_border_dot_right_table);

                cell6 = row07.createCell(2);
                cell6.setCellValue(etcArr.get(i).get(1));
                cell6.setCellStyle(s2_border_dot_table);
                cell6 = row07.createCell(3);
                cell6.setCellValue(etcArr.get(i).get(2));
                cell6.setCellStyle(s2_border_dot_table);

                cell6 = row07.createCell(5);
                cell6.setCellValue(etcArr.get(i).get(3));
                cell6.setCellStyle(s2_border_center_table);

                String model = etcArr.get(i).get(2);
                String div = etcArr.get(i).get(3);
                Double unitPrice = mDBManager.getContWon("Other Controller", model);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                cell6 = row07.createCell(4);
                cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(unitPrice)) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);

                Double linePrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                temp = BigDecimal.valueOf(linePrice).toPlainString().split("[.]");
                cell6 = row07.createCell(6);
                cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(linePrice)) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);
                cell6 = row07.createCell(7);
                cell6.setCellStyle(s2_border_bottom_table);

                Sum += Integer.parseInt(temp[0]);

                iduNum = iduNum + 1;
            }
        }
        // Installation rows are read as [work name, pipe, quantity, …]: entry 0 goes to the model
        // column, entry 1 to capacity and entry 2 to quantity.
        if(instArr != null) {
            for (int i = 0; i < instArr.size(); i++) {
                Row row07 = sheet.createRow(iduNum);
                Cell cell6;


                cell6 = row07.createCell(1);
                cell6.setCellValue(getString(R.string.label_table_installer_amount));
                cell6.setCellStyle(s2_border_dot_right_table);

                cell6 = row07.createCell(2);
                cell6.setCellStyle(s2_border_dot_table);
                cell6.setCellValue(instArr.get(i).get(0));
                cell6 = row07.createCell(3);
                cell6.setCellValue(instArr.get(i).get(1));
                cell6.setCellStyle(s2_border_dot_table);

                cell6 = row07.createCell(5);
                cell6.setCellValue(instArr.get(i).get(2));
                cell6.setCellStyle(s2_border_center_table);

                String model = instArr.get(i).get(0);
                String div = instArr.get(i).get(1);
                String price = instArr.get(i).get(2);

                Double unitPrice;
                String modelName;

                // Maps the short work names to the item names the installation price table is
                // queried with; a name missing from the list maps to an empty name here, whereas
                // result1 keeps the original name.
                switch (model) {
                    case "Drain piping": //배수 배관비
                        modelName = "Drain pipe installation cost";
                        break;
                    case "IDU working": //실내기 공사비
                        modelName = "Indoor unit installation fee";
                        break;
                    case "Duct working": //덕트 공사비
                        modelName = "Duct installation fee";
                        break;
                    case "Ref. piping": //냉매 배관비
                        modelName = "Refrigerant piping installation cost";
                        break;
                    case "Comm. line": //통신선 배관비
                        modelName = "Communication line installation fee";
                        break;
                    case "ODU working": //실외기 공사비
                        modelName = "Outdoor unit installation fee";
                        break;
                    default:
                        modelName = "";
                        break;
                }
                // Looks the unit price up by category, mapped name and pipe value.
                unitPrice = mDBManager.getInstallWon("Installation cost", modelName, div);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                cell6 = row07.createCell(4);
                cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(unitPrice)) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);

                // Line price = unit price × quantity; for rows built by the result methods a
                // quantity of "-" was already turned into "0", giving 0.
                Double linePrice = unitPrice * Double.valueOf(price);

                temp = BigDecimal.valueOf(linePrice).toPlainString().split("[.]");
                cell6 = row07.createCell(6);
                cell6.setCellValue(StringUtils.decimalFormatS(Double.valueOf(linePrice)) + " " + getString(R.string.label_won));
                cell6.setCellStyle(s2_border_right_table);
                cell6 = row07.createCell(7);
                cell6.setCellStyle(s2_border_bottom_table);

                // Installation amounts go to instSum, kept apart from Sum until the grand total.
                instSum += Integer.parseInt(temp[0]);

                iduNum = iduNum + 1;
            }
        }

        // sumNum keeps the sum row's index so the notice can be placed three rows below it.
        int sumNum = iduNum;
        Row row08 = sheet.createRow(iduNum);
        Cell cell7;
        cell7 = row08.createCell(1);
        cell7.setCellValue(getString(R.string.label_sum));
        cell7.setCellStyle(s2_border);

        // Columns 2–5 get empty styled cells so the fill and bottom border run unbroken across the
        // sum row.
        cell7 = row08.createCell(2);
        cell7.setCellValue("");
        cell7.setCellStyle(s2);
        cell7 = row08.createCell(3);
        cell7.setCellValue("");
        cell7.setCellStyle(s2);
        cell7 = row08.createCell(4);
        cell7.setCellValue("");
        cell7.setCellStyle(s2);
        cell7 = row08.createCell(5);
        cell7.setCellValue("");
        cell7.setCellStyle(s2);
        cell7 = row08.createCell(6);

        // Grand total = equipment plus installation, e.g. Sum 3,600,000 and instSum 450,000 give
        // 4,050,000.0, formatted with StringUtils.decimalFormatS.
        Double sum = (double) Sum + (double) instSum;
        cell7.setCellValue(StringUtils.decimalFormatS(sum) + " " + getString(R.string.label_won));
        cell7.setCellStyle(s2_border_dot);
        cell7 = row08.createCell(7);
        cell7.setCellValue(""); // 비고
        cell7.setCellStyle(s2_border_dot_double);


        // createRow on an existing index replaces that row, so this overwrites the placeholder
        // cost line with the grand total; the merge of columns 1–2 on row 3 stays in place.
        Row row09 = sheet.createRow(3);
        cell = row09.createCell(1);
        cell.setCellValue(getString(R.string.excel_cost) + " :  " + StringUtils.decimalFormatS(sum) + " " + getString(R.string.label_won));
        cell.setCellStyle(s1);

        // Notice line, leaving two empty rows below the sum row.
        Row row11 = sheet.createRow(sumNum + 3);
        Cell cell100 = row11.createCell(1);
        cell100.setCellValue("" + getString(R.string.exceL_noti_msg));
        cell100.setCellStyle(s1);

        // The current time is formatted into sysdate, which is appended to the file name.
        now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat formatter2 = new SimpleDateFormat("");
        String sysdate = formatter2.format(date);
        // mkdirs creates Documents and CAC_partner as needed; its result is not checked, and a
        // failure surfaces as FileNotFoundException when the file is opened below.
        File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "/CAC_partner/");
        if (!dest.exists()) {
            dest.mkdirs();
        }

        // The file name is "Estimate", the estimate number, "_" and sysdate, with nothing appended
        // after it.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "/CAC_partner/" + "Estimate" + estimate_state + "_" + sysdate + "");
        FileOutputStream os = null;

        try {
            // wb.write serializes the whole workbook into the stream; the viewer is launched only
            // after the write returns without an exception.
            os = new FileOutputStream(file);
            wb.write(os);
            Log.d(TAG, "");

            // Allow handing a file:// Uri to the spreadsheet app
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Uri uri = Uri.fromFile(file);
            Intent excelIntent = new Intent();
            // ACTION_EDIT with the application/vnd.ms-excel type asks for an app that can edit
            // spreadsheets; NEW_TASK together with MULTIPLE_TASK opens it in a separate task on
            // each export.
            excelIntent.setAction(Intent.ACTION_EDIT);

            excelIntent.addCategory(Intent.CATEGORY_DEFAULT);
            excelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            excelIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            excelIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            excelIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            excelIntent.setDataAndType(uri, "application/vnd.ms-excel");

            // If no installed app accepts the Intent, the exception is printed; the file stays
            // saved.
            try {
                startActivity(excelIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } catch(FileNotFoundException e){
            e.printStackTrace();
            Log.d(TAG, "FileNotFoundException! : " + e.getMessage().toString());
        } catch(IOException e){
            e.printStackTrace();
            Log.d(TAG, "" + e.getMessage().toString());
        } finally{

            // Closes the workbook first, then the stream if it was opened; an IOException from
            // either is printed.
            try {
                wb.close();
                Log.d(TAG, "workbook닫음");
                if(os != null) {
                    os.close();
                    Log.d(TAG, "");
                }
            } catch(IOException e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Prices and displays estimate 1. Each list is handled only if it was supplied: indoor and
     * outdoor rows are priced through getWon, multiplied by quantity and reduced by dc_unit1
     * percent, controller rows come from getContWon at full price and installation rows from
     * getInstallWon. Every priced row is appended to an estimate 1 new… list, bound to its
     * RecyclerView and added into allTotal, which is shown at the end. The lists are never
     * cleared, so a second call would append every row again.
     */
    public void result1() {

        // Opened again before the lookups; onCreate already opened it once.
        mDBManager.openDB();

        // Views for all three systems are looked up first, so every later branch can use them
        // whichever lists are missing.
        estimate1_1_layout = (LinearLayout) findViewById(R.id.result_sys1_1);
        estimate1_1_idu_recylerview = (RecyclerView) findViewById(R.id.estimate1_1_idu_recylerview);
        estimate1_1_odu_recylerview = (RecyclerView) findViewById(R.id.estimate1_1_odu_recylerview);
        mSysResult1_1_Layout = (LinearLayout)findViewById(R.id.system1_1_result_lay);
        mSysResult1_1 = (TextView)findViewById(R.id.system1_1_result);

        estimate1_2_layout = (LinearLayout) findViewById(R.id.result_sys1_2);
        estimate1_2_idu_recylerview = (RecyclerView) findViewById(R.id.estimate1_2_idu_recylerview);
        estimate1_2_odu_recylerview = (RecyclerView) findViewById(R.id.estimate1_2_odu_recylerview);
        mSysResult1_2_Layout = (LinearLayout)findViewById(R.id.system1_2_result_lay);
        mSysResult1_2 = (TextView)findViewById(R.id.system1_2_result);

        estimate1_3_layout = (LinearLayout) findViewById(R.id.result_sys1_3);
        estimate1_3_idu_recylerview = (RecyclerView) findViewById(R.id.estimate1_3_idu_recylerview);
        estimate1_3_odu_recylerview = (RecyclerView) findViewById(R.id.estimate1_3_odu_recylerview);
        mSysResult1_3_Layout = (LinearLayout)findViewById(R.id.system1_3_result_lay);
        mSysResult1_3 = (TextView)findViewById(R.id.system1_3_result);

        estimate1_indi_recylerview = (RecyclerView) findViewById(R.id.estimate1_indi_recylerview);
        estimate1_center_recylerview = (RecyclerView) findViewById(R.id.estimate1_center_recylerview);
        estimate1_etc_recylerview = (RecyclerView) findViewById(R.id.estimate1_etc_recylerview);
        estimate1_install_recylerview = (RecyclerView)findViewById(R.id.estimate1_install_recylerview);


        mEstmate1_dc_per = (TextView) findViewById(R.id.system1_dc);
        mEstmate1_dc_total = (TextView) findViewById(R.id.system1_total_result);


        // Running grand total of every priced row in this estimate, in whole won.
        double allTotal = 0.0;

        // System 1 indoor units; unlike systems 2 and 3, this block's visibility is left as the
        // layout defines it.
        if(estimate_iduArr1_1 != null) {

            for (int i = 0; i < estimate_iduArr1_1.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_iduArr1_1.get(i).get(1);
                String capacity = estimate_iduArr1_1.get(i).get(2);
                String div = estimate_iduArr1_1.get(i).get(3);
                // Only the first space-separated token of the capacity is used for the lookup,
                // e.g. "7.1 kW" gives "7.1".
                String[] temp = capacity.split(" ");

                // Unit price from the price table for this model and capacity token.
                Double unitPrice = mDBManager.getWon("", model, temp[0]);
                // BigDecimal.valueOf(...).toPlainString() avoids the exponent form Double.toString
                // uses for large values (2.25E6), so splitting on the dot yields plain digits;
                // fractional won are dropped, e.g. 1250000.0 gives "1250000".
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                // Unit × quantity is computed in int arithmetic before widening to double, so it
                // holds products up to 2,147,483,647; a non-integer quantity throws
                // NumberFormatException.
                caParser = Integer.valueOf(temp[0]) * Integer.valueOf(div);
                double dc_Sum = 0.0;

                // Discount as a percentage of the line total: 2,500,000 with dc_unit1 "10" gives
                // 2,500,000 − 250,000 = 2,250,000.0.
                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit1) / 100));

                // Only the whole part of the discounted total is kept; it is what both the list
                // and saveExcel see.
                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                // Padding entry so model, capacity, quantity and total sit at indexes 1 to 4.
                addArr.add("");
                addArr.add(estimate_iduArr1_1.get(i).get(1));
                addArr.add(estimate_iduArr1_1.get(i).get(2));
                addArr.add(estimate_iduArr1_1.get(i).get(3));
                addArr.add(String.valueOf(temp[0]));


                newIduArr1_1.add(addArr);

                // The stored digits, not the unrounded double, are added, so the total equals the
                // sum of the shown line totals.
                allTotal += Double.valueOf(temp[0]);
            }


            // A fresh vertical LinearLayoutManager for this list.
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate1_1_idu_recylerview.setLayoutManager(layoutManager);

            // iduListAdapter displays every equipment and controller list; only the installation
            // list uses installListAdapter.
            recyclerviewAdapter = new iduListAdapter(newIduArr1_1, mDBManager);
            estimate1_1_idu_recylerview.setAdapter(recyclerviewAdapter);
        }

        // System 2 of estimate 1 is made visible only when its indoor list arrived, then priced
        // the same way.
        if(estimate_iduArr1_2 != null) {
            estimate1_2_layout.setVisibility(View.VISIBLE);
            mSysResult1_2_Layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < estimate_iduArr1_2.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_iduArr1_2.get(i).get(1);
                String capacity = estimate_iduArr1_2.get(i).get(2);
                String div = estimate_iduArr1_2.get(i).get(3);
                String[] temp = capacity.split(" ");

                Double unitPrice = mDBManager.getWon("", model, temp[0]);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                caParser = Integer.valueOf(temp[0]) * Integer.valueOf(div);
                double dc_Sum = 0.0;

                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit1) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_iduArr1_2.get(i).get(1));
                addArr.add(estimate_iduArr1_2.get(i).get(2));
                addArr.add(estimate_iduArr1_2.get(i).get(3));
                addArr.add(String.valueOf(temp[0]));


                newIduArr1_2.add(addArr);

                allTotal += Double.valueOf(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate1_2_idu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newIduArr1_2, mDBManager);
            estimate1_2_idu_recylerview.setAdapter(recyclerviewAdapter);

        }
        // System 3 is shown and priced under the same rule.
        if(estimate_iduArr1_3 != null) {
            estimate1_3_layout.setVisibility(View.VISIBLE);
            mSysResult1_3_Layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < estimate_iduArr1_3.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_iduArr1_3.get(i).get(1);
                String capacity = estimate_iduArr1_3.get(i).get(2);
                String div = estimate_iduArr1_3.get(i).get(3);
                String[] temp = capacity.split(" ");

                Double unitPrice = mDBManager.getWon("", model, temp[0]);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                caParser = Integer.valueOf(temp[0]) * Integer.valueOf(div);
                double dc_Sum = 0.0;

                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit1) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_iduArr1_3.get(i).get(1));
                addArr.add(estimate_iduArr1_3.get(i).get(2));
                addArr.add(estimate_iduArr1_3.get(i).get(3));
                addArr.add(String.valueOf(temp[0]));


                newIduArr1_3.add(addArr);

                allTotal += Double.valueOf(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate1_3_idu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newIduArr1_3, mDBManager);
            estimate1_3_idu_recylerview.setAdapter(recyclerviewAdapter);
        }


        // Outdoor units of system 1: entry 0 model, entry 1 capacity, entry 2 quantity.
        if(estimate_oduArr1_1 != null) {

            for (int i = 0; i < estimate_oduArr1_1.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_oduArr1_1.get(i).get(0);
                String capacity = estimate_oduArr1_1.get(i).get(1);
                String div = estimate_oduArr1_1.get(i).get(2);
                String[] temp = capacity.split(" ");

                // The unit price is truncated to whole won before the multiplication, e.g.
                // 3200000.0 gives 3200000, then × quantity 2 = 6400000, all in int arithmetic.
                int unitPrice = Integer.valueOf(BigDecimal.valueOf(mDBManager.getWon("", model, temp[0])).toPlainString().split("[.]")[0]);
                unitPrice = unitPrice * Integer.valueOf(div);
                caParser = Double.valueOf(unitPrice);
                double dc_Sum = 0.0;

                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit1) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_oduArr1_1.get(i).get(0));
                addArr.add(estimate_oduArr1_1.get(i).get(1));
                addArr.add(estimate_oduArr1_1.get(i).get(2));

                // A "SINGLE" model keeps its row but stores "0" as total and adds nothing to
                // allTotal; the discounted value computed above is then not used.
                if ("SINGLE".equals(estimate_oduArr1_1.get(i).get(0))) {
                    addArr.add("0");
                } else {
                    addArr.add(String.valueOf(temp[0]));

                    allTotal += Double.valueOf(temp[0]);
                }

                newOduArr1_1.add(addArr);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate1_1_odu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newOduArr1_1, mDBManager);
            estimate1_1_odu_recylerview.setAdapter(recyclerviewAdapter);

            // The system result text is shown together with the outdoor list, not the indoor one.
            mSysResult1_1.setText(system_result1_1);
        }

        // Outdoor units of systems 2 and 3 follow the same rules, each showing its own result
        // text.
        if(estimate_oduArr1_2 != null) {
            for (int i = 0; i < estimate_oduArr1_2.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_oduArr1_2.get(i).get(0);
                String capacity = estimate_oduArr1_2.get(i).get(1);
                String div = estimate_oduArr1_2.get(i).get(2);
                String[] temp = capacity.split(" ");

                int unitPrice = Integer.valueOf(BigDecimal.valueOf(mDBManager.getWon("", model, temp[0])).toPlainString().split("[.]")[0]);
                unitPrice = unitPrice * Integer.valueOf(div);
                caParser = Double.valueOf(unitPrice);
                double dc_Sum = 0.0;

                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit1) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_oduArr1_2.get(i).get(0));
                addArr.add(estimate_oduArr1_2.get(i).get(1));
                addArr.add(estimate_oduArr1_2.get(i).get(2));

                if ("SINGLE".equals(estimate_oduArr1_2.get(i).get(0))) {
                    addArr.add("0");
                } else {
                    addArr.add(String.valueOf(temp[0]));

                    allTotal += Double.valueOf(temp[0]);
                }

                newOduArr1_2.add(addArr);

            }


            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate1_2_odu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newOduArr1_2, mDBManager);
            estimate1_2_odu_recylerview.setAdapter(recyclerviewAdapter);

            mSysResult1_2.setText(system_result1_2);
        }

        if(estimate_oduArr1_3 != null) {
            for (int i = 0; i < estimate_oduArr1_3.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_oduArr1_3.get(i).get(0);
                String capacity = estimate_oduArr1_3.get(i).get(1);
                String div = estimate_oduArr1_3.get(i).get(2);
                String[] temp = capacity.split(" ");

                int unitPrice = Integer.valueOf(BigDecimal.valueOf(mDBManager.getWon("", model, temp[0])).toPlainString().split("[.]")[0]);
                unitPrice = unitPrice * Integer.valueOf(div);
                caParser = Double.valueOf(unitPrice);
                double dc_Sum = 0.0;

                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit1) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_oduArr1_3.get(i).get(0));
                addArr.add(estimate_oduArr1_3.get(i).get(1));
                addArr.add(estimate_oduArr1_3.get(i).get(2));

                if ("SINGLE".equals(estimate_oduArr1_3.get(i).get(0))) {
                    addArr.add("0");
                } else {
                    addArr.add(String.valueOf(temp[0]));

                    allTotal += Double.valueOf(temp[0]);
                }

                newOduArr1_3.add(addArr);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate1_3_odu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newOduArr1_3, mDBManager);
            estimate1_3_odu_recylerview.setAdapter(recyclerviewAdapter);


            mSysResult1_3.setText(system_result1_3);
        }

        // Controller rows: price from getContWon × quantity with no discount, e.g. 120000.0 × 2 =
        // 240000.0 stored as "240000".
        if (estimate_indiArr1 != null) {
            for (int i = 0; i < estimate_indiArr1.size(); i++) {

                String model = estimate_indiArr1.get(i).get(1);
                String div = estimate_indiArr1.get(i).get(2);

                Double unitPrice = mDBManager.getContWon("Indivisual Controller", model);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add("");
                addArr.add(estimate_indiArr1.get(i).get(0));
                addArr.add(model);
                addArr.add(div);
                addArr.add(temp[0]);

                newIndiArr1.add(addArr);
                allTotal += Double.parseDouble(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate1_indi_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newIndiArr1, mDBManager);
            estimate1_indi_recylerview.setAdapter(recyclerviewAdapter);


        }

        // Central controllers, same handling with the "Central Controller" category.
        if(estimate_centerArr1 != null) {
            for (int i = 0; i < estimate_centerArr1.size(); i++) {

                String model = estimate_centerArr1.get(i).get(1);
                String div = estimate_centerArr1.get(i).get(2);

                Double unitPrice = mDBManager.getContWon("Central Controller", model);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add("");
                addArr.add(estimate_centerArr1.get(i).get(0));
                addArr.add(model);
                addArr.add(div);
                addArr.add(temp[0]);

                newCenterArr1.add(addArr);
                allTotal += Double.parseDouble(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate1_center_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newCenterArr1, mDBManager);
            estimate1_center_recylerview.setAdapter(recyclerviewAdapter);
        }

        // Other controllers, same handling with the "Other Controller" category; the Log calls
        // only trace the list size and each row.
        if(estimate_etcArr1 != null) {
            Log.d("TAG", "---------------- etc control size:"+estimate_etcArr1.size());
            for (int i = 0; i < estimate_etcArr1.size(); i++) {

                String model = estimate_etcArr1.get(i).get(1);
                String div = estimate_etcArr1.get(i).get(2);

                Double unitPrice = mDBManager.getContWon("Other Controller", model);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add("");
                addArr.add(estimate_etcArr1.get(i).get(0));
                addArr.add(model);
                addArr.add(div);
                addArr.add(temp[0]);
                newEtcArr1.add(addArr);
                Log.d("TAG", "" + estimate_etcArr1.get(i).get(0));
                Log.d("TAG", "---------------- etc control : "+model);
                allTotal += Double.parseDouble(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate1_etc_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newEtcArr1, mDBManager);
            estimate1_etc_recylerview.setAdapter(recyclerviewAdapter);
        }

        // Installation rows; this check passes whenever result1 runs, since onCreate calls result1
        // only for a non-null estimate_install1.
        if (estimate_install1 != null) {
            for (int i = 0; i < estimate_install1.size(); i++) {

                String model = estimate_install1.get(i).get(0);
                String pipe = estimate_install1.get(i).get(1);
                String div;
                // A quantity of "-" becomes "0", so the row prices to zero instead of making
                // Double.valueOf throw.
                if (estimate_install1.get(i).get(2).equals("-")) {
                    div = "0";
                } else {
                    div = estimate_install1.get(i).get(2);
                }

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add(model);
                addArr.add(pipe);
                addArr.add(div);

                // Defaults to the short name, so a name not listed in the switch is looked up as
                // received.
                String modelName = model;

                Log.d(TAG, "model is ::::"+model);
                switch (model) {
                    case "Drain piping": //배수 배관비
                        modelName = "Drain pipe installation cost";
                        break;
                    case "IDU working": //실내기 공사비
                        modelName = "Indoor unit installation fee";
                        break;
                    case "Duct working": //덕트 공사비
                        modelName = "Duct installation fee";
                        break;
                    case "Ref. piping": //냉매 배관비
                        modelName = "Refrigerant piping installation cost";
                        break;
                    case "Comm. line": //통신선 배관비
                        modelName = "Communication line installation fee";
                        break;
                    case "ODU working": //실외기 공사비
                        modelName = "Outdoor unit installation fee";
                        break;
                }

                // Price by category, mapped name and pipe value, then multiplied by the quantity.
                Double unitPrice = mDBManager.getInstallWon("Installation cost", modelName, pipe);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                allTotal += Double.parseDouble(temp[0]);

                // The line total becomes the fourth entry, after work name, pipe and quantity.
                addArr.add(temp[0]);
                newInstArr1.add(addArr);

            }
        }

        // Bound outside the null check, so the installation list gets an adapter even when it is
        // empty.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        estimate1_install_recylerview.setLayoutManager(layoutManager);
        recyclerviewAdapter = new installListAdapter(newInstArr1, mDBManager);
        estimate1_install_recylerview.setAdapter(recyclerviewAdapter);


        // Shows the discount string as received, not the parsed number.
        mEstmate1_dc_per.setText(dc_unit1);

        // The grand total is shown formatted by StringUtils.decimalFormatS.
        String total = StringUtils.decimalFormatS(allTotal);
        mEstmate1_dc_total.setText(total);



    }

    /**
     * Same procedure as result1 for estimate 2, using dc_unit2, the estimate2_* and mSysResult2_*
     * views and the estimate 2 new… lists; installation rows are stored without their line total.
     */
    public void result2() {

        mDBManager.openDB();

        estimate2_1_layout = (LinearLayout) findViewById(R.id.result_sys2_1);
        estimate2_1_idu_recylerview = (RecyclerView) findViewById(R.id.estimate2_1_idu_recylerview);
        estimate2_1_odu_recylerview = (RecyclerView) findViewById(R.id.estimate2_1_odu_recylerview);
        mSysResult2_1_Layout = (LinearLayout)findViewById(R.id.system2_1_result_lay);
        mSysResult2_1 = (TextView)findViewById(R.id.system2_1_result);

        estimate2_2_layout = (LinearLayout) findViewById(R.id.result_sys2_2);
        estimate2_2_idu_recylerview = (RecyclerView) findViewById(R.id.estimate2_2_idu_recylerview);
        estimate2_2_odu_recylerview = (RecyclerView) findViewById(R.id.estimate2_2_odu_recylerview);
        mSysResult2_2_Layout = (LinearLayout)findViewById(R.id.system2_2_result_lay);
        mSysResult2_2 = (TextView)findViewById(R.id.system2_2_result);

        estimate2_3_layout = (LinearLayout) findViewById(R.id.result_sys2_3);
        estimate2_3_idu_recylerview = (RecyclerView) findViewById(R.id.estimate2_3_idu_recylerview);
        estimate2_3_odu_recylerview = (RecyclerView) findViewById(R.id.estimate2_3_odu_recylerview);
        mSysResult2_3_Layout = (LinearLayout)findViewById(R.id.system2_3_result_lay);
        mSysResult2_3 = (TextView)findViewById(R.id.system2_3_result);

        estimate2_indi_recylerview = (RecyclerView) findViewById(R.id.estimate2_indi_recylerview);
        estimate2_center_recylerview = (RecyclerView) findViewById(R.id.estimate2_center_recylerview);
        estimate2_etc_recylerview = (RecyclerView) findViewById(R.id.estimate2_etc_recylerview);
        estimate2_install_recylerview = (RecyclerView) findViewById(R.id.estimate2_install_recylerview);


        mEstmate2_dc_per = (TextView) findViewById(R.id.system2_dc);
        mEstmate2_dc_total = (TextView) findViewById(R.id.system2_total_result);


        /* 전체 Total*/
        double allTotal = 0.0;

        // System 1 indoor units, priced as in result1 but discounted by dc_unit2.
        if(estimate_iduArr2_1 != null) {

            for (int i = 0; i < estimate_iduArr2_1.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_iduArr2_1.get(i).get(1);
                String capacity = estimate_iduArr2_1.get(i).get(2);
                String div = estimate_iduArr2_1.get(i).get(3);
                String[] temp = capacity.split(" ");

                Double unitPrice = mDBManager.getWon("", model, temp[0]);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                caParser = Integer.valueOf(temp[0]) * Integer.valueOf(div);
                double dc_Sum = 0.0;

                // e.g. a line total of 2,500,000 with dc_unit2 "5" gives 2,500,000 − 125,000 =
                // 2,375,000.0.
                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit2) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_iduArr2_1.get(i).get(1));
                addArr.add(estimate_iduArr2_1.get(i).get(2));
                addArr.add(estimate_iduArr2_1.get(i).get(3));
                addArr.add(String.valueOf(temp[0]));


                newIduArr2_1.add(addArr);

                allTotal += Double.valueOf(temp[0]);
            }


            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate2_1_idu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newIduArr2_1, mDBManager);
            estimate2_1_idu_recylerview.setAdapter(recyclerviewAdapter);
        }
        // The system 2 block is made visible only when its indoor list arrived.
        if(estimate_iduArr2_2 != null) {
            estimate2_2_layout.setVisibility(View.VISIBLE);
            mSysResult2_2_Layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < estimate_iduArr2_2.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_iduArr2_2.get(i).get(1);
                String capacity = estimate_iduArr2_2.get(i).get(2);
                String div = estimate_iduArr2_2.get(i).get(3);
                String[] temp = capacity.split(" ");

                Double unitPrice = mDBManager.getWon("", model, temp[0]);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                caParser = Integer.valueOf(temp[0]) * Integer.valueOf(div);
                double dc_Sum = 0.0;

                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit2) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_iduArr2_2.get(i).get(1));
                addArr.add(estimate_iduArr2_2.get(i).get(2));
                addArr.add(estimate_iduArr2_2.get(i).get(3));
                addArr.add(String.valueOf(temp[0]));


                newIduArr2_2.add(addArr);

                allTotal += Double.valueOf(temp[0]);
            }
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate2_2_idu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newIduArr2_2, mDBManager);
            estimate2_2_idu_recylerview.setAdapter(recyclerviewAdapter);

        }

        // The system 3 block is shown under the same rule.
        if(estimate_iduArr2_3 != null) {
            estimate2_3_layout.setVisibility(View.VISIBLE);
            mSysResult2_3_Layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < estimate_iduArr2_3.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_iduArr2_3.get(i).get(1);
                String capacity = estimate_iduArr2_3.get(i).get(2);
                String div = estimate_iduArr2_3.get(i).get(3);
                String[] temp = capacity.split(" ");

                Double unitPrice = mDBManager.getWon("", model, temp[0]);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                caParser = Integer.valueOf(temp[0]) * Integer.valueOf(div);
                double dc_Sum = 0.0;

                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit2) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_iduArr2_3.get(i).get(1));
                addArr.add(estimate_iduArr2_3.get(i).get(2));
                addArr.add(estimate_iduArr2_3.get(i).get(3));
                addArr.add(String.valueOf(temp[0]));


                newIduArr2_3.add(addArr);

                allTotal += Double.valueOf(temp[0]);
            }
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate2_3_idu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newIduArr2_3, mDBManager);
            estimate2_3_idu_recylerview.setAdapter(recyclerviewAdapter);

        }


        // Outdoor units; rows whose model is "SINGLE" store "0" and stay out of allTotal.
        if(estimate_oduArr2_1 != null) {
            for (int i = 0; i < estimate_oduArr2_1.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_oduArr2_1.get(i).get(0);
                String capacity = estimate_oduArr2_1.get(i).get(1);
                String div = estimate_oduArr2_1.get(i).get(2);
                String[] temp = capacity.split(" ");

                // Whole-won unit price times quantity in int arithmetic, as in result1.
                int unitPrice = Integer.valueOf(BigDecimal.valueOf(mDBManager.getWon("", model, temp[0])).toPlainString().split("[.]")[0]);
                unitPrice = unitPrice * Integer.valueOf(div);
                caParser = Double.valueOf(unitPrice);
                double dc_Sum = 0.0;

                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit2) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_oduArr2_1.get(i).get(0));
                addArr.add(estimate_oduArr2_1.get(i).get(1));
                addArr.add(estimate_oduArr2_1.get(i).get(2));

                if ("SINGLE".equals(estimate_oduArr2_1.get(i).get(0))) {
                    addArr.add("0");
                } else {
                    addArr.add(String.valueOf(temp[0]));

                    allTotal += Double.valueOf(temp[0]);
                }

                newOduArr2_1.add(addArr);
            }


            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate2_1_odu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newOduArr2_1, mDBManager);
            estimate2_1_odu_recylerview.setAdapter(recyclerviewAdapter);


            mSysResult2_1.setText(system_result2_1);

        }
        if(estimate_oduArr2_2 != null) {
            for (int i = 0; i < estimate_oduArr2_2.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_oduArr2_2.get(i).get(0);
                String capacity = estimate_oduArr2_2.get(i).get(1);
                String div = estimate_oduArr2_2.get(i).get(2);
                String[] temp = capacity.split(" ");

                int unitPrice = Integer.valueOf(BigDecimal.valueOf(mDBManager.getWon("", model, temp[0])).toPlainString().split("[.]")[0]);
                unitPrice = unitPrice * Integer.valueOf(div);
                caParser = Double.valueOf(unitPrice);
                double dc_Sum = 0.0;

                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit2) / 100));
                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_oduArr2_2.get(i).get(0));
                addArr.add(estimate_oduArr2_2.get(i).get(1));
                addArr.add(estimate_oduArr2_2.get(i).get(2));

                if ("SINGLE".equals(estimate_oduArr2_2.get(i).get(0))) {
                    addArr.add("0");
                } else {
                    addArr.add(String.valueOf(temp[0]));

                    allTotal += Double.valueOf(temp[0]);
                }

                newOduArr2_2.add(addArr);
            }



            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate2_2_odu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newOduArr2_2, mDBManager);
            estimate2_2_odu_recylerview.setAdapter(recyclerviewAdapter);


            mSysResult2_2.setText(system_result2_2);

        }
        if(estimate_oduArr2_3 != null) {
            for (int i = 0; i < estimate_oduArr2_3.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_oduArr2_3.get(i).get(0);
                String capacity = estimate_oduArr2_3.get(i).get(1);
                String div = estimate_oduArr2_3.get(i).get(2);
                String[] temp = capacity.split(" ");

                int unitPrice = Integer.valueOf(BigDecimal.valueOf(mDBManager.getWon("", model, temp[0])).toPlainString().split("[.]")[0]);
                unitPrice = unitPrice * Integer.valueOf(div);
                caParser = Double.valueOf(unitPrice);
                double dc_Sum = 0.0;

                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit2) / 100));
                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_oduArr2_3.get(i).get(0));
                addArr.add(estimate_oduArr2_3.get(i).get(1));
                addArr.add(estimate_oduArr2_3.get(i).get(2));

                if ("SINGLE".equals(estimate_oduArr2_3.get(i).get(0))) {
                    addArr.add("0");
                } else {
                    addArr.add(String.valueOf(temp[0]));

                    allTotal += Double.valueOf(temp[0]);
                }

                newOduArr2_3.add(addArr);
            }


            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate2_3_odu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newOduArr2_3, mDBManager);
            estimate2_3_odu_recylerview.setAdapter(recyclerviewAdapter);

            mSysResult2_3.setText(system_result2_3);

        }

        // Controllers priced at full database price × quantity, with no discount.
        if (estimate_indiArr2 != null) {
            for (int i = 0; i < estimate_indiArr2.size(); i++) {

                String model = estimate_indiArr2.get(i).get(1);
                String div = estimate_indiArr2.get(i).get(2);

                Double unitPrice = mDBManager.getContWon("Indivisual Controller", model);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add("");
                addArr.add(estimate_indiArr2.get(i).get(0));
                addArr.add(model);
                addArr.add(div);
                addArr.add(temp[0]);

                newIndiArr2.add(addArr);
                allTotal += Double.parseDouble(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate2_indi_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newIndiArr2, mDBManager);
            estimate2_indi_recylerview.setAdapter(recyclerviewAdapter);

        }

        if(estimate_centerArr2 != null) {

            for (int i = 0; i < estimate_centerArr2.size(); i++) {

                String model = estimate_centerArr2.get(i).get(1);
                String div = estimate_centerArr2.get(i).get(2);

                Double unitPrice = mDBManager.getContWon("Central Controller", model);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add("");
                addArr.add(estimate_centerArr2.get(i).get(0));
                addArr.add(model);
                addArr.add(div);
                addArr.add(temp[0]);
                allTotal += Double.parseDouble(temp[0]);
                newCenterArr2.add(addArr);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate2_center_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newCenterArr2, mDBManager);
            estimate2_center_recylerview.setAdapter(recyclerviewAdapter);
        }

        if(estimate_etcArr2 != null) {

            for (int i = 0; i < estimate_etcArr2.size(); i++) {

                String model = estimate_etcArr2.get(i).get(1);
                String div = estimate_etcArr2.get(i).get(2);

                Double unitPrice = mDBManager.getContWon("Other Controller", model);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add("");
                addArr.add(estimate_etcArr2.get(i).get(0));
                addArr.add(model);
                addArr.add(div);
                addArr.add(temp[0]);

                newEtcArr2.add(addArr);
                allTotal += Double.parseDouble(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate2_etc_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newEtcArr2, mDBManager);
            estimate2_etc_recylerview.setAdapter(recyclerviewAdapter);
        }
        // Installation rows; "-" quantities again count as "0".
        if (estimate_install2 != null) {
            for (int i = 0; i < estimate_install2.size(); i++) {

                String model = estimate_install2.get(i).get(0);
                String pipe = estimate_install2.get(i).get(1);
                String div;
                if (estimate_install2.get(i).get(2).equals("-")) {
                    div = "0";
                } else {
                    div = estimate_install2.get(i).get(2);
                }

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add(model);
                addArr.add(pipe);
                addArr.add(div);

                String modelName = model;
                // Same name mapping as in result1, listed in a different order; unlisted names
                // keep their short form.
                switch (model) {
                    case "ODU working": //실외기 공사비
                        modelName = "Outdoor unit installation fee";
                        break;
                    case "IDU working": //실내기 공사비
                        modelName = "Indoor unit installation fee";
                        break;
                    case "Drain piping": //배수 배관비
                        modelName = "Drain pipe installation cost";
                        break;
                    case "Duct working": //덕트 공사비
                        modelName = "Duct installation fee";
                        break;
                    case "Comm. line": //통신선 배관비
                        modelName = "Communication line installation fee";
                        break;
                    case "Ref. piping": //냉매 배관비
                        modelName = "Refrigerant piping installation cost";
                        break;
                }

                Double unitPrice = mDBManager.getInstallWon("Installation cost", modelName, pipe);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                // The installation price counts toward allTotal even though, unlike result1, it is
                // not appended to the stored row.
                allTotal += Double.parseDouble(temp[0]);

                // The row holds [work name, pipe, quantity] only; saveExcel reads entries 0 to 2,
                // which exist in both layouts.
                newInstArr2.add(addArr);
            }
        }

        // Bound even when no installation rows were added.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        estimate2_install_recylerview.setLayoutManager(layoutManager);

        recyclerviewAdapter = new installListAdapter(newInstArr2, mDBManager);
        estimate2_install_recylerview.setAdapter(recyclerviewAdapter);




        //총 견적 대비  '할인'
        mEstmate2_dc_per.setText(dc_unit2);

        // Displayed through StringUtils.decimalFormatS, as in result1.
        String total = StringUtils.decimalFormatS(allTotal);
        mEstmate2_dc_total.setText(total);


    }



    /**
     * Same procedure for estimate 3 with dc_unit3 and the estimate3_* views; installation rows are
     * stored without totals as in result2, and the grand total is shown as bare digits.
     */
    public void result3() {

        mDBManager.openDB();

        estimate3_1_layout = (LinearLayout) findViewById(R.id.result_sys3_1);
        estimate3_1_idu_recylerview = (RecyclerView) findViewById(R.id.estimate3_1_idu_recylerview);
        estimate3_1_odu_recylerview = (RecyclerView) findViewById(R.id.estimate3_1_odu_recylerview);
        mSysResult3_1_Layout = (LinearLayout)findViewById(R.id.system3_1_result_lay);
        mSysResult3_1 = (TextView)findViewById(R.id.system3_1_result);

        estimate3_2_layout = (LinearLayout) findViewById(R.id.result_sys3_2);
        estimate3_2_idu_recylerview = (RecyclerView) findViewById(R.id.estimate3_2_idu_recylerview);
        estimate3_2_odu_recylerview = (RecyclerView) findViewById(R.id.estimate3_2_odu_recylerview);
        mSysResult3_2_Layout = (LinearLayout)findViewById(R.id.system3_2_result_lay);
        mSysResult3_2 = (TextView)findViewById(R.id.system3_2_result);

        estimate3_3_layout = (LinearLayout) findViewById(R.id.result_sys3_3);
        estimate3_3_idu_recylerview = (RecyclerView) findViewById(R.id.estimate3_3_idu_recylerview);
        estimate3_3_odu_recylerview = (RecyclerView) findViewById(R.id.estimate3_3_odu_recylerview);
        mSysResult3_3_Layout = (LinearLayout)findViewById(R.id.system3_3_result_lay);
        mSysResult3_3 = (TextView)findViewById(R.id.system3_3_result);

        estimate3_indi_recylerview = (RecyclerView) findViewById(R.id.estimate3_indi_recylerview);
        estimate3_center_recylerview = (RecyclerView) findViewById(R.id.estimate3_center_recylerview);
        estimate3_etc_recylerview = (RecyclerView) findViewById(R.id.estimate3_etc_recylerview);
        estimate3_install_recylerview = (RecyclerView) findViewById(R.id.estimate3_install_recylerview);

        mEstmate3_dc_per = (TextView) findViewById(R.id.system3_dc);
        mEstmate3_dc_total = (TextView) findViewById(R.id.system3_total_result);


        double allTotal = 0.0;

        // System 1 indoor units, discounted by dc_unit3.
        if(estimate_iduArr3_1 != null) {

            for (int i = 0; i < estimate_iduArr3_1.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_iduArr3_1.get(i).get(1);
                String capacity = estimate_iduArr3_1.get(i).get(2);
                String div = estimate_iduArr3_1.get(i).get(3);
                String[] temp = capacity.split(" ");

                Double unitPrice = mDBManager.getWon("", model, temp[0]);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                caParser = Integer.valueOf(temp[0]) * Integer.valueOf(div);
                double dc_Sum;
                // e.g. 1,000,000 with dc_unit3 "0" stays 1,000,000.0, and with "20" becomes
                // 800,000.0.
                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit3) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_iduArr3_1.get(i).get(1));
                addArr.add(estimate_iduArr3_1.get(i).get(2));
                addArr.add(estimate_iduArr3_1.get(i).get(3));
                addArr.add(String.valueOf(temp[0]));


                newIduArr3_1.add(addArr);
                allTotal += Double.valueOf(temp[0]);

            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate3_1_idu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newIduArr3_1, mDBManager);
            estimate3_1_idu_recylerview.setAdapter(recyclerviewAdapter);

        }


        // The system 2 block is made visible only when its indoor list arrived.
        if(estimate_iduArr3_2 != null) {
            estimate3_2_layout.setVisibility(View.VISIBLE);
            mSysResult3_2_Layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < estimate_iduArr3_2.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_iduArr3_2.get(i).get(1);
                String capacity = estimate_iduArr3_2.get(i).get(2);
                String div = estimate_iduArr3_2.get(i).get(3);
                String[] temp = capacity.split(" ");

                Double unitPrice = mDBManager.getWon("", model, temp[0]);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                caParser = Integer.valueOf(temp[0]) * Integer.valueOf(div);
                double dc_Sum;
                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit3) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_iduArr3_2.get(i).get(1));
                addArr.add(estimate_iduArr3_2.get(i).get(2));
                addArr.add(estimate_iduArr3_2.get(i).get(3));
                addArr.add(String.valueOf(temp[0]));


                newIduArr3_2.add(addArr);
                allTotal += Double.valueOf(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate3_2_idu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newIduArr3_2, mDBManager);
            estimate3_2_idu_recylerview.setAdapter(recyclerviewAdapter);
        }
        // The system 3 block is shown under the same rule.
        if(estimate_iduArr3_3 != null) {
            estimate3_3_layout.setVisibility(View.VISIBLE);
            mSysResult3_3_Layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < estimate_iduArr3_3.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_iduArr3_3.get(i).get(1);
                String capacity = estimate_iduArr3_3.get(i).get(2);
                String div = estimate_iduArr3_3.get(i).get(3);
                String[] temp = capacity.split(" ");

                Double unitPrice = mDBManager.getWon("", model, temp[0]);
                temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");
                caParser = Integer.valueOf(temp[0]) * Integer.valueOf(div);
                double dc_Sum;
                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit3) / 100));

                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_iduArr3_3.get(i).get(1));
                addArr.add(estimate_iduArr3_3.get(i).get(2));
                addArr.add(estimate_iduArr3_3.get(i).get(3));
                addArr.add(String.valueOf(temp[0]));


                newIduArr3_3.add(addArr);
                allTotal += Double.valueOf(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate3_3_idu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newIduArr3_3, mDBManager);
            estimate3_3_idu_recylerview.setAdapter(recyclerviewAdapter);
        }


        // Outdoor units; "SINGLE" models store "0" and stay out of allTotal, as in result1.
        if(estimate_oduArr3_1 != null) {
            for (int i = 0; i < estimate_oduArr3_1.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_oduArr3_1.get(i).get(0);
                String capacity = estimate_oduArr3_1.get(i).get(1);
                String div = estimate_oduArr3_1.get(i).get(2);
                String[] temp = capacity.split(" ");

                int unitPrice = Integer.valueOf(BigDecimal.valueOf(mDBManager.getWon("", model, temp[0])).toPlainString().split("[.]")[0]);
                unitPrice = unitPrice * Integer.valueOf(div);
                caParser = Double.valueOf(unitPrice);
                double dc_Sum = 0.0;
                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit3) / 100));
                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");
                addArr.add("");
                addArr.add(estimate_oduArr3_1.get(i).get(0));
                addArr.add(estimate_oduArr3_1.get(i).get(1));
                addArr.add(estimate_oduArr3_1.get(i).get(2));

                if ("SINGLE".equals(estimate_oduArr3_1.get(i).get(0))) {
                    addArr.add("0");
                } else {
                    addArr.add(String.valueOf(temp[0]));

                    allTotal += Double.valueOf(temp[0]);
                }

                newOduArr3_1.add(addArr);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate3_1_odu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newOduArr3_1, mDBManager);
            estimate3_1_odu_recylerview.setAdapter(recyclerviewAdapter);


            mSysResult3_1.setText(system_result3_1);

        }

        if(estimate_oduArr3_2 != null) {
            for (int i = 0; i < estimate_oduArr3_2.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_oduArr3_2.get(i).get(0);
                String capacity = estimate_oduArr3_2.get(i).get(1);
                String div = estimate_oduArr3_2.get(i).get(2);
                String[] temp = capacity.split(" ");

                int unitPrice = Integer.valueOf(BigDecimal.valueOf(mDBManager.getWon("", model, temp[0])).toPlainString().split("[.]")[0]);
                unitPrice = unitPrice * Integer.valueOf(div);
                caParser = Double.valueOf(unitPrice);
                double dc_Sum = 0.0;
                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit3) / 100));
                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");

                addArr.add("");
                addArr.add(estimate_oduArr3_2.get(i).get(0));
                addArr.add(estimate_oduArr3_2.get(i).get(1));
                addArr.add(estimate_oduArr3_2.get(i).get(2));

                if ("SINGLE".equals(estimate_oduArr3_2.get(i).get(0))) {
                    addArr.add("0");
                } else {
                    addArr.add(String.valueOf(temp[0]));

                    allTotal += Double.valueOf(temp[0]);
                }

                newOduArr3_2.add(addArr);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate3_2_odu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newOduArr3_2, mDBManager);
            estimate3_2_odu_recylerview.setAdapter(recyclerviewAdapter);

            mSysResult3_2.setText(system_result3_2);

        }
        if(estimate_oduArr3_3 != null) {
            for (int i = 0; i < estimate_oduArr3_3.size(); i++) {
                ArrayList<String> addArr = new ArrayList<>();
                double caParser;
                String model = estimate_oduArr3_3.get(i).get(0);
                String capacity = estimate_oduArr3_3.get(i).get(1);
                String div = estimate_oduArr3_3.get(i).get(2);
                String[] temp = capacity.split(" ");

                int unitPrice = Integer.valueOf(BigDecimal.valueOf(mDBManager.getWon("", model, temp[0])).toPlainString().split("[.]")[0]);
                unitPrice = unitPrice * Integer.valueOf(div);
                caParser = Double.valueOf(unitPrice);
                double dc_Sum = 0.0;
                dc_Sum = caParser - (caParser * (Double.valueOf(dc_unit3) / 100));
                temp = BigDecimal.valueOf(dc_Sum).toPlainString().split("[.]");

                addArr.add("");
                addArr.add(estimate_oduArr3_3.get(i).get(0));
                addArr.add(estimate_oduArr3_3.get(i).get(1));
                addArr.add(estimate_oduArr3_3.get(i).get(2));

                if ("SINGLE".equals(estimate_oduArr3_3.get(i).get(0))) {
                    addArr.add("0");
                } else {
                    addArr.add(String.valueOf(temp[0]));

                    allTotal += Double.valueOf(temp[0]);
                }

                newOduArr3_3.add(addArr);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate3_3_odu_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newOduArr3_3, mDBManager);
            estimate3_3_odu_recylerview.setAdapter(recyclerviewAdapter);

            mSysResult3_3.setText(system_result3_3);
        }

        // Controllers priced at full database price × quantity, with no discount.
        if (estimate_indiArr3 != null) {
            for (int i = 0; i < estimate_indiArr3.size(); i++) {

                String model = estimate_indiArr3.get(i).get(1);
                String div = estimate_indiArr3.get(i).get(2);

                Double unitPrice = mDBManager.getContWon("Indivisual Controller", model);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add("");
                addArr.add(estimate_indiArr3.get(i).get(0));
                addArr.add(model);
                addArr.add(div);
                addArr.add(temp[0]);

                newIndiArr3.add(addArr);
                allTotal += Double.parseDouble(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate3_indi_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newIndiArr3, mDBManager);
            estimate3_indi_recylerview.setAdapter(recyclerviewAdapter);

        }

        if(estimate_centerArr3 != null) {
            for (int i = 0; i < estimate_centerArr3.size(); i++) {

                String model = estimate_centerArr3.get(i).get(1);
                String div = estimate_centerArr3.get(i).get(2);

                Double unitPrice = mDBManager.getContWon("Central Controller", model);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add("");
                addArr.add(estimate_centerArr3.get(i).get(0));
                addArr.add(model);
                addArr.add(div);
                addArr.add(temp[0]);

                newCenterArr3.add(addArr);
                allTotal += Double.parseDouble(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate3_center_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newCenterArr3, mDBManager);
            estimate3_center_recylerview.setAdapter(recyclerviewAdapter);
        }

        if(estimate_etcArr3 != null) {
            for (int i = 0; i < estimate_etcArr3.size(); i++) {

                String model = estimate_etcArr3.get(i).get(1);
                String div = estimate_etcArr3.get(i).get(2);

                Double unitPrice = mDBManager.getContWon("Other Controller", model);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add("");
                addArr.add(estimate_etcArr3.get(i).get(0));
                addArr.add(model);
                addArr.add(div);
                addArr.add(temp[0]);

                newEtcArr3.add(addArr);
                allTotal += Double.parseDouble(temp[0]);
            }

            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            estimate3_etc_recylerview.setLayoutManager(layoutManager);

            recyclerviewAdapter = new iduListAdapter(newEtcArr3, mDBManager);
            estimate3_etc_recylerview.setAdapter(recyclerviewAdapter);
        }

        // Installation rows; "-" quantities count as "0".
        if (estimate_install3 != null) {
            for (int i = 0; i < estimate_install3.size(); i++) {

                String model = estimate_install3.get(i).get(0);
                String pipe = estimate_install3.get(i).get(1);
                String div;
                if (estimate_install3.get(i).get(2).equals("-")) {
                    div = "0";
                } else {
                    div = estimate_install3.get(i).get(2);
                }

                ArrayList<String> addArr = new ArrayList<>();
                addArr.add(model);
                addArr.add(pipe);
                addArr.add(div);

                String modelName = model;
                switch (model) {
                    case "ODU working": //실외기 공사비
                        modelName = "Outdoor unit installation fee";
                        break;
                    case "IDU working": //실내기 공사비
                        modelName = "Indoor unit installation fee";
                        break;
                    case "Drain piping": //배수 배관비
                        modelName = "Drain pipe installation cost";
                        break;
                    case "Duct working": //덕트 공사비
                        modelName = "Duct installation fee";
                        break;
                    case "Comm. line": //통신선 배관비
                        modelName = "Communication line installation fee";
                        break;
                    case "Ref. piping": //냉매 배관비
                        modelName = "Refrigerant piping installation cost";
                        break;
                }

                // Price by category, mapped name and pipe value, times quantity; added to allTotal
                // only.
                Double unitPrice = mDBManager.getInstallWon("Installation cost", modelName, pipe);
                unitPrice = Double.valueOf(unitPrice) * Double.valueOf(div);
                String[] temp = BigDecimal.valueOf(unitPrice).toPlainString().split("[.]");

                allTotal += Double.parseDouble(temp[0]);

                // Stored as [work name, pipe, quantity], without the computed price.
                newInstArr3.add(addArr);
            }
        }

        // Bound even when no installation rows were added.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        estimate3_install_recylerview.setLayoutManager(layoutManager);
        recyclerviewAdapter = new installListAdapter(newInstArr3, mDBManager);
        estimate3_install_recylerview.setAdapter(recyclerviewAdapter);


        //총 견적 대비  '할인'
        mEstmate3_dc_per.setText(dc_unit3);

        // Unlike result1 and result2, the total is shown as its whole-won digits through
        // BigDecimal.toPlainString without StringUtils.decimalFormatS, e.g. 4050000.0 appears as
        // "4050000".
        String total = BigDecimal.valueOf(allTotal).toPlainString();
        String[] temp = total.split("[.]");
        mEstmate3_dc_total.setText(String.valueOf(temp[0]));




    }

    /**
     * Installs the layout's Toolbar as the support action bar, colours it, enables the up arrow
     * and picks the title from mIsCommercial.
     */
    protected void setActionBar(){
        final Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        // Colouring happens before setSupportActionBar; the toolbar has to exist in the layout or
        // this call throws NullPointerException.
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the check before configuring it.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Commercial mode gets the estimate_expert_comer_title string, otherwise
            // estimate_expert_regi_title.
            if (mIsCommercial) {
                actionBar.setTitle(getString(R.string.estimate_expert_comer_title));
            } else {
                actionBar.setTitle(getString(R.string.estimate_expert_regi_title));
            }
        }
    }

    /**
     * Colours both the toolbar and the status bar from the material_green colour resources;
     * Context.getColor(int) needs API level 23 and Window.setStatusBarColor API level 21.
     */
    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // nationCode comes from the anotherAppGetNationCode extra read in onCreate; getStringExtra
        // gives null when it is absent, which is why the next line tests for both null and empty.
        getMenuInflater().inflate(R.menu.action_menu, menu);

        // Home is only offered when not launched from another app
        menu.findItem(R.id.menu_home).setVisible(nationCode == null || nationCode.equals(""));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All item handling, including the up arrow enabled in setActionBar, is left to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    private void CopyRAWtoSDCard(int id, String path) throws IOException {
        InputStream in = getResources().openRawResource(id);
        FileOutputStream out = new FileOutputStream(path);
        byte[] buff = new byte[1024];
        int read = 0;

        try {
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }

        } finally {
            in.close();
            out.close();
        }
    }

}
