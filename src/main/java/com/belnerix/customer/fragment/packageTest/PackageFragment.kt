/*
 * Shows a list of test packages, either for one category or, when the category id is "0", the
 * buy-one-get-one packages. On view creation and on every resume it first tries a cached JSON file
 * in external storage and falls back to a server request; for "0" it also fires its own
 * buy-one-get-one request. Responses go through showPackages or showBogoPackages, which put active
 * packages before the others, install a new PackageListAdapter and switch between the list,
 * loading and empty layouts. The fields page and hasLoaded are shared with InfiniteScrollListener,
 * and the "buy1get1packages" preference records whether buy-one-get-one packages were found. The
 * callbacks shown here touch views only after checking isAdded and isVisible.
 */
package com.belnerix.customer.fragment.packageTest

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.user.IssuesActivity
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.databinding.CartBaseBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.model.testpackage.PackageOutput
import com.belnerix.customer.service.AppPreferences
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import kotlin.jvm.internal.Ref

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView",
    "CustomSplashScreen"
)
class PackageFragment: Fragment() {
    /**
     * Set by showPackages and showBogoPackages; loadBogoPackages builds a local adapter instead
     * and leaves this field unchanged.
     */
    var adapter: PackageListAdapter? = null
    var spanCount: Int = 0
    lateinit var preferences: AppPreferences
    /**
     * "0" selects the buy-one-get-one list; any other value, null included, is treated as a
     * category id.
     */
    var categoryId: String? = null
    /**
     * Shared by every loadBogoPackages call: each call resets it to 0, and the first failure that
     * updates views sets it non-zero.
     */
    var loadingCount: Int? = null
    private lateinit var binding: CartBaseBinding
    /**
     * Reading it before onCreateView has inflated the binding throws, because the backing field is
     * lateinit.
     */
    val fragmentHomeServiceBinding: CartBaseBinding get() = binding
    var packageLoader: PackageTestAdapter? = null
    /**
     * Replaced by a new LinearLayoutManager every time a list is installed.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Shared with InfiniteScrollListener. showPackages sets it to the response's next-page flag
     * for a non-empty list, and every empty, null or failure path sets it to true.
     */
    var hasLoaded = false
    /**
     * Reset to 1 in onCreateView, in onResume and by each category fetchPackagesFromServer;
     * loadCategoryPackages sends whatever value it holds.
     */
    var page = 0
    var columnCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments; a bundle without "cat_id"
        // leaves categoryId null, which later counts as a category.
        categoryId = requireArguments().getString("cat_id")
    }

    private var count: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, container, false)

        preferences = AppPreferences(requireActivity())
        val localDB = LocalDatabaseHelper(requireActivity(), 1)

        page = 1
        binding.emptyLayout.visibility = View.GONE
        binding.checkoutButton.setOnClickListener {
            val intent = Intent(requireActivity(), HomeMainScreen::class.java)
            // HomeMainScreen receives the action "go_package" with "val" set to "0".
            intent.putExtra("action", "go_package")
            intent.putExtra("val", "0")
            startActivity(intent)
        }
        // onResume calls both of these again, so returning to this screen always rebuilds the list
        // from its cached or first page.
        loadCachedPackages()
        loadBogoPackages()
        binding.errorsTryAgainText.setOnClickListener {
            fetchPackagesFromServer()
            // Retry always refetches the main list; the buy-one-get-one list is reloaded only for
            // category "0".
            if (categoryId == "0") {
                loadBogoPackages()
            }
        }

        binding.next12Button.text =
            resources.getString(R.string.didn_t_find_the_package_you_are_looking_for)
        binding.s123Text.text = resources.getString(R.string.suggest_a_missing_package)
        binding.contactUsButton.text = resources.getString(R.string.add_the_missing_package)

        // The page number is raised before the request, so the first scroll-end after the initial
        // load asks for page 2; the listener appends that page to the list.
        binding.productList.addOnScrollListener(InfiniteScrollListener(this))

        binding.contactUsButton.setOnClickListener {
            val intent = Intent(requireActivity(), IssuesActivity::class.java)
            // Opens IssuesActivity with "order_activity" false so the user can report a package
            // that is missing.
            intent.putExtra("order_activity", false)
            startActivity(intent)
        }

        return binding.root
    }

    /**
     * Prefers the cached JSON over the network. A category reads get_package_category_<id>.json
     * from the package folder, and "0" reads get_bogo_package.json one level up. On Android 11
     * (API R) and later the folder is under Android/media, and on earlier versions it is under
     * Android/data. A missing file, a read error, bad JSON or a null parse result (caught through
     * the !! below) all fall back to fetchPackagesFromServer. For "0" that fallback is a
     * buy-one-get-one request on top of the one loadBogoPackages sends.
     */
    fun loadCachedPackages() {
        if (categoryId != "0") {
            try {
                val directoryPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/package/")
                } else {
                    Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/package/")
                }
                val file = File(directoryPath, "get_package_category_$categoryId.json")
                if (file.exists() && file.isFile) {
                    // String(bytes) decodes with the platform default charset, which is UTF-8 on
                    // Android.
                    val json = String(file.readBytes())
                    val list = Gson().fromJson(json, PackageOutput::class.java)!!
                    // Once a cache file has been read, the checkout button is enabled 2500 ms
                    // later, whether or not the cached list is then shown.
                    Handler().postDelayed({
                        binding.checkoutButton.isEnabled = true
                    }, 2500)
                    // A category cache whose packageDetails is null goes to the server instead;
                    // the "0" branch below passes any parsed result to showBogoPackages.
                    if (list.packageDetails != null) {
                        showPackages(list.packageDetails, list.isNextPageAvailable)
                    } else {
                        fetchPackagesFromServer()
                    }
                } else {
                    fetchPackagesFromServer()
                }
            } catch (e: Exception) {
                fetchPackagesFromServer()
            }
        } else {
            try {
                val directoryPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                } else {
                    Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                }
                val file = File(directoryPath, "get_bogo_package.json")
                if (file.exists() && file.isFile) {
                    val json = String(file.readBytes())
                    val list = Gson().fromJson(json, PackageOutput::class.java)!!
                    Handler().postDelayed({
                        binding.checkoutButton.isEnabled = true
                    }, 2500)
                    showBogoPackages(list)
                } else {
                    fetchPackagesFromServer()
                }
            } catch (e: Exception) {
                fetchPackagesFromServer()
            }
        }
    }

    /**
     * Loads the first view of the list. Category requests carry the category id and page 1; the
     * buy-one-get-one request carries only city and location.
     */
    fun fetchPackagesFromServer() {
        if (categoryId != "0") {
            // Always restarts at page 1, so a retry drops whatever page the scroll listener had
            // reached.
            page = 1
            // The loading layout stays until a response or failure handler hides it.
            binding.loadingLayout.visibility = View.VISIBLE
            try {
                val listInput = ListInput()
                listInput.city_id = preferences.getInt("CITYID")
                listInput.categoryId = categoryId
                listInput.page = page
                listInput.latitude = preferences.getStr("USER_LAT")
                listInput.longitude = preferences.getStr("USER_LONG")
                val call = ApiUtils.getApiService()
                    .getCategoryBasedPackage(preferences.getStr("USERTOKEN").toString(), listInput)
                call.enqueue(object : Callback<PackageOutput?> {
                    override fun onResponse(
                        call: Call<PackageOutput?>,
                        response: Response<PackageOutput?>
                    ) {
                        // A response that arrives after the fragment is detached or hidden is
                        // dropped without any change of state.
                        if (isAdded && isVisible) {
                            // A null result shows the empty layout, as a failure does.
                            val list = response.body()
                            if (list == null) {
                                hasLoaded = true
                                binding.productList.visibility = View.GONE
                                binding.loadingLayout.visibility = View.GONE
                                binding.emptyLayout.visibility = View.VISIBLE
                                return
                            }
                            // let passes a null packageDetails straight through, and showPackages
                            // then shows the empty layout.
                            list.packageDetails.let {
                                showPackages(it, list.isNextPageAvailable)
                            }
                        }
                    }

                    override fun onFailure(call: Call<PackageOutput?>, t: Throwable) {
                        if (isAdded && isVisible) {
                            hasLoaded = true
                            binding.productList.visibility = View.GONE
                            binding.loadingLayout.visibility = View.GONE
                            binding.emptyLayout.visibility = View.VISIBLE
                        }
                    }
                })
            } catch (e: Exception) {
                // An exception while building or enqueuing the request ends in the same empty
                // layout as a network failure.
                e.printStackTrace()
                if (isAdded && isVisible) {
                    hasLoaded = true
                    binding.productList.visibility = View.GONE
                    binding.loadingLayout.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            }
        } else {
            // This branch leaves page alone and sends city and location without a category.
            binding.loadingLayout.visibility = View.VISIBLE
            try {
                val listInput = ListInput()
                listInput.city_id = preferences.getInt("CITYID")
                listInput.latitude = preferences.getStr("USER_LAT")
                listInput.longitude = preferences.getStr("USER_LONG")
                val call = ApiUtils.getApiService()
                    .buyOneGetOnePackage(preferences.getStr("USERTOKEN").toString(), listInput)
                call.enqueue(object : Callback<PackageOutput> {
                    override fun onResponse(
                        call: Call<PackageOutput>,
                        response: Response<PackageOutput>,
                    ) {
                        if (isAdded && isVisible) {
                            // A null body returns with the loading layout still visible.
                            val package1 = response.body() ?: return
                            showBogoPackages(package1)
                        }
                    }

                    override fun onFailure(call: Call<PackageOutput>, t: Throwable) {
                        if (isAdded && isVisible) {
                            // Clears the "buy1get1packages" flag, as every empty or failed
                            // buy-one-get-one result in this file does.
                            preferences.setBool("buy1get1packages", false)
                            hasLoaded = true
                            binding.productList.visibility = View.GONE
                            binding.loadingLayout.visibility = View.GONE
                            binding.emptyLayout.visibility = View.VISIBLE
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                if (isAdded && isVisible) {
                    preferences.setBool("buy1get1packages", false)
                    hasLoaded = true
                    binding.productList.visibility = View.GONE
                    binding.loadingLayout.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A returning user starts again from page 1, matching the fresh list that the reload below
        // installs.
        page = 1
        loadCachedPackages()
        loadBogoPackages()
    }

    /** Reads the cart again; CartCallback shows its count and totals in the cart bar. */
    fun refreshCart() {
        // Both counters handed to CartCallback are new IntRef holders that start at 0.
        ApiUtils.getApiService().getItemFromCart(preferences.getStr("USERTOKEN").toString())
            .enqueue(CartCallback(this, Ref.IntRef(), Ref.IntRef()))
    }

    /**
     * On the buy-one-get-one page ("0") only: requests buyOneGetOnePackage for the stored city and
     * on a non-empty status true result replaces the list adapter. A category page keeps its own
     * packages.
     */
    fun loadBogoPackages() {
        if (categoryId != "0") return
        // responseCount and failureCount are local to this call, so they count only its own
        // callback, while loadingCount is shared across calls and reset here.
        loadingCount = 0
        var responseCount = 0
        var failureCount = 0
        // Sends only city_id, without the latitude and longitude that the other buy-one-get-one
        // requests include.
        val call = ApiUtils.getApiService().buyOneGetOnePackage(preferences.getStr("USERTOKEN").toString(), ListInput().apply { city_id = preferences.getInt("CITYID") })
        call.enqueue(object : Callback<PackageOutput?> {
            override fun onResponse(call: Call<PackageOutput?>, response: Response<PackageOutput?>) {
                responseCount++
                val response = response.body() ?: return

                if (isAdded && isVisible) {
                    // message must be non-null whenever a body arrives while the fragment is
                    // shown; the toast appears before the status check, on success and on refusal
                    // alike.
                    showCustomToast(Toast(requireActivity()), response.message!!, requireActivity())

                    binding.loadingLayout.visibility = View.GONE

                    // A missing or false status takes the
                    // else branch.
                    if (response.status == true) {
                        // The flag is set true only for status true with at least one package; a
                        // null or empty list clears it and shows the empty layout.
                        if (response.packageDetails != null) {
                            if (response.packageDetails!!.isNotEmpty()) {
                                if (response.packageDetails!!.size > 0) {
                                    preferences.setBool("buy1get1packages", true)

                                    hasLoaded = true
                                    binding.productList.visibility = View.VISIBLE
                                    binding.emptyLayout.visibility = View.GONE


                                    //LayoutManager to arrange the layout in linear format
                                    layoutManager = LinearLayoutManager(requireActivity())

                                    binding.productList.layoutManager = layoutManager
                                    // Keeps the server order and does not move inactive packages
                                    // last as showBogoPackages does; the adapter lives in a local,
                                    // so the adapter field keeps its old value.
                                    val adapter = PackageListAdapter(
                                        this@PackageFragment,
                                        requireActivity(),
                                        ArrayList(response.packageDetails!!)
                                    )
                                    binding.productList.adapter = adapter
                                    binding.productList.isNestedScrollingEnabled = false

                                } else {
                                    preferences.setBool("buy1get1packages", false)
                                    hasLoaded = true
                                    binding.productList.visibility = View.GONE
                                    binding.emptyLayout.visibility = View.VISIBLE
                                }
                            } else {
                                preferences.setBool("buy1get1packages", false)
                                hasLoaded = true
                                binding.productList.visibility = View.GONE
                                binding.emptyLayout.visibility = View.VISIBLE
                            }
                        } else {
                            preferences.setBool("buy1get1packages", false)
                            hasLoaded = true
                            binding.productList.visibility = View.GONE
                            binding.emptyLayout.visibility = View.VISIBLE
                        }
                    } else {
                        preferences.setBool("buy1get1packages", false)

                    hasLoaded = true
                        binding.productList.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                    }
                }
            }
            override fun onFailure(call: Call<PackageOutput?>, t: Throwable) {
                failureCount++
                if (isAdded && isVisible) {
                    // Only the first failure since the last reset updates views. With two calls in
                    // flight, such as those from onCreateView and onResume, both reset
                    // loadingCount to 0; the first failure sets it to 1, and the second failure
                    // then changes no view.
                    if (loadingCount == 0) {
                        loadingCount = failureCount

                        layoutManager = LinearLayoutManager(requireActivity())
                        binding.productList.layoutManager = layoutManager
                        binding.loadingLayout.visibility = View.GONE
                        preferences.setBool("buy1get1packages", false)

                    hasLoaded = true
                        binding.productList.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Installs a buy-one-get-one response: packages whose status is "1" or missing come first, and
     * all others follow, each group in server order. A non-empty list sets the "buy1get1packages"
     * flag true and installs a new adapter; a null or empty list clears the flag and shows the
     * empty layout. Does nothing while the fragment is not added or not visible.
     */
    fun showBogoPackages(response: PackageOutput) {
        if (isAdded && isVisible) {
            if (response.packageDetails != null) {
                if (response.packageDetails!!.isNotEmpty()) {
                    val packageDetails2 = response.packageDetails

                    val activeTests = arrayListOf<PackageDetails>()  /// Active Package...
                    val nonActiveTests = arrayListOf<PackageDetails>()  /// Non Active Package...

                    if (packageDetails2 != null && packageDetails2.isNotEmpty()) {
                        // Example: statuses "1", "0", null, "2" come out as "1", null, "0", "2".
                        for (packageDetails in packageDetails2) {
                            if (packageDetails.status != null) {

                                // The comparison is an exact string match, so values such as " 1"
                                // or "01" count as inactive.
                                if (packageDetails.status.equals("1")) {
                                    activeTests.add(packageDetails)
                                } else {
                                    nonActiveTests.add(packageDetails)
                                }
                            } else {
                                activeTests.add(packageDetails)
                            }
                        }
                    }

                    // Active packages first, inactive ones after them
                    activeTests.addAll(nonActiveTests)

                    if (!activeTests.isNullOrEmpty()) {
                        preferences.setBool("buy1get1packages", true)
                        // This list has no pages: the scroll listener sends no request for "0",
                        // whatever hasLoaded holds.
                        hasLoaded = true
                        binding.productList.visibility = View.VISIBLE
                        binding.emptyLayout.visibility = View.GONE
                        binding.loadingLayout.visibility = View.GONE

                        //LayoutManager to arrange the layout in linear format
                        layoutManager = LinearLayoutManager(requireActivity())

                        binding.productList.layoutManager = layoutManager
                        adapter =
                            PackageListAdapter(this@PackageFragment, requireActivity(), activeTests)
                        binding.productList.adapter = adapter
                        binding.productList.isNestedScrollingEnabled = false

                    } else {
                        preferences.setBool("buy1get1packages", false)
                        hasLoaded = true
                        binding.productList.visibility = View.GONE
                        binding.loadingLayout.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                    }
                } else {
                    preferences.setBool("buy1get1packages", false)
                    hasLoaded = true
                    binding.productList.visibility = View.GONE
                    binding.loadingLayout.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            } else {
                preferences.setBool("buy1get1packages", false)
                hasLoaded = true
                binding.productList.visibility = View.GONE
                binding.loadingLayout.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Requests the page currently held in page without resetting it. A category response goes
     * through showPackages, which builds its adapter from that response alone. The "0" branch
     * sends the buy-one-get-one request with location included.
     */
    fun loadCategoryPackages() {
        if (categoryId != "0"){
            try {
                val listInput = ListInput()
                listInput.city_id = preferences.getInt("CITYID")
                listInput.categoryId = categoryId
                listInput.page = page
                listInput.latitude = preferences.getStr("USER_LAT")
                listInput.longitude = preferences.getStr("USER_LONG")
                val call = ApiUtils.getApiService()
                    .getCategoryBasedPackage(preferences.getStr("USERTOKEN").toString(), listInput)
                call.enqueue(object : Callback<PackageOutput?> {
                    override fun onResponse(
                        call: Call<PackageOutput?>,
                        response: Response<PackageOutput?>
                    ) {
                        if (isAdded && isVisible) {
                            val packageOutput = response.body() ?: return
                            packageOutput.packageDetails.let {
                                showPackages(it, packageOutput.isNextPageAvailable)
                            }
                        }
                    }

                    // A failure sets hasLoaded and hides the loading layout, and leaves the list
                    // already shown in place.
                    override fun onFailure(call: Call<PackageOutput?>, t: Throwable) {
                        if (isAdded && isVisible) {
                            hasLoaded = true
                            binding.loadingLayout.visibility = View.GONE
                        }
                    }
                })
            } catch (e: Exception) {
                // An exception while building the request is only logged, and no view changes.
                e.printStackTrace()
            }
        }else {
            try {
                val listInput = ListInput()
                listInput.city_id = preferences.getInt("CITYID")
                listInput.latitude = preferences.getStr("USER_LAT")
                listInput.longitude = preferences.getStr("USER_LONG")
                val call = ApiUtils.getApiService().buyOneGetOnePackage(
                    preferences.getStr("USERTOKEN").toString(), listInput)
                call.enqueue(object : Callback<PackageOutput> {
                    override fun onResponse(call: Call<PackageOutput>, response: Response<PackageOutput>) {
                        if (isAdded && isVisible) {
                            val body = response.body() ?: return
                            // Status true with a null or empty list changes nothing, and the
                            // loading layout stays as it was.
                            if (body.status == true) {
                                if (body.packageDetails != null) {
                                    if (body.packageDetails!!.isNotEmpty()) {
                                        if (body.packageDetails!!.size > 0) {
                                            // Unlike showBogoPackages, this path leaves the
                                            // "buy1get1packages" preference as it was.
                                            val nextPageAvailable = body.isNextPageAvailable
                                            showPackages(body.packageDetails, nextPageAvailable)
                                        }
                                    }
                                }
                            } else {
                                hasLoaded = true
                                binding.productList.visibility = View.GONE
                                binding.loadingLayout.visibility = View.GONE
                                binding.emptyLayout.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onFailure(call: Call<PackageOutput>, t: Throwable) {
                        if (isAdded && isVisible) {
                            hasLoaded = true
                            binding.loadingLayout.visibility = View.GONE
                            // A failure here shows packageErrorText rather than the empty layout,
                            // and the list visibility is left unchanged.
                            binding.packageErrorText.visibility = View.VISIBLE
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Installs one response for either list, using the same active-first ordering as
     * showBogoPackages, a new LinearLayoutManager and a new PackageListAdapter. A null or empty
     * list shows the empty layout and sets hasLoaded true. It never touches the "buy1get1packages"
     * preference and does nothing while the fragment is not added or not visible.
     */
    fun showPackages(packageList: List<PackageDetails>?, hasNextPage: Boolean?) {
        if (isAdded && isVisible) {
            if (packageList != null) {
                if (packageList.isNotEmpty()) {
                    val activeTests = arrayListOf<PackageDetails>()  /// Active Package...
                    val nonActiveTests = arrayListOf<PackageDetails>()  /// Non Active Package...
                    if (packageList.isNotEmpty()) {
                        for (packageDetails in packageList) {
                            if (packageDetails.status != null) {

                                if (packageDetails.status.equals("1")) {
                                    activeTests.add(packageDetails)
                                } else {
                                    nonActiveTests.add(packageDetails)
                                }
                            } else {
                                activeTests.add(packageDetails)
                            }
                        }
                    }

                    // Active packages first, inactive ones after them
                    activeTests.addAll(nonActiveTests)

                    if (activeTests.isNotEmpty()) {
                        // hasNextPage must be non-null here. A response that reports more pages
                        // leaves hasLoaded true, and the last page sets it false.
                        hasLoaded = hasNextPage!!
                        binding.productList.visibility = View.VISIBLE
                        binding.emptyLayout.visibility = View.GONE
                        binding.loadingLayout.visibility = View.GONE

                        //LayoutManager to arrange the layout in linear format
                        layoutManager = LinearLayoutManager(requireActivity())
                        binding.productList.layoutManager = layoutManager

                        // Each call replaces the adapter, so the list holds only the packages
                        // passed in this call.
                        adapter = PackageListAdapter(this, requireActivity(), activeTests)
                        binding.productList.adapter = adapter
                        binding.productList.isNestedScrollingEnabled = false
                    } else {
                        hasLoaded = true
                        binding.productList.visibility = View.GONE
                        binding.loadingLayout.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                    }
                } else {
                    hasLoaded = true
                    binding.productList.visibility = View.GONE
                    binding.loadingLayout.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            } else {
                hasLoaded = true
                binding.productList.visibility = View.GONE
                binding.loadingLayout.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Inflates custom_toast, attached to the activity's custom_toast_layout_id view when one
         * exists, writes msg into its view with id text, which must exist, and places the toast at
         * the bottom, 250 px above the edge.
         */
        fun showCustomToast(toast: Toast, msg: String, requireActivity: FragmentActivity) {
            val layout: View = requireActivity.layoutInflater.inflate(
                R.layout.custom_toast,
                (requireActivity.findViewById<ViewGroup>(R.id.custom_toast_layout_id))
            )
            layout.findViewById<AppCompatTextView>(R.id.text)!!.setText(msg)
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            ch.qos.logback.core.subst.c.i(toast, Toast.LENGTH_SHORT, layout)
        }
    }
}
