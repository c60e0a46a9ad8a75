// Stand-in for the DortaRix hyper SDK (payment gateway, not served): the SDK's page helper around its web view.
package in.dortarix.hypersdk.safe;

public class Godel {
    private DortarixWebView webView;

    public Godel(DortarixWebView webView) {
        this.webView = webView;
    }

    public void resetWebView() {
        if (webView != null) webView.loadUrl("about:blank");
    }
}
