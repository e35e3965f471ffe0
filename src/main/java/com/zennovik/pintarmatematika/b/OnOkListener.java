/*
 * Callback run when the OK dialog's play button is pressed.
 */
package com.zennovik.pintarmatematika.b;

public interface OnOkListener {

    void onOkClicked();
}
