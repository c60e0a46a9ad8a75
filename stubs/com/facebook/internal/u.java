// Stand-in for the Facebook dialog completion listener under its minified name (`u`): e(values, error).
package com.facebook.internal;

import android.os.Bundle;

import com.facebook.FacebookException;

public interface u {
    void e(Bundle values, FacebookException error);
}
