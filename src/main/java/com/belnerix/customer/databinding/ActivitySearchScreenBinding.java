/*
 * Inflates activity_search_screen with no parent and looks up its views once, in the constructor,
 * storing each in a final public field. inflate casts the layout root to RelativeLayout, so the
 * layout's root element must remain that class. The search box is looked up once and stored under
 * two names; every other field is its own findViewById result. Several fields have view types that
 * differ from what their names suggest, so use the constructor's ids as the guide when wiring the
 * screen.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.R;

/**
 * View binding of activity_search_screen (SearchScreenActivity). The search field is read under
 * two names, searchField and savingInstructions.
 */
public final class ActivitySearchScreenBinding {
    public final RelativeLayout root;
    public final AppCompatEditText searchField;
    /**
     * The same object as searchField, copied from it in the constructor rather than looked up.
     */
    public final AppCompatEditText savingInstructions;
    public final LinearLayout topBar;
    public final AppCompatImageView backButton;
    public final AppCompatImageView searchButton;
    public final RelativeLayout notificationButton;
    public final RelativeLayout cartButton;
    public final AppCompatTextView cartCount;
    public final NestedScrollView scrollView;
    public final RecyclerView packageList;
    public final LinearLayout profileButton;
    public final RecyclerView serverErrorLayout;
    public final LinearLayoutCompat loadingScreen;
    public final AppCompatTextView testTitle;
    public final RecyclerView testList;
    public final AppCompatTextView packageTitle;
    public final RecyclerView tertiaryLabel;
    public final LinearLayout notification;
    public final AppCompatTextView contactUs;
    public final LinearLayout placeHolder;
    public final LinearLayout bottomLayout;
    public final LinearLayout couponValidityCheckLayout;
    public final LinearLayout couponValiditySeekbarLayout;
    public final AppCompatTextView couponInstructions;
    public final AppCompatSeekBar couponseekBar;
    public final LinearLayout couponUnlockLayout;
    public final AppCompatTextView couponUnlockInstructions;
    public final AppCompatTextView applyCoupon;
    public final LinearLayout placeHolder1;
    public final AppCompatTextView noOfItems;
    public final AppCompatTextView price;
    public final AppCompatTextView demoPrice;
    public final AppCompatTextView checkout;
    public final AppCompatTextView homeButton;
    public final AppCompatTextView bookingButton;
    public final AppCompatTextView callButton;
    public final AppCompatTextView accountButton;

    /**
     * An id missing from the layout leaves its field null without error. A view of a different
     * class than the field's type throws ClassCastException at that assignment, which runs inside
     * inflate.
     */
    private ActivitySearchScreenBinding(RelativeLayout root) {
        this.root = root;
        searchField = root.findViewById(R.id.searchField);
        // Copies the reference just found, so both names point at one EditText; if searchField is
        // null, this is null too.
        savingInstructions = searchField;
        topBar = root.findViewById(R.id.topBar);
        backButton = root.findViewById(R.id.backButton);
        searchButton = root.findViewById(R.id.searchButton);
        notificationButton = root.findViewById(R.id.notificationButton);
        cartButton = root.findViewById(R.id.cartButton);
        cartCount = root.findViewById(R.id.cartCount);
        scrollView = root.findViewById(R.id.scrollView);
        packageList = root.findViewById(R.id.packageList);
        profileButton = root.findViewById(R.id.profileButton);
        serverErrorLayout = root.findViewById(R.id.serverErrorLayout);
        loadingScreen = root.findViewById(R.id.loadingScreen);
        testTitle = root.findViewById(R.id.testTitle);
        testList = root.findViewById(R.id.testList);
        packageTitle = root.findViewById(R.id.packageTitle);
        tertiaryLabel = root.findViewById(R.id.tertiaryLabel);
        notification = root.findViewById(R.id.notification);
        contactUs = root.findViewById(R.id.contactUs);
        placeHolder = root.findViewById(R.id.placeHolder);
        bottomLayout = root.findViewById(R.id.bottomLayout);
        // The coupon ids here (couponValidityCheckLayout, couponseekBar and the rest) are the same
        // id names the package details binding reads, but each binding looks them up in its own
        // inflated tree.
        couponValidityCheckLayout = root.findViewById(R.id.couponValidityCheckLayout);
        couponValiditySeekbarLayout = root.findViewById(R.id.couponValiditySeekbarLayout);
        couponInstructions = root.findViewById(R.id.coupon_instructions);
        couponseekBar = root.findViewById(R.id.couponseekBar);
        couponUnlockLayout = root.findViewById(R.id.couponUnlockLayout);
        couponUnlockInstructions = root.findViewById(R.id.coupon_unlock_instructions);
        applyCoupon = root.findViewById(R.id.applyCoupon);
        placeHolder1 = root.findViewById(R.id.placeHolder1);
        noOfItems = root.findViewById(R.id.noOfItems);
        price = root.findViewById(R.id.price);
        demoPrice = root.findViewById(R.id.demoPrice);
        checkout = root.findViewById(R.id.checkout);
        homeButton = root.findViewById(R.id.homeButton);
        bookingButton = root.findViewById(R.id.bookingButton);
        callButton = root.findViewById(R.id.callButton);
        // The last bottom bar entry uses the id accountButton, while the other screens' bottom
        // bars use profileButton or profile_button.
        accountButton = root.findViewById(R.id.accountButton);
    }

    /**
     * Builds a new tree on each call, not attached to any parent, so the caller must add root to
     * the activity. The cast throws ClassCastException if the layout root is not a RelativeLayout.
     */
    public static ActivitySearchScreenBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_search_screen, null, false);
        return new ActivitySearchScreenBinding((RelativeLayout) root);
    }
}
