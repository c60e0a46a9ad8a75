// Stand-in for the process lifecycle owner's internals (minified `A`; lifecycle-process keeps its
// counters private): a started activities, b resumed ones, c pause sent, d stop sent, f the registry.
package androidx.lifecycle;

public class A implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
