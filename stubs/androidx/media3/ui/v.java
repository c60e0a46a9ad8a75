// Stand-in for media3-ui's control view internals (minified `v`): o() brings the progress up to date.
package androidx.media3.ui;

public class v {
    public long progressUpdates;

    public void o() {
        progressUpdates++;
    }
}
