/*
 * Dialog button listener that deletes the activity's current semester by _id.
 * SemesterDeleteHandler handles the result.
 */
package com.taldavan.my_study_manager;

import android.content.DialogInterface;

import com.taldavan.my_study_manager.db.SemesterTable;

class SemesterDeleteListener implements  DialogInterface.OnClickListener {

    final AddEditSemesterActivity owner;

    SemesterDeleteListener(AddEditSemesterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        // Any button wired to this listener deletes, because whichButton is not checked.
        // owner.semester must be non-null here, or getId() throws.
        new SemesterDeleteHandler(
                this, owner.getContentResolver()).startDelete(1,
                new Object(), SemesterTable.CONTENT_URI,
                "_id = ? ", new String[]{
                        String.valueOf(owner.semester.getId())});
    }

}
