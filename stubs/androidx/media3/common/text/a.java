// Stand-in for media3's cue under its minified name (`a`) as the merged bundling code reads it: the
// bundle keys (r .. J), the cue's values (a text, b/c alignments, d bitmap, e/f/g line, h/i
// position, j size, k bitmap height, l/m_2 window colour, n/o text size, p vertical type, q shear)
// and a Builder whose a() makes the cue.
package androidx.media3.common.text;

import android.graphics.Bitmap;
import android.text.Layout;

public class a {
    public static final String r = "text";
    public static final String s = "spans";
    public static final String t = "textAlignment";
    public static final String u = "multiRowAlignment";
    public static final String v_2 = "bitmap";
    public static final String w = "bitmapBytes";
    public static final String x = "line";
    public static final String y = "lineType";
    public static final String z = "lineAnchor";
    public static final String A = "position";
    public static final String B = "positionAnchor";
    public static final String C = "textSizeType";
    public static final String D = "textSize";
    public static final String E = "size";
    public static final String F = "bitmapHeight";
    public static final String G = "windowColor";
    public static final String H = "windowColorSet";
    public static final String I = "verticalType";
    public static final String J = "shearDegrees";

    public CharSequence a;
    public Layout.Alignment b;
    public Layout.Alignment c;
    public Bitmap d;
    public float e;
    public int f;
    public int g;
    public float h;
    public int i;
    public float j;
    public float k;
    public boolean l;
    public int m_2;
    public int n;
    public float o;
    public int p;
    public float q;

    public static final class Builder {
        public CharSequence a;
        public Bitmap b;
        public Layout.Alignment c;
        public Layout.Alignment d;
        public float e = -Float.MAX_VALUE;
        public int f = Integer.MIN_VALUE;
        public int g = Integer.MIN_VALUE;
        public float h = -Float.MAX_VALUE;
        public int i = Integer.MIN_VALUE;
        public int j = Integer.MIN_VALUE;
        public float k = -Float.MAX_VALUE;
        public float l = -Float.MAX_VALUE;
        public float m = -Float.MAX_VALUE;
        public boolean n;
        public int o = 0xFF000000;
        public int p = Integer.MIN_VALUE;
        public float q;

        public a a() {
            a cue = new a();
            cue.a = a;
            cue.d = b;
            cue.b = c;
            cue.c = d;
            cue.e = e;
            cue.f = f;
            cue.g = g;
            cue.h = h;
            cue.i = i;
            cue.n = j;
            cue.o = k;
            cue.j = l;
            cue.k = m;
            cue.l = n;
            cue.m_2 = o;
            cue.p = p;
            cue.q = q;
            return cue;
        }
    }
}
