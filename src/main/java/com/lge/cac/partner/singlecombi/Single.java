/*
 * Maps indoor unit type keys and outdoor model codes to display resources. The seven keys in
 * IDU_TYPE_DATABASES line up by index with IDU_IMAGES and IDU_NAMES, and the static block copies
 * those pairings into IDU_IMG_MAP and IDU_NAME_MAP so callers can look up by key instead of by
 * position. getOduImage picks a drawable and a size string from a model code,
 * getIndoorNameByIduType turns a type key into text through the name map, and getIduImage and
 * getIduName read the arrays by position.
 */
package com.lge.cac.partner.singlecombi;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lge.cac.partner.R;
import com.lge.cac.partner.log.Log;

import java.util.HashMap;

public class Single {
    /**
     * Result of getOduImage; both fields stay null when the code matches no known outdoor model.
     */
    public static class OduInfo {
        Drawable image;
        String size;
    }

    private static final String TAG = "Single";

    /**
     * Order matters: index i here pairs with IDU_IMAGES[i] and IDU_NAMES[i], and the static block
     * repeats that pairing by hand, so reordering one array means changing the others and the
     * block.
     */
    public static String[] IDU_TYPE_DATABASES = {
            "Round_Cassette",
            "Cassette",
            "Duct_Mid_Static",
            "Duct_Low_Static",
            "Ceiling_Suspended",
            "Console",
            "Wall_Mounted"
    };
    public static int[] IDU_IMAGES = {
        R.drawable.img_single_00,
        R.drawable.img_single_01,
        R.drawable.img_single_02,
        R.drawable.img_single_03,
        R.drawable.img_single_04,
        R.drawable.img_single_05,
        R.drawable.img_single_06,
    };
    public static int[] IDU_NAMES = {
            R.string.sp_idu_round_cassette,
            R.string.sp_idu_cassette,
            R.string.sp_idu_duct_mid_static,
            R.string.sp_idu_duct_low_static,
            R.string.sp_idu_ceiling_suspended,
            R.string.sp_idu_console,
            R.string.sp_idu_wall_mounted
    };

    /**
     * Filled once in the static block below, keyed by the strings in IDU_TYPE_DATABASES.
     */
    public static HashMap<String, Integer> IDU_IMG_MAP = new HashMap<>();
    public static HashMap<String, Integer> IDU_NAME_MAP = new HashMap<>();

    static {
        IDU_IMG_MAP.put(IDU_TYPE_DATABASES[0], R.drawable.img_single_00);
        IDU_IMG_MAP.put(IDU_TYPE_DATABASES[1], R.drawable.img_single_01);
        IDU_IMG_MAP.put(IDU_TYPE_DATABASES[2], R.drawable.img_single_02);
        IDU_IMG_MAP.put(IDU_TYPE_DATABASES[3], R.drawable.img_single_03);
        IDU_IMG_MAP.put(IDU_TYPE_DATABASES[4], R.drawable.img_single_04);
        IDU_IMG_MAP.put(IDU_TYPE_DATABASES[5], R.drawable.img_single_05);
        IDU_IMG_MAP.put(IDU_TYPE_DATABASES[6], R.drawable.img_single_06);

        IDU_NAME_MAP.put(IDU_TYPE_DATABASES[0], R.string.sp_idu_round_cassette);
        IDU_NAME_MAP.put(IDU_TYPE_DATABASES[1], R.string.sp_idu_cassette);
        IDU_NAME_MAP.put(IDU_TYPE_DATABASES[2], R.string.sp_idu_duct_mid_static);
        IDU_NAME_MAP.put(IDU_TYPE_DATABASES[3], R.string.sp_idu_duct_low_static);
        IDU_NAME_MAP.put(IDU_TYPE_DATABASES[4], R.string.sp_idu_ceiling_suspended);
        IDU_NAME_MAP.put(IDU_TYPE_DATABASES[5], R.string.sp_idu_console);
        IDU_NAME_MAP.put(IDU_TYPE_DATABASES[6], R.string.sp_idu_wall_mounted);
    }

    public static OduInfo getOduImage(Context context, String odu) {
        OduInfo result = new OduInfo();
        // Putting the constant first means a null odu falls through every branch without throwing,
        // and the caller gets an OduInfo with null size and image.
        if ("UUA1".equals(odu)) {
            Log.d(TAG, "UUA1");
            result.size = "770 x 545 x 288";
            result.image =  context.getResources().getDrawable(R.drawable.img_single_odu_01);
        } else if ("UUB1".equals(odu)) {
            Log.d(TAG, "UUB1");
            result.size = "870 x 650 x 330";
            result.image =  context.getResources().getDrawable(R.drawable.img_single_odu_02);
        }  else if ("UUC1".equals(odu)) {
            Log.d(TAG, "UUC1");
            result.size = "950 x 834 x 330";
            result.image =  context.getResources().getDrawable(R.drawable.img_single_odu_03);
        }  else if ("UUD1".equals(odu) || "UUD3".equals(odu)) {
            Log.d(TAG, "UUD");
            result.size = "950 x 1380 x 330";
            result.image =context.getResources().getDrawable(R.drawable.img_single_odu_04);
        }

        return result;
    }

    public static CharSequence getIndoorNameByIduType(Context context, String type) {
        // An unknown or null type gives null from the map, and unboxing that null for getText
        // throws NullPointerException.
        return context.getResources().getText(IDU_NAME_MAP.get(type));
    }

    /**
     * Only indexes 0 to 6 are valid, and any other index throws ArrayIndexOutOfBoundsException;
     * for example, iduIdx 2 gives img_single_02, which matches the key Duct_Mid_Static.
     */
    public static int getIduImage(int iduIdx) {
        return IDU_IMAGES[iduIdx];
    }

    /**
     * Uses the same index order as getIduImage, so one iduIdx gives a matching image and name.
     */
    public static int getIduName(int iduIdx) {
        return IDU_NAMES[iduIdx];
    }
}
