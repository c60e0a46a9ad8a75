// Stand-in for Firebase's provider under its minified name (`b`, inject.Provider).
package com.google.firebase.inject;

public interface b {
    Object get();
}
