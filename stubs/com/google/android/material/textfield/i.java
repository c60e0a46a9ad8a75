// Stand-in for the dropdown-menu end-icon delegate under its minified name (`i`): h its dropdown, m
// whether the popup was showing, t(showing) updates the icon for it.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class i {
    public final AutoCompleteTextView h;
    public boolean m;
    public boolean iconChecked;

    public i(AutoCompleteTextView dropdown) {
        h = dropdown;
    }

    public void t(boolean showing) {
        iconChecked = showing;
    }
}
