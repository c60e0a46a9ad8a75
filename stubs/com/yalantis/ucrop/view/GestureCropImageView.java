// Stand-in for uCrop's gesture crop image view (uCrop is not served): an image view that moves,
// scales and zooms its image by a matrix, within a minimum and maximum scale. L is the crop
// rectangle, R the running zoom task; d(dx, dy) moves, i(factor, x, y) scales by a factor about a
// point, j(scale, x, y) zooms to a scale, f() stops the running zoom, setImageToWrapCropBounds
// brings the scale back into range.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class GestureCropImageView extends AppCompatImageView {
    public final RectF L = new RectF();
    public Runnable R;
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private float minScale = 1f;
    private float maxScale = 10f;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        L.set(0, 0, w, h);
    }

    public float getCurrentScale() {
        return scale;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /** A double tap zooms in by a factor of three, up to the maximum. */
    public float getDoubleTapTargetScale() {
        return Math.min(scale * 3f, maxScale);
    }

    public void d(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    public void i(float factor, float px, float py) {
        if (factor == 0f) return;
        matrix.postScale(factor, factor, px, py);
        scale *= factor;
        setImageMatrix(matrix);
    }

    public void j(float targetScale, float px, float py) {
        if (targetScale <= maxScale) i(targetScale / scale, px, py);
    }

    public void f() {
        if (R != null) removeCallbacks(R);
        R = null;
    }

    public void setImageToWrapCropBounds(boolean animate) {
        if (scale < minScale) i(minScale / scale, L.centerX(), L.centerY());
        else if (scale > maxScale) i(maxScale / scale, L.centerX(), L.centerY());
    }
}
