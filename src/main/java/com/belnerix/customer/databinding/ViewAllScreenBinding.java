/*
 * Inflates the view-all screen layout and keeps 36 of its views as final fields: the root
 * RelativeLayout plus the cart, coupon, price, error, list and button views. inflate checks the
 * required views one at a time in a fixed order and stores each id in i before its lookup. The
 * first null result skips every inner block, and the throw at the end names that id. Only when all
 * checks pass does inflate call the constructor, so a binding it returns never holds a null field.
 * The constructor only copies its arguments, and no field changes afterwards.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belnerix.customer.R;
import com.bumptech.glide.b;
import com.google.android.material.card.MaterialCardView;

/**
 * Unlike the other bindings here, this class extends nothing and has no dirty flags or lifecycle
 * methods; it is only a set of final view references. An instance comes either from inflate, which
 * checks every view first, or from the public constructor, which checks nothing, so a caller using
 * the constructor directly must pass real views itself.
 */
public final class ViewAllScreenBinding {
    /**
     * Text view from R.id.applyCoupon, the second view inflate checks. Most fields take the
     * camelCase form of their id, but ids with underscores, such as back_button, cart_count or
     * coupon_unlock_instructions, lose them in the field name, so search the layout by id rather
     * than by field name.
     */
    public final AppCompatTextView applyCoupon;
    /**
     * Image view from R.id.back_button. Its lookup comes before the root cast, so a missing back
     * button is reported even when the root is of the wrong class.
     */
    public final AppCompatImageView backButton;
    /**
     * One of five LinearLayout button fields, with callButton, homeButton, profileButton and
     * searchButton. All five share a type, so swapping two of them in the constructor call
     * compiles and runs but leaves each field pointing at the other view.
     */
    public final LinearLayout bookingButton;
    public final LinearLayout callButton;
    public final RelativeLayout cart;
    /**
     * Text view from R.id.cart_count. It is looked up on inflateView rather than through cart, so
     * it has its own check, and a missing cart_count is reported even when cart itself is present.
     */
    public final AppCompatTextView cartCount;
    /**
     * Text view from R.id.checkout. Like every field, it is never null in a binding that inflate
     * returns, but it holds null if the constructor was called with null.
     */
    public final AppCompatTextView checkout;
    public final AppCompatTextView contactUs;
    public final AppCompatTextView couponInstructions;
    public final AppCompatTextView couponUnlockInstructions;
    /**
     * The coupon views split by class: applyCoupon, couponInstructions and
     * couponUnlockInstructions are text views, while couponUnlockLayout, couponValidityCheckLayout
     * and couponValiditySeekbarLayout are LinearLayouts. Each cast in inflate must match, or
     * inflate throws ClassCastException rather than the missing-view error.
     */
    public final LinearLayout couponUnlockLayout;
    public final LinearLayout couponValidityCheckLayout;
    public final LinearLayout couponValiditySeekbarLayout;
    /**
     * The only seek bar field. Neither this class nor inflate sets its progress or a listener, so
     * those come from the layout or the caller.
     */
    public final AppCompatSeekBar couponSeekBar;
    public final AppCompatTextView demoPrice;
    public final AppCompatTextView errorsTryAgain;
    public final LinearLayout homeButton;
    /**
     * Declared as View, so using it as anything narrower needs a cast at the call site.
     */
    public final View line;
    /**
     * Typed LinearLayoutCompat to match its cast in inflate; changing the layout to another class
     * means changing this field, the constructor parameter and the cast together.
     */
    public final LinearLayoutCompat loadingScreen;
    public final AppCompatTextView noOfItems;
    public final RelativeLayout notification;
    public final AppCompatTextView notificationCount;
    /**
     * placeHolder and placeHolder1 are two distinct RelativeLayouts with separate ids. inflate
     * requires both, so a layout with only one of them fails at the other.
     */
    public final RelativeLayout placeHolder;
    public final RelativeLayout placeHolder1;
    /**
     * Text view from R.id.price, separate from demoPrice. Both are required, so a layout with only
     * one of them does not inflate.
     */
    public final AppCompatTextView price;
    /**
     * The only list among the fields. Neither inflate nor the constructor sets an adapter on it,
     * so it shows no items until the caller attaches one.
     */
    public final RecyclerView productRecyclerview;
    public final LinearLayout profileButton;
    /**
     * Text views from R.id.s12 and R.id.s123. The field names match the ids exactly, so they can
     * be found in the layout as written.
     */
    public final AppCompatTextView s12;
    public final AppCompatTextView s123;
    public final AppCompatTextView savingInstructions;
    /**
     * LinearLayout from R.id.savingLayout. savingInstructions is a separate text view with its own
     * id and its own check.
     */
    public final LinearLayout savingLayout;
    public final AppCompatTextView screenTitle;
    public final LinearLayout searchButton;
    public final RelativeLayout serverErrorLayout;
    /**
     * RelativeLayout from R.id.view_cart_dialog, the last view inflate checks, so its absence is
     * reported only when every other required view exists.
     */
    public final RelativeLayout viewCartDialog;
    /**
     * The inflated top view itself, cast to RelativeLayout in inflate, not a child looked up by
     * id. Because inflate leaves it unattached, this is the view a caller must add to a window or
     * parent.
     */
    public final RelativeLayout root;

