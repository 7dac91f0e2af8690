/*
 * Click listener for the used-libraries list fragment. On each item tap it builds an ACTION_VIEW
 * intent and branches on the tapped position.
 */
package com.taldavan.my_study_manager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LibrariesItemClickListener implements AdapterView.OnItemClickListener {
    final LibrariesUsedListFragment fragment;

    LibrariesItemClickListener(final LibrariesUsedListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        switch (position) {

        }
    }
}
