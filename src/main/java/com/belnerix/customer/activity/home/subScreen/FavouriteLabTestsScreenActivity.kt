/*
 * Shows the user's favourite lab tests, preferring a JSON cache file on external storage and
 * falling back to a network request when that file is missing, empty or unreadable. onCreate
 * builds the view binding, preferences and local database, wires every button, logs a screen event
 * to the analytics SDKs, then calls loadCachedFavourites, which ends in displayFavourites or
 * fetchFavourites, and finally updateBadge for the cart and notification counts. The preferences,
 * database and binding fields are set in onCreate and used later with !!, so the companion helpers
 * that take this activity must run after onCreate. When the New_AppLogin flag is false, suggesting
 * a test or adding a favourite opens a login prompt dialog instead.
 */
package com.belnerix.customer.activity.home.subScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.FavouriteScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.favourite.FavouriteList
import com.belnerix.customer.model.favourite.FavouriteListOutput
import com.belnerix.customer.model.favourite.LabTest
import com.belnerix.customer.model.frequent.FrequentListInput
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import me.relex.circleindicator.CircleIndicator2
import java.io.File
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.home.NotificationActivity
import com.belnerix.customer.activity.orders.ActiveOrdersActivity
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import java.util.Locale
import kotlin.jvm.internal.Ref

