// Stand-in for a minified Guava map entry (`a`) that wraps another entry and hands on to it.
package com.google.common.reflect;

import java.util.Map;

public final class a implements Map.Entry<Object, Object> {
    private final Map.Entry<?, ?> entry;

    public a(Map.Entry<?, ?> entry) {
        this.entry = entry;
    }

    @Override public Object getKey() { return entry.getKey(); }
    @Override public Object getValue() { return entry.getValue(); }
    @Override public Object setValue(Object value) { throw new UnsupportedOperationException(); }
}
