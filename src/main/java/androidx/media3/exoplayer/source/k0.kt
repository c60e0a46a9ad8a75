/*
 * Serves as one object behind many single-method callback interfaces, with the constructor's
 * discriminator choosing the branch each override takes. The largest paths convert between a
 * Bundle and an androidx.media3.common.text.a object. toBundleIfSupported writes text, span
 * records, alignments, numeric fields and a PNG bitmap under key constants, and fromBundle reads
 * the same keys back through a builder. Other branches turn cursor rows into TransportContext
 * values, shut down executors, load FLAC or MIDI extractor constructors by reflection, and forward
 * transition events to a listener. The discriminator is fixed at construction and is the only
 * state.
 */
package androidx.media3.exoplayer.source

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import androidx.media3.common.text.HorizontalTextInVerticalContextSpan
import androidx.transition.Transition
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import java.io.ByteArrayOutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

/**
 * Shared implementation of several single-method callbacks; [discriminator] selects the behaviour.
 */
class k0(val discriminator: Int): com.google.common.base.Function<Any?, Any?>, androidx.media3.common.util.c,
    androidx.transition.J, androidx.activity.result.ActivityResultCallback<Any?>, OnCompleteListener<Any?>, OnFailureListener,
    com.google.android.datatransport.Transformer<Any?, Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.j<Any?, Any?>,
    com.google.android.material.textfield.w, com.google.firebase.components.e<Any?>,
    com.google.firebase.inject.Deferred.DeferredHandler<Any?> {

    override fun onActivityResult(output: Any?) {
        val result = output as androidx.activity.result.ActivityResult
        val resultCode: Int = result.resultCode
    }

    /**
     * Each case casts input to the type its branch expects, so a mismatched input throws
     * ClassCastException. Any value not listed, including values meant for the other interfaces,
     * falls through to wrapEntry.
     */
    override fun apply(input: Any?): Any? {
        return when(discriminator){
            7 -> fromBundle(input as Bundle)
            19 -> extractEvents(input as Cursor)
            9 -> {
                val caption = input as androidx.media3.extractor.text.CuesWithTiming
                val time = caption.startTimeUs
                // Only this one sentinel start time is reported as 0; every other value, negative
                // ones included, passes through unchanged, so startTimeUs 2500000 returns 2500000.
                if (time == -9223372036854775807L)
                    0L
                else
                    time
            }
            6 -> {
                // The cast only checks the type; the same object is returned.
                input as androidx.media3.extractor.mp4.n
            }
            8 -> toBundleIfSupported(input as androidx.media3.common.text.a)
            0 -> {
                val item = input as androidx.media3.common.TrackGroup
                item.type
            }
            else -> wrapEntry(input)
        }

    }
    /**
     * Input that is not a Map.Entry throws ClassCastException before any wrapping happens.
     */
    private fun wrapEntry(input: Any?): Any = com.google.common.reflect.a(input as Map.Entry<*, *>)

    /**
     * Rebuilds what toBundleIfSupported writes. Each field is copied only when its key is present,
     * so absent keys keep the builder's defaults.
     */
    private fun fromBundle(bundle: Bundle): Any {
        val builder = androidx.media3.common.text.a.Builder()
        val text = bundle.getCharSequence(androidx.media3.common.text.a.r)
        // Spans are restored only when text exists; without text, any span list in the bundle is
        // ignored.
        if (text != null) {
            builder.a = text
            val spanBundles = bundle.getParcelableArrayList<Bundle>(androidx.media3.common.text.a.s)
            if (spanBundles != null) {
                // Spans are applied to a SpannableString copy, which replaces the plain text set
                // just above once the loop ends.
                val spannable: Spannable = SpannableString.valueOf(text)
                for (spanBundle in spanBundles) {
                    val start = spanBundle.getInt(androidx.media3.common.text.c.a)
                    val end = spanBundle.getInt(androidx.media3.common.text.c.b)
                    val flags = spanBundle.getInt(androidx.media3.common.text.c.c)
                    // A record with no type key reads as -1, matches no branch below and is
                    // silently dropped.
                    val type = spanBundle.getInt(androidx.media3.common.text.c.d, -1)
                    val params = spanBundle.getBundle(androidx.media3.common.text.c.e)
                    // Span type codes match the ones written in toBundleIfSupported.
                    when (type) {
                        1 -> {
                            // Types 1, 2 and 4 need a parameter bundle, and a missing one throws
                            // NullPointerException here; type 3 never reads params.
                            params!!
                            spannable.setSpan(
                                androidx.media3.common.text.e(
                                    params.getString(androidx.media3.common.text.e.c)!!,
                                    params.getInt(androidx.media3.common.text.e.d)
                                ), start, end, flags
                            )
                        }
                        2 -> {
                            params!!
                            spannable.setSpan(
                                androidx.media3.common.text.f(
                                    params.getInt(androidx.media3.common.text.f.d),
                                    params.getInt(androidx.media3.common.text.f.e),
                                    params.getInt(androidx.media3.common.text.f.f)
                                ), start, end, flags
                            )
                        }
                        3 -> spannable.setSpan(HorizontalTextInVerticalContextSpan(), start, end, flags)
                        4 -> {
                            params!!
                            spannable.setSpan(
                                androidx.media3.common.text.g(params.getString(androidx.media3.common.text.g.b)!!),
                                start, end, flags
                            )
                        }
                    }
                }
                builder.a = spannable
            }
        }
        val firstAlignment = bundle.getSerializable(androidx.media3.common.text.a.t) as Layout.Alignment?
        if (firstAlignment != null) {
            builder.c = firstAlignment
        }
        val secondAlignment = bundle.getSerializable(androidx.media3.common.text.a.u) as Layout.Alignment?
        if (secondAlignment != null) {
            builder.d = secondAlignment
        }
        // A parcelled Bitmap takes priority. The byte array is decoded only when none is stored,
        // and if decoding fails the builder gets null.
        val bitmap = bundle.getParcelable<Bitmap>(androidx.media3.common.text.a.v_2)
        if (bitmap != null) {
            builder.b = bitmap
        } else {
            val bitmapBytes = bundle.getByteArray(androidx.media3.common.text.a.w)
            if (bitmapBytes != null) {
                builder.b = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
            }
        }
        // Keys x and y are read only as a pair: if either is missing, neither field is set. The
        // keys D and C further down follow the same rule.
        if (bundle.containsKey(androidx.media3.common.text.a.x)) {
            if (bundle.containsKey(androidx.media3.common.text.a.y)) {
                val floatValue = bundle.getFloat(androidx.media3.common.text.a.x)
                val intValue = bundle.getInt(androidx.media3.common.text.a.y)
                builder.e = floatValue
                builder.f = intValue
            }
        }
        if (bundle.containsKey(androidx.media3.common.text.a.z)) {
            builder.g = bundle.getInt(androidx.media3.common.text.a.z)
        }
        if (bundle.containsKey(androidx.media3.common.text.a.A)) {
            builder.h = bundle.getFloat(androidx.media3.common.text.a.A)
        }
        if (bundle.containsKey(androidx.media3.common.text.a.B)) {
            builder.i = bundle.getInt(androidx.media3.common.text.a.B)
        }
        if (bundle.containsKey(androidx.media3.common.text.a.D)) {
            if (bundle.containsKey(androidx.media3.common.text.a.C)) {
                val floatValue = bundle.getFloat(androidx.media3.common.text.a.D)
                val intValue = bundle.getInt(androidx.media3.common.text.a.C)
                builder.k = floatValue
                builder.j = intValue
            }
        }
        if (bundle.containsKey(androidx.media3.common.text.a.E)) {
            builder.l = bundle.getFloat(androidx.media3.common.text.a.E)
        }
        if (bundle.containsKey(androidx.media3.common.text.a.F)) {
            builder.m = bundle.getFloat(androidx.media3.common.text.a.F)
        }
        if (bundle.containsKey(androidx.media3.common.text.a.G)) {
            // A value under G sets o and switches n on, but the check on H below turns n off again
            // unless H is stored as true. For example, G = 5 with H absent gives o = 5 and n =
            // false.
            builder.o = bundle.getInt(androidx.media3.common.text.a.G)
            builder.n = true
        }
        if (!bundle.getBoolean(androidx.media3.common.text.a.H, false)) {
            builder.n = false
        }
        if (bundle.containsKey(androidx.media3.common.text.a.I)) {
            builder.p = bundle.getInt(androidx.media3.common.text.a.I)
        }
        if (bundle.containsKey(androidx.media3.common.text.a.J)) {
            builder.q = bundle.getFloat(androidx.media3.common.text.a.J)
        }
        return builder.a()
    }

            /**
             * Writes every alignment, numeric and boolean field unconditionally, so fromBundle's
             * containsKey checks all pass for a bundle made here; only the text, the span list and
             * the bitmap are optional.
             */
            private fun toBundleIfSupported(cue : androidx.media3.common.text.a) : Bundle {

                var bitmap = cue.d

                val bundle = Bundle()
                if (cue.a != null) {
                    bundle.putCharSequence(androidx.media3.common.text.a.r, cue.a)
                    if (cue.a is Spanned) {
                        val spanned = cue.a as Spanned
                        val spanBundles = ArrayList<Bundle>()
                        // Each span class gets a fixed type code that fromBundle switches on: e is
                        // 1, f is 2, HorizontalTextInVerticalContextSpan is 3 and g is 4.
                        for (span in spanned.getSpans(0, spanned.length, androidx.media3.common.text.e::class.java)) {
                            val params = Bundle()
                            params.putString(androidx.media3.common.text.e.c, span.a)
                            params.putInt(androidx.media3.common.text.e.d, span.b)
                            spanBundles.add(androidx.media3.common.text.c.a(spanned, span, 1, params))
                        }
                        for (span in spanned.getSpans(0, spanned.length, androidx.media3.common.text.f::class.java)) {
                            val params = Bundle()
                            params.putInt(androidx.media3.common.text.f.d, span.a)
                            params.putInt(androidx.media3.common.text.f.e, span.b)
                            params.putInt(androidx.media3.common.text.f.f, span.c)
                            spanBundles.add(androidx.media3.common.text.c.a(spanned, span, 2, params))
                        }
                        val horizontalSpans = spanned.getSpans(0, spanned.length,
                            HorizontalTextInVerticalContextSpan::class.java)
                        for (span in horizontalSpans) {
                            // Type 3 spans carry no parameters, so null is passed in place of a
                            // params bundle.
                            spanBundles.add(androidx.media3.common.text.c.a(spanned, span, 3, null))
                        }
                        for (span in spanned.getSpans(0, spanned.length, androidx.media3.common.text.g::class.java)) {
                            val params = Bundle()
                            params.putString(androidx.media3.common.text.g.b, span.a)
                            spanBundles.add(androidx.media3.common.text.c.a(spanned, span, 4, params))
                        }
                        // An empty list is not stored, so fromBundle then keeps the plain text.
                        if (spanBundles.isNotEmpty()) {
                            bundle.putParcelableArrayList(
                                androidx.media3.common.text.a.s,
                                spanBundles
                            )
                        }
                    }
                }
                // Null alignments are stored as null, and fromBundle skips them because the cast
                // result is null.
                bundle.putSerializable(androidx.media3.common.text.a.t, cue.b)
                bundle.putSerializable(androidx.media3.common.text.a.u, cue.c)
                bundle.putFloat(androidx.media3.common.text.a.x, cue.e)
                bundle.putInt(androidx.media3.common.text.a.y, cue.f)

                bundle.putInt(androidx.media3.common.text.a.z, cue.g)

                bundle.putFloat(androidx.media3.common.text.a.A, cue.h)

                bundle.putInt(androidx.media3.common.text.a.B, cue.i)

                bundle.putInt(androidx.media3.common.text.a.C, cue.n)

                bundle.putFloat(androidx.media3.common.text.a.D, cue.o)

                bundle.putFloat(androidx.media3.common.text.a.E, cue.j)

                bundle.putFloat(androidx.media3.common.text.a.F, cue.k)

                bundle.putBoolean(androidx.media3.common.text.a.H, cue.l)

                bundle.putInt(androidx.media3.common.text.a.G, cue.m_2)

                bundle.putInt(androidx.media3.common.text.a.I, cue.p)

                bundle.putFloat(androidx.media3.common.text.a.J, cue.q)

                if (bitmap != null) {
                    val outputStream = ByteArrayOutputStream()

                            .apply {
                        // PNG is lossless, so the quality argument 0 is ignored; checkState throws
                        // if compression reports failure.
                        val bitmapOk :Boolean = bitmap.compress(Bitmap.CompressFormat.PNG, 0, this)
                        androidx.media3.common.util.Assertions.checkState(bitmapOk)
                    }
                    bundle.putByteArray(androidx.media3.common.text.a.w, outputStream.toByteArray())
                }

                return bundle
            }

          /**
           * Reads from the cursor's current position to its end and leaves the cursor open. Column
           * 0 is never read; columns 1 to 3 hold the backend name, priority and extras.
           */
          private fun extractEvents(cursor: Cursor): List<Any?> {

                val events = ArrayList<Any?>()

                while (cursor.moveToNext()) {

                    val builder = TransportContext.builder()

                    builder.setBackendName(cursor.getString(1))

                    // PriorityMapping.valueOf turns the stored integer back into a priority value.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))

                    val b64 = cursor.getString(3)

                    // A null column gives null extras; otherwise the text is decoded with flag 0,
                    // which is Base64.DEFAULT.
                    builder.setExtras(if (b64 == null) null else Base64.decode(b64, 0))

                    events.add(builder.build())

                }

                return events

            }

    /**
     * shutdown refuses new tasks but lets queued ones finish, and it returns without waiting for
     * them.
     */
    override fun accept(input: Any?) {
        val executor : ExecutorService = input as ExecutorService
        executor.shutdown()
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class,
        InvocationTargetException::class)
    /**
     * Discriminator 2 asks the FLAC library at run time. Comparing with true means a false or null
     * result returns null instead of a constructor, and the FLAC constructor found takes one int.
     * Any other value returns the MIDI extractor's no-argument constructor, and lookup failures
     * surface as the declared exceptions.
     */
    fun getExtractorConstructor () : Constructor<out androidx.media3.extractor.Extractor>? {
        return when(discriminator){
            2 -> {
                if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable").invoke(null))
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(androidx.media3.extractor.Extractor::class.java)
                        .getConstructor(java.lang.Integer.TYPE)
                else
                    null
            }
            else ->{
                Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                    .asSubclass(androidx.media3.extractor.Extractor::class.java)
                    .getConstructor()
            }
        }
    }

    override fun handle(provider: com.google.firebase.inject.Provider<Any?>) {
    }

    /**
     * Discriminator 26 builds its result from the container. 28 and every other value return one
     * of two executors, and the cast throws if that object is not a ScheduledExecutorService.
     */
    override fun c(container: com.facebook.appevents.codeless.f): Any? {
           var lambdaAsAny : Any?
        when(discriminator){
            26 ->{
                lambdaAsAny  = abtRegistrarA(container)
            }
            28->{
                lambdaAsAny = executorsRegistrarA.get() as ScheduledExecutorService
            }else ->{
                lambdaAsAny = executorsRegistrarC.get() as ScheduledExecutorService
            }
        }

        return  lambdaAsAny
    }

    /**
     * Forwards to exactly one listener method: 10, 11 and 12 pass the transition to c, e and f; 13
     * calls a, and any other value calls g.
     */
    override fun d(listener: androidx.transition.I, transition: Transition) {
        when(discriminator){
            12->{
                 listener.f(transition)
            }
            11->{
                listener.e(transition)
            }
            10 -> {
                 listener.c(transition)
            }
            13->{
                listener.a()
            }
            else->{
                listener.g()
            }
        }
    }

    override fun e(exception: Exception?) {
    }

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) task.toString()
    }

    /**
     * Failures are only printed to standard error; nothing is rethrown to the caller.
     */
    override fun onFailure(exception: Exception) {
        exception.printStackTrace()
    }

}
