/*
 * Stand-in for the renamed members of the served JsonDataEncoderBuilder that the merged transport
 * code of this package reads (a object encoders, b value encoders, c fallback encoder, d whether
 * null values are left out); the served class keeps them private.
 */
package androidx.core.view.inputmethod

import com.google.firebase.encoders.json.JsonDataEncoderBuilder

private fun JsonDataEncoderBuilder.field(name: String): Any? =
    JsonDataEncoderBuilder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

val JsonDataEncoderBuilder.a: Any? get() = field("objectEncoders")
val JsonDataEncoderBuilder.b: Any? get() = field("valueEncoders")
val JsonDataEncoderBuilder.c: Any? get() = field("fallbackEncoder")
val JsonDataEncoderBuilder.d: Any? get() = field("ignoreNullValues")
