/*
 * Stand-in for the Firebase app object under its minified name (the served firebase-common keeps
 * it as FirebaseApp): a_2 its application context, b_2 its name. a() is the not-deleted check;
 * an app here is never deleted, so it always passes.
 */
package com.google.firebase

import android.content.Context

open class i(@JvmField val a_2: Context, @JvmField val b_2: String) {
    fun a() {}
}
