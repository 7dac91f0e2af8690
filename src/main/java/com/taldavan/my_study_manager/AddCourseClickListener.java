/*
 * Click handler on the task editing screen: it opens the course editor through its add intent,
 * passing -1L and null, and then closes the task screen.
 */
package com.taldavan.my_study_manager;

import android.view.View;

class AddCourseClickListener implements View.OnClickListener {

    final AddEditTaskActivity owner;

    AddCourseClickListener(AddEditTaskActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(AddEditCourseActivity.createIntentForAdd(
                owner, -1L, null));
        // The task screen is finished right away, so it is not left underneath the course editor.
        owner.finish();
    }

}
