/*
 * Inflates activity_track_sample and binds every view through a checked lookup, so construction
 * fails immediately when the layout lacks an expected id instead of leaving a null field. The root
 * is held privately and read through getRoot, while the child views are public final fields.
 * inflate builds the tree without a parent, casts its root to RelativeLayout and hands it to the
 * constructor, which calls find once per field.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belnerix.customer.R;

/**
 * The sample tracking screen (activity_track_sample): the views TrackSampleCallback fills, the
 * track list and the sample's patient, gender, birth date, bill, payment status, address and landmark.
 */
public final class ActivityTrackSampleBinding {
    private final RelativeLayout rootView;
    public final AppCompatTextView backButton;
    public final LinearLayout listContainer;
    public final AppCompatTextView sampleTrackTitle;
    public final LinearLayout footerCard;
    public final RecyclerView itemList;
    public final AppCompatTextView totalText;
    public final LinearLayout summaryCard;
    public final LinearLayout discountContainer;
    public final AppCompatTextView discountText;
    public final LinearLayout dateContainer;
    public final AppCompatTextView dateText;
    public final LinearLayout priceContainer;
    public final AppCompatTextView priceText;
    public final LinearLayout subtitleContainer;
    public final AppCompatTextView subtitleText;
    public final LinearLayout footerContainer;
    public final AppCompatTextView footerText;
    public final LinearLayout headerContainer;
    public final AppCompatTextView headerText;
    public final LinearLayout emptyContainer;
    public final AppCompatTextView emptyText;

    /**
     * The first id the layout lacks ends construction with NullPointerException, so no partly
     * bound instance reaches the caller. Each find result is cast to the type of the field it is
     * assigned to.
     */
    private ActivityTrackSampleBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.backButton = find(rootView, R.id.back_button);
        this.listContainer = find(rootView, R.id.listContainer);
        this.sampleTrackTitle = find(rootView, R.id.sampleTrackTitle);
        this.footerCard = find(rootView, R.id.footerCard);
        this.itemList = find(rootView, R.id.itemList);
        this.totalText = find(rootView, R.id.totalText);
        this.summaryCard = find(rootView, R.id.summaryCard);
        this.discountContainer = find(rootView, R.id.discountContainer);
        this.discountText = find(rootView, R.id.discountText);
        this.dateContainer = find(rootView, R.id.dateContainer);
        this.dateText = find(rootView, R.id.dateText);
        this.priceContainer = find(rootView, R.id.priceContainer);
        this.priceText = find(rootView, R.id.priceText);
        this.subtitleContainer = find(rootView, R.id.subtitleContainer);
        this.subtitleText = find(rootView, R.id.subtitleText);
        this.footerContainer = find(rootView, R.id.footerContainer);
        this.footerText = find(rootView, R.id.footerText);
        this.headerContainer = find(rootView, R.id.headerContainer);
        this.headerText = find(rootView, R.id.headerText);
        this.emptyContainer = find(rootView, R.id.emptyContainer);
        this.emptyText = find(rootView, R.id.emptyText);
    }

    /**
     * Returns the same root on every call; this is the view to pass to setContentView.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The cast to T is unchecked because T is erased, so a view of the wrong class shows up as
     * ClassCastException where the caller assigns the result, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The lookup is delegated to this call with the root and id; only a null result is
        // checked.
        View view = com.bumptech.glide.b.h(root, id);
        if (view == null) {
            // getResourceName turns the int id into its full resource name for the message. It can
            // itself throw Resources.NotFoundException if the resources do not know the id.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    public static ActivityTrackSampleBinding inflate(LayoutInflater inflater) {
        return new ActivityTrackSampleBinding((RelativeLayout) inflater.inflate(R.layout.activity_track_sample, null, false));
    }
}
