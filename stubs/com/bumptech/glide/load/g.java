// Stand-in for Glide's option key updater under its minified name (`g`): d(key, value, digest).
package com.bumptech.glide.load;

import java.security.MessageDigest;

public interface g {
    void d(byte[] keyBytes, Object value, MessageDigest digest);
}
