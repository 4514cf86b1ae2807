/*
 * A single-method callback that receives a string and an int index for a clicked item.
 */
package com.lge.cac.partner.dipsetting;

public interface OnBindItemClickListener {
    void onItemClick(String dsw, int idx);
}
