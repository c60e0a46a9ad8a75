/*
 * Sets up swipe handling for a NotificationActivity's RecyclerView. It fills the base callback's
 * state, routes raw touches through a gesture detector and a touch listener that are both bound to
 * this callback, then attaches an ItemTouchHelper that this callback drives.
 */
package com.belnerix.customer.activity.home;

import android.view.GestureDetector;

import androidx.appcompat.widget.SwipeRowTouchListener;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public final class NotificationSwipeCallback extends SwipeButtonsCallback {
    public final ArrayList items2;
    public final NotificationActivity activity;

    public NotificationSwipeCallback(NotificationActivity notificationActivity, ArrayList arrayList, RecyclerView recyclerView) {
        super(4);
        this.activity = notificationActivity;
        this.items2 = arrayList;
        // -1 marks that no position is pending, since RecyclerView positions start at 0.
        this.pendingPosition = -1;
        this.swipeThreshold = 0.5f;
        GestureListener gestureListener = new GestureListener(this, 0);
        SwipeRowTouchListener touchListener = new SwipeRowTouchListener(this, 1);
        this.recyclerView = recyclerView;
        this.items = new ArrayList();
        this.gestureDetector = new GestureDetector(notificationActivity, gestureListener);
        recyclerView.setOnTouchListener(touchListener);
        this.buttonsByPosition = new HashMap();
        // A UniqueIntList, so queuing a position that is already waiting is ignored.
        this.pendingRefreshQueue = new UniqueIntList();
        new androidx.recyclerview.widget.ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }
}
