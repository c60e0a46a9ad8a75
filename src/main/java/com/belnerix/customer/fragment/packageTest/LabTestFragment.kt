/*
 * Shows a list of lab tests for the category passed in the "cat_id" argument, where the value "0"
 * switches every loader to the buy-one-get-one list instead. Each time the view is created and
 * each time the fragment resumes, it first tries a JSON file cached on external storage and falls
 * back to a network request. It also asks the server for the cart contents. Network replies arrive
 * through callback objects that receive this fragment, and they end in showLabTests or
 * showBogoTests, which order the tests by status, build a LabTestAdapter and switch between the
 * list, loading and empty layouts. The companion helpers take the fragment explicitly and read
 * appPreferences with !!, so onCreateView must have run first.
 */
package com.belnerix.customer.fragment.packageTest

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ActionClickListener
import com.belnerix.customer.activity.user.patient.PatientCallbackDispatcher
import com.belnerix.customer.activity.user.profile.CallbackDispatcher
import com.belnerix.customer.activity.user.profile.DialogDismissClickListener
import com.belnerix.customer.activity.user.profile.MultiRoleDelegate
import com.belnerix.customer.activity.user.profile.CallbackDispatcher2
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.CartBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.frequent.FrequentListInput
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.labtest.LabTestOutput
import com.belnerix.customer.service.AppPreferences
import com.google.gson.Gson
import me.relex.circleindicator.CircleIndicator2
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView", "CustomSplashScreen")
class LabTestFragment : Fragment() {
    /**
     * Read from the arguments in onCreate. Every loader compares it to "0" to choose between the
     * category request and the buy-one-get-one request. A missing argument leaves it null, which
     * is not "0", so it takes the category path.
     */
    var categoryId: String? = null
    /**
     * Reset to 0 by loadLabTests each time the view is created or resumed.
     */
    var pageIndex: Int? = null
    /**
     * Assigned only in onCreateView. getBinding, and every show or fetch method that touches a
     * layout, throws UninitializedPropertyAccessException if called before then.
     */
    lateinit var fragmentHomeServiceBinding: CartBaseBinding
    /**
     * Nullable, but every use dereferences it with !!, so it has to be set in onCreateView before
     * any load or companion helper runs.
     */
    var appPreferences: AppPreferences? = null
    var adapter: LabTestAdapter? = null
    var pageLimit = 0
    var pageOffset = 0
    var layoutManager: LinearLayoutManager? = null
    /**
     * Set to true when a buy-one-get-one list is shown, and set to the server's
     * isNextPageAvailable flag when a category list is shown.
     */
    var bogoEnabled = false
    var viewMode = 0
    var selectedId: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was created without a
        // bundle. getString returns null when the key is absent.
        categoryId = requireArguments().getString("cat_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentHomeServiceBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, container, false)
        appPreferences = AppPreferences(requireActivity())
        LocalDatabaseHelper(requireActivity(), 1)
        viewMode = 1
        // The empty layout stays hidden until a loader reports that there is nothing to show.
        fragmentHomeServiceBinding.emptyLayout.visibility = View.GONE
        // The cache is tried first so a stored list appears at once. loadLabTests then only
        // requests the cart, so these two calls are independent of each other.
        loadCachedTests()
        loadLabTests()
        // The three FragmentClickListener instances differ only by the code passed with the
        // fragment: 0 for the retry text, 1 for checkout and 2 for the contact-us button.
        fragmentHomeServiceBinding.errorsTryAgainText.setOnClickListener(FragmentClickListener(this, 0))
        fragmentHomeServiceBinding.next12Button.text = resources.getString(R.string.didn_t_find_the_test_you_are_looking_for)
        fragmentHomeServiceBinding.s123Text.text = resources.getString(R.string.suggest_a_missing_test)
        fragmentHomeServiceBinding.contactUsButton.text = resources.getString(R.string.add_the_missing_test)
        fragmentHomeServiceBinding.checkoutButton.setOnClickListener(FragmentClickListener(this, 1))
        // The scroll listener is added once per created view, and the list's adapter is replaced
        // later by the show methods.
        fragmentHomeServiceBinding.productList.addOnScrollListener(PaginationScrollListener(this))
        fragmentHomeServiceBinding.contactUsButton.setOnClickListener(FragmentClickListener(this, 2))
        return fragmentHomeServiceBinding.root
    }

