/*
 * Inflates activity_user_profile with no parent and looks up its views once, in the constructor,
 * storing each in a final public field for the profile screen to read and wire up. The fields
 * cover the header with the user's name, mobile number and progress, the rating and savings rows,
 * the option rows, the social link row, the logout and delete options and the bottom bar. One
 * view, socialLayout, is stored under a second name; every other field is its own lookup. The root
 * is a plain View, so no cast in inflate can fail.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import com.belnerix.customer.R;

/**
 * The profile hub. scrollView is socialLayout, the row of social links that ratingSeekBar follows.
 * Holds the views of R.layout.activity_user_profile, looked up by id.
 */
public final class ActivityUserProfileBinding {
    public final View root;

    public final AppCompatImageView backButton;
    public final LinearLayout loadingView;
    /**
     * pageScroll is the page's NestedScrollView; scrollView further down is a different view, the
     * horizontal social row.
     */
    public final NestedScrollView pageScroll;
    public final LinearLayout headerContainer;
    public final AppCompatImageView profileImage;
    /**
     * profileNameText and userNameText are two distinct views bound to their own ids, so setting
     * one does not update the other.
     */
    public final AppCompatTextView profileNameText;
    public final AppCompatTextView userNameText;
    public final AppCompatTextView userMobileText;
    public final AppCompatTextView profileProgressText;
    public final AppCompatTextView editProfileText;
    public final LinearLayout ratingLayout;
    public final AppCompatTextView ratingText;
    public final LinearLayout savingsLayout;
    public final AppCompatTextView savingsText;
    public final LinearLayout scrollItemTwo;
    public final AppCompatTextView badgeTextOne;
    public final AppCompatTextView badgeTextTwo;
    public final AppCompatTextView chipTextView;
    public final AppCompatTextView bannerSubtitleText;
    public final AppCompatTextView maxValueText;
    public final LinearLayout scrollLayoutOne;
    public final AppCompatTextView bannerTitleText;
    public final AppCompatTextView badgeTextFive;
    public final AppCompatTextView minValueText;
    public final AppCompatTextView footerLabel;
    public final LinearLayout optionTwoContainer;
    public final AppCompatTextView optionOneText;
    public final AppCompatTextView patientsOption;
    public final AppCompatTextView addressesOption;
    public final AppCompatTextView pastOrdersOption;
    /**
     * The option rows from patientsOption through mailOption are each a separate AppCompatTextView
     * lookup. This binding sets no listeners, so the screen handles the clicks on every row.
     */
    public final AppCompatTextView notificationsOption;
    public final AppCompatTextView walletOption;
    public final AppCompatTextView prescriptionsOption;
    public final AppCompatTextView ratingsOption;
    public final AppCompatTextView favouritesOption;
    public final AppCompatTextView membershipOption;
    public final AppCompatTextView referralOption;
    public final AppCompatTextView aboutOption;
    public final AppCompatTextView privacyOption;
    public final AppCompatTextView termsOption;
    public final AppCompatTextView contactOption;
    public final AppCompatTextView mailOption;
    public final HorizontalScrollView socialLayout;
    public final HorizontalScrollView scrollView;
    public final AppCompatTextView facebookOption;
    public final AppCompatTextView twitterOption;
    public final AppCompatTextView instagramOption;
    public final AppCompatTextView linkedinOption;
    public final AppCompatTextView pinterestOption;
    public final SeekBar ratingSeekBar;
    public final AppCompatTextView logoutOption;
    public final AppCompatTextView deleteAccountOption;
    /**
     * The bottom bar fields are typed View and bound to snake case ids (home_button and so on),
     * the same ids the patient list binding reads.
     */
    public final View homeButton;
    public final View bookingButton;
    public final View searchButton;
    public final View callButton;
    public final View profileButton;

