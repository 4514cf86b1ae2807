package com.lge.cac.partner.qrcode.expandable;

import com.lge.cac.partner.data.SalesAppData;

/**
 * Told of a tap on a file button of the QR result list: the row's data, the button's view id and
 * the kind of row (QRExpandableListAdapter.CLICK_CASE_PDB for a product data book, otherwise a
 * manual).
 */
public interface QRClickListener {
    void onCustomClick(SalesAppData data, int id, int clickCase);
}
