// Stand-in for a minified Glide task (`b`, built with its owner and a kind). Kind 0 is the active
// resources' clean-up loop: it would hand each collected weak reference back to its owner; the
// owner here drains its queue itself, so the task ends at once.
package com.bumptech.glide.load.engine;

public final class b implements Runnable {
    public final Object owner;
    public final int kind;

    public b(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
