/*
 * Records the homework type chosen in the spinner by looking up the selected position in the
 * activity's typeNames array.
 */
package com.taldavan.my_study_manager;

import android.view.View;
import android.widget.AdapterView;

class HomeworkSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final AddEditHomeWorkActivity activity;

    HomeworkSpinnerSelectionListener(final AddEditHomeWorkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

        // The spinner entries must line up with typeNames. Otherwise the index picks the wrong
        // name or goes out of bounds.
        activity.selectedType = activity.typeNames[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

}
