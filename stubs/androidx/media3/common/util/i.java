// Stand-in for media3's seek timestamp converter under its minified name (`i`): d(timeUs) the target.
package androidx.media3.common.util;

public interface i {
    long d(long timeUs);
}
