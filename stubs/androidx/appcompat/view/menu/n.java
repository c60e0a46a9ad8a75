// Stand-in for appcompat's menu builder under its minified name (`n`): the served MenuBuilder.
package androidx.appcompat.view.menu;

import android.content.Context;

public class n extends MenuBuilder {
    public n(Context context) {
        super(context);
    }
}
