/*
 * AsyncQueryHandler bound to a homework list fragment. It overrides no completion callbacks, so
 * only the base class handling runs.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class HomeworkCompletionQueryHandler extends AsyncQueryHandler {
    final HomeworkListFragmet fragment;

    HomeworkCompletionQueryHandler(final HomeworkListFragmet fragment, final ContentResolver cr) {

        super(cr);
        this.fragment = fragment;
    }

}
