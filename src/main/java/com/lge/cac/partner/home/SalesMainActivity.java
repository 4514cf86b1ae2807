/*
 * Runs the app's home screen: a grid of menu tiles and a right-side navigation drawer, each of
 * which routes a tap to another screen, an external app or a web intent. onCreate binds the views,
 * opens the shared SalesAppDBManager and, when the database reports a notice flag, queues every
 * notice marked "Y" into NoticePopup, which shows one and calls back through ShowNextPopUp for the
 * others. onResume re-reads stored config to pick which extra tiles appear and how the drawer icon
 * looks, while onStart swaps the header background. The energy tile leads into a
 * runtime-permission flow that finishes in onRequestPermissionsResult, and the back key needs two
 * presses within two seconds to leave.
 */
package com.lge.cac.partner.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.CategoryData;
import com.lge.cac.partner.data.NoticeData;
import com.lge.cac.partner.drawer.ExpandableListView;
import com.lge.cac.partner.drawer.SalesFileSearchActivity;
import com.lge.cac.partner.drawer.SalesUpdateCheckActivity;
import com.lge.cac.partner.installation.SalesInstallMenuActivity;
import com.lge.cac.partner.market.SalesMarketMenuActivity;
import com.lge.cac.partner.singlecombi.SingleCombinationActivity;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.svc.SalesSVCMenuActivity;
import com.lge.cac.partner.technical.SalesTechnicalMenuActivity;
import com.lge.cac.partner.unitconversion.SalesAppContactInformationActivity;
import com.lge.cac.partner.unitconversion.SalesContactInformationMenuActivity;
import com.lge.cac.partner.util.ApplicationLinkage;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.FileUtil;
import com.lge.cac.partner.util.KeyString;
import com.lge.cac.partner.util.Util;
import com.lge.cac.partner.widget.CategoryListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the click listener for every tile and header button and as the drawer's item listener,
 * so both callbacks below switch on view or menu item ids.
 */
