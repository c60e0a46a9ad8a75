package com.belnerix.customer.activity.location

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Image header look-ups for the Glide decoders under app names (handed on to Glide's
 * ImageHeaderParserUtils), and the log points of the SDK config sync, which log nothing.
 */
object AppUpdateHelper {
    @JvmStatic
    fun getImageType(parsers: List<*>, buffer: ByteBuffer): ImageHeaderParser.ImageType =
        ImageHeaderParserUtils.getType(parsers as List<ImageHeaderParser>, buffer)

    @JvmStatic
    fun getType(parsers: List<ImageHeaderParser?>, stream: InputStream, pool: ArrayPool): ImageHeaderParser.ImageType =
        ImageHeaderParserUtils.getType(parsers as List<ImageHeaderParser>, stream, pool)

    @JvmStatic
    fun getOrientation(parsers: List<ImageHeaderParser?>, stream: InputStream, pool: ArrayPool): Int =
        ImageHeaderParserUtils.getOrientation(parsers as List<ImageHeaderParser>, stream, pool)

    @JvmStatic
    fun logVerbose() {
    }

    @JvmStatic
    fun logDebug() {
    }

    @JvmStatic
    fun logInfo() {
    }

    @JvmStatic
    fun logError() {
    }
}
