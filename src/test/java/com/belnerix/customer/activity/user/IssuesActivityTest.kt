/*
 * Drives the issue screen end to end under Robolectric, against an HTTP server started fresh for
 * each test. The @Before hook points the API client at that server through a system property.
 * signIn then logs in through the API and writes the token and a city id into AppPreferences. Only
 * after that is the activity built, so it starts already signed in. The test taps submit once with
 * no text and once with text, then pumps the main looper through waitUntil until the screen
 * finishes.
 */
package com.belnerix.customer.activity.user

import android.os.Looper
import android.widget.EditText
import android.view.View
import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.login.LoginInput
import com.belnerix.customer.model.login.OtpInput
import com.belnerix.customer.service.AppPreferences
import com.belnerix.server.StandInServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in user names a missing test; the server takes it and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class IssuesActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, so the real address is read back through
        // baseUrl rather than assumed.
        server = StandInServer.start(0)
        // This must be set before ApiUtils.getApiService is first called in a test, or the client
        // would not target this server.
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    private fun signIn() {
        val api = ApiUtils.getApiService()
        val out = System.out
        val sms = ByteArrayOutputStream()
        // The login call prints its one-time code to standard output, so System.out is swapped for
        // a buffer during the call and restored in finally even if the call throws.
        System.setOut(PrintStream(sms, true))
        val login = try { api.login(LoginInput(mobileNumber = "9876543210")).execute().body()!! } finally { System.setOut(out) }
        // Takes the first four digits followed by " is your"; if the output holds no such text,
        // the !! fails the test here.
        val otp = Regex("(\\d{4}) is your").find(sms.toString())!!.groupValues[1].toInt()
        // The session token comes back in the authorization header of the verify response, not in
        // its body.
        val token = api.verifyOtp(OtpInput(otp, login.userId!!)).execute().headers()["authorization"]!!
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        // The screens read these keys at startup, so they must be written before the activity is
        // built.
        prefs.setStr("USERTOKEN", token)
        prefs.setInt("CITYID", 1)
    }

    /**
     * Polls up to 50 times, each time advancing the main looper by 100 ms and then sleeping 50 ms
     * of real time so network threads can post their results. It returns quietly on timeout,
     * leaving the caller's assertion to report the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aNamedTestIsSentAndTheScreenCloses() {
        signIn()
        val screen = Robolectric.buildActivity(IssuesActivity::class.java).setup().get()
        val submit = screen.findViewById<View>(R.id.submitButton)!!
        submit.performClick()
        // This is checked right after the click, with no looper pumping, so it holds only if an
        // empty name is turned away without finishing.
        assertFalse("an empty name is not sent", screen.isFinishing)
        screen.findViewById<EditText>(R.id.issueInput)!!.setText("Vitamin K2")
        submit.performClick()
        waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }
}
