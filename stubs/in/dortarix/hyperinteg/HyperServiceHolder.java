// Stand-in for the DortaRix hyper SDK (payment gateway, not served). Billing is not rebuilt: the holder keeps
// the payload and the listener, opens no payment page and never reports a charge, so every order stays unpaid.
package in.dortarix.hyperinteg;

import androidx.fragment.app.FragmentActivity;

import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONObject;

public class HyperServiceHolder {
    private final FragmentActivity activity;
    private JSONObject initiatePayload;
    private HyperPaymentsCallbackAdapter callback;

    public HyperServiceHolder(FragmentActivity activity) {
        this.activity = activity;
    }

    public void initiate(JSONObject payload) {
        initiatePayload = payload;
    }

    public void setCallback(HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
    }

    public boolean isInitialised() {
        return initiatePayload != null;
    }

    /** No payment page is open, so the back press is not consumed. */
    public boolean onBackPressed() {
        return false;
    }
}
