/*
 * Holds static int arrays of resource identifiers: two empty arrays and one filled list.
 */
package com.belnerix.customer;

@SuppressWarnings("all")
public abstract class ResourceIds {
  /**
   * Zero length, so any loop over it does nothing.
   */
  public static final int[] emptyAttrsFirst = {
  };

  public static final int[] emptyAttrsSecond = {
  };

  /**
   * Nineteen fixed identifiers, listed in ascending order.
   */
  public static final int[] attrIds = {
    0x7f0404f4,     0x7f0404f5,     0x7f0404f6,     0x7f0404f7,     0x7f0404f8,     0x7f0404f9,     0x7f0404fa,     0x7f0404fb,     0x7f0404fc,     0x7f0404fd,     0x7f0404fe,     0x7f0404ff,     0x7f040500,     0x7f040501,     0x7f040502,     0x7f040503,     0x7f040504,     0x7f040505,     0x7f040506
  };
}
