/*
 * Robolectric tests that drive the QR manual feature from end to end. Each test signs in and walks
 * from the main menu through the service menu and the country picker to the scanner. It then feeds
 * the scanner either synthetic camera frames or typed model names, and checks the manuals list,
 * the no-match message, the download and the hand-off to a browser. setUp resets the install,
 * starts the local server the app queries and registers one back camera and a PDF viewer, and
 * tearDown stops the server. openScanner must run before showQR, because it fills the shared
 * camera field. Frame decoding and HTTP run on worker threads, so idleUntil pumps the main looper
 * until a condition holds rather than idling once.
 */
package com.lge.cac.partner.qrcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesAppLocaleActivity;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.svc.SalesSVCMenuActivity;
import com.lge.cac.partner.util.ApplicationLinkage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** QR manuals: the camera path and the keyboard dialog, the lookup, the download. */
@RunWith(RobolectricTestRunner.class)
public class SalesQRManualTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    /**
     * The camera is set by openScanner and read by showQR, and stays null until a scanner has been
     * opened.
     */
    private Camera camera;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshInstall();
        server = AppTestSupport.startServer();
        // The permissions are granted up front so that no runtime permission request stands
        // between the tests and the camera or the file writes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing, and it is the only camera info the shadow
        // knows, so the scanner's camera source has that one camera to open.
        ShadowCamera.addCameraInfo(0, back);
        // A PDF viewer is installed.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = ApplicationLinkage.PDF_PACKAGE;
        viewer.activityInfo.name = ApplicationLinkage.PDF_ACTIVITY;
        // The viewer is registered for a launcher intent limited to the viewer's package, so the
        // package manager shadow can resolve that package; the download test later expects the
        // file to open in this activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ApplicationLinkage.PDF_PACKAGE), viewer);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until done holds, while the app's worker threads (frames, HTTP) work. */
    private static void idleUntil(BooleanSupplier done) {
        // The deadline is ten seconds of wall time, after which the assertion fails with "timed
        // out" instead of looping forever.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            // Idling runs whatever the workers have posted to the main thread, and the yield gives
            // those workers a chance to make progress between checks.
            Thread.yield();
        }
    }

    /**
     * A member of the GLOBAL region (no country yet) opens the service menu's QR manual, picks the
     * country on the region screen and gets the scanner, whose camera preview then starts.
     */
    private SalesQRDetectActivity openScanner(String country) {
        AppTestSupport.signedIn(app, "etc_professional", AppTestSupport.GLOBAL);
        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        main.findViewById(R.id.sub_menu03).performClick();
        SalesSVCMenuActivity svc = AppTestSupport.next(main, SalesSVCMenuActivity.class);
        svc.findViewById(R.id.svc_qr_manual).performClick();
        SalesAppLocaleActivity locale = AppTestSupport.next(svc, SalesAppLocaleActivity.class);
        ListView countries = locale.findViewById(R.id.locale_list_view);
        // Each row whose text contains the country name is clicked, so the match is by substring,
        // and a name matching no row clicks nothing.
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            if (AppTestSupport.texts(countries.getAdapter().getView(i, null, countries)).contains(country)) {
                shadowOf(countries).performItemClick(i);
            }
        }
        locale.findViewById(R.id.next_btn).performClick();
        SalesQRDetectActivity scan = AppTestSupport.next(locale, SalesQRDetectActivity.class);
        // The camera source is created after the activity starts, so the test waits for the field
        // before touching the preview.
        idleUntil(() -> ReflectionHelpers.getField(scan, "mCameraSource") != null);
        SurfaceView surface = (SurfaceView) ((ViewGroup) scan.findViewById(R.id.firePreview)).getChildAt(0);
        // The fake surface holder in Robolectric never reports creation by itself, so each
        // registered callback is told the surface exists, and that is what lets the preview start.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The camera object is read from the private field of the camera source, which gives
        // showQR a shadow to push frames through.
        camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scan, "mCameraSource"), "camera");
        return scan;
    }

    /** Shows the camera a preview frame (NV21) of a QR code holding text. */
    private void showQR(String text) throws Exception {
        // The frame is built at the camera's own preview size so that the buffer length matches
        // what the preview callback expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds width × height luma bytes followed by half as many interleaved chroma bytes,
        // hence 3/2; a 640 × 480 preview, for example, needs 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // A dark module becomes luma 0 (black) and a light one becomes 255 (white), so the
                // decoder sees a plain black-on-white code.
                nv21[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        // Chroma bytes of 128 mean no colour, which leaves the frame pure greyscale.
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        // The buffer goes to the registered preview callback as if the camera had produced it, and
        // from there to the app's frame processing.
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /** Types text in the scanner's keyboard dialog and presses OK. */
    private static void typeModel(SalesQRDetectActivity scan, String text) {
        scan.findViewById(R.id.input_keyboard).performClick();
        // The keyboard dialog only appears after the looper runs, so it is idled before the latest
        // dialog is fetched.
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The keyboard dialog is a framework android.app.AlertDialog, so only the app's androidx
     * message dialogs, and only while they are showing, make this true.
     */
    private static boolean messageShown() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** The message of the app's message dialog, which is then closed with OK. */
    private static String pressOk() {
        // The cast fails for any other kind of dialog, so callers first wait for messageShown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    /**
     * The first direct child whose joined text starts with start is returned; if there is none,
     * the error lists the text of the whole list to show what was there.
     */
    private static View row(ViewGroup list, String start) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).startsWith(start)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + start + " in " + AppTestSupport.texts(list));
    }

    @Test
    public void scannedModelListsItsManualsAndADownloadedManualOpens() throws Exception {
        SalesQRDetectActivity scan = openScanner("Korea");
        assertEquals("Country : Korea", ((TextView) scan.findViewById(R.id.country_title)).getText().toString());

        // The payload has a prefix and a suffix after the dot, and the screen shows only the model
        // between them, MVSAMPLE01, as the assertion below checks.
        showQR("QR_MVSAMPLE01.SAMPLE");
        idleUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        SalesQRExpandableActivity manuals = AppTestSupport.next(scan, SalesQRExpandableActivity.class);
        // After handing off to the manuals list, the scanner finishes itself.
        assertTrue(scan.isFinishing());
        ViewGroup list = manuals.findViewById(R.id.expandableListView);
        String shown = AppTestSupport.texts(list);
        assertEquals("MVSAMPLE01", ((TextView) manuals.findViewById(R.id.qr_model_name)).getText().toString());
        // startsWith is used because more rows follow the data book header.
        assertTrue(shown, shown.startsWith("Installation Manual|Sample_Install_Manual.pdf|Download|"
                + "Owner's Manual|Sample_Owner_Manual.pdf|Download|Product Data Book|"));

        row(list, "Sample_Install_Manual.pdf").findViewById(R.id.download_btn).performClick();
        idleUntil(SalesQRManualTest::messageShown);
        pressOk(); // the size warning off Wi-Fi
        idleUntil(() -> shadowOf(manuals).peekNextStartedActivity() != null);
        // The saved copy must match, byte for byte, the file the local server serves.
        File saved = new File("/data/data/com.lge.cac.partner/lg_files/manual/1001_Sample_Install_Manual.pdf");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/manuals/Sample_Install_Manual.pdf").toPath()),
                Files.readAllBytes(saved.toPath()));
        Intent open = shadowOf(manuals).getNextStartedActivity();
        assertEquals(ApplicationLinkage.PDF_ACTIVITY, open.getComponent().getClassName());
        // Once saved, the manual is opened in the registered viewer with the PDF MIME type.
        assertEquals("application/pdf", open.getType());
        ShadowLooper.idleMainLooper();
        // After the looper runs, the row's button changes from Download to Open for the file that
        // is now stored.
        assertEquals("Open", ((TextView) row(list, "Sample_Install_Manual.pdf").findViewById(R.id.download_btn)).getText().toString());
    }

    @Test
    public void typedModelNeedsThreeCharactersAndItsManualsOfTheChosenCountry() {
        SalesQRDetectActivity scan = openScanner("Singapore");

        typeModel(scan, "MV");
        // A two-character model is refused with a toast, and the dialog stays open, so it is
        // closed with its negative button.
        assertEquals("Enter at least 3 characters", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // MVSAMPLE01 has manuals in Korea; Singapore has only its data book, which does not count.
        typeModel(scan, "MVSAMPLE01");
        idleUntil(SalesQRManualTest::messageShown);
        assertEquals("No manual matches this model.", pressOk());
        // A model with no match starts no activity; the message dialog is the only result.
        assertNull(shadowOf(scan).peekNextStartedActivity());

        typeModel(scan, "MVSAMPLE02");
        idleUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        SalesQRExpandableActivity manuals = AppTestSupport.next(scan, SalesQRExpandableActivity.class);
        // An exact match is used here, so the Singapore result must hold just this one row.
        assertEquals("Quick Manual|Sample_Quick_Manual.pdf|Download|",
                AppTestSupport.texts(manuals.findViewById(R.id.expandableListView)));
    }

    @Test
    public void qrWithoutAModelShowsNoResultAndAWebAddressOpensTheBrowser() throws Exception {
        SalesQRDetectActivity scan = openScanner("Türkiye");
        assertEquals("Country : Türkiye", ((TextView) scan.findViewById(R.id.country_title)).getText().toString());

        // Text without the model prefix gives no model, which leads to the same no-match message.
        showQR("MVSAMPLE01");
        idleUntil(SalesQRManualTest::messageShown);
        assertEquals("No manual matches this model.", pressOk());

        // A web address opens a view intent, but its data is a fixed address rather than the
        // scanned one, and the scanner finishes afterwards.
        showQR("https://www.example.org/manual");
        idleUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent browser = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.vendor.example/common/index.jsp", browser.getDataString());
        assertTrue(scan.isFinishing());
    }
}
