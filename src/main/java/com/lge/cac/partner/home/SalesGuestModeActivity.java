/*
 * Builds the guest home menu. Seven tiles share one child layout, and each tile gets its own
 * title, subtitle and icon and opens a feature screen with KEY_GUEST_MODE set to true. The stored
 * LOCALE_INDEX drives both the region label and whether the single-combination and contact tiles
 * are visible. Only the contact tile uses the database manager opened in onCreate, to choose
 * between a contact menu and a single contact screen.
 */
package com.lge.cac.partner.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.CategoryData;
import com.lge.cac.partner.errorcode.SalesAppErrorCodesListActivity;
import com.lge.cac.partner.market.SalesMarketMenuActivity;
import com.lge.cac.partner.qrcode.SalesQRDetectActivity;
import com.lge.cac.partner.refrigerant.SalesRefrigerantMenuActivity;
import com.lge.cac.partner.singlecombi.SingleCombinationActivity;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.unitconversion.SalesAppContactInformationActivity;
import com.lge.cac.partner.unitconversion.SalesAppUnitConversionActivity;
import com.lge.cac.partner.unitconversion.SalesContactInformationMenuActivity;
import com.lge.cac.partner.util.Config;

import java.util.ArrayList;

public class SalesGuestModeActivity extends SalesAppBaseActivity implements View.OnClickListener
{

    /**
     * Opened in onCreate and queried only when the contact tile is tapped.
     */
    private SalesAppDBManager mDBManager;

    private View mMarket;
    private View mQR;
    private View mErrorCode;
    private View mRefrigerant;
    private View mUnit;
    private View mSingleSplit;
    private View mContactInfo;
    private TextView mRegionTitle;

