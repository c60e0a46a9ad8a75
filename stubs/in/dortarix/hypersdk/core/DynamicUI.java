// Stand-in for the DortaRix hyper SDK (payment gateway, not served): its dynamic-UI engine, which is
// not rebuilt; scripts and results for it are dropped.
package in.dortarix.hypersdk.core;

public class DynamicUI {
    static void runScriptTask(DynamicUI ui, String script) {
    }

    static void deliverResult(DynamicUI ui, Object result, String name) {
    }
}
