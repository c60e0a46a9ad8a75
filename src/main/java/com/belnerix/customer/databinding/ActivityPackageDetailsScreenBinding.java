/*
 * Inflates activity_package_details_screen with no parent and looks up each of its views once,
 * storing each in a final public field so the activity reads views through these fields instead of
 * searching the tree again. The only entry point is inflate, which builds the tree and hands its
 * root to the private constructor. Nothing is attached to a window here, so the caller must pass
 * root to setContentView or add it to a parent itself. Many fields are named differently from the
 * id they are bound to, so the constructor, not the field name, tells which view a field holds.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerix.customer.R;

import me.relex.circleindicator.CircleIndicator2;

/** View binding of activity_package_details_screen (PackageDetailsActivity). */
public final class ActivityPackageDetailsScreenBinding {
    /**
     * The layout's root, cast in inflate; if the layout's root element is some other class,
     * inflate fails with ClassCastException.
     */
    public final RelativeLayout root;
    public final LinearLayout topBar;
    public final AppCompatImageView backButton;
    public final AppCompatTextView titleText;
    public final AppCompatImageView shareIcon;
    public final RelativeLayout notification;
    public final RelativeLayout cart;
    public final AppCompatTextView cartCountText;
    public final NestedScrollView scrollView;
    public final LinearLayout imageCard;
    public final AppCompatTextView packageName;
    public final AppCompatImageView favIcon;
    public final AppCompatTextView headingText;
    public final AppCompatTextView closeText;
    public final AppCompatTextView testCountText;
    public final AppCompatTextView tatText;
    public final AppCompatTextView ageGroupText;
    public final AppCompatTextView preparationText;
    public final AppCompatTextView bogoText;
    public final AppCompatTextView offerPriceText;
    public final AppCompatTextView mrpPriceText;
    public final AppCompatTextView offerText;
    public final LinearLayout cancelText;
    public final RecyclerView packageTestList;
    public final LinearLayout reviewsLayout;
    public final RecyclerView reviewList;
    public final LinearLayout blogsLayout;
    public final RecyclerView blogList;
    public final LinearLayout middleBannerLayout;
    public final RecyclerView middleBannerRecyclerView;
    public final CircleIndicator2 indicatorOne;
    public final LinearLayout loadingLayout;
    public final AppCompatTextView popularViewAll;
    public final RecyclerView categoryList;
    public final CircleIndicator2 indicatorTwo;
    public final LinearLayout footerBar;
    public final AppCompatTextView relatedViewAll;
    public final RecyclerView relatedList;
    public final CircleIndicator2 indicatorThree;
    public final AppCompatTextView contactUs;
    public final LinearLayout errorLayout;
    public final LinearLayout bannerLayout;
    public final AppCompatTextView errorsTryAgain;
    public final LinearLayout bottomLayout;
    public final LinearLayout cartSummaryLayout;
    public final LinearLayout couponValiditySeekbarLayout;
    public final AppCompatTextView couponInstructions;
    public final AppCompatSeekBar couponSeekBar;
    public final LinearLayout couponUnlockLayout;
    public final AppCompatTextView couponUnlockInstructions;
    public final AppCompatTextView applyCoupon;
    public final LinearLayout cartView;
    public final AppCompatTextView addedCountText;
    public final AppCompatTextView costText;
    public final AppCompatTextView totalPriceText;
    public final AppCompatTextView checkout;
    public final LinearLayout buttonBar;
    public final AppCompatTextView priceText;
    public final AppCompatTextView discountText;
    public final AppCompatTextView homeButton;
    public final AppCompatTextView searchButton;
    public final AppCompatTextView bookingButton;
    public final AppCompatTextView callButton;
    public final AppCompatTextView profileButton;

