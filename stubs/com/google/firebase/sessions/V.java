// Stand-in for Firebase sessions' minified event sender (`V`): it hands the queued lifecycle
// messages to the session service through its owner's connection (the owner's `extra`, a
// play-core `o`); with no service bound the messages are dropped.
package com.google.firebase.sessions;

import android.os.Message;
import android.os.RemoteException;

import com.google.android.play.core.appupdate.internal.o;

import java.util.List;

public final class V implements Runnable {
    private final Object owner;
    private final List<Message> messages;

    public V(Object owner, List<Message> messages, Object unused) {
        this.owner = owner;
        this.messages = messages;
    }

    @Override
    public void run() {
        Object connection;
        try {
            connection = owner.getClass().getField("extra").get(owner);
        } catch (ReflectiveOperationException e) {
            return;
        }
        if (!(connection instanceof o) || ((o) connection).b == null) return;
        for (Message message : messages) {
            try {
                ((o) connection).b.send(message);
            } catch (RemoteException e) {
                return;
            }
        }
    }
}
