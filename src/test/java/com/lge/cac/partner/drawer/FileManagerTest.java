/*
 * Checks the downloaded-files browser reached from the drawer. setUp copies served stub files into
 * the catalogue and PDB folders, so the catalogue folder holds one file and one subfolder. The
 * single test walks into the catalogue, opens the PDF in a viewer, deletes it after a confirm
 * dialog, and climbs back to the root with the back key. It then shares both root entries in check
 * mode. position and open find list rows by their shown title, so the steps don't depend on sort
 * order.
 */
package com.lge.cac.partner.drawer;

import static com.lge.cac.partner.widget.LibraryTestSupport.dialogMessage;
import static com.lge.cac.partner.widget.LibraryTestSupport.pressDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.R;
import com.lge.cac.partner.home.SalesMainActivity;
import com.lge.cac.partner.util.ApplicationLinkage;
import com.lge.cac.partner.util.KeyString;
import com.lge.cac.partner.widget.LibraryTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshInstall();
        AppTestSupport.signedIn(context, "etc_professional", AppTestSupport.GLOBAL);
        // Installed so that tapping a PDF has an activity to start.
        LibraryTestSupport.installApp(ApplicationLinkage.PDF_PACKAGE, ApplicationLinkage.PDF_ACTIVITY);
        // What downloads leave: a catalogue, an unpacked brochure folder and a spec sheet.
        download("Sample_Multi_V_Catalogue.pdf", KeyString.CATALOGUE_PATH + "/Sample_Multi_V_Catalogue.pdf");
        // The same served file is copied into a subfolder, so the catalogue folder lists both a
        // file and a folder.
        download("Sample_Multi_V_Catalogue.pdf", KeyString.CATALOGUE_PATH + "/Sample_Brochure/Sample_Brochure.pdf");
        download("Sample_Multi_V_5_Spec.xlsx", KeyString.PDB_PATH + "/Sample_Multi_V_5_Spec.xlsx");
    }

    private static void download(String served, String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        // Files.copy without options refuses to overwrite, so each target must not exist yet; its
        // parent folders are made first.
        Files.copy(new File("stubs/server/files", served).toPath(), new File(path).toPath());
    }

    private static int position(ListView list, String title) {
        // Makes Robolectric create the ListView's child views so getChildAt reaches every row. The
        // child index found then serves as both the adapter position and the id in the clicks.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.list_title)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    private static void open(ListView list, String title) {
        int at = position(list, title);
        list.performItemClick(list.getChildAt(at), at, at);
    }

    @Test
    public void browsesTheDownloadsOpensDeletesAndSharesThem() {
        SalesMainActivity main = Robolectric.buildActivity(SalesMainActivity.class).setup().get();
        LibraryTestSupport.openDrawer(main, R.id.menu_file);
        SalesFileSearchActivity files = AppTestSupport.next(main, SalesFileSearchActivity.class);
        ListView list = files.findViewById(R.id.lvFileControl);
        // The root shows two entries.
        assertEquals(2, list.getAdapter().getCount());

        // Opening the folder entry moves the list into the catalogue folder and shows its path.
        open(list, context.getString(R.string.market_st_catalogue));
        assertEquals("Location: " + KeyString.CATALOGUE_PATH, ((TextView) files.findViewById(R.id.tvPath)).getText().toString());
        open(list, "Sample_Multi_V_Catalogue.pdf");
        Intent viewer = shadowOf(files).getNextStartedActivity();
        assertEquals(ApplicationLinkage.PDF_ACTIVITY, viewer.getComponent().getClassName());
        assertEquals("content://com.lge.cac.partner.provider/lg_files/catalog/Sample_Multi_V_Catalogue.pdf", viewer.getDataString());

        int at = position(list, "Sample_Multi_V_Catalogue.pdf");
        // A long press asks for confirmation. The positive button deletes the file from disk and
        // drops it from the list, leaving only the subfolder.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(at), at, at);
        assertEquals(context.getString(R.string.sp_delete_this_file_NORMAL), dialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(KeyString.CATALOGUE_PATH, "Sample_Multi_V_Catalogue.pdf").exists());
        assertEquals(1, list.getAdapter().getCount());

        // Back inside a folder climbs to the root instead of closing the screen.
        files.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("back climbs to the root", 2, list.getAdapter().getCount());
        assertFalse(files.isFinishing());
        ((Toolbar) files.findViewById(R.id.actionBar)).getMenu().performIdentifierAction(R.id.menu_check, 0);
        assertEquals(View.VISIBLE, files.findViewById(R.id.command_layout).getVisibility());
        // The check action has switched to selection mode with the command bar, so these clicks
        // select both root entries instead of opening them.
        for (int i = 0; i < 2; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
        }
        files.findViewById(R.id.command_share).performClick();
        Intent share = shadowOf(files).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        Set<String> shared = new HashSet<>();
        // The URIs are gathered into a set, so the order of the streams does not matter. After the
        // deletion, the subfolder's PDF is the only catalogue file left to share.
        for (Uri uri : share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            shared.add(uri.toString());
        }
        assertEquals("a folder is shared as the files in it", new HashSet<>(java.util.Arrays.asList(
                "content://com.lge.cac.partner.provider/lg_files/catalog/Sample_Brochure/Sample_Brochure.pdf",
                "content://com.lge.cac.partner.provider/lg_files/pdb/Sample_Multi_V_5_Spec.xlsx")), shared);
        // Sharing ends selection mode and hides the command bar.
        assertEquals(View.GONE, files.findViewById(R.id.command_layout).getVisibility());
    }
}
