package com.belnerix.customer.host;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Host part: ImageView.setImageURI decodes a content provider's image (the camera's photo in the
 * app's FileProvider) from the opened file, and SDK 35 does that with a native call that
 * Robolectric's decoder lacks (it gives null). It reads the file as a stream, as Android does when
 * the file can't seek.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class ImageFiles extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
