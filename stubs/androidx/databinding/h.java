// Stand-in for the minified name `androidx.databinding.h` of ViewDataBinding (databinding-runtime 9.0.0).
// The bindings call the base as (root, localFieldCount, bindingComponent) and use the short names
// a/c/e/f/h; this class hands each one on to the real ViewDataBinding.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

public abstract class h extends ViewDataBinding {
    /** The root view (slot 0). */
    public final View c;

    protected h(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        c = root;
    }

    /** mapBindings: each view whose id is in viewsWithIds goes to its slot; slot 0 is the root. */
    public static Object[] e(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = mapBindings(null, root, numBindings, null, viewsWithIds);
        if (numBindings > 0 && bindings[0] == null) bindings[0] = root;
        return bindings;
    }

    /** setRootTag */
    protected void h(View root) {
        setRootTag(root);
    }

    /** requestRebind */
    protected void f() {
        requestRebind();
    }

    /** executeBindings, for the bindings that override a() */
    public void a() {
    }

    /** hasPendingBindings, for the bindings that override c() */
    public boolean c() {
        return false;
    }

    @Override
    protected void executeBindings() {
        a();
    }

    @Override
    public boolean hasPendingBindings() {
        return c();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
