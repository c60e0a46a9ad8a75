// Stand-in for a minified deferred task (`f`, built with its owner, three values and a kind): kind 12
// logs an event (app id, name, parameters) on the measurement thread; the owner is told through
// onRun when set.
package androidx.appcompat.view.menu;

public final class f implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    public boolean ran;

    public f(Object owner, Object first, Object second, Object third, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        ran = true;
    }
}
