// Stand-in for the DortaRix hyper SDK (payment gateway, not served): its prefetch of the payment page,
// which is not rebuilt; there is nothing to fetch.
package in.dortarix.hypersdk.core;

public class PrefetchServices {
    static void runPrefetch(DortarixServices services) {
    }
}
