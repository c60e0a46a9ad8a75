// Stand-in for a minified preferences data-store maker (`e`): a(handler, produceFile) opens the
// served preferences DataStore on the file produceFile names. The corruption handler it is given is
// held by the app's own holder type, so the store is opened with the default handling.
package androidx.datastore.preferences.core;

import androidx.datastore.core.DataStore;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class e {
    private e() {
    }

    public static DataStore<Preferences> a(Object corruptionHandler, Function0<? extends File> produceFile) {
        return PreferenceDataStoreFactory.INSTANCE.create(produceFile);
    }
}
