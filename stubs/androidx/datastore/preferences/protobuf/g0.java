// Stand-in for the shaded protobuf's package-private message schema (minified `g0`): e(message,
// writer) writes a message.
package androidx.datastore.preferences.protobuf;

public interface g0 {
    void e(Object message, Object writer);
}
