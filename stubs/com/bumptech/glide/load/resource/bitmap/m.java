// Stand-in for Glide's package-private image reader (minified `m`): e(options) decodes, b() the
// orientation, h() the image type, f() stops the read buffer growing.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

public interface m {
    Bitmap e(BitmapFactory.Options options) throws java.io.IOException;

    int b() throws java.io.IOException;

    ImageHeaderParser.ImageType h() throws java.io.IOException;

    void f();
}
