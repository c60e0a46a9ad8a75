/*
 * Gives typed access to the views of the current-orders screen. The static inflate method inflates
 * R.layout.activity_current_orders, fetches twenty ids in a fixed order and stops at the first
 * null result, throwing with that id's resource name. On success it keeps thirteen of those views
 * plus the root and passes them to the first constructor. A second constructor fills the same
 * final fields from other widget types, which the broad field types View and ViewGroup accept.
 * Instances share no state, and each field is set once in a constructor.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belnerix.customer.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class CurrentOrdersBinding {
    public final AppCompatTextView errorsTryAgainText;

    /**
     * Holds the inflated top view when the object is built by inflate, but the TextInputEditText
     * argument when it is built by the second constructor.
     */
    public final View root;

    public final AppCompatImageView backButton;

    public final AppCompatTextView titleText;

    /**
     * Typed as View because the first constructor passes a RelativeLayout here and the second an
     * AppCompatTextView.
     */
    public final View placeHolder;

    /**
     * The first constructor gives a RelativeLayout here and the second a LinearLayoutCompat; both
     * fit ViewGroup.
     */
    public final ViewGroup serverErrorLayout;

    public final RecyclerView currentOrdersRecyclerView;

    /**
     * Holds a LinearLayout from the first constructor and a RecyclerView from the second.
     */
    public final ViewGroup callButton;

    public final LinearLayout bookingButton;

    public final ViewGroup homeButton;

    /**
     * Splits the same way as callButton: a LinearLayout on inflate's path, a RecyclerView from the
     * second constructor.
     */
    public final ViewGroup loadingIndicator;

    public final ViewGroup profileButton;

    /**
     * Typed as View, not ViewGroup, since the second constructor supplies an AppCompatTextView.
     */
    public final View searchButton;

    /**
     * Holds a NestedScrollView or an AppCompatTextView depending on the constructor, hence the
     * View type.
     */
    public final View scrollView;

    /**
     * Arguments are positional and six of them are LinearLayouts, so swapping two of those still
     * compiles and quietly puts the wrong view into a field. inflate passes them in exactly this
     * order.
     */
    public CurrentOrdersBinding(RelativeLayout root, AppCompatImageView backButton, LinearLayout bookingButton, LinearLayout callButton, RecyclerView currentOrdersRecyclerView, AppCompatTextView errorsTryAgainText, LinearLayout homeButton, LinearLayout loadingIndicator, RelativeLayout placeHolder, LinearLayout profileButton, NestedScrollView scrollView, LinearLayout searchButton, RelativeLayout serverErrorLayout, AppCompatTextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.bookingButton = bookingButton;
        this.callButton = callButton;
        this.currentOrdersRecyclerView = currentOrdersRecyclerView;
        this.errorsTryAgainText = errorsTryAgainText;
        this.homeButton = homeButton;
        this.loadingIndicator = loadingIndicator;
        this.placeHolder = placeHolder;
        this.profileButton = profileButton;
        this.scrollView = scrollView;
        this.searchButton = searchButton;
        this.serverErrorLayout = serverErrorLayout;
        this.titleText = titleText;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is not attached
     * anywhere and the caller must place it, for example with setContentView. The nested checks
     * form an all-or-nothing chain: one null result anywhere skips the constructor call and falls
     * through to the throw.
     */
    public static CurrentOrdersBinding inflate(final LayoutInflater inflater) {
        final View root = inflater.inflate(R.layout.activity_current_orders, null, false);
        // id is reassigned before every fetch, so when the chain falls through it still holds the
        // id of the first view that came back null. If back_button is absent, for example, id
        // stays R.id.back_button and the message names it.
        int id = R.id.animationView;
        // animationView is required but never stored. bottomContainer, errorsText, errors1Text,
        // noCartAnimation, sText and topBar are handled the same way, so removing any of these
        // seven from the layout makes inflate throw even though no field keeps them.
        LottieAnimationView animationView = (LottieAnimationView) com.bumptech.glide.b.h(root, id);
        if (animationView != null) {
            id = R.id.back_button;
            AppCompatImageView backButton = (AppCompatImageView) com.bumptech.glide.b.h(root, id);
            if (backButton != null) {
                id = R.id.booking_button;
                    // Each cast runs before its null check, so a view that exists with a different
                    // class throws ClassCastException rather than the missing-view error.
                    LinearLayout bookingButton = (LinearLayout) com.bumptech.glide.b.h(root, id);
                if (bookingButton != null) {
                    id = R.id.bottom_container;
                    LinearLayout bottomContainer = (LinearLayout) com.bumptech.glide.b.h(root, id);
                    if (bottomContainer != null) {
                        id = R.id.call_button;
                            LinearLayout callButton = (LinearLayout) com.bumptech.glide.b.h(root, id);
                        if (callButton != null) {
                            id = R.id.currentOrdersRecyclerView;
                            RecyclerView currentOrdersRecyclerView = (RecyclerView) com.bumptech.glide.b.h(root, id);
                            if (currentOrdersRecyclerView != null) {
                                id = R.id.errors;
                                AppCompatTextView errorsText = (AppCompatTextView) com.bumptech.glide.b.h(root, id);
                                if (errorsText != null) {
                                    id = R.id.errors1;
                                    AppCompatTextView errors1Text = (AppCompatTextView) com.bumptech.glide.b.h(root, id);
                                    if (errors1Text != null) {
                                        id = R.id.errorsTryAgain;
                                        AppCompatTextView errorsTryAgainText = (AppCompatTextView) com.bumptech.glide.b.h(root, id);
                                        if (errorsTryAgainText != null) {
                                            id = R.id.home_button;
                                                LinearLayout homeButton = (LinearLayout) com.bumptech.glide.b.h(root, id);
                                            if (homeButton != null) {
                                                id = R.id.idPBLoading;
                                                    LinearLayout loadingIndicator = (LinearLayout) com.bumptech.glide.b.h(root, id);
                                                if (loadingIndicator != null) {
                                                    id = R.id.no_cart;
                                                    LottieAnimationView noCartAnimation = (LottieAnimationView) com.bumptech.glide.b.h(root, id);
                                                    if (noCartAnimation != null) {
                                                        id = R.id.placeHolder;
                                                            RelativeLayout placeHolder = (RelativeLayout) com.bumptech.glide.b.h(root, id);
                                                        if (placeHolder != null) {
                                                            id = R.id.profile_button;
                                                                LinearLayout profileButton = (LinearLayout) com.bumptech.glide.b.h(root, id);
                                                            if (profileButton != null) {
                                                                id = R.id.s;
                                                                AppCompatTextView sText = (AppCompatTextView) com.bumptech.glide.b.h(root, id);
                                                                if (sText != null) {
                                                                    id = R.id.scrollView;
                                                                        NestedScrollView scrollView = (NestedScrollView) com.bumptech.glide.b.h(root, id);
                                                                    if (scrollView != null) {
                                                                        id = R.id.search_button;
                                                                            LinearLayout searchButton = (LinearLayout) com.bumptech.glide.b.h(root, id);
                                                                        if (searchButton != null) {
                                                                            id = R.id.serverErrorLayout;
                                                                                RelativeLayout serverErrorLayout = (RelativeLayout) com.bumptech.glide.b.h(root, id);
                                                                            if (serverErrorLayout != null) {
                                                                                id = R.id.title;
                                                                                AppCompatTextView titleText = (AppCompatTextView) com.bumptech.glide.b.h(root, id);
                                                                                if (titleText != null) {
                                                                                    id = R.id.topBarLayout;
                                                                                    MaterialCardView topBar = (MaterialCardView) com.bumptech.glide.b.h(root, id);
                                                                                    if (topBar != null) {
                                                                                        // root is cast to RelativeLayout, so the layout's
                                                                                        // top element must be a RelativeLayout or this line
                                                                                        // throws ClassCastException after every check has
                                                                                        // passed.
                                                                                        return new CurrentOrdersBinding((RelativeLayout) root, backButton, bookingButton, callButton, currentOrdersRecyclerView, errorsTryAgainText, homeButton, loadingIndicator, placeHolder, profileButton, scrollView, searchButton, serverErrorLayout, titleText);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // message shows a readable name instead of a number.
        final String missingId = root.getResources().getResourceName(id);
        // NullPointerException is unchecked, so inflate declares no exception and callers get no
        // compile-time prompt to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The leading root layout argument is not stored.
    public CurrentOrdersBinding(RelativeLayout rootLayout, AppCompatTextView errorsTryAgainText, TextInputEditText root, AppCompatImageView backButton, AppCompatTextView titleText, AppCompatTextView placeHolder, LinearLayoutCompat serverErrorLayout, RecyclerView currentOrdersRecyclerView, RecyclerView callButton, LinearLayout bookingButton, LinearLayoutCompat homeButton, RecyclerView loadingIndicator, LinearLayoutCompat profileButton, AppCompatTextView searchButton, AppCompatTextView scrollView) {
        // Fifteen positional parameters include three RecyclerViews and three LinearLayoutCompats,
        // so only the argument position decides which widget each field receives.
        this.errorsTryAgainText = errorsTryAgainText;
        // root receives the TextInputEditText argument, so code that reads root after this
        // constructor gets that widget, not rootLayout.
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
        this.placeHolder = placeHolder;
        this.serverErrorLayout = serverErrorLayout;
        this.currentOrdersRecyclerView = currentOrdersRecyclerView;
        // callButton and loadingIndicator both take RecyclerViews here, while inflate supplies
        // LinearLayouts for them. Code that casts these fields must allow for either type.
        this.callButton = callButton;
        this.bookingButton = bookingButton;
        this.homeButton = homeButton;
        this.loadingIndicator = loadingIndicator;
        this.profileButton = profileButton;
        this.searchButton = searchButton;
        this.scrollView = scrollView;
    }

}
