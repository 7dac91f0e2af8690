/*
 * Settings screen with a notification-status spinner, a paid remove-ads entry and an about entry.
 * The spinner position is kept as a string preference, read in onCreateView and written on every
 * selection. A BillingProcessor, created in onCreateView with this fragment as handler, drives the
 * purchase. A click starts it, onActivityResult hands the result back, and the handler callbacks
 * set or clear the premium flag in shared preferences and adjust the remove-ads row. onDestroy
 * releases the processor.
 */
package com.taldavan.my_study_manage.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseState;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.taldavan.my_study_manager.AboutActivity;
import com.taldavan.my_study_manager.R;
import com.meldazo.android_framework.utils.SharedPreferencesUtils;

import java.util.List;

public class SettingsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        BillingProcessor.IBillingHandler {

    // UI Views
    private Spinner spinner;
    private LinearLayout removeAdsLayout;
    private LinearLayout aboutLayout;
    private TextView removeAdsText;

    private Integer selectedIndex;
    private BillingProcessor billingProcessor;
    private ArrayAdapter<String> spinnerAdapter;
    private SkuDetails removeAdsDetails;
    private List<String> ownedProducts;

    private void initViews(View rootView)
    {
        spinner = (Spinner)rootView.findViewById(R.id.sp_due_notification_status);

        removeAdsLayout = (LinearLayout)rootView.findViewById(R.id.ll_remove_ads);
        aboutLayout = (LinearLayout)rootView.findViewById(R.id.ll_about_us);
        removeAdsText = (TextView)rootView.findViewById(R.id.tv_remove_ads);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The preference is stored as a string: "2" selects the third entry, and a non-numeric
        // value would throw NumberFormatException.
        selectedIndex = Integer.valueOf(
                SharedPreferencesUtils.getString(
                        getActivity(),
                        getString(R.string.key_notification_status),
                        "0"));

        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        initViews(rootView);

        // Initialize the transactions/subscriptions
        billingProcessor = new BillingProcessor(
                getActivity(),
                "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);

        // Initialize the spinner
        spinnerAdapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.support_simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.notification_status));
        // Dropdown rows use the single-choice layout, so the selected option shows as checked.
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinner.setAdapter(spinnerAdapter);
        // Restores the saved position before the listener is attached.
        spinner.setSelection(selectedIndex);
        spinner.setOnItemSelectedListener(this);

        // If this is a paying user, then hide Remove Ads option
        if(SharedPreferencesUtils.isPremiumUser(getActivity()))
            removeAdsLayout.setVisibility(View.GONE);
        else
            removeAdsLayout.setOnClickListener(this);

        // The about row always gets the listener; the remove-ads row got it above only for users
        // without the premium flag, so the purchase branch in onClick is reached only for them.
        aboutLayout.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if(id == removeAdsLayout.getId()) {
            // Starts the purchase of the product id that onProductPurchased and
            // onPurchaseHistoryRestored compare against; the result returns through
            // onActivityResult.
            billingProcessor.purchase(getActivity(), "remove_all_kinds_of_ads");
        }
        else if(id == aboutLayout.getId()) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Pass on the activity result to the helper for handling
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            // Only results the processor did not handle reach the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Always release the BillingProcessor, to avoid memory leaks
        if (billingProcessor != null) {
            billingProcessor.release();
        }

        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        // The premium flag is set only for a successful purchase of the remove-ads product; the
        // row's visibility is decided again the next time onCreateView runs.
        if (details.purchaseInfo.parseResponseData().purchaseState == PurchaseState.PurchasedSuccessfully) {
            if (productId.equals("remove_all_kinds_of_ads"))
                // Mark this user is a paying customer
                SharedPreferencesUtils.setIsPremiumUser(getActivity(), true);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

        // A null or empty list marks the user as free. Otherwise each owned id in turn writes the
        // flag: true for the remove-ads product, false for any other.
        ownedProducts = billingProcessor.listOwnedProducts();
        if (ownedProducts != null && ownedProducts.size() > 0) {
            for (String productId : ownedProducts) {
                if (productId.equals("remove_all_kinds_of_ads")) {
                    // Mark this user as a paying customer
                    SharedPreferencesUtils.setIsPremiumUser(getActivity(), true);
                }
                else {
                    // Mark this user is free user
                    SharedPreferencesUtils.setIsPremiumUser(getActivity(), false);
                }
            }
        }
        else {
            // Mark this user is free user
            SharedPreferencesUtils.setIsPremiumUser(getActivity(), false);
        }
    }

    /**
     * A billing error hides the purchase row and clears the premium flag, whatever was stored
     * before.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {

        // Hide this option
        removeAdsLayout.setVisibility(View.GONE);

        // Mark this user is free user
        SharedPreferencesUtils.setIsPremiumUser(getActivity(), false);
    }

    @Override
    public void onBillingInitialized() {

        try
        {
            // When the listing is found, its priceText appears in brackets after Remove Ads; a
            // null result leaves the label unchanged, and a NullPointerException hides the row.
            removeAdsDetails = billingProcessor.getPurchaseListingDetails("remove_all_kinds_of_ads");
            if (removeAdsDetails != null) {
                removeAdsText.setText("Remove Ads (" + removeAdsDetails.priceText + ")");
            }
        }
        catch (NullPointerException e) {
            removeAdsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Position 1 is saved as "1", the form that onCreateView parses back.
        SharedPreferencesUtils.saveString(
                getActivity(),
                getString(R.string.key_notification_status),
                String.valueOf(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
