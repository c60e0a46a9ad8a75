// Stand-in for appcompat's minified action-menu presenter type (`p`), as the action menu view holds it.
package androidx.appcompat.widget;

public class p {
}
