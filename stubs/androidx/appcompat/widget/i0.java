// Stand-in for a minified appcompat listener interface (`i0`) that the merged callback class
// implements; the class answers through its menu-callback methods, so it declares none.
package androidx.appcompat.widget;

public interface i0 {
}
