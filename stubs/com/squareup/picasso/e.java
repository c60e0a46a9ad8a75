// Stand-in for Picasso's load callback under its minified name (`e`): c() the image is shown.
package com.squareup.picasso;

public interface e {
    void c();
}
