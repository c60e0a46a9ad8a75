// Stand-in for uCrop's zoom-to-position task (minified `b`): zooms the view from a start scale by
// a change, about a point.
package com.yalantis.ucrop.view;

public final class b implements Runnable {
    private final GestureCropImageView view;
    private final float startScale;
    private final float deltaScale;
    private final float x;
    private final float y;

    public b(GestureCropImageView view, float startScale, float deltaScale, float x, float y) {
        this.view = view;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        view.j(startScale + deltaScale, x, y);
        view.R = null;
    }
}
