/*
 * AsyncQueryHandler bound to the search activity. It overrides no completion callbacks, so only
 * the base class handling runs.
 */
package com.taldavan.my_study_manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

class SearchQueryHandler extends AsyncQueryHandler {

    final SearchAbleActivity activity;

    SearchQueryHandler(final SearchAbleActivity activity, final ContentResolver cr) {

        super(cr);
        this.activity = activity;
    }

}
