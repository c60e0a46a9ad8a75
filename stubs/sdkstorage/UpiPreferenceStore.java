// Stand-in for the UPI payment SDK's top-level packages (not served): the store of UPI apps (package -> activity).
package sdkstorage;

import android.content.Context;

public class UpiPreferenceStore extends PreferenceStore {
    public UpiPreferenceStore(Context context) {
        super(context, "upi_preferences");
    }
}
