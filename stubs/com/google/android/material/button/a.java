// Stand-in for a minified Material listener type (`a`) that the merged class takes the role of; it
// declares nothing of its own.
package com.google.android.material.button;

public interface a {
}
