// Stand-in for Material's internal CheckableGroup (material >= 1.6, whose resources do not link under
// Debian's aapt2 10; the build keeps material 1.4.0): the checked members of a group of checkable views.
package com.google.android.material.internal;

import android.widget.Checkable;

import java.util.LinkedHashSet;
import java.util.Set;

public class CheckableGroup<T extends Checkable> {
    private final Set<T> checked = new LinkedHashSet<>();
    private boolean singleSelection;
    private boolean selectionRequired;
    private Runnable onCheckedStateChangeListener;

    public boolean getSelectionRequired() {
        return selectionRequired;
    }

    public void setSelectionRequired(boolean required) {
        selectionRequired = required;
    }

    public void setSingleSelection(boolean single) {
        singleSelection = single;
    }

    public void setOnCheckedStateChangeListener(Runnable listener) {
        onCheckedStateChangeListener = listener;
    }

    /** Checks child; in single selection the others are unchecked. False when it was checked already. */
    public boolean checkInternal(T child) {
        if (checked.contains(child)) return false;
        if (singleSelection) {
            for (T other : checked) other.setChecked(false);
            checked.clear();
        }
        checked.add(child);
        if (!child.isChecked()) child.setChecked(true);
        return true;
    }

    /** Unchecks child, unless it is the last one and a selection is required. */
    public boolean uncheckInternal(T child, boolean selectionRequired) {
        if (!checked.contains(child)) return false;
        if (selectionRequired && checked.size() == 1) {
            child.setChecked(true);
            return false;
        }
        checked.remove(child);
        if (child.isChecked()) child.setChecked(false);
        return true;
    }

    public Set<T> getChecked() {
        return new LinkedHashSet<>(checked);
    }

    public void onCheckedStateChanged() {
        if (onCheckedStateChangeListener != null) onCheckedStateChangeListener.run();
    }
}
