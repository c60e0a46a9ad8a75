/*
 * Holds typed references to the views of the activity_favourite_screen layout, so callers read
 * fields instead of looking views up by id. inflate builds the layout with no parent and runs one
 * lookup for each listed id in a fixed sequence. Only when every lookup returns a non-null view
 * does it pass the typed root and the kept views to the constructor. The first null result ends
 * the sequence with a NullPointerException naming that id. Some checked ids are required but not
 * kept, and the view with id s123 is stored as tertiaryLabel.
 */
package com.belnerix.customer.databinding;

import com.airbnb.lottie.LottieAnimationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;

public final class FavouriteScreenBinding {
  /**
   * The layout's root, cast to RelativeLayout in inflate. inflate gives it no parent, so the
   * caller must attach it to a window or parent before anything shows.
   */
  public final RelativeLayout rootView;

  public final AppCompatTextView applyCoupon;

  public final AppCompatImageView backButton;

  public final LinearLayout bookingButton;

  public final LinearLayout bottomContainer1;

  public final LinearLayout callButton;

  public final RelativeLayout cart;

  public final AppCompatTextView cartCount;

  public final AppCompatTextView checkout;

  public final AppCompatTextView contactUs;

  public final AppCompatTextView couponInstructions;

  public final AppCompatTextView couponUnlockInstructions;

  public final LinearLayout couponUnlockLayout;

  public final LinearLayout couponValidityCheckLayout;

  public final LinearLayout couponValiditySeekbarLayout;

  public final AppCompatSeekBar couponseekBar;

  public final AppCompatTextView demoPrice;

  public final AppCompatTextView errorsTryAgain;

  public final LinearLayout homeButton;

  /**
   * Declared as a plain View because inflate does not cast the line lookup, so any view class
   * under that id is accepted.
   */
  public final View line;

  public final LinearLayoutCompat loadingScreen;

  public final AppCompatTextView noOfItems;

  public final RelativeLayout notification;

  public final AppCompatTextView notificationCount;

  public final RecyclerView packageList;

  public final AppCompatTextView packageTitle;

  public final RelativeLayout placeHolder;

  public final RelativeLayout placeHolder1;

  public final AppCompatTextView price;

  public final LinearLayout profileButton;

  public final AppCompatTextView s12;

  public final LinearLayout savingLayout;

  public final LinearLayout searchButton;

  /**
   * Filled from the view with id s123 in inflate, so this field's name and its layout id differ.
   */
  public final AppCompatTextView tertiaryLabel;

  /**
   * Declared as TextView so it can hold both the AppCompatTextView passed by inflate and the
   * AppCompatEditText taken by the other constructor.
   */
  public final TextView savingInstructions;

  /**
   * Declared as ViewGroup so it can hold both the RelativeLayout cast in inflate and the
   * RecyclerView taken by the other constructor.
   */
  public final ViewGroup serverErrorLayout;

  public final RecyclerView testList;

  /**
   * Declared as View so it can hold both the AppCompatTextView passed by inflate and the
   * RecyclerView taken by the other constructor.
   */
  public final View testTitle;

