/*
 * Shows the outcome of a retrofit selection on one screen with two panes: a list of result rows,
 * and a detail pane that takes its place. onCreate reads the product and a RetrofitSelectModel
 * from the launching intent. initView then binds the views, initData asks SalesAppDBManager for
 * one ODU/IDU row plus one row per installed controller, and adapterListener hooks each row's
 * detail button. A detail click fills the before and after lists, the diagram images, the model
 * labels and an applicable-model list from the select model and the database, then swaps the
 * panes. Back and the check button swap them back. The calls in onCreate must keep their order,
 * because each step uses fields set by the one before.
 */
package com.lge.cac.partner.retrofitguide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.retrofitguide.Adapter.RetrofitDetailAdapter;
import com.lge.cac.partner.retrofitguide.Adapter.RetrofitOIHAdapter;
import com.lge.cac.partner.retrofitguide.Adapter.RetrofitResultAdapter;
import com.lge.cac.partner.retrofitguide.Model.RetrofitDetailModel;
import com.lge.cac.partner.retrofitguide.Model.RetrofitOIHModel;
import com.lge.cac.partner.retrofitguide.Model.RetrofitResultModel;
import com.lge.cac.partner.retrofitguide.Model.RetrofitSelectModel;
import com.lge.cac.partner.sqlite.SalesAppDBManager;

import java.util.ArrayList;

/**
 * The result pane and the detail pane live in one layout and are toggled by visibility, so moving
 * between them never starts or finishes an activity.
 */
public class RetrofitGuideResultActivity extends SalesAppBaseActivity {
    private Context mContext;

    /**
     * Opened in onCreate, then queried both when the result rows are built and on every detail
     * click.
     */
    private SalesAppDBManager mDBManager;

    /**
     * Row titles for the ODU/IDU/HR unit detail. Their order must follow the switch cases in the
     * detail handler: index 0 is the ODU, 1 the IDU and 2 the HR unit.
     */
    private String[] firstDetailTitleList = new String[]{"ODU", "IDU", "HR Unit"};
    /**
     * Titles for the two-unit detail kinds 1, 2 and 3, in that order. Each list has two entries,
     * which the second loop fills as the first and second unit of the pair.
     */
    private String[] secondDetailTitleList = new String[]{"ODU", "Central Controller (Master)"};
    private String[] thirdDetailTitleList = new String[]{"Central Controller (Master)", "Central Controller (Slave)"};
    private String[] fourthDetailTitleList = new String[]{"Central Controller (Integrated)", "Central Controller (Master)"};

    /**
     * Rows shown on the result pane. Index 0 is always the ODU/IDU row, and the detail handler
     * reads a row's title and HR-unit flag from here by the clicked position.
     */
    private ArrayList<RetrofitResultModel> resultList;
    /**
     * Before and after choices passed in by the intent. Every model label, image and database
     * query on this screen reads from it.
     */
    private RetrofitSelectModel selectModel;

    private RecyclerView resultRecyclerView;
    private RecyclerView asisDetailRecycler;
    private RecyclerView tobeDetailRecycler;
    private RecyclerView applicableRecycler;
    private RetrofitResultAdapter resultAdapter;
    private RetrofitDetailAdapter asisAdapter;
    private RetrofitDetailAdapter tobeAdapter;
    private RetrofitOIHAdapter retrofitOIHAdapter;
    private RetrofitDetailAdapter applicableAdapter;

    /**
     * Two panes of one screen. Only one of them is visible at a time, and btnCheck is shown only
     * together with the detail pane.
     */
    private NestedScrollView resultLayout, detailLayout;
    private TextView detailTitle;
    private TextView detailCompareModel;

    private TextView asisModel1, asisModel2, asisModel3;
    private TextView tobeModel1, tobeModel2, tobeModel3;

