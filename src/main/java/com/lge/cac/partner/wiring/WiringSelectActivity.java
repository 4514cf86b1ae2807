/*
 * Builds the lists that WiringCircuitActivity needs for the chosen product and opens that screen
 * when the next button is pressed. setData reads typeName and productName from the Intent. It
 * takes the part ids from WiringArray and the matching spinner labels from a string-array
 * resource: MMCM for MAIN_COMM and AHUCK for anything else. setActionBar runs after setData
 * because the title is the product name.
 */
package com.lge.cac.partner.wiring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.wiring.newWiring.data.WiringData;

import java.util.ArrayList;
import java.util.Arrays;

public class WiringSelectActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "WiringSelectActitivy";
    static final String COMMUNICATION = "Return Air Temp. Control";
    static final String MAIN_COMM = "Supply Air Temp. Control";
    private Context mContext;
    private String mType, mTitle;
    private String[] basicArray = new String[]{};
    private String[] array = new String[]{};
    private ArrayList<String> setArray = new ArrayList<>();
    /**
     * Labels in spinner order; WiringCircuitActivity treats entry i as naming the part at
     * visibleArray index i.
     */
    private ArrayList<String> spinnerArray = new ArrayList<>();
    private ArrayList<String> visibleArray = new ArrayList<>();

    private LinearLayout btn_next;
    private RecyclerView select_recycler;

    private ArrayList<WiringData> wiringDataArray = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiring_select);

        initLayout();
        setData();
        setActionBar();

    }

    @Override
    public void onClick(View view) {
        // Only btn_next is handled; clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.btn_next:
                clickedNextButton();
                break;
        }
    }

    private void clickedNextButton() {
        // anotherAppGetNationCode is not forwarded, so the opened screen shows its home menu item.
        Intent intent = new Intent(WiringSelectActivity.this, WiringCircuitActivity.class);
        intent.putExtra("typeName", mType);
        intent.putExtra("productName", mTitle);
        // setData fills these lists with every part of the chosen diagram; no part is renamed.
        intent.putExtra("changeArray", setArray);
        intent.putExtra("spinnerArray", spinnerArray);
        intent.putExtra("visibleArray", visibleArray);

        startActivity(intent);
    }

    private void setData() {
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getStringExtra("typeName");
            mTitle = intent.getStringExtra("productName");

            // mTitle must be non-null here, since a switch on a null String throws
            // NullPointerException.
            switch (mTitle) {
                case MAIN_COMM:
                    array = WiringArray.MMCM_ARRAY;
                    basicArray = getResources().getStringArray(R.array.wiring_mmcm);
                    break;

                default:
                    array = WiringArray.AHUCK_ARRAY;
                    basicArray = getResources().getStringArray(R.array.wiring_ahuck);
                    break;
            }
            // The lists are appended to rather than replaced; they start empty because setData
            // runs once per onCreate.
            spinnerArray.addAll(Arrays.asList(basicArray));
            visibleArray.addAll(Arrays.asList(array));
        }
    }

    private void initLayout() {
        mContext = this;

        btn_next = findViewById(R.id.btn_next);
        select_recycler = findViewById(R.id.select_recycler);


        btn_next.setOnClickListener(this);
    }

    protected void setActionBar(){
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(mTitle);
        }
    }


    private void setActionBarColor(Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
        getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        menu.findItem(R.id.menu_home);
        return super.onCreateOptionsMenu(menu);
    }

}
