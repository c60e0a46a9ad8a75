// Stand-in for the UPI payment SDK's top-level packages (not served): where the SDK keeps its configuration.
package data;

import sdkstorage.PreferenceStore;

public class SdkConfigStore {
    public final PreferenceStore preferenceStore;

    public SdkConfigStore(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }
}
