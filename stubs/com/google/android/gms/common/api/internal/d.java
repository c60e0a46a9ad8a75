// Stand-in for a Play services API request under its minified name (`d`).
package com.google.android.gms.common.api.internal;

public class d {
}
