/*
 * Bundles many unrelated jobs into one class and picks one per instance from the mode that each
 * constructor stores in a_2; the three slots b, c_2 and d_2 hold whatever objects that mode needs.
 * Mode 0 acts as a reflective type variable (equals, hashCode, toString), mode 3 finds or creates
 * ViewModels in a store, mode 5 answers WebVTT cue queries from time arrays, mode 6 builds
 * WorkSpec-based work requests, and mode 7 pairs a serial executor with a main-thread executor.
 * onResponse and onFailure serve the cart, checkout, address and order screens: they switch on the
 * same mode, cast the slots to the screen, adapter or view holder that mode expects, then toggle
 * the add and added buttons, refresh lists, log analytics events or enqueue a follow-up cart call.
 * Each method reads the slots in the layout of the mode it was written for, so calling it on an
 * instance built for another mode ends in a ClassCastException or a meaningless result.
 */
package com.google.common.reflect

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.WorkSpec
import androidx.work.OverwritingInputMerger

import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.checkout.CheckoutCartAdapter
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.activity.checkout.CloseDialogClickListener
import com.belnerix.customer.activity.checkout.PackageTestListAdapter
import com.belnerix.customer.activity.checkout.PaymentMethodViewHolder
import com.belnerix.customer.activity.home.LabTestAdapter2 as HomeCartItemAdapter
import com.belnerix.customer.activity.home.HomeLabTestViewHolder as HomeCartItemViewHolder
import com.belnerix.customer.activity.home.HomeLabTestViewHolder as HomeCartTestViewHolder
import com.belnerix.customer.activity.home.RemoveCartCallback
import com.belnerix.customer.activity.home.HealthPackageViewHolder
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.HomePackageViewHolder
import com.belnerix.customer.activity.home.HomeLabTestViewHolder as HomeSectionViewHolder
import com.belnerix.customer.activity.home.listScreen.FrequentLabTestAdapter
import com.belnerix.customer.activity.home.listScreen.SuggestedTestViewHolder2 as FrequentLabTestViewHolder
import com.belnerix.customer.activity.home.listScreen.FrequentLabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.activity.home.listScreen.LabTestAdapter3 as LabTestDetailsAdapter
import com.belnerix.customer.activity.home.listScreen.RelevantLabTestViewHolder as LabTestDetailsViewHolder
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.listScreen.SuggestedTestViewHolder as LabTestViewallViewHolder
import com.belnerix.customer.activity.home.listScreen.PackageCartCallback
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewHolder as PackageDetailsViewHolder
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewHolder2 as PackageViewallViewHolder
import com.belnerix.customer.activity.home.subScreen.RemoveCartCallback as FavouriteRemoveCartCallback
import com.belnerix.customer.activity.home.subScreen.LabTestListViewHolder as FavouriteItemViewHolder
import com.belnerix.customer.activity.home.subScreen.AddToCartCallback as FavouriteAddToCartCallback
import com.belnerix.customer.activity.home.subScreen.LabTestViewHolder
import com.belnerix.customer.activity.home.subScreen.FavouriteLabTestsScreenActivity
import com.belnerix.customer.activity.home.subScreen.PackageViewHolder2 as FavouritePackageViewHolder
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.home.subScreen.PackageListViewHolder as SearchResultViewHolder
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.home.subScreen.SuggestedTestViewHolder2 as SearchSuggestionViewHolder
import com.belnerix.customer.activity.user.address.AddressListActivity
import com.belnerix.customer.activity.user.patient.EventLogger
import com.belnerix.customer.adapter.orders.OrdersAdapter
import com.belnerix.customer.fragment.packageTest.LabTestViewHolder as LabTestCartViewHolder
import com.belnerix.customer.fragment.packageTest.LabTestFragment
import com.belnerix.customer.fragment.packageTest.PackageFragment
import com.belnerix.customer.fragment.packageTest.PackageListViewHolder as PackageItemViewHolder
import com.belnerix.customer.fragment.packageTest.SuggestedTestViewHolder as SuggestedLabTestViewHolder
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.liveCart.LiveCartItemList
import com.belnerix.customer.model.liveCart.SingleCartItemList
import com.belnerix.customer.model.payment.PaymentMethod
import com.belnerix.customer.model.testpackage.PackageLabTest
import com.belnerix.customer.model.testpackage.PackageSingleOutput
import com.belnerix.customer.service.AppPreferences
import com.google.common.collect.ImmutableList
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The overrides b, c, f, g and h come from the two one-letter interfaces, and onResponse and
 * onFailure come from Retrofit's Callback. Of all the methods, only equals, hashCode, toString,
 * onResponse and onFailure read a_2. The rest assume the slot layout of one mode without checking
 * it.
 */
class y : androidx.media3.extractor.text.d, Callback<Any?>, com.squareup.picasso.e {

