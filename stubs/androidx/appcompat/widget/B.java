// Stand-in for a minified two-value holder (`B`): b_2 and c_2.
package androidx.appcompat.widget;

public class B {
    public Object b_2;
    public Object c_2;
}
