/*
 * Picks its behaviour from an integer kind fixed at construction, with first and second holding
 * whatever objects that kind needs. As a ResponseCallback, kind 5 replays a JSON array of stored
 * events into an EventTracker on failure and only logs on success. Other kinds parse an SDK config
 * response, copy selected sdkStartupConfig values into the store's preferences, and report sync
 * success, store failure or sync failure as tracker events. As a Flow, kinds 1 to 3 and the
 * default case do four things: run an action before the upstream, handle upstream errors, drop
 * values while a predicate holds, or pass values while it holds. No check ties kind to the types
 * of first and second, so the methods called later must match the constructor used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.reflect.jvm.internal.impl.storage

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import analytics.EventTracker
import com.belnerix.customer.activity.location.AppUpdateHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import core.ObjectFactory
import core.ServiceLocator
import data.JsonResponse
import data.RequestBuilder
import data.SdkConfigResponse
import data.SdkConfigStore
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import network.ResponseCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.HashMap

/**
 * Shared implementation whose behaviour is selected by [kind]: SDK config sync callbacks,
 * replay of stored events and several flow operators.
 */
class m : Flow<Any?>, ResponseCallback {

    /**
     * Chooses the branch in onSuccess, onFailure and collect. Kind 5 takes the event-replay path
     * in both callbacks, and 1, 2 and 3 pick flow branches. Any other value falls to the
     * config-sync callback branches and to the default branch of collect.
     */
    @JvmField
    val kind: Int

    /**
     * Depends on kind. It is the ObjectFactory for config parsing, the JSON text of stored events
     * for kind 5, the start action for kind 1, the upstream flow for kind 2, or the upstream m for
     * the predicate kinds.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        // A mismatch between kind and the stored objects shows up only as a ClassCastException
        // when a branch casts first or second.
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * onFailure parses eventName as a JSON array of serialized events, and if it is not valid
     * array text nothing is replayed.
     */
    constructor(tracker: EventTracker, eventName: String) {
        this.kind = 5
        // The tracker goes in second and the string in first, matching the casts made in
        // onFailure.
        this.second = tracker
        this.first = eventName
    }

    constructor(first: Any?) {
        this.kind = 0
        this.first = first
        // Stores the thread that ran this constructor in second, with kind 0.
        this.second = Thread.currentThread()
    }

    constructor(
        listBtnDrive: MaterialCardView,
        autoClearBtn: MaterialButton,
        listMarkerBtn: MaterialButton,
        rolesBtn: MaterialButton,
        groupDriveEmpty: Group,
        groupDriveAvailable: Group,
        avatar: ImageView,
        statusDot: ImageView,
        syncIcon: ImageView,
        txtAppName: TextView,
        txtEmail: TextView,
        txtSyncStatus: TextView,
        txtSyncLabel: TextView
    ) {
        this.kind = 6
        this.first = txtSyncStatus
        this.second = txtSyncLabel
    }


