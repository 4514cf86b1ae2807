package com.lge.cac.partner.dipsetting;

import android.content.Context;

import com.lge.cac.partner.esp.fanspeed.FanSpeedAdapter;

/**
 * The option list of DipSwSettingdoorAdapter's cards: one row per option name, a tap reporting
 * the name and its row to the listener. FanSpeedAdapter is that list under another name.
 */
public class DipSWsettingSwAdapter extends FanSpeedAdapter {

    public DipSWsettingSwAdapter(Context context, OnBindItemClickListener listener) {
        super(context, listener);
    }
}
