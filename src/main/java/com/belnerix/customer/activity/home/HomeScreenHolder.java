/*
 * Immutable wrapper carrying one HomeMainScreen reference, fixed at construction.
 */
package com.belnerix.customer.activity.home;

public final class HomeScreenHolder {
    public final HomeMainScreen screen;

    public HomeScreenHolder(HomeMainScreen homeMainScreen) {
        this.screen = homeMainScreen;
    }
}
