// Stand-in for appcompat's minified toolbar menu-item listener type (`Y0`); the app's classes that
// take that role answer through their menu-callback methods, so it declares none.
package androidx.appcompat.widget;

public interface Y0 {
}
