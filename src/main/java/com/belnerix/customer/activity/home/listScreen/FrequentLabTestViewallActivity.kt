/*
 * Shows the full list of lab tests for the test id passed in the intent, along with navigation
 * buttons, cart and notification badges and a link for a missing test. onCreate binds the layout
 * and logs Firebase, logger and AppsFlyer events when type is "frequently". It then gives each
 * button a FrequentLabTestClickListener with its own action code and calls loadFrequentTests,
 * whose response goes to ViewAllListCallback. refreshSavedCount runs after that first load and
 * again on every onResume; it reads the cart through FrequentLabTestCartCallback and the unread
 * count from the local database. The companion adds a test to favourites, or shows a login prompt
 * when the New_AppLogin preference is false, and shows a styled toast.
 */
package com.belnerix.customer.activity.home.listScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.ui.l
import ch.qos.logback.core.subst.b
import ch.qos.logback.core.subst.c
import com.airbnb.lottie.network.d
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ActionClickListener
import com.belnerix.customer.activity.checkout.DismissDialogClickListener
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.ViewAllScreenBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.frequent.FrequentListInput
import com.belnerix.customer.service.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import kotlin.jvm.internal.Ref

@SuppressLint(
    "SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams",
    "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen"
)
class FrequentLabTestViewallActivity : AppCompatActivity() {
    lateinit var activityViewAllScreenBinding: ViewAllScreenBinding
    var preferences: AppPreferences? = null
    private var database: LocalDatabaseHelper? = null
    /**
     * Set from the "type" extra only when that extra is present and non-empty, otherwise it stays
     * null; this class checks it against "frequently" and "bogo_list".
     */
    var type: String? = null
    var adapter: FrequentLabTestAdapter? = null
    var testsController: FrequentLabTestAdapter2? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewAllScreenBinding = ViewAllScreenBinding.inflate(layoutInflater)
        setContentView(activityViewAllScreenBinding.root)
        preferences = AppPreferences(this)
        LocalDatabaseHelper(this, 1)
        database = LocalDatabaseHelper(this, 0)
        // A missing "id" extra yields 0, which loadFrequentTests then sends as labTestId "0".
        val id = intent.getIntExtra("id", 0)
        if (intent.getStringExtra("type") != null && intent.getStringExtra("type") != "") {
            type = intent.getStringExtra("type")
        }

        // Only "frequently" replaces the title; any other type keeps the title the layout already
        // has.
        if (type != null && type != "") {
            if (type == "frequently") {
                activityViewAllScreenBinding.screenTitle.text = resources.getString(R.string.frequently_lab_tests)
            }
        }

        // Any exception from Firebase, the CallbackDispatcher logger or AppsFlyer is printed, and
        // the rest of screen setup still runs. All three events use the same string resource as
        // their name and fire only for type "frequently".
        try {

            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

            if (type == "frequently") {
                mFirebaseAnalytics.logEvent(resources.getString(R.string.frequently_lab_tests), null)
            }

            val logger = CallbackDispatcher.createLogger(this)

            val params2 = Bundle()
            params2.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
            params2.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())

            if (type == "frequently") {
                logger.logEvent2(resources.getString(R.string.frequently_lab_tests), params2)
            }

            val additionalDataMap = HashMap<String, Any>()

            additionalDataMap["fb_mobile_date"] = ApiUtils.getCurrentDateStamp()
            additionalDataMap["fb_mobile_time"] = ApiUtils.getCurrentTimeStamp()

