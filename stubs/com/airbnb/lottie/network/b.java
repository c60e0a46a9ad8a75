// Stand-in for lottie's cache file-extension enum under its minified name (`b`): the served lottie
// 6.1.0 FileExtension has no GZIP, which the merged network code stores gzip animations under.
package com.airbnb.lottie.network;

public enum b {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String extension;

    b(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
