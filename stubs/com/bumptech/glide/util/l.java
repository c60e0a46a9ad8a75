// Stand-in for Glide's utilities under their minified name (`l`): a the hexadecimal digits.
package com.bumptech.glide.util;

public final class l {
    public static final char[] a = "0123456789abcdef".toCharArray();

    private l() {
    }
}
