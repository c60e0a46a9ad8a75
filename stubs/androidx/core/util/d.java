// Stand-in for core's simple pool under its minified name (`d`), on the served Pools.SimplePool.
package androidx.core.util;

public class d<T> extends Pools.SimplePool<T> implements c<T> {
    public d(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T c() {
        return acquire();
    }

    @Override
    public boolean a(T instance) {
        return release(instance);
    }
}
