/*
 * Specializes the shared category, product and model picker for one document type read from the
 * launching intent. The base activity calls setActionBar during creation, and this class colors
 * the toolbar and status bar and titles the bar from mCategoryType. The base activity calls
 * nextActivity when the next button is tapped. It logs an event path built from two type lookups,
 * then forwards the current selections, the shown labels, the title, the type and the guest flag
 * to CategoryListActivity.
 */
package com.lge.cac.partner.widget;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.R;

public class CategoryActivity extends CategoryBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Runs from the base onCreate after the intent extras are read, so mCategoryType is already
     * set. The toolbar is colored, then installed as the support action bar, and the up arrow and
     * title are applied only when a support action bar exists.
     */
    @Override
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getTitleString());
        }
    }

    /**
     * Picks a color pair by type: "specsheet_type" gets green, the five types Product_Data_Book,
     * Technical_Bulletin, Trouble_Shooting, Certificate and CFD get pink, and any other type, such
     * as Proposal or Catalogue, gets purple.
     */
    private void setActionBarColor(Toolbar toolbar) {
        if (mCategoryType.equals("specsheet_type")) {
            toolbar.setBackgroundColor(getColor(R.color.material_green_action_bar_color_dark));
            getWindow().setStatusBarColor(getColor(R.color.material_green_status_bar_color_dark));
        } else if (mCategoryType.equals("Product_Data_Book")
                || mCategoryType.equals("Technical_Bulletin")
                || mCategoryType.equals("Trouble_Shooting")
                || mCategoryType.equals("Certificate") || mCategoryType.equals("CFD")) {
            toolbar.setBackgroundColor(getColor(R.color.material_pink_action_bar_color_dark));
            getWindow().setStatusBarColor(getColor(R.color.material_pink_status_bar_color_dark));
        } else if (!mCategoryType.equals("Product_Data_Book")) {
            toolbar.setBackgroundColor(getColor(R.color.material_purple_action_bar_color));
            getWindow().setStatusBarColor(getColor(R.color.material_purple_action_bar_color_dark));
        }
    }

    @Override
    protected void nextActivity() {
        // The event name joins group and item, e.g. type Trouble_Shooting logs "Technical Data >
        // Troubleshooting"; an unlisted type logs just " > ".
        logEventFireBase(getPrevStringEventLog() + " > " + getTitleStringEventLog(), "");
        Intent mCategoryListIntent = new Intent();

        mCategoryListIntent.setClass(this, CategoryListActivity.class);
        // Position 0 in a selector means All, so the code goes out as null; any other position k
        // names entry k-1 of the filtered list, e.g. product position 2 sends
        // mProductData.get(1).ProductName.
        mCategoryListIntent.putExtra("INTENT_PRODUCT_CODE",
                mSelectedProductPosition == 0 ? null : mProductData.get(mSelectedProductPosition - 1).ProductName);
        mCategoryListIntent.putExtra("INTENT_MODEL_CODE",
                mSelectedModel == 0 ? null : mModelData.get(mSelectedModel - 1).ModelName);
        // The label texts are passed as displayed, so All or an Others fallback reaches the next
        // screen as text even where the code extras above carry null.
        mCategoryListIntent.putExtra("INTENT_CATEGORY_NAME", mCategoryDisplayedName.getText());
        mCategoryListIntent.putExtra("INTENT_PRODUCT_NAME", mProductDisplayedName.getText());
        mCategoryListIntent.putExtra("INTENT_MODEL_NAME", mModelDisplayedName.getText());
        mCategoryListIntent.putExtra("INTENT_TITLE", getTitleString());
        mCategoryListIntent.putExtra("request_type", mCategoryType);
        mCategoryListIntent.putExtra("KEY_GUEST_MODE", mIsGuestMode);

        startActivity(mCategoryListIntent);
    }

    /**
     * Maps the type to a localized title resource, with Proposal using the suggestion string; any
     * unlisted type, including "specsheet_type", yields an empty title.
     */
    private String getTitleString() {
        String titleString = "";
        switch (mCategoryType) {
        case "Proposal":
            titleString = getString(R.string.market_st_suggestion);
            break;
        case "Catalogue":
            titleString = getString(R.string.market_st_catalogue);
            break;
        case "Certificate":
            titleString = getString(R.string.market_st_certificate);
            break;
        case "CFD":
            titleString = getString(R.string.tech_cfd);
            break;
        case "Trouble_Shooting":
            titleString = getString(R.string.tech_troubleshooting);
            break;
        case "Technical_Bulletin":
            titleString = getString(R.string.tech_bulletin);
            break;
        case "Product_Data_Book":
            titleString = getString(R.string.product_data_book);
            break;
        default:
            break;
        }
        return titleString;
    }

    /**
     * Fixed English names for the analytics event, independent of locale; unlisted types give an
     * empty string.
     */
    private String getTitleStringEventLog() {
        String titleString = "";
        switch (mCategoryType) {
        case "Proposal":
            titleString = "Proposal";
            break;
        case "Catalogue":
            titleString = "Catalogue";
            break;
        case "Certificate":
            titleString = "Certificate";
            break;
        case "CFD":
            titleString = "CFD";
            break;
        case "Trouble_Shooting":
            titleString = "Troubleshooting";
            break;
        case "Technical_Bulletin":
            titleString = "Technical Bulletin";
            break;
        case "Product_Data_Book":
            titleString = "Product Data Book";
            break;
        default:
            break;
        }
        return titleString;
    }

    /**
     * Groups the types under their parent screen for the event path: Proposal, Catalogue and
     * Certificate under Marketing Data, the four technical types under Technical Data.
     */
    private String getPrevStringEventLog() {
        String titleString = "";
        switch (mCategoryType) {
        case "Proposal":
        case "Catalogue":
        case "Certificate":
            titleString = "Marketing Data";
            break;
        case "CFD":
        case "Trouble_Shooting":
        case "Technical_Bulletin":
        case "Product_Data_Book":
            titleString = "Technical Data";
            break;
        default:
            break;
        }
        return titleString;
    }
}
