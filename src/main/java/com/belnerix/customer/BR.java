/*
 * Empty class in the customer package, with all compiler warnings suppressed.
 */
package com.belnerix.customer;

@SuppressWarnings("all")
public class BR {
}
