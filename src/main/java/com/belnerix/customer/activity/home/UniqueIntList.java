/*
 * Integer LinkedList whose add refuses a value it already holds and returns false, so each queued
 * number appears only once.
 */
package com.belnerix.customer.activity.home;

import java.util.LinkedList;

public final class UniqueIntList extends LinkedList<Integer> {
    // Skips values already in the list
    @Override
    public final boolean add(Integer num) {
        if (contains(num)) {
            return false;
        }
        return super.add(num);
    }
}
