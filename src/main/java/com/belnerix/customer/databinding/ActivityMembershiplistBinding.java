/*
 * Inflates activity_membershiplist and keeps its back button, loading and server-error views, the
 * plans list, the buy area and the five bottom navigation views, each found once by id in the
 * private constructor.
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
 * The membership plans screen. noDataView holds the buy button; a selection shows it.
 * Holds the views of R.layout.activity_membershiplist, looked up by id.
 */
public final class ActivityMembershiplistBinding {
    public final View root;

    public final AppCompatImageView backButton;
    public final LinearLayout loadingView;
    public final AppCompatTextView serverErrorView;
    public final RecyclerView membershipRecyclerView;
    /**
     * buyButton is looked up from root on its own, so it is found wherever it sits in the tree,
     * including inside noDataView.
     */
    public final LinearLayout noDataView;
    public final AppCompatTextView buyButton;
    public final View homeButton;
    public final View bookingButton;
    public final View searchButton;
    public final View callButton;
    public final View profileButton;

    /**
     * Results of findViewById are not checked; an id missing from the layout leaves its field null
     * until a caller touches it.
     */
    private ActivityMembershiplistBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.serverErrorView = root.findViewById(R.id.serverErrorView);
        this.membershipRecyclerView = root.findViewById(R.id.membershipRecyclerView);
        this.noDataView = root.findViewById(R.id.noDataView);
        this.buyButton = root.findViewById(R.id.buyButton);
        this.homeButton = root.findViewById(R.id.home_button);
        this.bookingButton = root.findViewById(R.id.booking_button);
        this.searchButton = root.findViewById(R.id.search_button);
        this.callButton = root.findViewById(R.id.call_button);
        this.profileButton = root.findViewById(R.id.profile_button);
    }

    /**
     * Inflated with no parent; each call builds a fresh view tree.
     */
    public static ActivityMembershiplistBinding inflate(LayoutInflater inflater) {
        return new ActivityMembershiplistBinding(inflater.inflate(R.layout.activity_membershiplist, null, false));
    }
}