@SuppressLint(
    "CustomSplashScreen", "RecyclerView", "NotifyDataSetChanged", "InflateParams", "DefaultLocale",
    "SimpleDateFormat", "SetTextI18n"
)
class FavouriteLabTestsScreenActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FavouriteScreenBinding
    /**
     * Alias that returns the same lateinit binding, so it has the same rule about onCreate.
     */
    val activityFavouriteScreenBinding: FavouriteScreenBinding get() = binding
    /**
     * Nullable but assigned at the start of onCreate; every use below, including the companion
     * helpers, dereferences it with !!.
     */
    var preferences: AppPreferences? = null
    /**
     * Used only by updateBadge here, to read unread notifications synchronously for the badge.
     */
    var database: LocalDatabaseHelper? = null

    // Lab Tests List
    var adapter: FavouriteLabTestAdapter? = null
    var loader: FavouriteLabTestsAdapter? = null

    /* Selected Id */
    var selectedId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FavouriteScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Preference
        preferences = AppPreferences(this)

        val localDB = LocalDatabaseHelper(this, 1)
        //Database
        database = LocalDatabaseHelper(this, 0)

        //Buttons
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.checkout.setOnClickListener {
            // A tap does nothing while selectedId is null; otherwise it forwards the stored
            // address, city and collection-time settings to checkout.
            if (selectedId != null) {
                //  open order screen with patient details and payment based
                //  sending data's to checkout screen
                val intent =
                    Intent(this, CheckoutActivity::class.java)
                intent.putExtra("VAPIKEY", preferences!!.getInt("VAPIKEY"))
                intent.putExtra("ADDRESS_LAT", preferences!!.getStr("ADDRESS_LAT"))
                intent.putExtra("ADDRESS_LNG", preferences!!.getStr("ADDRESS_LNG"))
                // The extra is named CITY_ID but its value comes from the preference key CITYID,
                // the same key the request bodies below use.
                intent.putExtra("CITY_ID", preferences!!.getInt("CITYID"))
                intent.putExtra(
                    "COLLECTION_TIME_FLAG", preferences!!.getBool("COLLECTION_TIME_FLAG")
                )

                //passing only selected id
                intent.putExtra("IS_FROM", "PRODUCTS")
                // A when takes the first matching branch, so if both DEFAULT_VALUE constants were
                // equal only the package branch would run; a value matching neither sends the
                // intent without LAB_IDs or the cleared ids.
                when (selectedId) {
                    FavouritePackagesAdapter.DEFAULT_VALUE -> {
                        intent.putExtra("PACKAGE_ID", 0) // clear any pre-set lab/package
                        intent.putExtra("LAB_IDs", "PACKAGE")
                    }

                    FavouriteLabTestAdapter.DEFAULT_VALUE -> {
                        intent.putExtra("LAB_ID", 0)      // clear any pre-set lab/package
                        intent.putExtra("selecteddIDs", "")
                        intent.putExtra("LAB_IDs", "LAB")
                    }
                }
                startActivity(intent)
                AppViewUtils.openActivityAnim(this)
            }
        }

        /* Google Analytics Tracker */
        try {
            //  Analytics
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            // All analytics calls share one try, so a failure in any SDK is only printed and never
            // stops the rest of onCreate.
            mFirebaseAnalytics.logEvent("FavouriteScreen", null)
            //FaceBook App Event
            val logger2 = com.belnerix.customer.activity.user.patient.CallbackDispatcher.createLogger(this)
            // Create a Facebook Analytics Bundle
            val fbparams2 = Bundle()
            // Date and time stamps come from ApiUtils and are sent to both the event logger and
            // AppsFlyer under the same keys.
            fbparams2.putString("fb_mobile_date", ApiUtils.currentDateStamp)
            fbparams2.putString("fb_mobile_time", ApiUtils.currentTimeStamp)
            // Push data's to Facebook analytics
            logger2.logEvent2("FavouriteScreen", fbparams2)
            // AppsFlyer
            val appsFlyerParams2: MutableMap<String, Any> = HashMap()
            appsFlyerParams2["fb_mobile_date"] = ApiUtils.currentDateStamp
            appsFlyerParams2["fb_mobile_time"] = ApiUtils.currentTimeStamp
            // Uses applicationContext rather than the activity, with the same event name as the
            // Firebase and logger events.
            AppsFlyerLib.getInstance().logEvent(
                applicationContext, "FavouriteScreen", appsFlyerParams2
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Go to Notification Screen
        binding.notification.setOnClickListener {
            val intent = Intent(this@FavouriteLabTestsScreenActivity, NotificationActivity::class.java)
            startActivity(intent)
            AppViewUtils.openActivityAnim(this)
        }

        // Go to cart screen
        binding.cart.setOnClickListener {
            // The cart button sends the same preference-backed extras as checkout but no IS_FROM
            // or item ids, and it does not depend on selectedId.
            val intent: Intent = Intent(this@FavouriteLabTestsScreenActivity, CheckoutActivity::class.java)
            // Submit Values to the checkout (cart) screen
            intent.putExtra("VAPIKEY", preferences!!.getInt("VAPIKEY"))
            intent.putExtra("ADDRESS_LAT", preferences!!.getStr("ADDRESS_LAT"))
            intent.putExtra("ADDRESS_LNG", preferences!!.getStr("ADDRESS_LNG"))
            intent.putExtra("CITY_ID", preferences!!.getInt("CITYID"))
            intent.putExtra("COLLECTION_TIME_FLAG", preferences!!.getBool("COLLECTION_TIME_FLAG"))
            startActivity(intent)
            AppViewUtils.openActivityAnim(this)
        }

        // Set Message
        binding.secondaryLabel.text =
            resources.getString(R.string.didn_t_find_the_test_you_are_looking_for)
        binding.tertiaryLabel.text =
            resources.getString(R.string.suggest_a_missing_test)
        binding.contactUs.text =
            resources.getString(R.string.add_the_missing_test)
        // Load Cached Lab Tests
        loadCachedFavourites()

        // Update cart Items
        updateBadge()

        // Load user details
        val loader1 = ApiUtils.getApiService()
        // The user request runs asynchronously; its response is handled by the callback built with
        // this activity.
        loader1.getUser(
            preferences!!.getStr("USERTOKEN").toString()
        ).enqueue(
            androidx.appcompat.app.G(
                this,
                17
            )
        )

        // Go to add lab test
        binding.contactUs.setOnClickListener {
            // Only when New_AppLogin is true does this open search; otherwise a login prompt
            // dialog is built instead.
            if (preferences!!.getBool("New_AppLogin")) {
                try {
                    val intent = Intent(this, SearchScreenActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.animate_slide_up, R.anim.stay)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                val dialogQuestions = Dialog(this)
                val window = dialogQuestions.window
                ch.qos.logback.core.subst.c.c(
                    MATCH_PARENT, WRAP_CONTENT, dialogQuestions,
                    ch.qos.logback.core.subst.c.b(
                        Gravity.CENTER,
                        R.layout.dialog_ques_screen, dialogQuestions, window
                    )
                ).windowAnimations = R.style.BottomSheetDialogAnimation

                // Setting cancelable true lets a back press or an outside tap dismiss the prompt
                // without choosing.
                dialogQuestions.setCancelable(true)
                val yes = dialogQuestions.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                val no = dialogQuestions.findViewById<AppCompatTextView>(R.id.no_btn)!!
                val question1 = dialogQuestions.findViewById<AppCompatTextView>(R.id.question1)!!
                // The text is lowercased and then only its first character is title-cased, so "TO
                // ADD A TEST" becomes "To add a test".
                question1.text =
                    resources.getString(R.string.to_add_missing_test).lowercase().replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(
                                Locale.getDefault()
                            )
                            else it.toString()
                        }
                no.setOnClickListener { dialogQuestions.dismiss() }
                yes.text = resources.getString(R.string.login)
                no.text = resources.getString(R.string.later)
                yes.setOnClickListener {
                    dialogQuestions.dismiss()
                    //Intent to Go Login Screen
                    startActivity(
                        Intent(
                            this@FavouriteLabTestsScreenActivity,
                            LoginActivity::class.java
                        )
                    )
                    overridePendingTransition(R.anim.animate_slide_up, R.anim.stay)
                    // finishAffinity closes this activity and those below it in the task, so back
                    // from login does not return here.
                    finishAffinity()
                }
                // show can throw if the activity window is already gone; every exception is
                // printed and not rethrown, so the dialog simply does not appear.
                try {
                    dialogQuestions.show()
                } catch (ex: WindowManager.BadTokenException) {
                    ex.printStackTrace()
                } catch (ex: IllegalStateException) {
                    ex.printStackTrace()
                } catch (ex: RuntimeException) {
                    ex.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        // Reload Cached Favourites
        binding.errorsTryAgain.setOnClickListener { loadCachedFavourites() }

        // Go to home screen
        binding.homeButton.setOnClickListener {
            // The home button starts a new HomeMainScreen without finishing this screen.
            val intent = Intent(this, HomeMainScreen::class.java)
            startActivity(intent)
            AppViewUtils.openActivityAnim(this)
        }

        //Go to bookings screen
        binding.bookingButton.setOnClickListener {
            val i = Intent(this, ActiveOrdersActivity::class.java)
            // Bookings and profile both receive OFFER set to the string "1".
            i.putExtra("OFFER", "1")
            startActivity(i)
            AppViewUtils.openActivityAnim(this)
        }

        // Go to search screen
        binding.searchButton.setOnClickListener {
            val intent = Intent(this, SearchScreenActivity::class.java)
            // Search from the bottom bar passes TYPE 1, while the suggest-a-test path opens search
            // with no TYPE extra.
            intent.putExtra("TYPE", 1)
            startActivity(intent)
            AppViewUtils.openActivityAnim(this)
        }

        // Go to profile screen
        binding.profileButton.setOnClickListener {
            val i = Intent(this, UserProfileActivity::class.java)
            i.putExtra("OFFER", "1")
            startActivity(i)
            AppViewUtils.openActivityAnim(this)
        }

        // Call
        binding.callButton.setOnClickListener {
            // The outer try also covers dialog construction and view lookups, whose !! would throw
            // if the layout lacked those ids.
            try {
                val dialogQuestions = Dialog(this)
                val window = dialogQuestions.window
                ch.qos.logback.core.subst.c.c(
                    MATCH_PARENT, WRAP_CONTENT, dialogQuestions,
                    ch.qos.logback.core.subst.c.b(
                        Gravity.CENTER,
                        R.layout.dialog_ques_screen, dialogQuestions, window
                    )
                )
                // Unlike the login prompts, this dialog sets no windowAnimations, so it appears
                // with the default animation.
                dialogQuestions.setCancelable(true)
                val yes = dialogQuestions.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                val no = dialogQuestions.findViewById<AppCompatTextView>(R.id.no_btn)!!
                val question1 = dialogQuestions.findViewById<AppCompatTextView>(R.id.question1)!!
                question1.text =
                    resources.getString(R.string.call_customer_care_prompt).lowercase().replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(
                                Locale.getDefault()
                            )
                            else it.toString()
                        }
                no.setOnClickListener { dialogQuestions.dismiss() }
                yes.setOnClickListener {
                    dialogQuestions.dismiss()
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call, so no call permission is needed.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = "tel:+910000000000".toUri()
                    startActivity(intent)
                    AppViewUtils.openActivityAnim(this@FavouriteLabTestsScreenActivity)
                }
                try {
                    dialogQuestions.show()
                } catch (ex: WindowManager.BadTokenException) {
                    ex.printStackTrace()
                } catch (ex: IllegalStateException) {
                    ex.printStackTrace()
                } catch (ex: RuntimeException) {
                    ex.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } catch (exp: java.lang.Exception) {
                exp.printStackTrace()
            }
        }
    }

    //Update Cart Items in badge
    fun updateBadge() {
        // Kotlin Ref.IntRef boxes start at 0 and are passed by reference, so CartItemsCallback can
        // write the total, lab and package counts after the asynchronous response.
        val count = Ref.IntRef()
        val labCount = Ref.IntRef()
        val packCount = Ref.IntRef()
        //update cart value for package
        val loader = ApiUtils.getApiService()
        // The cart request is asynchronous, while the notification badge below is set at once from
        // the local database, so the two badges can update at different times.
        loader.getItemFromCart(
            preferences!!.getStr("USERTOKEN").toString()
        ).enqueue(
            CartItemsCallback(
                this,
                count, labCount, packCount
            )
        )

        //check notification cached count for badge
        val notificationModels = database!!.unreadNotifications
        // With 3 unread notifications the badge becomes visible with the text "3"; with none it is
        // GONE and takes no space.
        if (notificationModels.isNotEmpty()) {
            //badge visibility for new notification count
            binding.notificationCount.visibility = View.VISIBLE
            binding.notificationCount.text = "" + notificationModels.size
        } else {
            //badge invisibility for old notification count
            binding.notificationCount.visibility = View.GONE
        }
    }

    /**
     * super.onBackPressed already finishes the activity; the slide-in-left and slide-out-right
     * pair gives the back transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        this.overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right)
    }

    //>>Function to handle Lab Test Response
    fun displayFavourites(loginOutput: FavouriteListOutput) {
        //loaded package data's stored here
        if (loginOutput.favouriteList != null) {
            // Past the null check, so !! cannot fail here.
            val mLabList: FavouriteList = loginOutput.favouriteList!!
            //hide loader - while the process is over
            binding.loadingScreen.visibility = View.GONE
            binding.placeHolder.visibility = View.GONE
            // On every path where favouriteList is present, placeHolder1 is shown and the package
            // section stays hidden; this screen only fills the lab-test list.
            binding.placeHolder1.visibility = View.VISIBLE

            // Handle Package Data
            binding.packageTitle.visibility = View.GONE
            binding.packageList.visibility = View.GONE

            // Handle Lab Test Data
            if (mLabList.labTest != null
                && mLabList.labTest!!.isEmpty()
            ) {
                // Reached for a non-null empty list; a null labTest list goes to the else branch,
                // builds no items and ends in the same hidden state below.
                binding.loadingScreen.visibility = View.GONE
                binding.testTitle.visibility = View.GONE
                binding.testList.visibility = View.GONE
            } else {
                //item data's stored here
                val testList = mLabList.labTest
                val activeList = java.util.ArrayList<LabTest>()
                val inActiveList = java.util.ArrayList<LabTest>()

                // Items are sorted into two lists so that active tests are shown first.
                if (testList != null && testList.isNotEmpty()) {
                    for (test1 in testList) {
                        // Status "1" or null counts as active and any other status as inactive,
                        // keeping the original order in each group: statuses "0","1",null,"2" for
                        // A,B,C,D give B,C then A,D.
                        if (test1!!.status != null) {
                            if (test1.status == "1") {
                                activeList.add(test1)
                            } else {
                                inActiveList.add(test1)
                            }
                        } else {
                            activeList.add(test1)
                        }
                    }
                }

                //Join active + inactive
                activeList.addAll(inActiveList)

                // After the join, inactive tests follow the active ones in the same list, so a
                // non-empty input always reaches this branch.
                if (activeList.isNotEmpty()) {
                    binding.testTitle.visibility = View.VISIBLE
                    binding.testList.visibility = View.VISIBLE

                    binding.testList.visibility = View.VISIBLE
                    binding.testList.layoutManager = LinearLayoutManager(this)
                    // The activity is passed twice and the tests are copied into a list of Any; a
                    // new adapter replaces any previous one on each call.
                    adapter = FavouriteLabTestAdapter(
                        this@FavouriteLabTestsScreenActivity,
                        this@FavouriteLabTestsScreenActivity, ArrayList<Any>(activeList)
                    )
                    binding.testList.adapter = adapter
                    // Nested scrolling is disabled so the list scrolls with its parent instead of
                    // on its own.
                    binding.testList.isNestedScrollingEnabled = false
                } else {
                    binding.loadingScreen.visibility = View.GONE
                    binding.testTitle.visibility = View.GONE
                    binding.testList.visibility = View.GONE
                }
            }
        } else {
            //hide loader - while error occurred
            binding.placeHolder1.visibility = View.VISIBLE
            // Reached when favouriteList is null; it hides both sections and the loader and shows
            // both placeholders.
            binding.loadingScreen.visibility = View.GONE
            binding.packageTitle.visibility = View.GONE
            binding.packageList.visibility = View.GONE
            binding.testTitle.visibility = View.GONE
            binding.testList.visibility = View.GONE
            binding.placeHolder.visibility = View.VISIBLE
        }
    }

    //>>Function to show cached Lab Tests, else request them
    fun loadCachedFavourites() {
        try {
            // Cached favourites file in the app's storage folder
            val downloadDir = if (Build.VERSION.SDK_INT >= 30)
                // API level 30 and above reads from the app's folder under Android/media, while
                // older levels use Android/data; either way the cache file is get_favourite.json
                // in the hidden .belneRix folder.
                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
            else
                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
            val favCacheFile = File(downloadDir, "get_favourite.json")
            // A directory with the same name does not count, so the network path is taken.
            if (favCacheFile.exists() && favCacheFile.isFile) {
                // The whole file is read into memory and decoded with the platform default
                // charset, which is UTF-8 on Android.
                val contents = String(favCacheFile.readBytes())
                //convert json to class object Data Model
                val loginOutput = Gson().fromJson(contents, FavouriteListOutput::class.java)
                //Load Data Through Adapter
                @Suppress("SENSELESS_COMPARISON")
                if (loginOutput != null) {
                    /* User Session Handler */
                    ApiUtils.getUserSession(this, preferences!!)
                    // The loader is shown and placeHolder1 hidden before display;
                    // displayFavourites hides the loader again.
                    binding.loadingScreen.visibility = View.VISIBLE
                    binding.placeHolder1.visibility = View.GONE
                    displayFavourites(loginOutput)
                } else {
                    // Gson returns null for empty text, so an empty cache file leads to the
                    // network request.
                    fetchFavourites()
                }
            } else {
                // Already don't have a cache then make call to api
                fetchFavourites()
            }
        } catch (exp: java.lang.Exception) {
            // Any failure, such as unreadable storage, malformed JSON or an exception thrown
            // inside displayFavourites, falls back to the network request.
            fetchFavourites()
        }

    }

    //>>Fetch network call for favourites
    fun fetchFavourites() {
        /* User Session Handler */
        ApiUtils.getUserSession(this, preferences!!)
        // The loader stays visible until the callback responds; if building the request throws, it
        // is only printed and the loader is not hidden here.
        binding.loadingScreen.visibility = View.VISIBLE
        binding.placeHolder1.visibility = View.GONE
        try {
            // The body carries the city id and the stored user latitude and longitude; note that
            // checkout reads ADDRESS_LAT and ADDRESS_LNG instead.
            val body = ListInput()
            body.city_id = preferences!!.getInt("CITYID")
            body.latitude = preferences!!.getStr("USER_LAT")
            body.longitude = preferences!!.getStr("USER_LONG")
            val loader = ApiUtils.getApiService().getFavouriteProducts(
                this.preferences!!.getStr(
                    "USERTOKEN"
                ).toString(), body
            )
            // The response is handled by the callback built with this activity; nothing here waits
            // for it.
            loader.enqueue(
                com.google.android.gms.auth.api.signin.internal.i(
                    this,
                    18
                )
            )
        } catch (ignored: java.lang.Exception) {
            ignored.printStackTrace()
        }
    }

    companion object {
        //>> Function to load frequent lab tests into the recycler view
        @JvmStatic
        fun loadFrequentTests(
            activity: FavouriteLabTestsScreenActivity,
            loader: LinearLayout, productList: RecyclerView, productIndicator: CircleIndicator2, labId: Int
        ) {
            // Needs activity.preferences set, so it must run after onCreate; the test id is sent
            // as a string, so 42 becomes "42".
            try {
                val input = FrequentListInput()
                input.labTestId = labId.toString()
                input.city_id = activity.preferences!!.getInt("CITYID")
                input.latitude = activity.preferences!!.getStr("USER_LAT")
                input.longitude = activity.preferences!!.getStr("USER_LONG")
                val body = ApiUtils.getApiService()
                val loaderBody = body.getFrequentlyLabTestList(
                    activity.preferences!!.getStr("USERTOKEN").toString(), input
                )
                loaderBody.enqueue(FrequentListCallback2(activity, loader, productList, productIndicator))
            } catch (ignored: Exception) {
                // On a setup failure the loader layout is hidden here; after a successful enqueue,
                // FrequentListCallback2 receives the loader, list and indicator.
                ignored.printStackTrace()
                //hide loader - while process unsuccessful
                loader.visibility = View.GONE
            }
        }

        //>>Function for adding to fav
        @JvmStatic
        fun addFavouriteLabTest(
            activity: FavouriteLabTestsScreenActivity, labId: String
        ) {
            // Logged-in users send an add-or-remove request; guests get a login prompt instead.
            if (activity.preferences!!.getBool("New_AppLogin")) {
                try {
                    val input = FavInput()
                    input.id = labId
                    // The type is always "test" here, with the city from the CITYID preference.
                    input.type = "test"
                    input.city_id = activity.preferences!!.getInt("CITYID")
                    val body = ApiUtils.getApiService()
                    val call = body.addOrRemoveFavourite(
                        activity.preferences!!.getStr("USERTOKEN").toString(), input
                    )
                    // The response goes to the callback built with the activity; exceptions while
                    // building the call are only printed.
                    call.enqueue(com.airbnb.lottie.network.d(activity, 20))
                } catch (exp: java.lang.Exception) {
                    exp.printStackTrace()
                }
            } else {
                val dialogQuestions = Dialog(activity)
                val window = dialogQuestions.window
                // This prompt passes 0 where the other dialogs pass Gravity.CENTER.
                ch.qos.logback.core.subst.c.c(
                    MATCH_PARENT, WRAP_CONTENT, dialogQuestions,
                    ch.qos.logback.core.subst.c.b(
                        0,
                        R.layout.dialog_ques_screen, dialogQuestions, window
                    )
                ).windowAnimations = R.style.BottomSheetDialogAnimation
                dialogQuestions.setCancelable(true)
                val yes = dialogQuestions.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                val no = dialogQuestions.findViewById<AppCompatTextView>(R.id.no_btn)!!
                val question1 = dialogQuestions.findViewById<AppCompatTextView>(R.id.question1)!!
                // Unlike the other prompts, this text is not lowercased first; only a lowercase
                // first character is title-cased.
                question1.text = activity.resources.getString(R.string.login_to_add_your_favourite_test)
                    .replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
                no.setOnClickListener { dialogQuestions.dismiss() }
                yes.text = activity.resources.getString(R.string.login)
                no.text = activity.resources.getString(R.string.later)
                yes.setOnClickListener {
                    dialogQuestions.dismiss()
                    //Intent to Go Login Screen
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    activity.overridePendingTransition(R.anim.animate_slide_up, R.anim.stay)
                    // As in onCreate, finishAffinity clears the activity stack below login, so
                    // back does not return to favourites.
                    activity.finishAffinity()
                }
                try {
                    // Failures to show are printed and swallowed, as in the other dialogs.
                    dialogQuestions.show()
                } catch (ex: WindowManager.BadTokenException) {
                    ex.printStackTrace()
                } catch (ex: IllegalStateException) {
                    ex.printStackTrace()
                } catch (ex: RuntimeException) {
                    ex.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        //Function to show custom toast message
        @JvmStatic
        fun showCustomToast(toast: Toast, message: String?, activity: Activity) {
            val viewGroup = activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
            //inflate view
            val custom_view = activity.layoutInflater.inflate(R.layout.custom_toast, viewGroup)
            // inflate with a non-null root attaches the layout and returns that root, and with a
            // null root returns the new view; either way the text view is found inside it and !!
            // throws if it is missing.
            custom_view.findViewById<AppCompatTextView>(R.id.text)!!.text = message
            // The toast sits at the bottom, offset 250 pixels upward.
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, 0, custom_view)
        }

        /**
         * Compile-time constant 0 on this activity's companion, separate from the adapters'
         * DEFAULT_VALUE constants that checkout compares against.
         */
        const val DEFAULT_VALUE = 0
    }
}
