/*
 * Holds sixteen public final view references, each assigned once from the matching constructor
 * argument. Compared with ServiceCompactBaseBinding, container is a RelativeLayout and a separate
 * LinearLayout, containerExtra, is added, while the other fields keep their names and types. A
 * subclass passes the views in parameter order, and the view itself goes first to the superclass
 * constructor with 0 and null.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ServiceListBaseBinding extends androidx.databinding.h {

    public final AppCompatTextView addToCartButton;
    public final AppCompatTextView addedButton;
    public final LinearLayout bogoContent;
    public final AppCompatTextView demoPrice;
    public final RoundedImageView favIcon;
    public final AppCompatTextView instruction;
    public final RelativeLayout container;
    public final LinearLayout containerExtra;
    public final AppCompatTextView offer;
    public final AppCompatTextView price;
    public final AppCompatTextView serviceName;
    public final AppCompatTextView showAllButton;
    public final AppCompatTextView tat;
    public final AppCompatTextView tests;
    public final RelativeLayout unAvailableLayout;
    public final AppCompatTextView viewMoreButton;

    /**
     * Eleven parameters are AppCompatTextView, so swapped text views still compile. container and
     * containerExtra differ in type, so mixing those two is caught, at compile time or by the
     * subclass's casts.
     */
    public ServiceListBaseBinding(View view, AppCompatTextView appCompatTextViewAddToCartButton,
                                      AppCompatTextView appCompatTextViewAddedButton,
                                      LinearLayout linearLayoutBogoContent,
                                      AppCompatTextView appCompatTextViewDemoPrice,
                                      RoundedImageView roundedImageViewFavIcon,
                                      AppCompatTextView appCompatTextViewInstruction,
                                      RelativeLayout relativeLayoutContainer,
                                      LinearLayout linearLayoutContainerExtra,
                                      AppCompatTextView appCompatTextViewOffer,
                                      AppCompatTextView appCompatTextViewPrice,
                                      AppCompatTextView appCompatTextViewServiceName,
                                      AppCompatTextView appCompatTextViewShowAllButton,
                                      AppCompatTextView appCompatTextViewTat,
                                      AppCompatTextView appCompatTextViewTests,
                                      RelativeLayout relativeLayoutUnAvailableLayout,
                                      AppCompatTextView appCompatTextViewViewMoreButton) {
        super(view, 0, null);

        addToCartButton = appCompatTextViewAddToCartButton;
        addedButton = appCompatTextViewAddedButton;
        bogoContent = linearLayoutBogoContent;
        demoPrice = appCompatTextViewDemoPrice;
        favIcon = roundedImageViewFavIcon;
        instruction = appCompatTextViewInstruction;
        // Here container is a RelativeLayout, so code that uses container as a LinearLayout, as
        // ServiceCompactBaseBinding declares it, cannot be shared with this class.
        container = relativeLayoutContainer;
        containerExtra = linearLayoutContainerExtra;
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
