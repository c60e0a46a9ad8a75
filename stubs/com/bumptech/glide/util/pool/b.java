// Stand-in for Glide's poolable type under its minified name (`b`): f() its state verifier, whose a
// marks it as released.
package com.bumptech.glide.util.pool;

public interface b {
    Verifier f();

    final class Verifier {
        public boolean a;
    }
}
