// Stand-in for core's input-content info from API 25 under its minified name (`e`), around the
// platform InputContentInfo.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class e implements f {
    private final InputContentInfo info;

    public e(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override public ClipDescription a() { return info.getDescription(); }
    @Override public Uri b() { return info.getContentUri(); }
    @Override public void c() { info.requestPermission(); }
    @Override public Uri d() { return info.getLinkUri(); }
    @Override public Object f() { return info; }
}
