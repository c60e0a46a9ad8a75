// Stand-in for a minified media3 text type (`d`) that the merged callback class implements; the
// class answers through its other roles, so it declares nothing.
package androidx.media3.exoplayer.text;

public interface d {
}
