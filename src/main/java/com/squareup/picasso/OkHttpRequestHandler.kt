/*
 * Serves Picasso requests for http and https URIs through the OkHttp client held by
 * OkHttp3Downloader, with each call run through FirebasePerfOkHttpClient. load turns Picasso's
 * networkPolicy bit flags into a Cache-Control header and executes the call synchronously. It
 * rejects failed responses and empty cached bodies, and reports network body sizes to the Stats
 * handler. The client is stored as a plain Downloader and cast back to OkHttp3Downloader when
 * used.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.squareup.picasso

import android.net.NetworkInfo
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.CacheControl

class OkHttpRequestHandler(
    client: OkHttp3Downloader,
    val dispatcher: Stats
) : RequestHandler() {
    val client: Downloader = client

    override fun load(data: Request, networkPolicy: Int): Result {
        // Policy flags: 4 = offline only, 1 = no disk cache read, 2 = no disk cache write
        val cacheControl: CacheControl? = if (networkPolicy != 0) {
            // The offline bit wins over the other two, e.g. policy 5 (4 and 1) yields FORCE_CACHE
            // and ignores the no-cache bit.
            if ((networkPolicy and 4) != 0) {
                CacheControl.FORCE_CACHE
            } else {
                var builder = CacheControl.Builder()
                if ((networkPolicy and 1) != 0) {
                    builder.noCache()
                }
                if ((networkPolicy and 2) != 0) {
                    builder.noStore()
                }
                builder.build()
            }
        } else {
            null
        }

        val request: okhttp3.Request = okhttp3.Request.Builder()
            .url(data.uri.toString())
            .apply {
                if (cacheControl != null) {
                    val cacheControlValue = cacheControl.toString()
                    // A nonzero policy with none of the three bits, such as 8, builds an empty
                    // CacheControl whose string is empty, so no Cache-Control header is set.
                    if (cacheControlValue.isEmpty()) {
                        removeHeader("Cache-Control")
                    } else {
                        header("Cache-Control", cacheControlValue)
                    }
                }
            }
            .build()

        val response = FirebasePerfOkHttpClient.execute((client as OkHttp3Downloader).client.newCall(request))
        val responseBody = response.body!!
        if (!response.isSuccessful) {
            // The body is closed before throwing, since the caller never receives it to close.
            responseBody.close()
            throw NetworkRequestHandler.ResponseException(response.code, networkPolicy)
        }

        // Cache response is only null when the response comes fully from the network. Both completely
        // cached and conditionally cached responses will have a non-null cache response.
        val loadedFrom = if (response.cacheResponse == null) Picasso.LoadedFrom.NETWORK else Picasso.LoadedFrom.DISK

        // A cached response without content is treated as a failed load.
        if (loadedFrom == Picasso.LoadedFrom.DISK && responseBody.contentLength() == 0L) {
            responseBody.close()
            throw NetworkRequestHandler.ContentLengthException("Received response with 0 content-length header.")
        }
        // Bodies of unknown length (-1) or zero length are not reported; otherwise the length goes
        // as the obj of message 4.
        if (loadedFrom == Picasso.LoadedFrom.NETWORK && responseBody.contentLength() > 0) {
            val contentLength = responseBody.contentLength()
            dispatcher.handler
                .sendMessage(dispatcher.handler.obtainMessage(4, contentLength))
        }
        return Result(responseBody.source(), loadedFrom)
    }

    override fun canHandleRequest(data: Request): Boolean {
        val scheme = data.uri.scheme
        return "http" == scheme || "https" == scheme
    }

    override fun shouldRetry(airplaneMode: Boolean, networkInfo: NetworkInfo?): Boolean {
        // Retries are allowed when no network info is available or the network is connected;
        // airplaneMode is not consulted.
        return networkInfo == null || networkInfo.isConnected
    }

    override fun getRetryCount(): Int {
        return 2
    }
}