    /**
     * Copies each argument to the field of the same name and checks nothing, so a direct call can
     * store null or mismatched views that inflate would reject. rootView comes first, and the
     * other 35 parameters follow the order in which inflate checks their views. That is why
     * couponSeekBar comes after couponValiditySeekbarLayout rather than beside the other coupon
     * fields in name order. Adding a field means inserting its parameter at the matching position
     * here and in the call at the end of inflate.
     */
    public ViewAllScreenBinding(RelativeLayout rootView,
                                 AppCompatTextView applyCoupon,
                                 AppCompatImageView backButton,
                                 LinearLayout bookingButton,
                                 LinearLayout callButton,
                                 RelativeLayout cart,
                                 AppCompatTextView cartCount,
                                 AppCompatTextView checkout,
                                 AppCompatTextView contactUs,
                                 AppCompatTextView couponInstructions,
                                 AppCompatTextView couponUnlockInstructions,
                                 LinearLayout couponUnlockLayout,
                                 LinearLayout couponValidityCheckLayout,
                                 LinearLayout couponValiditySeekbarLayout,
                                 AppCompatSeekBar couponSeekBar,
                                 AppCompatTextView demoPrice,
                                 AppCompatTextView errorsTryAgain,
                                 LinearLayout homeButton,
                                 View line,
                                 LinearLayoutCompat loadingScreen,
                                 AppCompatTextView noOfItems,
                                 RelativeLayout notification,
                                 AppCompatTextView notificationCount,
                                 RelativeLayout placeHolder,
                                 RelativeLayout placeHolder1,
                                 AppCompatTextView price,
                                 RecyclerView productRecyclerview,
                                 LinearLayout profileButton,
                                 AppCompatTextView s12,
                                 AppCompatTextView s123,
                                 AppCompatTextView savingInstructions,
                                 LinearLayout savingLayout,
                                 AppCompatTextView screenTitle,
                                 LinearLayout searchButton,
                                 RelativeLayout serverErrorLayout,
                                 RelativeLayout viewCartDialog) {
        // Assignment order does not matter: each field is final and written exactly once here, and
        // no assignment reads another field.
        this.root = rootView;
        this.applyCoupon = applyCoupon;
        this.backButton = backButton;
        this.bookingButton = bookingButton;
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
        this.couponSeekBar = couponSeekBar;
        this.demoPrice = demoPrice;
        this.errorsTryAgain = errorsTryAgain;
        this.homeButton = homeButton;
        this.line = line;
        this.loadingScreen = loadingScreen;
        this.noOfItems = noOfItems;
        this.notification = notification;
        this.notificationCount = notificationCount;
        this.placeHolder = placeHolder;
        this.placeHolder1 = placeHolder1;
        this.price = price;
        this.productRecyclerview = productRecyclerview;
        this.profileButton = profileButton;
        this.s12 = s12;
        this.s123 = s123;
        this.savingInstructions = savingInstructions;
        this.savingLayout = savingLayout;
        this.screenTitle = screenTitle;
        this.searchButton = searchButton;
        this.serverErrorLayout = serverErrorLayout;
        this.viewCartDialog = viewCartDialog;
    }

