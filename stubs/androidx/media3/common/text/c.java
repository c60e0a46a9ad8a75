// Stand-in for media3's custom-span bundler under its minified name (`c`): the keys of a span's
// bundle (a start, b end, c flags, d type, e parameters) and a(text, span, type, params) that
// writes one.
package androidx.media3.common.text;

import android.os.Bundle;
import android.text.Spanned;

public final class c {
    public static final String a = "start";
    public static final String b = "end";
    public static final String c = "flags";
    public static final String d = "type";
    public static final String e = "params";

    private c() {
    }

    public static Bundle a(Spanned text, Object span, int type, @androidx.annotation.Nullable Bundle params) {
        Bundle bundle = new Bundle();
        bundle.putInt(a, text.getSpanStart(span));
        bundle.putInt(b, text.getSpanEnd(span));
        bundle.putInt(c, text.getSpanFlags(span));
        bundle.putInt(d, type);
        if (params != null) bundle.putBundle(e, params);
        return bundle;
    }
}
