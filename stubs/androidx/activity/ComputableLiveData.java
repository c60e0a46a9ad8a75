// Stand-in for lifecycle's ComputableLiveData internals as the activity package's refresh task
// reads them (the served class keeps them package-private): d computing, c invalid, a() the
// computation, b_2 the live data that b_2.i(value) posts to.
package androidx.activity;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class ComputableLiveData {
    public final AtomicBoolean d = new AtomicBoolean(false);
    public final AtomicBoolean c = new AtomicBoolean(true);
    public final Data b_2 = new Data();
    private final Callable<Object> compute;

    public ComputableLiveData(Callable<Object> compute) {
        this.compute = compute;
    }

    public Object a() {
        try {
            return compute.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static final class Data extends MutableLiveData<Object> {
        public void i(Object value) {
            postValue(value);
        }
    }
}
