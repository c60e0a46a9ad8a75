/*
 * Serves as a multi-role helper with three untyped slots, target, values and sink, whose meaning
 * depends on which constructor or caller filled them. Each method casts the slots to the types it
 * needs, so calling a method on an instance built for another role fails with ClassCastException.
 * The roles are an HTTPS GET client (URL string, query map, header map), image header probing
 * through a file descriptor rewinder with a list of ImageHeaderParser and a byte-array pool, a
 * provider that builds a schema manager from three providers, an upload-result callback, and
 * rate-limited telemetry reporting.
 */
package com.belnerix.customer.library.slider.IndicatorView.draw.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.google.firebase.crashlytics.internal.network.HttpResponse;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.q;
import com.bumptech.glide.load.resource.bitmap.m;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.measurement.internal.C1;
import com.google.android.gms.measurement.internal.u1;
import com.google.android.gms.measurement.internal.V;
import com.google.android.gms.measurement.internal.X;
import com.google.android.gms.measurement.internal.k0;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;

public class ResourceLoader implements m, javax.inject.Provider<Object>, V {
    public static ResourceLoader instance;
    public Object target;
    public Object values;
    public Object sink;
    public com.belnerix.customer.library.slider.IndicatorView.animation.data.AnimationValue animationValue;

    /**
     * sink starts at -1, which reportApiUsage reads as no report yet, and values becomes a
     * TelemetryLoggingClient for the "measurement:api" API.
     */
    public ResourceLoader(Context context, k0 measurement) {
        this.sink = new AtomicLong(-1L);
        TelemetryLoggingOptions telemetryOptions = TelemetryLoggingOptions.builder().setApi("measurement:api").build();
        this.values = TelemetryLogging.getClient(context, telemetryOptions);
        this.target = measurement;
    }

    /**
     * Stores the arguments crosswise by name: the first argument goes into target and the second
     * into values, so callers must follow that mapping when the casting methods read the slots.
     */
    public ResourceLoader(Object values, Object target, Object sink) {
        this.target = values;
        this.values = target;
        this.sink = sink;
    }

    /**
     * Appends keys as given and URL-encodes values as UTF-8, with a null value becoming empty. For
     * example, "/p" with {a:"x y"} gives "/p?a=x+y", "/p?z=1" gives "/p?z=1&a=x+y", and "/p?z=1&"
     * gets no second "&". An empty map returns the URL unchanged. Pairs follow HashMap iteration
     * order, which is not defined.
     */
    public static String buildUrlWithParams(String urlString, HashMap paramsMap) throws UnsupportedEncodingException {
        String value;
        StringBuilder string = new StringBuilder();
        Iterator iterator = paramsMap.entrySet().iterator();
        if (!iterator.hasNext()) {
            return urlString;
        }
        Map.Entry entry = (Map.Entry) iterator.next();
        string.append((String) entry.getKey());
        string.append("=");
        if (entry.getValue() != null) {
            value = URLEncoder.encode((String) entry.getValue(), "UTF-8");
        } else {
            value = "";
        }
        string.append(value);

        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            string.append("&");
            string.append((String) entry.getKey());
            string.append("=");
            string.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }

