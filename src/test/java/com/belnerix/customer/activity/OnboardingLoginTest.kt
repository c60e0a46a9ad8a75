/*
 * Drives the first-run screens one at a time, each against a StandInServer started fresh for every
 * test and reached through ApiUtils.BASE_URL_PROPERTY. Replies arrive on another thread, so tests
 * poll with waitUntil, which interleaves main-looper idling with real sleeps. Where a screen went
 * is read by peeking at its next started intent. The location tests first sign in through
 * TestSupport and mark the name prompt as put off. The login test captures System.out to read the
 * OTP the server prints.
 */
package com.belnerix.customer.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.belnerix.customer.TestSupport
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.intro.IntroSliderActivity
import com.belnerix.customer.activity.intro.PermissionScreen
import com.belnerix.customer.activity.location.LocationConfirmScreen
import com.belnerix.customer.activity.location.SelectLocation
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.activity.user.login.OTPActivity
import com.belnerix.customer.activity.user.profile.EditProfileActivity
import com.belnerix.customer.host.MapStandIn
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.library.slider.SliderView
import com.belnerix.customer.service.AppPreferences
import com.belnerix.server.StandInServer
import com.facebook.FacebookSdk
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Intro, permission, city choice, map confirmation, login and OTP against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingLoginTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = AppPreferences(app)

    @Before
    fun startServer() {
        // A new server is started for each test, and its address is published before any screen in
        // the test is built.
        server = StandInServer.start(0)
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Runs up to 50 rounds of 100 ms looper time plus a 50 ms real sleep, a quarter of the rounds
     * TestSupport.waitUntil allows. It returns as soon as done() holds, and otherwise gives up
     * silently, leaving the next assertion to fail.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Peeks, so the intent stays queued and can be read again, whereas nextStartedActivity removes
     * it.
     */
    private fun next(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()

    @Test
    fun introSlidesComeFromTheServerAndNextOpensThePermissionScreen() {
        val intro = Robolectric.buildActivity(IntroSliderActivity::class.java).setup().get()
        // The banners come from the server, so the slider is read only once bannerCount is
        // positive.
        waitUntil { intro.bannerCount > 0 }
        val slider = intro.binding.d as SliderView
        // Only the slider's direct children are searched for the ViewPager; first() throws if
        // there is none.
        val pager = (0 until slider.childCount).map { slider.getChildAt(it) }.filterIsInstance<ViewPager>().first()
        assertEquals(intro.bannerCount, pager.adapter!!.count)
        assertTrue(intro.bannerCount > 0)
        assertEquals("the left button is back, which leaves the app from here", "Exit", (intro.binding.b_2 as TextView).text.toString())
        (intro.binding.c_2 as android.view.View).performClick()
        assertEquals(PermissionScreen::class.java.name, next(intro)!!.component!!.className)
    }

    @Test
    fun permissionAndGpsOnSendTheUserToTheCityChoiceWithGps() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Permission and the GPS provider are set before the screen is built, and next is read
        // straight after setup with no waiting. The screen therefore has to route during its own
        // lifecycle.
        val screen = Robolectric.buildActivity(PermissionScreen::class.java).setup().get()
        val intent = next(screen)!!
        assertEquals(SelectLocation::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("gps", false))
        assertEquals("0", intent.getStringExtra("from"))
        assertTrue(screen.isFinishing)
    }

    /** A signed-in user past the permission screen who put off naming himself, so no screen asks for the name. */
    private fun signInForTheLocationScreens() {
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        TestSupport.signIn()
        prefs.setBool("illDoLater", true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** Opens the city choice as Home's "change city" does and taps the city at [position] once the list is in. */
    private fun chooseCity(position: Int): SelectLocation {
        signInForTheLocationScreens()
        val screen = Robolectric.buildActivity(SelectLocation::class.java, Intent(app, SelectLocation::class.java).putExtra("from", "1")).setup().get()
        val list = screen.binding.citiesRecyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The server lists three cities. These tests use row 1 as a served city and row 2 as one
        // not served.
        assertEquals(3, list.adapter!!.itemCount)
        TestSupport.layOut(list)
        // findViewHolderForAdapterPosition sees only laid-out rows, so without layOut the holder
        // is null and !! throws.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(com.belnerix.customer.R.id.layout).performClick()
        return screen
    }

    @Test
    fun aServedCityIsChosenFromTheListAndKeptAsTheUsersCity() {
        val screen = chooseCity(1)
        waitUntil { next(screen) != null }
        assertEquals(HomeMainScreen::class.java.name, next(screen)!!.component!!.className)
        // Row 1 resolves to city id 2, replacing the 1 that TestSupport.signIn stored.
        assertEquals(2, prefs.getInt("CITYID"))
        assertEquals("chennai", prefs.getStr("HOME_USER_ADDRESS1"))
    }

    @Test
    fun aCityNotServedYetCannotBeChosen() {
        val screen = chooseCity(2)
        repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } // room for a request that should not be sent
        assertNull(next(screen))
        // Still the 1 that TestSupport.signIn stored, so no choice was recorded.
        assertEquals(1, prefs.getInt("CITYID"))
        assertFalse(prefs.getStr("HOME_USER_ADDRESS1") == "hyderabad")
    }

    @Test
    fun theGpsRouteOpensTheMapWhereADraggedPlaceIsFoundAndConfirmedAndBackReturnsToTheCities() {
        signInForTheLocationScreens()
        // Set so the test can see, after back, that the map screen emptied it.
        prefs.setStr("USER_LAT", "12.97")
        val select = Robolectric.buildActivity(SelectLocation::class.java, Intent(app, SelectLocation::class.java).putExtra("from", "0")).setup().get()
        // 1.6 s of looper time lets the delayed move to the map run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        val toMap = shadowOf(select).nextStartedActivity
        assertEquals(LocationConfirmScreen::class.java.name, toMap.component!!.className)
        assertTrue(select.isFinishing)
        shadowOf(app).clearNextStartedActivities() // onCreate and onResume each schedule the same move

        val map = Robolectric.buildActivity(LocationConfirmScreen::class.java, toMap).setup().get()
        (map.binding.c as View).performClick()
        assertNull("no address is found before the map moves: confirm keeps the user here", next(map))
        assertFalse(map.isFinishing)
        (map.binding.b as View).performClick()
        // Back from the map reopens the city list with from "1", the mode chooseCity uses, and
        // clears USER_LAT to "".
        val back = next(map)!!
        assertEquals(SelectLocation::class.java.name, back.component!!.className)
        assertEquals("1", back.getStringExtra("from"))
        assertEquals("", prefs.getStr("USER_LAT"))

        // Started intents are recorded for the whole application, so without this, leftovers from
        // the first map would be what next(again) sees.
        shadowOf(app).clearNextStartedActivities()
        val again = Robolectric.buildActivity(LocationConfirmScreen::class.java, toMap).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The drag is what gives the screen a place; without it, confirm keeps the user on the
        // map, as checked earlier.
        MapStandIn.drag(13.0604, 80.2496)
        assertTrue("the dragged place fills both labels", listOf(again.binding.e_2, again.binding.f_2).all { (it as TextView).text.isNotEmpty() })
        (again.binding.c as View).performClick()
        waitUntil { next(again) != null }
        assertEquals(HomeMainScreen::class.java.name, next(again)!!.component!!.className)
        assertEquals(2, prefs.getInt("CITYID"))
    }

    @Test
    fun aNumberIsLoggedInAndAWrongOtpIsRefusedThenTheRightOneOpensTheProfile() {
        val out = System.out
        val sms = ByteArrayOutputStream()
        // System.out is swapped so that the OTP the server prints can be read; the finally block
        // restores it even when an assertion fails.
        System.setOut(PrintStream(sms, true))
        try {
            prefs.setInt("CITYID", 1) // Bengaluru has a post-login promotion
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            waitUntil { !prefs.getStr("package_promotion_success_image").isNullOrEmpty() }
            login.binding.mobileNumber.setText("9876543210")
            login.binding.loginButton.performClick()
            waitUntil { next(login) != null }
            val toOtp = shadowOf(login).nextStartedActivity
            assertEquals(OTPActivity::class.java.name, toOtp.component!!.className)
            assertTrue("the login screen stays under no later screen", login.isFinishing)
            // The code is the four digits that precede " is your" in the captured output.
            val code = Regex("(\\d{4}) is your").find(sms.toString())!!.groupValues[1].toInt()

            val otp = Robolectric.buildActivity(OTPActivity::class.java, toOtp).setup().get()
            // Builds a different four-digit code. For 4321, (4321 - 999) % 9000 + 1000 gives 4322,
            // and for 9999 the wrap gives 1000, so any code from 1000 to 9999 maps to another one
            // in that range.
            otp.otpBinding.otpInput.setText(((code - 999) % 9000 + 1000).toString())
            otp.otpBinding.verifyButton.performClick()
            // The test takes the verify button turning enabled again as the end of the request.
            waitUntil { otp.otpBinding.verifyButton.isEnabled }
            assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast())
            assertNull(next(otp))

            otp.otpBinding.otpInput.setText(code.toString())
            otp.otpBinding.verifyButton.performClick()
            // The right code brings up the promotion dialog before any navigation; only after it
            // is closed does the next screen start.
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertNull("the promotion shows first", next(otp))
            ShadowDialog.getLatestDialog().findViewById<View>(com.belnerix.customer.R.id.closeDialog).performClick()
            waitUntil { next(otp) != null }
            assertEquals("a new user names himself first", EditProfileActivity::class.java.name, next(otp)!!.component!!.className)
            // The OTP screen stored both values itself, because this test never calls signIn.
            assertTrue(prefs.getBool("New_AppLogin"))
            assertFalse(prefs.getStr("USERTOKEN").isNullOrEmpty())
        } finally {
            System.setOut(out)
        }
    }
}
