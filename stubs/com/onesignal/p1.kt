/*
 * Stand-in for a minified OneSignal internal (its database helper; the served OneSignal 4.6.3
 * has no class of this name). The app only hands it on and checks its type, so no member is
 * needed.
 */
package com.onesignal

open class p1
