/*
 * Stand-in for a minified library holder of two values and a kind (the served play-services and
 * OneSignal jars keep their classes under their own names). The app's merged library code builds
 * it as n(kind, b, c_2) and reads or sets b and c_2 back.
 */
package com.google.android.gms.cloudmessaging

class n(@JvmField val kind: Int, @JvmField var b: Any?, @JvmField var c_2: Any?)
