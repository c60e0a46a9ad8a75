/*
 * Holds the same nineteen public final view references, with the same types and constructor order,
 * as ServiceDetailBaseBinding, each assigned once from the matching argument. The view argument
 * goes to the superclass constructor with 0 and null first, so every field is still null while
 * that call runs.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import me.relex.circleindicator.CircleIndicator2;

public abstract class ServiceDetailSecondaryBaseBinding extends androidx.databinding.h {

    /**
     * The field names match ServiceDetailBaseBinding, but each class extends h directly, so code
     * typed to one of them cannot accept the other.
     */
    public final AppCompatTextView addToCartButton;
    public final AppCompatTextView addedButton;
    public final AppCompatTextView ageGroup;
    public final LinearLayout bogoContent;
    public final RoundedImageView closeIcon;
    public final AppCompatTextView demoPrice;
    public final RoundedImageView favIcon;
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
     * Eleven of the nineteen parameters are AppCompatTextView; two of them swapped still compile
     * and bind the wrong view, so callers must follow this order.
     */
    public ServiceDetailSecondaryBaseBinding(View view, AppCompatTextView appCompatTextViewAddToCartButton,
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

        addToCartButton = appCompatTextViewAddToCartButton;
        addedButton = appCompatTextViewAddedButton;
        ageGroup = appCompatTextViewAgeGroup;
        bogoContent = linearLayoutBogoContent;
        closeIcon = roundedImageViewCloseIcon;
        demoPrice = appCompatTextViewDemoPrice;
        favIcon = roundedImageViewFavIcon;
        // The CircleIndicator2 and the RecyclerView are only stored here; nothing in this class
        // attaches one to the other.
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
        // A null argument is stored as is, and since the field is final it cannot be filled in
        // later.
        viewMoreButton = appCompatTextViewViewMoreButton;
    }
}