    /**
     * Kind 5 only logs. Other kinds report SDK_SYNC_CONFIG_SUCCESS, parse the response with the
     * ObjectFactory in first, and write values from data.sdkStartupConfig only when code equals
     * SUCCESS. A key is written only if present, so a missing key keeps its earlier stored value.
     */
    override fun onSuccess(response: String) {
        when (kind) {
            5 -> AppUpdateHelper.logVerbose()
            else -> {
                // The success event is sent before parsing, so it is tracked even when the body
                // lacks SUCCESS or data. A failure to reach the tracker is only logged, and
                // parsing goes on.
                try {
                    val trackersInstance =
                        ServiceLocator.getInstance().get(EventTracker::class.java) as EventTracker
                    val trackerSuccessEvent = trackersInstance.createEvent("SDK_SYNC_CONFIG_SUCCESS")
                    trackersInstance.trackEvent(trackerSuccessEvent)
                } catch (e: Exception) {
                    AppUpdateHelper.logError()
                }

                AppUpdateHelper.logDebug()
                // A null parse result, a code other than SUCCESS or a missing data object ends the
                // method without writing anything.
                val jsonRoot = JsonResponse.fromJsonString(
                    response,
                    first as ObjectFactory?,
                    SdkConfigResponse::class.java
                ) as SdkConfigResponse?

                if (jsonRoot != null) {
                    val sdkConfigStore = second as SdkConfigStore
                    val responseCode = jsonRoot["code"] as String?
                    if (responseCode == "SUCCESS") {
                        AppUpdateHelper.logDebug()
                        val data = jsonRoot["data"] as JSONObject?
                        if (data != null) {
                            try {
                                // Returning here skips every write and the failure event, so a
                                // response without sdkStartupConfig stores nothing.
                                if (!data.has("sdkStartupConfig")) return
                                val sdkStartupConfig = data.getJSONObject("sdkStartupConfig")

                                // Each value is written as soon as it is read. If a later
                                // getBoolean or getLong throws, the keys already written stay
                                // stored, the remaining keys are skipped, and control goes to the
                                // catch below.
                                if (sdkStartupConfig.has("availabilityCheck")) {
                                    val ac = sdkStartupConfig.getJSONObject("availabilityCheck")
                                    if (ac.has("enabled")) {
                                        val enabled = ac.getBoolean("enabled")
                                        sdkConfigStore.preferenceStore.putBoolean("availability_check_enabled", enabled)
                                    }
                                    if (ac.has("timeoutMs")) {
                                        val timeoutMs = ac.getLong("timeoutMs")
                                        sdkConfigStore.preferenceStore.putLong("availability_check_timeout_ms", timeoutMs)
                                    }
                                }

                                if (sdkStartupConfig.has("eventBatching")) {
                                    val eb = sdkStartupConfig.getJSONObject("eventBatching")
                                    if (eb.has("enabled")) {
                                        val enabled = eb.getBoolean("enabled")
                                        sdkConfigStore.preferenceStore.putBoolean("event_batching_enabled", enabled)
                                    }
                                    if (eb.has("eventIngestionEnabled")) {
                                        val v = eb.getBoolean("eventIngestionEnabled")
                                        sdkConfigStore.preferenceStore.putBoolean("event_batching_event_ingestion_enabled", v)
                                    }

                                    if (eb.has("timeoutMs")) {
                                        val toMs = eb.getLong("timeoutMs")
                                        sdkConfigStore.preferenceStore.putLong("event_batching_timeout_ms", toMs)
                                    }
                                    if (eb.has("delayMs")) {
                                        val delayMs = eb.getLong("delayMs")
                                        sdkConfigStore.preferenceStore.putLong("event_batching_delay_ms", delayMs)
                                    }
                                    if (eb.has("batchSize")) {
                                        val batchSize = eb.getLong("batchSize")
                                        sdkConfigStore.preferenceStore.putLong("event_batching_batch_size", batchSize)
                                    }
                                    if (eb.has("localEventSizeLimit")) {
                                        val localEventSizeLimit = eb.getLong("localEventSizeLimit")
                                        sdkConfigStore.preferenceStore.putLong("event_local_event_size_limit", localEventSizeLimit)
                                    }
                                }

                                // The expiry is validForMs plus the current time. For example,
                                // validForMs 3600000 read at time 1000000 stores 4600000.
                                // validForMs itself is kept too, so onFailure can later compute a
                                // new expiry from it.
                                if (sdkStartupConfig.has("validForMs")) {
                                    val validForMs = sdkStartupConfig.getLong("validForMs")
                                    sdkConfigStore.preferenceStore.putLong("sdk_config_valid_for_ms", validForMs)
                                    val validTill = (sdkStartupConfig.getLong("validForMs")
                                            + System.currentTimeMillis())
                                    sdkConfigStore.preferenceStore.putLong("sdk_config_valid_till_ms", validTill)
                                }

                                if (sdkStartupConfig.has("sdk_config_is_should_show_enabled")) {
                                    val v = sdkStartupConfig.getBoolean("sdk_config_is_should_show_enabled")
                                    sdkConfigStore.preferenceStore.putBoolean("sdk_config_is_should_show_enabled", v)
                                }
                            } catch (e: Exception) {
                                // The exception's message is gathered into a map, then copied into
                                // an SDK_SYNC_CONFIG_STORE_FAILED event. A tracker failure here is
                                // only logged.
                                val eventData = HashMap<String, String>()
                                eventData.put("error", e.localizedMessage)

                                try {
                                    val trackersInstance =
                                        ServiceLocator.getInstance().get(EventTracker::class.java) as EventTracker
                                    val trackerSuccessEvent =
                                        trackersInstance.createEvent("SDK_SYNC_CONFIG_STORE_FAILED")
                                    for (entry in eventData.entries) {
                                        trackerSuccessEvent.put(entry.value, entry.key)
                                    }
                                    trackersInstance.trackEvent(trackerSuccessEvent)
                                } catch (ex: Exception) {
                                    AppUpdateHelper.logError()
                                }

                                e.message
                                AppUpdateHelper.logError()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 5 re-adds stored events to the tracker. Other kinds push the config expiry forward and
     * report SDK_SYNC_CONFIG_FAILED with the HTTP code, the error and derived times.
     */
    override fun onFailure(httpCode: Int, error: String) {
        when (kind) {
            5 -> {
                AppUpdateHelper.logInfo()
                val tracker = second as EventTracker
                val events = first as String
                var array: JSONArray?
                try {
                    // If events is not a valid JSON array, the catch leaves array null and nothing
                    // is replayed.
                    array = JSONArray(events)
                } catch (e: JSONException) {
                    e.message
                    AppUpdateHelper.logError()
                    array = null
                }
                if (array != null) {
                    // Each element is turned back into text and rebuilt through the tracker's
                    // objectFactory. An element that throws JSONException is skipped, and the rest
                    // are still added.
                    for (index in 0 until array.length()) {
                        try {
                            tracker.addEvent(
                                RequestBuilder.fromJson(tracker.objectFactory, array.get(index).toString())
                            )
                        } catch (e: JSONException) {
                            // malformed entries are skipped
                        }
                    }
                }
            }
            else -> {
                val sdkConfigStore = second as SdkConfigStore
                // A failed sync still extends validity by adding the stored validForMs to the
                // current time. For example, validForMs 60000 at time 500000 gives 560000. With
                // nothing stored, the default 0 makes the expiry the current moment.
                val validForMs = sdkConfigStore.preferenceStore.getPreferences().getLong("sdk_config_valid_for_ms", 0)
                val validTill = (System.currentTimeMillis() + validForMs)
                sdkConfigStore.preferenceStore.putLong("sdk_config_valid_till_ms", validTill)

                AppUpdateHelper.logDebug()
                // The dates are read back after the write above. expiresAtStr is the new expiry,
                // and lastUpdateTimeStr is the expiry minus validForMs, which works out to the
                // time computed just before.
                val eventData = kotlin.collections.hashMapOf(
                    kotlin.Pair("responseCode", httpCode),
                    kotlin.Pair("error", error),
                    kotlin.Pair("currentTimeStr", java.util.Date(System.currentTimeMillis())),
                    kotlin.Pair(
                        "expiresAtStr",
                        java.util.Date(sdkConfigStore.preferenceStore.getPreferences().getLong("sdk_config_valid_till_ms", 0))
                    ),
                    kotlin.Pair(
                        "lastUpdateTimeStr",
                        Date(
                            (
                                    sdkConfigStore.preferenceStore.getPreferences().getLong("sdk_config_valid_till_ms", 0) -
                                            sdkConfigStore.preferenceStore.getPreferences().getLong("sdk_config_valid_for_ms", 0)
                                    )
                        )
                    ),
                )
                // Failure to look up the tracker or send the event is logged and not rethrown.
                try {
                    val trackersInstance =
                        ServiceLocator.getInstance().get(EventTracker::class.java) as EventTracker
                    val trackerFailureEvent = trackersInstance.createEvent("SDK_SYNC_CONFIG_FAILED")
                    for (entry in eventData.entries) {
                        trackerFailureEvent.put(entry.value, entry.key)
                    }
                    trackersInstance.trackEvent(trackerFailureEvent)
                } catch (e: Exception) {
                    AppUpdateHelper.logError()
                }
            }
        }
    }

    /**
     * Each branch casts first and second to what it needs, with no check against kind.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> {
                // run the start action on a safe collector, then delegate to the upstream flow
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (first as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // This runs in finally, so the safe collector is released even when the start
                    // action throws. That exception still propagates, so upstream is collected
                    // only after the action completes normally.
                    safeCollector.releaseIntercepted()
                }
                (second as Flow<Any?>).collect(collector)
            }
            2 -> {
                // hand an upstream failure to the error action
                val cause = (first as Flow<Any?>).catchImpl(collector)
                // catchImpl returns null when upstream completes normally, so the error action
                // runs only for a caught upstream failure. collector is its receiver, so the
                // action can emit replacement values.
                if (cause != null) {
                    (second as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, cause)
                }
            }
            3 -> {
                // A shared flag, starting false, that the wrapping collector updates across
                // emissions: values are dropped while the predicate holds, then all pass.
                val errorHolder = Ref.BooleanRef()
                val predicate = second as suspend (Any?) -> Boolean
                (first as m).collect(FlowCollector { value ->
                    if (errorHolder.element) {
                        collector.emit(value)
                    } else if (!predicate(value)) {
                        errorHolder.element = true
                        collector.emit(value)
                    }
                })
            }
            else -> {
                // Any kind other than 1, 2 or 3 reaches this branch, including the kinds set by
                // the callback constructors, and first must then be another m.
                val upstream = first as m
                // Values pass while the predicate holds; the first that fails ends the flow.
                val predicate = second as suspend (Any?) -> Boolean
                // Example with predicate value < 3 and upstream 1, 2, 5, 3: 1 and 2 reach
                // collector. 5 throws AbortFlowException tagged with this collector, so neither 5
                // nor 3 is emitted and collect returns normally.
                val limitCollector = object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        if (predicate(value)) collector.emit(value) else throw AbortFlowException(this)
                    }
                }
                try {
                    upstream.collect(limitCollector)
                } catch (e: AbortFlowException) {
                    // only an abort raised by this collector ends the flow quietly
                    if (e.owner !== limitCollector) throw e
                }
            }
        }
    }
}
