// Stand-in for the DortaRix hyper SDK (payment gateway, not served): a clipboard change for the payment
// page, which is not rebuilt; it is dropped.
package in.dortarix.hypersdk.core;

import java.util.ArrayList;

public class PaymentUtils {
    static void handleClipboardChange(DortarixServices services, String name, ArrayList clip) {
    }
}