public class SalesMainActivity extends SalesAppBaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = SalesMainActivity.class.getSimpleName();

    /**
     * Opens a local file by path; only the manual flow uses it, and it is created in onCreate
     * after the views are bound.
     */
    private ApplicationLinkage mLink;
    /**
     * Opened once in onCreate; the notice popup, drawer badge, contact tile and locale refresh all
     * read through this one instance, so it must be open before any of them run.
     */
    private SalesAppDBManager mDBManager;

    private TextView mMemberID, mMemberType;
    private View mRowView01, mRowView02, mRowView03, mRowView04;
    private ImageView mMainImage, mSearchImage, mDrawerImage, mSubImage03, mSubImage04, mSubImage05, mSubImage06, mSubImage07, mSubImage08;
    private RelativeLayout mSubMenu01, mSubMenu02, mSubMenu03, mSubMenu04, mSubMenu05, mSubMenu06, mSubMenu07, mSubMenu08;
    private RelativeLayout mSubMenuNew1, mSubMenuNew2;
    private TextView mSubText03, mSubText04, mSubText05, mSubText06, mSubText07, mSubText08, mTestModeView;

    private DrawerLayout mDrawer;
    private NavigationView navigationView;

    /**
     * Kept as a field rather than a local because the CANCEL handler in onRequestPermissionsResult
     * replaces it with a second, warning dialog.
     */
    private AlertDialog.Builder dialog;

    /**
     * Message code handled by mManualHandler to build the manual file and then open it.
     */
    private static final int CREATE_MANUAL_MSG = 2;

    /**
     * Header backgrounds; onStart picks one per visit and never repeats the previous choice.
     */
    private int[] mImagesToShow = {
            R.drawable.img_title_bg44,
            R.drawable.img_title_bg55,
            R.drawable.img_title_bg77,
            R.drawable.img_title_bg88,
            R.drawable.img_title_bg99
    };

    /**
     * Index of the last background shown; it starts at 0, so the first pick in getImageIndex can
     * never be index 0.
     */
    private int mImageIndex;
    private Random mRandom = new Random();

    private Handler mHandler = new Handler();

    /**
     * Only the notices whose Check field is "Y", in database order; popup positions index into
     * this list.
     */
    private ArrayList<NoticeData> mNewNoticeData = new ArrayList<NoticeData>();

    private NoticePopup mNoticePopup = new NoticePopup(this);
    /**
     * NoticePopup calls showNext with a position into mNewNoticeData to show another notice,
     * passing the same DB manager so the popup can use it as it does for the first one.
     */
    private NoticePopup.ShowNextPopUp mShowNextPopUp = new NoticePopup.ShowNextPopUp() {
        @Override
        public void showNext(int position) {
            mNoticePopup.showNoticePopup(mNewNoticeData.get(position).Title,
                    mNewNoticeData.get(position).Contents, mNewNoticeData.get(position).Date, position, mDBManager);
        }
    };

    /**
     * Created during field initialisation on the main thread, so messages are handled on the UI
     * thread where starting an activity is allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mManualHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CREATE_MANUAL_MSG: {
                    // The file is created first and checked afterwards, so the manual opens only
                    // if creation actually produced it at APP_MANUAL_PATH; otherwise nothing
                    // happens.
                    FileUtil.createAppManualFile(mContext);

                    File f_manual = new File(KeyString.APP_MANUAL_PATH);
                    if (f_manual.exists()) {
                        mLink.startActivity(KeyString.APP_MANUAL_PATH);
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_main_drawer);

        // The database must be opened before the notice check further down and before onResume,
        // which reads the notice flag and calls LocalChange.
        mDBManager = new SalesAppDBManager(this);
        mDBManager.openDB();

        mMainImage = (ImageView) findViewById(R.id.img_sales_main);

        mDrawerImage = (ImageView) findViewById(R.id.img_sales_main_drawer);
        mDrawerImage.setOnClickListener(this);
        mSearchImage = (ImageView) findViewById(R.id.img_sales_main_search);
        mSearchImage.setOnClickListener(this);

        mRowView01 = findViewById(R.id.row_layout_01);
        mRowView02 = findViewById(R.id.row_layout_02);
        mRowView03 = findViewById(R.id.row_layout_03);
        mRowView04 = findViewById(R.id.row_layout_04);
        mSubMenu01 = (RelativeLayout) findViewById(R.id.sub_menu01);
        mSubMenu01.setOnClickListener(this);
        mSubMenu02 = (RelativeLayout) findViewById(R.id.sub_menu02);
        mSubMenu02.setOnClickListener(this);
        mSubMenu03 = (RelativeLayout) findViewById(R.id.sub_menu03);
        mSubMenu03.setOnClickListener(this);
        mSubMenu04 = (RelativeLayout) findViewById(R.id.sub_menu04);
        mSubMenu04.setOnClickListener(this);
        mSubMenu05 = (RelativeLayout) findViewById(R.id.sub_menu05);
        mSubMenu05.setOnClickListener(this);
        mSubMenu06 = (RelativeLayout) findViewById(R.id.sub_menu06);
        mSubMenu06.setOnClickListener(this);
        mSubMenu07 = (RelativeLayout) findViewById(R.id.sub_menu07);
        mSubMenu07.setOnClickListener(this);
        mSubMenu08 = (RelativeLayout) findViewById(R.id.sub_menu08);
        mSubMenu08.setOnClickListener(this);

        mSubMenuNew1 = (RelativeLayout) findViewById(R.id.sub_menu_new_1);
        mSubMenuNew1.setOnClickListener(this);
        mSubMenuNew2 = (RelativeLayout) findViewById(R.id.sub_menu_new_2);
        mSubMenuNew2.setOnClickListener(this);

        mSubImage03 = (ImageView) findViewById(R.id.main_sub_03);
        mSubImage04 = (ImageView) findViewById(R.id.main_sub_04);
        mSubImage05 = (ImageView) findViewById(R.id.main_sub_05);
        mSubImage06 = (ImageView) findViewById(R.id.main_sub_06);
        mSubImage07 = (ImageView) findViewById(R.id.main_sub_07);
        mSubImage08 = (ImageView) findViewById(R.id.main_sub_08);
        mSubText03 = (TextView) findViewById(R.id.main_sub_03_text);
        mSubText04 = (TextView) findViewById(R.id.main_sub_04_text);
        mSubText05 = (TextView) findViewById(R.id.main_sub_05_text);
        mSubText06 = (TextView) findViewById(R.id.main_sub_06_text);
        mSubText07 = (TextView) findViewById(R.id.main_sub_07_text);
        mSubText08 = (TextView) findViewById(R.id.main_sub_08_text);

        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The locale-change drawer item stays visible only for the "super_guest" member type;
        // equals is called on the stored value, so Config must return a non-null string here.
        if (!Config.get("member_type", this).equals("super_guest"))
            navigationView.getMenu().findItem(R.id.menu_locale_change).setVisible(false);

        // Member id and type are shown in the first header view of the drawer.
        View view = navigationView.getHeaderView(0);
        mMemberID = (TextView) view.findViewById(R.id.member_id);
        mMemberID.setText(Util.getMemberID(this));
        mMemberType = (TextView) view.findViewById(R.id.member_grade);
        mMemberType.setText(Util.getMemberType(this));

        mTestModeView = (TextView) findViewById(R.id.test_mode_view);
        mLink = new ApplicationLinkage(mContext);

        // When the notice flag is set, unread notices are collected and the last one is shown
        // first: with three "Y" notices the popup opens at position 2 with total size 3, and the
        // listener registered just before lets it reach the others.
        if (mDBManager.isNoticeFlag()) {
            ArrayList<NoticeData> noticeList = mDBManager.getNoticeList();
            for (int i = 0; i < noticeList.size(); i++) {
                if (noticeList.get(i).Check.equals("Y")) {
                    mNewNoticeData.add(noticeList.get(i));
                }
            }

            int newNoticeListSize = mNewNoticeData.size();
            mNoticePopup.setTotalSize(newNoticeListSize);
            mNoticePopup.addListener(mShowNextPopUp);
            mNoticePopup.showNoticePopup(mNewNoticeData.get(newNoticeListSize - 1).Title, mNewNoticeData.get(newNoticeListSize - 1).Contents,
                    mNewNoticeData.get(newNoticeListSize - 1).Date, newNoticeListSize - 1, mDBManager);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //test mode 표시
        mTestModeView.setVisibility(Config.get("TEST_MODE", this).equals("TRUE") ? View.VISIBLE : View.GONE);

        // Run on every resume, not only on create, so the tiles and drawer icon follow whatever
        // locale index and notice flag are stored at that moment.
        setLocaleMenu();
        setSideMenuRefresh();
        // Reset to 0 each time this screen comes back to the foreground.
        KeyString.downcnt = 0;
    }

    /**
     * Shows or hides the item's action view as a "new" badge according to the database notice
     * flag; the menu item is assumed to carry an ImageView as its action view.
     */
    private void setMenuFlag(int itemId) {
        MenuItem item = navigationView.getMenu().findItem(itemId);
        ImageView menunew = (ImageView) item.getActionView();
        if(mDBManager.isNoticeFlag()) {
            menunew.setVisibility(View.VISIBLE);
        } else {
            menunew.setVisibility(View.GONE);
        }
    }

    private void setSideMenuRefresh() {
        // Swaps the drawer button to its "new" variant while the notice flag is set, so the user
        // sees there is something unread before opening the drawer.
        mDrawerImage.setImageResource(mDBManager.isNoticeFlag() ?
                R.drawable.list_btn_ripple_effect_new : R.drawable.list_btn_ripple_effect);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible again, so returning from another
        // screen also changes the header picture.
        mMainImage.setBackgroundResource(mImagesToShow[getImageIndex()]);
    }

    /**
     * Draws a random index and, if it equals the last one, recurses until it differs; with five
     * images each draw repeats with chance 1/5. Example: last index 2, draw 2 so retry, draw 4 so
     * store and return 4. It needs at least two images or it would recurse forever.
     */
    private int getImageIndex() {
        int number = mRandom.nextInt(mImagesToShow.length);
        if (mImageIndex == number) {
            return getImageIndex();
        } else {
            mImageIndex = number;
            return mImageIndex;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch falls through to closing the drawer and returning true, which marks the
        // item as handled.
        int id = item.getItemId();
        Intent intent;
        if (id == R.id.menu_info) {
            intent = new Intent(this, ExpandableListView.class);
            intent.putExtra("INTENT_IS_NOTICE", true);
            startActivity(intent);
        } else if (id == R.id.menu_faq) {
            intent = new Intent(this, ExpandableListView.class);
            intent.putExtra("INTENT_IS_NOTICE", false);
            startActivity(intent);
        } else if (id == R.id.menu_file) {
            intent = new Intent(this, SalesFileSearchActivity.class);
            startActivity(intent);
        } else if (id == R.id.menu_term) {
            intent = new Intent(this, SalesAppMobileAgreementActivity.class);
            intent.putExtra("INTRO_ENTER", false);
            startActivity(intent);
        } else if (id == R.id.menu_osl) {
            intent = new Intent(this, SalesAppOpenSourceActivity.class);
            startActivity(intent);
        } else if (id == R.id.menu_update) {
            intent = new Intent(this, SalesUpdateCheckActivity.class);
            startActivity(intent);
        } else if (id == R.id.menu_mail) {
            // ACTION_SENDTO with a mailto: URI offers only apps that handle that scheme, so the
            // chooser lists mail clients; subject and body are URI-encoded so spaces and symbols
            // survive.
            final Intent intent1 = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
            intent1.setData(Uri.parse("mailto:" + Uri.encode("support@partner.example") +
                    "?subject=" + Uri.encode(getString(R.string.drawer_contact)) +
                    "&body=" + Uri.encode("")));
            startActivity(Intent.createChooser(intent1, getString(R.string.drawer_contact)));
        } else if (id == R.id.menu_locale_change) {
            intent = new Intent(this, SalesAppLocaleActivity.class);
            startActivity(intent);
        } else if (id == R.id.menu_manual) {
            // If the manual file is missing, creation is deferred to mManualHandler, which builds
            // it and then opens it; an existing file is opened directly.
            File f_manual = new File(KeyString.APP_MANUAL_PATH);
            if (!f_manual.exists()) {
                mManualHandler.sendEmptyMessage(CREATE_MANUAL_MSG);
            } else {
                mLink.startActivity(KeyString.APP_MANUAL_PATH);
            }
        } else if (id == R.id.menu_logout) {
            // Logout blanks the stored credentials, stay-logged-in setting and member fields, then
            // opens the login screen and finishes this one so back does not return here.
            Config.set("userid", "", SalesMainActivity.this);
            Config.set("userpw", "", SalesMainActivity.this);
            Config.set("stay_logged_in", "", SalesMainActivity.this);
            Config.set("member_type", "", SalesMainActivity.this);
            Config.set("employee", "", SalesMainActivity.this);

            intent = new Intent(this, SalesAppLoginActivity.class);
            startActivity(intent);
            finish();
        }

        // Looks the drawer up again by the same id stored in mDrawer and closes it from the END
        // side, where it opens.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.END);

        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // The notice badge on the info item is refreshed each time the drawer is opened,
            // because it reads the database flag at that moment.
            case R.id.img_sales_main_drawer:
                mDrawer.openDrawer(GravityCompat.END);
                setMenuFlag(R.id.menu_info);
                break;
            case R.id.img_sales_main_search:
                // Logged as a "Quick Search" event, then the category list opens for all types,
                // with the search title and the entry flag set.
                logEventFireBase("Quick Search", "");
                intent = new Intent(this, CategoryListActivity.class);
                intent.putExtra("request_type", "all_type");
                intent.putExtra("INTENT_TITLE", getString(R.string.main_search_title));
                intent.putExtra("INTENT_ACTIVITY_FROM_ENTRY", true);
                startActivity(intent);
                break;
            case R.id.sub_menu01:
                startActivity(new Intent(this, SalesMarketMenuActivity.class));
                break;
            case R.id.sub_menu02:
                startActivity(new Intent(this, SalesTechnicalMenuActivity.class));
                break;
            case R.id.sub_menu03:
                startActivity(new Intent(this, SalesSVCMenuActivity.class));
                break;
            case R.id.sub_menu04:
                startActivity(new Intent(this, SalesInstallMenuActivity.class));
                break;
            case R.id.sub_menu05:
                // Tiles 05–08 have no fixed target: setLocaleMenu writes their labels, and
                // nextActivity routes by comparing the label text; the cast assumes the TextView
                // holds a plain String.
                String tTitle05 = (String) mSubText05.getText();
                nextActivity(tTitle05);
                break;
            case R.id.sub_menu06:
                String tTitle06 = (String) mSubText06.getText();
                nextActivity(tTitle06);
                break;
            case R.id.sub_menu07:
                String tTitle07 = (String) mSubText07.getText();
                nextActivity(tTitle07);
                break;
            case R.id.sub_menu08:
                String tTitle08 = (String) mSubText08.getText();
                nextActivity(tTitle08);
                break;
            // These two tiles open the same screens as the drawer's notice (true) and FAQ (false)
            // items.
            case R.id.sub_menu_new_1:
                intent = new Intent(this, ExpandableListView.class);
                intent.putExtra("INTENT_IS_NOTICE", true);
                startActivity(intent);
                break;
            case R.id.sub_menu_new_2:
                intent = new Intent(this, ExpandableListView.class);
                intent.putExtra("INTENT_IS_NOTICE", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer shut does it count toward leaving
        // the app.
        if (mDrawer.isDrawerOpen(GravityCompat.END)) {
            mDrawer.closeDrawer(GravityCompat.END);
        } else {
            finishCheck();
        }
    }

    /**
     * True during the two-second window after the first back press; mRunnable clears it when the
     * window ends.
     */
    private boolean mFinishFlag;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mFinishFlag = false;
        }
    };

    /**
     * The first press shows a toast and arms the flag with a 2000 ms reset; a second press inside
     * that window removes the pending reset and finishes. Example: presses at 0 s and 1.5 s exit,
     * while presses at 0 s and 2.5 s only show the toast again.
     */
    private void finishCheck() {
        if (!mFinishFlag) {
            Toast.makeText(SalesMainActivity.this, getResources().getString(R.string.end_message), Toast.LENGTH_SHORT).show();
            mFinishFlag = true;
            mHandler.postDelayed(mRunnable, 2000);
        } else {
            mHandler.removeCallbacks(mRunnable);
            finish();
        }
    }

    /**
     * -1 until a locale index is read; when the stored value is empty the previous value is kept
     * and then clamped.
     */
    private int mLocale = -1;

    private void setLocaleMenu() {

        String locale = Config.get("LOCALE_INDEX", mContext);
        String[] mList = getResources().getStringArray(R.array.country_list);

        // The stored index is parsed as an integer, so the config value must be digits whenever it
        // is non-empty.
        if (locale != null && !locale.equals("")) {
            mLocale = Integer.parseInt(locale);
        }

        // Out-of-range indexes fall back to 0; for example, if country_list had five entries, a
        // stored "7" would become 0.
        if (mLocale < 0 || mLocale >= mList.length) {
            mLocale = 0;
        }

        // Indexes 0–4 show only the energy-simulation tile; any other index also shows the
        // contact-information tile in slot 06. Tiles 07 and 08 and the fourth row are hidden
        // either way.
        if (mLocale == 0 || mLocale == 1 || mLocale == 2 || mLocale == 3 || mLocale == 4) {
            mSubImage05.setImageResource(R.drawable.icn_energy);
            mSubText05.setText(R.string.title_energy_simulation);
            mSubMenu06.setVisibility(View.GONE);
            mSubMenu07.setVisibility(View.GONE);
            mSubMenu08.setVisibility(View.GONE);
            mRowView04.setVisibility(View.GONE);
        }else {
            mSubImage05.setImageResource(R.drawable.icn_energy);
            mSubText05.setText(R.string.title_energy_simulation);
            mSubImage06.setImageResource(R.drawable.icn_building);
            mSubText06.setText(R.string.main_contact_information);
            mSubMenu06.setVisibility(View.VISIBLE);
            mSubMenu07.setVisibility(View.GONE);
            mSubMenu08.setVisibility(View.GONE);
            mRowView04.setVisibility(View.GONE);
        }

        // Called after the tiles are set, on every resume, whenever the database manager exists.
        if (mDBManager != null) {
            mDBManager.LocalChange();
        }
    }

    /**
     * Routes a tile by its current label, so labels set in setLocaleMenu must match these string
     * resources exactly; a label that matches none does nothing.
     */
    protected void nextActivity(String tTitle) {
        Intent intent = new Intent(); //Intent에 사용될 intnet객체
        if (getString(R.string.title_maintenance).equals(tTitle)) {
            startActivity(new Intent(this, SalesSVCMenuActivity.class));
        } else if (getString(R.string.title_energy_simulation).equals(tTitle)) {
            logEventFireBase("SCAC/RAC Payback", "");
            // No launch intent means the payback app is not installed, so its store page opens;
            // otherwise the custom permission is requested with code 1004 if missing, or the app
            // is opened through its own URI scheme.
            if (null == mContext.getPackageManager().getLaunchIntentForPackage("com.lg.smartinverterpayback")) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.lg.smartinverterpayback"));
                startActivity(intent);
            } else {
                if (ContextCompat.checkSelfPermission(mContext, "com.lge.permission.LG_PAYBACK")
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this,
                            new String[]{"com.lge.permission.LG_PAYBACK"},
                            1004);

                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("com.lg.smartinverterpayback://select"));
                    startActivity(intent);
                }
            }
        } else if (getString(R.string.main_contact_information).equals(tTitle)) {
            // Two or more contact entries open a menu to choose from; otherwise the detail screen
            // opens directly with the first entry's Category.
            ArrayList<CategoryData> contactInformationList = mDBManager.getContactInformationList();
            if (contactInformationList.size() >= 2) {
                startActivity(new Intent(this, SalesContactInformationMenuActivity.class));
            } else {
                intent = new Intent(this, SalesAppContactInformationActivity.class);
                intent.putExtra("CONTACT_INFORMATION_INFO", contactInformationList.get(0).Category);
                startActivity(intent);
            }
        } else if (getString(R.string.main_single_combi).equals(tTitle)) {
            startActivity(new Intent(this, SingleCombinationActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1004, used by the energy tile, is handled. A grant repeats the
        // installed check and opens either the store page or the app's scheme; a denial shows a
        // dialog offering to retry.
        if (requestCode == 1004) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent;
                if (null == mContext.getPackageManager().getLaunchIntentForPackage("com.lg.smartinverterpayback")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.lg.smartinverterpayback"));
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("com.lg.smartinverterpayback://select"));
                }
                startActivity(intent);
            } else {
                dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Permission");
                dialog.setMessage("Please grant permission to use ErrorCode.");
                // OK asks again with the same code 1004, so the answer comes back into this method
                // and can loop through the dialog again.
                dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(SalesMainActivity.this,
                                new String[]{"com.lge.permission.LG_PAYBACK"},
                                1004);
                        dialogInterface.dismiss();
                    }
                });
                // CANCEL does not ask again; it only shows a warning that the feature is
                // unavailable without the permission.
                dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Replaces the dialog field with a new builder for the warning, whose OK
                        // simply closes it.
                        dialog = new AlertDialog.Builder(SalesMainActivity.this);
                        dialog.setTitle("Warning");
                        dialog.setMessage("Unable to use because permission is not granted.");
                        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create();
                        dialog.show();
                    }
                });
                dialog.create();
                dialog.show();
            }
        }
    }
}
