/*
 * Inflates the city and location layout and stores each of its views as a public final field, with
 * the root typed as RelativeLayout so callers need no cast. inflate builds the tree unattached and
 * hands it to the private constructor, which does every lookup in one pass. Later reads of a field
 * then cost nothing.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.R;

/** View binding of search_location_layout, the city and location screen (SelectLocation). */
public final class SearchLocationLayoutBinding {
    /**
     * The inflated tree itself. A screen passes it to setContentView, and every other field is one
     * of its descendants.
     */
    public final RelativeLayout root;
    public final AppCompatImageView backButton;
    public final AppCompatTextView contentTitle;
    public final LinearLayoutCompat locationLayout;
    public final AppCompatTextView locationText;
    public final AppCompatTextView currentLocationText;
    public final AppCompatTextView myLocationButton;
    public final LinearLayout locationEnabledLayout;
    public final LinearLayout selectedAddressLayout;
    public final AppCompatTextView addressName;
    public final AppCompatTextView secondaryAddress;
    public final AppCompatTextView changeAddress;
    public final LinearLayout availableAddressLayout;
    public final RecyclerView availableAddressList;
    public final LinearLayout citiesLayout;
    public final RecyclerView citiesRecyclerView;
    /** Typed View: the code casts it to the indicator class it needs. */
    public final View citiesIndicator;
    public final LinearLayoutCompat loaderLayout;
    public final LinearLayout progressLayout;
    public final LinearLayoutCompat loadingProgress;
    public final AppCompatTextView nextButton;

    /**
     * An id absent from the layout leaves that field null. A view whose class differs from the
     * field's declared type throws ClassCastException here, before the binding is returned.
     */
    private SearchLocationLayoutBinding(RelativeLayout root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        contentTitle = root.findViewById(R.id.contentTitle);
        locationLayout = root.findViewById(R.id.locationLayout);
        locationText = root.findViewById(R.id.locationText);
        currentLocationText = root.findViewById(R.id.currentLocationText);
        myLocationButton = root.findViewById(R.id.myLocationButton);
        locationEnabledLayout = root.findViewById(R.id.locationEnabledLayout);
        selectedAddressLayout = root.findViewById(R.id.selectedAddressLayout);
        addressName = root.findViewById(R.id.addressName);
        secondaryAddress = root.findViewById(R.id.secondaryAddress);
        changeAddress = root.findViewById(R.id.changeAddress);
        availableAddressLayout = root.findViewById(R.id.availableAddressLayout);
        availableAddressList = root.findViewById(R.id.availableAddressList);
        citiesLayout = root.findViewById(R.id.citiesLayout);
        citiesRecyclerView = root.findViewById(R.id.citiesRecyclerView);
        // Stored as the plain View that findViewById returns, so no cast happens at binding time.
        // A wrong indicator class only fails later, where the code casts it.
        citiesIndicator = root.findViewById(R.id.citiesIndicator);
        loaderLayout = root.findViewById(R.id.loaderLayout);
        progressLayout = root.findViewById(R.id.progressLayout);
        loadingProgress = root.findViewById(R.id.loadingProgress);
        nextButton = root.findViewById(R.id.nextButton);
    }

    public static SearchLocationLayoutBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's top element itself,
        // unattached, with its own layout_ attributes not yet applied.
        View root = inflater.inflate(R.layout.search_location_layout, null, false);
        // The cast holds only while the layout's top element is a RelativeLayout. Any other root
        // throws ClassCastException before any field is set.
        return new SearchLocationLayoutBinding((RelativeLayout) root);
    }
}
