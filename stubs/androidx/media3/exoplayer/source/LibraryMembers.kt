/*
 * Stand-in for the renamed package-private members of served Firebase registrars that k0 reads:
 * AbtRegistrar.a, the factory of its component (served as the private lambda$getComponents$0),
 * and ExecutorsRegistrar.a and .c, its background and blocking executors (served as BG_EXECUTOR
 * and BLOCKING_EXECUTOR).
 */
package androidx.media3.exoplayer.source

import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.concurrent.ExecutorsRegistrar
import java.util.concurrent.ScheduledExecutorService

private val abtFactory = AbtRegistrar::class.java
    .getDeclaredMethod("lambda\$getComponents\$0", ComponentContainer::class.java).apply { isAccessible = true }

private fun executor(name: String) = ExecutorsRegistrar::class.java.getDeclaredField(name)
    .apply { isAccessible = true }.get(null) as com.google.firebase.components.Lazy<*>

internal fun abtRegistrarA(container: Any?): Any? = abtFactory.invoke(null, container)

internal val executorsRegistrarA: com.google.firebase.components.Lazy<*> get() = executor("BG_EXECUTOR")

internal val executorsRegistrarC: com.google.firebase.components.Lazy<*> get() = executor("BLOCKING_EXECUTOR")