    /**
     * Index into country_list read from LOCALE_INDEX. It stays -1 until setLocaleMenu runs, and
     * any out-of-range value there is clamped to 0.
     */
    private int mLocale= -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_guest);

        mRegionTitle = findViewById(R.id.guest_region);
        // mRegionTitle must be looked up first, because setLocaleText writes into it.
        setLocaleText();

        mDBManager = new SalesAppDBManager(this);
        mDBManager.openDB();

        // Every tile contains the same child ids, so each lookup is made on its own tile view; a
        // lookup on the activity would return the first matching view in the layout.
        mMarket = findViewById(R.id.guest_catalogue);
        TextView marketTitle = mMarket.findViewById(R.id.main_menu_title);
        marketTitle.setText(R.string.main_sub_market);
        TextView marketSubTitle = mMarket.findViewById(R.id.main_menu_sub_title);
        marketSubTitle.setText(R.string.subtitle_catalogue);
        ImageView marketImg = mMarket.findViewById(R.id.menu_icon);
        marketImg.setImageResource(R.drawable.icn_guest_catalogue);

        mQR = findViewById(R.id.guest_qr);
        TextView QRTitle = mQR.findViewById(R.id.main_menu_title);
        QRTitle.setText(R.string.title_qr_manual_line);
        TextView QRSubTitle = mQR.findViewById(R.id.main_menu_sub_title);
        QRSubTitle.setText(R.string.subtitle_manual);
        ImageView QRImg = mQR.findViewById(R.id.menu_icon);
        QRImg.setImageResource(R.drawable.icn_guest_manual);

        mErrorCode = findViewById(R.id.guest_error);
        TextView errorTitle = mErrorCode.findViewById(R.id.main_menu_title);
        errorTitle.setText(R.string.title_errorcode);
        TextView errorSubTitle = mErrorCode.findViewById(R.id.main_menu_sub_title);
        errorSubTitle.setText(R.string.sub_title_errorcode);
        ImageView errorImg = mErrorCode.findViewById(R.id.menu_icon);
        errorImg.setImageResource(R.drawable.icn_guest_errorcode);

        mRefrigerant = findViewById(R.id.guest_refrigerant);
        TextView RefriTitle = mRefrigerant.findViewById(R.id.main_menu_title);
        RefriTitle.setText(R.string.title_refrigerant_main);
        TextView RefriTitleSubTitle = mRefrigerant.findViewById(R.id.main_menu_sub_title);
        RefriTitleSubTitle.setText(R.string.subtitle_refrigerant);
        ImageView RefriImg = mRefrigerant.findViewById(R.id.menu_icon);
        RefriImg.setImageResource(R.drawable.icn_guest_refrigerant);

        mUnit = findViewById(R.id.guest_unit);
        TextView unitTitle = mUnit.findViewById(R.id.main_menu_title);
        unitTitle.setText(R.string.home_unit_conversion_2);
        TextView unitSubTitle = mUnit.findViewById(R.id.main_menu_sub_title);
        unitSubTitle.setText(R.string.subtitle_unit);
        ImageView unitImg = mUnit.findViewById(R.id.menu_icon);
        unitImg.setImageResource(R.drawable.icn_guest_unit);

        mSingleSplit = findViewById(R.id.guest_single);
        TextView singleTitle = mSingleSplit.findViewById(R.id.main_menu_title);
        singleTitle.setText(R.string.title_single_combi);
        TextView singleSubTitle = mSingleSplit.findViewById(R.id.main_menu_sub_title);
        singleSubTitle.setText(R.string.desc_single_combi);
        ImageView singleImg = mSingleSplit.findViewById(R.id.menu_icon);
        singleImg.setImageResource(R.drawable.icn_guest_single_combi);

        mContactInfo = findViewById(R.id.guest_contact);
        TextView contactTitle = mContactInfo.findViewById(R.id.main_menu_title);
        contactTitle.setText(R.string.title_contact_information);
        TextView contactSubTitle = mContactInfo.findViewById(R.id.main_menu_sub_title);
        contactSubTitle.setText(R.string.etc_sub_title_contact);
        ImageView contactImg = mContactInfo.findViewById(R.id.menu_icon);
        contactImg.setImageResource(R.drawable.icn_guest_contact);

        mMarket.setOnClickListener(this);
        mQR.setOnClickListener(this);
        mErrorCode.setOnClickListener(this);
        mRefrigerant.setOnClickListener(this);
        mUnit.setOnClickListener(this);
        mSingleSplit.setOnClickListener(this);
        mContactInfo.setOnClickListener(this);

        // Runs after the tiles are looked up, because it sets the visibility of mContactInfo and
        // mSingleSplit.
        setLocaleMenu();
    }

    /**
     * Guest 지역 정보 표시
     */
    private void setLocaleText() {
        String language = Config.get("LOCALE_INDEX", mContext);
        String[] localeArray = getResources().getStringArray(R.array.country_list);

        // An empty stored value gives index 0, and an index outside country_list also falls back
        // to 0. For example, with 18 entries a stored 20 shows entry 0. A non-numeric value makes
        // parseInt throw NumberFormatException.
        int index=0;
        if(!TextUtils.isEmpty(language))
            index = Integer.parseInt(language);
        if(index < 0 || index >= localeArray.length)
            index = 0;

        mRegionTitle.setText(localeArray[index]);
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = null;
        switch (view.getId())
        {
            //마켓
            case R.id.guest_catalogue:
                intent = new Intent(this, SalesMarketMenuActivity.class);
                intent.putExtra("KEY_GUEST_MODE", true);
                startActivity(intent);
                break;
            //QR
            case R.id.guest_qr :
                // COUNTRY_INDEX is a separate key from LOCALE_INDEX. When it is empty, the locale
                // screen is opened with KEY_EMPTY_COUNTRY instead of the QR scanner.
                String language = Config.get("COUNTRY_INDEX", this);
                intent = new Intent(this, SalesQRDetectActivity.class);
                if (TextUtils.isEmpty(language)) {
                    intent = new Intent(this, SalesAppLocaleActivity.class);
                    intent.putExtra("KEY_EMPTY_COUNTRY", true);
                }
                // These extras go on whichever intent was chosen, so the locale screen also
                // receives KEY_GUEST_MODE and KEY_FROM_QR.
                intent.putExtra("KEY_GUEST_MODE", true);
                intent.putExtra("KEY_FROM_QR", true);
                startActivity(intent);
                break;
            //EC
            case R.id.guest_error :
                intent = new Intent(this, SalesAppErrorCodesListActivity.class);
                intent.putExtra("KEY_GUEST_MODE", true);
                startActivity(intent);
                break;
            //Refi
            case R.id.guest_refrigerant:
                intent = new Intent(this, SalesRefrigerantMenuActivity.class);
                intent.putExtra("KEY_GUEST_MODE", true);
                startActivity(intent);
                break;
            //Unit
            case R.id.guest_unit :
                intent = new Intent(this, SalesAppUnitConversionActivity.class);
                intent.putExtra("KEY_GUEST_MODE", true);
                startActivity(intent);
                break;
            //싱글콤비
            case R.id.guest_single:
                intent = new Intent(this, SingleCombinationActivity.class);
                intent.putExtra("KEY_GUEST_MODE", true);
                startActivity(intent);
                break;
            //Contact
            case R.id.guest_contact:
                ArrayList<CategoryData> contactList = mDBManager.getContactInformationList();
                // Two or more contact categories open the menu screen. With fewer, the first
                // entry's Category is passed to the single contact screen, so this branch relies
                // on get(0) finding an entry.
                if (contactList.size() >= 2) {
                    intent = new Intent(this, SalesContactInformationMenuActivity.class);
                } else {
                    intent = new Intent(this, SalesAppContactInformationActivity.class);
                    intent.putExtra("CONTACT_INFORMATION_INFO", contactList.get(0).Category);
                }
                intent.putExtra("KEY_GUEST_MODE", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * 지역에 따라 메뉴 설정
     */
    private void setLocaleMenu()
    {
        String locale = Config.get("LOCALE_INDEX", mContext);
        String[] countryList = getResources().getStringArray(R.array.country_list);

        // A null or empty value leaves mLocale at -1, and the range check below then turns it into
        // 0.
        if(locale != null && !locale.equals(""))
        {
            mLocale = Integer.parseInt(locale);
        }

        if(mLocale < 0 || mLocale >= countryList.length)
        {
            mLocale = 0;
        }

        // Index 2 shows only single-combination. Indexes 5, 6, 10, 11, 13, 16 and 17 show both
        // tiles, and 0, 1, 3 and 4 hide both. Any other index that passed the range check shows
        // only contact; for example, 7 hides single-combination and shows contact.
        switch(mLocale)
        {
            case 0:
            case 1:
            case 3:
            case 4:
                mContactInfo.setVisibility(View.GONE);
                mSingleSplit.setVisibility(View.GONE);
                break;

            case 2:
                mContactInfo.setVisibility(View.GONE);
                mSingleSplit.setVisibility(View.VISIBLE);
                break;

            case 5:
            case 6:
            case 10:
            case 11:
            case 13:
            case 16:
            case 17:
                mSingleSplit.setVisibility(View.VISIBLE);
                mContactInfo.setVisibility(View.VISIBLE);
                break;

            default :
                mSingleSplit.setVisibility(View.GONE);
                mContactInfo.setVisibility(View.VISIBLE);
                break;
        }
    }
}
