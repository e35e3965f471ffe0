/*
 * Callbacks for the result dialog's replay and menu buttons.
 */
package com.zennovik.pintarmatematika.b;

public interface ResultDialogListener{

    void onReplaySelected();
    void onMenuSelected();

}