  /**
   * Assigns each argument to the field of the same name. The arguments are positional and many
   * share a class, so two swapped arguments still compile and silently bind the wrong view.
   * inflate's return statement must list its views in exactly this parameter order.
   */
  public FavouriteScreenBinding(RelativeLayout rootView, AppCompatTextView applyCoupon,
      AppCompatImageView backButton, LinearLayout bookingButton,
      LinearLayout bottomContainer1, LinearLayout callButton, RelativeLayout cart,
      AppCompatTextView cartCount, AppCompatTextView checkout, AppCompatTextView contactUs,
      AppCompatTextView couponInstructions, AppCompatTextView couponUnlockInstructions,
      LinearLayout couponUnlockLayout, LinearLayout couponValidityCheckLayout,
      LinearLayout couponValiditySeekbarLayout, AppCompatSeekBar couponseekBar,
      AppCompatTextView demoPrice, AppCompatTextView errorsTryAgain, LinearLayout homeButton,
      View line, LinearLayoutCompat loadingScreen, AppCompatTextView noOfItems,
      RelativeLayout notification, AppCompatTextView notificationCount, RecyclerView packageList,
      AppCompatTextView packageTitle, RelativeLayout placeHolder, RelativeLayout placeHolder1,
      AppCompatTextView price, LinearLayout profileButton, AppCompatTextView s12,
      AppCompatTextView tertiaryLabel, AppCompatTextView savingInstructions,
      LinearLayout savingLayout, LinearLayout searchButton,
      RelativeLayout serverErrorLayout, RecyclerView testList,
      AppCompatTextView testTitle) {
    this.rootView = rootView;
    this.applyCoupon = applyCoupon;
    this.backButton = backButton;
    this.bookingButton = bookingButton;
    this.bottomContainer1 = bottomContainer1;
    this.callButton = callButton;
    this.cart = cart;
    this.cartCount = cartCount;
    this.checkout = checkout;
    this.contactUs = contactUs;
    this.couponInstructions = couponInstructions;
    this.couponUnlockInstructions = couponUnlockInstructions;
    this.couponUnlockLayout = couponUnlockLayout;
    this.couponValidityCheckLayout = couponValidityCheckLayout;
    this.couponValiditySeekbarLayout = couponValiditySeekbarLayout;
    this.couponseekBar = couponseekBar;
    this.demoPrice = demoPrice;
    this.errorsTryAgain = errorsTryAgain;
    this.homeButton = homeButton;
    this.line = line;
    this.loadingScreen = loadingScreen;
    this.noOfItems = noOfItems;
    this.notification = notification;
    this.notificationCount = notificationCount;
    this.packageList = packageList;
    this.packageTitle = packageTitle;
    this.placeHolder = placeHolder;
    this.placeHolder1 = placeHolder1;
    this.price = price;
    this.profileButton = profileButton;
    this.s12 = s12;
    this.savingLayout = savingLayout;
    this.searchButton = searchButton;
    this.tertiaryLabel = tertiaryLabel;
    this.savingInstructions = savingInstructions;
    this.serverErrorLayout = serverErrorLayout;
    this.testList = testList;
    this.testTitle = testTitle;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root's layout_ attributes produce
   * no LayoutParams until a caller adds it somewhere. The method either returns a binding with
   * every field set or throws. It never returns null and never returns a partly filled binding.
   */
  public static FavouriteScreenBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_favourite_screen, null, false);
    // Assigned before every lookup, so after a break it still names the id whose lookup came back
    // null. The code after the labelled block turns that id into the error message.
    int id;
    // Any break jumps past the return to the throw. Control reaches the code after this block only
    // when a required view was absent, and only a full pass returns a binding.
    missingId: {
      id = R.id.animationView;
      // Each lookup result is cast straight to the expected class. A view of a different class
      // under this id throws ClassCastException instead of taking the break path.
      LottieAnimationView animationView = (LottieAnimationView) com.bumptech.glide.b.h(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.applyCoupon;
      AppCompatTextView applyCoupon = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView backButton = (AppCompatImageView) com.bumptech.glide.b.h(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is cast here, outside any null check, so a layout whose root is not a
      // RelativeLayout throws ClassCastException. rootView2 is the same object as rootView, typed
      // for the constructor.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.booking_button;
      LinearLayout bookingButton = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (bookingButton == null) {
        break missingId;
      }

      // Like animationView, errors, errors1, next, next12, no_cart, no_cart1, s, screen_title and
      // topBarLayout, this view must exist but is not kept in a field. Removing any of these ids
      // from the layout still makes inflate throw.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container1;
      LinearLayout bottomContainer1 = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (bottomContainer1 == null) {
        break missingId;
      }

      id = R.id.call_button;
      LinearLayout callButton = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cart;
      RelativeLayout cart = (RelativeLayout) com.bumptech.glide.b.h(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.cart_count;
      AppCompatTextView cartCount = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (cartCount == null) {
        break missingId;
      }

      id = R.id.checkout;
      AppCompatTextView checkout = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.contactUs;
      AppCompatTextView contactUs = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.coupon_instructions;
      AppCompatTextView couponInstructions = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (couponInstructions == null) {
        break missingId;
      }

      id = R.id.coupon_unlock_instructions;
      AppCompatTextView couponUnlockInstructions = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (couponUnlockInstructions == null) {
        break missingId;
      }

      id = R.id.couponUnlockLayout;
      LinearLayout couponUnlockLayout = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (couponUnlockLayout == null) {
        break missingId;
      }

      id = R.id.couponValidityCheckLayout;
      LinearLayout couponValidityCheckLayout = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (couponValidityCheckLayout == null) {
        break missingId;
      }

      id = R.id.couponValiditySeekbarLayout;
      LinearLayout couponValiditySeekbarLayout = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (couponValiditySeekbarLayout == null) {
        break missingId;
      }

      id = R.id.couponseekBar;
      AppCompatSeekBar couponseekBar = (AppCompatSeekBar) com.bumptech.glide.b.h(rootView, id);
      if (couponseekBar == null) {
        break missingId;
      }

      id = R.id.demo_price;
      AppCompatTextView demoPrice = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (demoPrice == null) {
        break missingId;
      }

      id = R.id.errors;
      AppCompatTextView errors = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (errors == null) {
        break missingId;
      }

      id = R.id.errors1;
      AppCompatTextView errors1 = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (errors1 == null) {
        break missingId;
      }

      id = R.id.errorsTryAgain;
      AppCompatTextView errorsTryAgain = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (errorsTryAgain == null) {
        break missingId;
      }

      id = R.id.home_button;
      LinearLayout homeButton = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      // No cast here, which matches the line field's plain View type.
      id = R.id.line;
      View line = com.bumptech.glide.b.h(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_screen;
      LinearLayoutCompat loadingScreen = (LinearLayoutCompat) com.bumptech.glide.b.h(rootView, id);
      if (loadingScreen == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = (AppCompatImageView) com.bumptech.glide.b.h(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next12;
      AppCompatImageView next12 = (AppCompatImageView) com.bumptech.glide.b.h(rootView, id);
      if (next12 == null) {
        break missingId;
      }

      // no_cart is cast to LottieAnimationView while no_cart1 is cast to AppCompatImageView. If
      // either view's class changes in the layout, its cast here must change with it.
      id = R.id.no_cart;
      LottieAnimationView noCart = (LottieAnimationView) com.bumptech.glide.b.h(rootView, id);
      if (noCart == null) {
        break missingId;
      }

      id = R.id.no_cart1;
      AppCompatImageView noCart1 = (AppCompatImageView) com.bumptech.glide.b.h(rootView, id);
      if (noCart1 == null) {
        break missingId;
      }

      id = R.id.noOfItems;
      AppCompatTextView noOfItems = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (noOfItems == null) {
        break missingId;
      }

      id = R.id.notification;
      RelativeLayout notification = (RelativeLayout) com.bumptech.glide.b.h(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification_count;
      AppCompatTextView notificationCount = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.packageList;
      RecyclerView packageList = (RecyclerView) com.bumptech.glide.b.h(rootView, id);
      if (packageList == null) {
        break missingId;
      }

      id = R.id.packageTitle;
      AppCompatTextView packageTitle = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (packageTitle == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      RelativeLayout placeHolder = (RelativeLayout) com.bumptech.glide.b.h(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.placeHolder1;
      RelativeLayout placeHolder1 = (RelativeLayout) com.bumptech.glide.b.h(rootView, id);
      if (placeHolder1 == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.profile_button;
      LinearLayout profileButton = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      // The s, s12 and s123 lookups are all cast to AppCompatTextView. Only s12 and s123 reach the
      // binding, s123 as tertiaryLabel.
      id = R.id.s;
      AppCompatTextView s = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.s12;
      AppCompatTextView s12 = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (s12 == null) {
        break missingId;
      }

      id = R.id.s123;
      AppCompatTextView s123 = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (s123 == null) {
        break missingId;
      }

      // Cast to AppCompatTextView, which the TextView-typed field accepts.
      id = R.id.saving_instructions;
      AppCompatTextView savingInstructions = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (savingInstructions == null) {
        break missingId;
      }

      id = R.id.savingLayout;
      LinearLayout savingLayout = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (savingLayout == null) {
        break missingId;
      }

      id = R.id.screen_title;
      AppCompatTextView screenTitle = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.search_button;
      LinearLayout searchButton = (LinearLayout) com.bumptech.glide.b.h(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Cast to RelativeLayout here, although the field only needs a ViewGroup. A different
      // ViewGroup class under this id would still throw at this cast.
      id = R.id.serverErrorLayout;
      RelativeLayout serverErrorLayout = (RelativeLayout) com.bumptech.glide.b.h(rootView, id);
      if (serverErrorLayout == null) {
        break missingId;
      }

      id = R.id.testList;
      RecyclerView testList = (RecyclerView) com.bumptech.glide.b.h(rootView, id);
      if (testList == null) {
        break missingId;
      }

      id = R.id.testTitle;
      AppCompatTextView testTitle = (AppCompatTextView) com.bumptech.glide.b.h(rootView, id);
      if (testTitle == null) {
        break missingId;
      }

      // This is the last check. The return below runs only after all 48 lookups in this block have
      // produced non-null views.
      id = R.id.topBarLayout;
      MaterialCardView topBarLayout = (MaterialCardView) com.bumptech.glide.b.h(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // Passes the typed root plus 37 views in the first constructor's parameter order, with s123
      // in the tertiaryLabel position. Adding a kept view means adding a lookup above and an
      // argument at the matching position.
      return new FavouriteScreenBinding(rootView2, applyCoupon, backButton,
          bookingButton, bottomContainer1, callButton, cart, cartCount, checkout, contactUs,
          couponInstructions, couponUnlockInstructions, couponUnlockLayout, couponValidityCheckLayout,
          couponValiditySeekbarLayout, couponseekBar, demoPrice, errorsTryAgain, homeButton, line,
          loadingScreen, noOfItems, notification, notificationCount, packageList, packageTitle,
          placeHolder, placeHolder1, price, profileButton, s12, s123, savingInstructions,
          savingLayout, searchButton, serverErrorLayout, testList, testTitle);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so a
    // missing cart view yields a message ending in id/cart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Fills the same fields from another layout; the first layout is not stored.
  public FavouriteScreenBinding(RelativeLayout layout, AppCompatTextView applyCoupon,
      AppCompatImageView backButton, LinearLayout bookingButton, LinearLayout bottomContainer1,
      RelativeLayout rootView, AppCompatTextView cartCount, AppCompatTextView checkout,
      AppCompatTextView contactUs, AppCompatTextView couponInstructions,
      AppCompatTextView couponUnlockInstructions, LinearLayout callButton,
      LinearLayout couponUnlockLayout, LinearLayout couponValidityCheckLayout,
      AppCompatSeekBar couponseekBar, AppCompatTextView demoPrice,
      AppCompatTextView errorsTryAgain, RecyclerView packageList,
      LinearLayout couponValiditySeekbarLayout, View line, LinearLayoutCompat loadingScreen,
      AppCompatTextView noOfItems, RelativeLayout cart, AppCompatTextView notificationCount,
      RecyclerView testList, AppCompatTextView packageTitle, RelativeLayout notification,
      AppCompatTextView price, LinearLayout homeButton, LinearLayout profileButton,
      RecyclerView serverErrorLayout, AppCompatTextView s12, LinearLayout savingLayout,
      LinearLayout searchButton, AppCompatEditText savingInstructions,
      RelativeLayout placeHolder, RecyclerView testTitle, AppCompatTextView tertiaryLabel,
      RelativeLayout placeHolder1) {
    // Parameter order differs from the other constructor. rootView is the sixth argument,
    // callButton the twelfth and cart the twenty-third, so callers must match this list, not
    // inflate's argument order. Several parameters also have other classes than in the first
    // constructor: AppCompatEditText for savingInstructions, and RecyclerView for
    // serverErrorLayout and testTitle. The fields' wider declared types accept them.
    this.applyCoupon = applyCoupon;
    this.backButton = backButton;
    this.bookingButton = bookingButton;
    this.bottomContainer1 = bottomContainer1;
    // Taken from the sixth parameter, so getRoot returns that view.
    this.rootView = rootView;
    this.cartCount = cartCount;
    this.checkout = checkout;
    this.contactUs = contactUs;
    this.couponInstructions = couponInstructions;
    this.couponUnlockInstructions = couponUnlockInstructions;
    this.callButton = callButton;
    this.couponUnlockLayout = couponUnlockLayout;
    this.couponValidityCheckLayout = couponValidityCheckLayout;
    this.couponseekBar = couponseekBar;
    this.demoPrice = demoPrice;
    this.errorsTryAgain = errorsTryAgain;
    this.packageList = packageList;
    this.couponValiditySeekbarLayout = couponValiditySeekbarLayout;
    this.line = line;
    this.loadingScreen = loadingScreen;
    this.noOfItems = noOfItems;
    this.cart = cart;
    this.notificationCount = notificationCount;
    this.testList = testList;
    this.packageTitle = packageTitle;
    this.notification = notification;
    this.price = price;
    this.homeButton = homeButton;
    this.profileButton = profileButton;
    // A RecyclerView here, which the ViewGroup-typed field accepts.
    this.serverErrorLayout = serverErrorLayout;
    this.s12 = s12;
    this.savingLayout = savingLayout;
    this.searchButton = searchButton;
    this.savingInstructions = savingInstructions;
    this.placeHolder = placeHolder;
    // A RecyclerView here, which the View-typed field accepts.
    this.testTitle = testTitle;
    this.tertiaryLabel = tertiaryLabel;
    this.placeHolder1 = placeHolder1;
  }

  /**
   * Returns whichever RelativeLayout the constructor stored: the inflated root when built by
   * inflate, or the sixth argument of the other constructor.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** The "didn't find it" line above tertiaryLabel (id s12). */
  public AppCompatTextView getSecondaryLabel() {
    // Returns the same object as the public s12 field, so both always agree.
    return s12;
  }
}
