/*
 * Completes async homework saves. An insert with token 7, or any update, shows the matching toast,
 * navigates up and applies the leave and enter animations. Inserts with other tokens give no
 * feedback.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.net.Uri;

import com.meldazo.android_framework.utils.ToastUtil;

class HomeworkSaveQueryHandler extends AsyncQueryHandler {

    final AddEditHomeWorkActivity activity;

    HomeworkSaveQueryHandler(final AddEditHomeWorkActivity activity, final ContentResolver cr) {

        super(cr);
        this.activity = activity;
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) {
        super.onInsertComplete(token, cookie, uri);
        // Only token 7 is handled, so the caller must start its insert with that token.
        switch (token) {
            case 7:
                ToastUtil.showShortToast(activity, activity.getResources().getString(R.string.record_saved_successfully));
                activity.navigateUp();
                activity.overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);
                break;
        }
    }

    @Override
    protected void onUpdateComplete(int token, Object cookie, int result) {

        super.onUpdateComplete(token, cookie, result);

        // Every update completion shows the updated toast, whatever its token or row count.
        ToastUtil.showShortToast(activity, activity.getResources().getString(R.string.record_updated_sucessfully));

        activity.navigateUp();
        activity.overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);

    }

}
