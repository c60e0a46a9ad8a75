// Stand-in for a minified media3 listener event (`f`): invoke(listener).
package androidx.media3.extractor;

public interface f {
    void invoke(@androidx.annotation.Nullable Object listener);
}
