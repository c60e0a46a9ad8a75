/*
 * One class whose instances take on unrelated roles, chosen by the constructor used and the mode
 * field. The roles are a snackbar timeout queue driven by a main-looper Handler and a
 * weak-reference resource registry drained on its own thread. They also include an action-mode
 * callback adapter, a Provider that assembles a work initializer, a task continuation that can
 * retry, a message queue flushed from a coroutine, and Retrofit callbacks for patient, cart and
 * address requests. Every role stores its state in the same four untyped fields (callback, target,
 * queue, extra), and the meaning of each field depends on the constructor. Methods cast those
 * fields to the types their role expects, so a method called on an instance built for another role
 * fails at the cast. Two shared instances, one of mode 0 and one of mode 15, are created lazily
 * through the companion object.
 */
package androidx.work.impl.constraints.trackers

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.core.internal.view.SupportMenu
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.x
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenuItem
import androidx.media3.exoplayer.source.l0
import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.HomeLabTestViewHolder as HomeTestViewHolder
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.activity.home.listScreen.LabTestAdapter3 as LabTestDetailsAdapter
import com.belnerix.customer.activity.home.listScreen.RelevantLabTestViewHolder as LabTestDetailsViewHolder
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.LabTestViewHolder as LabTestViewallViewHolder
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.home.subScreen.LabTestListViewHolder as FavouriteViewHolder
import com.belnerix.customer.activity.orders.editappointment.AddressViewHolder as EditAddressViewHolder
import com.belnerix.customer.activity.orders.editappointment.EditAppointmentDetails
import com.belnerix.customer.activity.prescription.PrescriptionAddressViewHolder
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity
import com.belnerix.customer.activity.user.patient.EventLogger
import com.belnerix.customer.activity.user.profile.TaskContinuation
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.model.favourite.LabTest
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.model.patient.PatientListOutput
import com.belnerix.customer.service.AppPreferences
import com.bumptech.glide.load.engine.m
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzaei
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.i
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.appupdate.internal.o
import com.google.android.recaptcha.RecaptchaAction
import com.google.common.collect.ImmutableList
import com.google.common.reflect.y
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.sessions.V

import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque

import javax.inject.Provider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import me.relex.circleindicator.CircleIndicator2

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements four unrelated interfaces so that one instance can be handed out as whichever
 * callback its role needs. The interface methods (then, get, onResponse/onFailure and the
 * action-mode callbacks) each read the shared fields according to how the constructor filled them.
 */
class MultiModeHandler : ActionMode.Callback, Callback<Any?>, Provider<Any>, Continuation<Any?, Any?> {
    // Selects which of the roles below this instance plays
    @JvmField
    val mode: Int

    /**
     * Holds the two process-wide instances. Each one is created on its first request and returned
     * unchanged on every later request.
     */
    companion object {
        /**
         * Set once by getTrackerInstance and never reset here, so the Context and dependency
         * passed in by later calls are ignored.
         */
        @JvmField
        var trackerInstance: MultiModeHandler? = null

        /**
         * Lazily filled by getMainInstance with a mode-15 instance, which is the one whose
         * snackbar timeouts run on the main looper.
         */
        @JvmField
        var mainHandlerInstance: MultiModeHandler? = null

        /** Returns the message with the given [what] that is scheduled latest, or null if there is none. */
        @JvmStatic
        fun latestMessageWithWhat(owner: MultiModeHandler, messages: ArrayList<Message>, what: Int): Message? {
            // Among the messages whose what equals the argument, the one with the largest when
            // value is returned. For example, with what=1 at when 100 and 200 plus what=2 at 300,
            // asking for 1 gives the message at 200. No match gives null, and on a tie maxByOrNull
            // keeps the first of the equal messages.
            return messages.filter { it.what == what }.maxByOrNull { it.`when` }
        }

        /**
         * Creates the mode-15 instance on its first call and returns the same object afterwards.
         * The constructor for mode 15 builds a lock object and a Handler bound to the main looper.
         */
        @JvmStatic
        fun getMainInstance(): MultiModeHandler {
            if (mainHandlerInstance == null) {
                mainHandlerInstance = MultiModeHandler(15)
            }
            return mainHandlerInstance!!
        }

        /**
         * Synchronized on the companion, so concurrent first calls build only one instance. The
         * four fields are each filled by a factory that receives the application context and the
         * dependency.
         */
        @Synchronized
        @JvmStatic
        fun getTrackerInstance(context: Context, trackerDependency: y?): MultiModeHandler {
            if (trackerInstance == null) {
                // The Boolean argument of this constructor is not stored, so only mode is set, and
                // the four fields stay null until they are assigned just below.
                val trackers = MultiModeHandler(0, false)
                // Using the application context means the shared instance holds no reference to
                // the Activity or Service that made the first call.
                val applicationContext = context.applicationContext
                trackers.callback = a(applicationContext, trackerDependency)
                trackers.target = b(applicationContext, trackerDependency)
                trackers.queue = f(applicationContext, trackerDependency)
                trackers.extra = g(applicationContext, trackerDependency)
                trackerInstance = trackers
            }
            return trackerInstance!!
        }
    }

    /**
     * Sets only mode. The callers fill callback, target, queue and extra afterwards, as
     * getTrackerInstance does.
     */
    constructor(mode: Int, sink: Boolean) {
        this.mode = mode
    }

    /**
     * Plain field-by-field constructor for roles whose parts are built elsewhere, such as the
     * Provider role read by get() or the callback roles read by onResponse.
     */
    constructor(callback: Any?, target: Any?, queue: Any?, extra: Any?, mode: Int) {
        this.mode = mode
        this.callback = callback
        this.target = target
        this.queue = queue
        this.extra = extra
    }

