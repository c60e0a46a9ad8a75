// Stand-in for media3's consumer under its minified name (`c`): accept(value).
package androidx.media3.common.util;

public interface c {
    void accept(@androidx.annotation.Nullable Object value);
}
