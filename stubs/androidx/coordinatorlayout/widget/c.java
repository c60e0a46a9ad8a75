// Stand-in for coordinator layout's child layout params under their minified name (`c`): a_2 the behaviour.
package androidx.coordinatorlayout.widget;

public class c extends CoordinatorLayout.LayoutParams {
    public Object a_2;

    public c(int width, int height) {
        super(width, height);
    }
}
