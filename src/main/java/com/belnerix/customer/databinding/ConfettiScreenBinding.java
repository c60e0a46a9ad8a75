/*
 * Holds final references to the views of one screen in two different shapes: each constructor
 * receives its own set of widget types and stores them into the same fields. The fields are
 * declared with broad types such as View, TextView and LinearLayout so that both sets fit; for
 * example, cardTop holds a CardView from the first constructor and a LottieAnimationView from the
 * second. No views are looked up here, so callers build the binding from views they have already
 * found, and the two getters narrow fields back to types that only the first constructor supplies.
 */
package com.belnerix.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class ConfettiScreenBinding {
  /**
   * Typed View because it holds a CardView from the first constructor and a LottieAnimationView
   * from the second; cardMiddle is the same, while cardBottom gets a CardView or an
   * AppCompatTextView.
   */
  public final View cardTop;

  public final View cardMiddle;

  public final View cardBottom;

  public final LinearLayout headerContainer;

  public final AppCompatTextView titleText;

  public final LinearLayout footerContainer;

  public final AppCompatImageView iconImage;

  public final LinearLayout leftContainer;

  public final LinearLayout rightContainer;

  /**
   * A TextView so it can hold either the AppCompatCheckBox of the first constructor or the
   * AppCompatTextView of the second, so check-box methods need a cast that holds only for the
   * first.
   */
  public final TextView agreeLabel;

  public final TextView inputField;

  public final LinearLayout middleContainer;

  public final AppCompatTextView subtitleText;

  public final LinearLayout bottomContainer;

  /**
   * Holds a RecyclerView from the first constructor and an AppCompatTextView from the second, so
   * list methods need a cast that is valid only for the first.
   */
  public final View listView;

  public final LinearLayout sideContainer;

  public final RelativeLayout rootLayout;

  public final TextView hintText;

  public final LinearLayout extraContainer;

  /**
   * Holds a LinearLayout from the first constructor and a KonfettiView from the second.
   */
  public final View dividerView;

  public final AppCompatTextView errorText;

  public final AppCompatTextView priceText;

  public final View separatorView;

  public final AppCompatTextView countText;

  /** The payment options screen's UPI id field, which the first constructor takes as inputField. */
  public TextInputEditText getEnterUPIEdit() {
    // The cast succeeds only for a binding from the first constructor; the second stores an
    // AppCompatTextView, which is not a TextInputEditText, so calling this on it throws
    // ClassCastException.
    return (TextInputEditText) inputField;
  }

  /** The payment options screen's no-saved-cards placeholder, which the first constructor takes as sideContainer. */
  public LinearLayout getInfoCard() {
    return sideContainer;
  }

  public ConfettiScreenBinding(RelativeLayout rootLayout, CardView cardTop, CardView cardMiddle,
      CardView cardBottom, LinearLayout headerContainer, AppCompatTextView titleText,
      LinearLayout footerContainer, AppCompatImageView iconImage, LinearLayout leftContainer,
      LinearLayout rightContainer, AppCompatCheckBox agreeLabel, TextInputEditText inputField,
      LinearLayout middleContainer, AppCompatTextView subtitleText, LinearLayout bottomContainer,
      RecyclerView listView, LinearLayout sideContainer, RelativeLayout contentLayout,
      AppCompatCheckBox hintText, LinearLayout extraContainer, LinearLayout dividerView,
      AppCompatTextView errorText, AppCompatTextView priceText, LinearLayout separatorView,
      AppCompatTextView countText) {
    this.cardTop = cardTop;
    this.cardMiddle = cardMiddle;
    this.cardBottom = cardBottom;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
    this.footerContainer = footerContainer;
    this.iconImage = iconImage;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.agreeLabel = agreeLabel;
    this.inputField = inputField;
    this.middleContainer = middleContainer;
    this.subtitleText = subtitleText;
    this.bottomContainer = bottomContainer;
    this.listView = listView;
    this.sideContainer = sideContainer;
    // The rootLayout field takes contentLayout, the eighteenth argument, here; the second
    // constructor fills it from its own rootLayout parameter instead.
    this.rootLayout = contentLayout;
    this.hintText = hintText;
    this.extraContainer = extraContainer;
    this.dividerView = dividerView;
    this.errorText = errorText;
    this.priceText = priceText;
    this.separatorView = separatorView;
    this.countText = countText;
  }

  public ConfettiScreenBinding(RelativeLayout root, LottieAnimationView cardTop,
      LottieAnimationView cardMiddle, AppCompatTextView titleText, LinearLayout headerContainer,
      AppCompatImageView iconImage, AppCompatTextView subtitleText, AppCompatTextView errorText,
      LinearLayout footerContainer, AppCompatTextView priceText, LinearLayout leftContainer,
      AppCompatTextView countText, LinearLayout rightContainer, AppCompatTextView cardBottom,
      KonfettiView dividerView, LinearLayout middleContainer, AppCompatTextView separatorView,
      AppCompatTextView agreeLabel, LinearLayout bottomContainer, LinearLayout sideContainer,
      AppCompatTextView hintText, RelativeLayout rootLayout, AppCompatTextView inputField,
      AppCompatTextView listView, LinearLayout extraContainer) {
    // Arguments are stored by name, but the parameter order differs from the first constructor's,
    // so a caller must match arguments by position in this signature.
    this.cardTop = cardTop;
    this.cardMiddle = cardMiddle;
    this.titleText = titleText;
    this.headerContainer = headerContainer;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.footerContainer = footerContainer;
    this.priceText = priceText;
    this.leftContainer = leftContainer;
    this.countText = countText;
    this.rightContainer = rightContainer;
    this.cardBottom = cardBottom;
    this.dividerView = dividerView;
    this.middleContainer = middleContainer;
    this.separatorView = separatorView;
    this.agreeLabel = agreeLabel;
    this.bottomContainer = bottomContainer;
    this.sideContainer = sideContainer;
    this.hintText = hintText;
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.listView = listView;
    this.extraContainer = extraContainer;
  }
}
