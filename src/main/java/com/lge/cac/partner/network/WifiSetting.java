/*
 * Offers two static connectivity checks. checkNetworkState reports any active mobile, Wi-Fi or
 * WiMAX link. isWifiConnected judges Wi-Fi alone by the access point address of the current
 * connection.
 */
package com.lge.cac.partner.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lge.cac.partner.log.Log;

public class WifiSetting {
    private static final String TAG = "WifiSetting";

    /**
     * True when any of the three network types reports connected. A type the device lacks gives
     * null and counts as not connected.
     */
    public static boolean checkNetworkState(Context context) {
        ConnectivityManager conManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = conManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = conManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo wimaxInfo = conManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
        boolean isMobileConn = false;
        boolean isWifiConn = false;
        boolean isWimaxConn = false;

        if (mobileInfo != null)
            isMobileConn = mobileInfo.isConnected();

        if (wifiInfo != null)
            isWifiConn = wifiInfo.isConnected();

        if (wimaxInfo != null)
            isWimaxConn = wimaxInfo.isConnected();

        return (isMobileConn || isWifiConn || isWimaxConn);
    }

    public static boolean isWifiConnected(Context context) {
        WifiManager tpWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = tpWifiManager.getConnectionInfo();

        String currentAPMAC = wInfo.getBSSID();
        Log.d(TAG, "wifi state : " + currentAPMAC);
        // A null or all-zero access point address means no Wi-Fi association, so only a real
        // address returns true.
        if (currentAPMAC != null && !currentAPMAC.equals("00:00:00:00:00:00")) {
            return true;
        } else {
            return false;
        }
    }
}
