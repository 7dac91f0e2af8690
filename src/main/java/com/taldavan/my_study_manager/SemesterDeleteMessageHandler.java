/*
 * Reads the delete dialog's answer from a Message into a local variable. It starts no delete
 * itself.
 */
package com.taldavan.my_study_manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class SemesterDeleteMessageHandler extends Handler {

    final AddEditSemesterActivity owner;

    SemesterDeleteMessageHandler(AddEditSemesterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Get the message bundle sent from the dialog fragment
        Bundle bundle = msg.getData();
        // The answer stays -1 when the bundle is empty; a bundle without "deleteNote" gives 2.
        int dialogOkCancel = -1;
        if (!bundle.isEmpty()) {
            dialogOkCancel = bundle.getInt("deleteNote", 2);
        }
        if (dialogOkCancel == 1) {
        } else if (dialogOkCancel == 2) {
            //cancel
        }
    }

}
