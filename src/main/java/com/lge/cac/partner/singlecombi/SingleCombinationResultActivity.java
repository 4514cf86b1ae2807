/*
 * Shows the specification table for the records chosen on the selection screen. onCreate reads the
 * guest flag and builds the action bar. setIntentData then unpacks the odu1 record and, when the
 * count extra exceeds 1, the odu3 record; initView must come after it because it reads both. The
 * title uses the first record's indoor name, capacity and line-up. The first column is always
 * filled, while the second column's views are filled and made visible only when a second record
 * arrived.
 */
package com.lge.cac.partner.singlecombi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.SingleCombinationData;
import com.lge.cac.partner.log.Log;

public class SingleCombinationResultActivity extends SalesAppBaseActivity {
    private static final String TAG = SingleCombinationResultActivity.class.getSimpleName();

    /**
     * Filled from the serializable intent extras; mODU3 stays null when only one record was
     * passed.
     */
    private SingleCombinationData mODU1;
    private SingleCombinationData mODU3;

    private boolean mIsGuestMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_combination_result_activity);

        mIsGuestMode = getIntent().getBooleanExtra("KEY_GUEST_MODE", false);

        setActionBar();

        setIntentData(getIntent());
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_home);
        item = menu.findItem(R.id.menu_home);
        // Home is hidden for guests, as on the selection screen.
        item.setVisible(mIsGuestMode ? false : true);
        return super.onCreateOptionsMenu(menu);
    }

    private void setIntentData(final Intent intent) {
        // A missing count defaults to 1, which skips odu3; the odu1 extra must be present because
        // it is dereferenced here and in initView.
        int count = intent.getIntExtra("count", 1);

        mODU1 = (SingleCombinationData) intent.getSerializableExtra("odu1");
        // odu3 is only read when count exceeds 1 and can still come back null, which the null
        // checks here and in initView tolerate.
        if (count > 1) {
            mODU3 = (SingleCombinationData) intent.getSerializableExtra("odu3");
        }

        Log.d(TAG, "odu1: " + mODU1.toString());
        if (mODU3 != null) {
            Log.d(TAG, "odu1: " + mODU3.toString());
        }
    }

    private void initView() {
        TextView specTitle = (TextView) findViewById(R.id.spec_title);
        // Builds a title such as "<spec text>  (<indoor name>, <capacity>,  <line-up>)", with the
        // indoor name resolved from the first record's IDU type through Single.
        StringBuilder spTitle = new StringBuilder(getResources().getText(R.string.spec_spacification));
        spTitle.append("  (").append(Single.getIndoorNameByIduType(mContext, mODU1.iduType)).
        append(", ").append(mODU1.capacity).append(",  ").
                append(mODU1.lineUp).append(")");

        specTitle.setText(spTitle.toString());

        // The second column is filled only when a second record exists.
        setOdu1Column();

        if (mODU3 != null) {
            setOdu3Column();
        }
    }

    /**
     * Copies each text field of the first record into its matching view, then shows the outdoor
     * unit's size text and image looked up by its model name.
     */
    private void setOdu1Column() {
        ((TextView)findViewById(R.id.odu1_idu_model_name)).setText(mODU1.iduModel);
        ((TextView)findViewById(R.id.odu1_odu_model_name)).setText(mODU1.oduModel);
        ((TextView)findViewById(R.id.odu1_power_supply)).setText(mODU1.powerSupply);
        ((TextView)findViewById(R.id.odu1_capacity_cooling)).setText(mODU1.capacityCooling);
        ((TextView)findViewById(R.id.odu1_capacity_heating)).setText(mODU1.capacityHeating);
        ((TextView)findViewById(R.id.odu1_power_input_cooling)).setText(mODU1.powerInputCooling);
        ((TextView)findViewById(R.id.odu1_power_input_heating)).setText(mODU1.powerInputHeating);
        ((TextView)findViewById(R.id.odu1_seer)).setText(mODU1.seerScop);
        ((TextView)findViewById(R.id.odu1_season_cooling)).setText(mODU1.seasonalEnergyLevelCooling);
        ((TextView)findViewById(R.id.odu1_season_heating)).setText(mODU1.seasonalEnergyLevelHeating);
        ((TextView)findViewById(R.id.odu1_idu_sound_cooling)).setText(mODU1.iduSoundLevelCooling);
        ((TextView)findViewById(R.id.odu1_idu_sound_heating)).setText(mODU1.iduSoundLevelHeating);
        ((TextView)findViewById(R.id.odu1_odu_sound_cooling)).setText(mODU1.oduSoundLevelCooling);
        ((TextView)findViewById(R.id.odu1_odu_sound_heating)).setText(mODU1.oduSoundLevelHeating);
        ((TextView)findViewById(R.id.odu1_max_length)).setText(mODU1.maxPipeLength);
        ((TextView)findViewById(R.id.odu1_operative_cooling)).setText(mODU1.operativeTempRangeCooling);
        ((TextView)findViewById(R.id.odu1_operative_heating)).setText(mODU1.operativeTempRangeHeating);

        ImageView image = (ImageView)findViewById(R.id.odu1_odu_info_image);
        TextView text = (TextView)findViewById(R.id.odu1_odu_info_text);

        Single.OduInfo odu = Single.getOduImage(mContext, mODU1.oduModel);
        text.setText(odu.size);
        image.setImageDrawable(odu.image);
    }

    /**
     * Mirrors setOdu1Column for the second record but also sets every view to VISIBLE, because
     * this column is only shown when a second record exists.
     */
    private void setOdu3Column() {
        TextView myTextView;

        myTextView =  (TextView)findViewById(R.id.odu3_idu_model_name);
        myTextView.setText(mODU3.iduModel);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_odu_model_name);
        myTextView.setText(mODU3.oduModel);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_power_supply);
        myTextView.setText(mODU3.powerSupply);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_capacity_cooling);
        myTextView.setText(mODU3.capacityCooling);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_capacity_heating);
        myTextView.setText(mODU3.capacityHeating);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_power_input_cooling);
        myTextView.setText(mODU3.powerInputCooling);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_power_input_heating);
        myTextView.setText(mODU3.powerInputHeating);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_seer);
        myTextView.setText(mODU3.seerScop);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_season_cooling);
        myTextView.setText(mODU3.seasonalEnergyLevelCooling);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_season_heating);
        myTextView.setText(mODU3.seasonalEnergyLevelHeating);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_idu_sound_cooling);
        myTextView.setText(mODU3.iduSoundLevelCooling);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_idu_sound_heating);
        myTextView.setText(mODU3.iduSoundLevelHeating);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_odu_sound_cooling);
        myTextView.setText(mODU3.oduSoundLevelCooling);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_odu_sound_heating);
        myTextView.setText(mODU3.oduSoundLevelHeating);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_max_length);
        myTextView.setText(mODU3.maxPipeLength);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_operative_cooling);
        myTextView.setText(mODU3.operativeTempRangeCooling);
        myTextView.setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_operative_heating);
        myTextView.setText(mODU3.operativeTempRangeHeating);
        myTextView.setVisibility(View.VISIBLE);

        // The info layout is made visible as a whole before its text and image are set.
        findViewById(R.id.odu3_odu_info_layout).setVisibility(View.VISIBLE);

        myTextView =  (TextView)findViewById(R.id.odu3_odu_info_text);
        ImageView image = (ImageView)findViewById(R.id.odu3_odu_info_image);

        // Same lookup by outdoor model name as in the first column.
        Single.OduInfo odu = Single.getOduImage(mContext, mODU3.oduModel);
        myTextView.setText(odu.size);
        image.setImageDrawable(odu.image);
    }

    /**
     * Uses the same toolbar colours and title as the selection screen, with the up arrow enabled.
     */
    protected void setActionBar() {
        Toolbar tb = (Toolbar) findViewById(R.id.actionBar);
        setActionBarColor(tb);
        setSupportActionBar(tb);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getString(R.string.title_single_combi));
        }
    }

    /**
     * Colours both the toolbar and the window's status bar so the two match.
     */
    protected void setActionBarColor(Toolbar tb) {
        tb.setBackgroundColor(getColor(R.color.material_pink_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_pink_status_bar_color_dark));
    }
}
