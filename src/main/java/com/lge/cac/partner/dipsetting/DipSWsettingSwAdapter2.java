package com.lge.cac.partner.dipsetting;

import android.content.Context;

import com.lge.cac.partner.esp.fanspeed.FanSpeedAdapter;

/**
 * The option list of the beginner cards and the expert list: one row per option name, a tap reporting
 * the name and its row to the listener. FanSpeedAdapter is that list under another name.
 */
public class DipSWsettingSwAdapter2 extends FanSpeedAdapter {

    public DipSWsettingSwAdapter2(Context context, OnBindItemClickListener listener) {
        super(context, listener);
    }
}
