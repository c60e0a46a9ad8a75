/*
 * Wraps one fixed target in a single-argument function whose work is chosen by branch; each branch
 * casts target to the type it needs, so a mismatched target throws ClassCastException. Branches
 * install a LoginCallback as the SMS receiver callback, print collection elements or map entries
 * while guarding against self-reference, append strings to an ArrayList, format a type projection,
 * call a no-argument function, or flag the first null seen.
 */
package com.belnerix.customer.activity.user.login

import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

// Runs one of several single-argument callbacks, picked by branch.
class SwitchFunction(val target: Any, private val branch: Int) : (Any?) -> Any? {
  override fun invoke(p: Any?): Any? = when (branch) {
    0 -> {
      val b = target as OTPActivity

      // Only null passes this cast, since Void has no instances.
      p as Void?

      MySMSBroadcastReceiver.callback = LoginCallback(b)
      Unit
    }

    1 -> {
      target as AbstractCollection<*>
      // Example: a list holding itself prints that element as (this Collection) instead of
      // recursing forever.
      if (p === target) "(this Collection)" else p.toString()
    }

    2 -> {
      target as AbstractMap<*, *>
      p as Map.Entry<*, *>
      val builder =
          StringBuilder().append(if (p.key === target) "(this Map)" else p.key.toString())
              .append('=')
      val value = p.value
      builder
          .append(if (value === target) "(this Map)" else value.toString())
          .toString()
    }

    3 -> {
      (target as java.util.ArrayList<String>).add(p as String)
      Unit
    }

    4 -> {
      target as TypeReference
      p as KTypeProjection

      when (p.variance) {
        // A null variance marks a star projection.
        null -> "*"
        else -> {
          val type = p.type
          val description =
              (type as? TypeReference)?.toString()?.removeSuffix(" (Kotlin reflection is not available)")
                  ?: type.toString()

          when (p.variance) {
            KVariance.INVARIANT -> description
            KVariance.IN -> "in $description"
            KVariance.OUT -> "out $description"
            null -> throw NoWhenBranchMatchedException()
          }
        }
      }
    }

    5 -> (target as () -> Any?).invoke()
    else -> {
      target as Ref.BooleanRef
      // Reports false only for the first null value seen.
      if (!target.element && p == null) {
        target.element = true
        false
      } else {
        true
      }
    }
  }
}
