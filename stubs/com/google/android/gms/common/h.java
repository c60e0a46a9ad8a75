// Stand-in for Play services' availability checker under its minified name (`h`).
package com.google.android.gms.common;

public class h {
}
