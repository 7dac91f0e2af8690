/*
 * Shows homework grouped under headers taken from the Name column. Each row has a title,
 * description, due date and time, a type label and a checkbox. Completed items, read from an
 * isCompleted column holding text, have their title, description and due text struck through. The
 * checkbox reports user toggles to a listener supplied by the caller.
 */
package com.taldavan.my_study_manager.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldavan.my_study_manager.R;
import com.taldavan.my_study_manager.helpers.DontPressWithParentCheckBox;
import com.twotoasters.sectioncursoradapter.SectionCursorAdapter;

public class SectionedHomeworkAdapter extends SectionCursorAdapter {

    private LayoutInflater inflater;
    private TextView titleView;
    private TextView descriptionView;
    private TextView dateView;
    private DontPressWithParentCheckBox checkBox;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * completed and the text and span fields that follow are scratch values for the row being
     * bound, and each bindItemView call reassigns them.
     */
    private boolean completed;
    /**
     * One StrikethroughSpan instance is set on all three texts of a completed row. Each Spannable
     * keeps its own start and end for the span, so a single instance serves them all.
     */
    private StrikethroughSpan strikethroughSpan;
    private String dueText;
    private String titleText;
    private String descriptionText;
    private Spannable titleSpan;
    private Spannable descriptionSpan;
    private Spannable dateSpan;
    private TextView typeView;
    private Context context;

    public SectionedHomeworkAdapter(Context context, Cursor c,
            CompoundButton.OnCheckedChangeListener checkedListener) {
        super(context, c, 0);

        inflater = LayoutInflater.from(context);
        this.checkedListener = checkedListener;
        strikethroughSpan = new StrikethroughSpan();
        this.context = context;
    }

    @Override
    protected Object getSectionFromCursor(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("Name"));
    }

    @Override
    protected View newSectionView(Context context, Object section,
            ViewGroup parent) {
        return inflater.inflate(R.layout.section_view_layout, parent, false);
    }

    @Override
    protected void bindSectionView(View view, Context context, int position,
            Object section) {
        ((TextView) view).setText((String) section);
    }

    @Override
    protected View newItemView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.homework_item, parent, false);
    }

    @Override
    protected void bindItemView(View view, Context context, Cursor cursor) {
        if (cursor != null) {

            // Boolean.parseBoolean returns true only for the text true, in any letter case; null,
            // 1 or any other value counts as not completed.
            completed = Boolean.parseBoolean(cursor.getString(cursor
                    .getColumnIndex("isCompleted")));
            titleView = (TextView) view.findViewById(R.id.homeworkTitle);
            descriptionView = (TextView) view
                    .findViewById(R.id.homeworkDescription);
            dateView = (TextView) view.findViewById(R.id.homeworkDate);
            typeView = (TextView) view.findViewById(R.id.homeworkType);
            checkBox = (DontPressWithParentCheckBox) view
                    .findViewById(R.id.checkBox1);
            // The column is read under the name desciption, so the cursor must supply it under
            // exactly that name.
            descriptionText = cursor.getString(cursor
                    .getColumnIndex("desciption"));
            titleText = cursor.getString(cursor.getColumnIndex("title"));
            // Due date d and due time t give the text Due Time: d at t; a null column appears as
            // the text null.
            dueText = "Due Time: "
                    + cursor.getString(cursor.getColumnIndex("dueDate"))
                    + " at "
                    + cursor.getString(cursor.getColumnIndex("dueTime"));
            if (completed) {
                // BufferType.SPANNABLE makes getText return a Spannable, so the cast holds and the
                // span can be added after setText. Spanning from 0 to length() covers the whole
                // string.
                titleView.setText(titleText, TextView.BufferType.SPANNABLE);
                titleSpan = (Spannable) titleView.getText();
                titleSpan.setSpan(strikethroughSpan, 0, titleView.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                descriptionView.setText(descriptionText,
                        TextView.BufferType.SPANNABLE);
                descriptionSpan = (Spannable) descriptionView.getText();
                descriptionSpan.setSpan(strikethroughSpan, 0,
                        descriptionView.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                dateView.setText(dueText, TextView.BufferType.SPANNABLE);
                dateSpan = (Spannable) dateView.getText();
                dateSpan.setSpan(strikethroughSpan, 0, dateView.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                // Plain setText replaces any spannable text left on a recycled row, so
                // strikethrough from a completed item does not carry over to an open one.
                descriptionView.setText(descriptionText);
                titleView.setText(titleText);
                dateView.setText(dueText);
            }

            typeView.setText(cursor.getString(cursor.getColumnIndex("type")));
            // Applied on every bind, so every type label gets the same style whether its row is
            // recycled or new.
            typeView.setTextAppearance(this.context, R.style.SpinnerText);
            typeView.setBackgroundResource(R.drawable.actionbar_part_bg);

            // Detaching first matters: setChecked on a recycled row would otherwise call
            // checkedListener and report a change the user never made. Reattaching afterwards lets
            // only later user toggles reach it.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(completed);
            checkBox.setOnCheckedChangeListener(checkedListener);
        }

    }

    @Override
    protected int getMaxIndexerLength() {
        return 10;
    }
}
