// Stand-in for a minified media3 container type (`i`) that the merged code only stores and hands on.
package androidx.media3.container;

public interface i {
}
