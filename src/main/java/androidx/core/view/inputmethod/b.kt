/*
 * Adapts one object to many single-method callback interfaces from media playback, extraction,
 * event logging, task and input-content libraries, with b_2 holding the target that each callback
 * casts and works on. Methods with a single job, such as a, b, c, d and e, each expect b_2 to be
 * one fixed type. Methods that share an interface (execute, invoke, onComplete, onSuccess) use a_2
 * as a case number to pick both the branch and the type they cast b_2 to. A mismatch between a_2
 * and the real type of b_2 therefore fails with a ClassCastException only when the callback runs.
 */
package androidx.core.view.inputmethod

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup as Q
import androidx.media3.common.Tracks as U
import androidx.media3.common.VideoSize as Z
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.i
import androidx.media3.common.MediaMetadata as z
import androidx.media3.container.q
import androidx.media3.exoplayer.analytics.PlayerId as w
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as n
import androidx.media3.exoplayer.mediacodec.v
import androidx.media3.exoplayer.source.K
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor as L
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.l
import androidx.media3.extractor.TrackOutput as B
import androidx.media3.extractor.ExtractorsFactory as o

import com.belnerix.customer.activity.home.HomeSuccessCallback
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.login.OTPActivity
import com.belnerix.customer.activity.user.login.OtpSuccessCallback
import com.belnerix.customer.fragment.packageTest.TransportRequest
import com.belnerix.customer.library.slider.SliderCallback
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.cct.internal.BatchedLogRequest as m
import com.google.android.datatransport.runtime.scheduling.jobscheduling.j
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback implementation; [a_2] selects which behaviour runs against [b_2].
 */
