/*
 * Runs one of many unrelated deferred tasks against an untyped target object, with the task chosen
 * by an integer action code. Each branch casts the target to the type it expects, so whoever
 * creates the runnable must pair each code with a matching target. A mismatched pair throws
 * ClassCastException only when run, not when built. Code 9 goes through saveToPreferences, and any
 * code below 0 or above 16 takes the default branch.
 */
package com.belnerix.customer.activity.webview;

import android.content.SharedPreferences;

import androidx.media3.exoplayer.trackselection.j;

import com.facebook.appevents.codeless.f;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.k;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.l;
import com.google.android.gms.common.api.internal.w;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.i;
import com.google.firebase.crashlytics.internal.metadata.o;
import com.google.firebase.messaging.B;
import com.phonepe.intent.sdk.ui.TransactionActivity;

import in.dortarix.hypersdk.analytics.LogPusher;
import in.dortarix.hypersdk.analytics.LogSessioniser;
import in.dortarix.hypersdk.safe.Godel;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import jmbjl.cqqlq_2;

import org.json.JSONObject;

import zihjx.chmha_2;

public final class DispatchRunnable implements Runnable {

    /**
     * Declared as Object because its type depends on the action; for codes 12 to 15 it is the
     * argument passed to a static method rather than the object being called.
     */
    public final Object target;
    public final int action;

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case returns right after its work, so no branch falls through into another.
        switch (action) {
            case 0:
                ((PayLaterWebview) target).finish();
                return;

            case 1:
                ((PaymentWebview) target).finish();
                return;
            // A new k is built around the target and handed to the guard held in field d, which
            // runs it through runCriticalSection.
            case 2: {
                l jobTarget = (l) target;
                com.google.android.datatransport.runtime.synchronization.SynchronizationGuard synchronization = jobTarget.d;
                k job = new k(jobTarget, 0);
                ((com.google.android.datatransport.runtime.scheduling.persistence.l) synchronization).runCriticalSection(job);
                return;
            }
            case 3:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
                carouselLayoutManager.u0();
                return;
            case 4: {
                w settleRunnable = (w) target;
                // Field c is set to false before the settle check, whichever branch follows.
                settleRunnable.c = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleRunnable.e;
                androidx.customview.widget.ViewDragHelper dragHelper = sideSheetBehavior.i;
                // The drag helper may be null. While continueSettling(true) reports it is still
                // settling, b is called again with the stored value b. Once settling stops, or no
                // helper exists, w is called only when h equals 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settleRunnable.b(settleRunnable.b);
                    return;
                } else {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.w(settleRunnable.b);
                        return;
                    }
                    return;
                }
            }
            case 5: {
                com.google.android.material.textfield.c textFieldDelegate =
                        (com.google.android.material.textfield.c) target;
                textFieldDelegate.t(true);
                return;
            }
            case 6: {
                i dropdownDelegate = (i) target;
                // The popup state is read once and used for both t and m, so the two cannot
                // disagree.
                boolean isPopupShowing = dropdownDelegate.h.isPopupShowing();
                dropdownDelegate.t(isPopupShowing);
                dropdownDelegate.m = isPopupShowing;
                return;
            }
            case 7:
                ((TextInputLayout) target).requestLayout();
                return;
            case 8: {
                j metadataTask = (j) target;
                AtomicReference pendingReference = (AtomicReference) metadataTask.c_2;
                Map map = null;
                // The pending reference is cleared before the lock is taken.
                pendingReference.set(null);
                synchronized (metadataTask) {
                    // A snapshot is taken only when the reference is marked. The mark is then
                    // reset to false with the same reference, so a second run with no new mark
                    // finds nothing and writes nothing.
                    if (((AtomicMarkableReference) metadataTask.b).isMarked()) {
                        map = ((com.google.firebase.crashlytics.internal.metadata.d)
                                ((AtomicMarkableReference) metadataTask.b).getReference()).a();
                        AtomicMarkableReference markedReference = (AtomicMarkableReference) metadataTask.b;
                        markedReference.set(
                                (com.google.firebase.crashlytics.internal.metadata.d) markedReference.getReference(),
                                false);
                    }
                }
                // The write runs outside the synchronized block, using the map captured inside it.
                if (map != null) {
                    o writer = (o) metadataTask.d;
                    writer.a.h(writer.c, map, metadataTask.a);
                }
                return;
            }
            case 9:
                saveToPreferences();
                return;

            case 10: {
                B messageTask = (B) target;
                messageTask.a.getAction();
                messageTask.b.trySetResult(null);
                return;
            }

            case 11: {
                chmha_2 transactionScreen = (TransactionActivity) target;
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so i is shown and d_2 is hidden while
                // still taking up its layout space.
                transactionScreen.i.setVisibility(0);
                transactionScreen.d_2.setVisibility(4);
                return;
            }

            // Codes 12 to 15 call static methods with the target as the argument, so the target
            // must be a String, ArrayList, Iterable and JSONObject respectively.
            case 12:
                LogPusher.g((String) target);
                return;

            case 13:
                LogPusher.a((ArrayList) target);
                return;

            case 14:
                LogPusher.d((Iterable) target);
                return;

            case 15:
                LogSessioniser.d((JSONObject) target);
                return;

            case 16:
                ((Godel) target).resetWebView();
                return;

            // Reached for any code not listed, such as 17 or -1, and passes "FAILED" to a on the
            // target.
            default:
                ((cqqlq_2) target).a("FAILED");
                return;
        }
    }

    /**
     * Serialises the deque in e_2 into one string stored under key c, with the string in d after
     * every entry. Entries "a" and "b" with separator ";" give "a;b;", and an empty deque stores
     * an empty string.
     */
    private void saveToPreferences() {
        f persistentQueue = (f) this.target;
        // The deque's monitor is held through both the loop and the commit, so code that changes
        // the deque under the same lock cannot alter it while it is being written.
        synchronized ((ArrayDeque) persistentQueue.e_2) {
            SharedPreferences.Editor editor = ((SharedPreferences) persistentQueue.b).edit();
            String key = (String) persistentQueue.c;
            StringBuilder builder = new StringBuilder();
            // Each queued entry is written followed by the separator
            for (String entry : (ArrayDeque<String>) persistentQueue.e_2) {
                builder.append(entry);
                builder.append((String) persistentQueue.d);
            }
            // commit writes to storage synchronously on the calling thread before the lock is
            // released.
            editor.putString(key, builder.toString()).commit();
        }
    }
}