    /**
     * Every lookup runs on the same root. An id the layout lacks leaves that field null without
     * error, while a view whose class differs from the field's throws ClassCastException during
     * inflate. The copy depends on order: socialLayout is found before scrollView copies it.
     */
    private ActivityUserProfileBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.pageScroll = root.findViewById(R.id.pageScroll);
        this.headerContainer = root.findViewById(R.id.headerContainer);
        this.profileImage = root.findViewById(R.id.profileImage);
        this.profileNameText = root.findViewById(R.id.profileNameText);
        this.userNameText = root.findViewById(R.id.userNameText);
        this.userMobileText = root.findViewById(R.id.userMobileText);
        this.profileProgressText = root.findViewById(R.id.profileProgressText);
        this.editProfileText = root.findViewById(R.id.editProfileText);
        this.ratingLayout = root.findViewById(R.id.ratingLayout);
        this.ratingText = root.findViewById(R.id.ratingText);
        this.savingsLayout = root.findViewById(R.id.savingsLayout);
        this.savingsText = root.findViewById(R.id.savingsText);
        this.scrollItemTwo = root.findViewById(R.id.scrollItemTwo);
        this.badgeTextOne = root.findViewById(R.id.badgeTextOne);
        this.badgeTextTwo = root.findViewById(R.id.badgeTextTwo);
        this.chipTextView = root.findViewById(R.id.chipTextView);
        this.bannerSubtitleText = root.findViewById(R.id.bannerSubtitleText);
        this.maxValueText = root.findViewById(R.id.maxValueText);
        this.scrollLayoutOne = root.findViewById(R.id.scrollLayoutOne);
        this.bannerTitleText = root.findViewById(R.id.bannerTitleText);
        this.badgeTextFive = root.findViewById(R.id.badgeTextFive);
        this.minValueText = root.findViewById(R.id.minValueText);
        this.footerLabel = root.findViewById(R.id.footerLabel);
        this.optionTwoContainer = root.findViewById(R.id.optionTwoContainer);
        this.optionOneText = root.findViewById(R.id.optionOneText);
        this.patientsOption = root.findViewById(R.id.patientsOption);
        this.addressesOption = root.findViewById(R.id.addressesOption);
        this.pastOrdersOption = root.findViewById(R.id.pastOrdersOption);
        this.notificationsOption = root.findViewById(R.id.notificationsOption);
        this.walletOption = root.findViewById(R.id.walletOption);
        this.prescriptionsOption = root.findViewById(R.id.prescriptionsOption);
        this.ratingsOption = root.findViewById(R.id.ratingsOption);
        this.favouritesOption = root.findViewById(R.id.favouritesOption);
        this.membershipOption = root.findViewById(R.id.membershipOption);
        this.referralOption = root.findViewById(R.id.referralOption);
        this.aboutOption = root.findViewById(R.id.aboutOption);
        this.privacyOption = root.findViewById(R.id.privacyOption);
        this.termsOption = root.findViewById(R.id.termsOption);
        this.contactOption = root.findViewById(R.id.contactOption);
        this.mailOption = root.findViewById(R.id.mailOption);
        this.socialLayout = root.findViewById(R.id.socialLayout);
        // A copy of the reference, not a lookup: scrollView and socialLayout are the same
        // HorizontalScrollView, so scrolling or hiding through either name affects the same row.
        this.scrollView = this.socialLayout;
        this.facebookOption = root.findViewById(R.id.facebookOption);
        this.twitterOption = root.findViewById(R.id.twitterOption);
        this.instagramOption = root.findViewById(R.id.instagramOption);
        this.linkedinOption = root.findViewById(R.id.linkedinOption);
        this.pinterestOption = root.findViewById(R.id.pinterestOption);
        // ratingSeekBar is a framework SeekBar, not the AppCompatSeekBar used in the search and
        // package details bindings, so code shared with those screens must not assume the
        // AppCompat type.
        this.ratingSeekBar = root.findViewById(R.id.ratingSeekBar);
        this.logoutOption = root.findViewById(R.id.logoutOption);
        this.deleteAccountOption = root.findViewById(R.id.deleteAccountOption);
        this.homeButton = root.findViewById(R.id.home_button);
        this.bookingButton = root.findViewById(R.id.booking_button);
        this.searchButton = root.findViewById(R.id.search_button);
        this.callButton = root.findViewById(R.id.call_button);
        this.profileButton = root.findViewById(R.id.profile_button);
    }

    /**
     * Passes null as parent and false for attachToRoot, so the root's layout parameters are not
     * applied until the caller attaches it. Each call returns a new, independent tree and binding.
     */
    public static ActivityUserProfileBinding inflate(LayoutInflater inflater) {
        return new ActivityUserProfileBinding(inflater.inflate(R.layout.activity_user_profile, null, false));
    }
}
