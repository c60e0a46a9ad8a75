/*
 * One small class implements many callback interfaces at once and uses its final int tag to choose
 * behaviour where a method serves more than one role. It covers several jobs: opening and closing
 * InputStream or ByteBuffer data, stub DRM and Ogg hooks, collecting and sending Facebook error
 * reports in j, choosing a dynamite module version in p, resizing card view padding in t, and
 * reading measurement flags in zza. No state is shared between instances. The only static state is
 * the seven preset instances that zza dispatches on.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.u0;
import androidx.lifecycle.K;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.media3.common.o;
import androidx.media3.exoplayer.analytics.w;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher;
import androidx.media3.extractor.m;
import androidx.media3.extractor.p;
import androidx.media3.extractor.v;

import ch.qos.logback.core.spi.AbstractComponentTracker;

import com.bumptech.glide.load.resource.bitmap.t;
import com.bumptech.glide.load.resource.bitmap.u;
import com.facebook.A;
import com.facebook.FacebookSdk;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.q;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy$SelectionResult;
import com.google.android.gms.internal.measurement.zzoy;
import com.google.android.gms.internal.measurement.zzpe;
import com.google.android.gms.internal.measurement.zzpw;
import com.google.android.gms.internal.measurement.zzrd;
import com.google.android.gms.measurement.internal.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class e
        implements K,
        androidx.media3.exoplayer.drm.f,
        androidx.media3.extractor.ogg.f,
        com.bumptech.glide.load.Option.CacheKeyUpdater<Object>,
        com.bumptech.glide.load.model.c,
        com.bumptech.glide.load.model.i,
        u,
        com.bumptech.glide.manager.g,
        com.facebook.internal.g,
        com.google.android.gms.dynamite.c,
        com.google.android.gms.measurement.internal.u {
    /**
     * These carry tags 23 to 29, the values zza switches on; tag 29 in v falls to zza's default
     * branch.
     */
    public static final e b_2 = new e(23);
    public static final e c = new e(24);
    public static final e d = new e(25);
    public static final e e_2 = new e(26);
    public static final e f = new e(27);
    public static final e i = new e(28);
    public static final e v = new e(29);

    /**
     * Fixed at construction: a() treats 12 specially, j() treats 18 specially, zza() treats 23 to
     * 28 specially, and every other value takes each method's default path.
     */
    public final int a;

    public e(int type) {
        this.a = type;
    }

    @Override
    public Class a() {
        // Only tag 12 returns ByteBuffer; every other tag returns InputStream, including the
        // preset instances and the 9 set by the tracker constructor.
        switch (this.a) {
            case 12:
                return ByteBuffer.class;
        }
        return InputStream.class;
    }

    /**
     * Casts data to InputStream, so callers must pass the stream that h opened; closing it here
     * ends the caller's ownership.
     */
    @Override
    public void b(Object data) throws IOException {
        ((InputStream) data).close();
    }

    @Override
    public void c() {
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // The cast requires the extras to be a MutableCreationExtras; any other CreationExtras
        // type throws ClassCastException.
        return u0.a(this, modelClass, (MutableCreationExtras) extras);
    }

    @Override
    public void update(byte[] bytes, Object data, MessageDigest messageDigest) {
    }

    @Override
    public long e(m oggExtractor) {
        return -1L;
    }

    /**
     * f calls d on the listener right away, and g ignores it.
     */
    @Override
    public void f(com.bumptech.glide.manager.h listener) {
        listener.d();
    }

    @Override
    public void g(com.bumptech.glide.manager.h listener) {
    }

    /**
     * Opens a new stream on each call; the caller owns it until it is passed to b.
     */
    @Override
    public Object h(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public void i(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // obj must be a ByteBuffer, which is wrapped in t before it is handed to the extractor.
        mediaExtractor.setDataSource(new t((ByteBuffer) obj));
    }

    @Override
    public void j(boolean active) {
        // Tag 18 only copies active into CodelessManager.e. Every other tag runs the error-report
        // pass when active is true and does nothing when it is false.
        switch (this.a) {
            case 18:
                if (active) {
                    CodelessManager.e.set(true);
                } else {
                    CodelessManager.e.set(false);
                }
                break;
            default:
                if (active) {
                    // Reads the field so that FacebookSdk is initialized first.
                    java.util.Set initTrigger = FacebookSdk.getLoggingBehaviors();
                    // The whole collection is skipped when A.a() returns false.
                    if (A.a()) {
                        File reportDirectory = InstrumentUtility.b();
                        File[] reportFiles;

                        // A null directory gives an empty array, so the loop runs zero times and
                        // an empty JSON array is still sent at the end.
                        if (reportDirectory == null) {
                            reportFiles = new File[0];
                        } else {
                            reportFiles = reportDirectory.listFiles(new q(2));
                        }

                        List<com.facebook.internal.instrument.errorreport.a> errorReports = new ArrayList<>();

                        int length = reportFiles.length;

                        for (int i = 0; i < length; i++) {
                            File reportFile = reportFiles[i];
                            com.facebook.internal.instrument.errorreport.a report =
                                    new com.facebook.internal.instrument.errorreport.a();
                            report.a = reportFile.getName();
                            // optLong's 0 default means any parsed JSON sets a non-null timestamp,
                            // so only the message decides what is kept: {"error_message":"x"} is
                            // kept with timestamp 0, {"timestamp":5} is dropped, and an unreadable
                            // file leaves both fields unset and is dropped.
                            JSONObject reportJson = InstrumentUtility.c(report.a);
                            if (reportJson != null) {
                                report.c = reportJson.optLong("timestamp", 0L);
                                report.b = reportJson.optString("error_message", null);
                            }

                            if (report.b != null && report.c != null) {
                                errorReports.add(report);
                            }
                        }

                        // Sorting comes before the cap, so the comparator decides which reports
                        // fit into the array.
                        Collections.sort(errorReports, new androidx.constraintlayout.core.c(9));

                        JSONArray errorReportsJson = new JSONArray();

                        // At most 1000 entries are written: with 1500 valid reports only the first
                        // 1000 after sorting go into the array, while the callback still receives
                        // the full list.
                        for (int i2 = 0; i2 < errorReports.size() && i2 < 1000; i2++) {
                            errorReportsJson.put(errorReports.get(i2));
                        }

                        InstrumentUtility.d("error_reports", errorReportsJson,
                                new com.facebook.internal.instrument.crashreport.a(1, errorReports));
                    }
                }
                break;
        }
    }

    @Override
    public v k() {
        return new p(-9223372036854775807L);
    }

    @Override
    public void l(Looper looper, w playerId) {
    }

    @Override
    public com.airbnb.lottie.network.d m(DrmSessionEventListener.EventDispatcher mediaSourceEventDispatcher, o format) {
        // With no format.r the result is null; otherwise a new d is built around a fixed b value,
        // so each call creates a new object.
        if (format.r == null) {
            return null;
        }

        return new com.airbnb.lottie.network.d(new androidx.media3.exoplayer.drm.b(6001,
                new androidx.media3.exoplayer.drm.i()), 10);
    }

    @Override
    public int n(o format) {
        // Agrees with m: the result is 1 exactly when m returns non-null.
        return format.r != null ? 1 : 0;
    }

    @Override
    public Object o(byte[] data) {
        return ByteBuffer.wrap(data);
    }

    @Override
    public DynamiteModule.VersionPolicy$SelectionResult p(Context context, String str,
            com.google.android.gms.dynamite.b versions) {
        DynamiteModule.VersionPolicy$SelectionResult selectionResult = new DynamiteModule.VersionPolicy$SelectionResult();
        // Local version comes from versions.n, remote from versions.i with true.
        selectionResult.a = versions.n(context, str);
        selectionResult.b = versions.i(context, str, true);

        int localVersion = selectionResult.a;
        int remoteVersion = selectionResult.b;

        // When both are zero the choice is 0; otherwise ties go to local, so 3 and 3 give -1, 2
        // and 5 give 1, and 0 and 4 give 1.
        if (localVersion == 0 && remoteVersion == 0) {
            selectionResult.c = 0;
            return selectionResult;
        }

        selectionResult.c = localVersion >= remoteVersion ? -1 : 1;
        return selectionResult;
    }

    @Override
    public androidx.media3.exoplayer.drm.e q(DrmSessionEventListener.EventDispatcher drmSessionEventDispatcher, o format) {
        // Every format gets the same shared instance, whatever the dispatcher.
        return androidx.media3.exoplayer.drm.e.a;
    }

    @Override
    public void r(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        mediaMetadataRetriever.setDataSource(new t((ByteBuffer) obj));
    }

    @Override
    public void release() {
    }

    @Override
    public void s(long position) {
    }

    /**
     * Stores the padding and corner flags on the background drawable, then sets the delegate's
     * padding to match.
     */
    public void t(android.support.v4.media.h cardViewDelegate, float padding) {
        androidx.cardview.widget.a background = (androidx.cardview.widget.a) ((Drawable) cardViewDelegate.b_2);
        CardView cardView = (CardView) cardViewDelegate.c;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();

        // The float is compared exactly, and b(null) plus invalidateSelf run only when a value
        // really changed, which avoids redrawing when nothing is new.
        if (padding != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = padding;
            background.f = useCompatPadding;
            background.g = preventCornerOverlap;
            background.b(null);
            background.invalidateSelf();
        }
        // Without compat padding all four sides are set to 0, whatever the elevation.
        if (!cardView.getUseCompatPadding()) {
            cardViewDelegate.O(0, 0, 0, 0);
        } else {
            androidx.cardview.widget.a currentBackground = (androidx.cardview.widget.a) ((Drawable) cardViewDelegate.b_2);
            float elevation = currentBackground.e;
            float radius = currentBackground.a;

            // Math.ceil rounds up, so 4.2 from b.a becomes 5; left and right get the horizontal
            // value, top and bottom the vertical one.
            int horizontal = (int) Math.ceil(androidx.cardview.widget.b.a(elevation, radius,
                    cardView.getPreventCornerOverlap()));
            int vertical = (int) Math.ceil(androidx.cardview.widget.b.b(elevation, radius,
                    cardView.getPreventCornerOverlap()));
            cardViewDelegate.O(horizontal, vertical, horizontal, vertical);
        }
    }

    @Override
    public Object zza() {
        // Tags 23 and 24 return Booleans without touching C; tags 25 to 29 read C.a before
        // delegating, and tag 29 takes the default.
        switch (a) {
            case 23: {
                boolean enabled = zzpe.zza();
                return Boolean.valueOf(enabled);
            }
            case 24: {
                boolean enabled = zzpw.zza();
                return Boolean.valueOf(enabled);
            }
            case 25: {
                // Reads C.a so that C is initialized first.
                List initTrigger = C.a;
                return zzrd.zzb();
            }
            case 26: {
                List initTrigger = C.a;
                return Integer.valueOf((int) zzoy.zzal());
            }
            case 27: {
                List initTrigger = C.a;
                return Integer.valueOf((int) zzoy.zzr());
            }
            case 28: {
                List initTrigger = C.a;
                return zzoy.zzN();
            }
            default: {
                List initTrigger = C.a;
                return zzoy.zzJ();
            }
        }
    }

    /**
     * The tracker argument is ignored and the tag is fixed at 9, so a() returns InputStream.class
     * and j takes the error-report path.
     */
    public e(AbstractComponentTracker abstractComponentTracker) {
        this.a = 9;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // Ignores modelClass and always returns a new androidx.loader.app.b.
        return new androidx.loader.app.b();
    }
}
