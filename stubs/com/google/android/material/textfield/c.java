// Stand-in for a text-field end-icon delegate under its minified name (`c`): t(animate) shows the icon.
package com.google.android.material.textfield;

public class c {
    public boolean iconShown;

    public void t(boolean show) {
        iconShown = show;
    }
}
