// Stand-in for Guava reflect's package-private switch (minified `w`): a whether type variables are
// compared as the platform's own proxies (true on JDKs whose TypeVariable equals checks the class).
package com.google.common.reflect;

public final class w {
    public static final boolean a = false;

    private w() {
    }
}
