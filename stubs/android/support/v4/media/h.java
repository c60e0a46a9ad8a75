// Stand-in for a minified support-library holder (`h`) built around a view: c the view (a card
// view when it holds the card's background), b_2 the background drawable, O(l, t, r, b) the
// shadow padding put on the view.
package android.support.v4.media;

import android.view.View;

public class h {
    public Object b_2;
    public Object c;

    public h(Object view) {
        c = view;
        if (view instanceof View) b_2 = ((View) view).getBackground();
    }

    public void O(int left, int top, int right, int bottom) {
        ((View) c).setPadding(left, top, right, bottom);
    }
}
