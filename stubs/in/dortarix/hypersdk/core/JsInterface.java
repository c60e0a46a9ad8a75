// Stand-in for the DortaRix hyper SDK (payment gateway, not served): the payment page's script interface.
// The payment page is not rebuilt, so its calls are dropped.
package in.dortarix.hypersdk.core;

public class JsInterface {
    static void runJsCall(JsInterface js, String name, String payload) {
    }
}
