/*
 * Tests SalesAppDBManager against the database file at KeyString.DB_PATH plus DB_NAME. English is
 * set as the language before the manager in setUp opens the file.
 */
package com.lge.cac.partner.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SalesAppDBManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SalesAppDBManager manager;

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
        // The language is stored before the manager is built, so its queries start in English.
        Config.set(KeyString.LANGUAGE_CODE, "en", context);
        manager = new SalesAppDBManager(context);
        manager.openDB();
    }

    @Test
    public void firstOpenCopiesTheBundledDatabaseOnce() {
        assertTrue(new File(KeyString.DB_PATH + KeyString.DB_NAME).exists());
        // Changes the notice flag in the copied file. A second manager reading it as false shows
        // the file was not copied over again.
        manager.setNoticeFlag("New sample documents", "2024/03");
        manager.closeDB();

        SalesAppDBManager again = new SalesAppDBManager(context);
        again.openDB();
        assertFalse("a second open keeps the file it finds", again.isNoticeFlag());
    }

    @Test
    public void closingOneManagerLeavesAnotherUsable() {
        SalesAppDBManager other = new SalesAppDBManager(context);
        other.openDB();
        manager.closeDB();
        // The bundled database holds two FAQ rows, and the other manager still reads them after
        // the first closes.
        assertEquals(2, other.getFaqList().size());
    }

    @Test
    public void otherLanguagesSeeNoneOfTheseDocuments() {
        Config.set(KeyString.LANGUAGE_CODE, "de", context);
        // LocalChange makes the manager pick up the language just stored.
        manager.LocalChange();
        assertTrue(manager.getCategoryListData(0, 20, null, null, null, null, "Catalogue").isEmpty());
        assertTrue(manager.getCategoryDataList("Catalogue").isEmpty());
    }
}
