// Stand-in for activity's minified fully-drawn executor (`n`): b the report task waiting for the
// next frame; the dispatcher runs it once and clears it.
package androidx.activity;

public class n {
    public Runnable b;
}