            if (type == "frequently") {
                AppsFlyerLib.getInstance().logEvent(
                    applicationContext,
                    resources.getString(R.string.frequently_lab_tests),
                    additionalDataMap
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        activityViewAllScreenBinding.s12.text =
            resources.getString(R.string.didn_t_find_the_test_you_are_looking_for)
        activityViewAllScreenBinding.s123.text = resources.getString(R.string.suggest_a_missing_test)
        activityViewAllScreenBinding.contactUs.text = resources.getString(R.string.add_the_missing_test)
        // Each button gets its own FrequentLabTestClickListener whose integer selects the action;
        // across this method the ten codes 0 to 9 are each used once.
        activityViewAllScreenBinding.backButton.setOnClickListener(
            FrequentLabTestClickListener(
                this, 0
            )
        )
        activityViewAllScreenBinding.notification.setOnClickListener(
            FrequentLabTestClickListener(
                this, 3
            )
        )
        activityViewAllScreenBinding.cart.setOnClickListener(FrequentLabTestClickListener(this, 4))


        // The list request is sent before refreshSavedCount. Because onResume also calls
        // refreshSavedCount, the counts are requested twice when the screen first opens.
        loadFrequentTests(id)
        refreshSavedCount()

        activityViewAllScreenBinding.checkout.setOnClickListener(
            FrequentLabTestClickListener(
                this, 5
            )
        )
        // The retry button receives the same id as the first load.
        activityViewAllScreenBinding.errorsTryAgain.setOnClickListener(l(id, 2, this))

        activityViewAllScreenBinding.homeButton.setOnClickListener(FrequentLabTestClickListener(this, 6))
        activityViewAllScreenBinding.bookingButton.setOnClickListener(FrequentLabTestClickListener(this, 7))
        activityViewAllScreenBinding.searchButton.setOnClickListener(FrequentLabTestClickListener(this, 8))
        activityViewAllScreenBinding.callButton.setOnClickListener(FrequentLabTestClickListener(this, 9))
        activityViewAllScreenBinding.profileButton.setOnClickListener(FrequentLabTestClickListener(this, 1))
        activityViewAllScreenBinding.contactUs.setOnClickListener(FrequentLabTestClickListener(this, 2))

        // This user request runs independently of the list and cart requests, so their responses
        // may arrive in any order.
        val cartUserCall = ApiUtils.getApiService()
        cartUserCall.getUser(preferences!!.getStr("USERTOKEN").toString()).enqueue(
            d(this, 17)
        )

    }

    fun refreshSavedCount() {
        // Three new mutable int holders, each starting at zero, are created on every call and
        // handed to FrequentLabTestCartCallback. Counts from an earlier refresh are therefore not
        // carried into this one.
        val testCheckoutCount = Ref.IntRef()
        val testCheckoutPackageCount = Ref.IntRef()
        val testCheckoutLabCount = Ref.IntRef()
        val calls1 = ApiUtils.getApiService()
        calls1.getItemFromCart(preferences!!.getStr("USERTOKEN").toString()).enqueue(
            FrequentLabTestCartCallback(
                this, testCheckoutCount,
                testCheckoutPackageCount, testCheckoutLabCount
            )
        )
        // The badge is read synchronously from the database while the cart request is still
        // pending. Example: three unread notifications show the badge with "3", and zero hides it.
        val unreadNotificationList = database!!.unreadNotifications

        if (unreadNotificationList.size != 0) {
            activityViewAllScreenBinding.notificationCount.visibility = View.VISIBLE
            activityViewAllScreenBinding.notificationCount.text = unreadNotificationList.size.toString()
        } else {
            activityViewAllScreenBinding.notificationCount.visibility = View.GONE
        }
    }

    /**
     * Refreshing here keeps the cart and notification counts current after the user returns from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        refreshSavedCount()
    }

    /**
     * Sends the list request for the given test id; ViewAllListCallback handles both its success
     * and its failure.
     */
    fun loadFrequentTests(id: Int) {

        ApiUtils.getUserSession(this@FrequentLabTestViewallActivity, preferences!!)

        // The loading screen is shown before the request; the catch below hides it again if the
        // request cannot be built or sent.
        activityViewAllScreenBinding.loadingScreen.visibility = View.VISIBLE
        activityViewAllScreenBinding.placeHolder1.visibility = View.GONE
        try {
            val inputValue = FrequentListInput()
            // The id is sent as a string, the location as the raw stored strings and the city as
            // the stored CITYID int.
            inputValue.labTestId = id.toString()
            inputValue.latitude = preferences!!.getStr("USER_LAT")
            inputValue.longitude = preferences!!.getStr("USER_LONG")
            inputValue.city_id = preferences!!.getInt("CITYID")

            val call3 = ApiUtils.getApiService()
            call3.getFrequentlyLabTestList(
                preferences!!.getStr("USERTOKEN").toString(),
                inputValue
            ).enqueue(ViewAllListCallback(this))
        } catch (je: Exception) {
            // Only exceptions thrown synchronously while building or enqueueing the request reach
            // this block; asynchronous results go to ViewAllListCallback.
            je.printStackTrace()

            // For type "bogo_list", the buy1get1tests preference is set to false when the request
            // could not be sent.
            if (type == "bogo_list") {
                preferences!!.setBool("buy1get1tests", false)
            }

            // Both placeholders are shown and the loading screen and list are hidden, which leaves
            // the screen in its error state.
            activityViewAllScreenBinding.placeHolder1.visibility = View.VISIBLE
            activityViewAllScreenBinding.loadingScreen.visibility = View.GONE
            activityViewAllScreenBinding.productRecyclerview.visibility = View.GONE
            activityViewAllScreenBinding.placeHolder.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_ID = 0

        /**
         * The New_AppLogin preference decides the path. When it is true, an add-or-remove
         * favourite request is sent with the test id, type "test" and the stored city. When it is
         * false, the dialog_ques_screen dialog asks the user to log in.
         */
        fun addToFavourites(activity: FrequentLabTestViewallActivity, id: String) {
            if (activity.preferences!!.getBool("New_AppLogin")) {
                try {
                    val inputValue = FavInput()
                    inputValue.id = id
                    inputValue.city_id = activity.preferences!!.getInt("CITYID")
                    inputValue.type = "test"
                    val cartUserCall = ApiUtils.getApiService()
                    cartUserCall.addOrRemoveFavourite(
                        activity.preferences!!.getStr("USERTOKEN").toString(),
                        inputValue
                    )
                        .enqueue(
                            b(
                                20, activity, id
                            )
                        )
                } catch (e: Exception) {
                    // A failure while building the request is only printed; no message is shown to
                    // the user.
                    e.printStackTrace()
                }
            } else {
                val dialog = Dialog(activity)
                c.c(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    dialog,
                    c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)
                ).windowAnimations = R.style.BottomSheetDialogAnimation

                // Being cancelable lets the back button dismiss the dialog.
                dialog.setCancelable(true)
                // The !! calls require dialog_ques_screen to contain yes_btn, no_btn and
                // question1; if any of them is missing, a NullPointerException is thrown.
                val btnOk = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                val btnCancel = dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!
                val question1 = dialog.findViewById<AppCompatTextView>(R.id.question1)!!

                val s = activity.resources.getString(R.string.login_to_add_your_favourite_test)

                // capitalize upper-cases only the first character, using the default locale, and
                // leaves the rest of the string unchanged.
                question1.text = s.capitalize(Locale.getDefault())
                btnCancel.setOnClickListener(DismissDialogClickListener(dialog, 25))
                btnOk.text = activity.resources.getString(R.string.login)
                btnCancel.text = activity.resources.getString(R.string.later)
                // The login button hands the dialog and the activity to ActionClickListener with
                // code 6, while the later button only dismisses the dialog.
                btnOk.setOnClickListener(ActionClickListener(6, dialog, activity))
                // show() can fail, for example with BadTokenException when the activity's window
                // is no longer valid. Each caught type is only printed, so a failed show does not
                // propagate out of this method.
                try {
                    dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @SuppressLint("InflateParams")
        fun showCustomToast(toast: Toast, message: String?, activity: Activity) {
            val inflater = activity.layoutInflater
            val layout: View =
                inflater.inflate(
                    R.layout.custom_toast, activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
                )
            layout.findViewById<AppCompatTextView>(R.id.text)!!.text = message
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            c.i(toast, 0, layout)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The transition is set right after finish, so it applies to this screen's exit.
        finish()
        overridePendingTransition(
            R.anim.animate_slide_in_left, R.anim.animate_slide_out_right
        )
    }
}
