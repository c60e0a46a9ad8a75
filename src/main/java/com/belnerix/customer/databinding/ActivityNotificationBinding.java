/*
 * Inflates activity_notification and holds its back and clear-all buttons, the empty-state layout,
 * the notification list and the five bottom navigation views, each found once by id.
 */
package com.belnerix.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belnerix.customer.R;

/**
 * The notifications inbox.
 * Holds the views of R.layout.activity_notification, looked up by id.
 */
public final class ActivityNotificationBinding {
    public final View root;

    public final AppCompatImageView backButton;
    public final AppCompatTextView clearAllButton;
    public final LinearLayout emptyLayout;
    public final RecyclerView notificationRecyclerView;
    /**
     * The navigation entries are plain View, enough for click listeners without a cast.
     */
    public final View homeButton;
    public final View bookingButton;
    public final View searchButton;
    public final View callButton;
    public final View profileButton;

    /**
     * findViewById returns null for ids absent from this layout; nothing here checks, so a missing
     * view surfaces only on use.
     */
    private ActivityNotificationBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.clearAllButton = root.findViewById(R.id.clearAllButton);
        this.emptyLayout = root.findViewById(R.id.emptyLayout);
        this.notificationRecyclerView = root.findViewById(R.id.notificationRecyclerView);
        this.homeButton = root.findViewById(R.id.home_button);
        this.bookingButton = root.findViewById(R.id.booking_button);
        this.searchButton = root.findViewById(R.id.search_button);
        this.callButton = root.findViewById(R.id.call_button);
        this.profileButton = root.findViewById(R.id.profile_button);
    }

    /**
     * No parent is passed, so the root is not attached until the caller sets it as content.
     */
    public static ActivityNotificationBinding inflate(LayoutInflater inflater) {
        return new ActivityNotificationBinding(inflater.inflate(R.layout.activity_notification, null, false));
    }
}
