/*
 * Shows a fixed three-row list of contact channels and, when a row is tapped, starts an outside
 * activity for that channel. onCreate builds the rows and binds them through NetworkListAdapter.
 * onViewCreated registers this fragment as the item-click listener once the list view exists.
 * onItemClick then maps the tapped position to an intent. The row order in onCreate and the case
 * numbers in onItemClick must stay aligned, because position is the only link between them.
 */
package com.meldazo.android_framework.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meldazo.android_framework.R;
import com.meldazo.android_framework.adapters.NetworkListAdapter;
import com.meldazo.android_framework.models.ContactModel;
import com.meldazo.android_framework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the contact options and opens the selected one.
 */
public class ContactMeFragment extends ListFragment implements
        AdapterView.OnItemClickListener {
    private NetworkListAdapter adapter;

    public static ContactMeFragment newInstance() {
        return new ContactMeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Insertion order fixes each row's position: rows 0, 1 and 2 are the cases handled in
        // onItemClick.
        List<ContactModel> models = new ArrayList<ContactModel>();
        models.add(new ContactModel("Gmail", "contact@mail.example",
                R.drawable.gmail));
        models.add(new ContactModel("Skype", "contact.voice", R.drawable.skype));
        models.add(new ContactModel("Twitter",
                "https://twitter.com/ExampleUser", R.drawable.twitter));
        adapter = new NetworkListAdapter(getActivity(), models);
        setListAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getListView needs the fragment's view, so the listener is attached here rather than in
        // onCreate.
        ListView listview = getListView();
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position,
                            long id) {

        // A position with no matching case falls through the switch and does nothing.
        switch (position) {

            case 0:
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);

                    i.putExtra(Intent.EXTRA_EMAIL,
                            new String[]{"contact@mail.example"});
                    // The plain-text type plus createChooser lets the user pick any app that
                    // handles a send intent.
                    i.setType("text/plain");

                    // If no activity accepts the chooser intent, the catch shows a short toast
                    // instead of letting the exception propagate.
                    startActivity(Intent.createChooser(i, "Contact Via: "));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShortToast(getActivity(),  "No Email App found!");

                }
                break;

            case 1:
                try {
                    // Opens a URI in an app-specific scheme; the catch shows a toast when no
                    // installed app claims that scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("skype:contact.voice?call")));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showShortToast(getActivity(), "No Skype App found!");
                }
                break;

            case 2:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleUser")));
        }
    }
}
