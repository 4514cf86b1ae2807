package com.lge.cac.partner.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesMainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What the tests of the main menu, the drawer and the document library share: the app's
 * AsyncTasks run when the test says so, viewer apps installed on the device, dialogs read and
 * answered as the user sees them.
 */
public final class LibraryTestSupport {

    private static PausedExecutorService background;

    private LibraryTestSupport() {
    }

    /** From now on the app's AsyncTasks wait for runBackground. */
    public static void holdBackgroundWork() {
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** Runs the AsyncTasks the app has started, then what they posted back to the screen. */
    public static void runBackground() {
        background.runAll();
        ShadowLooper.idleMainLooper();
    }

    public static void releaseBackgroundWork() {
        background.shutdown();
    }

    /** The storage permissions that the downloads ask for, as a user who allowed them leaves them. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
    }

    /** Installs an app with a launcher activity, such as the viewer that ApplicationLinkage looks for. */
    public static void installApp(String pkg, String activity) throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(pkg, activity);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, launcher);
    }

    /** Opens the main screen's drawer with its button and picks one of its entries. */
    public static void openDrawer(SalesMainActivity main, int item) {
        main.findViewById(R.id.img_sales_main_drawer).performClick();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
    }

    /** The dialog shown last, with its message text. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText()) : null;
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog shown last. */
    public static void pressDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }
}
