// Stand-in for uCrop's image transform listener (minified `f`): f(angle) a rotation, g() the image
// is loaded, i(error) it failed to load, j(scale) a change of scale.
package com.yalantis.ucrop.view;

public interface f {
    void f(float currentAngle);

    void g();

    void i(Exception e);

    void j(float currentScale);
}
