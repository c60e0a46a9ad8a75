// Stand-in for Glide's data fetcher under its minified name (`d`): what it reads and from where.
package com.bumptech.glide.load.data;

public class d {
    public final Object source;
    public final Object where;

    public d(Object source, Object where) {
        this.source = source;
        this.where = where;
    }
}
