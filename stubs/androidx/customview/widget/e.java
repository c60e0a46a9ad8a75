// Stand-in for the minified name `androidx.customview.widget.e` of ViewDragHelper (customview 1.1.0):
// hands on to the real helper; f() continues a settle (continueSettling(true)).
package androidx.customview.widget;

public class e {
    public final ViewDragHelper helper;

    public e(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** True while the settle is still moving. */
    public boolean f() {
        return helper.continueSettling(true);
    }
}
