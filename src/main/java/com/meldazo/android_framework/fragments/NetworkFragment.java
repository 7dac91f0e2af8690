package com.meldazo.android_framework.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;

import com.meldazo.android_framework.R;
import com.meldazo.android_framework.adapters.NetworkListAdapter;
import com.meldazo.android_framework.models.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the developer's network profiles; a tap opens the profile's link.
 */
public class NetworkFragment extends ListFragment implements AdapterView.OnItemClickListener {
    private List<ContactModel> models;

    public static NetworkFragment newInstance() {
        return new NetworkFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        models = new ArrayList<ContactModel>();
        models.add(new ContactModel("Twitter", "https://twitter.com/ExampleUser", R.drawable.twitter));
        setListAdapter(new NetworkListAdapter(getActivity(), models));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(models.get(position).getContactSubTitle())));
    }
}
