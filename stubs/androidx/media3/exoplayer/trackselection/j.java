// Stand-in for Crashlytics' pending-keys task under a minified name (`j`): b the marked keys, c_2 the
// pending task, d the writer, a whether the keys are internal.
package androidx.media3.exoplayer.trackselection;

public class j {
    public Object a;
    public Object b;
    public Object c_2;
    public Object d;
}
