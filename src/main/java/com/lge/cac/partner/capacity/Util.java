/*
 * Keeps three typefaces loaded on first use and a fixed table from category-and-option keys to
 * float values, all in static fields. Call initFontType with a non-null context before reading the
 * typeface fields, since they stay null until then. Each font is created from assets only once.
 */
package com.lge.cac.partner.capacity;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class Util {
    public static void initFontType(Context c) {
        // With a null context nothing is loaded, and any typeface not yet set stays null.
        if (c == null) {
            return;
        }

        if (sTyDisplayR == null) {
            sTyDisplayR = Typeface.createFromAsset(c.getAssets(), "fonts/LGDisplay_20130221.ttf");
        }

        if (sTySmartR == null) {
            sTySmartR = Typeface.createFromAsset(c.getAssets(), "fonts/LGSmHaR_kr.ttf");
        }

        if (sTySmartB == null) {
            sTySmartB = Typeface.createFromAsset(c.getAssets(), "fonts/LGSmHaB_kr.ttf");
        }
    }

    public static Typeface sTyDisplayR;
    public static Typeface sTySmartR;
    public static Typeface sTySmartB;


    /**
     * The static block fills this once, when the class loads. Example: an office (0) facing west
     * (1) on a high floor (1) reads key "0.1.1" and gets 169.95947f.
     */
    public static HashMap<String, Float> sWattMap = new HashMap<>();


    // Key : 카테고리 . 옵션1 . 옵션2 (사용하지 않는 옵션은 -1)
    static {
        sWattMap.put("0.0.0", 117.31847f);
        sWattMap.put("0.2.0", 117.31847f);
        sWattMap.put("0.3.0", 117.31847f);
        sWattMap.put("0.1.0", 150.39848f);
        sWattMap.put("0.0.1", 139.65057f);
        sWattMap.put("0.2.1", 139.65057f);
        sWattMap.put("0.3.1", 139.65057f);
        sWattMap.put("0.1.1", 169.95947f);

        sWattMap.put("1.0.0", 230.42465f);
        sWattMap.put("1.2.0", 230.42465f);
        sWattMap.put("1.3.0", 230.42465f);
        sWattMap.put("1.1.0", 302.85822f);
        sWattMap.put("1.0.1", 268.13727f);
        sWattMap.put("1.2.1", 268.13727f);
        sWattMap.put("1.3.1", 268.13727f);
        sWattMap.put("1.1.1", 381.40652f);

        sWattMap.put("2.1.-1", 157.01653f);
        sWattMap.put("2.0.-1", 209.01135f);
        sWattMap.put("3.0.-1", 303.90546f);
        sWattMap.put("3.1.-1", 374.06253f);
        sWattMap.put("4.0.-1", 143.1253f);
        sWattMap.put("5.0.-1", 211.5155f);
        sWattMap.put("5.1.-1", 361.39627f);
    }


}
