/*
 * Scans QR codes with the back camera through Firebase ML barcode detection, limited to the QR
 * format, turns a scanned value or a typed model name into a model name, and fetches that model's
 * manuals from SalesService. In onCreate the preview checks camera permission; once it is granted,
 * a worker thread posts a message to mHandler, whose handleMessage builds and starts the camera
 * source. onResume refreshes the selected country and restarts the preview, and onPause stops it.
 * The mIsFindSuccess flag is shared by the scan callback, the manual-entry dialog and the
 * no-result dialog, so that only one lookup runs at a time. A lookup that returns at least one
 * manual opens SalesQRExpandableActivity and finishes; a network or HTTP error shows an error
 * message and finishes.
 */
package com.lge.cac.partner.qrcode;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.lge.cac.partner.R;
import com.lge.cac.partner.SalesAppBaseActivity;
import com.lge.cac.partner.data.CountryData;
import com.lge.cac.partner.home.SalesAppLocaleActivity;
import com.lge.cac.partner.popup.CustomEditDlgListener;
import com.lge.cac.partner.popup.CustomEditTextDialog;
import com.lge.cac.partner.popup.SalesAppBaseDialog;
import com.lge.cac.partner.popup.SalesAppPopupUtil;
import com.lge.cac.partner.qrcode.common.BarcodeScanningProcessor;
import com.lge.cac.partner.qrcode.common.CameraSource;
import com.lge.cac.partner.qrcode.common.CameraSourcePreview;
import com.lge.cac.partner.qrcode.common.FrameMetadata;
import com.lge.cac.partner.qrcode.common.GraphicOverlay;
import com.lge.cac.partner.retrofit.data.QRModelResponse;
import com.lge.cac.partner.retrofit.remote.RetrofitClient;
import com.lge.cac.partner.retrofit.remote.SalesService;
import com.lge.cac.partner.sqlite.SalesAppDBManager;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.ModelConfigUtil;
import com.lge.cac.partner.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SalesQRDetectActivity extends SalesAppBaseActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {
    private static final String TAG = "ServiceQRDetectActivity";
    private CameraSource mCameraSource = null;
    private CameraSourcePreview mPreview;
    private ImageView mCountryImg;
    private TextView mCountryTitle;
    private GraphicOverlay mGraphicOverlay;

    private SalesAppDBManager mDBManager;
    private ArrayList<CountryData> mCountryDataList;

    /**
     * Latch that blocks further scan handling: set when a barcode is taken or the keyboard dialog
     * opens, and cleared only by cancelling that dialog or pressing OK on the no-result popup.
     */
    private Boolean mIsFindSuccess = false;
    private BarcodeScanningProcessor mBarcodeScanningProcessor;

    /**
     * Any raw value containing one of these substrings is treated as a web link instead of a model
     * code. The test is a plain case-sensitive contains, so "HTTP" in upper case does not match,
     * while any value with "com" anywhere inside it does.
     */
    public static final String PROHIBIT_WORD[] = {"http", "https", "com", "co.kr", "html"};
    private Context mContext;
    private String mRequestType;
    /**
     * Position in mCountryDataList, set in setCountryStatus; getQRList reads this entry's
     * languageSet and corporationCode.
     */
    private int mCountryIndex;
    private ProgressDialog mProgressDialog;
    private SalesService mService;
    private QRModelResponse mQRModelResponse;
    private ImageView mInputKeyboard;
    private TextView mLGELink;

    private CustomEditTextDialog mCustomEditTextDialog;
    /**
     * onOK starts the same lookup a scan would; onCancel clears the latch that onClick set, so
     * camera results are handled again.
     */
    private CustomEditDlgListener mCustomEditDlgListener = new CustomEditDlgListener() {
        @Override
        public void onOK(String text) {
            Log.d(TAG, "onOK model : " + text);
            getQRList(text);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "onCancel");
            mIsFindSuccess = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        mRequestType = getIntent().getStringExtra("REQUEST_QR_TYPE");

        mContext = this;
        // All manual lookups go through this service, built on the cache-enabled Retrofit client.
        mService = RetrofitClient.getCacheEnabledClient(this).create(SalesService.class);
        setContentView(R.layout.activity_live_preview);
        setActionBar();

        mDBManager = new SalesAppDBManager(this);
        mDBManager.openDB();
        // The country list is loaded once here; setCountryStatus and getQRList index into it on
        // every resume and request.
        mCountryDataList = mDBManager.getAllCountryList();

        mCountryTitle = findViewById(R.id.country_title);
        mCountryImg = findViewById(R.id.country_img);
        mCountryImg.setOnClickListener(this);

        mPreview = findViewById(R.id.firePreview);
        mInputKeyboard = findViewById(R.id.input_keyboard);
        mInputKeyboard.setOnClickListener(this);

        Bundle args = new Bundle();
        // The dialog is built once and shown again on each keyboard tap, so its listener stays the
        // same for the activity's lifetime.
        args = SalesAppPopupUtil.setTitleMessageNewBtn(args, getString(R.string.sp_manual_search), getString(R.string.sp_manual_search_msg), mContext.getString(R.string.popup_btn_ok));
        mCustomEditTextDialog = new CustomEditTextDialog(mContext, args);
        mCustomEditTextDialog.setDialogListener(mCustomEditDlgListener);

        if (mPreview == null) {
            Log.d(TAG, "Preview is null");
        }
        mGraphicOverlay = findViewById(R.id.fireFaceOverlay);
        if (mGraphicOverlay == null) {
            Log.d(TAG, "mGraphicOverlay is null");
        }

        if (mPreview != null) {
            // When permission is already granted, the runnable is started on a new thread right
            // away; otherwise the grant arrives through onRequestPermissionsResult, which forwards
            // it to the preview.
            if (mPreview.isPermissionGranted(true, mMessageSender)) {
                new Thread(mMessageSender).start();
            }
        }

        mLGELink = (TextView) findViewById(R.id.qr_model_info);
        // The filter ignores the matched text, so every match of the pattern links to the same
        // fixed URL.
        Linkify.TransformFilter filter = new Linkify.TransformFilter() {
            public String transformUrl(final Matcher match, String url) {
                return "https://www.vendor.example/common/index.jsp";
            }
        };

        Pattern pattern = Pattern.compile(getString(R.string.sp_go_lge));
        // The pattern is built from the same string that is shown in the view, so that text
        // becomes the link; the empty scheme adds no prefix to the URL returned by the filter.
        Linkify.addLinks(mLGELink, pattern, "", null, filter);

        logEventFireBase("Manual QR", "");
    }

    //메뉴 추가
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        menu.findItem(R.id.menu_home);
        return super.onCreateOptionsMenu(menu);
    }

    // 국가를 변경할 경우 갱신을 위해
    private void setCountryStatus() {
        // A missing or empty index falls back to 0. For example, COUNTRY_INDEX "3" gives
        // mCountryIndex 3, and the title then shows entry 3's name. A non-numeric value, or an
        // index past the end of the list, throws.
        String tLocaleIndexStr = Config.get("LOCALE_INDEX", mContext);
        String tCountryIndexStr = Config.get("COUNTRY_INDEX", mContext);
        int tLocaleIndex = 0;
        if (tLocaleIndexStr == null || tLocaleIndexStr.equals("")) {
            tLocaleIndex = 0;
        } else {
            tLocaleIndex = Integer.parseInt(tLocaleIndexStr);
        }

        mCountryIndex = 0;
        if (tCountryIndexStr == null || tCountryIndexStr.equals("")) {
            mCountryIndex = 0;
        } else {
            mCountryIndex = Integer.parseInt(tCountryIndexStr);
        }
        String countryName = mCountryDataList.get(mCountryIndex).countryName;
        if (countryName.equalsIgnoreCase("Turkey")) {
            countryName = "Türkiye"; // Turkey -> Türkiye
        }
        mCountryTitle.setText(getString(R.string.sp_qr_country_title) + " : " + countryName);
        // The country picker icon is shown only when the entry at the locale index has languageSet
        // "-", and hidden otherwise.
        if (mCountryDataList.get(tLocaleIndex).languageSet.equals("-")) {
            mCountryImg.setVisibility(View.VISIBLE);
        } else {
            mCountryImg.setVisibility(View.GONE);
        }
    }

    private void getQRList(String qrModelName) {
        // The progress dialog stays up until the response is handled; each branch below dismisses
        // it.
        mProgressDialog = Util.showProgress(SalesQRDetectActivity.this, getString(R.string.sp_loading));
        // The request sends the model name together with the language set and corporation code of
        // the current country.
        Call<QRModelResponse> resRepos = mService.getQRList(qrModelName, mCountryDataList.get(mCountryIndex).languageSet, mCountryDataList.get(mCountryIndex).corporationCode);
        resRepos.enqueue(new Callback<QRModelResponse>() {
            @Override
            public void onResponse(Call<QRModelResponse> call, Response<QRModelResponse> res) {
                String testMode = Config.get("LOGIN_TEST_MODE", mContext);
                // The request URL is logged only when LOGIN_TEST_MODE is exactly "TRUE".
                if (testMode.equals("TRUE")) {
                    Log.d(TAG, "Request URL (only Test Mode) : " + call.request().url().toString()); // test용
                }
                if (res.isSuccessful()) {
                    Log.d(TAG, "posts loaded from API");
                    mQRModelResponse = res.body();
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                    // The body, its manual and all four lists are read without checks, so the
                    // response must carry all of them.
                    int installSize = mQRModelResponse.getManual().getInstallManual().size();
                    int ownerSize = mQRModelResponse.getManual().getOwnerManual().size();
                    int generalServiceSize = mQRModelResponse.getManual().getGeneralServiceManual().size();
                    int quickSize = mQRModelResponse.getManual().getQuickManual().size();

                    Log.d(TAG, "installSize : " + installSize);
                    Log.d(TAG, "ownerSize : " + ownerSize);
                    Log.d(TAG, "generalServiceSize : " + generalServiceSize);
                    Log.d(TAG, "quickSize : " + quickSize);

                    // Only an empty result in all four lists counts as no result. For example,
                    // install 0 and owner 2 still opens the list screen. The no-result popup
                    // leaves the latch set until its OK is pressed.
                    if (installSize == 0 && ownerSize == 0 && generalServiceSize == 0 && quickSize == 0) {
                        showResultNothingDlg();
                    } else {
                        Intent intent = new Intent(mContext, SalesQRExpandableActivity.class);
                        intent.putExtra("QR_MODEL_RESPONSE", mQRModelResponse);
                        intent.putExtra("QR_MODEL_NAME", qrModelName);
                        startActivity(intent);
                        // Finishing means that going back from the list screen does not return to
                        // the scanner.
                        finish();
                    }
                } else {
                    int statusCode = res.code();
                    Log.d(TAG, "statusCode : " + statusCode);
                    // isSuccessful covers codes 200 to 299, so any code that reaches this branch
                    // is outside that range and this test always passes.
                    if (statusCode != 200) {
                        Util.dismissProgress(mContext, mProgressDialog);
                        Util.showErrorMessage(mContext);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<QRModelResponse> call, Throwable t) {
                Log.d(TAG, "error loading from API");
                Log.d(TAG, "URL ERROR Request" + call.request().url().toString());
                Log.d(TAG, "URL ERROR Message" + t.getMessage());
                Util.dismissProgress(mContext, mProgressDialog);
                Util.showErrorMessage(mContext);
                finish();
            }
        });

    }

    // 일치하는 사용자 매뉴얼 정보가 없습니다. popup
    private void showResultNothingDlg() {
        // OK clears the latch so that the camera accepts the next QR code; cancel leaves scanning
        // blocked.
        SalesAppPopupUtil.showDialogCommoTitleMsg(this, 100, getResources().getString(R.string.sp_no_result), getResources().getString(R.string.sp_no_result_msg),
                new SalesAppBaseDialog.DialogClickListener() {
                    @Override
                    public void onOk() {
                        mIsFindSuccess = false;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @SuppressLint("RestrictedApi")
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("Scan QR code");
        }
    }

    @SuppressLint("ResourceType")
    private void setActionBarColor(Toolbar toolbar) {
        // The toolbar and the status bar get two separate colour resources.
        int color = getColor(R.color.material_pink_action_bar_color_dark);
        toolbar.setBackgroundColor(color);
        color = getColor(R.color.material_pink_status_bar_color_dark);
        getWindow().setStatusBarColor(color);
    }

    private void createCameraSource() {
        // Only QR codes are detected; restricting the supported barcode formats makes detection faster.
        FirebaseVisionBarcodeDetectorOptions options =
                new FirebaseVisionBarcodeDetectorOptions.Builder()
                        .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_QR_CODE)
                        .build();

        FirebaseVisionBarcodeDetector detector = FirebaseVision.getInstance()
                .getVisionBarcodeDetector(options);

        // The camera source draws onto the shared overlay and always uses the back camera.
        mCameraSource = new CameraSource(this, mGraphicOverlay);
        mCameraSource.setFacing(CameraSource.CAMERA_FACING_BACK);

        mBarcodeScanningProcessor = new BarcodeScanningProcessor(detector);
        mBarcodeScanningProcessor.setBarcodeResultListener(getBarcodeResultListener());
        // Frames go from the camera source to the processor, and the processor reports decoded
        // barcodes through the listener from getBarcodeResultListener.
        mCameraSource.setMachineLearningFrameProcessor(mBarcodeScanningProcessor);

        // Started here because onResume may already have run while mCameraSource was still null,
        // and then its start call did nothing.
        startCameraSource();
    }

    public BarcodeScanningProcessor.BarcodeResultListener getBarcodeResultListener() {
        return new BarcodeScanningProcessor.BarcodeResultListener() {
            @Override
            public void onSuccess(Bitmap bitmap, List<FirebaseVisionBarcode> results, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
                Log.d(TAG, "onSuccess method: " + results.size());
                // At most one barcode is acted on: the first one handled sets the latch, so the
                // next iteration, and every later frame, returns at the check below.
                for (FirebaseVisionBarcode barcode : results) {
                    if (mIsFindSuccess) {
                        return;
                    }

                    Log.d(TAG, "onSuccess getRawValue: " + barcode.getRawValue());
                    Log.d(TAG, "onSuccess getFormat: " + barcode.getFormat());
                    Log.d(TAG, "onSuccess getValueType: " + barcode.getValueType());

                    String inputString = barcode.getRawValue();
                    for (String link : PROHIBIT_WORD) {
                        // A value that looks like a link opens the fixed site in a browser and
                        // closes the scanner, with no manual lookup.
                        if (inputString.contains(link)) {
                            mIsFindSuccess = true;
                            Toast.makeText(mContext, getString(R.string.sp_go_lge), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/common/index.jsp"));
                            startActivity(intent);
                            finish();
                            return;
                        }
                    }
                    mIsFindSuccess = true;
                    // The model name is derived by ModelConfigUtil; the string "QR_FORMAT_ERROR"
                    // marks a value it could not parse.
                    String qrModelName = ModelConfigUtil.getQRModelName(inputString);
                    // Calling equals on the constant keeps a null model name from throwing here.
                    if ("QR_FORMAT_ERROR".equals(qrModelName)) {
                        showResultNothingDlg();
                    } else {
                        getQRList(qrModelName);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    //----------------------------------------------
    // Camera Source method
    //----------------------------------------------

    /**
     * Starts or restarts the camera source, if it exists. If the camera source doesn't exist yet
     * (e.g., because onResume was called before the camera source was created), this will be called
     * again when the camera source is created.
     */
    private void startCameraSource() {
        // Does nothing until createCameraSource has run. If starting fails, the source is released
        // and set to null, so later calls skip it.
        if (mCameraSource != null) {
            try {
                if (mPreview == null) {
                    Log.d(TAG, "resume: Preview is null");
                }
                if (mGraphicOverlay == null) {
                    Log.d(TAG, "resume: graphOverlay is null");
                }
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // The country is refreshed before the camera starts, so a change made in the locale screen
        // shows up on return.
        setCountryStatus();
        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only the preview is stopped; the camera source is kept and released in onDestroy.
        mPreview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCameraSource != null) {
            mCameraSource.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "Permission granted!");
        boolean allGranted = false;
        // Only CAMERA_PERMISSION_REQUEST with a granted first result counts. Any other code, an
        // empty result or a denial closes the activity.
        if (requestCode == CameraSourcePreview.CAMERA_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 1개 권한시
            allGranted = true;
        }

        if (allGranted) {
            // The preview gets the grant so it can continue the start it deferred in
            // isPermissionGranted.
            mPreview.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            finish();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so messages are
     * handled on that thread's looper. Any message builds the camera source, as long as the
     * preview view exists.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message input) {
            Log.d(TAG, "handleMessage: ");
            if (mPreview != null) {
                createCameraSource();
            }
        }
    };

    /**
     * Runs on a worker thread started in onCreate and only posts a message, so camera setup
     * happens on the handler's thread.
     */
    private final Runnable mMessageSender = new Runnable() {
        public void run() {
            Log.d(TAG, "mMessageSender: ");
            Message msg = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putBoolean("CAMERA_PERMISSION_GRANTED", false);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.country_img:
                // KEY_FROM_QR marks that the locale screen was opened from the scanner; the choice
                // made there is picked up by setCountryStatus in onResume.
                Intent intent2Locale = new Intent(this, SalesAppLocaleActivity.class);
                intent2Locale.putExtra("KEY_FROM_QR", true);
                startActivity(intent2Locale);
                break;

            case R.id.input_keyboard:
                // The latch is set before the dialog opens so that scan results are ignored while
                // the user types. Cancel clears it; OK keeps it through the lookup.
                mIsFindSuccess = true;
                mCustomEditTextDialog.show();
                break;
        }
    }
}
