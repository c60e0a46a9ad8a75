package com.squareup.picasso

import android.net.NetworkInfo
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.CacheControl
import okhttp3.Request

class t(
    client: u,
    val dispatcher: C
) : RequestHandler() {
    val client: l = client

    override fun e(data: A, networkPolicy: Int): androidx.media3.exoplayer.video.spherical.e {
        // Policy flags: 4 = offline only, 1 = no disk cache read, 2 = no disk cache write
        val cacheControl: CacheControl? = if (networkPolicy != 0) {
            // Flag 4 takes precedence, so flags 1 and 2 are ignored when it is set.
            if ((networkPolicy and 4) != 0) {
                CacheControl.o
            } else {
                var builder = CacheControl.Builder()
                if ((networkPolicy and 1) != 0) {
                    builder.a = true
                }
                if ((networkPolicy and 2) != 0) {
                    builder.b = true
                }
                builder.a()
            }
        } else {
            null
        }

        val request: Request = Request.Builder()
            .g(data.a.toString())
            .apply {
                if (cacheControl != null) {
                    val cacheControlValue = cacheControl.toString()
                    // An empty directive string removes the header instead of sending an empty
                    // value.
                    if (cacheControlValue.isEmpty()) {
                        e("Cache-Control")
                    } else {
                        c("Cache-Control", cacheControlValue)
                    }
                }
            }
            .b()

        val response = FirebasePerfOkHttpClient.execute((client as u).a.a(request))
        val responseBody = response.i
        if (!response.d()) {
            // The body is closed before throwing so the connection is released.
            responseBody.close()
            throw s("HTTP ${response.d}")
        }

        // Cache response is only null when the response comes fully from the network. Both completely
        // cached and conditionally cached responses will have a non-null cache response.
        val loadedFrom = if (response.w == null) 3 else 2

        // A cached response without content is treated as a failed load.
        if (loadedFrom == 2 && responseBody.contentLength() == 0L) {
            responseBody.close()
            throw r("Received response with 0 content-length header.")
        }
        // Only network loads with a known, positive length are reported; OkHttp gives -1 when the
        // length is unknown.
        if (loadedFrom == 3 && responseBody.contentLength() > 0) {
            val contentLength = responseBody.contentLength()
            // Message 4 carries the byte count to the dispatcher's handler.
            dispatcher.b
                .sendMessage(dispatcher.b.obtainMessage(4, contentLength))
        }
        return androidx.media3.exoplayer.video.spherical.e(responseBody.source(), loadedFrom)
    }

    override fun b(data: A): Boolean {
        val scheme = data.a.scheme
        // Only http and https URIs are handled here; other schemes fall to other handlers.
        return "http" == scheme || "https" == scheme
    }

    override fun f(networkInfo: NetworkInfo?): Boolean {
        // A null NetworkInfo counts as connected.
        return networkInfo == null || networkInfo.isConnected
    }

    override fun d(): Int {
        return 2
    }
}
