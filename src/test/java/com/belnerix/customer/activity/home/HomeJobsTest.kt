/*
 * Robolectric tests that drive the home dashboard, the category tabs, the list and detail screens,
 * search and the favourites screens against a StandInServer that runs in the same JVM. Before each
 * test a server starts on a free port and ApiUtils is pointed at it. signIn then logs in, reads
 * the OTP from the text the login prints to System.out, verifies it and stores the returned token
 * and location in AppPreferences for the screens to use. Each test builds an activity, polls the
 * main looper with waitUntil until lists or views settle, and taps rows through helpers. It then
 * checks views, started intents, or server state fetched again through the API with the same
 * token.
 */
package com.belnerix.customer.activity.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belnerix.customer.R
import com.belnerix.customer.TestSupport
import com.belnerix.customer.activity.home.listScreen.LabTestDetailsActivity
import com.belnerix.customer.activity.home.listScreen.LabTestViewallActivity
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.activity.home.subScreen.TablayoutActivity
import com.belnerix.customer.fragment.packageTest.LabTestFragment
import com.belnerix.customer.fragment.packageTest.PackageFragment
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.testpackage.LabTest
import com.belnerix.customer.model.testpackage.PackageLabTest
import com.belnerix.customer.model.login.LoginInput
import com.belnerix.customer.model.login.OtpInput
import com.belnerix.customer.model.user.membership.MembershipDetails
import com.belnerix.customer.model.user.membership.MembershipOutput
import com.belnerix.customer.service.AppPreferences
import com.belnerix.server.StandInServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call
import retrofit2.Response

