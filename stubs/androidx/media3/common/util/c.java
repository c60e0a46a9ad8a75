// Stand-in for media3's consumer under its minified name (`c`): accept(value).
package androidx.media3.common.util;

public interface c<T> {
    void accept(@androidx.annotation.Nullable T value);
}