    /**
     * Diagram slots: 1 and 5 show the two units being compared, 3 shows the HR unit, and 2 and 4
     * are the connecting lines. The model TextViews 1, 2 and 3 label slots 1, 3 and 5 in that
     * order.
     */
    private ImageView asisImg1, asisImg2, asisImg3, asisImg4, asisImg5;
    private ImageView tobeImg1, tobeImg2, tobeImg3, tobeImg4, tobeImg5;
    private Button btnCheck;
    /**
     * Product extra from the intent, passed only to the ODU/IDU queries,
     * getFirstRetrofitResultModel and getODUIDUHRUNITApplicable.
     */
    private String product;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrofit_guide_result);
        mContext = this;
        mDBManager = new SalesAppDBManager(mContext);
        mDBManager.openDB();

        Intent intent = getIntent();
        if (intent != null) {
            product = intent.getStringExtra("product");
            // initData and every detail click dereference selectModel without a null check, so the
            // launching intent has to carry this extra.
            selectModel = (RetrofitSelectModel) intent.getSerializableExtra("selectModel");
        }
        // initView must run before initData, which sets the adapter on resultRecyclerView.
        // initData must run before adapterListener, which registers on resultAdapter.
        setActionBar();
        initView();
        initData();
        adapterListener();
    }

    /**
     * Registers the handler for a row's detail button. On every click the handler rebuilds the
     * detail pane's lists, adapters, labels and images from selectModel and the database, so the
     * pane reflects only the row last opened.
     */
    private void adapterListener() {
        resultAdapter.OnDetailBtnClickedListener(new RetrofitResultAdapter.OnDetailClickedListener() {
            @Override
            public void onDetailBtnClicked(int position) {
                String title = resultList.get(position).getTitle();
                detailTitle.setText(title);
                ArrayList<RetrofitDetailModel> recommendList = new ArrayList<>();
                ArrayList<RetrofitDetailModel> terrificList = new ArrayList<>();

                // The HR-unit slot and its labels are hidden first. Only the ODU/IDU kind with an
                // HR unit turns them back on, so a controller row opened after an ODU/IDU row
                // never shows a leftover HR unit.
                asisImg2.setVisibility(View.GONE);
                asisImg3.setVisibility(View.GONE);
                tobeImg2.setVisibility(View.GONE);
                tobeImg3.setVisibility(View.GONE);
                asisModel2.setVisibility(View.GONE);
                tobeModel2.setVisibility(View.GONE);

                asisImg2.setImageResource(R.drawable.line);
                asisImg4.setImageResource(R.drawable.line);
                tobeImg2.setImageResource(R.drawable.linex);
                tobeImg4.setImageResource(R.drawable.linex);

                // Filled by the two-unit branch with the after model of the pair's second unit; it
                // becomes the red part of the compare label.
                String compareModel = "";

                // The row's kind picks the layout: 0 is ODU/IDU/HR unit, 1 is ODU/Master, 2 is
                // Master/Slave and 3 is Integrated/Master. initData always puts the ODU/IDU result
                // at position 0 but leaves out the rows of controllers not installed, so the kind
                // of a later row follows from its title.
                if (position > 0) {
                    // The titles must match these strings exactly. Any other title at a position
                    // above 0 falls through to kind 3, the integrated/master layout.
                    position = title.equals("ODU ↔ Central Controller (Master)") ? 1
                            : title.equals("Central Controller (Master) ↔ Central Controller (Slave)") ? 2 : 3;
                }
                if (position == 0) {
                    String[] titles = firstDetailTitleList;
                    // titlePosition advances only in cases 0 and 1. After the IDU row it holds 2,
                    // which is the value the early exit below tests for.
                    int titlePosition = 0;
                    // Collects the after IDU, plus "/" and the after HR unit when that changed;
                    // this text is shown in red in the compare label. For example, after IDU A
                    // with an HR unit changed to B gives A/B, while an unchanged HR unit leaves
                    // just A.
                    String line = "";
                    // Passed to getODUIDUHRUNITApplicable. It is true only when the HR unit row is
                    // reached and its before and after models differ; with no before HR unit the
                    // loop exits before case 2, so it stays false.
                    boolean hasHrunitChanged = false;
                    for (String title2: titles) {
                        RetrofitDetailModel recommandModel = new RetrofitDetailModel();
                        RetrofitDetailModel terrific = new RetrofitDetailModel();

                        recommandModel.setTitle(title2);
                        terrific.setTitle(title2);
                        switch (titlePosition) {
                            case 0: {
                                recommandModel.setModel(selectModel.getBeforeODU());
                                terrific.setModel(selectModel.getAfterODU());
                                titlePosition++;
                                break;
                                }
                            case 1: {
                                recommandModel.setModel(selectModel.getBeforeIDU());
                                terrific.setModel(selectModel.getAfterIDU());
                                line = selectModel.getAfterIDU();
                                // The after IDU row is always marked red; the HR unit row is
                                // marked red only when its model changed.
                                terrific.setRed(true);
                                titlePosition++;
                                break;
                                }
                            case 2: {
                                recommandModel.setModel(selectModel.getBeforeHRUnit());
                                terrific.setModel(selectModel.getAfterHRUnit());
                                if (!selectModel.getBeforeHRUnit().equals(selectModel.getAfterHRUnit())) {
                                    line = line + "/" + selectModel.getAfterHRUnit();
                                    terrific.setRed(true);
                                    hasHrunitChanged = true;
                                }
                                break;
                                }
                            default: break;
                        }
                        recommendList.add(recommandModel);
                        terrificList.add(terrific);

                        // No HR unit selected: stop after ODU and IDU
                        if (titlePosition == 2 && selectModel.getBeforeHRUnit().equals("")) {
                            break;
                        }
                    }

                    asisAdapter = new RetrofitDetailAdapter(mContext, recommendList, false);
                    tobeAdapter = new RetrofitDetailAdapter(mContext, terrificList, false);
                    // The recycler views are reused between clicks, and each click gives them a
                    // new layout manager and a new adapter built from this click's lists.
                    asisDetailRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    asisDetailRecycler.setHasFixedSize(true);
                    asisDetailRecycler.setAdapter(asisAdapter);

                    tobeDetailRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    tobeDetailRecycler.setHasFixedSize(true);
                    tobeDetailRecycler.setAdapter(tobeAdapter);

                    detailCompareModel.setText("Applicable models instead of " + line);

                    String text = detailCompareModel.getText().toString();
                    SpannableString spannableString = new SpannableString(text);
                    // The span starts at the first occurrence of line in the label. With line A/B,
                    // the 29-character prefix puts start at 29 and end at 32, so only A/B turns
                    // red.
                    int start = text.indexOf(line);
                    int end = start + line.length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF0000")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    detailCompareModel.setText(spannableString);


                    // Unlike the two-unit kinds, which look up by one model string, this query
                    // takes the product and the whole select model. Its rows are shown through
                    // RetrofitOIHAdapter instead of RetrofitDetailAdapter.
                    ArrayList<RetrofitOIHModel> applicableArrayList = mDBManager.getODUIDUHRUNITApplicable(product, selectModel, false, false, hasHrunitChanged);
                    retrofitOIHAdapter = new RetrofitOIHAdapter(mContext, applicableArrayList);
                    applicableRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    applicableRecycler.setHasFixedSize(true);
                    applicableRecycler.setAdapter(retrofitOIHAdapter);

                    // On both sides, slot 1 shows the ODU and slot 5 the IDU.
                    asisImg1.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getBeforeODU()));
                    asisImg5.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getBeforeIDU()));
                    tobeImg1.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getAfterODU()));
                    tobeImg5.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getAfterIDU()));

                    asisModel1.setText(selectModel.getBeforeODU());
                    asisModel3.setText(selectModel.getBeforeIDU());
                    tobeModel1.setText(selectModel.getAfterODU());
                    tobeModel3.setText(selectModel.getAfterIDU());

                    // position is 0 at this point, so this reads the flag initData stored on the
                    // ODU/IDU row. That flag is true when the before HR unit string is not empty.
                    if (resultList.get(position).isExistHRUnit()) {

                        // The HR unit image is looked up by the fixed key HR UNIT, not by the
                        // selected model string, so both sides draw the same picture.
                        asisImg3.setImageResource(RetrofitImageUtil.getImageResource("HR UNIT"));
                        tobeImg3.setImageResource(RetrofitImageUtil.getImageResource("HR UNIT"));

                        asisImg2.setVisibility(View.VISIBLE);
                        asisImg3.setVisibility(View.VISIBLE);
                        tobeImg2.setVisibility(View.VISIBLE);
                        tobeImg3.setVisibility(View.VISIBLE);

                        asisModel2.setText(selectModel.getBeforeHRUnit());
                        tobeModel2.setText(selectModel.getAfterHRUnit());

                        asisModel2.setVisibility(View.VISIBLE);
                        tobeModel2.setVisibility(View.VISIBLE);

                    } else {
                        asisImg2.setVisibility(View.GONE);
                        asisImg3.setVisibility(View.GONE);
                        tobeImg2.setVisibility(View.GONE);
                        tobeImg3.setVisibility(View.GONE);
                    }

                } else if ( position == 1 || position == 2 || position == 3) {
                    String[] titles;
                    if (position == 1) {
                        titles = secondDetailTitleList;
                        asisImg1.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getBeforeODU()));
                        asisImg5.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getBeforeMaster()));
                        tobeImg1.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getAfterODU()));
                        tobeImg5.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getAfterMaster()));

                        asisModel1.setText(selectModel.getBeforeODU());
                        asisModel3.setText(selectModel.getBeforeMaster());
                        tobeModel1.setText(selectModel.getAfterODU());
                        tobeModel3.setText(selectModel.getAfterMaster());

                    } else if (position == 2) {
                        titles = thirdDetailTitleList;
                        asisImg1.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getBeforeMaster()));
                        asisImg5.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getBeforeSlave()));
                        tobeImg1.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getAfterMaster()));
                        tobeImg5.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getAfterSlave()));

                        asisModel1.setText(selectModel.getBeforeMaster());
                        asisModel3.setText(selectModel.getBeforeSlave());
                        tobeModel1.setText(selectModel.getAfterMaster());
                        tobeModel3.setText(selectModel.getAfterSlave());

                    } else {
                        titles = fourthDetailTitleList;
                        asisImg1.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getBeforeInte()));
                        asisImg5.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getBeforeMaster()));
                        tobeImg1.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getAfterInte()));
                        tobeImg5.setImageResource(RetrofitImageUtil.getImageResource(selectModel.getAfterMaster()));

                        asisModel1.setText(selectModel.getBeforeInte());
                        asisModel3.setText(selectModel.getBeforeMaster());
                        tobeModel1.setText(selectModel.getAfterInte());
                        tobeModel3.setText(selectModel.getAfterMaster());
                    }
                    // Each title list here has two entries, so case 0 fills the first unit and
                    // case 1 the second. The default case is not reached with these lists.
                    int titlePosition = 0;
                    for (String title2: titles) {
                        RetrofitDetailModel recommandModel = new RetrofitDetailModel();
                        RetrofitDetailModel terrific = new RetrofitDetailModel();
                        recommandModel.setTitle(title2);
                        terrific.setTitle(title2);
                        switch (titlePosition) {
                            case 0: {
                                if (position == 1) {
                                    recommandModel.setModel(selectModel.getBeforeODU());
                                    terrific.setModel(selectModel.getAfterODU());
                                } else if (position == 2) {
                                    recommandModel.setModel(selectModel.getBeforeMaster());
                                    terrific.setModel(selectModel.getAfterMaster());
                                } else {
                                    recommandModel.setModel(selectModel.getBeforeInte());
                                    terrific.setModel(selectModel.getAfterInte());
                                }
                                titlePosition++;
                                break;
                                }
                            case 1: {
                                if (position == 1) {
                                    recommandModel.setModel(selectModel.getBeforeMaster());
                                    terrific.setModel(selectModel.getAfterMaster());
                                    // For every two-unit kind, the second unit is the one marked
                                    // red and named in the compare label.
                                    terrific.setRed(true);
                                    compareModel = selectModel.getAfterMaster();
                                } else if (position == 2) {
                                    recommandModel.setModel(selectModel.getBeforeSlave());
                                    terrific.setModel(selectModel.getAfterSlave());
                                    terrific.setRed(true);
                                    compareModel = selectModel.getAfterSlave();
                                } else {
                                    recommandModel.setModel(selectModel.getBeforeMaster());
                                    terrific.setModel(selectModel.getAfterMaster());
                                    terrific.setRed(true);
                                    compareModel = selectModel.getAfterMaster();
                                }
                                titlePosition++;
                                break;
                            }
                            default: break;
                        }
                        recommendList.add(recommandModel);
                        terrificList.add(terrific);

                    }
                    asisAdapter = new RetrofitDetailAdapter(mContext, recommendList, false);
                    tobeAdapter = new RetrofitDetailAdapter(mContext, terrificList, false);
                    asisDetailRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    asisDetailRecycler.setHasFixedSize(true);
                    asisDetailRecycler.setAdapter(asisAdapter);

                    tobeDetailRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    tobeDetailRecycler.setHasFixedSize(true);
                    tobeDetailRecycler.setAdapter(tobeAdapter);

                    detailCompareModel.setText("Applicable models instead of " + compareModel);

                    String text = detailCompareModel.getText().toString();
                    SpannableString spannableString = new SpannableString(text);
                    // Same highlighting as the ODU/IDU kind, applied over the first occurrence of
                    // compareModel in the label.
                    int start = text.indexOf(compareModel);
                    int end = start + compareModel.length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF0000")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    detailCompareModel.setText(spannableString);

                    // The empty list is replaced in every branch below.
                    ArrayList<RetrofitDetailModel> applicableArrayList = new ArrayList<>();

                    if (position == 1) {
                        // The lookup is keyed by the after model of the pair's first unit, taken
                        // from terrificList.get(0): the ODU for kind 1, the master for kind 2 and
                        // the integrated controller for kind 3.
                        applicableArrayList = mDBManager.getODUMASTERApplicable(terrificList.get(0).getModel());
                    } else if (position == 2) {
                        applicableArrayList = mDBManager.getMASTERSLAVEApplicable(terrificList.get(0).getModel());
                    } else {
                        applicableArrayList = mDBManager.getINTEMASTERApplicable(terrificList.get(0).getModel());
                    }

                    // The true flag is the only argument that differs from the before and after
                    // adapters built above.
                    applicableAdapter = new RetrofitDetailAdapter(mContext, applicableArrayList, true);
                    applicableRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    applicableRecycler.setHasFixedSize(true);
                    applicableRecycler.setAdapter(applicableAdapter);
                }

                // The detail pane is shown only after all its content is in place. btnCheck and
                // back reverse these three visibility changes.
                resultLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);
                btnCheck.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Back closes the activity only from the result pane. From the detail pane it returns to the
     * results, the same as btnCheck.
     */
    @Override
    public void onBackPressed() {
        if (resultLayout.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            resultLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            btnCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the result rows in a fixed order: the ODU/IDU row first, then one row each for the
     * master, the slave and the integrated controller when its after value is not
     * SalesAppDBManager.NOT_INSTALLED. Codes 2, 3 and 4 passed to getSecondRetrofitResultModel
     * follow that order. Example: with the master and the integrated controller installed but no
     * slave, the rows sit at positions 0, 1 and 2. That is why the detail handler maps later
     * positions by title and not by index.
     */
    private void initData() {
        resultList = new ArrayList<>();
        RetrofitResultModel firstRetrofitResultModel;
        RetrofitResultModel secondRetrofitResultModel = new RetrofitResultModel();
        // True when the before HR unit string is not empty. It is passed to the first-row query
        // and stored on that row, so the detail pane knows whether to draw the HR unit.
        boolean existHRUnit = !selectModel.getBeforeHRUnit().equals("");
        firstRetrofitResultModel = mDBManager.getFirstRetrofitResultModel(selectModel, product, existHRUnit);
        firstRetrofitResultModel.setSelectModel(selectModel);
        firstRetrofitResultModel.setExistHRUnit(existHRUnit);
        resultList.add(firstRetrofitResultModel);

        if (!selectModel.getAfterMaster().equals(SalesAppDBManager.NOT_INSTALLED)) {
            secondRetrofitResultModel = mDBManager.getSecondRetrofitResultModel(2, selectModel);
            secondRetrofitResultModel.setSelectModel(selectModel);
            // Controller rows never carry the HR-unit flag, so their detail view keeps the HR-unit
            // slot hidden.
            secondRetrofitResultModel.setExistHRUnit(false);
            resultList.add(secondRetrofitResultModel);
        }

        if (!selectModel.getAfterSlave().equals(SalesAppDBManager.NOT_INSTALLED)) {
            secondRetrofitResultModel = mDBManager.getSecondRetrofitResultModel(3, selectModel);
            secondRetrofitResultModel.setSelectModel(selectModel);
            secondRetrofitResultModel.setExistHRUnit(false);
            resultList.add(secondRetrofitResultModel);
        }

        if (!selectModel.getAfterInte().equals(SalesAppDBManager.NOT_INSTALLED)) {
            secondRetrofitResultModel = mDBManager.getSecondRetrofitResultModel(4, selectModel);
            secondRetrofitResultModel.setSelectModel(selectModel);
            secondRetrofitResultModel.setExistHRUnit(false);
            resultList.add(secondRetrofitResultModel);
        }

        // The detail handler indexes resultList with the clicked position, so the rows must stay
        // in the order they were added above.
        resultAdapter = new RetrofitResultAdapter(mContext, resultList);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resultRecyclerView.setHasFixedSize(true);
        resultRecyclerView.setAdapter(resultAdapter);
    }

    /**
     * Binds the views and sets the starting state: result pane shown, detail pane and btnCheck
     * hidden.
     */
    private void initView() {
        resultRecyclerView = findViewById(R.id.resultRecyclerView);
        resultLayout = findViewById(R.id.resultLayout);
        detailLayout = findViewById(R.id.detailLayout);
        detailTitle = findViewById(R.id.detailTitle);
        detailCompareModel = findViewById(R.id.detailCompareModel);
        asisDetailRecycler = findViewById(R.id.asisDetailRecycler);
        tobeDetailRecycler = findViewById(R.id.tobeDetailRecycler);
        applicableRecycler = findViewById(R.id.applicableRecycler);
        btnCheck = findViewById(R.id.btnCheck);
        // Returns to the result pane without finishing the activity, the same as back from the
        // detail pane.
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                btnCheck.setVisibility(View.GONE);
            }
        });

        resultLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        btnCheck.setVisibility(View.GONE);

        asisImg1 = findViewById(R.id.asisImg1);
        asisImg2 = findViewById(R.id.asisImg2);
        asisImg3 = findViewById(R.id.asisImg3);
        asisImg4 = findViewById(R.id.asisImg4);
        asisImg5 = findViewById(R.id.asisImg5);
        tobeImg1 = findViewById(R.id.tobeImg1);
        tobeImg2 = findViewById(R.id.tobeImg2);
        tobeImg3 = findViewById(R.id.tobeImg3);
        tobeImg4 = findViewById(R.id.tobeImg4);
        tobeImg5 = findViewById(R.id.tobeImg5);

        asisModel1 = findViewById(R.id.asisModel1);
        asisModel2 = findViewById(R.id.asisModel2);
        asisModel3 = findViewById(R.id.asisModel3);
        tobeModel1 = findViewById(R.id.tobeModel1);
        tobeModel2 = findViewById(R.id.tobeModel2);
        tobeModel3 = findViewById(R.id.tobeModel3);

    }

    /**
     * Uses the layout's toolbar as the action bar, with the up arrow enabled and the retrofit
     * guide title.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.menu_retrofit_guide));
        }
    }

    /**
     * Inflates the shared action menu and makes its help item visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        menu.findItem(R.id.menu_help).setVisible(true);
        menu.findItem(R.id.menu_home);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the help item is handled here, by opening RetrofitGuideExplaneActivity. Every other
     * item, the up arrow included, goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.menu_help) {
            return super.onOptionsItemSelected(item);
        }
        Intent intent = new Intent(this, RetrofitGuideExplaneActivity.class);
        startActivity(intent);
        return true;
    }
}
