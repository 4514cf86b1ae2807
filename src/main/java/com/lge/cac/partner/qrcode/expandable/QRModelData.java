package com.lge.cac.partner.qrcode.expandable;

import android.content.Context;

import com.lge.cac.partner.R;
import com.lge.cac.partner.retrofit.data.QRModelResponse;
import com.lge.cac.partner.retrofit.data.manual.Manual;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Turns a QR lookup answer into the groups of the result list: group title to its files, in the
 * order installation, owner's, general service and quick manual, then product data books. Groups
 * without files are left out.
 */
public class QRModelData {

    private final Context mContext;

    public QRModelData(Context context) {
        mContext = context;
    }

    public LinkedHashMap<String, ArrayList<?>> getData(QRModelResponse response) {
        LinkedHashMap<String, ArrayList<?>> groups = new LinkedHashMap<>();
        Manual manual = response.getManual();
        if (manual != null) {
            put(groups, R.string.qr_install_manual, manual.getInstallManual());
            put(groups, R.string.qr_owner_manual, manual.getOwnerManual());
            put(groups, R.string.qr_general_service_manual, manual.getGeneralServiceManual());
            put(groups, R.string.qr_quick_manual, manual.getQuickManual());
        }
        put(groups, R.string.product_data_book, response.getPDB());
        return groups;
    }

    private void put(LinkedHashMap<String, ArrayList<?>> groups, int titleId, ArrayList<?> files) {
        if (files != null && !files.isEmpty()) {
            groups.put(mContext.getString(titleId), files);
        }
    }
}
