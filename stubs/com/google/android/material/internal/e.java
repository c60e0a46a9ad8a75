// Stand-in for a minified Material listener type (`e`) that the merged class takes the role of; it
// declares nothing of its own.
package com.google.android.material.internal;

public interface e {
}
