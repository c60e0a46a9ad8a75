// Stand-in for core's content-info builder below API 31 under its minified name (`d`): b the clip,
// c the source; build() makes the served ContentInfoCompat.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class d implements c {
    public ClipData b;
    public int c;
    private int flags;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public void a(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void b(int flags) {
        this.flags = flags;
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(b, c).setFlags(flags).setLinkUri(linkUri).setExtras(extras).build();
    }
}