    /**
     * On first display, the loads run both from onCreateView and from here. On later resumes, this
     * call alone refreshes the cache-or-network list and the cart.
     */
    override fun onResume() {
        super.onResume()
        loadCachedTests()
        loadLabTests()
    }

    /**
     * Sends the same request bodies as fetchTestsFromServer but hands the replies to different
     * callbacks: CallbackDispatcher or CallbackDispatcher2, each with code 4. On failure it only
     * prints the stack trace and leaves the layouts as they are.
     */
    fun reloadLabTests() {
        if (categoryId != "0") {
            try {
                val security = ListInput()
                security.city_id = appPreferences!!.getInt("CITYID")
                security.categoryId = categoryId
                // Always asks for page 1, and the buy-one-get-one request below sends no page or
                // category at all.
                security.page = 1
                security.latitude = appPreferences!!.getStr("USER_LAT")
                security.longitude = appPreferences!!.getStr("USER_LONG")
                val apiService = ApiUtils.getApiService()
                apiService.getCategoryBasedLabTest(appPreferences!!.getStr("USERTOKEN").toString(), security)
                    .enqueue(CallbackDispatcher(this, 4))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val security = ListInput()
                security.city_id = appPreferences!!.getInt("CITYID")
                security.latitude = appPreferences!!.getStr("USER_LAT")
                security.longitude = appPreferences!!.getStr("USER_LONG")
                val apiService = ApiUtils.getApiService()
                apiService.buyOneGetOneTest(appPreferences!!.getStr("USERTOKEN").toString(), security)
                    .enqueue(CallbackDispatcher2(this, 4))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Shows the locally cached list if present, otherwise asks the server
    fun loadCachedTests() {
        // The category branch falls back to the network when the file is missing, cannot be read
        // or parsed, or parses with null labTestDetails. The buy-one-get-one branch falls back
        // only when the file is missing or the read fails.
        if (categoryId != "0") {
            try {
                // The folder depends on the API level: 30 and above uses Android/media, while
                // lower levels use Android/data. The file name embeds the category, so categoryId
                // "12" reads get_lab_test_category_12.json.
                val file = File(
                    if (Build.VERSION.SDK_INT >= 30)
                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/labTests/")
                    else
                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/labTests/"),
                    "get_lab_test_category_$categoryId.json"
                )
                if (file.exists() && file.isFile) {
                    val jsonString = String(file.readBytes(), Charsets.UTF_8)
                    // Gson returns null for empty input, so the !! throws on an empty file. That
                    // exception, like a JsonSyntaxException from malformed JSON, lands in the
                    // catch below and triggers a network fetch.
                    val labTestOutput = Gson().fromJson(jsonString, LabTestOutput::class.java)!!
                    // Handler() binds to the calling thread's looper. LabTestDelayedTask with code
                    // 0 is posted 2.5 seconds out, before the cached list is shown.
                    Handler().postDelayed(LabTestDelayedTask(this, 0), 2500L)
                    // An empty but non-null list does not reach the network. It goes to
                    // showLabTests, which shows the empty layout.
                    if (labTestOutput.labTestDetails != null) {
                        showLabTests(labTestOutput.labTestDetails, labTestOutput.isNextPageAvailable)
                    } else {
                        fetchTestsFromServer()
                    }
                } else {
                    fetchTestsFromServer()
                }
            } catch (e: Exception) {
                fetchTestsFromServer()
            }
        } else {
            try {
                // Unlike the category cache, this file name is fixed and sits one folder higher,
                // outside labTests.
                val file = File(
                    if (Build.VERSION.SDK_INT >= 30)
                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                    else
                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                    "get_bogo_lab_tests.json"
                )
                if (file.exists() && file.isFile) {
                    val jsonString = String(file.readBytes(), Charsets.UTF_8)
                    val labTestOutput = Gson().fromJson(jsonString, LabTestOutput::class.java)!!
                    // Code 1 tells this delayed task apart from the one posted by the category
                    // branch.
                    Handler().postDelayed(LabTestDelayedTask(this, 1), 2500L)
                    // showBogoTests handles a null or empty list itself by showing the empty
                    // layout, so a cached file with no tests never reaches the network.
                    showBogoTests(labTestOutput)
                } else {
                    fetchTestsFromServer()
                }
            } catch (e: Exception) {
                fetchTestsFromServer()
            }
        }
    }

    fun loadLabTests() {
        pageIndex = 0
        // Mutable int holders that both start at 0 and are handed to CartItemsCallback together
        // with the fragment.
        val cartCount = Ref.IntRef()
        val total = Ref.IntRef()
        val apiService = ApiUtils.getApiService()
        apiService.getItemFromCart(appPreferences!!.getStr("USERTOKEN").toString()).enqueue(CartItemsCallback(this, cartCount, total))
    }

    companion object {
        /**
         * When the "New_AppLogin" preference is true, it sends the test id with type "test" to
         * addOrRemoveFavourite, and LabTestResponseCallback code 0 handles the reply. Otherwise it
         * opens a cancelable dialog whose login button goes to ActionClickListener code 20 and
         * whose cancel button goes to DialogDismissClickListener code 24.
         */
        fun addToFavourites(fragment: LabTestFragment, str: String) {
            if (fragment.appPreferences!!.getBool("New_AppLogin")) {
                try {
                    val security = FavInput()
                    security.id = str
                    security.city_id = fragment.appPreferences!!.getInt("CITYID")
                    security.type = "test"
                    val apiService = ApiUtils.getApiService()
                    apiService.addOrRemoveFavourite(fragment.appPreferences!!.getStr("USERTOKEN").toString(), security)
                        .enqueue(LabTestResponseCallback(fragment, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val dialog = Dialog(fragment.requireActivity())
                c.c(-1, -2, dialog, c.b(0, R.layout.dialog_ques_screen, dialog, dialog.window)).windowAnimations =
                    R.style.BottomSheetDialogAnimation
                dialog.setCancelable(true)
                // The !! calls throw if dialog_ques_screen lacks any of these ids.
                val loginBtn = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                val cancelBtn = dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!
                val textView = dialog.findViewById<TextView>(R.id.question1)!!
                // capitalize upper-cases only the first character, using the device's default
                // locale.
                textView.text = fragment.resources.getString(R.string.login_to_add_your_favourite_test).capitalize(Locale.getDefault())
                cancelBtn.setOnClickListener(DialogDismissClickListener(dialog, 24))
                loginBtn.text = fragment.resources.getString(R.string.login)
                cancelBtn.text = fragment.resources.getString(R.string.later)
                loginBtn.setOnClickListener(ActionClickListener(20, dialog, fragment))
                // show throws BadTokenException when the activity's window is already gone. Every
                // failure here is only logged, so the dialog simply does not appear. The catches
                // run from most to least specific, so each exception is printed once.
                try {
                    dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e2: IllegalStateException) {
                    e2.printStackTrace()
                } catch (e3: RuntimeException) {
                    e3.printStackTrace()
                } catch (e4: Exception) {
                    e4.printStackTrace()
                }
            }
        }

        /**
         * When the activity has a view with id custom_toast_layout_id, inflate attaches
         * custom_toast to it and returns that parent. Otherwise it returns the inflated layout. In
         * both cases the text view is then looked up inside the returned view.
         */
        fun showCustomToast(toast: Toast, str: String, fragmentActivity: FragmentActivity) {
            val layout = fragmentActivity.layoutInflater.inflate(
                R.layout.custom_toast,
                fragmentActivity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
            )
            val txtMsg = layout.findViewById<AppCompatTextView>(R.id.text)!!
            txtMsg.text = str
            // 80 is Gravity.BOTTOM, so the toast sits 250 pixels above the bottom edge with no
            // horizontal shift.
            toast.setGravity(80, 0, 250)
            c.i(toast, 0, layout)
        }

        fun getPreferences(fragment: LabTestFragment): AppPreferences? {
            return fragment.appPreferences
        }

        /**
         * Throws if the binding has not yet been assigned in onCreateView.
         */
        fun getBinding(fragment: LabTestFragment): CartBaseBinding {
            return fragment.fragmentHomeServiceBinding
        }

        /**
         * Requests the frequent list for lab test id i, sent as a string. The container, recycler
         * and indicator go to FrequentListCallback to fill in. If building the request throws, the
         * container is hidden, but only while the fragment is added and visible.
         */
        fun loadFrequentTests(fragment: LabTestFragment, linearLayout: LinearLayout, recyclerView: RecyclerView, circleIndicator: CircleIndicator2, i: Int) {
            try {
                val security = FrequentListInput()
                security.labTestId = i.toString()
                security.city_id = fragment.appPreferences!!.getInt("CITYID")
                security.latitude = fragment.appPreferences!!.getStr("USER_LAT")
                security.longitude = fragment.appPreferences!!.getStr("USER_LONG")
                val apiService = ApiUtils.getApiService()
                apiService.getFrequentlyLabTestList(fragment.appPreferences!!.getStr("USERTOKEN").toString(), security)
                    .enqueue(FrequentListCallback(fragment, linearLayout, recyclerView, circleIndicator))
            } catch (e: Exception) {
                e.printStackTrace()
                if (fragment.isAdded && fragment.isVisible) {
                    linearLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Network fallback used by loadCachedTests. Its replies go to PatientCallbackDispatcher code 6
     * for a category, or to MultiRoleDelegate code 4 for buy-one-get-one. Layout changes on
     * failure are guarded by isAdded and isVisible because the fragment may already be detached.
     */
    fun fetchTestsFromServer() {
        if (categoryId != "0") {
            try {
                val security = ListInput()
                security.city_id = appPreferences!!.getInt("CITYID")
                security.categoryId = categoryId
                security.page = 1
                security.latitude = appPreferences!!.getStr("USER_LAT")
                security.longitude = appPreferences!!.getStr("USER_LONG")
                val apiService = ApiUtils.getApiService()
                apiService.getCategoryBasedLabTest(appPreferences!!.getStr("USERTOKEN").toString(), security)
                    .enqueue(PatientCallbackDispatcher(this, 6))
            } catch (e: Exception) {
                e.printStackTrace()
                if (isAdded && isVisible) {
                    fragmentHomeServiceBinding.productList.visibility = View.GONE
                    fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                    fragmentHomeServiceBinding.emptyLayout.visibility = View.VISIBLE
                }
            }
        } else {
            try {
                val security = ListInput()
                security.city_id = appPreferences!!.getInt("CITYID")
                security.latitude = appPreferences!!.getStr("USER_LAT")
                security.longitude = appPreferences!!.getStr("USER_LONG")
                val apiService = ApiUtils.getApiService()
                apiService.buyOneGetOneTest(appPreferences!!.getStr("USERTOKEN").toString(), security)
                    .enqueue(MultiRoleDelegate(this, 4))
            } catch (e: Exception) {
                e.printStackTrace()
                if (isAdded && isVisible) {
                    // The "buy1get1tests" preference is cleared on every failed or empty
                    // buy-one-get-one load and set to true only when showBogoTests shows a
                    // non-empty list.
                    appPreferences!!.setBool("buy1get1tests", false)
                    fragmentHomeServiceBinding.productList.visibility = View.GONE
                    fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                    fragmentHomeServiceBinding.emptyLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing unless the fragment is added and visible, so a reply that arrives while the
     * fragment is hidden is dropped rather than held for later.
     */
    fun showBogoTests(labTestOutput: LabTestOutput) {
        if (isAdded && isVisible) {
            if(labTestOutput.labTestDetails != null && !labTestOutput.labTestDetails!!.isEmpty()){
                val bogoTests = labTestOutput.labTestDetails
                val sortedLis: MutableList<LabTestDetails> = ArrayList()
                val fillStatus: MutableList<LabTestDetails> = ArrayList()
                // Tests with status "1" or no status come first, the rest after
                if (bogoTests != null && !bogoTests.isEmpty()) {
                    var i = 0
                    while (i < bogoTests.size) {
                        val bogoList = bogoTests[i]
                        if (bogoList.status != null) {
                            if (bogoList.status == "1") {
                                sortedLis.add(bogoList)
                            } else {
                                fillStatus.add(bogoList)
                            }
                        } else {
                            sortedLis.add(bogoList)
                        }
                        i++
                    }
                }
                // The two passes keep the original order within each group. For example, statuses
                // "0", "1", null, "2" end up as "1", null, "0", "2".
                sortedLis.addAll(fillStatus)
                if (!sortedLis.isEmpty()) {
                    appPreferences!!.setBool("buy1get1tests", true)
                    bogoEnabled = true
                    fragmentHomeServiceBinding.productList.visibility = View.VISIBLE
                    fragmentHomeServiceBinding.emptyLayout.visibility = View.GONE
                    fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                    // A fresh layout manager and adapter are built on every call, so each reload
                    // replaces the previous list and resets its scroll position. The adapter gets
                    // its own ArrayList copy of the sorted tests.
                    layoutManager = LinearLayoutManager(requireActivity())
                    fragmentHomeServiceBinding.productList.layoutManager = layoutManager
                    adapter = LabTestAdapter(this, requireActivity(), ArrayList<Any>(sortedLis))
                    fragmentHomeServiceBinding.productList.adapter = adapter
                    // Scrolling is left to the enclosing layout rather than to the list itself.
                    fragmentHomeServiceBinding.productList.isNestedScrollingEnabled = false
                } else {
                    appPreferences!!.setBool("buy1get1tests", false)
                    fragmentHomeServiceBinding.productList.visibility = View.GONE
                    fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                    fragmentHomeServiceBinding.emptyLayout.visibility = View.VISIBLE
                }
            }else{
                if(isAdded && isVisible){
                    appPreferences!!.setBool("buy1get1tests", false)
                    fragmentHomeServiceBinding.productList.visibility = View.GONE
                    fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                    fragmentHomeServiceBinding.emptyLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Follows the same ordering and layout switching as showBogoTests, but it leaves the
     * "buy1get1tests" preference untouched and copies the paging flag into bogoEnabled.
     */
    fun showLabTests(labTests: List<LabTestDetails>?, isNextPageAvailable: Boolean?) {
        if (isAdded && isVisible) {
            if(labTests!= null && !labTests.isEmpty()){
                val sortedLis: MutableList<LabTestDetails> = ArrayList()
                val fillStatus: MutableList<LabTestDetails> = ArrayList()
                // Tests with status "1" or no status come first, the rest after
                if (!labTests.isEmpty()) {
                    var i = 0
                    while (i < labTests.size) {
                        val bogoList = labTests[i]
                        if (bogoList.status != null) {
                            if (bogoList.status == "1") {
                                sortedLis.add(bogoList)
                            } else {
                                fillStatus.add(bogoList)
                            }
                        } else {
                            sortedLis.add(bogoList)
                        }
                        i++
                    }
                }
                sortedLis.addAll(fillStatus)
                if (!sortedLis.isEmpty()) {
                    // The !! throws when the list is non-empty but the flag is null. When called
                    // from loadCachedTests, that catch turns the exception into a network fetch.
                    bogoEnabled = isNextPageAvailable!!
                    fragmentHomeServiceBinding.productList.visibility = View.VISIBLE
                    fragmentHomeServiceBinding.emptyLayout.visibility = View.GONE
                    fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                    layoutManager = LinearLayoutManager(requireActivity())
                    fragmentHomeServiceBinding.productList.layoutManager = layoutManager
                    adapter = LabTestAdapter(this, requireActivity(), ArrayList<Any>(sortedLis))
                    fragmentHomeServiceBinding.productList.adapter = adapter
                    fragmentHomeServiceBinding.productList.isNestedScrollingEnabled = false
                } else {
                    fragmentHomeServiceBinding.productList.visibility = View.GONE
                    fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                    fragmentHomeServiceBinding.emptyLayout.visibility = View.VISIBLE
                }
            }else{
                if(isAdded && isVisible){
                    fragmentHomeServiceBinding.productList.visibility = View.GONE
                    fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                    fragmentHomeServiceBinding.emptyLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
