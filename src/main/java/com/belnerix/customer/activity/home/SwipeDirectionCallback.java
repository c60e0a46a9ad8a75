/*
 * Thin subclass that forwards its direction argument unchanged to the base constructor.
 */
package com.belnerix.customer.activity.home;

public final class SwipeDirectionCallback extends androidx.recyclerview.widget.G {
    public SwipeDirectionCallback(int direction) {
        super(direction);
    }

}
