// Stand-in for a minified media3 media source (`l0`): a the number of its periods.
package androidx.media3.exoplayer.source;

public class l0 {
    public int a;

    public l0(int count) {
        a = count;
    }
}
