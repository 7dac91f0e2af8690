/*
 * Completion callbacks for saving a course from AddEditCourseActivity. After an insert or an
 * update, each shows the matching success toast, finishes the activity and plays the slide
 * animation. Neither callback reads the token, the cookie, the returned uri or the row count, so
 * the toast appears even when an update changed no row.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.net.Uri;

import com.meldazo.android_framework.utils.ToastUtil;

class CourseSaveHandler extends AsyncQueryHandler {

    final AddEditCourseActivity owner;

    CourseSaveHandler(AddEditCourseActivity owner, ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) {
        super.onInsertComplete(token, cookie, uri);
        // Display Toast once the course was added
        ToastUtil.showShortToast(owner,
                owner.getResources().getString(R.string.toast_add_course_success));
        // Close the current activity
        owner.finish();
        // This is called right after finish(), so the closing screen uses these animations instead
        // of the default transition.
        owner.overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    protected void onUpdateComplete(int token, Object cookie, int result) {
        super.onUpdateComplete(token, cookie, result);
        // Display Toast once the course was updated
        ToastUtil.showShortToast(owner,
                owner.getResources().getString(R.string.toast_update_course_success));
        // Close the current activity
        owner.finish();
        // Same order as after an insert: toast, finish, then the animation.
        owner.overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

}
