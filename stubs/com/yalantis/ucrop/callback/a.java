// Stand-in for a uCrop callback type (minified `a`) that the app's adapter class takes the role
// of; the adapter answers through its wheel-listener methods, so it declares none.
package com.yalantis.ucrop.callback;

public interface a {
}
