/*
 * Callbacks for the text-entry dialog: onOK gets the accepted text, and onCancel reports the
 * Cancel button.
 */
package com.lge.cac.partner.popup;

public interface CustomEditDlgListener {
    void onOK(String searchResult);
    void onCancel();
}
