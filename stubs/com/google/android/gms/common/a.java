// Stand-in for Play services' connection result under its minified name (`a`): b its status code;
// e the success result.
package com.google.android.gms.common;

public class a {
    public static final a e = new a(0);

    public final int b;

    public a(int statusCode) {
        b = statusCode;
    }
}
