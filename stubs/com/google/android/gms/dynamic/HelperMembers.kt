/*
 * Stand-in for the renamed members of the served DeferredLifecycleHelper that merged app code sets
 * and reads: a its delegate, b its saved state, c its queued steps (kept private as zaa, zab, zac).
 */
package com.google.android.gms.dynamic

private fun field(name: String) =
    DeferredLifecycleHelper::class.java.getDeclaredField(name).apply { isAccessible = true }

var DeferredLifecycleHelper<*>.a: Any?
    get() = field("zaa").get(this)
    set(value) = field("zaa").set(this, value)

var DeferredLifecycleHelper<*>.b: android.os.Bundle?
    get() = field("zab").get(this) as android.os.Bundle?
    set(value) = field("zab").set(this, value)

@Suppress("UNCHECKED_CAST")
val DeferredLifecycleHelper<*>.c: java.util.LinkedList<Any?>
    get() = (field("zac").get(this) as java.util.LinkedList<Any?>?) ?: java.util.LinkedList<Any?>().also { field("zac").set(this, it) }
