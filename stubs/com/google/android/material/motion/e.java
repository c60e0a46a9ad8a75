// Stand-in for Material's back-callback delegate for API 34 and up under its minified name (`e`;
// material 1.4.0 has no motion package). The app only creates and holds it.
package com.google.android.material.motion;

public class e extends c {
}
