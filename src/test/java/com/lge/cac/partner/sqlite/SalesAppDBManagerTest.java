package com.lge.cac.partner.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lge.cac.partner.AppTestSupport;
import com.lge.cac.partner.data.CategoryListData;
import com.lge.cac.partner.data.ErrorCodeData;
import com.lge.cac.partner.util.Config;
import com.lge.cac.partner.util.KeyString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SalesAppDBManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SalesAppDBManager manager;

    @Before
    public void setUp() {
        AppTestSupport.freshInstall();
        Config.set(KeyString.LANGUAGE_CODE, "en", context);
        manager = new SalesAppDBManager(context);
        manager.openDB();
    }

    private static ArrayList<String> titles(ArrayList<CategoryListData> rows) {
        ArrayList<String> titles = new ArrayList<>();
        for (CategoryListData row : rows) {
            titles.add(row.title);
        }
        return titles;
    }

    @Test
    public void firstOpenCopiesTheBundledDatabaseOnce() {
        assertTrue(new File(KeyString.DB_PATH + KeyString.DB_NAME).exists());
        manager.setNoticeFlag("New sample documents", "2024/03");
        manager.closeDB();

        SalesAppDBManager again = new SalesAppDBManager(context);
        again.openDB();
        assertFalse("a second open keeps the file it finds", again.isNoticeFlag());
    }

    @Test
    public void readingANoticeClearsTheUnreadFlag() {
        assertTrue(manager.isNoticeFlag());
        manager.setNoticeFlag("New sample documents", "2024/03");
        assertFalse(manager.isNoticeFlag());
        assertEquals("N", manager.getNoticeList().get(1).Check);
    }

    @Test
    public void closingOneManagerLeavesAnotherUsable() {
        SalesAppDBManager other = new SalesAppDBManager(context);
        other.openDB();
        manager.closeDB();
        assertEquals(2, other.getFaqList().size());
    }

    @Test
    public void documentListFiltersAndPages() {
        assertEquals("category \"\" is the rows without one", titles(manager.getCategoryListData(0, 20, "", null, null, null, "Catalogue")),
                java.util.Arrays.asList("Sample general brochure"));
        assertEquals(java.util.Arrays.asList("Sample split catalogue"),
                titles(manager.getCategoryListData(0, 20, null, null, null, "split", "Catalogue")));
        assertEquals("newest first, then the page at the offset", java.util.Arrays.asList("Sample split catalogue"),
                titles(manager.getCategoryListData(1, 1, null, null, null, null, "Catalogue")));
        assertEquals(java.util.Arrays.asList("Sample Multi V 5 data book"),
                titles(manager.getCategoryListData(0, 20, null, null, null, null, "specsheet_type")));
        assertEquals(java.util.Arrays.asList("Sample office airflow study"),
                titles(manager.getCategoryListData(0, 20, "Office", "Ceiling", "Airflow", null, "CFD")));

        ArrayList<CategoryListData> all = manager.getAllCategoryListData(0, 3, "sample");
        assertEquals(3, all.size());
        assertEquals("Certificate", all.get(0).table_name);
        assertEquals(15, manager.getAllCategoryListData(0, 20, null).size());
    }

    @Test
    public void otherLanguagesSeeNoneOfTheseDocuments() {
        Config.set(KeyString.LANGUAGE_CODE, "de", context);
        manager.LocalChange();
        assertTrue(manager.getCategoryListData(0, 20, null, null, null, null, "Catalogue").isEmpty());
        assertTrue(manager.getCategoryDataList("Catalogue").isEmpty());
    }

    @Test
    public void errorCodesFilterByProductAndCodeAndPage() {
        ArrayList<ErrorCodeData> multiV = manager.getErrorCodeList("Sample Multi V", 0, 20, null, "en");
        assertEquals(3, multiV.size());
        assertEquals("21", manager.getErrorCodeList(null, 0, 20, "21", "en").get(0).ErrorCode);
        assertEquals(1, manager.getErrorCodeList(null, 4, 20, null, "en").size());
        assertTrue(manager.getErrorCodeList(null, 0, 20, "99", "en").isEmpty());
        assertEquals(2, manager.getErrorCodeProductList().size());
    }

    @Test
    public void countryIndexIsThePlaceInTheWholeList() {
        ArrayList<com.lge.cac.partner.data.CountryData> all = manager.getAllCountryList();
        for (int i = 0; i < all.size(); i++) {
            assertEquals(String.valueOf(i), all.get(i).countryCode);
        }
        assertEquals(20, manager.getRegionList().size());
        assertEquals("Korea", manager.getRegionNextLevelList("en").get(0).countryName);
    }
}
