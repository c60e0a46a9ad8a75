// Minified (R8) name of Material's calendar item style factory: a(context, styleResId) builds the calendar
// item style of that style resource. Hands on to the served CalendarItemStyle.
package com.google.android.material.datepicker;

import android.content.Context;

public final class b {
    private b() {
    }

    public static Object a(Context context, int styleResId) {
        return CalendarItemStyle.create(context, styleResId);
    }
}