class b(
    @JvmField val b_2: Any?,
    @JvmField val a_2: Int,
) :
    OnSuccessListener<Any?>, i, v, K, l, androidx.media3.extractor.f, androidx.media3.common.util.c,
    q, SliderCallback, OnCompleteListener<Any?>,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Builds an immutable list with one entry per track of the group, each made from the track
     * index, the group, the track's position i, the selector parameters held in b_2 and that
     * track's value from tracks.
     */
    override fun a(
        trackIndex: Int,
        group: Q,
        tracks: IntArray
    ): ImmutableList<*> {
        val parameters = b_2 as DefaultTrackSelector.Parameters
        val builder = ImmutableList.Builder<Any>()
        // Reads tracks[i] for every i below group.length, so tracks must be at least as long as
        // the group, or this throws an index error.
        for (i in 0 until group.length) {
            builder.add(
                androidx.media3.exoplayer.trackselection.f(
                    trackIndex, group, i, parameters, tracks[i]
                )
            )
        }
        return builder.build()
    }

    /**
     * Collects each delivered value into the list builder held in b_2; a value of any other type
     * fails the cast.
     */
    override fun accept(value: Any?) {
        (b_2 as ImmutableList.Builder<Any>).add(value as androidx.media3.extractor.text.CuesWithTiming)
    }

    /**
     * Hands the bytes to CeaUtil.consume along with the TrackOutput array read from c_2 of the
     * held object; a null data throws at the !! check.
     */
    override fun b(length: Long, data: ParsableByteArray?) {
        androidx.media3.extractor.CeaUtil.consume(length, data!!, (b_2 as com.facebook.internal.d).c_2 as Array<B>)
    }

    /**
     * Ignores the player id and wraps the extractors factory held in b_2, so every call returns a
     * new adapter over the same factory.
     */
    override fun c(id: w?): L {
        return BundledExtractorsAdapter(b_2 as o)
    }

    /**
     * Turns a time in microseconds into a sample index, clamped to the stream's range; for example
     * 2,500,000 us at 44,100 Hz gives 110,250, which is cut down to totalSamples - 1 when the
     * stream is shorter.
     */
    override fun d(time: Long): Long {
        val streamInfo = b_2 as androidx.media3.extractor.FlacStreamMetadata
        return androidx.media3.common.util.Util.constrainValue(time * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L)
    }

    /**
     * Scores a codec 1 or 0 for the format held in b_2: the codec's MIME type must match the
     * format's own type or its alternative codec type, and the codec must then report the format
     * as functionally supported.
     */
    override fun e(value: Any?): Int {
        val format = b_2 as androidx.media3.common.Format
        val codecInfo = value as n
        val str = codecInfo.mimeType
        if (!str.equals(format.sampleMimeType)) {
            if (!str.equals(androidx.media3.exoplayer.mediacodec.MediaCodecUtil.getAlternativeCodecMimeType(format))) {
                return 0
            }
        }
        return if (codecInfo.isFormatFunctionallySupported(format)) 1 else 0
    }

    /**
     * Runs a database job chosen by a_2 inside one transaction, and marks the transaction
     * successful only after the work has finished, so an exception rolls back every change made in
     * it.
     */
    override fun execute(): Any? {
        when (a_2) {
            27 -> {
                val store = b_2 as com.google.android.datatransport.runtime.scheduling.persistence.l
                val collector = androidx.work.impl.constraints.trackers.h(13, false)
                collector.b = null
                collector.c_2 = ArrayList<Any>()
                collector.d = null
                collector.e = ""
                // The row handler gets the store, this map and the collector, and the value j
                // builds from the dropped-event rows is returned as the client metrics.
                val hashMap = HashMap<Any, Any>()
                val database = store.a()
                database.beginTransaction()
                try {
                    val metrics = com.google.android.datatransport.runtime.scheduling.persistence.l.j(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf()
                        ),
                        androidx.media3.exoplayer.analytics.o(store, hashMap, collector, 5)
                    ) as com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }

            28 -> {
                val store = b_2 as com.google.android.datatransport.runtime.scheduling.persistence.l
                // Events older than now minus the retention span are expired; with time 1,000,000
                // ms and a span of 600,000 ms the cutoff is 400,000, and only rows stamped before
                // it are affected.
                val cutoff = store.b.time - store.d.d
                val database = store.a()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // The cursor is closed before the delete runs, even if counting fails part
                    // way.
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val string = cursor.getString(1)
                            // Each transport's expired events are recorded as dropped for
                            // MESSAGE_TOO_OLD before they are deleted, and the same cutoff
                            // argument is used for both steps, so the recorded counts match the
                            // rows removed in this transaction.
                            store.g(
                                count,
                                com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.MESSAGE_TOO_OLD,
                                string
                            )
                        }
                    } finally {
                        cursor.close()
                    }
                    // Returns the number of deleted rows as the task's result.
                    val deleted: Any =
                        database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }

            else -> {
                // Clears every dropped-event record and stamps the metrics upload time in one
                // transaction, so both changes are kept together or neither is.
                val store = (b_2 as j).i as com.google.android.datatransport.runtime.scheduling.persistence.l
                val database = store.a()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.time
                    ).execute()
                    database.setTransactionSuccessful()
                    return null
                } finally {
                    database.endTransaction()
                }
            }
        }
    }

    /**
     * Sends one request as a gzipped JSON POST and turns the outcome into a g made from a status
     * code, an optional redirect URL and a wait time in milliseconds.
     */
    @Throws(IOException::class)
    fun f(request: TransportRequest): androidx.media3.exoplayer.image.g {
        val backend = b_2 as com.google.android.datatransport.cct.b
        val url = request.url as URL
        if (Log.isLoggable(com.google.android.play.core.appupdate.b.p("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url)
        }
        val httpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000)
        httpURLConnection.setReadTimeout(backend.g_2)
        httpURLConnection.setDoOutput(true)
        // Redirects are not followed here, so 301, 302 and 307 come back to the caller with their
        // Location URL.
        httpURLConnection.setInstanceFollowRedirects(false)
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Only writing the body is guarded; errors from reading the response later are thrown out
        // of this method as IOException.
        try {
            httpURLConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val encoderHolder = backend.a_2
                    val body = request.body as m
                    val writer = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val encoderBuilder = encoderHolder.payload as JsonDataEncoderBuilder
                    val jsonEncoder = com.google.firebase.encoders.json.d(
                        writer,
                        encoderBuilder.a,
                        encoderBuilder.b,
                        encoderBuilder.c,
                        encoderBuilder.d
                    )
                    // The body is encoded and the writer flushed while the gzip stream is still
                    // open, so all compressed bytes are written before the streams close.
                    jsonEncoder.h(body)
                    jsonEncoder.j()
                    jsonEncoder.b.flush()
                }
            }
        } catch (e: ConnectException) {
            // A refused connection or unknown host is reported as 500 and other write errors as
            // 400; the two network exceptions are IOException subtypes, so they must be caught
            // ahead of the general IOException.
            com.google.android.play.core.appupdate.b.p("CctTransportBackend")
            return androidx.media3.exoplayer.image.g(500, null, 0L)
        } catch (e: UnknownHostException) {
            com.google.android.play.core.appupdate.b.p("CctTransportBackend")
            return androidx.media3.exoplayer.image.g(500, null, 0L)
        } catch (e: com.google.firebase.encoders.EncodingException) {
            com.google.android.play.core.appupdate.b.p("CctTransportBackend")
            return androidx.media3.exoplayer.image.g(400, null, 0L)
        } catch (e: IOException) {
            com.google.android.play.core.appupdate.b.p("CctTransportBackend")
            return androidx.media3.exoplayer.image.g(400, null, 0L)
        }
        val responseCode = httpURLConnection.getResponseCode()
        if (Log.isLoggable(com.google.android.play.core.appupdate.b.p("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode)
        }
        com.google.android.play.core.appupdate.b.l(
            httpURLConnection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        com.google.android.play.core.appupdate.b.l(
            httpURLConnection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // A redirect result carries the Location header as a new URL with a wait of zero.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return androidx.media3.exoplayer.image.g(
                responseCode,
                URL(
                    httpURLConnection.getHeaderField("Location")
                ), 0L
            )
        } else {
            // Any status other than 200 and the three redirects is returned without reading the
            // body.
            if (responseCode != 200) {
                return androidx.media3.exoplayer.image.g(
                    responseCode,
                    null,
                    0L
                )
            }
            // The response is unzipped only when the server's Content-Encoding is exactly gzip.
            return httpURLConnection.getInputStream().use { inputStream ->
                val inputStream2 =
                    if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                inputStream2.use { stream ->
                    val nextRequestTime = LogResponse.fromJson(
                        BufferedReader(
                            InputStreamReader(stream)
                        )
                    ).nextRequestWaitMillis
                    // A 200 result carries the server's next-request wait from the parsed JSON
                    // response.
                    androidx.media3.exoplayer.image.g(
                        responseCode,
                        null,
                        nextRequestTime
                    )
                }
            }
        }
    }

    /**
     * Passes committed input content to the edit text held in b_2 and returns true only when the
     * view takes all of it.
     */
    fun g(inputContent: androidx.work.impl.utils.e, flags: Int, opts: Bundle?): Boolean {
        val editText = b_2 as AppCompatEditText
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // On API 25 and up, bit 1 of flags asks for read permission first; if that request throws,
        // the content is refused with false.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (inputContent.target as f).c()
            } catch (e: Exception) {
                return false
            }
            val parcelable = (inputContent.target as f).f() as Parcelable
            // The content info goes into a new Bundle, or a copy of the given one, so the caller's
            // extras are never changed.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val contentInfo = inputContent.target as f
        val clipData = ClipData(contentInfo.a(), ClipData.Item(contentInfo.b()))
        val clipDataBuilder: androidx.core.view.c
        if (sdkInt >= 31) {
            // Both paths build the payload with source value 2, using the platform builder from
            // API 31 and the compat builder below it.
            clipDataBuilder = androidx.work.impl.utils.e(clipData, 2)
        } else {
            val compatBuilder = androidx.core.view.d()
            clipDataBuilder = compatBuilder
            compatBuilder.b = clipData
            compatBuilder.c = 2
        }
        clipDataBuilder.a(contentInfo.d())
        clipDataBuilder.setExtras(extras)
        // performReceiveContent returns whatever content was not consumed, so null means
        // everything was taken.
        return ViewCompat.performReceiveContent(editText, clipDataBuilder.build()) == null
    }

    /**
     * Sends a player change to one listener, with a_2 choosing the event and how b_2 is read: 5 to
     * 9 as listed, and any other value as a video size change.
     */
    override fun invoke(value: Any?) {
        when (a_2) {
            5 -> (value as Player.Listener).onMediaMetadataChanged(b_2 as z)
            6 -> (value as Player.Listener).onTracksChanged(b_2 as U)
            7 -> (value as Player.Listener).onCues(b_2 as androidx.media3.common.text.CueGroup)
            8 -> (value as Player.Listener).onMediaMetadataChanged((b_2 as androidx.media3.exoplayer.w).a.i0)
            9 -> (value as Player.Listener).onAvailableCommandsChanged(b_2 as Player.Commands)
            else -> (value as Player.Listener).onVideoSizeChanged(b_2 as Z)
        }
    }

    /**
     * Stores the task's string result on the login screen for case 23 and on the OTP screen for
     * every other case; a failed task leaves the stored value untouched.
     */
    override fun onComplete(task: Task<Any?>) {
        when (a_2) {
            23 -> {
                val activity = b_2 as LoginActivity
                if (task.isSuccessful) {
                    activity.taskResult = (task.result) as String?
                }
            }

            else -> {
                val activity = b_2 as OTPActivity
                if (task.isSuccessful) {
                    activity.taskResult = (task.result) as String?
                }
            }
        }
    }

    /**
     * Forwards a success value to the callback held in b_2: cases 1 to 4 and 20 to 21 pick their
     * own callback types, and every other value is treated as the OTP callback.
     */
    override fun onSuccess(value: Any?) {
        when (a_2) {
            1, 2, 3, 4 -> (b_2 as androidx.credentials.playservices.c).invoke(value)
            20, 21 -> (b_2 as HomeSuccessCallback).invoke(value)
            else -> (b_2 as OtpSuccessCallback).invoke(value)
        }
    }
}
