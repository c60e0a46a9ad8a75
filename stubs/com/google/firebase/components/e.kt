/*
 * Stand-in for Firebase's component factory under its minified name (`e`): c(container) makes the
 * component from its container (which the app's merged code holds as codeless.f).
 */
package com.google.firebase.components

interface e<T> {
    fun c(container: com.facebook.appevents.codeless.f): Any?
}
