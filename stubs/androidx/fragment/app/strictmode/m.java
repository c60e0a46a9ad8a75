// Stand-in for a fragment strict-mode violation (minified `m`; fragment 1.3.6 has no strictmode):
// the exception that the penalty task throws.
package androidx.fragment.app.strictmode;

public class m extends RuntimeException {
    public m(String message) {
        super(message);
    }
}
