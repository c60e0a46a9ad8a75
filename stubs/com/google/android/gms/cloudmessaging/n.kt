/*
 * Stand-in for a minified library holder of two values and a kind (the served play-services and
 * OneSignal jars keep their classes under their own names). The app's merged library code builds
 * it as n(kind, b, c_2) and reads or sets b and c_2 back. Built as n(9, context provider, package
 * name provider), it provides play-core's update service; the Play Store's service can't be had, so
 * that is the service stand-in with no client.
 */
package com.google.android.gms.cloudmessaging

class n(@JvmField val kind: Int, @JvmField var b: Any?, @JvmField var c_2: Any?) :
    com.google.android.play.core.appupdate.internal.c {
    override fun zza(): Any = com.google.android.play.core.appupdate.i()
}
