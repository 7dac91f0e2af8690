/*
 * Holds the title and description fields of a note being added or edited. The two factories differ
 * only in that the edit one also packs the note. onViewCreated reads the mode and stamps a
 * creation time. onActivityCreated runs after it: in "edit" it fills both fields from the note,
 * rendering the description as HTML, and queries the note's pictures through
 * AddEditNoteTextQueryHandler, while in "add" it stamps the creation time again. The getters
 * expose the fields' current text.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.AsyncQueryHandler;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.models.CourseModel;
import com.taldavan.my_study_manager.models.CourseNote;
import com.taldavan.my_study_manager.models.CourseNotePicture;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AddEditNoteTextFragment extends BaseFragment {
    private CourseNote note;
    private String mode;
    private EditText titleEditText, descriptionEditText;
    private AsyncQueryHandler queryHandler;
    private Calendar creationTime;
    /**
     * Tag passed with the picture query so the handler's completion callback can tell which query
     * finished.
     */
    private int queryToken = 1001;

    public static AddEditNoteTextFragment newInstanceForAdd(CourseModel course, String title, String mode) {
        AddEditNoteTextFragment addEditNoteTextFrag = new AddEditNoteTextFragment();
        Bundle b = new Bundle();
        b.putParcelable("cOuRseTaBlE", course);
        b.putString("Title", title);
        b.putString("m", mode);
        addEditNoteTextFrag.setArguments(b);
        return addEditNoteTextFrag;
    }

    public static AddEditNoteTextFragment newInstanceForEdit(CourseNote note, CourseModel course, String title, String mode) {
        AddEditNoteTextFragment addEditNoteTextFrag = new AddEditNoteTextFragment();

        Bundle b = new Bundle();
        b.putParcelable("cOuRseTaBlE", course);
        b.putParcelable("cOuRsENoteTable", note);
        b.putString("Title", title);
        b.putString("m", mode);
        addEditNoteTextFrag.setArguments(b);
        return addEditNoteTextFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_text, container, false);
        setRetainInstance(true);
        titleEditText = (EditText) view.findViewById(R.id.title_edit_text);
        descriptionEditText = (EditText) view.findViewById(R.id.description_edit_text);
        return view;
    }

    /**
     * Reads the live field, so onCreateView must have run; before that titleEditText is null and
     * the call throws.
     */
    public String getNoteTitle() {
        return titleEditText.getText().toString();
    }

    public EditText getTitleEditText() {
        return titleEditText;
    }

    public EditText getDescriptionEditText() {
        return descriptionEditText;
    }

    public String getNoteDescription() {
        return descriptionEditText.getText().toString();
    }

    /**
     * Null until onViewCreated. In edit mode it holds the time the view was created, not a time
     * read from the note.
     */
    public Calendar getCreationTime() {
        return creationTime;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mode = getArguments().getString("m");
        creationTime = new GregorianCalendar();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        queryHandler = new AddEditNoteTextQueryHandler(this, getActivity().getContentResolver());
        // mode is read in onViewCreated, which runs before this callback. A mode other than "edit"
        // or "add" takes neither branch and keeps the creationTime stamped in onViewCreated.
        if (mode.equals("edit")) {
            // need a note obj
            note = getArguments().getParcelable("cOuRsENoteTable");
            titleEditText.setText(note.getNoteTitle());
            // The description is stored as HTML, and Html.fromHtml turns its markup into styled
            // text for the field.
            descriptionEditText.setText(Html.fromHtml(note.getNoteDescriptoin()));
            queryHandler.startQuery(queryToken, null, CourseNotePicture.CONTENT_URI,
                    CourseNotePicture.allColumns, "noteId = ? ",
                    new String[]{String.valueOf(note.getId())}, null);
        } else if (mode.equals("add")) {
            creationTime = Calendar.getInstance();
        }
    }
}
