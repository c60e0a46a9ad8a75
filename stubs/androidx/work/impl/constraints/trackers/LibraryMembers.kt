/*
 * Stand-in for the renamed member of the served SupportActionModeWrapper that the merged handler
 * of this package reads: b, the action mode it wraps (the served class keeps it package-private
 * as mWrappedObject).
 */
package androidx.work.impl.constraints.trackers

import androidx.appcompat.view.SupportActionModeWrapper

private val wrappedField = SupportActionModeWrapper::class.java.getDeclaredField("mWrappedObject").apply { isAccessible = true }

val SupportActionModeWrapper.b: Any?
    get() = wrappedField.get(this)
