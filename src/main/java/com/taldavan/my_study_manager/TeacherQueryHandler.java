/*
 * Holds the teacher editor for an asynchronous query handler but overrides no callback, so
 * completions get AsyncQueryHandler's default handling.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class TeacherQueryHandler extends AsyncQueryHandler {


    final AddEditTeacherActivity owner;

    TeacherQueryHandler(AddEditTeacherActivity owner, ContentResolver cr) {
        super(cr);
        this.owner = owner;
    }

}
