// Stand-in for the sessions SDK's settings-corruption reply (minified `p`): b_2 answers a corrupt
// settings file with empty preferences.
package com.google.firebase.sessions;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;

import kotlin.jvm.functions.Function1;

public final class p {
    public static final Function1<CorruptionException, Preferences> b_2 = ex -> PreferencesFactory.createEmpty();

    private p() {
    }
}