    /**
     * Builds the binding from R.layout.activity_viewall_screen and returns only after 45 lookups
     * all yield non-null views of the expected classes. Of these, 35 become fields, and ten are
     * required but dropped: animationView, bottom_container, errors, errors1, next, next12,
     * no_cart, no_cart1, s and topBarLayout. A missing view ends in a NullPointerException that
     * names it. A view of the wrong class ends in a ClassCastException at its cast, before any
     * null test for that id.
     */
    public static ViewAllScreenBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, LayoutInflater returns the layout's top view
        // unattached. So the caller must add root to a parent, and the XML layout_ attributes of
        // that top view are not applied by this call.
        View inflateView = layoutInflater.inflate(R.layout.activity_viewall_screen, null, false);
        // i is set to each id just before its lookup and is never reset. When a check fails and
        // control drops out of the nested blocks, i therefore still names the failing view for the
        // message. It starts at R.id.animationView because that is the first check.
        int i = R.id.animationView;
        // The LottieAnimationView under R.id.animationView is required but not kept: the result is
        // only compared with null and then discarded. A view of another class under this id fails
        // the cast with ClassCastException instead of producing the missing-view error.
        if (((LottieAnimationView) b.h(inflateView,
                R.id.animationView)) != null) {
            // Every step from here repeats one pattern: set i, look up the id on inflateView, cast
            // to the expected class, and nest the rest inside a non-null test. The order decides
            // which view is reported when several are absent. For example, with both checkout and
            // price missing, the message names checkout, because it is tested first and its
            // failure skips the price lookup entirely.
            i=R.id.applyCoupon;
            AppCompatTextView applyCoupon = (AppCompatTextView) b.h(inflateView,
                    R.id.applyCoupon);
            if (applyCoupon != null) {
                i=R.id.back_button;
                AppCompatImageView backButton = (AppCompatImageView) b.h(inflateView,
                        R.id.back_button);
                if (backButton != null) {
                    // The root cast comes after the applyCoupon and backButton checks. So if
                    // applyCoupon is missing, the missing-view error comes first, and a root that
                    // is not a RelativeLayout surfaces here as ClassCastException only once both
                    // earlier views are found.
                    RelativeLayout relativeLayout = (RelativeLayout) inflateView;
                    i=R.id.booking_button;
                    LinearLayout bookingButton = (LinearLayout) b.h(inflateView,
                            R.id.booking_button);
                    if (bookingButton != null) {
                        // bottom_container must exist as a LinearLayout but is not stored. The
                        // button LinearLayouts are looked up on inflateView, not on this
                        // container, so each one is checked independently of it.
                        i=R.id.bottom_container;
                        if (((LinearLayout) b.h(inflateView,
                                R.id.bottom_container)) != null) {
                            // call_button is the second button LinearLayout checked.
                            // booking_button came before bottom_container, so the container's
                            // check sits between two button checks.
                            i=R.id.call_button;
                            LinearLayout callButton = (LinearLayout) b.h(inflateView,
                                    R.id.call_button);
                            if (callButton != null) {
                                i=R.id.cart;
                                RelativeLayout cart = (RelativeLayout) b.h(inflateView, R.id.cart);
                                if (cart != null) {
                                    // Worked case: if the layout lacks cart_count, i holds
                                    // R.id.cart_count when the test fails, and every enclosing
                                    // block is skipped. The throw then builds Missing required
                                    // view with ID: followed by the package, :id/ and cart_count,
                                    // which is the package:type/entry form that getResourceName
                                    // returns. cart, checked just before, is unaffected and would
                                    // pass.
                                    i=R.id.cart_count;
                                    AppCompatTextView cartCount = (AppCompatTextView) b.h(inflateView,
                                            R.id.cart_count);
                                    if (cartCount != null) {
                                        // checkout and contactUs are text views checked back to
                                        // back, so a layout missing only contactUs reports
                                        // contactUs, since checkout passes first.
                                        i=R.id.checkout;
                                        AppCompatTextView checkout = (AppCompatTextView) b.h(inflateView,
                                                R.id.checkout);
                                        if (checkout != null) {
                                            i=R.id.contactUs;
                                            AppCompatTextView contactUs = (AppCompatTextView) b.h(inflateView,
                                                    R.id.contactUs);
                                            if (contactUs != null) {
                                                i=R.id.coupon_instructions;
                                                AppCompatTextView couponInstructions = (AppCompatTextView) b.h(
                                                        inflateView,
                                                        R.id.coupon_instructions);
                                                if (couponInstructions != null) {
                                                    // coupon_unlock_instructions is cast to a text view,
                                                    // and couponUnlockLayout, checked next, to a
                                                    // LinearLayout. If the two ids were swapped in the
                                                    // layout, the views would pass the null tests but
                                                    // fail the casts.
                                                    i=R.id.coupon_unlock_instructions;
                                                    AppCompatTextView couponUnlockInstructions = (AppCompatTextView) b.h(
                                                            inflateView,
                                                            R.id.coupon_unlock_instructions);
                                                    if (couponUnlockInstructions != null) {
                                                        i=R.id.couponUnlockLayout;
                                                        LinearLayout couponUnlockLayout = (LinearLayout) b.h(
                                                                inflateView,
                                                                R.id.couponUnlockLayout);
                                                        if (couponUnlockLayout != null) {
                                                            i=R.id.couponValidityCheckLayout;
                                                            LinearLayout couponValidityCheckLayout = (LinearLayout) b.h(
                                                                    inflateView,
                                                                    R.id.couponValidityCheckLayout);
                                                            if (couponValidityCheckLayout != null) {
                                                                // The validity check layout and the seek bar layout
                                                                // are separate required LinearLayouts, and the seek
                                                                // bar itself is checked only after both.
                                                                i=R.id.couponValiditySeekbarLayout;
                                                                LinearLayout couponValiditySeekbarLayout = (LinearLayout) b.h(
                                                                        inflateView,
                                                                        R.id.couponValiditySeekbarLayout);
                                                                if (couponValiditySeekbarLayout != null) {
                                                                    // The id is spelled couponseekBar with a lower-case
                                                                    // s, while the field is couponSeekBar, so searches
                                                                    // in code or in the layout must use the id's
                                                                    // spelling. The cast to AppCompatSeekBar rejects a
                                                                    // plain SeekBar.
                                                                    i=R.id.couponseekBar;
                                                                    AppCompatSeekBar couponSeekBar = (AppCompatSeekBar) b.h(
                                                                            inflateView,
                                                                            R.id.couponseekBar);
                                                                    if (couponSeekBar != null) {
                                                                        // demoPrice and price are both required text views
                                                                        // but are checked far apart: demo_price here and
                                                                        // price only after placeHolder1. So a layout missing
                                                                        // both reports demo_price.
                                                                        i=R.id.demo_price;
                                                                        AppCompatTextView demoPrice = (AppCompatTextView) b.h(
                                                                                inflateView,
                                                                                R.id.demo_price);
                                                                        if (demoPrice != null) {
                                                                            // errors and errors1 are required text views with no
                                                                            // fields. Each result is tested for null and
                                                                            // dropped, and only errorsTryAgain from this group
                                                                            // reaches the constructor.
                                                                            i=R.id.errors;
                                                                            if (((AppCompatTextView) b.h(
                                                                                    inflateView,
                                                                                    R.id.errors)) != null) {
                                                                                i=R.id.errors1;
                                                                                if(((AppCompatTextView) b.h(
                                                                                        inflateView,
                                                                                        R.id.errors1)) != null) {
                                                                                  i=R.id.errorsTryAgain;
                                                                                    AppCompatTextView errorsTryAgain = (AppCompatTextView) b.h(
                                                                                            inflateView,
                                                                                            R.id.errorsTryAgain);
                                                                                    if (errorsTryAgain != null) {
                                                                                        // home_button is the third of the five button
                                                                                        // LinearLayouts to be checked, after booking_button
                                                                                        // and call_button; profile_button and search_button
                                                                                        // come much later.
                                                                                        i=R.id.home_button;
                                                                                        LinearLayout homeButton = (LinearLayout) b.h(
                                                                                                inflateView,
                                                                                                R.id.home_button);
                                                                                        if (homeButton != null) {
                                                                                            // The only lookup without a cast: line is kept as a
                                                                                            // plain View, so any view class under this id
                                                                                            // passes, and only its absence can fail this step.
                                                                                            i=R.id.line;
                                                                                            View line = b.h(inflateView,
                                                                                                    R.id.line);
                                                                                            if (line != null) {
                                                                                                // Cast to LinearLayoutCompat, the one androidx
                                                                                                // compat layout among the fields. Since that class
                                                                                                // does not extend LinearLayout, a plain LinearLayout
                                                                                                // under this id fails the cast.
                                                                                                i=R.id.loading_screen;
                                                                                                LinearLayoutCompat loadingScreen = (LinearLayoutCompat) b.h(
                                                                                                        inflateView,
                                                                                                        R.id.loading_screen);
                                                                                                if (loadingScreen != null) {
                                                                                                    // next, next12, no_cart and no_cart1 are a run of
                                                                                                    // four required AppCompatImageView lookups with no
                                                                                                    // fields. Each must be present and of that class,
                                                                                                    // and none of them reaches the constructor.
                                                                                                    i=R.id.next;
                                                                                                    if (((AppCompatImageView) b.h(
                                                                                                            inflateView,
                                                                                                            R.id.next)) != null) {
                                                                                                        i=R.id.next12;
                                                                                                        if (((
                                                                                                                AppCompatImageView) b.h(
                                                                                                                inflateView,
                                                                                                                R.id.next12)) != null) {
                                                                                                            i=R.id.no_cart;
                                                                                                            if (((AppCompatImageView) b.h(
                                                                                                                    inflateView,
                                                                                                                    R.id.no_cart)) != null) {
                                                                                                                i=R.id.no_cart1;
                                                                                                                if (((AppCompatImageView) b.h(
                                                                                                                        inflateView,
                                                                                                                        R.id.no_cart1)) != null) {
                                                                                                                    // noOfItems is the first stored view after that run,
                                                                                                                    // so a layout missing both no_cart1 and noOfItems
                                                                                                                    // reports no_cart1.
                                                                                                                    i=R.id.noOfItems;
                                                                                                                    AppCompatTextView noOfItems = (AppCompatTextView) b.h(
                                                                                                                            inflateView,
                                                                                                                            R.id.noOfItems);
                                                                                                                    if (noOfItems != null) {
                                                                                                                        // notification is a RelativeLayout, and its count is
                                                                                                                        // a separate text view, notification_count, checked
                                                                                                                        // right after it. This is the same pairing as cart
                                                                                                                        // and cart_count.
                                                                                                                        i=R.id.notification;
                                                                                                                        RelativeLayout notification = (RelativeLayout) b.h(
                                                                                                                                inflateView,
                                                                                                                                R.id.notification);
                                                                                                                        if (notification != null) {
                                                                                                                            i=R.id.notification_count;
                                                                                                                            AppCompatTextView notificationCount = (AppCompatTextView) b.h(
                                                                                                                                    inflateView,
                                                                                                                                    R.id.notification_count);
                                                                                                                            if (notificationCount != null) {
                                                                                                                                // placeHolder and placeHolder1 are looked up back to
                                                                                                                                // back, and whichever is missing first, in that
                                                                                                                                // order, is the one named in the exception.
                                                                                                                                i=R.id.placeHolder;
                                                                                                                                RelativeLayout placeHolder = (RelativeLayout) b.h(
                                                                                                                                        inflateView,
                                                                                                                                        R.id.placeHolder);
                                                                                                                                if (placeHolder != null) {
                                                                                                                                    i=R.id.placeHolder1;
                                                                                                                                    RelativeLayout placeHolder1 = (RelativeLayout) b.h(
                                                                                                                                            inflateView,
                                                                                                                                            R.id.placeHolder1);
                                                                                                                                    if (placeHolder1 != null) {
                                                                                                                                        // price is the later of the two price text views, so
                                                                                                                                        // with demo_price present and price missing, the
                                                                                                                                        // message names price.
                                                                                                                                        i=R.id.price;
                                                                                                                                        AppCompatTextView price = (AppCompatTextView) b.h(
                                                                                                                                                inflateView,
                                                                                                                                                R.id.price);
                                                                                                                                        if (price != null) {
                                                                                                                                            // The RecyclerView is cast from the lookup like the
                                                                                                                                            // others, so a different list class under this id
                                                                                                                                            // fails here with ClassCastException.
                                                                                                                                            i=R.id.productRecyclerview;
                                                                                                                                            RecyclerView productRecyclerview = (RecyclerView) b.h(
                                                                                                                                                    inflateView,
                                                                                                                                                    R.id.productRecyclerview);
                                                                                                                                            if (productRecyclerview != null) {
                                                                                                                                                // profile_button is checked after the list and
                                                                                                                                                // before the s group, the fourth of the five button
                                                                                                                                                // LinearLayouts.
                                                                                                                                                i=R.id.profile_button;
                                                                                                                                                LinearLayout profileButton = (LinearLayout) b.h(
                                                                                                                                                        inflateView,
                                                                                                                                                        R.id.profile_button);
                                                                                                                                                if (profileButton != null) {
                                                                                                                                                    // R.id.s must exist as a text view but is dropped
                                                                                                                                                    // after the null test; s12 and s123, looked up next,
                                                                                                                                                    // are the ones kept.
                                                                                                                                                    i=R.id.s;
                                                                                                                                                    if (((AppCompatTextView) b.h(
                                                                                                                                                            inflateView,
                                                                                                                                                            R.id.s)) != null) {
                                                                                                                                                        // s12 and s123 are separate ids, and whichever is
                                                                                                                                                        // missing first, in this order, is the one reported.
                                                                                                                                                        i=R.id.s12;
                                                                                                                                                        AppCompatTextView s12 = (AppCompatTextView) b.h(
                                                                                                                                                                inflateView,
                                                                                                                                                                R.id.s12);
                                                                                                                                                        if (s12 != null) {
                                                                                                                                                            i=R.id.s123;
                                                                                                                                                            AppCompatTextView s123 = (AppCompatTextView) b.h(
                                                                                                                                                                    inflateView,
                                                                                                                                                                    R.id.s123);
                                                                                                                                                            if (s123 != null) {
                                                                                                                                                                i=R.id.saving_instructions;
                                                                                                                                                                AppCompatTextView savingInstructions = (AppCompatTextView) b.h(
                                                                                                                                                                        inflateView,
                                                                                                                                                                        R.id.saving_instructions);
                                                                                                                                                                if (savingInstructions != null) {
                                                                                                                                                                    // savingInstructions and savingLayout are checked
                                                                                                                                                                    // one after the other, first a text view and then a
                                                                                                                                                                    // LinearLayout. Their casts differ, so swapping the
                                                                                                                                                                    // two ids in the layout would fail the first cast.
                                                                                                                                                                    i=R.id.savingLayout;
                                                                                                                                                                    LinearLayout savingLayout = (LinearLayout) b.h(
                                                                                                                                                                            inflateView,
                                                                                                                                                                            R.id.savingLayout);
                                                                                                                                                                    if (savingLayout != null) {
                                                                                                                                                                        // screen_title is cast to a text view and becomes
                                                                                                                                                                        // screenTitle. Because it is checked near the end, a
                                                                                                                                                                        // missing earlier view is always reported before it.
                                                                                                                                                                        i=R.id.screen_title;
                                                                                                                                                                        AppCompatTextView screenTitle = (AppCompatTextView) b.h(
                                                                                                                                                                                inflateView,
                                                                                                                                                                                R.id.screen_title);
                                                                                                                                                                        if (screenTitle != null) {
                                                                                                                                                                            // search_button is the last of the five button
                                                                                                                                                                            // LinearLayouts checked, after booking_button,
                                                                                                                                                                            // call_button, home_button and profile_button, so it
                                                                                                                                                                            // is reported only when all of those are present.
                                                                                                                                                                            i=R.id.search_button;
                                                                                                                                                                            LinearLayout searchButton = (LinearLayout) b.h(
                                                                                                                                                                                    inflateView,
                                                                                                                                                                                    R.id.search_button);
                                                                                                                                                                            if (searchButton != null) {
                                                                                                                                                                                // serverErrorLayout is kept as a RelativeLayout
                                                                                                                                                                                // field. errorsTryAgain, checked much earlier, is a
                                                                                                                                                                                // separate lookup on inflateView, not one made
                                                                                                                                                                                // inside this layout.
                                                                                                                                                                                i=R.id.serverErrorLayout;
                                                                                                                                                                                RelativeLayout serverErrorLayout = (RelativeLayout) b.h(
                                                                                                                                                                                        inflateView,
                                                                                                                                                                                        R.id.serverErrorLayout);
                                                                                                                                                                                if (serverErrorLayout != null) {
                                                                                                                                                                                    // topBarLayout must be a MaterialCardView, the only
                                                                                                                                                                                    // view of that class here, and is dropped after its
                                                                                                                                                                                    // check like the other nine unkept views.
                                                                                                                                                                                    i=R.id.topBarLayout;
                                                                                                                                                                                    if (((MaterialCardView) b.h(
                                                                                                                                                                                            inflateView,
                                                                                                                                                                                            R.id.topBarLayout)) != null) {
                                                                                                                                                                                        i=R.id.view_cart_dialog;
                                                                                                                                                                                        RelativeLayout viewCartDialog = (RelativeLayout) b.h(
                                                                                                                                                                                                inflateView,
                                                                                                                                                                                                R.id.view_cart_dialog);
                                                                                                                                                                                        // viewCartDialog is the 45th and last lookup, so
                                                                                                                                                                                        // reaching the return means every required view was
                                                                                                                                                                                        // present and matched its cast.
                                                                                                                                                                                        if (viewCartDialog != null) {
                                                                                                                                                                                            // The root argument is relativeLayout, the cast
                                                                                                                                                                                            // inflateView. The other 35 views are passed in the
                                                                                                                                                                                            // order they were checked, which is also the
                                                                                                                                                                                            // constructor's parameter order, so a new view has
                                                                                                                                                                                            // to be inserted at the same position in both
                                                                                                                                                                                            // places.
                                                                                                                                                                                            return new ViewAllScreenBinding(
                                                                                                                                                                                                    relativeLayout,
                                                                                                                                                                                                    applyCoupon,
                                                                                                                                                                                                    backButton,
                                                                                                                                                                                                    bookingButton,
                                                                                                                                                                                                    callButton,
                                                                                                                                                                                                    cart,
                                                                                                                                                                                                    cartCount,
                                                                                                                                                                                                    checkout,
                                                                                                                                                                                                    contactUs,
                                                                                                                                                                                                    couponInstructions,
                                                                                                                                                                                                    couponUnlockInstructions,
                                                                                                                                                                                                    couponUnlockLayout,
                                                                                                                                                                                                    couponValidityCheckLayout,
                                                                                                                                                                                                    couponValiditySeekbarLayout,
                                                                                                                                                                                                    couponSeekBar,
                                                                                                                                                                                                    demoPrice,
                                                                                                                                                                                                    errorsTryAgain,
                                                                                                                                                                                                    homeButton,
                                                                                                                                                                                                    line,
                                                                                                                                                                                                    loadingScreen,
                                                                                                                                                                                                    noOfItems,
                                                                                                                                                                                                    notification,
                                                                                                                                                                                                    notificationCount,
                                                                                                                                                                                                    placeHolder,
                                                                                                                                                                                                    placeHolder1,
                                                                                                                                                                                                    price,
                                                                                                                                                                                                    productRecyclerview,
                                                                                                                                                                                                    profileButton,
                                                                                                                                                                                                    s12,
                                                                                                                                                                                                    s123,
                                                                                                                                                                                                    savingInstructions,
                                                                                                                                                                                                    savingLayout,
                                                                                                                                                                                                    screenTitle,
                                                                                                                                                                                                    searchButton,
                                                                                                                                                                                                    serverErrorLayout,
                                                                                                                                                                                                    viewCartDialog);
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
                        }
                    }
                }
            }
        }
        // Reached only when some test failed, because the innermost block returns. getResourceName
        // turns the int held in i into a readable name for the message. The exception type is
        // NullPointerException, so callers that catch only more specific exceptions let it
        // through.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateView.getResources().getResourceName(i)));
    }
}
