// Stand-in for the sessions SDK's settings-file producer (minified `q`, built with the context and a
// kind): the preferences file of the session settings.
package com.google.firebase.sessions;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class q implements Function0<File> {
    private final Context context;

    public q(Context context, int kind) {
        this.context = context;
    }

    @Override
    public File invoke() {
        return PreferenceDataStoreFile.preferencesDataStoreFile(context, "firebase_session_settings");
    }
}
