// Stand-in for Picasso's request creator under its minified name (`B`), around the served
// RequestCreator: f placeholder, a error image, g tag, d no fade, c fit (as a flag), and c(view,
// callback) loads the image into the view.
package com.squareup.picasso;

import android.widget.ImageView;

public class B {
    public Object g;
    public boolean d;
    public boolean c;
    private final RequestCreator request;

    B(RequestCreator request) {
        this.request = request;
    }

    public B f(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }

    public B a(int errorResId) {
        request.error(errorResId);
        return this;
    }

    public void c(ImageView view, final e callback) {
        if (g != null) request.tag(g);
        if (d) request.noFade();
        if (c) request.fit();
        request.into(view, new Callback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.c();
            }

            @Override
            public void onError(Exception error) {
            }
        });
    }
}
