package com.lge.cac.partner.estimate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.installation.SalesInstallMenuActivity;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the estimate tests share: the way in from the main menu, and what a screen shows. */
final class Screens {

    private Screens() {
    }

    /**
     * A member of the global region signed in, on a device whose shared storage holds DCIM/Camera;
     * the estimate menu opened from the main menu's installation tile.
     */
    static EstimateMainActivity openEstimateMenu() {
        AppTestSupport.freshInstall();
        AppTestSupport.signedIn(RuntimeEnvironment.getApplication(), "etc_professional", AppTestSupport.GLOBAL);
        File storage = Environment.getExternalStoragePublicDirectory(null);
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        new File(storage, "DCIM/Camera").mkdirs();

        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.sub_menu04).performClick();
        SalesInstallMenuActivity install = AppTestSupport.next(main, SalesInstallMenuActivity.class);
        install.findViewById(R.id.easy_estimate).performClick();
        return AppTestSupport.next(install, EstimateMainActivity.class);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types into a field as the user does: the field gets the focus first. */
    static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    static void pick(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
    }

    static void pick(Activity activity, int id, int position) {
        pick(activity.getWindow().getDecorView(), id, position);
    }

    /** Taps a view; returns the dialog showing last. */
    static Dialog click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    static Dialog click(Activity activity, int id) {
        return click(activity.getWindow().getDecorView(), id);
    }

    static Dialog click(Dialog dialog, int id) {
        return click(dialog.getWindow().getDecorView(), id);
    }

    /** Taps a row of the list dialog that is showing. */
    static void pickListItem(int position) {
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** "Print / send", then one of the send dialog's rows; returns the intent that this started. */
    static Intent printAndSend(Activity result, int printButton, int row) {
        click(result, printButton).findViewById(row).performClick();
        return Shadows.shadowOf(result).getNextStartedActivity();
    }

    /**
     * Shares the estimate's picture under the rule that Android sets at start for an app that
     * targets 24 or more: a file:// Uri handed to another app throws FileUriExposedException.
     * Returns the picture that the shared Uri names.
     */
    static File sharePicture(Activity result, int printButton) throws Exception {
        // FileProvider keeps the roots it has read in a static cache, and each test has shared
        // storage of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            Intent send = printAndSend(result, printButton, R.id.sendMessage);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.lge.cac.partner.provider", picture.getAuthority());
            return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + picture.getLastPathSegment());
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }

    /** The text of every non-blank cell of the saved workbook, row by row. */
    static List<String> sheetText(Intent edit) throws IOException {
        List<String> rows = new ArrayList<>();
        try (InputStream in = new FileInputStream(edit.getData().getPath());
             XSSFWorkbook workbook = new XSSFWorkbook(in)) {
            Sheet sheet = workbook.getSheetAt(0);
            for (Row row : sheet) {
                StringBuilder line = new StringBuilder();
                row.forEach(cell -> line.append(cell.toString().isEmpty() ? "" : cell + "|"));
                rows.add(line.toString());
            }
        }
        return rows;
    }
}
