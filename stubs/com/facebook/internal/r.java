// Stand-in for the Facebook graph-me callback under its minified name (`r`): d(response) or n(error).
package com.facebook.internal;

import com.facebook.FacebookException;

import org.json.JSONObject;

public interface r {
    void d(JSONObject response);

    void n(FacebookException error);
}
