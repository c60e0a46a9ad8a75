// Stand-in for the DortaRix hyper SDK (payment gateway, not served): its SMS broadcast receiver, for the
// payment page, which is not rebuilt; a consent result is dropped.
package in.dortarix.hypersdk.core;

public class SmsReceiver {
    static void handleConsent(SmsReceiver receiver, SmsConsentHandler handler) {
    }
}
