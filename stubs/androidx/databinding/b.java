// Stand-in for the minified name `androidx.databinding.b` (DataBindingUtil's inflate, databinding-runtime 9.0.0):
// hands on to the real DataBindingUtil, which finds the binding through DataBinderMapperImpl.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class b {
    private b() {
    }

    /** DataBindingUtil.inflate(inflater, layoutId, parent, false) */
    public static <T extends h> T a(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, false);
    }
}
