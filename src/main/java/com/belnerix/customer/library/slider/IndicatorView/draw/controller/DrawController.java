/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.belnerix.customer.library.slider.IndicatorView.draw.controller;

public interface DrawController {
}
