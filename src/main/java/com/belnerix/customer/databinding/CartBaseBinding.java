/*
 * Exposes the cart screen's views as public final fields filled once by the constructor: coupon,
 * saving, loading, placeholder, error and checkout views plus the product RecyclerView. A subclass
 * locates the views and passes them by position. Callers then reach them through the fields or
 * through the two accessors, which return the placeholder and server-error layouts. No field
 * changes after construction.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CartBaseBinding extends androidx.databinding.h {
    public final AppCompatTextView applyCouponButton;
    public final AppCompatTextView checkoutButton;
    public final AppCompatTextView contactUsButton;
    public final AppCompatTextView couponInstructions;
    public final AppCompatTextView couponUnlockInstructions;
    public final LinearLayout couponUnlockLayout;
    public final LinearLayout couponValidityCheckLayout;
    public final LinearLayout couponValiditySeekbarLayout;
    public final AppCompatSeekBar couponSeekBar;
    public final AppCompatTextView demoPriceText;
    public final AppCompatTextView errorsTryAgainText;
    public final LinearLayout loadingLayout;
    /**
     * Typed as a plain View, so any view class can be bound here; it receives the constructor's
     * statusIcon argument.
     */
    public final View dividerLine;
    public final AppCompatTextView noOfItemsText;
    public final RelativeLayout placeHolderLayout;
    public final AppCompatTextView priceText;
    public final RecyclerView productList;
    public final AppCompatTextView next12Button;
    public final AppCompatTextView s123Text;
    public final AppCompatTextView savingInstructions;
    public final LinearLayout savingLayout;
    public final RelativeLayout serverErrorLayout;
    public final LinearLayout viewCartDialogLayout;

    /**
     * Twenty-three views follow the root view, and each is assigned by position to the field in
     * the same place. Swapping two arguments of the same type still compiles but binds the wrong
     * view. The parameter statusIcon is stored in dividerLine.
     */
    public CartBaseBinding(View view, AppCompatTextView applyCoupon, AppCompatTextView checkout, AppCompatTextView contactUs,
                              AppCompatTextView couponInstructions,AppCompatTextView couponUnlockInstructions,
                              LinearLayout couponUnlockLayout, LinearLayout couponValidityCheckLayout, LinearLayout couponValiditySeekbarLayout,
                              AppCompatSeekBar couponSeekBar, AppCompatTextView demoPriceText, AppCompatTextView errorsTryAgainText,
                              LinearLayout loadingLayout, View statusIcon, AppCompatTextView noOfItemsText, RelativeLayout placeHolderLayout,
                              AppCompatTextView priceText, RecyclerView productList, AppCompatTextView next12Button,
                              AppCompatTextView s123Text, AppCompatTextView savingInstructions, LinearLayout savingLayout,
                              RelativeLayout serverErrorLayout, LinearLayout viewCartDialogLayout) {
        // Zero and null are passed as the super constructor's extra arguments, the same values
        // every base binding shown in this package passes.
        super(view, 0, null);
        this.applyCouponButton = applyCoupon;
        this.checkoutButton = checkout;
        this.contactUsButton= contactUs;
        this.couponInstructions= couponInstructions;
        this.couponUnlockInstructions = couponUnlockInstructions;
        this.couponUnlockLayout = couponUnlockLayout;
        this.couponValidityCheckLayout = couponValidityCheckLayout;
        this.couponValiditySeekbarLayout= couponValiditySeekbarLayout;
        this.couponSeekBar= couponSeekBar;
        this.demoPriceText= demoPriceText;
        this.errorsTryAgainText = errorsTryAgainText;
        this.loadingLayout = loadingLayout;
        this.dividerLine= statusIcon;
        this.noOfItemsText = noOfItemsText;
        this.placeHolderLayout = placeHolderLayout;
        this.priceText = priceText;
        this.productList= productList;
        this.next12Button= next12Button;
        this.s123Text = s123Text;
        this.savingInstructions = savingInstructions;
        this.savingLayout = savingLayout;
        this.serverErrorLayout=serverErrorLayout;
        this.viewCartDialogLayout=viewCartDialogLayout;
    }

    /** The fragments' empty-list state: the placeholder with the suggest-a-test prompt. */
    public RelativeLayout getEmptyLayout() {
        // Returns the field itself, so this method and placeHolderLayout always refer to the same
        // view instance.
        return placeHolderLayout;
    }

    /** The error shown when a later package page fails to load, with its try-again button. */
    public RelativeLayout getPackageErrorText() {
        // The value is the serverErrorLayout field, a RelativeLayout, so changes made through
        // either reference affect the same view.
        return serverErrorLayout;
    }
}
