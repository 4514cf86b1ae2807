/*
 * Shows either notices or FAQ entries as an expandable list, chosen by the boolean extra
 * "INTENT_IS_NOTICE". Each database entry becomes a header Item whose single content child starts
 * stashed in invisibleChildren, so the list opens with every header collapsed. The list, mode and
 * open database manager go to ExpandableListAdapter, which uses the manager to write read flags.
 * Three fixed sections (error code, dip, ref) each toggle a detail ScrollView and appear only in
 * notice mode.
 */
package com.lge.cac.partner.drawer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.FaqData;
import com.lge.cac.partner.data.NoticeData;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListView extends SalesAppBaseActivity {

    private RecyclerView mRecyclerView;
    private SalesAppDBManager mDBManager = null;

    private boolean mIsNotice = false;

    private RelativeLayout errorCodeBtn;
    private LinearLayout errorCodeLayout;
    private ImageView errorCodeImg;
    private ScrollView errorCodeDetail;
    private RelativeLayout dipBtn;
    private LinearLayout dipLayout;
    private ImageView dipImg;
    private ScrollView dipDetail;
    private RelativeLayout refBtn;
    private LinearLayout refLayout;
    private ImageView refImg;
    private ScrollView refDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Must be read before setActionBar, which picks the toolbar title from this flag.
        mIsNotice = intent.getBooleanExtra("INTENT_IS_NOTICE", false);

        setContentView(R.layout.activity_expandable_list_view);

        setActionBar();

        mDBManager = new SalesAppDBManager(this);
        // Opened before the list queries and handed to the adapter, which writes through the same
        // manager when a notice is expanded.
        mDBManager.openDB();

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        ArrayList<NoticeData> noticeList;
        ArrayList<FaqData> faqList;

        List<ExpandableListAdapter.Item> data = new ArrayList<>();

        errorCodeBtn = (RelativeLayout) findViewById(R.id.errorCodeBtn);
        errorCodeLayout = (LinearLayout) findViewById(R.id.errorCodeLayout);
        errorCodeImg = (ImageView) findViewById(R.id.errorCodeImg);
        errorCodeDetail = (ScrollView) findViewById(R.id.errorCodeDetail);

        dipBtn = (RelativeLayout) findViewById(R.id.dipBtn);
        dipLayout = (LinearLayout) findViewById(R.id.dipLayout);
        dipImg = (ImageView) findViewById(R.id.dipImg);
        dipDetail = (ScrollView) findViewById(R.id.dipDetail);

        refBtn = (RelativeLayout) findViewById(R.id.refBtn);
        refLayout = (LinearLayout) findViewById(R.id.refLayout);
        refImg = (ImageView) findViewById(R.id.refImg);
        refDetail = (ScrollView) findViewById(R.id.refDetail);

        errorCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is flipped first and then read back, so the icon always matches the
                // new state: the pressed icon means open, the same pairing the adapter uses.
                errorCodeDetail.setVisibility(errorCodeDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                errorCodeImg.setImageResource(errorCodeDetail.getVisibility() == View.VISIBLE ? R.drawable.icn_select2_pressed : R.drawable.icn_select2);
            }
        });

        dipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dipDetail.setVisibility(dipDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                dipImg.setImageResource(dipDetail.getVisibility() == View.VISIBLE ? R.drawable.icn_select2_pressed : R.drawable.icn_select2);
            }
        });

        refBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refDetail.setVisibility(refDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                refImg.setImageResource(refDetail.getVisibility() == View.VISIBLE ? R.drawable.icn_select2_pressed : R.drawable.icn_select2);
            }
        });

        // Notice mode keeps the three fixed sections; FAQ mode hides them and shows only the list.
        if (mIsNotice == true) {
            noticeList = mDBManager.getNoticeList();
            for (int i = 0; i < noticeList.size(); i++) {
                // The notice's Check value becomes the header flag; the adapter shows the badge
                // only when it equals "Y".
                ExpandableListAdapter.Item header = new ExpandableListAdapter.Item(ExpandableListAdapter.HEADER, noticeList.get(i).Title, noticeList.get(i).Date, noticeList.get(i).Check);
                // A non-null invisibleChildren makes the header start collapsed, with its content
                // shown only after the first tap.
                header.invisibleChildren = new ArrayList<>();
                header.invisibleChildren.add(new ExpandableListAdapter.Item(ExpandableListAdapter.CHILD, noticeList.get(i).Contents, null, null));
                data.add(header);
            }
        } else {
            errorCodeLayout.setVisibility(View.GONE);
            dipLayout.setVisibility(View.GONE);
            refLayout.setVisibility(View.GONE);

            faqList = mDBManager.getFaqList();
            for (int i = 0; i < faqList.size(); i++) {
                // FAQ headers carry no date or flag; the adapter ignores both outside notice mode
                // anyway.
                ExpandableListAdapter.Item header = new ExpandableListAdapter.Item(ExpandableListAdapter.HEADER, faqList.get(i).Title, null, null);
                header.invisibleChildren = new ArrayList<>();
                header.invisibleChildren.add(new ExpandableListAdapter.Item(ExpandableListAdapter.CHILD, faqList.get(i).Contents, null, null));
                data.add(header);
            }
        }
        ExpandableListAdapter adapter = new ExpandableListAdapter(data, mIsNotice, mDBManager);
        mRecyclerView.setAdapter(adapter);

    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle((mIsNotice == true) ? getString(R.string.drawer_notice) : getString(R.string.drawer_faq));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