        String result = string.toString();
        if (result.isEmpty()) {
            return urlString;
        } else {
            if (urlString.contains("?")) {
                if (!urlString.endsWith("&")) {
                    result = "&" + result;
                }
                return urlString + result;
            } else {
                return urlString + "?" + result;
            }
        }
    }

    public static void formatLog(String format, Object... args) {
        Locale locale = Locale.US;
        String.format(locale, format, args);
    }


    @Override
    public int b() throws IOException {
        List decoders = (List) this.values;
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.sink;
        LruArrayPool byteArrayPool = (LruArrayPool) this.target;
        int size = decoders.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) decoders.get(i);
            RecyclableBufferedInputStream outputStream = null;
            int orientation;
            try {
                // The stream borrows its buffer from the pool, and release hands it back on both
                // the normal path and the error path.
                outputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                orientation = parser.getOrientation(outputStream, byteArrayPool);
            } catch (Throwable error) {
                if (outputStream != null) {
                    outputStream.release();
                }
                // Rewinds even when throwing, so a later reader of the same descriptor starts at
                // the beginning of the file.
                rewinder.rewindAndGet();
                throw error;
            }
            outputStream.release();
            rewinder.rewindAndGet();
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public HttpResponse fetchUrl() throws IOException {
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        String result = null;

        try {
            // Checks the calling thread before any network work starts.
            CrashlyticsWorkers.checkBlockingThread();
            String urlWithParams = buildUrlWithParams((String) this.target, (HashMap) this.values);
            connection = (HttpsURLConnection) new URL(urlWithParams).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            // sink must be a HashMap of header names to values, normally filled through putHeader.
            for (Map.Entry<String, String> entry : ((HashMap<String, String>) this.sink).entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            connection.connect();
            int responseCode = connection.getResponseCode();
            // HttpURLConnection throws IOException here for 4xx and 5xx statuses, so those reach
            // the caller as exceptions rather than as an HttpResponse.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                // Decodes the body as UTF-8 and reads it 8192 chars at a time until end of stream;
                // the body stays null if no stream was returned.
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder stringBuilder = new StringBuilder();

                int bytesRead;
                while ((bytesRead = reader.read(buffer)) != -1) {
                    stringBuilder.append(buffer, 0, bytesRead);
                }
                result = stringBuilder.toString();
            }
            return new HttpResponse(responseCode, result);
        } finally {
            // Runs on success and on failure, closing the stream before dropping the connection.
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Only builds a path and does not check that the file exists. Context.getDir with mode 0 gives
     * the app's private "lib" directory, and System.mapLibraryName adds the platform prefix and
     * suffix, such as lib…so on Android.
     */
    public File getGifLibraryFile(Context context) {
        this.values.getClass();
        String mappedName = System.mapLibraryName("pl_droidsonroids_gif");
        return new File(context.getDir("lib", 0), mappedName);
    }

    @Override
    public Bitmap e(BitmapFactory.Options options) throws IOException {
        FileDescriptor fileDescriptor = ((ParcelFileDescriptorRewinder) this.sink).rewindAndGet().getFileDescriptor();
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    @Override
    public void f() {

    }

    @Override
    public void g(String url, int status, Throwable error, byte[] response, Map headers) {
        long rowId = ((u1) this.values).a;
        C1 manager = (C1) this.sink;
        String appId = (String) this.target;
        manager.zzaW().A();
        manager.i0();
        try {
            // A null body becomes empty so that building the failure message cannot throw.
            if (response == null) {
                response = new byte[0];
            }
            if (status == 200 || status == 204) {
                if (error == null) {
                    com.google.android.gms.measurement.internal.l database = manager.c;
                    C1.Q(database);
                    database.H(rowId);
                    manager.zzaV().H.c("Successfully uploaded batch from upload queue. appId, status", appId, Integer.valueOf(status));
                    X network = manager.b;
                    C1.Q(network);
                    if (!network.U()) {
                        manager.J();
                    } else {
                        com.google.android.gms.measurement.internal.l appDatabase = manager.c;
                        C1.Q(appDatabase);
                        if (appDatabase.G(appId)) {
                            manager.r(appId);
                        } else {
                            manager.J();
                        }
                    }
                    return;
                }
            }
            String body = new String(response, StandardCharsets.UTF_8);
            // With no error, it logs at most the first 32 chars of the body; a 40-char body is cut
            // to 32 and a 10-char body is kept whole. Otherwise it logs the error instead of the
            // body.
            manager.zzaV().E.d("Network upload failed. Will retry later. appId, status, error", appId, Integer.valueOf(status), error == null ? body.substring(0, Math.min(32, body.length())) : error);
            com.google.android.gms.measurement.internal.l database = manager.c;
            C1.Q(database);
            database.M(rowId);
            manager.J();
        } finally {
            manager.N = false;
            manager.K();
        }
    }

    @Override
    public Object get() {
        Context context1 = (android.content.Context) ((javax.inject.Provider<?>) this.target).get();
        String statsModuleName = (java.lang.String) ((javax.inject.Provider<?>) this.values).get();
        int statsFlags = ((java.lang.Integer) ((javax.inject.Provider<?>) this.sink).get()).intValue();
        return SchemaManager_Factory.newInstance(context1, statsModuleName, statsFlags);
    }

    @Override
    public ImageHeaderParser.ImageType h() throws IOException {
        List decoders = (List) this.values;
        ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.sink;
        LruArrayPool byteArrayPool = (LruArrayPool) this.target;
        int size = decoders.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) decoders.get(i);
            RecyclableBufferedInputStream outputStream = null;
            ImageHeaderParser.ImageType type;
            try {
                outputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                type = parser.getType(outputStream);
            } catch (Throwable error) {
                if (outputStream != null) {
                    outputStream.release();
                }
                rewinder.rewindAndGet();
                throw error;
            }
            outputStream.release();
            rewinder.rewindAndGet();
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * HashMap.put replaces any earlier value for the same key, so each header name is sent with
     * only one value by fetchUrl.
     */
    public void putHeader(String key, String value) {
        ((HashMap) this.sink).put(key, value);
    }

    public ResourceLoader() {

    }

    /**
     * Puts the engine in sink, the ResourceCallback in values and q in target.
     */
    public ResourceLoader(com.bumptech.glide.load.engine.m engine, com.bumptech.glide.request.ResourceCallback target, q callback) {
        this.sink = engine;
        this.values = target;
        this.target = callback;
    }

    /**
     * synchronized so that the interval check and the log call from different threads run one at a
     * time.
     */
    public synchronized void reportApiUsage(final int feature, int durationMillis, final long timestamp, final long startTimeMillis) {
        ((k0) this.target).D.getClass();
        // Uses elapsedRealtime, which keeps counting during sleep and does not change when the
        // wall clock is set. For example, a last report at 1,000,000 ms and now at 2,500,000 ms
        // gives 1,500,000, which is not more than 1,800,000, so the method returns.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AtomicLong atomicLong = (AtomicLong) sink;
        // Report at most once every 30 minutes
        if (atomicLong.get() != -1) {
            long elapsedSinceLast = elapsedRealtime - atomicLong.get();
            if (elapsedSinceLast <= 1800000) {
                return;
            }
        }
        TelemetryLoggingClient client = (TelemetryLoggingClient) this.values;
        // Sends a single invocation record that carries feature, timestamp, startTimeMillis and
        // durationMillis.
        List events = Arrays.asList(new MethodInvocation[]{new MethodInvocation(36301, feature, 0, timestamp, startTimeMillis, null, null, 0, durationMillis)});

        // The failure listener receives this loader and the elapsedRealtime used for this attempt.
        client.log(new TelemetryData(0, events)).addOnFailureListener(new androidx.media3.extractor.jpeg.UsageReportFailureListener(this, elapsedRealtime));
    }
}