/** The home dashboard, the catalogue screens, search, the cart from a list and favourites. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * A new server for every test, so carts and favourites never carry over from one test to the
     * next.
     */
    private lateinit var server: StandInServer
    /**
     * The authorization header returned by OTP verification; the direct API checks in the tests
     * send it.
     */
    private lateinit var token: String

    @Before
    fun startServer() {
        // Port 0 lets the server choose a free port, which baseUrl() then reports.
        server = StandInServer.start(0)
        // The property is set before signIn, so its API calls and every screen opened later reach
        // this test's server.
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, server.baseUrl())
        signIn()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Logs in as a fixed mobile number and fills the preferences the screens read for the user,
     * city and location.
     */
    private fun signIn() {
        val api = ApiUtils.getApiService()
        val out = System.out
        val sms = ByteArrayOutputStream()
        // System.out is swapped for a buffer so the OTP message the login prints can be searched;
        // autoflush makes each print reach the buffer at once.
        System.setOut(PrintStream(sms, true))
        // The finally block restores System.out even if login throws, so later output is not lost.
        val login = try { api.login(LoginInput(mobileNumber = "9876543210")).execute().body()!! } finally { System.setOut(out) }
        // Takes the first four digits that are followed by " is your"; if no message matches, !!
        // fails the test here.
        val otp = Regex("(\\d{4}) is your").find(sms.toString())!!.groupValues[1].toInt()
        token = api.verifyOtp(OtpInput(otp, login.userId!!)).execute().headers()["authorization"]!!
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setStr("USERTOKEN", token)
        prefs.setInt("CITYID", 1)
        prefs.setBool("New_AppLogin", true)
        prefs.setStr("USER_LAT", "12.9716")
        prefs.setStr("USER_LONG", "77.5946")
    }

    /**
     * Polls for up to 100 rounds; each round advances the main looper by 100 ms of simulated time
     * and then sleeps 50 ms of real time so background network calls can complete. On timeout it
     * returns quietly, so the caller's own assertion reports the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun <A : Activity> start(type: Class<A>, vararg extras: Pair<String, Any>): A {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        // Int values go in as Int extras and any other value as its toString(), so "id" to 1
        // reaches the screen as an int and "type" to "popular" as a string.
        for ((k, v) in extras) if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString())
        // setup() drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Gives 0 when the view or its adapter is missing, so polling can begin before the list is set
     * up.
     */
    private fun count(screen: Activity, id: Int) = screen.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0

    /**
     * Waits until the list has at least one row and returns the count, which can still be 0 if the
     * wait timed out.
     */
    private fun filled(screen: Activity, id: Int): Int {
        waitUntil { count(screen, id) > 0 }
        return count(screen, id)
    }

    /** Lays out a list so its rows exist, and gives its first row. */
    private fun firstRow(list: RecyclerView): View {
        TestSupport.layOut(list)
        return list.getChildAt(0)!!
    }

    /** Taps [viewId] in the first row: the nearest view that takes clicks gets it, as a touch does. */
    private fun clickInFirstRow(list: RecyclerView, viewId: Int) {
        // Starts at the tapped child and climbs parents until it reaches a clickable view; a row
        // wrapped in a clickable card therefore takes the click just as a real touch would.
        var v: View? = firstRow(list).findViewById(viewId)!!
        // The climb stops at the list itself, so if nothing inside the row is clickable, the
        // RecyclerView receives the click.
        while (v != null && v !== list && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a
     * hidden parent counts as not shown.
     */
    private fun shown(screen: Activity, id: Int) = screen.findViewById<View>(id)?.isShown == true

    /**
     * Reads favourites straight from the server for city 1, bypassing every screen's cached copy.
     */
    private fun favourites() = ApiUtils.getApiService().getFavouriteProducts(token, ListInput().apply { city_id = 1 }).execute().body()

    @Test
    fun homeDashboardFillsItsTestAndPackageSections() {
        val home = start(HomeMainScreen::class.java)
        assertTrue(filled(home, R.id.popularLabTestList) > 0)
        assertTrue(filled(home, R.id.popularPackageList) > 0)
        waitUntil { shown(home, R.id.couponLayout) }
        assertTrue("the coupon strip is shown", shown(home, R.id.couponLayout))
        // Drains the intents queued while the home screen set itself up, so the next one read is
        // the one the tap started.
        while (shadowOf(home).nextStartedActivity != null) Unit
        clickInFirstRow(home.findViewById(R.id.popularPackageList)!!, R.id.serviceName)
        assertEquals("a package card opens its details", PackageDetailsActivity::class.java.name,
            shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun aMembersPlanIsKeptAsTheMembershipThatCheckoutSends() {
        val home = start(HomeMainScreen::class.java)
        // A member record with id 42 and plan id 2 is passed to the callback directly, without a
        // network round trip. Preferences must end up holding 2, not 42.
        val member = MembershipOutput(MembershipDetails(id = 42, membership_id = 2, cashback_amount = 250, is_cashback = "1"), status = true)
        @Suppress("UNCHECKED_CAST") // the member record 42 holds the Gold plan, 2
        HomeScreenResponseCallback(home, 3).onResponse(ApiUtils.getApiService().getUserMembership(token) as Call<Any>, Response.success<Any>(member))
        assertEquals("the plan's id, not the member record's", 2, AppPreferences(home).getInt("USERMEMBERSHIP"))
    }

    @Test
    fun categoryTabsShowOnePagePerCategory() {
        // The "package" type makes the tabs hold PackageFragment pages; "labTest" makes them hold
        // LabTestFragment pages.
        val tabs = start(TablayoutActivity::class.java, "type" to "package")
        val pager = tabs.findViewById<ViewPager>(R.id.list_viewpager)!!
        waitUntil { (pager.adapter?.count ?: 0) > 0 }
        assertTrue(pager.adapter!!.count > 0)
        // The first tab is "Full body" (11): its two packages, whatever else the server lists.
        val page = tabs.supportFragmentManager.fragments.filterIsInstance<PackageFragment>().first { it.categoryId == "11" }
        val list = page.fragmentHomeServiceBinding.productList
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Even after the first rows appear, ten more rounds of idling let later loads settle, so
        // the exact count of 2 is not read from a half-filled list.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }
        assertEquals(2, list.adapter!!.itemCount)
        val row = firstRow(list)
        assertEquals("₹ 799", row.findViewById<TextView>(R.id.price)!!.text.toString())
        assertEquals("₹ 1500", row.findViewById<TextView>(R.id.demo_price)!!.text.toString())
        val bar = page.fragmentHomeServiceBinding.viewCartDialogLayout
        // Adding the first package makes the cart bar appear, and tapping the added state removes
        // the package again, which must hide the bar.
        clickInFirstRow(list, R.id.addToCart)
        waitUntil { bar.isShown }
        clickInFirstRow(list, R.id.addedButton)
        waitUntil { !bar.isShown }
        assertTrue("the cart bar goes with the removed package", !bar.isShown)
    }

    @Test
    fun labTestViewAllListsThePopularTests() {
        val screen = start(LabTestViewallActivity::class.java, "type" to "popular")
        assertTrue(filled(screen, R.id.productRecyclerview) > 0)
    }

    @Test
    fun packageViewAllListsThePopularPackages() {
        val screen = start(PackageViewallActivity::class.java, "type" to "popular")
        assertTrue(filled(screen, R.id.productRecyclerview) > 0)
    }

    @Test
    fun labTestDetailsShowTheChosenTest() {
        // The id is given as an Int, so start puts it as an int extra rather than a string.
        val screen = start(LabTestDetailsActivity::class.java, "id" to 1)
        val name = screen.findViewById<TextView>(R.id.testName)!!
        waitUntil { name.text.isNotEmpty() }
        assertEquals("complete blood count", name.text.toString().lowercase())
        val bar = screen.binding
        waitUntil { bar.addToCartButton.isShown }
        bar.addToCartButton.performClick()
        waitUntil { bar.goToCartButton.isShown }
        assertTrue("go to cart", bar.goToCartButton.isShown)
        assertTrue("remove", bar.removeButton.isShown)
    }

    @Test
    fun packageDetailsShowThePackageAndItsTests() {
        val screen = start(PackageDetailsActivity::class.java, "id" to 1)
        assertTrue(filled(screen, R.id.packageTestList) > 0)
        assertEquals("basic health checkup", screen.findViewById<TextView>(R.id.packageName)!!.text.toString().lowercase())
        screen.findViewById<View>(R.id.contactUs)!!.performClick()
        // toString() of a missing dialog's text yields "null", so a dialog that never opens fails
        // this comparison instead of throwing.
        assertEquals("a missing package is asked for in a dialog", screen.getString(R.string.add_a_missing_package),
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text.toString())
    }

    @Test
    fun aReusedRowOfAPackagesTestGroupsShowsNoOtherGroupsTests() {
        val home = start(HomeMainScreen::class.java)
        // Two test groups: the first has one test, and the second has a null test list.
        val groups = arrayListOf(PackageLabTest(arrayListOf(LabTest(testName = "Haemoglobin")), "Blood"), PackageLabTest(null, "Urine"))
        HomeMainScreen.showPackageViewAll(home, "Basic health checkup", groups)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.testList)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A holder is created and bound to the group at position 0, which gives its inner list an
        // adapter. Binding the same holder to position 1 then acts out the recycling that
        // scrolling does.
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) } as PackageTestViewHolder
        adapter.bindViewHolder(row, 1) // scrolled: the row's view now shows the group without tests
        assertEquals(null, row.binding.testList.adapter)
    }

    @Test
    fun searchFindsTestsByName() {
        val screen = start(SearchScreenActivity::class.java)
        screen.findViewById<EditText>(R.id.searchField)!!.setText("blood")
        assertTrue(filled(screen, R.id.testList) > 0)
    }

    @Test
    fun aTestIsAddedToTheCartFromACategoryTab() {
        val tabs = start(TablayoutActivity::class.java, "type" to "labTest")
        // The category pages are created only after the categories load, so the test first waits
        // for the page with categoryId "1" to exist.
        waitUntil { tabs.supportFragmentManager.fragments.any { it is LabTestFragment && it.categoryId == "1" } }
        val page = tabs.supportFragmentManager.fragments.filterIsInstance<LabTestFragment>().first { it.categoryId == "1" }
        val list = page.fragmentHomeServiceBinding.productList
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A lambda, so each call asks the server again; a missing body or list counts as an empty
        // cart.
        val cart = { ApiUtils.getApiService().getItemFromCart(token).execute().body()?.data?.cart_items.orEmpty() }
        assertTrue("showing a list adds nothing", cart().isEmpty())
        clickInFirstRow(list, R.id.addToCart)
        val bar = page.fragmentHomeServiceBinding.viewCartDialogLayout
        waitUntil { cart().isNotEmpty() && bar.isShown }
        assertEquals(1, cart().size)
        assertTrue("the cart bar is shown", bar.isShown)
    }

    @Test
    fun aTestInTheCartIsRemovedFromTheList() {
        val screen = start(LabTestViewallActivity::class.java, "type" to "popular")
        val list = screen.findViewById<RecyclerView>(R.id.productRecyclerview)!!
        filled(screen, R.id.productRecyclerview)
        val cart = { ApiUtils.getApiService().getItemFromCart(token).execute().body()?.data?.cart_items.orEmpty() }
        clickInFirstRow(list, R.id.addToCart)
        // Row 0 is looked up again on each call because rebinding can change which views the list
        // holds.
        val added = { list.getChildAt(0)!!.findViewById<View>(R.id.addedButton)!! }
        waitUntil { cart().isNotEmpty() && added().visibility == View.VISIBLE }
        added().performClick()
        val book = { list.getChildAt(0)!!.findViewById<View>(R.id.addToCart)!! }
        // Removal is complete only when the server cart is empty, the add button is back and the
        // cart bar is gone, so all three are polled together.
        waitUntil { cart().isEmpty() && book().visibility == View.VISIBLE && !shown(screen, R.id.view_cart_dialog) }
        assertTrue(cart().isEmpty())
        assertEquals(View.VISIBLE, book().visibility)
        assertTrue("no cart bar is left", !shown(screen, R.id.view_cart_dialog))
    }

    @Test
    fun aFavouriteIsAddedFromAListAndShownOnHomeOnReturn() {
        // The controller is kept so the home screen can be paused, stopped and later resumed by
        // hand.
        val home = Robolectric.buildActivity(HomeMainScreen::class.java, Intent(RuntimeEnvironment.getApplication(), HomeMainScreen::class.java)).setup()
        assertTrue(filled(home.get(), R.id.popularLabTestList) > 0)
        val section = home.get().findViewById<View>(R.id.favouriteListTestLayout)!!
        assertTrue("no favourites yet", section.visibility != View.VISIBLE)
        home.pause().stop() // the list opens over home, as Android stops the screen below
        val list = start(LabTestViewallActivity::class.java, "type" to "popular")
        filled(list, R.id.productRecyclerview)
        // The server must hold no favourite tests before the tap, so the count of 1 afterwards
        // comes from the tap alone.
        assertTrue(favourites()?.favouriteList?.labTest.isNullOrEmpty())
        clickInFirstRow(list.findViewById(R.id.productRecyclerview)!!, R.id.fav_icon)
        waitUntil { favourites()?.favouriteList?.labTest?.isNotEmpty() == true }
        assertEquals(1, favourites()?.favouriteList?.labTest?.size)
        // Restarting and resuming home is what should make it fetch favourites again and show the
        // section.
        home.restart().resume() // back on home
        waitUntil { section.visibility == View.VISIBLE }
        assertEquals("home shows the favourite", View.VISIBLE, section.visibility)
        assertEquals("and so does My favourites", 1, count(start(FavouriteScreenActivity::class.java), R.id.testList))
    }

    @Test
    fun favouritesKeptByHomeAreShownAndOneIsRemovedOnTheFavouritesScreen() {
        // Favourites for one test and one package are created through the API before home opens,
        // so home loads them during setup.
        ApiUtils.getApiService().addOrRemoveFavourite(token, FavInput("1", "test", 1)).execute()
        ApiUtils.getApiService().addOrRemoveFavourite(token, FavInput("1", "package", 1)).execute()
        val home = start(HomeMainScreen::class.java)
        waitUntil { home.findViewById<View>(R.id.favouriteListTestLayout)!!.visibility == View.VISIBLE }
        // This screen reads the packages home has already loaded rather than asking the server;
        // the trailing comment notes that.
        val packages = start(FavouritePackagesScreenActivity::class.java, "type" to "topSelling") // home's favourite packages, all
        val row = firstRow(packages.activityFavouriteScreenBinding.packageList)
        assertEquals("the offer price, then the struck price", "₹ 799" to "₹ 1500",
            row.findViewById<TextView>(R.id.price)!!.text.toString() to row.findViewById<TextView>(R.id.demo_price)!!.text.toString())
        val screen = start(FavouriteScreenActivity::class.java)
        assertEquals("the home screen's copy of the server list is shown", 1, count(screen, R.id.testList))
        clickInFirstRow(screen.findViewById(R.id.testList)!!, R.id.fav_icon)
        // The list hides once its last favourite is removed, and the final check confirms the
        // server has dropped it too.
        waitUntil { screen.findViewById<View>(R.id.testList)!!.visibility == View.GONE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.testList)!!.visibility)
        assertTrue(favourites()?.favouriteList?.labTest.isNullOrEmpty())
    }
}
