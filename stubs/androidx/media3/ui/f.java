// Stand-in for media3-ui's time bar internals (minified `f`): d(canceled) ends a scrub.
package androidx.media3.ui;

public class f {
    public boolean scrubbing;
    public boolean canceled;

    public void d(boolean canceled) {
        scrubbing = false;
        this.canceled = canceled;
    }
}
