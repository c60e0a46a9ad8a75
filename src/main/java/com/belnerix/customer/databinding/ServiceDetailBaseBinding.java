/*
 * Holds nineteen public final view references, each assigned once from the constructor argument in
 * the same position. A subclass looks up the views and passes them in this order. The view
 * argument goes to the superclass constructor with 0 and null before any field is set.
 * ServiceDetailSecondaryBaseBinding declares the same fields, types and parameter order, so an
 * edit to one is not carried into the other.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import me.relex.circleindicator.CircleIndicator2;

public abstract class ServiceDetailBaseBinding extends androidx.databinding.h {

    public final AppCompatTextView addToCartButton;
    public final AppCompatTextView addedButton;
    public final AppCompatTextView ageGroup;
    public final LinearLayout bogoContent;
    public final RoundedImageView closeIcon;
    public final AppCompatTextView demoPrice;
    public final RoundedImageView favIcon;
    /**
     * CircleIndicator2 comes from the me.relex.circleindicator library, so this class needs that
     * library at compile time.
     */
    public final CircleIndicator2 indicator;
    public final AppCompatTextView instruction;
    public final LinearLayout container;
    public final AppCompatTextView offer;
    public final AppCompatTextView price;
    public final AppCompatTextView serviceName;
    public final AppCompatTextView sex;
    public final LinearLayout suggestedLayout;
    public final RecyclerView suggestedList;
    public final AppCompatTextView tat;
    public final RelativeLayout unAvailableLayout;
    public final AppCompatTextView viewMoreButton;

    /**
     * Eleven parameters are AppCompatTextView, three LinearLayout and two RoundedImageView. A swap
     * within one type still compiles and binds the wrong view, so a subclass must match this order
     * exactly, as ServiceDetailBinding does by reading slots out of numeric order.
     */
    public ServiceDetailBaseBinding(View view, AppCompatTextView appCompatTextViewAddToCartButton,
                                    AppCompatTextView appCompatTextViewAddedButton,
                                    AppCompatTextView appCompatTextViewAgeGroup,
                                    LinearLayout linearLayoutBogoContent,
                                    RoundedImageView roundedImageViewCloseIcon,
                                    AppCompatTextView appCompatTextViewDemoPrice,
                                    RoundedImageView roundedImageViewFavIcon,
                                    CircleIndicator2 circleIndicatorIndicator,
                                    AppCompatTextView appCompatTextViewInstruction,
                                    LinearLayout linearLayoutContainer,
                                    AppCompatTextView appCompatTextViewOffer,
                                    AppCompatTextView appCompatTextViewPrice,
                                    AppCompatTextView appCompatTextViewServiceName,
                                    AppCompatTextView appCompatTextViewSex,
                                    LinearLayout linearLayoutSuggestedLayout,
                                    RecyclerView recyclerViewSuggestedList,
                                    AppCompatTextView appCompatTextViewTat,
                                    RelativeLayout relativeLayoutUnAvailableLayout,
                                    AppCompatTextView appCompatTextViewViewMoreButton) {
        super(view, 0, null);

        // These are plain stores with no null check; a null argument stays null because the final
        // field cannot be assigned again.
        addToCartButton = appCompatTextViewAddToCartButton;
        addedButton = appCompatTextViewAddedButton;
        ageGroup = appCompatTextViewAgeGroup;
        bogoContent = linearLayoutBogoContent;
        closeIcon = roundedImageViewCloseIcon;
        demoPrice = appCompatTextViewDemoPrice;
        favIcon = roundedImageViewFavIcon;
        indicator = circleIndicatorIndicator;
        instruction = appCompatTextViewInstruction;
        container = linearLayoutContainer;
        offer = appCompatTextViewOffer;
        price = appCompatTextViewPrice;
        serviceName = appCompatTextViewServiceName;
        sex = appCompatTextViewSex;
        suggestedLayout = linearLayoutSuggestedLayout;
        suggestedList = recyclerViewSuggestedList;
        tat = appCompatTextViewTat;
        unAvailableLayout = relativeLayoutUnAvailableLayout;
        viewMoreButton = appCompatTextViewViewMoreButton;
    }
}
