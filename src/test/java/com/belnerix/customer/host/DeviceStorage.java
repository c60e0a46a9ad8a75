package com.belnerix.customer.host;

import android.os.Environment;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Host part: a device puts a public directory under its external storage even when the type starts
 * with "/", as the app's cache paths do. Robolectric resolves such a type to the machine's root.
 */
@Implements(Environment.class)
public class DeviceStorage extends ShadowEnvironment {
    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        return new File(getExternalStorageDirectory(), type);
    }
}
