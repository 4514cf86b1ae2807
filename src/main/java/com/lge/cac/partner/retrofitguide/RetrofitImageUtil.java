/*
 * Maps a product name, optionally followed by a space and a parenthesised model code, to a
 * drawable resource id for the retrofit screens. The part before " (" is matched exactly against a
 * fixed list of names, and any name not in the list gets the acmanager5 drawable. One name also
 * checks the code in parentheses to choose between two images.
 */
package com.lge.cac.partner.retrofitguide;

import com.lge.cac.partner.R;

public class RetrofitImageUtil {

    /**
     * Shared key that lets adapters ask for the HR unit picture with the same string the switch
     * matches.
     */
    public static final String HR_UNIT = "HR UNIT";

    public static int getImageResource(String item) {

        int itemImage;

        // Separate the product name from a trailing " (model code)" part
        String[] bacnet = item.split(" \\(");
        if (!item.contains("(")) {
            bacnet = new String[]{item};
        }

        // Example: "AC Smart 5 (X)" splits into "AC Smart 5" and "X)", so the first part selects
        // acsmart5, while "HR UNIT" has no parenthesis and is matched whole. Matching is exact and
        // case-sensitive, so "AC Smart" and "AC Smart 5" are separate cases and "ac smart" falls
        // to the default.
        switch (bacnet[0]) {
            case "AC Ez Touch":
                itemImage = R.drawable.aceztouch;
                break;
            case "AC Smart 5":
                itemImage = R.drawable.acsmart5;
                break;
            case "AC Smart IV":
                itemImage = R.drawable.acsmartiv;
                break;
            case "AC Manager IV":
                itemImage = R.drawable.acmanageriv;
                break;
            case "AC Smart Premium":
                itemImage = R.drawable.acsmartpremium;
                break;
            case "AC Manager Plus":
                itemImage = R.drawable.acmanagerplus;
                break;
            case "AC Ez":
                itemImage = R.drawable.acez;
                break;
            case "AC Smart":
                itemImage = R.drawable.acsmart;
                break;
            case "AC Manager":
                itemImage = R.drawable.acmanager;
                break;
            case "ACP Standard":
                itemImage = R.drawable.acpstandard;
                break;
            case "ACP-BACnet":
                itemImage = R.drawable.acp_bacnet;
                break;
            case "ACP IV":
                itemImage = R.drawable.acpiv;
                break;
            case "ACP 5":
                itemImage = R.drawable.acp5;
                break;
            case "ACP":
                itemImage = R.drawable.acp;
                break;
            case "MULTI V i":
                itemImage = R.drawable.multivi;
                break;
            case "MULTI V S":
                itemImage = R.drawable.multivs;
                break;
            case "MULTI V 5":
                itemImage = R.drawable.multiv5;
                break;
            case "MULTI V 4":
                itemImage = R.drawable.multiv4;
                break;
            case "MULTI V 3":
                itemImage = R.drawable.multiv3;
                break;
            case "MULTI V 2":
                itemImage = R.drawable.multiv2;
                break;
            case "MULTI V 1":
                itemImage = R.drawable.multiv1;
                break;
            // MULTI V Pro and MULTI V Pro2 reuse the MULTI V 5 drawable.
            case "MULTI V Pro":
                itemImage = R.drawable.multiv5;
                break;
            case "MULTI V Pro2":
                itemImage = R.drawable.multiv5;
                break;
            case "MULTI V Mini":
                itemImage = R.drawable.multivmini;
                break;
            case "16SCC":
                itemImage = R.drawable.m16scc;
                break;
            case "Series 4":
                itemImage = R.drawable.m4thgen;
                break;
            case "Series 2":
                itemImage = R.drawable.m2ndgen;
                break;
            case "Series 1":
                itemImage = R.drawable.m1stgen;
                break;
            case "Water 5":
                itemImage = R.drawable.water5;
                break;
            case "Water 4":
                itemImage = R.drawable.water4;
                break;
            case "Water 2":
                itemImage = R.drawable.water2;
                break;
            // Reads the text after " (", so this name needs a parenthesised code; if that text
            // contains the one code checked here, the first image is used, and any other code
            // gives the second.
            case "BACnet G/W":
                if (bacnet[1].contains("PQNFB17B0")) {
                    itemImage = R.drawable.bacnetgwb0;
                } else {
                    itemImage = R.drawable.bacnetgwc1;
                }
                break;
            case "Not installed":
                itemImage = R.drawable.not_select;
                break;
            case "Lonwork G/W":
                itemImage = R.drawable.lonworkgw;
                break;
            case HR_UNIT:
                itemImage = R.drawable.hrunit;
                break;
            // Any name not listed above gets this image instead of an error.
            default:
                itemImage = R.drawable.acmanager5;
                break;
        }

        return itemImage;
    }
}
