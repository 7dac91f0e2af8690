/*
 * Collects feedback in a form and hands it to an email app. onCreate inflates the layout, binds
 * the fields and enables the toolbar's up button, which finishes the activity. The send button
 * calls submitFeedback, which reads each field, fills the subject and body from string-resource
 * format templates and passes both to sendFeedbackMessage, which opens an app chooser.
 */
package com.taldavan.my_study_manager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.meldazo.android_framework.utils.ToastUtil;

public class FeedBackFormActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText emailEdit;
    private Spinner typeSpinner;
    private EditText messageEdit;
    private CheckBox responseCheck;
    private Button sendButton;
    private ActionBar actionBar;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_form);
        bindViews();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {


        switch (menuItem.getItemId()) {

            case android.R.id.home:

                // Up only finishes the activity, returning to whatever started it.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    private void bindViews() {
        nameEdit = (EditText) findViewById(R.id.feedBack_name_edit);
        emailEdit = (EditText) findViewById(R.id.feedBack_email_edit);
        typeSpinner = (Spinner) findViewById(R.id.feedBack_type_spinner);
        messageEdit = (EditText) findViewById(R.id.feedBack_message_edit);
        responseCheck = (CheckBox) findViewById(R.id.feed_back_need_response_check);
        sendButton = (Button) findViewById(R.id.feedBack_send_btn);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.feedBack_send_btn) {
            submitFeedback();
        }
    }

    private void submitFeedback() {
        String name = nameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String message = messageEdit.getText().toString();
        // The spinner's selected entry, through toString, is the feedback type used in both
        // subject and body.
        String type = typeSpinner.getSelectedItem().toString();
        Boolean isRespond = responseCheck.isChecked();

        String subject = formatFeedbackSubject(type);
        String messageContent = formatFeedbackMessage(type, name, email, message, isRespond);
        sendFeedbackMessage(subject, messageContent);
    }

    protected String formatFeedbackSubject(String type) {
        // The subject template receives the type as its only argument.
        return String.format(getResources().getString(R.string.format_feedback_subject), type);
    }

    protected String formatFeedbackMessage(String type, String name, String email, String message, boolean isRespond) {
        // Arguments go in the order type, message, name, email, yes/no, and String.format fills
        // the template's placeholders in that order, so the resource must list them the same way.
        return String.format(getResources().getString(R.string.format_feedback_message), type, message, name, email,
                getResponseString(isRespond));
    }

    protected String getResponseString(boolean isResponseNeeded) {
        // Turns the checkbox state into the localised yes or no string.
        return isResponseNeeded ? getResources().getString(R.string.yes) : getResources().getString(
                R.string.no);
    }

    /**
     * Send email message to developer
     */
    public void sendFeedbackMessage(String subject, String messageBody) {
        try {
            Intent email = new Intent(Intent.ACTION_SEND);
            // EXTRA_EMAIL takes an array of recipient addresses; the user can still edit it in the
            // chosen app.
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studyapp.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
            email.setType("plain/text");
            email.putExtra(Intent.EXTRA_TEXT, messageBody);
            // The chooser lets the user pick a sending app; if startActivity throws
            // ActivityNotFoundException, the catch shows a short toast.
            startActivity(Intent.createChooser(email, "Send Email Using: "));
        } catch (ActivityNotFoundException ex) {
            ToastUtil.showShortToast(FeedBackFormActivity.this, "No Email App found!");
        }
    }
}
