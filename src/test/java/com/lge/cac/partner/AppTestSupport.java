package com.lge.cac.partner;

import com.lge.cac.partner.util.KeyString;

import java.io.File;

/** What the tests share: each starts from a fresh install of the app's files. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Removes what the app wrote under /data/data/com.lge.cac.partner. */
    public static void freshInstall() {
        delete(new File(KeyString.LG_SALES_FOLDER_PATH));
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
