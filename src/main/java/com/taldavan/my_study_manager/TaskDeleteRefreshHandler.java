/*
 * Completion callback for the delete that TaskDeleteMessageHandler starts. It reaches
 * AddEditTaskActivity through that handler.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

// Shows a toast and navigates up once the task was deleted
class TaskDeleteRefreshHandler extends AsyncQueryHandler {

    final TaskDeleteMessageHandler owner;

    TaskDeleteRefreshHandler(TaskDeleteMessageHandler owner, ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        // The row count is not checked, so the toast and the navigation happen even when no row
        // was deleted.
        ToastUtil.showShortToast(owner.owner, owner.owner.getResources()
                .getString(R.string.deletion_dialog_msg_successmsg));
        owner.owner.navigateUp();
    }

}
