/*
 * Declares an empty class with no fields or methods; DrawManager only keeps an instance.
 */
package com.belnerix.customer.library.slider.IndicatorView.draw.controller;

public class MeasureController {
}
