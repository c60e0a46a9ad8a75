/*
 * Navigates from the user profile screen to another screen on click, with the destination picked
 * by an action code. Code 0 opens the address list, 1 active orders and 2 past orders, and any
 * other value opens checkout. Each branch starts the new activity with the transition animation
 * turned off and does not finish the profile activity.
 */
package com.belnerix.customer.activity.user.profile;

import android.content.Intent;
import android.view.View;

import com.belnerix.customer.activity.checkout.CheckoutActivity;
import com.belnerix.customer.activity.orders.ActiveOrdersActivity;
import com.belnerix.customer.activity.orders.PastOrdersActivity;
import com.belnerix.customer.activity.user.address.AddressListActivity;

public final class ProfileNavigationClickListener
        implements View.OnClickListener {

    public final int action;
    public final UserProfileActivity activity;

    // Constructor
    public ProfileNavigationClickListener(UserProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // Click method
    @Override
    public void onClick(View view) {
        // Because the default branch catches everything else, a code such as 3 or -1 opens
        // checkout rather than failing.
        switch (action) {
            case 0: {
                int value = UserProfileActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, AddressListActivity.class));
                // overridePendingTransition must be called right after startActivity to affect
                // that launch; passing 0 for both resources means there is no enter or exit
                // animation.
                activity.overridePendingTransition(0, 0);
                break;
            }
            case 1: {
                int value = UserProfileActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, ActiveOrdersActivity.class));
                activity.overridePendingTransition(0, 0);
                break;
            }
            case 2: {
                int value = UserProfileActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, PastOrdersActivity.class));
                activity.overridePendingTransition(0, 0);
                break;
            }
            default: {
                int value = UserProfileActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, CheckoutActivity.class));
                activity.overridePendingTransition(0, 0);
                break;
            }
        }
    }
}
