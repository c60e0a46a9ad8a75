/*
 * Inflates activity_addresslist and keeps the address list, its loading, empty and server-error
 * states, the add-address and back buttons and the five bottom navigation views as fields, each
 * found once by id in the constructor.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belnerix.customer.R;

/**
 * The saved-addresses screen.
 * Holds the views of R.layout.activity_addresslist, looked up by id.
 */
public final class ActivityAddresslistBinding {
    public final View root;

    public final AppCompatImageView backButton;
    public final AppCompatTextView addAddressButton;
    public final LinearLayout loadingLayout;
    public final LinearLayout noAddressLayout;
    public final AppCompatTextView serverErrorLayout;
    public final RecyclerView addressRecyclerView;
    /**
     * The navigation entries are typed as plain View, so callers can attach click listeners but
     * need a cast for anything type-specific.
     */
    public final View homeButton;
    public final View bookingButton;
    public final View searchButton;
    public final View callButton;
    public final View profileButton;

    /**
     * findViewById yields null for an id absent from this layout and nothing here checks the
     * results, so a missing view shows up only when its field is used.
     */
    private ActivityAddresslistBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.addAddressButton = root.findViewById(R.id.addAddressButton);
        this.loadingLayout = root.findViewById(R.id.loadingLayout);
        this.noAddressLayout = root.findViewById(R.id.noAddressLayout);
        this.serverErrorLayout = root.findViewById(R.id.serverErrorLayout);
        this.addressRecyclerView = root.findViewById(R.id.addressRecyclerView);
        this.homeButton = root.findViewById(R.id.home_button);
        this.bookingButton = root.findViewById(R.id.booking_button);
        this.searchButton = root.findViewById(R.id.search_button);
        this.callButton = root.findViewById(R.id.call_button);
        this.profileButton = root.findViewById(R.id.profile_button);
    }

    /**
     * The root is inflated with no parent, so it is not attached until the caller sets it as
     * content.
     */
    public static ActivityAddresslistBinding inflate(LayoutInflater inflater) {
        return new ActivityAddresslistBinding(inflater.inflate(R.layout.activity_addresslist, null, false));
    }
}
