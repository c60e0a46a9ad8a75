/*
 * Holds fifteen public final view references, each set once from the constructor argument in the
 * same position. A subclass looks up the views and passes them in this order. The view argument
 * goes to the superclass constructor with 0 and null before any field is assigned, so every field
 * is still null while that call runs.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ServiceCompactBaseBinding extends androidx.databinding.h {

    public final AppCompatTextView addToCartButton;
    public final AppCompatTextView addedButton;
    public final LinearLayout bogoContent;
    public final AppCompatTextView demoPrice;
    public final RoundedImageView favIcon;
    public final AppCompatTextView instruction;
    /**
     * Declared as LinearLayout, so whatever a subclass passes here must be one;
     * ServiceCompactItemBinding casts its slot 2 to that type before passing it.
     */
    public final LinearLayout container;
    public final AppCompatTextView offer;
    public final AppCompatTextView price;
    public final AppCompatTextView serviceName;
    public final AppCompatTextView showAllButton;
    public final AppCompatTextView tat;
    public final AppCompatTextView tests;
    public final RelativeLayout unAvailableLayout;
    public final AppCompatTextView viewMoreButton;

    /**
     * Eleven of the fifteen parameters are AppCompatTextView, so passing two of them in swapped
     * order still compiles and puts each view in the other's field; callers must follow this exact
     * order.
     */
    public ServiceCompactBaseBinding(View view, AppCompatTextView appCompatTextViewAddToCartButton,
                                      AppCompatTextView appCompatTextViewAddedButton,
                                      LinearLayout linearLayoutBogoContent,
                                      AppCompatTextView appCompatTextViewDemoPrice,
                                      RoundedImageView roundedImageViewFavIcon,
                                      AppCompatTextView appCompatTextViewInstruction,
                                      LinearLayout linearLayoutContainer,
                                      AppCompatTextView appCompatTextViewOffer,
                                      AppCompatTextView appCompatTextViewPrice,
                                      AppCompatTextView appCompatTextViewServiceName,
                                      AppCompatTextView appCompatTextViewShowAllButton,
                                      AppCompatTextView appCompatTextViewTat,
                                      AppCompatTextView appCompatTextViewTests,
                                      RelativeLayout relativeLayoutUnAvailableLayout,
                                      AppCompatTextView appCompatTextViewViewMoreButton) {
        super(view, 0, null);

        // These are plain stores with no null check, so a null argument stays null in a field that
        // can never be reassigned.
        addToCartButton = appCompatTextViewAddToCartButton;
        addedButton = appCompatTextViewAddedButton;
        bogoContent = linearLayoutBogoContent;
        demoPrice = appCompatTextViewDemoPrice;
        favIcon = roundedImageViewFavIcon;
        instruction = appCompatTextViewInstruction;
        container = linearLayoutContainer;
        offer = appCompatTextViewOffer;
        price = appCompatTextViewPrice;
        serviceName = appCompatTextViewServiceName;
        showAllButton = appCompatTextViewShowAllButton;
        tat = appCompatTextViewTat;
        tests = appCompatTextViewTests;
        unAvailableLayout = relativeLayoutUnAvailableLayout;
        viewMoreButton = appCompatTextViewViewMoreButton;
    }
}
