// Stand-in for the sessions SDK's instance factory under its minified name (`b`): a the instance it
// provides.
package com.google.firebase.sessions.dagger.internal;

public class b {
    public final Object a;

    public b(Object instance) {
        a = instance;
    }
}
