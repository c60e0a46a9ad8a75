// Stand-in for uCrop's progress wheel scrolling listener (minified `a`): j() scrolling starts,
// e(delta) it moves, a() it ends.
package com.yalantis.ucrop.view.widget;

public interface a {
    void j();

    void e(float delta);

    void a();
}
