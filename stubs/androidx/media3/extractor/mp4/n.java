// Stand-in for a minified media3 MP4 type (`n`) that the merged code only casts to.
package androidx.media3.extractor.mp4;

public class n {
}
