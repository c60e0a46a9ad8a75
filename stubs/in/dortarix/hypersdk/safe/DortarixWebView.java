// Stand-in for the DortaRix hyper SDK (payment gateway, not served): the SDK's web view.
package in.dortarix.hypersdk.safe;

import android.content.Context;
import android.webkit.WebView;

public class DortarixWebView extends WebView {
    public DortarixWebView(Context context) {
        super(context);
    }
}