    /**
     * Each lookup is findViewById on the root, which returns null for an id absent from this
     * layout, and the field then stays null with no error. A view whose class differs from the
     * field's type throws ClassCastException at the assignment, because the generic result is cast
     * to the field type.
     */
    private ActivityPackageDetailsScreenBinding(RelativeLayout root) {
        this.root = root;
        topBar = root.findViewById(R.id.topBar);
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.screen_title);
        shareIcon = root.findViewById(R.id.shareIcon);
        notification = root.findViewById(R.id.notification);
        cart = root.findViewById(R.id.cart);
        cartCountText = root.findViewById(R.id.cartCount);
        scrollView = root.findViewById(R.id.scrollView);
        imageCard = root.findViewById(R.id.imageCard);
        packageName = root.findViewById(R.id.packageName);
        favIcon = root.findViewById(R.id.fav_icon);
        // headingText holds the view with id description, and closeText holds the one with id
        // viewMoreButton.
        headingText = root.findViewById(R.id.description);
        closeText = root.findViewById(R.id.viewMoreButton);
        testCountText = root.findViewById(R.id.testCountText);
        tatText = root.findViewById(R.id.tat);
        ageGroupText = root.findViewById(R.id.ageGroup);
        preparationText = root.findViewById(R.id.preparation);
        bogoText = root.findViewById(R.id.bogo_content);
        // offerPriceText is the view with id price and mrpPriceText the one with id demoPrice;
        // offerText is the view with id offer.
        offerPriceText = root.findViewById(R.id.price);
        mrpPriceText = root.findViewById(R.id.demoPrice);
        offerText = root.findViewById(R.id.offer);
        // cancelText is not a text view: it is the LinearLayout with id packageTestsLayout.
        cancelText = root.findViewById(R.id.packageTestsLayout);
        packageTestList = root.findViewById(R.id.packageTestList);
        reviewsLayout = root.findViewById(R.id.reviewsLayout);
        reviewList = root.findViewById(R.id.reviewList);
        blogsLayout = root.findViewById(R.id.blogsLayout);
        blogList = root.findViewById(R.id.blogList);
        middleBannerLayout = root.findViewById(R.id.middleBannerLayout);
        middleBannerRecyclerView = root.findViewById(R.id.middleBannerRecyclerView);
        // The three CircleIndicator2 fields map to primaryIndicator, popularIndicator and
        // relatedIndicator in that order. loadingLayout is the popularPackageLayout view and
        // footerBar the relatedLayout view.
        indicatorOne = root.findViewById(R.id.primaryIndicator);
        loadingLayout = root.findViewById(R.id.popularPackageLayout);
        popularViewAll = root.findViewById(R.id.popularViewAll);
        categoryList = root.findViewById(R.id.categoryList);
        indicatorTwo = root.findViewById(R.id.popularIndicator);
        footerBar = root.findViewById(R.id.relatedLayout);
        relatedViewAll = root.findViewById(R.id.relatedViewAll);
        relatedList = root.findViewById(R.id.relatedList);
        indicatorThree = root.findViewById(R.id.relatedIndicator);
        contactUs = root.findViewById(R.id.contactUs);
        // errorLayout is the placeHolder view and bannerLayout the serverErrorLayout view, so code
        // that shows the server error must go through bannerLayout.
        errorLayout = root.findViewById(R.id.placeHolder);
        bannerLayout = root.findViewById(R.id.serverErrorLayout);
        errorsTryAgain = root.findViewById(R.id.errorsTryAgain);
        bottomLayout = root.findViewById(R.id.bottomLayout);
        // cartSummaryLayout is the couponValidityCheckLayout view. The cart bar is cartView (id
        // view_cart_dialog), and its noOfItems, cartPrice and cartDemoPrice views land in
        // addedCountText, costText and totalPriceText.
        cartSummaryLayout = root.findViewById(R.id.couponValidityCheckLayout);
        couponValiditySeekbarLayout = root.findViewById(R.id.couponValiditySeekbarLayout);
        couponInstructions = root.findViewById(R.id.coupon_instructions);
        couponSeekBar = root.findViewById(R.id.couponseekBar);
        couponUnlockLayout = root.findViewById(R.id.couponUnlockLayout);
        couponUnlockInstructions = root.findViewById(R.id.coupon_unlock_instructions);
        applyCoupon = root.findViewById(R.id.applyCoupon);
        cartView = root.findViewById(R.id.view_cart_dialog);
        addedCountText = root.findViewById(R.id.noOfItems);
        costText = root.findViewById(R.id.cartPrice);
        totalPriceText = root.findViewById(R.id.cartDemoPrice);
        checkout = root.findViewById(R.id.checkout);
        buttonBar = root.findViewById(R.id.buttonBar);
        // priceText and discountText hold the addToCart and addedButton views; the price labels
        // are offerPriceText and mrpPriceText.
        priceText = root.findViewById(R.id.addToCart);
        discountText = root.findViewById(R.id.addedButton);
        homeButton = root.findViewById(R.id.homeButton);
        searchButton = root.findViewById(R.id.searchButton);
        bookingButton = root.findViewById(R.id.bookingButton);
        callButton = root.findViewById(R.id.callButton);
        profileButton = root.findViewById(R.id.profileButton);
    }

    /**
     * Passes null as parent with attachToRoot false, so the root's layout attributes are not
     * applied against any parent until the caller attaches it. Each call builds a new, separate
     * view tree.
     */
    public static ActivityPackageDetailsScreenBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_package_details_screen, null, false);
        return new ActivityPackageDetailsScreenBinding((RelativeLayout) root);
    }
}