    // 15: lock plus a handler on the main looper; otherwise a map of weak references drained on its own thread
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            15 -> {
                // The bare object is only a monitor: pauseTimeout and resumeTimeout synchronize on
                // callback, so every change to the current snackbar record is made under this
                // lock.
                callback = Any()
                // Bound to the main looper, so the delayed timeout messages posted by
                // scheduleTimeout are delivered on the UI thread to the callback built from this
                // instance.
                target = Handler(Looper.getMainLooper(), com.bumptech.glide.load.resource.gif.f(this, 3))
            }
            else -> {
                // Any mode other than 15 takes this branch, so it gets a single-thread executor,
                // an empty key-to-reference map in target and a ReferenceQueue in queue.
                val executor: Executor = Executors.newSingleThreadExecutor(androidx.core.provider.n(1))
                target = HashMap<Any?, Any?>()
                queue = ReferenceQueue<Any?>()
                callback = executor
                // A task built from this instance is started right away on the executor, so the
                // background work begins as soon as the constructor finishes.
                executor.execute(com.bumptech.glide.load.engine.b(this, 0))
            }
        }
    }

    /**
     * Mode 2 keeps an immutable copy of the loader list together with three factory objects, which
     * are stored as given and may be null.
     */
    constructor(
        classLoaders: ImmutableList<*>?,
        serviceLoader: androidx.media3.container.i?,
        streamFactory: androidx.media3.container.i?,
        receiverFactory: androidx.media3.container.i?) {
        // mode is final, so every constructor must assign it exactly once. Here it is fixed at 2
        // whatever arguments are passed.
        this.mode = 2
        // A null argument falls back to an empty list, so callback is never null in mode 2.
        val loadersBuilder: ImmutableList<*> = if (classLoaders != null) ImmutableList.copyOf(classLoaders) else ImmutableList.of<Any>()

        this.callback = loadersBuilder
        this.target = serviceLoader
        this.queue = streamFactory
        this.extra = receiverFactory
    }

    /**
     * Mode 3 keeps the media source and the caller's array, and allocates two new flag arrays of
     * the same length.
     */
    constructor(mediaSource: l0, chunkIndexHasError: BooleanArray?) {
        this.mode = 3
        this.callback = mediaSource
        this.target = chunkIndexHasError

        // Both new arrays are sized from mediaSource.a and start all false. A length of 0 gives
        // empty arrays.
        val length: Int = mediaSource.a
        this.queue = BooleanArray(length)
        this.extra = BooleanArray(length)
    }

    /**
     * Mode 20 pairs a coroutine context with a bounded message deque. sendQueuedMessages later
     * drains the deque and runs the batch in a scope built from that context.
     */
    constructor(backgroundDispatcher: CoroutineContext) {
        this.mode = 20
        callback = backgroundDispatcher
        // The capacity is 20, so offers into a full deque fail, and blocking puts wait until
        // sendQueuedMessages drains it.
        queue = LinkedBlockingDeque<Message>(20)
        // extra holds an object built from this instance, so that object can reach the deque and
        // the context.
        extra = o(this, 3)
    }

    /**
     * Mode 1 adapts a support ActionMode.Callback onto a platform
     * android.view.ActionMode.Callback, with target holding the Context that every wrapper is
     * created with.
     */
    constructor(context: Context?, wrappedCallback: android.view.ActionMode.Callback?) {
        this.mode = 1
        target = context
        this.callback = wrappedCallback
        // Cache of wrappers already handed to the platform callback, searched by
        // getActionModeWrapper so each support ActionMode keeps one wrapper object.
        queue = ArrayList<SupportActionModeWrapper?>()
        // Maps each support Menu to its platform MenuWrapperICS, so repeated create/prepare calls
        // on the same menu pass the same wrapper.
        extra = SimpleArrayMap<Any?, Any?>()
    }

    /**
     * Task continuation. A successful task, or a failure that zzaei.zzc rejects, is returned as it
     * is. Only a failure that the check accepts is replaced by a retry task.
     */
    override fun then(task: Task<Any?>): Any? {
        var task2: Task<*> = task
        if (!task2.isSuccessful) {
            val exception: Exception? = task2.exception
            // A failed Task is expected to carry an exception. If it carries none, checkNotNull
            // throws NullPointerException here instead of passing null on.
            Preconditions.checkNotNull(exception)
            // The retry calls m on the object in target with the String key from callback, true
            // and the RecaptchaAction from queue. It then chains the TaskContinuation in extra
            // onto that new task.
            if (zzaei.zzc(exception)) {
                val requestKey = callback as String
                task2 = (target as x).m(requestKey, true, queue as RecaptchaAction)
                    .continueWithTask(extra as TaskContinuation)
            }
        }
        // The caller receives either the original task or the chained retry task, and never a
        // plain result, so later continuations must unwrap a Task.
        return task2
    }

    /**
     * Role-dependent: a Handler in mode 15, the resource map in the reference-drain mode, the
     * Context in mode 1, a view holder, activity or text view in the Retrofit roles, or a Provider
     * in the get() role.
     */
    @JvmField
    var target: Any? = null

    /**
     * Role-dependent: the ReferenceQueue, the current snackbar record, the wrapper list, the
     * message deque, or the screen or view holder the Retrofit callbacks update.
     */
    @JvmField
    var queue: Any? = null

    /**
     * Role-dependent: the snackbar lock object, the drain executor, the wrapped platform callback,
     * the coroutine context, a Context, preferences, or the retry key in then().
     */
    @JvmField
    var callback: Any? = null

    /**
     * Role-dependent: the next snackbar record, the menu-wrapper map, the resource listener m, the
     * model item whose id is read after a cart response, or a CountDownLatch.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Synchronized on this instance, like the map removal in onResourceReleased, so registering
     * and releasing never change the HashMap at the same time.
     */
    @Synchronized
    fun registerResource(key: com.bumptech.glide.load.Key?, resource: com.bumptech.glide.load.engine.u?) {
        val current = com.bumptech.glide.load.engine.c(key, resource, queue as ReferenceQueue<Any?>)
        // put returns the entry previously stored under the same key, so registering a key twice
        // replaces the old weak entry instead of keeping two.
        val previous = (target as HashMap<Any?, Any?>).put(key, current) as com.bumptech.glide.load.engine.c?
        if (previous != null) {
            // Nulling c on the replaced entry makes a later onResourceReleased for that entry stop
            // at its null check, so the old entry never rebuilds a resource.
            previous.c = null
            previous.clear()
        }
    }

    /**
     * Only the current record resumes. If the record was paused, the paused flag c is cleared and
     * a full new timeout is scheduled. Resuming a record that is not paused does nothing.
     */
    fun resumeTimeout(snackbarRecord: com.google.android.material.snackbar.d?) {
        synchronized(callback!!) {
            if (isCurrentSnackbar(snackbarRecord)) {
                val current = queue as i
                // The flag keeps repeated resume calls from posting a second timeout message. The
                // first resume clears it, so later calls skip this block.
                if (current.c) {
                    current.c = false
                    scheduleTimeout(current)
                }
            }
        }
    }

    /**
     * Compares by identity against the record's referent. No current record, a null argument, or a
     * referent that has been collected all give false. Callers hold the callback lock around this
     * check.
     */
    fun isCurrentSnackbar(snackbarRecord: com.google.android.material.snackbar.d?): Boolean {
        val current = queue as i?
        return current != null && snackbarRecord != null && current.a.get() === snackbarRecord
    }

    fun pauseTimeout(snackbarRecord: com.google.android.material.snackbar.d?) {
        synchronized(callback!!) { // Only the current record can be paused
            if (isCurrentSnackbar(snackbarRecord)) {
                val current = queue as i
                if (!current.c) {
                    current.c = true
                    (target as Handler).removeCallbacksAndMessages(current)
                }
            }
        }
    }

    /**
     * Linear search for the wrapper whose b is the same ActionMode object. On a miss a new wrapper
     * is appended, so the list only grows while this adapter lives.
     */
    fun getActionModeWrapper(mode: ActionMode?): SupportActionModeWrapper {
        val wrappers = queue as ArrayList<SupportActionModeWrapper?>
        val size = wrappers.size
        // Null slots are skipped, and matching is by reference, so two equal but distinct
        // ActionMode objects get separate wrappers.
        for (index in 0 until size) {
            val wrapper: SupportActionModeWrapper? = wrappers[index]
            if (wrapper != null && wrapper.b === mode) {
                return wrapper
            }
        }
        // Created with the Context kept in target, which is the one given to the mode-1
        // constructor.
        val wrapper = SupportActionModeWrapper(target as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Both outcomes send a metric under the "Prefetch" category, then clear the two connection
     * fields and release the latch. The callback field must hold a non-null Context, otherwise the
     * !! throws before the latch is released.
     */
    fun onPrefetchServiceStatus(isInvalidServiceAttempt: Boolean) {
        if (isInvalidServiceAttempt) {
            com.amazon.android.apay.upi.utils.MetricsLogger.sendMetric(
                "prefetchInvalidServiceAttempt",
                "Prefetch",
                (callback as Context?)!!,
                null
            )
        } else {
            com.amazon.android.apay.upi.utils.MetricsLogger.sendMetric(
                "prefetchServiceDisconnected",
                "Prefetch",
                (callback as Context?)!!,
                null
            )
        }
        // Nulling both fields means later reads through this connection object find no cached
        // values.
        val connection = target as com.facebook.internal.d
        connection.b_2 = null
        connection.c_2 = null
        // Counting down wakes any thread waiting on this latch. A latch created with a count of 1
        // opens after this single call.
        val latch = extra as CountDownLatch
        latch.countDown()
    }

    /**
     * The map entry for the key is dropped under the lock in every case. A replacement resource is
     * built and handed to the listener in extra only when the reference's b flag is set and it
     * still holds c.
     */
    fun onResourceReleased(reference: com.bumptech.glide.load.engine.c) {
        val rsrc: com.bumptech.glide.load.engine.Resource<*>
        synchronized(this) {
            (target as HashMap<Any?, Any?>).remove(reference.a)
            // When b is false, the entry is only removed and nothing is passed to the listener.
            if (!reference.b) {
                return
            }
            // A null c, as left by registerResource on a replaced entry, also ends the call here.
            rsrc = reference.c ?: return
        }
        // Built and delivered outside the synchronized block, so the listener call d does not run
        // while this instance's lock is held.
        val rtn = com.bumptech.glide.load.engine.u(rsrc, true, false, reference.a, extra as m)
        (extra as m).d(reference.a, rtn)
    }

    override fun get(): Any {
        // Each call resolves the four providers again and builds a new l from them. queue must be
        // a Provider too; the other three must be Provider instances.
        val executor = (callback as Provider<*>).get() as Executor
        val eventStore = (target as Provider<*>).get() as com.google.android.datatransport.runtime.scheduling.persistence.EventStore
        val scheduler = (queue as Provider<*>).get() as com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
        val guard = (extra as Provider<*>).get() as com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
        return WorkInitializer_Factory.newInstance(executor, eventStore, scheduler, guard)
    }

    /**
     * Sends all waiting messages at once: the deque is drained into a list and the new message is
     * added last. A call with an empty deque sends a list holding only the new message.
     */
    fun sendQueuedMessages(messageCode: Int) {
        val unscheduledEvents = ArrayList<Message>()
        (queue as LinkedBlockingDeque<Message>).drainTo(unscheduledEvents)
        // obtain takes a pooled Message with what set to messageCode, both args 0 and no target
        // Handler.
        val message: Message = Message.obtain(null, messageCode, 0, 0)
        unscheduledEvents.add(message)
        // Each call launches a new coroutine in a scope built from the stored context. The drained
        // list is passed by reference, so nothing else should change it after this point.
        CoroutineScope(callback as CoroutineContext).launch { V(this@MultiModeHandler, unscheduledEvents, null).run() }
    }

    /**
     * Promotes the waiting record in extra to current in queue and clears extra. When extra is
     * null, nothing changes and the current record stays in place.
     */
    fun showNextSnackbar() {
        val record: i? = extra as i?
        if (record != null) {
            /**
             * The promotion happens before the content check, so a record whose content has been
             * collected is briefly current and is then cleared below.
             */
            queue = record
            extra = null
            val nextSnackbarRecord = record.a.get() as com.google.android.material.snackbar.d?
            if (nextSnackbarRecord != null) { // Show the next snackbar
                // What 0 on this shared handler carries the snackbar's a object, and the handler's
                // own code then shows it.
                val handler: Handler = com.google.android.material.snackbar.f.x
                handler.sendMessage(handler.obtainMessage(0, nextSnackbarRecord.a))
                return
            }
            // The next record's content is gone, so there is no current record
            queue = null
        }
    }

    /**
     * Posts the timeout message for a record, with r.b read as the delay in milliseconds. -2 posts
     * nothing, -1 becomes 1500, any other value of 0 or below becomes 2750, and positive values
     * are used as they are. For example, b=4000 gives 4000 ms and b=-5 gives 2750 ms.
     */
    fun scheduleTimeout(r: i) {
        val handler = target as Handler
        var delay: Int = r.b
        // -2 never times out
        if (delay == -2) {
            return
        }
        // Ordered after the -2 check, so only the values that remain at 0 or below are mapped to
        // the two default lengths.
        if (delay <= 0) {
            delay = if (delay == -1) 1500 else 2750
        }
        // Messages are tokened by the record itself, so removing callbacks and messages first
        // drops any earlier timeout and at most one stays pending per record.
        handler.removeCallbacksAndMessages(r)
        handler.sendMessageDelayed(Message.obtain(handler, 0, r), delay.toLong())
    }

    /**
     * Returns true only while the record's content is still reachable. A collected referent gives
     * false, nothing is sent, and the pending timeout is left in place.
     */
    fun sendSnackbarMessage(record: i, event: Int): Boolean {
        val content = record.a.get() as com.google.android.material.snackbar.d?
        if (content != null) { // Cancel any pending timeout for this record before passing the event on
            (target as Handler).removeCallbacksAndMessages(record)
            val handler: Handler = com.google.android.material.snackbar.f.x
            // The message has what 1, the event code as arg1 and the content's a as obj, and it is
            // dispatched on the shared snackbar handler.
            handler.sendMessage(handler.obtainMessage(1, event, 0, content.a))
            return true
        }
        return false
    }

    /**
     * Network failure handler whose branch is chosen by mode. Each branch only restores the screen
     * to its state before the request, and any mode other than 5 to 10 is handled as the
     * prescription-upload screen.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when(mode){
            // Checkout patient call: shows the add/select prompt in place of the patient list, the
            // same as a non-successful response does in onResponse.
            5->{
                (target as AppCompatTextView).text = (callback as CheckoutActivity).resources.getString(R.string.add_select)
                (queue as RecyclerView).visibility=(View.GONE)
                (extra as LinearLayout).visibility=(View.VISIBLE)
            }
            // Modes 6 to 9 are add-to-cart calls from different screens. A failure brings back the
            // add button and hides the added marker, and the holder comes from target, or from
            // queue in mode 7.
            6->{
                val holder = target as HomeTestViewHolder
                holder.binding.addToCartButton.visibility=(View.VISIBLE)
                holder.binding.addedButton.visibility=(View.GONE)
            }
            7->{
                val holder = queue as LabTestDetailsViewHolder
                holder.binding.addToCartButton.visibility=(View.VISIBLE)
                holder.binding.addedButton.visibility=(View.GONE)
            }
            8->{
                val holder = target as LabTestViewallViewHolder
                holder.itemLabTestListBinding.addToCartButton.visibility=(View.VISIBLE)
                holder.itemLabTestListBinding.addedButton.visibility=(View.GONE)
            }
            9->{
                val holder = target as FavouriteViewHolder
                holder.binding.addToCartButton.visibility=(View.VISIBLE)
                holder.binding.addedButton.visibility=(View.GONE)
            }
            // Clears the chosen address id and label, refreshes the list, closes the address
            // dialog if it is open and shows the no-service toast.
            10->{
                val editAppointment = queue as EditAppointmentDetails
                editAppointment.addressId = ""
                editAppointment.activityEditAppointmentScreenBinding.addressText.text = ""
                editAppointment.activityEditAppointmentScreenBinding.changeAddressText.text =
                    editAppointment.resources.getString(R.string.change_address)
                editAppointment.addressAdapter?.notifyDataSetChanged()
                val dialog: Dialog? = editAppointment.addressDialog
                if (dialog != null && dialog.isShowing) {
                    editAppointment.addressDialog!!.dismiss()
                }
                val toast = Toast(editAppointment)
                val msg: String =
                    editAppointment.resources.getString(R.string.no_service_available_for_selected_location)
                EditAppointmentDetails.showCustomToast(toast, msg, editAppointment)
            }
            else->{
                // Clears the prescription address input, restores the select-address label, closes
                // the dialog if it is open and shows the no-service toast.
                val upload = queue as UploadPrescriptionActivity
                upload.addressId = ""
                (upload.activityUploadPrescriptionBinding.addressInput as TextInputEditText).setText("")
                (upload.activityUploadPrescriptionBinding.selectAddressText as AppCompatTextView).text =
                    upload.resources.getString(R.string.select_address)
                val dialog: Dialog? = upload.addressDialog
                if (dialog != null && dialog.isShowing) {
                    upload.addressDialog!!.dismiss()
                }
                val toast = Toast(upload)
                val msg: String =
                    upload.resources.getString(R.string.no_service_available_for_selected_location)
                UploadPrescriptionActivity.showToast(toast, msg, upload)
            }
        }
    }

    /**
     * Response handler whose branch is chosen by mode. In modes 6 to 10 and the fallback, a
     * non-empty authorization header is stored as USERTOKEN before isSuccessful is checked, so
     * failed responses also update the saved token.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when(mode){
            // Filters the returned patients by city, then picks one to show. The cart patient is
            // tried first, then the last selected patient, and otherwise the first patient in the
            // filtered list, which is also saved as the cart patient.
            5->{
                val patientLayout = extra as LinearLayout
                val patientRecyclerView = queue as RecyclerView
                val patientText = target as AppCompatTextView
                val checkout = callback as CheckoutActivity
                // A successful response must have a PatientListOutput body with a non-null
                // patientList, because the !! throws otherwise.
                if (response.isSuccessful) {
                    val outputList: List<PatientList?> = (response.body()!! as PatientListOutput).patientList!!
                    val filterPatientListAfterCheckServiceAvailability = ArrayList<PatientList?>()
                    // Example: with CITYID 3, patients whose city_id is "3", null or "" are kept
                    // and one whose city_id is "5" is dropped. The comparison is by string, so
                    // "03" would not match 3.
                    if (!outputList.isEmpty()) {
                        for (patient in outputList) {
                            // Patients without a city are always kept; others only in the selected city
                            if (patient!!.city_id != null && patient.city_id != "") {
                                if (patient.city_id == checkout.appPreferences!!.getInt("CITYID").toString()) {
                                    filterPatientListAfterCheckServiceAvailability.add(patient)
                                }
                                continue
                            }
                            filterPatientListAfterCheckServiceAvailability.add(patient)
                        }
                    }
                    // When every patient is filtered out, nothing is selected and the views are
                    // left as they were.
                    if (!filterPatientListAfterCheckServiceAvailability.isEmpty()) {
                        // A non-empty stored cart id takes priority over SELECTED_PATIENT_ID. If
                        // no kept patient has that id, nothing is shown, and the code does not
                        // fall back to the other two choices.
                        if (checkout.appPreferences!!.getStr("PatientIDCart") != null
                            && checkout.appPreferences!!.getStr("PatientIDCart") != "") {
                            val size = filterPatientListAfterCheckServiceAvailability.size
                            for (index in 0 until size) {
                                val id: Int? = filterPatientListAfterCheckServiceAvailability[index]!!.id
                                // The stored id must parse as an Int, because toInt throws
                                // NumberFormatException otherwise. The loop does not break, so
                                // each matching patient replaces the selection and is shown again.
                                val cartPatientId = checkout.appPreferences!!.getStr("PatientIDCart")!!.toInt()
                                if (id != null && id == cartPatientId) {
                                    checkout.selectedPatients.clear()
                                    checkout.selectedPatients.add(filterPatientListAfterCheckServiceAvailability[index]!!)
                                    checkout.showSelectedPatients(
                                        checkout.selectedPatients,
                                        patientText,
                                        patientRecyclerView,
                                        patientLayout
                                    )
                                }
                            }
                        } else if (checkout.appPreferences!!.getStr("SELECTED_PATIENT_ID") != null
                            && checkout.appPreferences!!.getStr("SELECTED_PATIENT_ID") != "") {
                            val size = filterPatientListAfterCheckServiceAvailability.size
                            for (index in 0 until size) {
                                val selectedPatientId = checkout.appPreferences!!.getStr("SELECTED_PATIENT_ID")!!.toInt()
                                val id: Int? = filterPatientListAfterCheckServiceAvailability[index]!!.id
                                if (id != null && selectedPatientId == id) {
                                    checkout.selectedPatients.clear()
                                    checkout.selectedPatients.add(filterPatientListAfterCheckServiceAvailability[index]!!)
                                    checkout.showSelectedPatients(
                                        checkout.selectedPatients,
                                        patientText,
                                        patientRecyclerView,
                                        patientLayout
                                    )
                                }
                            }
                        } else { // No stored patient: take the first one and remember it for the cart
                            checkout.selectedPatients.clear()
                            checkout.selectedPatients.add(filterPatientListAfterCheckServiceAvailability[0]!!)
                            // Saving the first patient's id as PatientIDCart makes later responses
                            // take the first branch above. The id must be non-null, because the !!
                            // throws otherwise.
                            checkout.appPreferences!!.setStr(
                                "PatientIDCart",
                                filterPatientListAfterCheckServiceAvailability[0]!!.id!!.toString()
                            )
                            checkout.showSelectedPatients(
                                checkout.selectedPatients,
                                patientText,
                                patientRecyclerView,
                                patientLayout
                            )
                        }
                    }
                } else {
                    // A non-successful patient response is treated the same as a network failure.
                    patientText.text = checkout.resources.getString(R.string.add_select)
                    patientRecyclerView.visibility=(View.GONE)
                    patientLayout.visibility=(View.VISIBLE)
                }
            }
            // Home screen add-to-cart: on success the button changes to the added marker,
            // suggested tests for the item's id are loaded under it, and the cart count is
            // refreshed.
            6->{
                val home = queue as HomeMainScreen
                val holder = target as HomeTestViewHolder
                // The header value is stored as it is received. A missing or empty header leaves
                // the saved token unchanged.
                val responseCode: String? = response.headers().get("authorization")
                if (responseCode != null && responseCode != "") {
                    (callback as AppPreferences).setStr("USERTOKEN", responseCode.toString())
                }
                // Only isSuccessful decides the UI outcome, and the response body is not read in
                // this branch.
                if (response.isSuccessful) {
                    holder.binding.addToCartButton.visibility=(View.GONE)
                    holder.binding.addedButton.visibility=(View.VISIBLE)
                    val layout: LinearLayout = holder.binding.suggestedLayout
                    val view: RecyclerView = holder.binding.suggestedList
                    val indicator: CircleIndicator2 = holder.binding.indicator
                    val id: Int = (extra as LabTest).id!!
                    HomeMainScreen.loadSuggestedTests(home, layout, view, indicator, id)
                    home.updateCartCount()
                    // The analytics calls sit inside the try, so an exception from any logger is
                    // printed and does not undo the UI changes already made above.
                    try {
                        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(home)
                        firebaseAnalytics.logEvent("lab_test_to_cart", null)
                        val logger: EventLogger = EventLogger.newLogger(home)
                        val params = Bundle()
                        val utils = ApiUtils
                        params.putString("fb_mobile_date", utils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", utils.getCurrentTimeStamp())
                        logger.logEvent("lab_test_to_cart", params)
                        val afWithDrawRequestDatailParams: MutableMap<String, Any?> = HashMap()
                        afWithDrawRequestDatailParams["fb_mobile_date"] = utils.getCurrentDateStamp()
                        afWithDrawRequestDatailParams["fb_mobile_time"] = utils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(home.applicationContext, "lab_test_to_cart", afWithDrawRequestDatailParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    holder.binding.addToCartButton.visibility=(View.VISIBLE)
                    holder.binding.addedButton.visibility=(View.GONE)
                }
            }
            // Same flow for the test details screen. Here the activity is target, the holder is
            // queue and the token is saved through the adapter's preferences.
            7->{
                val details = target as LabTestDetailsActivity
                val holder = queue as LabTestDetailsViewHolder
                val responseCode: String? = response.headers().get("authorization")
                if (responseCode != null && responseCode != "") {
                    (callback as LabTestDetailsAdapter).appPreferences.setStr("USERTOKEN", responseCode.toString())
                }
                if (response.isSuccessful) {
                    details.updateCartCount()
                    holder.binding.addToCartButton.visibility=(View.GONE)
                    holder.binding.addedButton.visibility=(View.VISIBLE)
                    val layout: LinearLayout = holder.binding.suggestedLayout
                    val view: RecyclerView = holder.binding.suggestedList
                    val indicator: CircleIndicator2 = holder.binding.indicator
                    // The id comes from the FrequentListDetails item held in extra and must be
                    // non-null, because the !! throws otherwise.
                    val id: Int = (extra as FrequentListDetails).id!!
                    details.loadSuggestedTests(layout, view, indicator, id)
                    try {
                        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(details)
                        firebaseAnalytics.logEvent("lab_test_to_cart", null)
                        val logger: EventLogger = EventLogger.newLogger(details)
                        val params = Bundle()
                        val utils = ApiUtils
                        params.putString("fb_mobile_date", utils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", utils.getCurrentTimeStamp())
                        logger.logEvent("lab_test_to_cart", params)
                        val afWithDrawRequestDatailParams: MutableMap<String, Any?> = HashMap()
                        afWithDrawRequestDatailParams["fb_mobile_date"] = utils.getCurrentDateStamp()
                        afWithDrawRequestDatailParams["fb_mobile_time"] = utils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(details.applicationContext, "lab_test_to_cart", afWithDrawRequestDatailParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    holder.binding.addToCartButton.visibility=(View.VISIBLE)
                    holder.binding.addedButton.visibility=(View.GONE)
                }
            }
            // View-all screen: on success the whole list adapter is refreshed and the badge is
            // updated before the frequently-booked list for the item is loaded.
            8->{
                val viewall = queue as LabTestViewallActivity
                val holder = target as LabTestViewallViewHolder
                val responseCode: String? = response.headers().get("authorization")
                if (responseCode != null && responseCode != "") {
                    (callback as AppPreferences).setStr("USERTOKEN", responseCode.toString())
                }
                if (response.isSuccessful) {
                    holder.itemLabTestListBinding.addToCartButton.visibility=(View.GONE)
                    holder.itemLabTestListBinding.addedButton.visibility=(View.VISIBLE)
                    // notifyDataSetChanged rebinds every row, so the added state set on this
                    // holder just above survives only if the adapter's data also marks the item as
                    // added.
                    viewall.labTestAdapter?.notifyDataSetChanged()
                    viewall.updateCountBadge()
                    val layout: LinearLayout = holder.itemLabTestListBinding.suggestedLayout
                    val view: RecyclerView = holder.itemLabTestListBinding.suggestedList
                    val indicator: CircleIndicator2 = holder.itemLabTestListBinding.indicator
                    val id: Int = (extra as LabTestDetails).id!!
                    LabTestViewallActivity.loadFrequentList(viewall, layout, view, indicator, id)
                    try {
                        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(viewall)
                        firebaseAnalytics.logEvent("lab_test_to_cart", null)
                        val logger: EventLogger = EventLogger.newLogger(viewall)
                        val params = Bundle()
                        val utils = ApiUtils
                        params.putString("fb_mobile_date", utils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", utils.getCurrentTimeStamp())
                        logger.logEvent("lab_test_to_cart", params)
                        val afWithDrawRequestDatailParams: MutableMap<String, Any?> = HashMap()
                        afWithDrawRequestDatailParams["fb_mobile_date"] = utils.getCurrentDateStamp()
                        afWithDrawRequestDatailParams["fb_mobile_time"] = utils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(viewall.applicationContext, "lab_test_to_cart", afWithDrawRequestDatailParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    holder.itemLabTestListBinding.addToCartButton.visibility=(View.VISIBLE)
                    holder.itemLabTestListBinding.addedButton.visibility=(View.GONE)
                }
            }
            // Favourites screen: the same flow as view-all, with the favourite count updated after
            // the frequent packages are loaded.
            9->{
                val favourite = queue as FavouriteScreenActivity
                val holder = target as FavouriteViewHolder
                val responseCode: String? = response.headers().get("authorization")
                if (responseCode != null && responseCode != "") {
                    (callback as AppPreferences).setStr("USERTOKEN", responseCode.toString())
                }
                if (response.isSuccessful) {
                    holder.binding.addToCartButton.visibility=(View.GONE)
                    holder.binding.addedButton.visibility=(View.VISIBLE)
                    favourite.labTestAdapter?.notifyDataSetChanged()
                    val layout: LinearLayout = holder.binding.suggestedLayout
                    val view: RecyclerView = holder.binding.suggestedList
                    val indicator: CircleIndicator2 = holder.binding.indicator
                    val id: Int = (extra as LabTest).id!!
                    // The id is taken from the LabTest held in extra.
                    FavouriteScreenActivity.loadFrequentPackages(favourite, layout, view, indicator, id)
                    favourite.updateFavouriteCount()
                    try {
                        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(favourite)
                        firebaseAnalytics.logEvent("lab_test_to_cart", null)
                        val logger: EventLogger = EventLogger.newLogger(favourite)
                        val params = Bundle()
                        val utils = ApiUtils
                        params.putString("fb_mobile_date", utils.getCurrentDateStamp())
                        params.putString("fb_mobile_time", utils.getCurrentTimeStamp())
                        logger.logEvent("lab_test_to_cart", params)
                        val afWithDrawRequestDatailParams: MutableMap<String, Any?> = HashMap()
                        afWithDrawRequestDatailParams["fb_mobile_date"] = utils.getCurrentDateStamp()
                        afWithDrawRequestDatailParams["fb_mobile_time"] = utils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance()
                            .logEvent(favourite.applicationContext, "lab_test_to_cart", afWithDrawRequestDatailParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    holder.binding.addToCartButton.visibility=(View.VISIBLE)
                    holder.binding.addedButton.visibility=(View.GONE)
                }
            }
            // Edit-appointment address check: on success the address is marked selected and its
            // text is shown. On failure the selection is cleared and a message is shown that
            // depends on the error body.
            10->{
                val addressBean = extra as AddressDetails
                val editAppointment = queue as EditAppointmentDetails
                val responseCode: String? = response.headers().get("authorization")
                if (responseCode != null && responseCode != "") {
                    (callback as AppPreferences).setStr("USERTOKEN", responseCode.toString())
                }
                // Marks the tapped address row with the selected icon. The row itself is not
                // redrawn by the adapter until the notify call below.
                if (response.isSuccessful) {
                    (target as EditAddressViewHolder).binding.icon.setImageResource(R.drawable.payment_selected)
                    editAppointment.addressId = addressBean.id.toString()
                    val addressText: TextView = editAppointment.activityEditAppointmentScreenBinding.addressText
                    val locale: Locale = Locale.getDefault()
                    // capitalize uppercases only the first character using the default locale, so
                    // "12 main road" is shown as "12 Main road".
                    addressText.text = addressBean.address.toString().capitalize(locale)
                    editAppointment.activityEditAppointmentScreenBinding.changeAddressText.text =
                        editAppointment.resources.getString(R.string.change_address)
                    editAppointment.addressAdapter?.notifyDataSetChanged()
                    val dialog: Dialog? = editAppointment.addressDialog
                    if (dialog != null && dialog.isShowing) {
                        editAppointment.addressDialog!!.dismiss()
                    }
                } else {
                    editAppointment.addressId = ""
                    editAppointment.activityEditAppointmentScreenBinding.addressText.text = ""
                    editAppointment.activityEditAppointmentScreenBinding.changeAddressText.text =
                        editAppointment.resources.getString(R.string.change_address)
                    editAppointment.addressAdapter?.notifyDataSetChanged()
                    val dialog: Dialog? = editAppointment.addressDialog
                    if (dialog != null && dialog.isShowing) {
                        editAppointment.addressDialog!!.dismiss()
                    }
                    // Any exception in reading the error body goes to the catch below and shows
                    // the generic no-service toast. This covers a null errorBody, text that is not
                    // JSON, or a missing "message" key, since getString throws JSONException.
                    try {
                        // string() reads and closes the body, so it can be read only once.
                        val body: ResponseBody = response.errorBody()!!
                        val jObjError = JSONObject(body.string())
                        if (jObjError.getString("message") != null && jObjError.getString("message") != "") {
                            val message: String = jObjError.getString("message")
                            // The check is case-sensitive: "Token expired" shows the login prompt,
                            // while "token expired" is shown as it is.
                            if (!message.contains("Token", false)) {
                                EditAppointmentDetails.showCustomToast(
                                    Toast(editAppointment), jObjError.getString("message").toString(), editAppointment)
                            } else {
                                val toast = Toast(editAppointment)
                                val loginMessage: String =
                                    editAppointment.resources.getString(R.string.please_login_the_account)
                                EditAppointmentDetails.showCustomToast(toast, loginMessage, editAppointment)
                            }
                        }
                    } catch (e: Exception) {
                        // The same no-service toast that onFailure shows in mode 10.
                        val toast = Toast(editAppointment)
                        val msg: String =
                            editAppointment.resources.getString(R.string.no_service_available_for_selected_location)
                        EditAppointmentDetails.showCustomToast(toast, msg, editAppointment)
                    }
                }
            }
            else->{
                // Prescription upload address check: follows the mode-10 flow on the upload
                // screen's input and label fields.
                val addressBean = extra as AddressDetails
                val upload = queue as UploadPrescriptionActivity
                val responseCode: String? = response.headers().get("authorization")
                if (responseCode != null && responseCode != "") {
                    (callback as AppPreferences).setStr("USERTOKEN", responseCode.toString())
                }
                if (response.isSuccessful) {
                    (target as PrescriptionAddressViewHolder).binding.icon.setImageResource(R.drawable.payment_selected)
                    upload.addressId = addressBean.id.toString()
                    val addressView: TextView =
                        upload.activityUploadPrescriptionBinding.addressInput as TextInputEditText
                    val locale: Locale = Locale.getDefault()
                    addressView.text = addressBean.address.toString().capitalize(locale)
                    (upload.activityUploadPrescriptionBinding.selectAddressText as AppCompatTextView).text =
                        upload.resources.getString(R.string.change_address)
                    val dialog: Dialog? = upload.addressDialog
                    if (dialog != null && dialog.isShowing) {
                        upload.addressDialog!!.dismiss()
                    }
                } else {
                    upload.addressId = ""
                    (upload.activityUploadPrescriptionBinding.addressInput as TextInputEditText).setText("")
                    (upload.activityUploadPrescriptionBinding.selectAddressText as AppCompatTextView).text =
                        upload.resources.getString(R.string.select_address)
                    val dialog: Dialog? = upload.addressDialog
                    if (dialog != null && dialog.isShowing) {
                        upload.addressDialog!!.dismiss()
                    }
                    try {
                        val body: ResponseBody = response.errorBody()!!
                        val jObjError = JSONObject(body.string())
                        if (jObjError.getString("message") != null && jObjError.getString("message") != "") {
                            val message: String = jObjError.getString("message")
                            // Unlike mode 10, a message containing "Token" shows no toast at all
                            // here.
                            if (!message.contains("Token", false)) {
                                UploadPrescriptionActivity.showToast(
                                    Toast(upload), jObjError.getString("message").toString(), upload)
                            }
                        }
                    } catch (e: Exception) {
                        // Reached when the error body is null, is not JSON or has no "message"
                        // key. It shows the same toast as onFailure's fallback branch.
                        val toast = Toast(upload)
                        val msg: String =
                            upload.resources.getString(R.string.no_service_available_for_selected_location)
                        UploadPrescriptionActivity.showToast(toast, msg, upload)
                    }
                }
            }
        }
    }

    /**
     * Forwards the click to the platform callback with the cached mode wrapper. A new
     * MenuItemWrapperICS is built on every click instead of being cached.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return (callback as android.view.ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            MenuItemWrapperICS(target as Context?,
                item as SupportMenuItem?
            )
        )
    }

    /**
     * Looks up the menu wrapper by the support Menu and creates and caches one on a miss, then
     * lets the platform callback build the mode using the same wrapper objects it will see later.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        val wrappedCallback = callback as android.view.ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menuWrappers = extra as SimpleArrayMap<Any?, Any?>
        // SimpleArrayMap looks keys up by equals and hashCode, and a null menu is a valid key, so
        // a null menu also gets one cached wrapper.
        var menuWrapper: Menu? = menuWrappers.get(menu) as Menu?
        if (menuWrapper == null) {
            menuWrapper = MenuWrapperICS(target as Context?, menu as SupportMenu?)
            menuWrappers.put(menu, menuWrapper)
        }
        return wrappedCallback.onCreateActionMode(wrapper, menuWrapper)
    }

    /**
     * Same lookup as onCreateActionMode, so prepare receives the wrapper created during create for
     * the same menu.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        val wrappedCallback = callback as android.view.ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menuWrappers = extra as SimpleArrayMap<Any?, Any?>
        var menuWrapper: Menu? = menuWrappers.get(menu) as Menu?
        if (menuWrapper == null) {
            menuWrapper = MenuWrapperICS(target as Context?, menu as SupportMenu?)
            menuWrappers.put(menu, menuWrapper)
        }
        return wrappedCallback.onPrepareActionMode(wrapper, menuWrapper)
    }

    /**
     * The wrapper stays in the list and the menu wrappers stay in the map after the mode is
     * destroyed, so a later mode that reuses the same object gets the same wrapper.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        (callback as android.view.ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(mode))
    }
}