    // Selects which of the merged behaviours this instance runs.
    @JvmField
    var a_2 = 0
    /**
     * First slot. It holds the declaration in mode 0, the store in mode 3, the Handler in mode 4,
     * the unmodifiable cue list in mode 5, the current work id UUID in mode 6 and the
     * SerialExecutor in mode 7. For the callback modes and c(), it holds whatever object was
     * passed first, such as an adapter, the AppPreferences or a PaymentMethod.
     */
    @JvmField
    var b: Any? = null
    /**
     * Second slot. It holds the type variable's name in mode 0, the factory in mode 3, the object
     * made by F in mode 4, the interleaved start and end times in mode 5, the current WorkSpec in
     * mode 6 and the main-thread Handler in mode 7. For callbacks it is usually the view holder or
     * the screen, and for c() it is the Context used as the request tag.
     */
    @JvmField
    var c_2: Any? = null
    /**
     * Third slot, assigned once in every constructor. It holds the immutable bounds in mode 0, the
     * default creation extras in mode 3, the audio sink in mode 4, the sorted event times in mode
     * 5, the tag set in mode 6 and the main-thread Executor in mode 7. For callbacks it holds the
     * screen, activity, fragment's holder or Context.
     */
    @JvmField
    val d_2: Any?

    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        // Used by the Retrofit callback modes and the payment-image loader; the mode fixes how the
        // three objects are cast later. For example, mode 11 expects an adapter, then a view
        // holder, then a HomeMainScreen, and passing them in another order fails with a
        // ClassCastException only when a response arrives.
        this.a_2 = mode
        this.b = first
        this.c_2 = second
        this.d_2 = third
    }

    constructor(list: ArrayList<*>) {
        // Mode 5 constructor. The caller's list is copied before being wrapped, so later changes
        // to that list do not reach the cues that g returns.
        this.a_2 = 5
        this.b = Collections.unmodifiableList(ArrayList(list))
        this.c_2 = LongArray(list.size * 2)
        for (index in 0 until list.size) {
            // Every element must be a WebvttCueInfo; any other type throws a ClassCastException
            // while the instance is being built.
            val cueInfo = list[index] as WebvttCueInfo
            // Cue i owns slots 2i for its start and 2i+1 for its end, so the array is exactly
            // twice the cue count. An empty list gives two empty arrays, and then h returns 0, b
            // returns -1 and g returns an empty list.
            val offset = index * 2
            val times = this.c_2 as LongArray
            times[offset] = cueInfo.startTimeUs
            times[offset + 1] = cueInfo.endTimeUs
        }
        val times = this.c_2 as LongArray
        // d_2 gets all the start and end times in ascending order, with duplicates kept. For
        // example, cues (0,2) and (1,3) give c_2 = [0,2,1,3] and d_2 = [0,1,2,3]. b, f and h index
        // this sorted array, while g walks the pairs in c_2.
        this.d_2 = Arrays.copyOf(times, times.size)
        // The sort works on the copy, so c_2 keeps each cue's start beside its end; sorting c_2
        // itself would break the pairing that g depends on.
        Arrays.sort(this.d_2 as LongArray)
    }

    constructor(service: ExecutorService) {
        // Mode 7 constructor: a main-thread Handler in c_2, an Executor in d_2 that posts to it,
        // and a SerialExecutor over the given service in b.
        this.a_2 = 7
        this.c_2 = Handler(Looper.getMainLooper())
        // The lambda reads c_2 each time it runs rather than capturing the Handler, so c_2 has to
        // be set before the lambda is stored. Every task given to this Executor is queued on the
        // main thread's looper.
        this.d_2 = java.util.concurrent.Executor { (this.c_2 as Handler).post(it) }
        // Tasks passed to d run through this SerialExecutor on the supplied ExecutorService, not
        // on the main thread.
        this.b = androidx.work.impl.utils.SerialExecutor(service)
    }

    constructor(declaration: GenericDeclaration, name: String, bounds: Array<Type>) {
        // Mode 0 constructor: a type variable known by its declaration, its name and its bounds.
        this.a_2 = 0
        // B.a receives the raw bounds array and a description before any slot is filled.
        B.a(bounds, "bound for type variable")
        this.b = declaration
        this.c_2 = name
        // copyOf takes a snapshot of the bounds, so editing the caller's array afterwards leaves
        // equality between proxied instances unchanged.
        this.d_2 = ImmutableList.copyOf(bounds)
    }

    /**
     * Store-only form. It uses CreationExtras.Empty, so a factory sees no extras except the key
     * that i adds.
     */
    constructor(store: ViewModelStore, k: ViewModelProvider.Factory) : this(
        store,
        k,
        CreationExtras.Empty
    )

    /**
     * Takes the store from the owner. If the owner also implements
     * HasDefaultViewModelProviderFactory, its default creation extras are passed so the factory
     * can read them; otherwise the extras are empty.
     */
    constructor(l: ViewModelStoreOwner, k: ViewModelProvider.Factory) : this(
        l.viewModelStore,
        k,
        if (l is HasDefaultViewModelProviderFactory) l.defaultViewModelCreationExtras else CreationExtras.Empty
    )

    constructor(b1: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras) {
        // Mode 3 constructor. The factory given here is used for every creation, even when the
        // owner has its own default factory.
        a_2 = 3
        b = b1
        c_2 = factory
        d_2 = defaultCreationExtras
    }

    constructor(c1: Class<*>) {
        // Mode 6 constructor. The work id, the WorkSpec and the tag set made here are what a()
        // hands to the builder.
        this.a_2 = 6
        this.d_2 = HashSet<String>()
        // Each instance starts with a fresh random id, and a() replaces it after every build.
        this.b = UUID.randomUUID()
        // The WorkSpec is keyed by the id's string form and records the worker class's full name.
        this.c_2 = WorkSpec((this.b as UUID).toString(), c1.name)
        // The worker's class name is also the first tag, so every request built from this instance
        // carries it.
        val name = c1.name
        (this.d_2 as HashSet<String>).add(name)
        (this.c_2 as WorkSpec).inputMergerClassName = OverwritingInputMerger::class.java.name
    }

    constructor(audioSink: androidx.media3.exoplayer.audio.G) {
        // Mode 4 constructor. It keeps the audio sink in d_2 and a Handler bound to the calling
        // thread in b, then creates the F object with this instance.
        this.a_2 = 4
        this.d_2 = audioSink
        // Looper.myLooper() returns null on a thread without a looper, and the !! then throws, so
        // this constructor must run on a looper thread.
        this.b = Handler(Looper.myLooper()!!)
        this.c_2 = androidx.media3.exoplayer.audio.F(this)
    }

    /**
     * Builds a request from the current id, spec and tag set. It rejects expedited specs that
     * carry unsupported constraints or a delay, then prepares a fresh id and a copied spec for the
     * next call. The builder keeps references to the objects read before the copy, so it is
     * unaffected by the swap.
     */
    fun a(): androidx.work.i {
        val id = this.b as UUID
        val spec = this.c_2 as WorkSpec
        val tags = this.d_2 as HashSet<String>
        val builder = androidx.work.i()
        builder.a = id
        builder.b = spec
        builder.c = tags
        val constraints = spec.constraints
        // True if any of these is required: battery not low, charging or device idle, or, on API
        // 24 and above, content URI triggers. For example, a spec that only requires charging
        // gives true. Network and storage constraints are not checked, so they never set this
        // flag.
        val hasConstraints =
            Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers() || constraints.requiresBatteryNotLow() ||
                constraints.requiresCharging() || constraints.requiresDeviceIdle()
        val currentSpec = this.c_2 as WorkSpec
        // Only expedited specs are checked; a non-expedited spec may carry any constraints or
        // delay.
        if (currentSpec.expedited) {
            if (hasConstraints) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            // Any positive delay is rejected. For example, s(1, TimeUnit.SECONDS) sets 1000 ms,
            // and building an expedited request afterwards throws.
            if (currentSpec.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }
        // The id and spec are renewed only after the checks pass. A rejected build leaves this
        // instance's id and spec as they were.
        this.b = UUID.randomUUID()
        // The next request gets a copy of the current spec under the new id.
        val source = this.c_2 as WorkSpec
        // WorkSpec's copy constructor copies every field, constraints included, into new objects.
        val copy = WorkSpec(source)
        this.c_2 = copy
        // The copy gets the new id string, so two builds from one instance never share an id or a
        // WorkSpec object.
        copy.id = (this.b as UUID).toString()
        return builder
    }

    /**
     * Returns the index in the sorted times of the first event strictly after l, or -1 when no
     * later event exists.
     */
    override fun b(l: Long): Int {
        val longArray = this.d_2 as LongArray
        // With inclusive false, binarySearchCeil returns the index of the first element greater
        // than l. For example, with d_2 = [0,1,2,3], l = 1 gives 2, and l = -5 gives 0.
        val index = androidx.media3.common.util.Util.binarySearchCeil(longArray, l, false, false)
        // With l at or past the last time, for example l = 3, the search returns the array length
        // 4, which is reported as -1.
        return if (index < longArray.size) index else -1
    }

    /**
     * Loads the image of the PaymentMethod in b into the payment image view of the holder in d_2,
     * tagging the request with the Context in c_2.
     */
    override fun c() {
        val request = com.squareup.picasso.w.d().e((this.b as PaymentMethod).image)
        request.f(R.drawable.empty_img)
        // A null Context throws IllegalArgumentException before the request is changed in any way.
        val tag = this.c_2 as Context?
        if (tag == null) {
            throw IllegalArgumentException("Tag invalid.")
        }
        // If the request already has a tag, this throws IllegalStateException, so one request
        // object can be tagged only once.
        if (request.g != null) {
            throw IllegalStateException("Tag already set.")
        }
        request.g = tag
        request.a(R.drawable.empty_img)
        request.d = true
        request.c = true
        // The request is delivered into the holder's paymentImage view with a null callback, so
        // this code gets no notice of success or failure.
        request.c((this.d_2 as PaymentMethodViewHolder).binding.paymentImage, null)
    }

    /**
     * Runs the task through the SerialExecutor built in the mode 7 constructor; any other mode
     * fails the cast.
     */
    fun d(runnable: Runnable) {
        (this.b as androidx.work.impl.utils.SerialExecutor).execute(runnable)
    }

    /**
     * Finds or creates the ViewModel stored under the default key for this class. The key is built
     * from the canonical name, so the same class always maps to the same entry in the store.
     */
    fun <T : ViewModel> e(modelClass: Class<T>): T {
        val canonicalName = modelClass.canonicalName
        // For a class whose canonical name is a.b.FooModel, the key becomes
        // androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.FooModel. Local and anonymous
        // classes have no canonical name, so they are rejected before the store is touched.
        val key = if (canonicalName != null) "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName" else throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return this.i(modelClass, key)
    }

    override fun equals(other: Any?): Boolean {
        // Only mode 0 defines its own equality; every other mode falls back to identity through
        // super.equals.
        when (this.a_2) {
            0 -> {
                val b1 = this.b as GenericDeclaration
                val c = this.c_2 as String
                // The flag w.a decides which kind of object counts as an equal type variable: a
                // proxy in one branch, any TypeVariable in the other.
                return if (w.a) {
                    // Here other must be a Proxy whose invocation handler is a z. It then equals
                    // this instance only if the y held in that handler's field a has the same
                    // name, the same declaration and an equal bounds list.
                    if (other == null || !Proxy.isProxyClass(other.javaClass) || Proxy.getInvocationHandler(other) !is z) {
                        return false
                    }
                    val h = Proxy.getInvocationHandler(other) as z
                    (c == (h.a as y).c_2 as String && b1 == (h.a as y).b as GenericDeclaration && this.d_2 as ImmutableList<*> == (h.a as y).d_2 as ImmutableList<*>)
                } else {
                    // Here any TypeVariable with the same name and the same generic declaration is
                    // equal, whatever its bounds. For example, the T returned by reflection on the
                    // declaring class matches an instance built with that class and "T".
                    if (other !is TypeVariable<*>) {
                        return false
                    }
                    val typeVariable = other
                    (c == typeVariable.name && b1 == typeVariable.genericDeclaration)
                }
            }
            else -> return super.equals(other)
        }
    }

    /**
     * Returns the index-th time from the sorted array.
     */
    override fun f(i1: Int): Long {
        val longArray = this.d_2 as LongArray
        // Both checks throw IllegalArgumentException when they fail, so valid indexes are 0 to h()
        // - 1. With four times, f(4) throws instead of reading past the array.
        androidx.media3.common.util.Assertions.checkArgument(i1 >= 0)
        androidx.media3.common.util.Assertions.checkArgument(i1 < longArray.size)
        return longArray[i1]
    }

    /**
     * Returns the cues active at time l, in two groups. Cues with their own line position come
     * first, in list order. The others follow, each with a line assigned by its start time.
     */
    override fun g(l: Long): List<Cue> {
        val list = this.b as List<*>

        val renderableCues = ArrayList<Cue>()
        val bottomCues = ArrayList<WebvttCueInfo>()

        // Every call scans every cue, so the cost grows with the cue count and not with the number
        // of active cues.
        for (i in list.indices) {
            val cueSegments = this.c_2 as LongArray
            val cueStart = cueSegments[i * 2]
            val cueEnd = cueSegments[i * 2 + 1]

            // The interval is half-open: a cue spanning (1,3) is active at l = 1 and l = 2.5 but
            // not at l = 3, so a cue that ends exactly when the next begins never overlaps it.
            if (cueStart <= l && l < cueEnd) {
                val strippedCue = list[i] as WebvttCueInfo
                // The compared value is the negative of Float.MAX_VALUE. Only cues whose line
                // equals it go to the bottom group.
                if (strippedCue.cue.line == -3.4028235E38f) {
                    bottomCues.add(strippedCue)
                } else {
                    // A cue that already has a line is returned as stored, with no copy made.
                    renderableCues.add(strippedCue.cue)
                }
            }
        }

        // Collections.sort is stable, so bottom cues with equal start times keep their list order.
        Collections.sort(bottomCues) { c1, c2 -> java.lang.Long.compare(c1.startTimeUs, c2.startTimeUs) }

        // Cues without a set position are placed line by line from the bottom.
        for (i in bottomCues.indices) {
            // buildUpon makes a new builder, so the stored cue keeps its original line and later
            // calls of g assign lines afresh.
            val builder = bottomCues[i].cue.buildUpon()
            // The earliest-starting bottom cue gets line -1, the next -2, and so on. For example,
            // bottom cues starting at 5 and at 2 give the one at 2 line -1 and the one at 5 line
            // -2.
            builder.setLine((-1 - i).toFloat(), 1)
            renderableCues.add(builder.build())
        }

        return renderableCues
    }

    /**
     * The count of event times, twice the cue count, including duplicate times.
     */
    override fun h(): Int {
        return (this.d_2 as LongArray).size
    }

    /**
     * Mode 0 mixes only the declaration and the name, leaving the bounds out. Any two instances
     * that equals treats as equal therefore still share a hash, in either branch of the flag.
     */
    override fun hashCode(): Int {
        when (this.a_2) {
            0 -> {
                return (this.b as GenericDeclaration).hashCode() xor (this.c_2 as String).hashCode()
            }
            else -> return super.hashCode()
        }
    }

    /**
     * Returns the model held under key if it is of the requested class; otherwise it creates one
     * with the factory and stores it under that key. For example, asking for class A under a key
     * that currently holds a B creates a new A, replaces the B, and calls onCleared on the B.
     */
    fun <T : ViewModel> i(modelClass: Class<T>, key: String): T {
        val factory = this.c_2 as ViewModelProvider.Factory
        // The store's map a is read and written directly, so the lookup and the replacement below
        // act on the same map that the store owns.
        val models = (this.b as ViewModelStore).a
        val viewModel = models[key] as ViewModel?
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                // The !! cannot fail here, because isInstance has already shown the value is not
                // null. Factories that implement OnRequeryFactory are told each time an existing
                // model is reused.
                factory.onRequery(viewModel!!)
            }
            return viewModel as T
        } else {
            // The default extras are copied and the key is added under VIEW_MODEL_KEY. This keeps
            // the extras stored in d_2 unchanged from call to call.
            val extrasWithKey = MutableCreationExtras(this.d_2 as CreationExtras)
            extrasWithKey[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
            val m: ViewModel = try {
                factory.create(modelClass, extrasWithKey)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass)
            }
            // put returns the entry it replaced, which is cleared so the old model can release its
            // resources. A null return means nothing was stored under that key.
            val old = models.put(key, m) as ViewModel?
            old?.onCleared()
            return m as T
        }
    }

    /**
     * Runs when the request could not be completed. Most modes undo an optimistic "added" state by
     * showing the add button again and hiding the added one.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (this.a_2) {
            // These modes make no change on failure, so their screens keep whatever state they had
            // before the call.
            8, 10, 12, 26 -> {
            }
            // Mode 11 keeps its holder in c_2; like most modes, it hides the added button and
            // shows the add button again.
            11 -> {
                (this.c_2 as HomeCartItemViewHolder).binding.addedButton.visibility = View.GONE
                (this.c_2 as HomeCartItemViewHolder).binding.addToCartButton.visibility = View.VISIBLE
            }
            13 -> {
                (this.c_2 as HealthPackageViewHolder).binding.addedButton.visibility = View.GONE
                (this.c_2 as HealthPackageViewHolder).binding.addToCartButton.visibility = View.VISIBLE
            }
            14 -> {
                (this.c_2 as HomePackageViewHolder).binding.addedButton.visibility = View.GONE
                (this.c_2 as HomePackageViewHolder).binding.addToCartButton.visibility = View.VISIBLE
            }
            // Modes 15 and 17 keep their holder in d_2 rather than c_2, matching the layout that
            // their onResponse branches read.
            15 -> {
                (this.d_2 as FrequentLabTestViewHolder).binding.addedButton.visibility = View.GONE
                (this.d_2 as FrequentLabTestViewHolder).binding.addToCart.visibility = View.VISIBLE
            }
            16 -> {
                (this.c_2 as LabTestDetailsViewHolder).binding.addedButton.visibility = View.GONE
                (this.c_2 as LabTestDetailsViewHolder).binding.addToCartButton.visibility = View.VISIBLE
            }
            17 -> {
                (this.d_2 as LabTestViewallViewHolder).binding.addToCart.visibility = View.VISIBLE
                (this.d_2 as LabTestViewallViewHolder).binding.addedButton.visibility = View.GONE
            }
            18 -> {
                (this.c_2 as PackageDetailsViewHolder).binding.addToCartButton.visibility = View.VISIBLE
                (this.c_2 as PackageDetailsViewHolder).binding.addedButton.visibility = View.GONE
            }
            19 -> {
                (this.c_2 as PackageViewallViewHolder).binding.addToCartButton.visibility = View.VISIBLE
                (this.c_2 as PackageViewallViewHolder).binding.addedButton.visibility = View.GONE
            }
            20 -> {
                (this.c_2 as LabTestViewHolder).binding.addedButton.visibility = View.GONE
                (this.c_2 as LabTestViewHolder).binding.addToCart.visibility = View.VISIBLE
            }
            21 -> {
                (this.c_2 as FavouritePackageViewHolder).binding.addedButton.visibility = View.GONE
                (this.c_2 as FavouritePackageViewHolder).binding.addToCartButton.visibility = View.VISIBLE
            }
            22 -> {
                (this.c_2 as FavouriteItemViewHolder).binding.addedButton.visibility = View.GONE
                (this.c_2 as FavouriteItemViewHolder).binding.addToCartButton.visibility = View.VISIBLE
            }
            23 -> {
                (this.c_2 as SearchSuggestionViewHolder).binding.addToCart.visibility = View.VISIBLE
                (this.c_2 as SearchSuggestionViewHolder).binding.addedButton.visibility = View.GONE
            }
            24 -> {
                (this.c_2 as SearchResultViewHolder).binding.addToCartButton.visibility = View.VISIBLE
                (this.c_2 as SearchResultViewHolder).binding.addedButton.visibility = View.GONE
            }
            // Mode 25 has no buttons to reset; it only redraws the address list so the rows match
            // the data again.
            25 -> {
                (this.c_2 as AddressListActivity).addressAdapter?.notifyDataSetChanged()
            }
            27 -> {
                // The holder's views are touched only while the fragment is added and visible, so
                // a failure that arrives after the fragment has left the screen changes nothing.
                if ((this.c_2 as LabTestFragment).isAdded && (this.c_2 as LabTestFragment).isVisible) {
                    (this.d_2 as LabTestCartViewHolder).binding.addedButton.visibility = View.GONE
                    (this.d_2 as LabTestCartViewHolder).binding.addToCartButton.visibility = View.VISIBLE
                }
            }
            28 -> {
                if ((this.c_2 as LabTestFragment).isAdded && (this.c_2 as LabTestFragment).isVisible) {
                    (this.d_2 as SuggestedLabTestViewHolder).binding.addToCart.visibility = View.VISIBLE
                    (this.d_2 as SuggestedLabTestViewHolder).binding.addedButton.visibility = View.GONE
                }
            }
            else -> {
                // Every mode not listed above lands here and is read as a PackageFragment with a
                // package holder; a new callback mode must get its own branch, or it will fail
                // this cast.
                if ((this.c_2 as PackageFragment).isAdded && (this.c_2 as PackageFragment).isVisible) {
                    (this.d_2 as PackageItemViewHolder).binding.addToCartButton.visibility = View.VISIBLE
                    (this.d_2 as PackageItemViewHolder).binding.addedButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs for each completed HTTP exchange, successful or not. Nearly every mode first passes the
     * call and response to c.g with the "authorization" name; a non-empty result is then saved
     * under USERTOKEN, directly or through c.l. The rest of each branch depends on whether the
     * status is 2xx.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (this.a_2) {
            // Mode 8 handles a package details response on the checkout screen: it writes the body
            // to a JSON file and, if the package has lab tests, shows them in a dialog.
            8 -> {
                val activity = this.d_2 as CheckoutActivity
                // A null or empty result leaves the stored USERTOKEN untouched.
                val responseHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (responseHeader != null && responseHeader != "") {
                    (this.b as CheckoutCartAdapter).appPreferences.setStr("USERTOKEN", responseHeader.toString())
                }
                // isSuccessful covers only 2xx statuses; any other status skips the file and the
                // dialog and shows nothing.
                if (response.isSuccessful) {
                    try {
                        val sdk = Build.VERSION.SDK_INT
                        // API 30 and above use the media folder and older releases the data
                        // folder; the file and its directory are both built from the same branch,
                        // so they always agree.
                        val currentDir = if (sdk >= 30) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/package/")
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/package/")
                        }
                        // The file name includes the cart item's product id; for example,
                        // product_id 42 gives get_package_details_42.json, and a later response
                        // for the same product overwrites it.
                        val file = File(
                            currentDir,
                            "get_package_details_" + (this.c_2 as LiveCartItemList).product_id + ".json"
                        )
                        val dirPath = if (sdk >= 30) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/package/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/package/").absolutePath
                        }
                        val directory = File(dirPath)
                        // The directory must exist before the stream is opened, because
                        // FileOutputStream cannot create missing parent folders.
                        if (!directory.exists()) directory.mkdirs()
                        // Gson serialises whatever body Retrofit produced; a null body becomes the
                        // text "null".
                        val str = Gson().toJson(response.body())
                        val os = FileOutputStream(file)
                        try {
                            os.write(str!!.toByteArray(Charsets.UTF_8))
                        } finally {
                            // The stream is closed in finally, so a failed write does not leave
                            // the file handle open.
                            os.close()
                        }
                    } catch (e: Exception) {
                        // Any failure while saving, such as missing storage permission, is printed
                        // and ignored, so the dialog below is shown even when no file was written.
                        e.printStackTrace()
                    }
                    // A 2xx response with no body throws NullPointerException here, and a body of
                    // another type throws ClassCastException; neither is caught.
                    val packageDetails = (response.body()!! as PackageSingleOutput).packageDetails
                    // A null packageDetails ends the branch with no dialog and no toast.
                    packageDetails?.let { pd ->
                        if (!pd.packageLabTest.isNullOrEmpty()) {
                            // toString on a null name yields the text "null", which then becomes
                            // the title.
                            val packageNameOriginal = pd.name.toString()
                            val locale = Locale.getDefault()
                            // Only the first character is changed, by locale-aware title casing:
                            // "lipid profile" becomes "Lipid profile", and an empty name stays
                            // empty.
                            val packageName = packageNameOriginal.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(locale) else it.toString()
                            }
                            // The list must really be an ArrayList, since the cast fails for any
                            // other List type.
                            val list = pd.packageLabTest as ArrayList<PackageLabTest>
                            // The dialog is tied to the checkout activity and uses the
                            // dialog_package_viewall layout; windowAnimations is set on the object
                            // that c.c returns.
                            val bottomSheetDialog = Dialog(activity)
                            ch.qos.logback.core.subst.c.c(
                                -1,
                                -2,
                                bottomSheetDialog,
                                ch.qos.logback.core.subst.c.b(0, R.layout.dialog_package_viewall, bottomSheetDialog, bottomSheetDialog.window)
                            ).windowAnimations = R.style.BottomSheetDialogAnimation
                            bottomSheetDialog.setCancelable(true)
                            bottomSheetDialog.show()

                            // Each lookup returns null if the layout lacks that id, and the !!
                            // uses below would then throw.
                            val testRecyclerView = bottomSheetDialog.findViewById<RecyclerView>(R.id.testList)
                            val closeButton = bottomSheetDialog.findViewById<AppCompatImageView>(R.id.closeDialog)
                            val packageTitle = bottomSheetDialog.findViewById<AppCompatTextView>(R.id.packageName)
                            packageTitle!!.text = packageName

                            // The close button is wired through CloseDialogClickListener with the
                            // dialog and the activity, in its mode 2.
                            closeButton!!.setOnClickListener(CloseDialogClickListener(bottomSheetDialog, activity, 2))

                            if (list.isEmpty()) {
                                if (bottomSheetDialog.isShowing) bottomSheetDialog.dismiss()
                            } else {
                                testRecyclerView!!.layoutManager = LinearLayoutManager(activity)
                                // The adapter is stored on the activity too, so the activity can
                                // reach the list shown in the dialog.
                                val adapter = PackageTestListAdapter(activity, activity, list)
                                activity.packageTestAdapter = adapter
                                testRecyclerView.adapter = adapter
                                // Nested scrolling is switched off and the size marked fixed, so
                                // the list scrolls within the dialog without resizing on each
                                // update.
                                testRecyclerView.isNestedScrollingEnabled = false
                                testRecyclerView.setHasFixedSize(true)
                                testRecyclerView.itemAnimator = DefaultItemAnimator()
                                adapter.notifyDataSetChanged()
                            }
                            // Any exception from show is printed instead of thrown;
                            // BadTokenException, for instance, is raised when the activity's
                            // window is no longer valid.
                            try {
                                bottomSheetDialog.show()
                            } catch (e2: WindowManager.BadTokenException) {
                                e2.printStackTrace()
                            } catch (e3: IllegalStateException) {
                                e3.printStackTrace()
                            } catch (e4: RuntimeException) {
                                e4.printStackTrace()
                            } catch (e5: Exception) {
                                e5.printStackTrace()
                            }
                            // Leaving the let block here skips the toast below, which is meant
                            // only for packages without lab tests.
                            return@let
                        }
                        // Reached when packageDetails is present but its lab test list is null or
                        // empty; the no_test_inside_this_package message is shown through c.j.
                        ch.qos.logback.core.subst.c.j(
                            activity,
                            R.string.no_test_inside_this_package,
                            "getString(...)",
                            Toast(activity),
                            activity
                        )
                    }
                }
            }
            // Mode 10 handles removing an item from the home screen cart. The preferences are in
            // b, the view holder in c_2 and the screen in d_2.
            10 -> {
                val holder = this.c_2 as HomeCartTestViewHolder
                val screen = this.d_2 as HomeMainScreen
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(this.b as AppPreferences, authHeader, "USERTOKEN")
                }
                // A non-2xx response changes nothing here, and onFailure also ignores this mode,
                // so the screen keeps its state in both cases.
                if (response.isSuccessful) {
                    holder.binding.addedButton.visibility = View.GONE
                    holder.binding.addToCartButton.visibility = View.VISIBLE
                    // refreshCart runs before the adapter is notified. An adapter that has not
                    // been created yet is skipped through the safe call.
                    screen.refreshCart()
                    screen.cartTestAdapter?.notifyDataSetChanged()
                    // The same event name goes to Firebase Analytics, EventLogger and AppsFlyer,
                    // the last two with the current date and time stamps. Any exception in this
                    // block is printed, so a logging failure cannot undo the UI change above.
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(screen)
                        firebaseAnalytics.logEvent("remove_test_packages_to_cart", null)
                        val logger = EventLogger.newLogger(screen)
                        val bundle = Bundle()
                        bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("remove_test_packages_to_cart", bundle)
                        val facebookMap = HashMap<String, Any>()
                        facebookMap["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        facebookMap["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(screen.applicationContext, "remove_test_packages_to_cart", facebookMap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Mode 11 handles the first step of a two-step cart update from the home cart list. A
            // 2xx body must hold the cart id and cart item id needed by the second call.
            11 -> {
                val holder = this.c_2 as HomeCartItemViewHolder
                val adapter = this.b as HomeCartItemAdapter
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                // Here the adapter's preferences store the token directly rather than through c.l.
                if (authHeader != null && authHeader != "") {
                    adapter.appPreferences.setStr(
                        "USERTOKEN",
                        authHeader.toString()
                    )
                }
                if (response.isSuccessful) {
                    // Both the body and its data must be present; either being null throws
                    // NullPointerException.
                    val body = response.body()!! as SingleCartItemList
                    val data = body.data!!
                    val cartId = data.cart_id
                    val cartItemId = data.cart_item_id
                    // A null or zero value for either id means nothing more is sent and the
                    // buttons stay as they are. For example, cart_id 7 with cart_item_id 0 stops
                    // here.
                    if (cartId != null && cartId != 0 && cartItemId != null && cartItemId != 0) {
                        val cartItemInput = AddtoCartItemInput()
                        // The city comes from the CITYID preference, and the two ids come from
                        // this response, so the follow-up refers to the item just added.
                        cartItemInput.city_id = adapter.appPreferences.getInt("CITYID")
                        cartItemInput.cart_id = cartId
                        cartItemInput.cart_items_id = cartItemId
                        val apiService = ApiUtils.getApiService()
                        // c.s receives the preferences, the USERTOKEN key, the API service and the
                        // filled input, and returns the follow-up call.
                        val call2 = ch.qos.logback.core.subst.c.s(
                            adapter.appPreferences,
                            "USERTOKEN",
                            apiService,
                            cartItemInput
                        )
                        // The follow-up's result is handled by com.facebook.internal.d, built with
                        // the adapter, the screen, the holder and mode 11.
                        call2.enqueue(com.facebook.internal.d(adapter, this.d_2 as HomeMainScreen, holder, 11))
                    }
                } else {
                    // A non-2xx status reverts the buttons here, the same change onFailure makes
                    // for this mode.
                    holder.binding.addedButton.visibility = View.GONE
                    holder.binding.addToCartButton.visibility = View.VISIBLE
                }
            }
            // Mode 12 handles removal from one of the home sections. Unlike mode 10, the holder is
            // in d_2 and the screen in c_2.
            12 -> {
                val holder = this.d_2 as HomeSectionViewHolder
                val screen = this.c_2 as HomeMainScreen
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(this.b as AppPreferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    screen.refreshCart()
                    holder.binding.addedButton.visibility = View.GONE
                    holder.binding.addToCartButton.visibility = View.VISIBLE
                    // All six home section adapters are notified, since the removed item may be
                    // shown in any of them; a section that was never set up is skipped.
                    screen.firstSectionAdapter?.notifyDataSetChanged()
                    screen.secondSectionAdapter?.notifyDataSetChanged()
                    screen.thirdSectionAdapter?.notifyDataSetChanged()
                    screen.fourthSectionAdapter?.notifyDataSetChanged()
                    screen.fifthSectionAdapter?.notifyDataSetChanged()
                    screen.sixthSectionAdapter?.notifyDataSetChanged()
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(screen)
                        firebaseAnalytics.logEvent("remove_test_packages_to_cart", null)
                        val logger = EventLogger.newLogger(screen)
                        val bundle = Bundle()
                        bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("remove_test_packages_to_cart", bundle)
                        val facebookMap = HashMap<String, Any>()
                        facebookMap["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        facebookMap["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(screen.applicationContext, "remove_test_packages_to_cart", facebookMap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Mode 13 is the same two-step flow as mode 11 for a health package, with the
            // preferences in b and the follow-up handled by RemoveCartCallback in its mode 1.
            13 -> {
                val holder = this.c_2 as HealthPackageViewHolder
                val preferences = this.b as AppPreferences
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(preferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    val body = (response.body()!! as SingleCartItemList)
                    val data = body.data!!
                    val cartId = data.cart_id
                    val cartItemId = data.cart_item_id
                    if (cartId != null && cartId != 0 && cartItemId != null && cartItemId != 0) {
                        val cartItemInput = AddtoCartItemInput()
                        // CheckoutUtils.fillCartInputAndGetApi is given the preferences, the
                        // CITYID key, the new input and the response data, and its result serves
                        // as the API service for c.s.
                        ch.qos.logback.core.subst.c.s(
                            preferences,
                            "USERTOKEN",
                            CheckoutUtils.fillCartInputAndGetApi(preferences, "CITYID", cartItemInput, data),
                            cartItemInput
                        ).enqueue(RemoveCartCallback(preferences, this.d_2 as HomeMainScreen, 1))
                    }
                } else {
                    // Only a non-2xx status resets the buttons; a 2xx response with zero ids
                    // leaves them as they are.
                    holder.binding.addedButton.visibility = View.GONE
                    holder.binding.addToCartButton.visibility = View.VISIBLE
                }
            }
            // Mode 14 repeats mode 13 for the home package list, but the follow-up goes to
            // com.facebook.internal.d in mode 14 together with the holder.
            14 -> {
                val holder = this.c_2 as HomePackageViewHolder
                val preferences = this.b as AppPreferences
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(preferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    val body = (response.body()!! as SingleCartItemList)
                    val data = body.data!!
                    val cartId = data.cart_id
                    val cartItemId = data.cart_item_id
                    if (cartId != null && cartId != 0 && cartItemId != null && cartItemId != 0) {
                        val cartItemInput = AddtoCartItemInput()
                        ch.qos.logback.core.subst.c.s(
                            preferences,
                            "USERTOKEN",
                            CheckoutUtils.fillCartInputAndGetApi(preferences, "CITYID", cartItemInput, data),
                            cartItemInput
                        ).enqueue(com.facebook.internal.d(preferences, this.d_2 as HomeMainScreen, holder, 14))
                    }
                } else {
                    holder.binding.addedButton.visibility = View.GONE
                    holder.binding.addToCartButton.visibility = View.VISIBLE
                }
            }
            // Mode 15 handles removal on the frequent lab test list. The adapter is in b, the
            // activity in c_2 and the holder in d_2.
            15 -> {
                val activity = this.c_2 as FrequentLabTestViewallActivity
                val holder = this.d_2 as FrequentLabTestViewHolder
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    (this.b as FrequentLabTestAdapter).appPreferences.setStr("USERTOKEN", authHeader.toString())
                }
                if (response.isSuccessful) {
                    // The saved count is refreshed before the buttons reset, then the removal is
                    // logged to the three analytics services.
                    activity.refreshSavedCount()
                    holder.binding.addedButton.visibility = View.GONE
                    holder.binding.addToCart.visibility = View.VISIBLE
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("remove_test_packages_to_cart", null)
                        val logger = EventLogger.newLogger(activity)
                        val bundle = Bundle()
                        bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("remove_test_packages_to_cart", bundle)
                        val facebookMap = HashMap<String, Any>()
                        facebookMap["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        facebookMap["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "remove_test_packages_to_cart", facebookMap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // On a non-2xx status the buttons get the same visibility as on success, but
                    // there is no count refresh and no logging.
                    holder.binding.addedButton.visibility = View.GONE
                    holder.binding.addToCart.visibility = View.VISIBLE
                }
            }
            // Mode 16 is the two-step cart flow on the lab test details screen. The ids are
            // checked one after the other, but the rule is the same: both must be non-null and
            // non-zero.
            16 -> {
                val holder = this.c_2 as LabTestDetailsViewHolder
                val adapter = this.b as LabTestDetailsAdapter
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    adapter.appPreferences.setStr("USERTOKEN", authHeader.toString())
                }
                if (response.isSuccessful) {
                    val body = (response.body()!! as SingleCartItemList)
                    val data = body.data!!
                    val cartId = data.cart_id
                    if (cartId != null && cartId != 0) {
                        val cartItemId = data.cart_item_id
                        if (cartItemId != null && cartItemId != 0) {
                            val cartItemInput = AddtoCartItemInput()
                            cartItemInput.city_id = adapter.appPreferences.getInt("CITYID")
                            cartItemInput.cart_id = cartId
                            cartItemInput.cart_items_id = cartItemId
                            val apiService = ApiUtils.getApiService()
                            ch.qos.logback.core.subst.c.s(
                                adapter.appPreferences,
                                "USERTOKEN",
                                apiService,
                                cartItemInput
                            ).enqueue(com.facebook.internal.d(adapter, this.d_2 as LabTestDetailsActivity, holder, 16))
                        }
                    }
                } else {
                    // Only a non-2xx status resets the buttons; missing ids leave them unchanged.
                    holder.binding.addedButton.visibility = View.GONE
                    holder.binding.addToCartButton.visibility = View.VISIBLE
                }
            }
            // Mode 17 handles adding a suggested test from the lab test list. Unlike most modes,
            // success shows the added button, so the UI changes only once the server confirms.
            17 -> {
                val holder = this.d_2 as LabTestViewallViewHolder
                val activity = this.c_2 as LabTestViewallActivity
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(this.b as AppPreferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    activity.labTestAdapter?.notifyDataSetChanged()
                    // The list adapter is notified and the count badge updated before the buttons
                    // change.
                    activity.updateCountBadge()
                    holder.binding.addToCart.visibility = View.GONE
                    holder.binding.addedButton.visibility = View.VISIBLE
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("suggestion_test_to_cart", null)
                        val logger = EventLogger.newLogger(activity)
                        val bundle = Bundle()
                        bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("suggestion_test_to_cart", bundle)
                        val facebookMap = HashMap<String, Any>()
                        facebookMap["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        facebookMap["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "suggestion_test_to_cart", facebookMap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A non-2xx status brings back the add button, the same as onFailure for this
                    // mode.
                    holder.binding.addToCart.visibility = View.VISIBLE
                    holder.binding.addedButton.visibility = View.GONE
                }
            }
            // Mode 18 handles adding a package from the package details screen. The holder is in
            // c_2, the activity in d_2 and the preferences in b.
            18 -> {
                val activity = this.d_2 as PackageDetailsActivity
                val holder = this.c_2 as PackageDetailsViewHolder
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(this.b as AppPreferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    holder.binding.addToCartButton.visibility = View.GONE
                    holder.binding.addedButton.visibility = View.VISIBLE
                    // The cart is refreshed after the buttons switch to the added state, and a
                    // test_packages_to_cart event is logged afterwards.
                    activity.refreshCart()
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("test_packages_to_cart", null)
                        val logger = EventLogger.newLogger(activity)
                        val bundle = Bundle()
                        bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("test_packages_to_cart", bundle)
                        val facebookMap = HashMap<String, Any>()
                        facebookMap["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        facebookMap["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "test_packages_to_cart", facebookMap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    holder.binding.addToCartButton.visibility = View.VISIBLE
                    holder.binding.addedButton.visibility = View.GONE
                }
            }
            // Mode 19 handles adding a package from the package list, refreshing that list and the
            // item count after a 2xx response.
            19 -> {
                val holder = this.c_2 as PackageViewallViewHolder
                val activity = this.d_2 as PackageViewallActivity
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(this.b as AppPreferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    holder.binding.addToCartButton.visibility = View.GONE
                    holder.binding.addedButton.visibility = View.VISIBLE
                    activity.adapter?.notifyDataSetChanged()
                    activity.updateItemCount()
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("test_packages_to_cart", null)
                        val logger = EventLogger.newLogger(activity)
                        val bundle = Bundle()
                        bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("test_packages_to_cart", bundle)
                        val facebookMap = HashMap<String, Any>()
                        facebookMap["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        facebookMap["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "test_packages_to_cart", facebookMap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    holder.binding.addToCartButton.visibility = View.VISIBLE
                    holder.binding.addedButton.visibility = View.GONE
                }
            }
            // Mode 20 is the two-step cart flow for the favourite lab tests screen, whose
            // follow-up goes to FavouriteAddToCartCallback in its mode 0.
            20 -> {
                val holder = this.c_2 as LabTestViewHolder
                val preferences = this.b as AppPreferences
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(preferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    val body = (response.body()!! as SingleCartItemList)
                    val data = body.data!!
                    val cartId = data.cart_id
                    val cartItemId = data.cart_item_id
                    if (cartId != null && cartId != 0 && cartItemId != null && cartItemId != 0) {
                        val cartItemInput = AddtoCartItemInput()
                        ch.qos.logback.core.subst.c.s(
                            preferences,
                            "USERTOKEN",
                            CheckoutUtils.fillCartInputAndGetApi(preferences, "CITYID", cartItemInput, data),
                            cartItemInput
                        ).enqueue(FavouriteAddToCartCallback(preferences, this.d_2 as FavouriteLabTestsScreenActivity, 0))
                    }
                    // Returning here means the reset below runs only for non-2xx responses; a 2xx
                    // response with zero ids changes nothing.
                    return
                }
                holder.binding.addedButton.visibility = View.GONE
                holder.binding.addToCart.visibility = View.VISIBLE
            }
            // Mode 21 is the same two-step flow for favourite packages, with the follow-up handled
            // by PackageCartCallback in its mode 13.
            21 -> {
                val holder = this.c_2 as FavouritePackageViewHolder
                val preferences = this.b as AppPreferences
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(preferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    val body = (response.body()!! as SingleCartItemList)
                    val data = body.data!!
                    val cartId = data.cart_id
                    val cartItemId = data.cart_item_id
                    if (cartId != null && cartId != 0 && cartItemId != null && cartItemId != 0) {
                        val cartItemInput = AddtoCartItemInput()
                        ch.qos.logback.core.subst.c.s(
                            preferences,
                            "USERTOKEN",
                            CheckoutUtils.fillCartInputAndGetApi(preferences, "CITYID", cartItemInput, data),
                            cartItemInput
                        ).enqueue(PackageCartCallback(13, preferences, this.d_2 as FavouritePackagesScreenActivity))
                    }
                    return
                }
                holder.binding.addedButton.visibility = View.GONE
                holder.binding.addToCartButton.visibility = View.VISIBLE
            }
            // Mode 22 is the same two-step flow for the mixed favourites screen, with the
            // follow-up handled by the subScreen RemoveCartCallback in its mode 1.
            22 -> {
                val holder = this.c_2 as FavouriteItemViewHolder
                val preferences = this.b as AppPreferences
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(preferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    val body = (response.body()!! as SingleCartItemList)
                    val data = body.data!!
                    val cartId = data.cart_id
                    val cartItemId = data.cart_item_id
                    if (cartId != null && cartId != 0 && cartItemId != null && cartItemId != 0) {
                        val cartItemInput = AddtoCartItemInput()
                        ch.qos.logback.core.subst.c.s(
                            preferences,
                            "USERTOKEN",
                            CheckoutUtils.fillCartInputAndGetApi(preferences, "CITYID", cartItemInput, data),
                            cartItemInput
                        ).enqueue(FavouriteRemoveCartCallback(preferences, this.d_2 as FavouriteScreenActivity, 1))
                    }
                    return
                }
                holder.binding.addedButton.visibility = View.GONE
                holder.binding.addToCartButton.visibility = View.VISIBLE
            }
            // Mode 23 handles adding a search suggestion. On a 2xx response it shows the added
            // button, refreshes the cart and the suggestion list, then logs
            // suggestion_test_to_cart.
            23 -> {
                val holder = this.c_2 as SearchSuggestionViewHolder
                val activity = this.d_2 as SearchScreenActivity
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(this.b as AppPreferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    holder.binding.addToCart.visibility = View.GONE
                    holder.binding.addedButton.visibility = View.VISIBLE
                    activity.refreshCart()
                    activity.suggestionAdapter?.notifyDataSetChanged()
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("suggestion_test_to_cart", null)
                        val logger = EventLogger.newLogger(activity)
                        val bundle = Bundle()
                        bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("suggestion_test_to_cart", bundle)
                        val facebookMap = HashMap<String, Any>()
                        facebookMap["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        facebookMap["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "suggestion_test_to_cart", facebookMap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    holder.binding.addToCart.visibility = View.VISIBLE
                    holder.binding.addedButton.visibility = View.GONE
                }
            }
            // Mode 24 handles adding a search result. The same steps as mode 23 run, but the
            // result list is notified before the cart refresh, and the event is
            // test_packages_to_cart.
            24 -> {
                val holder = this.c_2 as SearchResultViewHolder
                val activity = this.d_2 as SearchScreenActivity
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(this.b as AppPreferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    holder.binding.addToCartButton.visibility = View.GONE
                    holder.binding.addedButton.visibility = View.VISIBLE
                    activity.searchResultAdapter?.notifyDataSetChanged()
                    activity.refreshCart()
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        firebaseAnalytics.logEvent("test_packages_to_cart", null)
                        val logger = EventLogger.newLogger(activity)
                        val bundle = Bundle()
                        bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                        bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                        logger.logEvent("test_packages_to_cart", bundle)
                        val facebookMap = HashMap<String, Any>()
                        facebookMap["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                        facebookMap["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                        AppsFlyerLib.getInstance().logEvent(activity.applicationContext, "test_packages_to_cart", facebookMap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    holder.binding.addToCartButton.visibility = View.VISIBLE
                    holder.binding.addedButton.visibility = View.GONE
                }
            }
            // Mode 25 handles changing the default address. The Context in d_2 must be an
            // Activity, because each toast casts it.
            25 -> {
                val context = this.d_2 as Context
                val activity = this.c_2 as AddressListActivity
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(this.b as AppPreferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    activity.addressAdapter?.notifyDataSetChanged()
                    // The adapter is notified and the addresses reloaded before the confirmation
                    // toast is shown.
                    activity.refreshAddresses()
                    val toast = Toast(context)
                    AddressListActivity.showToast(
                        toast,
                        "Default Address changed",
                        context as Activity
                    )
                } else {
                    // On a non-2xx response the list is redrawn as well, so any row already shown
                    // as default is drawn again from the adapter's data.
                    activity.addressAdapter?.notifyDataSetChanged()
                    // Only 5xx statuses show the server error layout; for example, 503 shows it
                    // and 404 hides it, and any earlier error layout is cleared.
                    if (response.code() >= 500 && response.code() <= 599) {
                        activity.activityAddresslistBinding.serverErrorLayout.visibility = View.VISIBLE
                    } else {
                        activity.activityAddresslistBinding.serverErrorLayout.visibility = View.GONE
                    }
                    // The server's "message" field is shown as a toast. A null error body, text
                    // that is not JSON or a missing "message" key throws, and the catch then shows
                    // server_issue_content instead.
                    try {
                        val errorBodyString = response.errorBody()!!.string()
                        val json = JSONObject(errorBodyString)
                        if (json.getString("message") != null && json.getString("message") != "") {
                            val toast = Toast(context)
                            AddressListActivity.showToast(
                                toast,
                                json.getString("message").toString(),
                                context as Activity
                            )
                        }
                    } catch (e: Exception) {
                        val toast = Toast(context)
                        AddressListActivity.showToast(
                            toast,
                            context.resources.getString(R.string.server_issue_content),
                            context as Activity
                        )
                    }
                }
            }
            // Mode 26 handles an order response on the orders flow, with the preferences in b and
            // the Context in d_2.
            26 -> {
                val context = this.d_2 as Context
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    (this.b as AppPreferences).setStr("USERTOKEN", authHeader.toString())
                }
                if (response.isSuccessful) {
                    // The no-argument Handler binds to the looper of the thread running this
                    // callback, so the delayed task runs on that same thread.
                    val handler = Handler()
                    // After a 2xx response, OpenCartRunnable in its mode 3 runs 1500 ms later; the
                    // screen is not changed before then.
                    handler.postDelayed(androidx.appcompat.app.OpenCartRunnable(context, 3), 1500L)
                } else {
                    try {
                        val errorBodyString = response.errorBody()!!.string()
                        val json = JSONObject(errorBodyString)
                        // A non-empty message is shown through OrdersAdapter.showToast; an
                        // unreadable or missing error body is only printed, so the user sees
                        // nothing.
                        if (json.getString("message") != "") {
                            val toast = Toast(context)
                            OrdersAdapter.showToast(toast, json.getString("message").toString(), context as Activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Mode 27 handles adding a lab test in LabTestFragment, with the holder in d_2 and the
            // fragment in c_2.
            27 -> {
                val holder = this.d_2 as LabTestCartViewHolder
                val fragment = this.c_2 as LabTestFragment
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(this.b as AppPreferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    // The holder's views are changed only while the fragment is added and visible;
                    // a response for a fragment that has left the screen changes nothing.
                    if (fragment.isAdded && fragment.isVisible) {
                        holder.binding.addedButton.visibility = View.VISIBLE
                        holder.binding.addToCartButton.visibility = View.GONE
                    }
                    // Returning here keeps the reset below for non-2xx responses only.
                    return
                }
                if (fragment.isAdded && fragment.isVisible) {
                    holder.binding.addedButton.visibility = View.GONE
                    holder.binding.addToCartButton.visibility = View.VISIBLE
                }
            }
            // Mode 28 handles adding a suggested test in LabTestFragment. After a 2xx response it
            // also reloads the lab tests and logs suggestion_test_to_cart.
            28 -> {
                val holder = this.d_2 as SuggestedLabTestViewHolder
                val fragment = this.c_2 as LabTestFragment
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(this.b as AppPreferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    if (fragment.isAdded && fragment.isVisible) {
                        holder.binding.addToCart.visibility = View.GONE
                        holder.binding.addedButton.visibility = View.VISIBLE
                        // The tests are reloaded before the fragment's adapter is notified, and
                        // requireActivity below relies on the visibility check already made.
                        fragment.loadLabTests()
                        fragment.adapter?.notifyDataSetChanged()
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.requireActivity())
                            firebaseAnalytics.logEvent("suggestion_test_to_cart", null)
                            val logger = EventLogger.newLogger(fragment.requireActivity())
                            val bundle = Bundle()
                            bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                            bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            logger.logEvent("suggestion_test_to_cart", bundle)
                            val facebookMap = HashMap<String, Any>()
                            facebookMap["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            facebookMap["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                            AppsFlyerLib.getInstance().logEvent(fragment.requireActivity(), "suggestion_test_to_cart", facebookMap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (fragment.isAdded && fragment.isVisible) {
                    holder.binding.addToCart.visibility = View.VISIBLE
                    holder.binding.addedButton.visibility = View.GONE
                }
            }
            else -> {
                // Every mode without its own branch, including modes never listed here, is handled
                // as a package added from PackageFragment.
                val holder = this.d_2 as PackageItemViewHolder
                val fragment = this.c_2 as PackageFragment
                val authHeader = ch.qos.logback.core.subst.c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization"
                )
                if (authHeader != null && authHeader != "") {
                    ch.qos.logback.core.subst.c.l(this.b as AppPreferences, authHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    if (fragment.isAdded && fragment.isVisible) {
                        holder.binding.addToCartButton.visibility = View.GONE
                        holder.binding.addedButton.visibility = View.VISIBLE
                        // The cart is refreshed and the list notified only while the fragment is
                        // visible; test_packages_to_cart is then logged through the activity.
                        fragment.refreshCart()
                        fragment.adapter?.notifyDataSetChanged()
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.requireActivity())
                            firebaseAnalytics.logEvent("test_packages_to_cart", null)
                            val logger = EventLogger.newLogger(fragment.requireActivity())
                            val bundle = Bundle()
                            bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
                            bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
                            logger.logEvent("test_packages_to_cart", bundle)
                            val facebookMap = HashMap<String, Any>()
                            facebookMap["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
                            facebookMap["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()
                            AppsFlyerLib.getInstance().logEvent(fragment.requireActivity(), "test_packages_to_cart", facebookMap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (fragment.isAdded && fragment.isVisible) {
                    holder.binding.addToCartButton.visibility = View.VISIBLE
                    holder.binding.addedButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Converts the delay to milliseconds and stores it on the current WorkSpec; for example, 2
     * with TimeUnit.MINUTES gives 120000. The value is stored before the check, so when an
     * exception is thrown the spec keeps the rejected delay.
     */
    fun s(duration: Long, unit: TimeUnit) {
        (this.c_2 as WorkSpec).initialDelay = unit.toMillis(duration)
        // The check makes sure that adding the delay to the current time cannot pass
        // Long.MAX_VALUE. For example, a delay of Long.MAX_VALUE milliseconds always throws.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= (this.c_2 as WorkSpec).initialDelay) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
    }

    /**
     * Mode 0 prints just the variable's name, such as "T", with no bounds; other modes use the
     * default form of class name and hash.
     */
    override fun toString(): String {
        when (this.a_2) {
            0 -> return this.c_2 as String
            else -> return super.toString()
        }
    }
}
