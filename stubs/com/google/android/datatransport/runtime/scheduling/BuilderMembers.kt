/*
 * Stand-in for the renamed members of the served SchedulerConfig.Builder that merged app code sets
 * and reads: a its clock, b its value per priority (the served builder keeps both private).
 */
package com.google.android.datatransport.runtime.scheduling

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig

private fun field(name: String) =
    SchedulerConfig.Builder::class.java.getDeclaredField(name).apply { isAccessible = true }

var SchedulerConfig.Builder.a: Any?
    get() = field("clock").get(this)
    set(value) = field("clock").set(this, value)

@Suppress("UNCHECKED_CAST")
var SchedulerConfig.Builder.b: MutableMap<Any?, Any?>
    get() = (field("values").get(this) as MutableMap<Any?, Any?>?) ?: HashMap<Any?, Any?>().also { b = it }
    set(value) = field("values").set(this, value)
