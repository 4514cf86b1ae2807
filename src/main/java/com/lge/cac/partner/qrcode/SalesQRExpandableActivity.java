/*
 * Shows the result of a QR model lookup as an expandable list with every group open, and downloads
 * the files listed in its rows. The intent supplies the serialized response and the model name.
 * QRModelData turns the response into an ordered map of group title to items, and the adapter is
 * built from that map. The adapter reports button taps back through onCustomClick, which builds
 * the URL and file name and starts a download through the base class. updateForFileName then
 * redraws the rows. Tapping the underlined model name copies it to the clipboard.
 */
package com.lge.cac.partner.qrcode;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.SalesAppData;
import com.lge.cac.partner.qrcode.expandable.QRClickListener;
import com.lge.cac.partner.qrcode.expandable.QRExpandableListAdapter;
import com.lge.cac.partner.qrcode.expandable.QRModelData;
import com.lge.cac.partner.retrofit.data.QRModelResponse;
import com.lge.cac.partner.retrofit.data.manual.ManualSpcs;
import com.lge.cac.partner.retrofit.data.pdb.PDB;
import com.lge.cac.partner.retrofit.remote.RetrofitClient;
import com.lge.cac.partner.retrofit.remote.SalesService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SalesQRExpandableActivity extends SalesAppBaseActivity
        implements QRClickListener {
    private static final String TAG = "ServiceModelSearch";
    private TextView mModelNameTv;
    private String mModelName;
    private ExpandableListView mExpandableListView;
    private ExpandableListAdapter mExpandableListAdapter;
    private List<String> mExpandableListTitle;
    /**
     * The insertion order of this LinkedHashMap sets the group order, because the title list is
     * copied from its key set.
     */
    private LinkedHashMap<String, ArrayList<?>> mExpandableListDetail;
    private TextView mLGELink;
    private QRModelData mExpandableModelData;
    private QRModelResponse mQRModelResponse;
    private ProgressDialog mProgressDialog;
    private SalesService mService;

    /**
     * The manual's file id is appended directly to this prefix to form the download URL.
     */
    public static final String QR_DOWNLOAD_BASE_URL = "http://files.example/downloadFile?fileId=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_qrcode);

        mModelNameTv = findViewById(R.id.qr_model_name);
        mLGELink = findViewById(R.id.qr_model_info);
        mService = RetrofitClient.getCacheEnabledClient(mContext).create(
                SalesService.class);

        mExpandableModelData = new QRModelData(SalesQRExpandableActivity.this);
        mQRModelResponse = (QRModelResponse) getIntent().getSerializableExtra("QR_MODEL_RESPONSE");
        mModelName = getIntent().getStringExtra("QR_MODEL_NAME");
        SpannableString modelSpannableString =  new SpannableString(mModelName);
        // The underline runs from 0 to the text length, so it covers the whole name and marks it
        // as tappable.
        modelSpannableString.setSpan(new UnderlineSpan(), 0, modelSpannableString.length(), 0);
        mModelNameTv.setText(modelSpannableString);

        mModelNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text currently shown in the tapped view, which is the underlined
                // model name.
                ClipboardManager clipboardManager = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                TextView tv = (TextView)view;
                ClipData clip = ClipData.newPlainText("text", tv.getText());
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(mContext, getString(R.string.sp_qr_copy_cb) + " " + tv.getText(), Toast.LENGTH_SHORT)
                        .show();
            }
        });

        // Ignores the matched text and returns the same fixed portal address, so every matched
        // phrase links to one page.
        Linkify.TransformFilter transformFilter = new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher matcher, String s) {
                return "https://www.portal.example/common/index.jsp";
            }
        };
        // A literal, case-sensitive pattern, so only this exact lowercase phrase in the info text
        // becomes a link.
        Pattern goToLgeCom = Pattern.compile("go to lge.com");
        Linkify.addLinks(mLGELink, goToLgeCom, "", null, transformFilter);

        // Must run before expandableInit, which reads this map's keys to build the groups.
        mExpandableListDetail = mExpandableModelData.getData(mQRModelResponse);
        setActionBar();
        expandableInit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        menu.findItem(R.id.menu_home);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The up button and title are set only when a support action bar exists after
     * setSupportActionBar.
     */
    protected void setActionBar() {
        Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(actionBar);
        setActionBarColor(actionBar);

        ActionBar bar = getSupportActionBar();

        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle(mContext.getString(R.string.title_qr_manual_line));
        }
    }

    private void setActionBarColor(Toolbar actionBar) {
        actionBar.setBackgroundColor(getColor(R.color.guest_title_bg_color));
    }

    @Override
    public void onCustomClick(SalesAppData data, int id, int clickCase) {
        // download file
        if( clickCase == 4 ){
            PDB item = (PDB) data;
            String url;
            String fileName;
            String type;
            // The second download button picks the second URL and name with type "specsheet_type".
            // Any other id picks the first file as "Product_Data_Book".
            if (id == R.id.download_btn2) {
                url = item.getURL2();
                fileName = item.getName2();
                type = "specsheet_type";
            } else {
                url = item.getURL1();
                fileName = item.getName1();
                type = "Product_Data_Book";
            }

            // A URL already in downUrlStack is ignored, so repeated taps do not start duplicate
            // downloads. If the stack is null, nothing is downloaded.
            if( downUrlStack != null && !downUrlStack.contains(url) ){
                downUrlStack.add(url);
                startDownload(type, url, fileName);
            }
        }else {
            ManualSpcs item = (ManualSpcs) data;
            // For example, file id 123, content sequence 7 and file name "a.pdf" give the URL
            // prefix + "123" and the saved name "7_a.pdf".
            String url = QR_DOWNLOAD_BASE_URL + item.getFileId();
            String fileName = item.getContSeq() + "_" + item.getFileName();

            if( downUrlStack != null && !downUrlStack.contains(url) ){
                downUrlStack.add(url);
                startDownload("REQUEST_MANUAL_TYPE", url, fileName);
            }
        }
    }

    @Override
    protected void updateForFileName(Bundle resultData) {
        super.updateForFileName(resultData);
        ((QRExpandableListAdapter) mExpandableListAdapter).notifyDataSetChanged();
    }

    private void expandableInit() {
        mExpandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        mExpandableListView.setGroupIndicator(null); // 화살표 없앰

        // Group position i corresponds to the i-th key in the map's order.
        mExpandableListTitle = new ArrayList<>(mExpandableListDetail.keySet());
        mExpandableListAdapter = new QRExpandableListAdapter(this,
                mExpandableListTitle, mExpandableListDetail);
        ((QRExpandableListAdapter) mExpandableListAdapter).addListener(this);
        mExpandableListView.setAdapter(mExpandableListAdapter);

        // Opens every group at start so all items are visible without tapping.
        for (int i = 0; i < mExpandableListAdapter.getGroupCount(); i++) {
            mExpandableListView.expandGroup(i);
        }
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        // Returning false leaves the child click unconsumed, so the list's default handling still
        // applies.
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return false;
            }
        });
    }

}
