/*
 * Feeds a list view with contact rows showing a title, a subtitle and an optional image. The
 * adapter copies the given contacts once. getView reuses recycled rows through a holder kept in
 * the view tag, so each row's child views are looked up only when the row is first inflated.
 */
package com.meldazo.android_framework.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldazo.android_framework.R;
import com.meldazo.android_framework.models.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class NetworkListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ContactModel> contacts;
    /**
     * Holds the holder for the row being bound, replaced on each getView call.
     */
    private ContactListViewHolder viewHolder;

    public NetworkListAdapter(Context context, List<ContactModel> contacts) {
        inflater = LayoutInflater.from(context);
        // Copying means later changes to the caller's list do not reach the adapter.
        this.contacts = new ArrayList<>();
        this.contacts.addAll(contacts);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactModel getItem(int i) {
        return contacts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means no recycled row is available, so a new one is inflated and its holder
        // is stored in the tag.
        if (null == view) {
            // With a null parent, layout parameters set on the item layout's root are not applied.
            view = inflater.inflate(R.layout.contact_me_list_item, null);
            viewHolder = new ContactListViewHolder();

            viewHolder.titleView = (TextView) view.findViewById(R.id.contact_me_title);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.contact_me_image);
            viewHolder.subTitleView = (TextView) view.findViewById(R.id.contact_me_sub_title);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ContactListViewHolder) view.getTag();
        }

        ContactModel contact = contacts.get(i);
        viewHolder.titleView.setText(contact.getContactTitle());
        viewHolder.subTitleView.setText(contact.getContactSubTitle());

        // A resource id of 0 means no image. Clearing the drawable stops a recycled row from
        // showing the previous contact's image.
        if (0 != contact.getDrawableResourceId()) {
            viewHolder.imageView.setImageResource(contact.getDrawableResourceId());
        } else {
            viewHolder.imageView.setImageDrawable(null);
        }

        return view;
    }

    /**
     * Caches the three child views of one row.
     */
    public static class ContactListViewHolder {
        TextView titleView;
        ImageView imageView;
        TextView subTitleView;
    }
}
