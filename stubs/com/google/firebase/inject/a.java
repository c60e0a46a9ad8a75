// Stand-in for Firebase's deferred handler under its minified name (`a`): b(provider) once the
// deferred value is there.
package com.google.firebase.inject;

public interface a<T> {
    void b(b provider);
}
