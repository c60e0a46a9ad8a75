// Stand-in for media3's codec score provider under its minified name (`v`): e(codec) its score.
package androidx.media3.exoplayer.mediacodec;

public interface v {
    int e(@androidx.annotation.Nullable Object codecInfo);
}
