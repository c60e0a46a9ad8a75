/*
 * Stand-in for firebase-encoders-proto's data encoder context under its minified name (`f`):
 * builds the served, package-private ProtobufDataEncoderContext, which writes the fields to out.
 */
package com.google.firebase.encoders.proto

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.ValueEncoder
import java.io.OutputStream

@Suppress("UNCHECKED_CAST")
fun f(
    out: OutputStream?,
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<*, *>,
    fallback: ObjectEncoder<*>
): ObjectEncoderContext = ProtobufDataEncoderContext(
    out, objectEncoders, valueEncoders as Map<Class<*>, ValueEncoder<*>>, fallback as ObjectEncoder<Any>
)
