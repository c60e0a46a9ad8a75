// Stand-in for a minified Material text-field callback (`w`): e(error) a failure to report.
package com.google.android.material.textfield;

public interface w {
    void e(Exception error);
}
