/*
 * Reports the result of a homework delete. A success toast appears only when exactly one row was
 * removed. Zero rows, or more, show nothing.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.meldazo.android_framework.utils.ToastUtil;

class HomeworkDeleteQueryHandler extends AsyncQueryHandler {

    final HomeworkDeleteMessageHandler handler;

    HomeworkDeleteQueryHandler(final HomeworkDeleteMessageHandler handler, final ContentResolver cr) {

        super(cr);
        this.handler = handler;
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {

        // The fragment must still be attached at this point, because getResources is called on it.
        if (result == 1) {

            // record has been deleted successfully show a toast message as successful delete.
            ToastUtil.showShortToast(handler.fragment.getActivity(), handler.fragment.getResources().getString(R.string.record_deleted_successfully));
        }
    }

}
