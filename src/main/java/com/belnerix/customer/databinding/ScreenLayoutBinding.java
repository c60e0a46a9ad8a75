/*
 * Holds references to eighty-six views of a checkout-style screen. Each view is passed to a single
 * constructor and stored unchanged in a final public field. Nothing here inflates or looks up
 * views, so whoever calls the constructor decides which widget lands in each field. Thirty-two
 * getters expose thirty-one of those fields under the screen's own names, which often differ from
 * the field names; getPayNow, for example, returns summaryTitleText. The other fifty-five fields
 * are reachable only by direct field access, and since no field changes after construction, each
 * getter returns the same object every time.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.library.slider.SliderView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class ScreenLayoutBinding {
    public final RelativeLayout rootLayout;

    public final LinearLayout headerLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView detailText;

    public final AppCompatTextView labelText;

    public final RelativeLayout contentLayout;

    public final AppCompatTextView valueText;

    public final AppCompatTextView captionText;

    public final RelativeLayout footerLayout;

    public final LinearLayout actionLayout;

    public final AppCompatTextView actionText;

    public final MaterialCardView infoCard;

    public final AppCompatTextView infoText;

    public final AppCompatImageView infoIcon;

    public final LinearLayout listContainer;

    public final MaterialCardView listCard;

    public final LinearLayout listLayout;

    public final RecyclerView itemsRecyclerView;

    public final AppCompatImageView leadingIcon;

    public final AppCompatTextView priceText;

    public final AppCompatTextView originalPriceText;

    public final MaterialCardView promoCard;

    public final AppCompatTextView promoText;

    /**
     * Argument 25, one of four TextInputEditText fields; only firstNameInput and lastNameInput
     * have getters.
     */
    public final TextInputEditText promoInput;

    public final AppCompatTextView promoHintText;

    public final MaterialCardView paymentCard;

    public final AppCompatCheckBox termsCheckBox;

    public final AppCompatTextView termsText;

    public final AppCompatTextView termsLinkText;

    public final RelativeLayout paymentMethodLayout;

    public final RelativeLayout walletLayout;

    public final AppCompatTextView walletText;

    public final AppCompatTextView walletAmountText;

    public final AppCompatCheckBox saveCardCheckBox;

    public final LinearLayout cardActionsLayout;

    public final AppCompatTextView cardTitleText;

    public final AppCompatTextView cardSubtitleText;

    public final RelativeLayout addressLayout;

    public final AppCompatTextView addressTitleText;

    public final AppCompatTextView addressDetailText;

    /**
     * Argument 42, the only SliderView field; no getter returns it.
     */
    public final SliderView timeSlider;

    public final RelativeLayout slotLayout;

    public final AppCompatTextView slotTitleText;

    public final AppCompatTextView slotDetailText;

    public final RecyclerView slotsRecyclerView;

    public final LinearLayout slotsContainer;

    public final AppCompatTextView summaryTitleText;

    public final AppCompatTextView summaryValueText;

    public final RelativeLayout discountLayout;

    public final RelativeLayout deliveryLayout;

    public final AppCompatTextView deliveryText;

    public final AppCompatTextView deliveryFeeText;

    public final LinearLayout totalLayout;

    public final AppCompatTextView totalLabelText;

    public final AppCompatTextView totalValueText;

    public final AppCompatTextView taxText;

    public final AppCompatTextView taxValueText;

    public final AppCompatTextView grandTotalText;

    public final AppCompatTextView grandTotalValueText;

    public final RelativeLayout bottomBarLayout;

    public final AppCompatTextView bottomActionText;

    /**
     * Argument 63, the only NestedScrollView field; no getter returns it.
     */
    public final NestedScrollView contentScrollView;

    public final LinearLayout sectionOneLayout;

    public final LinearLayout sectionTwoLayout;

    public final LinearLayout sectionThreeLayout;

    public final RelativeLayout sectionListLayout;

    public final RecyclerView sectionRecyclerView;

    public final LinearLayout sectionFooterLayout;

    public final TextInputEditText firstNameInput;

    public final TextInputEditText lastNameInput;

    public final AppCompatTextView emailLabelText;

    public final RelativeLayout emailLayout;

    public final AppCompatTextView emailText;

    public final AppCompatTextView phoneText;

    public final AppCompatTextView addressText;

    public final LinearLayout notesLayout;

    public final MaterialCardView notesCard;

    public final TextInputEditText notesInput;

    /**
     * Argument 80. The screen reads it through getWalletPayment, and none of the error fields
     * after it has a getter.
     */
    public final RelativeLayout errorLayout;

    public final AppCompatImageView errorIcon;

    public final AppCompatTextView errorTitleText;

    /**
     * Typed only as View, so any widget type can be passed as argument 83.
     */
    public final View dividerView;

    public final AppCompatTextView errorMessageText;

    public final AppCompatTextView retryText;

    public final AppCompatTextView dismissText;

    /**
     * Stores its eighty-six arguments one to one in the same-named fields, with no checks beyond
     * the declared parameter types. Many parameters share a type, AppCompatTextView above all, so
     * swapping two of them compiles and only shows up as the wrong view behind a getter. Callers
     * must match the order exactly.
     */
    public ScreenLayoutBinding(RelativeLayout rootLayout, LinearLayout headerLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, AppCompatTextView labelText, RelativeLayout contentLayout, AppCompatTextView valueText, AppCompatTextView captionText, RelativeLayout footerLayout, LinearLayout actionLayout, AppCompatTextView actionText, MaterialCardView infoCard, AppCompatTextView infoText, AppCompatImageView infoIcon, LinearLayout listContainer, MaterialCardView listCard, LinearLayout listLayout, RecyclerView itemsRecyclerView, AppCompatImageView leadingIcon, AppCompatTextView priceText, AppCompatTextView originalPriceText, MaterialCardView promoCard, AppCompatTextView promoText, TextInputEditText promoInput, AppCompatTextView promoHintText, MaterialCardView paymentCard, AppCompatCheckBox termsCheckBox, AppCompatTextView termsText, AppCompatTextView termsLinkText, RelativeLayout paymentMethodLayout, RelativeLayout walletLayout, AppCompatTextView walletText, AppCompatTextView walletAmountText, AppCompatCheckBox saveCardCheckBox, LinearLayout cardActionsLayout, AppCompatTextView cardTitleText, AppCompatTextView cardSubtitleText, RelativeLayout addressLayout, AppCompatTextView addressTitleText, AppCompatTextView addressDetailText, SliderView timeSlider, RelativeLayout slotLayout, AppCompatTextView slotTitleText, AppCompatTextView slotDetailText, RecyclerView slotsRecyclerView, LinearLayout slotsContainer, AppCompatTextView summaryTitleText, AppCompatTextView summaryValueText, RelativeLayout discountLayout, RelativeLayout deliveryLayout, AppCompatTextView deliveryText, AppCompatTextView deliveryFeeText, LinearLayout totalLayout, AppCompatTextView totalLabelText, AppCompatTextView totalValueText, AppCompatTextView taxText, AppCompatTextView taxValueText, AppCompatTextView grandTotalText, AppCompatTextView grandTotalValueText, RelativeLayout bottomBarLayout, AppCompatTextView bottomActionText, NestedScrollView contentScrollView, LinearLayout sectionOneLayout, LinearLayout sectionTwoLayout, LinearLayout sectionThreeLayout, RelativeLayout sectionListLayout, RecyclerView sectionRecyclerView, LinearLayout sectionFooterLayout, TextInputEditText firstNameInput, TextInputEditText lastNameInput, AppCompatTextView emailLabelText, RelativeLayout emailLayout, AppCompatTextView emailText, AppCompatTextView phoneText, AppCompatTextView addressText, LinearLayout notesLayout, MaterialCardView notesCard, TextInputEditText notesInput, RelativeLayout errorLayout, AppCompatImageView errorIcon, AppCompatTextView errorTitleText, View dividerView, AppCompatTextView errorMessageText, AppCompatTextView retryText, AppCompatTextView dismissText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.infoCard = infoCard;
        this.infoText = infoText;
        this.infoIcon = infoIcon;
        this.listContainer = listContainer;
        this.listCard = listCard;
        this.listLayout = listLayout;
        this.itemsRecyclerView = itemsRecyclerView;
        this.leadingIcon = leadingIcon;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.promoCard = promoCard;
        this.promoText = promoText;
        this.promoInput = promoInput;
        this.promoHintText = promoHintText;
        this.paymentCard = paymentCard;
        this.termsCheckBox = termsCheckBox;
        this.termsText = termsText;
        this.termsLinkText = termsLinkText;
        this.paymentMethodLayout = paymentMethodLayout;
        this.walletLayout = walletLayout;
        this.walletText = walletText;
        this.walletAmountText = walletAmountText;
        this.saveCardCheckBox = saveCardCheckBox;
        this.cardActionsLayout = cardActionsLayout;
        this.cardTitleText = cardTitleText;
        this.cardSubtitleText = cardSubtitleText;
        this.addressLayout = addressLayout;
        this.addressTitleText = addressTitleText;
        this.addressDetailText = addressDetailText;
        this.timeSlider = timeSlider;
        this.slotLayout = slotLayout;
        this.slotTitleText = slotTitleText;
        this.slotDetailText = slotDetailText;
        this.slotsRecyclerView = slotsRecyclerView;
        this.slotsContainer = slotsContainer;
        this.summaryTitleText = summaryTitleText;
        this.summaryValueText = summaryValueText;
        this.discountLayout = discountLayout;
        this.deliveryLayout = deliveryLayout;
        this.deliveryText = deliveryText;
        this.deliveryFeeText = deliveryFeeText;
        this.totalLayout = totalLayout;
        this.totalLabelText = totalLabelText;
        this.totalValueText = totalValueText;
        this.taxText = taxText;
        this.taxValueText = taxValueText;
        this.grandTotalText = grandTotalText;
        this.grandTotalValueText = grandTotalValueText;
        this.bottomBarLayout = bottomBarLayout;
        this.bottomActionText = bottomActionText;
        this.contentScrollView = contentScrollView;
        this.sectionOneLayout = sectionOneLayout;
        this.sectionTwoLayout = sectionTwoLayout;
        this.sectionThreeLayout = sectionThreeLayout;
        this.sectionListLayout = sectionListLayout;
        this.sectionRecyclerView = sectionRecyclerView;
        this.sectionFooterLayout = sectionFooterLayout;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.emailLabelText = emailLabelText;
        this.emailLayout = emailLayout;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.notesLayout = notesLayout;
        this.notesCard = notesCard;
        this.notesInput = notesInput;
        this.errorLayout = errorLayout;
        this.errorIcon = errorIcon;
        this.errorTitleText = errorTitleText;
        this.dividerView = dividerView;
        this.errorMessageText = errorMessageText;
        this.retryText = retryText;
        this.dismissText = dismissText;
    }

    /*
     * The checkout screen's own names for the views above (its layout ids), as CheckoutActivity and
     * its callbacks read them.
     */
    public RelativeLayout getRoot() { return rootLayout; }

    /**
     * Returns constructor argument 15. Of the three AppCompatImageView fields, only infoIcon has a
     * getter.
     */
    public AppCompatImageView getBackButton() { return infoIcon; }

    /**
     * Returns constructor argument 62.
     */
    public AppCompatTextView getSavedInstructions() { return bottomActionText; }

    /**
     * Returns constructor argument 3.
     */
    public AppCompatTextView getAddInstructions() { return titleText; }

    /**
     * Returns constructor argument 5.
     */
    public AppCompatTextView getAddTip() { return detailText; }

    /**
     * Returns constructor argument 33; the next getter returns argument 34, the neighbouring
     * wallet text view.
     */
    public AppCompatTextView getErrorsTryAgain() { return walletText; }

    /**
     * Returns constructor argument 34.
     */
    public AppCompatTextView getExploreButton() { return walletAmountText; }

    /**
     * Returns constructor argument 13. Two of the five MaterialCardView fields have getters: this
     * one and getCouponUnlockLayout.
     */
    public MaterialCardView getApplyCouponRedeem() { return infoCard; }

    /**
     * Returns constructor argument 27.
     */
    public MaterialCardView getCouponUnlockLayout() { return paymentCard; }

    /**
     * Returns constructor argument 12.
     */
    public AppCompatTextView getApplyButton() { return actionText; }

    /**
     * Returns constructor argument 57.
     */
    public AppCompatTextView getCouponPromptView() { return taxText; }

    /**
     * Returns constructor argument 36. The five navigation getters for home, booking, search, call
     * and profile all return LinearLayouts, taken from arguments 36, 16, 64, 18 and 54.
     */
    public LinearLayout getHomeButton() { return cardActionsLayout; }

    public LinearLayout getBookingButton() { return listContainer; }

    public LinearLayout getSearchButton() { return sectionOneLayout; }

    public LinearLayout getCallButton() { return listLayout; }

    public LinearLayout getProfileButton() { return totalLayout; }

    /**
     * Returns constructor argument 76.
     */
    public AppCompatTextView getUseWalletAmount() { return addressText; }

    /**
     * Returns constructor argument 71, while getTimeSlot below returns argument 70.
     */
    public TextInputEditText getTimeSlotDate() { return lastNameInput; }

    public TextInputEditText getTimeSlot() { return firstNameInput; }

    public RelativeLayout getWalletPayment() { return errorLayout; }

    /**
     * Returns constructor argument 35; getCytologyconsentform returns the only other
     * AppCompatCheckBox, argument 28.
     */
    public AppCompatCheckBox getHivconsentform() { return saveCardCheckBox; }

    public AppCompatCheckBox getCytologyconsentform() { return termsCheckBox; }

    /**
     * Returns constructor argument 11.
     */
    public LinearLayout getApplyBogoDetailsCode() { return actionLayout; }

    /**
     * Returns constructor argument 65; getSelectTime returns argument 66.
     */
    public LinearLayout getSelectDate() { return sectionTwoLayout; }

    public LinearLayout getSelectTime() { return sectionThreeLayout; }

    /**
     * Returns constructor argument 48.
     */
    public AppCompatTextView getPayNow() { return summaryTitleText; }

    /**
     * Returns constructor argument 68. The three list getters read the only three RecyclerView
     * fields: this one, getPackageList at argument 46 and getCartList2 at argument 19.
     */
    public RecyclerView getTestList() { return sectionRecyclerView; }

    public RecyclerView getPackageList() { return slotsRecyclerView; }

    public RecyclerView getCartList2() { return itemsRecyclerView; }

    /**
     * Returns constructor argument 43, the same object as getMembershipLayout below, so visibility
     * or listeners set through either getter apply to both.
     */
    public RelativeLayout getMembershipSliderLayout() { return slotLayout; }

    public RelativeLayout getMembershipLayout() { return slotLayout; }

    /**
     * Returns constructor argument 44.
     */
    public AppCompatTextView getStartDateText() { return slotTitleText; }
}
