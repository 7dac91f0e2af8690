/*
 * List screen that handles search intents both at creation and when a new intent arrives while it
 * runs. For ACTION_SEARCH it reads the query text and passes it to performSearch.
 */
package com.taldavan.my_study_manager;

import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

public class SearchAbleActivity extends ListActivity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this search intent rather than the launch
        // one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // getStringExtra returns null when the extra is absent.
            String query = intent.getStringExtra(SearchManager.QUERY);
            performSearch(query);
        }
    }

    private void performSearch(String query) {
        // Creates a SearchQueryHandler bound to this activity and its content resolver.
        new SearchQueryHandler(
                SearchAbleActivity.this, getContentResolver());
    }
}
