// Stand-in for a minified Material chip listener type (`h`) that the merged class takes the role of;
// it declares nothing of its own.
package com.google.android.material.chip;

public interface h {
}
