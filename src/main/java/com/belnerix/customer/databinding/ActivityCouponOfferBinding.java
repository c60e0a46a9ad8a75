/*
 * Inflates activity_coupon_offer, casts its top view to RelativeLayout and finds every listed view
 * through the private find helper, which throws as soon as one is absent, so a constructed binding
 * never holds a null field. The root stays private and is reached through getRoot. Three tab chips
 * and three title-plus-list pairs exist alongside the regular, cashback and other coupon chips,
 * headings and lists; each field is its own lookup.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The coupon offers screen (activity_coupon_offer): one field per view its classes read. inflate
 * fails with the id of the first view the layout lacks.
 */
public final class ActivityCouponOfferBinding {
    /**
     * Kept private; getRoot hands out this same instance on every call.
     */
    private final RelativeLayout rootView;
    public final AppCompatImageView backButton;
    public final TextInputEditText couponText;
    public final AppCompatTextView applyButton;
    public final Chip firstTabChip;
    public final Chip secondTabChip;
    public final Chip thirdTabChip;
    public final Chip regularCouponsChip;
    public final Chip cashbackCouponsChip;
    public final Chip otherCouponsChip;
    public final AppCompatTextView firstTabTitle;
    public final RecyclerView firstTabList;
    public final AppCompatTextView secondTabTitle;
    public final RecyclerView secondTabList;
    public final AppCompatTextView thirdTabTitle;
    public final RecyclerView thirdTabList;
    public final AppCompatTextView regularCouponsHeading;
    public final RecyclerView regularCouponsList;
    public final AppCompatTextView cashbackCouponsHeading;
    public final RecyclerView cashbackCouponsList;
    public final AppCompatTextView otherCouponsHeading;
    public final RecyclerView otherCouponsList;
    public final LinearLayout emptyView;
    public final RelativeLayout noCouponsLayout;
    public final RelativeLayout serverErrorLayout;
    public final AppCompatTextView errorsTryAgain;

    /**
     * Lookups run in field order, so when several ids are absent the exception names the first one
     * in this sequence, for example back_button before coupon_text.
     */
    private ActivityCouponOfferBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.backButton = find(rootView, R.id.back_button);
        this.couponText = find(rootView, R.id.coupon_text);
        this.applyButton = find(rootView, R.id.apply_button);
        this.firstTabChip = find(rootView, R.id.firstTabChip);
        this.secondTabChip = find(rootView, R.id.secondTabChip);
        this.thirdTabChip = find(rootView, R.id.thirdTabChip);
        this.regularCouponsChip = find(rootView, R.id.regularCouponsChip);
        this.cashbackCouponsChip = find(rootView, R.id.cashbackCouponsChip);
        this.otherCouponsChip = find(rootView, R.id.otherCouponsChip);
        this.firstTabTitle = find(rootView, R.id.firstTabTitle);
        this.firstTabList = find(rootView, R.id.firstTabList);
        this.secondTabTitle = find(rootView, R.id.secondTabTitle);
        this.secondTabList = find(rootView, R.id.secondTabList);
        this.thirdTabTitle = find(rootView, R.id.thirdTabTitle);
        this.thirdTabList = find(rootView, R.id.thirdTabList);
        this.regularCouponsHeading = find(rootView, R.id.regularCouponsHeading);
        this.regularCouponsList = find(rootView, R.id.regularCouponsList);
        this.cashbackCouponsHeading = find(rootView, R.id.cashbackCouponsHeading);
        this.cashbackCouponsList = find(rootView, R.id.cashbackCouponsList);
        this.otherCouponsHeading = find(rootView, R.id.otherCouponsHeading);
        this.otherCouponsList = find(rootView, R.id.otherCouponsList);
        this.emptyView = find(rootView, R.id.emptyView);
        this.noCouponsLayout = find(rootView, R.id.noCouponsLayout);
        this.serverErrorLayout = find(rootView, R.id.serverErrorLayout);
        this.errorsTryAgain = find(rootView, R.id.errorsTryAgain);
    }

    /**
     * Returns the layout's top view for the caller to attach as content.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The unchecked cast lets each call site assign to its declared field type; a view whose real
     * class differs from the field fails with ClassCastException at that assignment in the
     * constructor, not inside find.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = com.bumptech.glide.b.h(root, id);
        // A null lookup becomes a NullPointerException whose message carries the name from
        // getResourceName, in package:type/entry form, rather than the bare integer id.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    /**
     * The cast requires the layout's top element to be a RelativeLayout, otherwise inflate throws
     * ClassCastException before any lookup runs.
     */
    public static ActivityCouponOfferBinding inflate(LayoutInflater inflater) {
        return new ActivityCouponOfferBinding((RelativeLayout) inflater.inflate(R.layout.activity_coupon_offer, null, false));
    }
}
