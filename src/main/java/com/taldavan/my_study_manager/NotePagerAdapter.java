/*
 * Supplies the note screen's tabs: page 1 gives the pictures fragment, and page 0 or any other
 * index gives the text fragment. Each fragment is built once and cached on the activity, so later
 * calls share the same instance. The text fragment gets edit mode with the existing note when
 * method is "edit", and add mode without a note otherwise. Tab titles and the page count both come
 * from the activity's tabTitle array.
 */
package com.taldavan.my_study_manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.taldavan.my_study_manage.fragments.AddEditNotePicturesFragment;
import com.taldavan.my_study_manage.fragments.AddEditNoteTextFragment;

class NotePagerAdapter extends FragmentStatePagerAdapter {

	final AddEditNoteActivityNew noteActivity;

	public NotePagerAdapter(AddEditNoteActivityNew noteActivity, FragmentManager fm) {
		super(fm);
		this.noteActivity = noteActivity;
	}

	@Override
	public Fragment getItem(int index) {
		switch (index) {
		case 0:
			if (noteActivity.mTextFragment == null) {
				// method must be non-null here, or equals throws.
				if (noteActivity.method.equals("edit")) {
					noteActivity.mTextFragment = AddEditNoteTextFragment
							.newInstanceForEdit(noteActivity.note,
									noteActivity.course, noteActivity.title,
									noteActivity.method);
				} else {
					noteActivity.mTextFragment = AddEditNoteTextFragment
							.newInstanceForAdd(noteActivity.course,
									noteActivity.title, noteActivity.method);
				}
			}
			return noteActivity.mTextFragment;
		case 1:
			if (noteActivity.mPicturesFrag == null) {
				// The activity's image path list, course, note, method and title are captured only
				// at this first creation.
				noteActivity.mPicturesFrag = AddEditNotePicturesFragment
						.newInstance(noteActivity.mImagesPathsList,
								noteActivity.course, noteActivity.note,
								noteActivity.method, noteActivity.title);
			}
			return noteActivity.mPicturesFrag;
		default:
			// Same as case 0, reached for any index other than 0 and 1.
			if (noteActivity.mTextFragment == null) {
				if (noteActivity.method.equals("edit")) {
					noteActivity.mTextFragment = AddEditNoteTextFragment
							.newInstanceForEdit(noteActivity.note,
									noteActivity.course, noteActivity.title,
									noteActivity.method);
				} else {
					noteActivity.mTextFragment = AddEditNoteTextFragment
							.newInstanceForAdd(noteActivity.course,
									noteActivity.title, noteActivity.method);
				}
			}
			return noteActivity.mTextFragment;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// getCount returns tabTitle's length, so positions the pager asks for stay within the
		// array.
		return noteActivity.tabTitle[position];
	}

	@Override
	public int getCount() {
		return noteActivity.tabTitle.length;
	}
}
