// Stand-in for core's content-info builder type under its minified name (`c`,
// ContentInfoCompat.BuilderCompat): extras, link uri (a), flags (b), and build().
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface c {
    void setExtras(Bundle extras);

    void a(Uri linkUri);

    void b(int flags);

    ContentInfoCompat build();
}
