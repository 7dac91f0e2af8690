/*
 * Completion callbacks for saving a task from AddEditTaskActivity. Insert and update both navigate
 * up and slide out, with no toast and no check of the result.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.net.Uri;

class TaskSaveHandler extends AsyncQueryHandler {

    final AddEditTaskActivity owner;

    TaskSaveHandler(AddEditTaskActivity owner, ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) {
        owner.navigateUp();
        // This is called right after navigateUp, so these animations replace the default
        // transition.
        owner.overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    protected void onUpdateComplete(int token, Object cookie, int result) {
        owner.navigateUp();
        owner.overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

}
