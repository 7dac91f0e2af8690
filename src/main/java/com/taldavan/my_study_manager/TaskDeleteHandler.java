/*
 * Completion callback for the task delete that TaskDeleteListener starts. It shows a toast,
 * removes the task's reminder, navigates up from AddEditTaskActivity and plays the slide
 * transition.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

class TaskDeleteHandler extends AsyncQueryHandler {

    final TaskDeleteListener owner;

    TaskDeleteHandler(TaskDeleteListener listener, ContentResolver cr) {
        super(cr);
        this.owner = listener;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        ToastUtil.showShortToast(owner.owner, owner.owner.getResources()
                .getString(R.string.deletion_dialog_msg_successmsg));
        // The reminder is removed only after the row delete has completed, using the activity's
        // task. The row count is not checked first.
        owner.owner.task.deleteReminder(owner.owner);
        owner.owner.navigateUp();
        owner.owner.overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

}
