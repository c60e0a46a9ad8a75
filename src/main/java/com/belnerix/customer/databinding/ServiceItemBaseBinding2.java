/*
 * Holds nineteen views of a service item as public final fields. They include the cart buttons,
 * price and offer texts, test details, favourite and close icons, a suggested-items RecyclerView
 * with its CircleIndicator2, and the availability layouts. A subclass passes them to the
 * constructor by position, each is assigned once, and callers then read the fields directly.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import me.relex.circleindicator.CircleIndicator2;

public abstract class ServiceItemBaseBinding2 extends androidx.databinding.h {
    public final AppCompatTextView addToCartButton;
    public final AppCompatTextView addedButton;
    public final AppCompatTextView ageGroupText;
    public final LinearLayout bogoContentLayout;
    /**
     * closeIcon and favIcon are RoundedImageView rather than AppCompatImageView, so subclasses
     * must cast their slots to that library type.
     */
    public final RoundedImageView closeIcon;
    public final AppCompatTextView demoPriceText;
    public final RoundedImageView favIcon;
    public final CircleIndicator2 indicator;
    public final AppCompatTextView instructionText;
    public final LinearLayout contentLayout;
    public final AppCompatTextView offerText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView serviceNameText;
    public final AppCompatTextView sexText;
    public final LinearLayout suggestedLayout;
    public final RecyclerView suggestedList;
    public final AppCompatTextView tatText;
    public final RelativeLayout unAvailableLayout;
    public final AppCompatTextView viewMoreButton;

    /**
     * Parameters are assigned strictly by position to the field in the same place. A subclass that
     * passes two views of the same type in swapped order still compiles but binds them to the
     * wrong fields. Parameters named addedButton1 and favIcon1 are stored in addedButton and
     * favIcon.
     */
    public ServiceItemBaseBinding2(View view, AppCompatTextView addToCart, AppCompatTextView addedButton1, AppCompatTextView ageGroup, LinearLayout bogo, RoundedImageView closeIcon, AppCompatTextView demoPrice, RoundedImageView favIcon1, CircleIndicator2 indicator, AppCompatTextView instruction,LinearLayout content,
                                      AppCompatTextView offer, AppCompatTextView price, AppCompatTextView serviceName, AppCompatTextView sex, LinearLayout suggestedLayout,RecyclerView suggestedList,
                                      AppCompatTextView tat,RelativeLayout unAvailableLayout,AppCompatTextView viewMoreButton) {
        super(view, 0, null);
        this.addToCartButton = addToCart;
        this.addedButton = addedButton1;
        this.ageGroupText = ageGroup;
        this.bogoContentLayout = bogo;

        this.closeIcon = closeIcon;
        this.demoPriceText = demoPrice;
        this.favIcon= favIcon1;
        this.indicator= indicator;
        this.instructionText = instruction;
        this.contentLayout = content;

        this.offerText = offer;
        this.priceText = price;
        this.serviceNameText= serviceName;

        this.sexText= sex;
        this.suggestedLayout = suggestedLayout;
        this.suggestedList = suggestedList;

        this.tatText= tat;
        this.unAvailableLayout = unAvailableLayout;

        this.viewMoreButton = viewMoreButton;
    }


}
