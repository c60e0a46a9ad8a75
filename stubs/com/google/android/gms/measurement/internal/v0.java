// Stand-in for Google Analytics' consent types under their minified name (`v0`).
package com.google.android.gms.measurement.internal;

public enum v0 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
