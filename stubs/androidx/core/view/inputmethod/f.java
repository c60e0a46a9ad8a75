// Stand-in for core's input-content info type under its minified name (`f`): a() description,
// b() content uri, c() asks for read permission, d() link uri, f() the platform object.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public interface f {
    ClipDescription a();

    Uri b();

    void c();

    Uri d();

    Object f();
}
