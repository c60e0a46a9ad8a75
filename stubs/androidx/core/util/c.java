// Stand-in for core's object pool under its minified name (`c`, Pools.Pool): c() takes one, a(o)
// gives one back.
package androidx.core.util;

public interface c<T> {
    T c();

    boolean a(T instance);
}
