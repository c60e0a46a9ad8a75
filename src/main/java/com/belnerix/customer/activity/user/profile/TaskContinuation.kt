package com.belnerix.customer.activity.user.profile

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * The step chained after a retried task: it hands the finished task to next and returns the task
 * that next starts.
 */
class TaskContinuation(private val next: (Task<Any?>) -> Task<Any?>) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = next(task)
}
