// Stand-in for a Facebook login method handler under its minified name (`i`): b its login client (i the
// request in progress, c(result) ends it); l(request, values) goes on with the values fetched.
package com.facebook.login;

import android.os.Bundle;

public class i {
    public final Client b = new Client();
    public Bundle values;

    public void l(k request, Bundle values) {
        b.i = request;
        this.values = values;
    }

    public static final class Client {
        public k i;
        public l result;

        public void c(l result) {
            this.result = result;
        }
    }
}
