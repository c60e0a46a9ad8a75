// Stand-in for a minified Glide handler callback (`f`, built with its owner and a kind); the
// messages that reach it are left to the owner's own handling (it reports them as not handled).
package com.bumptech.glide.load.resource.gif;

import android.os.Handler;
import android.os.Message;

public final class f implements Handler.Callback {
    public final Object owner;
    public final int kind;

    public f(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
