/*
 * Holds the views of a tabbed screen with navigation buttons, a view pager and loading and
 * server-error views. inflate inflates R.layout.activity_tablayout and looks up each required
 * child by id in a fixed order. It then either passes the found views to the second constructor
 * or, at the first lookup that returns null, throws a NullPointerException naming that id. Fields
 * are typed View or ViewGroup so the first constructor can store a different set of widget types
 * under the same names, and getRoot narrows rootView back to the RelativeLayout that inflate
 * supplies.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.belnerix.customer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import me.relex.circleindicator.CircleIndicator;

public final class TabLayoutBinding {
  /**
   * Typed View because the two constructors store different widgets here: a MaterialButton from
   * the first and an AppCompatImageView from inflate through the second. The same split applies to
   * the other fields.
   */
  public final View backButton;

  public final View bookingButton;

  public final View callButton;

  public final View errorTryAgainText;

  public final View homeButton;

  public final View pageIndicator;

  public final View leftArrow;

  public final View viewPager;

  public final View loadingScreen;

  public final View profileButton;

  public final View rightArrow;

  public final View searchButton;

  public final View searchIcon;

  public final View serverErrorLayout;

  public final View slidingTabs;

  public final View titleText;

  /**
   * A MaterialCardView when the first constructor builds the binding, and the inflated
   * RelativeLayout when inflate does; getRoot casts it to RelativeLayout.
   */
  public final ViewGroup rootView;

  /**
   * Stores each argument under its parameter's name, so these fields hold different widget types
   * from the ones inflate finds for the same ids. For example, serverErrorLayout is a
   * MaterialButton here but a RelativeLayout from inflate, so code that casts a field must know
   * which constructor made the binding.
   */
  public TabLayoutBinding(MaterialCardView rootView, MaterialButton serverErrorLayout,
      MaterialButton backButton, MaterialButton leftArrow, View rightArrow, View searchIcon,
      View bookingButton, Group callButton, Group homeButton, ImageView profileButton,
      ImageView searchButton, ImageView errorTryAgainText, ImageView titleText,
      TextView pageIndicator, TextView viewPager, TextView loadingScreen, TextView slidingTabs) {
    this.rootView = rootView;
    this.serverErrorLayout = serverErrorLayout;
    this.backButton = backButton;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.searchIcon = searchIcon;
    this.bookingButton = bookingButton;
    this.callButton = callButton;
    this.homeButton = homeButton;
    this.profileButton = profileButton;
    this.searchButton = searchButton;
    this.errorTryAgainText = errorTryAgainText;
    this.titleText = titleText;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.loadingScreen = loadingScreen;
    this.slidingTabs = slidingTabs;
  }

  public static TabLayoutBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the returned root is not added to any
    // view group and the caller must attach it.
    View rootView = inflater.inflate(R.layout.activity_tablayout, null, false);
    // id is set before each lookup, so when a lookup fails and the block is left, id still names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.animationView;
      // animationView, bottom_container, errors, errors1, tab_layout and topBarLayout are only
      // checked for presence: inflate fails without them, yet the binding keeps no reference to
      // them.
      if ((LottieAnimationView) com.bumptech.glide.b.h(rootView, id) == null) {
        break missingId;
      }

      id = R.id.back_button;
      // Each lookup result is cast before the null check, so a view that exists under this id with
      // another class fails with ClassCastException instead of the missing-view message.
      AppCompatImageView backButton = (AppCompatImageView) com.bumptech.glide.b.h(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root of the inflated layout must be a RelativeLayout; this cast sits outside the null
      // checks, so any other root class throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.booking_button;
      LinearLayout bookingButton = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (bookingButton == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      if ((RelativeLayout) com.bumptech.glide.b.h(rootView, id) == null) {
        break missingId;
      }

      id = R.id.call_button;
      LinearLayout callButton = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.errors;
      if ((AppCompatTextView) com.bumptech.glide.b.h(rootView, id) == null) {
        break missingId;
      }

      id = R.id.errors1;
      if ((AppCompatTextView) com.bumptech.glide.b.h(rootView, id) == null) {
        break missingId;
      }

      id = R.id.errorsTryAgain;
      AppCompatTextView errorTryAgainText =
          (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (errorTryAgainText == null) {
        break missingId;
      }

      id = R.id.home_button;
      LinearLayout homeButton = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.indicator1;
      CircleIndicator pageIndicator = (CircleIndicator) com.bumptech.glide.b.h(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      AppCompatImageView leftArrow = (AppCompatImageView) com.bumptech.glide.b.h(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.list_viewpager;
      ViewPager viewPager = (ViewPager) com.bumptech.glide.b.h(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.loading_screen;
      LinearLayoutCompat loadingScreen = (LinearLayoutCompat) com.bumptech.glide.b.h(rootView, id);
      if (loadingScreen == null) {
        break missingId;
      }

      id = R.id.profile_button;
      LinearLayout profileButton = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = (AppCompatImageView) com.bumptech.glide.b.h(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.search_button;
      LinearLayout searchButton = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = (AppCompatImageView) com.bumptech.glide.b.h(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.serverErrorLayout;
      RelativeLayout serverErrorLayout = (RelativeLayout) com.bumptech.glide.b.h(rootView, id);
      if (serverErrorLayout == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = (TabLayout) com.bumptech.glide.b.h(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      if ((LinearLayout) com.bumptech.glide.b.h(rootView, id) == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      if ((MaterialCardView) com.bumptech.glide.b.h(rootView, id) == null) {
        break missingId;
      }

      // Argument order follows the second constructor's signature, root first; swapping two
      // LinearLayouts such as bookingButton and callButton would still compile and store each
      // under the wrong name.
      return new TabLayoutBinding(rootLayout, backButton, bookingButton, callButton,
          errorTryAgainText, homeButton, pageIndicator, leftArrow, viewPager, loadingScreen,
          profileButton, rightArrow, searchButton, searchIcon, serverErrorLayout, slidingTabs,
          titleText);
    }
    // Reached only through a break. getResourceName gives the full name of the missing id, for
    // example one ending in id/back_button when that lookup returned null, and that name becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRoot() {
    // Valid only for bindings from inflate or the second constructor; a binding from the first
    // holds a MaterialCardView, which is not a RelativeLayout, so this cast throws
    // ClassCastException.
    return (RelativeLayout) rootView;
  }

  /**
   * The constructor that inflate uses; each argument keeps the exact widget class found in the
   * layout, though the fields expose it only as View.
   */
  public TabLayoutBinding(RelativeLayout rootView, AppCompatImageView backButton,
      LinearLayout bookingButton, LinearLayout callButton, AppCompatTextView errorTryAgainText,
      LinearLayout homeButton, CircleIndicator pageIndicator, AppCompatImageView leftArrow,
      ViewPager viewPager, LinearLayoutCompat loadingScreen, LinearLayout profileButton,
      AppCompatImageView rightArrow, LinearLayout searchButton, AppCompatImageView searchIcon,
      RelativeLayout serverErrorLayout, TabLayout slidingTabs, AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bookingButton = bookingButton;
    this.callButton = callButton;
    this.errorTryAgainText = errorTryAgainText;
    this.homeButton = homeButton;
    this.pageIndicator = pageIndicator;
    this.leftArrow = leftArrow;
    this.viewPager = viewPager;
    this.loadingScreen = loadingScreen;
    this.profileButton = profileButton;
    this.rightArrow = rightArrow;
    this.searchButton = searchButton;
    this.searchIcon = searchIcon;
    this.serverErrorLayout = serverErrorLayout;
    this.slidingTabs = slidingTabs;
    this.titleText = titleText;
  }
}
