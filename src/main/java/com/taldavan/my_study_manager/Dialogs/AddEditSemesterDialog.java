/*
 * Builds the add/edit semester dialog: a title field and two buttons showing start and end dates
 * formatted with MyConstants.mDateFormatter. Arguments carrying title, start and end strings
 * prefill the form; without arguments the start is today and the end is three months later.
 * Tapping a date button calls setStartDate or setEndDate. Each opens a HandlerDatePickerDialog
 * with the current date and a calling_method tag, and DatePickerHandler writes the picked date
 * back into the calendars and buttons through the shared package fields.
 */
package com.taldavan.my_study_manager.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taldavan.my_study_manager.MyConstants;
import com.taldavan.my_study_manager.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class AddEditSemesterDialog extends DialogFragment {
    Button startDateButton, endDateButton;
    private EditText titleEdit;
    private View view;
    private Bundle args;
    int year, month, day;
    String callingMethod;
    Bundle dateArgs;
    Calendar startCalendar, endCalendar;
    SimpleDateFormat dateFormat;
    /**
     * This handler goes to every date picker this dialog opens, so picked dates come back to this
     * instance through DatePickerHandler.
     */
    Handler handler = new DatePickerHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated in onCreate rather than onCreateDialog, so initViews and the
        // prefill below can run before the AlertDialog exists; onCreateDialog only wraps it.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.add_semester_dialog, null);
        initViews();
        dateFormat = MyConstants.mDateFormatter;
        startCalendar = new GregorianCalendar();
        endCalendar = new GregorianCalendar();
        args = getArguments();
        if (args != null) {
            titleEdit.setText(args.getString("title"));
            // A string that fails to parse is logged and leaves that calendar at the current time,
            // which is what new GregorianCalendar holds.
            try {
                startCalendar.setTime(dateFormat.parse(args.getString("start")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                endCalendar.setTime(dateFormat.parse(args.getString("end")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            startCalendar = Calendar.getInstance();
            year = startCalendar.get(Calendar.YEAR);
            month = startCalendar.get(Calendar.MONTH);
            day = startCalendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.set normalizes an out-of-range month, so a start in November (month 10)
            // gives month 13, which rolls over to February of the next year.
            endCalendar.set(year, month + 3, day);
        }
        startDateButton.setText(dateFormat.format(startCalendar.getTime()));
        endDateButton.setText(dateFormat.format(endCalendar.getTime()));
        // One Bundle is reused across picker launches, and each setter overwrites all four keys
        // before handing it to the picker.
        dateArgs = new Bundle();
        callingMethod = "";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    private void initViews() {
        titleEdit = (EditText) view.findViewById(R.id.semester_name);
        startDateButton = (Button) view.findViewById(R.id.start_date_button);
        startDateButton.setOnClickListener(new StartDateClickListener(this));
        endDateButton = (Button) view.findViewById(R.id.end_date_button);
        endDateButton.setOnClickListener(new EndDateClickListener(this));
    }

    protected void setStartDate() {
        dateArgs.putString("calling_method", "setStartDate");
        dateArgs.putInt("set_year", startCalendar.get(Calendar.YEAR));
        dateArgs.putInt("set_month", startCalendar.get(Calendar.MONTH));
        dateArgs.putInt("set_day", startCalendar.get(Calendar.DAY_OF_MONTH));
        HandlerDatePickerDialog datePickerDialog = HandlerDatePickerDialog.newInstance(this.handler);
        datePickerDialog.setArguments(dateArgs);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(datePickerDialog, "date_picker");
        ft.commit();
        startDateButton.setText(dateFormat.format(startCalendar.getTime()));
    }

    protected void setEndDate() {
        dateArgs.putString("calling_method", "setEndDate");
        dateArgs.putInt("set_year", endCalendar.get(Calendar.YEAR));
        dateArgs.putInt("set_month", endCalendar.get(Calendar.MONTH));
        dateArgs.putInt("set_day", endCalendar.get(Calendar.DAY_OF_MONTH));
        HandlerDatePickerDialog datePickerDialog = HandlerDatePickerDialog.newInstance(this.handler);
        datePickerDialog.setArguments(dateArgs);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(datePickerDialog, "date_picker");
        ft.commit();
        endDateButton.setText(dateFormat.format(endCalendar.getTime()));
    }
}
