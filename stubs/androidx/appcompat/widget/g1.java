// Stand-in for a minified holder of Glide engine parts (`g1`): four executors (a_2, b, c, d_2), two
// listeners (e, f) and a pool (i).
package androidx.appcompat.widget;

public class g1 {
    public Object a_2;
    public Object b;
    public Object c;
    public Object d_2;
    public Object e;
    public Object f;
    public Object i;
}
