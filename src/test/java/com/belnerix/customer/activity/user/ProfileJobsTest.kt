/*
 * Exercises the profile hub and the screens around it under Robolectric: patients, addresses,
 * wallet, notifications, membership, referral and prescription upload. Each test runs against an
 * HTTP server started fresh and handed to ApiUtils through a system property. @Before signs one
 * number in, keeps its token for direct API calls, and writes that token with a city id into
 * AppPreferences, so activities built afterwards are signed in. Tests seed data through the API,
 * build an activity, and click views or dialog buttons. They pump the main looper with waitUntil
 * until asynchronous results land, then check both the screen and a fresh query to the server.
 */
package com.belnerix.customer.activity.user

import android.app.Activity
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.AppDetails
import com.belnerix.customer.activity.home.NotificationActivity
import com.belnerix.customer.activity.prescription.PrescriptionActivity
import com.belnerix.customer.activity.prescription.UploadPrescriptionActivity
import com.belnerix.customer.activity.user.address.AddAddressActivity
import com.belnerix.customer.activity.user.address.AddressListActivity
import com.belnerix.customer.activity.user.address.AddressViewHolder
import com.belnerix.customer.activity.user.patient.AddPatientActivity
import com.belnerix.customer.activity.user.patient.PatientListActivity
import com.belnerix.customer.activity.user.patient.PatientViewHolder
import com.belnerix.customer.activity.user.profile.UserProfileActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.user.profile.WalletActivity
import com.belnerix.customer.activity.user.profile.EditProfileActivity
import com.belnerix.customer.activity.user.referral.ReferralActivity
import com.belnerix.customer.activity.user.profile.MembershipListActivity
import com.belnerix.customer.activity.user.profile.MembershipViewHolder
import com.belnerix.customer.activity.webview.MembershipPayWebview
import com.belnerix.customer.database.LocalDatabaseHelper
import com.belnerix.customer.database.NotificationModel
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.address.AddressInput
import com.belnerix.customer.model.login.LoginInput
import com.belnerix.customer.model.login.OtpInput
import com.belnerix.customer.model.patient.AddUpdatePatientInput
import com.belnerix.customer.host.MapStandIn
import com.belnerix.customer.service.AppPreferences
import com.belnerix.server.StandInServer
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.PrintStream
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The prescription upload, the profile hub and the screens it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private lateinit var server: StandInServer
    /**
     * The main user's session token. It is passed as the auth argument to every direct API call
     * that checks server state.
     */
    private lateinit var token: String
    /**
     * A getter, so the service is fetched on each use rather than captured before startServer has
     * set the base URL property.
     */
    private val api get() = ApiUtils.getApiService()

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, server.baseUrl())
        // Signing in must follow the property assignment above, since signIn already talks to the
        // server.
        token = signIn("9876543210")
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setStr("USERTOKEN", token)
        prefs.setInt("CITYID", 1)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Returns the token without storing it. This lets a test sign in a second user at 365 while
     * the app stays signed in as the first.
     */
    private fun signIn(mobile: String): String {
        val out = System.out
        val sms = ByteArrayOutputStream()
        // The one-time code is printed rather than returned, so standard output is captured for
        // the login call and restored in finally.
        System.setOut(PrintStream(sms, true))
        val login = try { api.login(LoginInput(mobileNumber = mobile)).execute().body()!! } finally { System.setOut(out) }
        // Takes the first four-digit run followed by " is your"; a missing match throws through !!
        // and fails the test.
        val otp = Regex("(\\d{4}) is your").find(sms.toString())!!.groupValues[1].toInt()
        // The token is read from the authorization response header; a missing header throws
        // through !!.
        return api.verifyOtp(OtpInput(otp, login.userId!!)).execute().headers()["authorization"]!!
    }

    /**
     * Up to 50 rounds of advancing the main looper by 100 ms and sleeping 50 ms, letting
     * background network replies post to the UI. On timeout it returns silently, and the following
     * assertion reports the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Creates and binds a fresh holder through the adapter instead of reading a laid-out child.
     * Rows can therefore be reached and clicked without measuring the list, and the clicks hit
     * whatever listeners the adapter binds.
     */
    private fun rowOf(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder
    }

    private fun yesOnDialog() {
        // Acts on whichever dialog was shown most recently; it throws if that dialog has no
        // yes_btn.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes_btn).performClick()
    }

    @Test
    fun patientsAreListedAndOneIsDeleted() {
        api.addAndEditPatient(token, AddUpdatePatientInput(patientName = "Asha", gender = "Female", relationship = "Mother", age = "60", mobileNumber = "9876500011")).execute()
        api.addAndEditPatient(token, AddUpdatePatientInput(patientName = "Ravi", gender = "Male", relationship = "Son")).execute()
        val screen = Robolectric.buildActivity(PatientListActivity::class.java).setup().get()
        val list = screen.activityPatientListBinding.patientRecyclerView
        // The list fills asynchronously from the server, so the test waits until both seeded
        // patients are counted.
        waitUntil { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        val row = rowOf(list, 0).itemView
        // Row 0 is expected to be the first patient created, so this relies on the server
        // returning patients in creation order.
        assertEquals(listOf("Asha", "60", "9876500011"), listOf(R.id.patientName, R.id.age, R.id.mobileNo).map { row.findViewById<TextView>(it).text.toString() })
        row.findViewById<View>(R.id.deletePatientButton).performClick()
        yesOnDialog()
        // Each poll is a blocking HTTP call; the delete is confirmed on the server, not just on
        // screen.
        waitUntil { api.getPatientList(token).execute().body()!!.patientList!!.size == 1 }
        assertEquals(1, api.getPatientList(token).execute().body()!!.patientList!!.size)
    }

    @Test
    fun aPatientIsSavedAfterGoingToAddAnAddressAndComingBack() {
        // An empty patientId with type "create" opens the form for a new patient.
        val first = Robolectric.buildActivity(AddPatientActivity::class.java, Intent().putExtra("patientId", "").putExtra("type", "create")).setup().get()
        first.activityAddPatientBinding.addressText.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.addNewAddress).performClick()
        // The address screen is built from the intent the patient form started, so it receives
        // whatever extras the form passed.
        val address = Robolectric.buildActivity(AddAddressActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        address.onBackPressed() // back, with no address added
        // Going back from the address screen starts the patient form again. The test fills that
        // new instance to show a save still works after the round trip.
        val form = Robolectric.buildActivity(AddPatientActivity::class.java, shadowOf(address).nextStartedActivity).setup().get().activityAddPatientBinding
        form.nameInput.setText("Asha"); form.relationshipInput.setText("Mother"); form.mobileInput.setText("9876500002")
        form.sameAsMobileCheckBox.isChecked = true; form.genderGroup.check(R.id.radioFemale)
        form.submitButton.performClick()
        // orEmpty covers a reply whose patient list is null while nothing is saved yet.
        waitUntil { api.getPatientList(token).execute().body()!!.patientList.orEmpty().isNotEmpty() }
        assertEquals(listOf("Asha"), api.getPatientList(token).execute().body()!!.patientList.orEmpty().map { it.patientName })
    }

    @Test
    fun addressesAreListedTheSecondBecomesDefaultAndAnEditKeepsIt() {
        for (text in listOf("1 MG Road", "2 Brigade Road")) {
            api.createAddressAndUpdate(token, AddressInput(address = text, latitude = "12.97", longitude = "77.59", title = "Home")).execute()
        }
        val screen = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        waitUntil { screen.adapter?.itemCount == 2 }
        assertEquals(2, screen.adapter!!.itemCount)
        // The server decides which address is default, so the test picks the one whose default is
        // not "1".
        val second = api.getAddress(token).execute().body()!!.addressDetails!!.first { it.default != "1" }
        // The adapter's position for that address may differ from creation order, so it is looked
        // up by id.
        val position = screen.adapter!!.items.indexOfFirst { it.id == second.id }
        val rows = screen.activityAddresslistBinding.addressRecyclerView
        assertEquals("only the default is labelled", View.GONE, (rowOf(rows, position) as AddressViewHolder).binding.labelText.visibility)
        // With exactly two rows, 1 - position is the other row, e.g. position 0 gives 1.
        assertEquals(View.VISIBLE, (rowOf(rows, 1 - position) as AddressViewHolder).binding.labelText.visibility)
        (rowOf(rows, position) as AddressViewHolder).binding.iconView.performClick()
        // Tapping the non-default row's icon should make it default on the server, which is polled
        // until it reports "1".
        waitUntil { api.getAddress(token).execute().body()!!.addressDetails!!.first { it.id == second.id }.default == "1" }
        assertEquals("1", api.getAddress(token).execute().body()!!.addressDetails!!.first { it.id == second.id }.default)

        (rowOf(rows, 1 - position) as AddressViewHolder).binding.endIcon.performClick() // edit the other one
        // The edit asks for confirmation first; the edit screen starts only after yes.
        yesOnDialog()
        val edit = Robolectric.buildActivity(AddAddressActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the map becomes ready; taps a second apart
        // The binding's field f is cast to a Spinner; its adapter is set asynchronously, hence the
        // wait that follows.
        val city = edit.activityAddAddressBinding.f as Spinner
        waitUntil { city.adapter != null }
        // The spinner should preselect the city of the address being edited.
        assertEquals("the address's own city", "bengaluru", city.selectedItem)
        (edit.activityAddAddressBinding.a as TextView).text = "1A MG Road"
        (edit.activityAddAddressBinding.v as View).performClick()
        waitUntil { edit.isFinishing }
        val saved = api.getAddress(token).execute().body()!!.addressDetails!!
        // Sorted because the server's order of addresses is not relied on.
        assertEquals(listOf("1A MG Road", "2 Brigade Road"), saved.map { it.address.toString() }.sorted())
        // Editing the other address must not move the default flag away from the second one.
        assertEquals("the edit leaves the default where it was", "1", saved.first { it.id == second.id }.default)
    }

    @Test
    fun aNewAddressIsSavedOnlyOnceTheMapIsPlacedAndTheListOpensAgain() {
        val list = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the list takes taps a second apart
        list.activityAddresslistBinding.addAddressButton.performClick()
        val add = Robolectric.buildActivity(AddAddressActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle() // the map becomes ready
        (add.activityAddAddressBinding.a as TextView).text = "12 MG Road"
        val submit = add.activityAddAddressBinding.v as View
        // The first submit comes before the map has a position.
        submit.performClick()
        // Checked at once against the server: an empty or null list means the first tap sent
        // nothing.
        assertEquals("nothing is sent before the map has a place", 0, api.getAddress(token).execute().body()!!.addressDetails.orEmpty().size)
        // Dragging the map to these coordinates gives the form a place; the same submit button
        // must now go through.
        MapStandIn.drag(12.9716, 77.5946)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps a second apart
        submit.performClick()
        waitUntil { add.isFinishing }
        // After saving, the add screen opens the address list again rather than only closing.
        assertEquals(AddressListActivity::class.java.name, shadowOf(add).nextStartedActivity.component!!.className)
        val saved = api.getAddress(token).execute().body()!!.addressDetails!!.single()
        // The title is "Home" although the test never typed one. The latitude is the dragged
        // value, kept as a string.
        assertEquals("Home" to "12.9716", saved.title to saved.latitude)
    }

    @Test
    fun logoutFromTheProfileHubEndsTheSession() {
        val screen = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        // The mobile number text fills only once the profile reply has arrived.
        waitUntil { screen.userProfileBinding.userMobileText.text.isNotEmpty() }
        assertEquals("the profile is in: nothing is loading", View.GONE, screen.userProfileBinding.loadingView.visibility)
        screen.userProfileBinding.logoutOption.performClick()
        // Keeps the confirmation dialog so the next one can be told apart from it by identity.
        val question = ShadowDialog.getLatestDialog()
        yesOnDialog()
        // !== compares references, so this waits until a different dialog has become the latest.
        waitUntil { ShadowDialog.getLatestDialog() !== question }
        // After logout, the server rejects the old token with 401.
        assertEquals(401, api.getUser(token).execute().code())
        val login = ArrayList<View>()
        // findViewsWithText can also match views whose text only contains "Login", so the results
        // are filtered next.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(login, "Login", View.FIND_VIEWS_WITH_TEXT)
        // single throws unless exactly one view reads exactly "Login".
        login.single { (it as TextView).text == "Login" }.performClick()
        assertEquals("com.belnerix.customer.activity.user.login.LoginActivity", shadowOf(screen).nextStartedActivity.component!!.className)
        // Logout leaves the stored token empty rather than keeping the old value.
        assertEquals("", AppPreferences(screen).getStr("USERTOKEN"))
    }

    @Test
    fun aboutPrivacyAndTermsOpenPagesTheServerServes() {
        val hub = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        // The hub saves the page links into preferences once its reply arrives; termsConditions
        // being set shows that reply has landed.
        waitUntil { !AppPreferences(hub).getStr("termsConditions").isNullOrEmpty() }
        val b = hub.userProfileBinding
        val pages = listOf(b.aboutOption to "Lab tests with home sample collection.", b.privacyOption to "Your data stays with us.",
            b.termsOption to "Bookings are confirmed once a slot is assigned.")
        for ((option, text) in pages) {
            option.performClick()
            // Each option starts AppDetails; the page is built from that started intent.
            val page = Robolectric.buildActivity(AppDetails::class.java, shadowOf(hub).nextStartedActivity).setup().get()
            val url = shadowOf(page.binding.webView).lastLoadedUrl
            // readText fetches the loaded URL over HTTP, proving the page both comes from this
            // server and holds the expected text. The url is the failure message.
            assertTrue(url, url.startsWith(server.baseUrl()) && java.net.URL(url).readText().contains(text))
        }
    }

    @Test
    fun anEditedProfileIsSaved() {
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java, Intent().putExtra("from", "0")).setup().get()
        // The form is prefilled from the server, so the test waits for the mobile number before
        // editing.
        waitUntil { !screen.binding.mobileNumber.text.isNullOrEmpty() }
        screen.binding.nameField.setText("Meera Rao")
        screen.binding.emailField.setText("meera@example.com")
        screen.binding.saveButton.performClick()
        // The save is checked on the server, since the screen may finish before the reply arrives.
        waitUntil { api.getUser(token).execute().body()!!.userDetails!!.name == "Meera Rao" }
        val user = api.getUser(token).execute().body()!!.userDetails!!
        assertEquals("Meera Rao" to "meera@example.com", user.name to user.email)
    }

    @Test
    fun walletShowsTheTransactions() {
        val screen = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val list = screen.activityWalletBinding.transactionList
        waitUntil { list.adapter != null }
        // The expected count is whatever the server reports, so the test also holds for an empty
        // wallet.
        val expected = api.getWalletTransaction(token).execute().body()!!.transactionList!!.size
        assertEquals(expected, list.adapter!!.itemCount)
        // The no-transactions text shows only when the count is zero.
        assertEquals(if (expected == 0) View.VISIBLE else View.GONE, screen.activityWalletBinding.noTransactionText.visibility)
    }

    @Test
    fun aSwipedNotificationIsDeleted() {
        val db = LocalDatabaseHelper(RuntimeEnvironment.getApplication(), 0)
        // Two unread rows are seeded straight into the local database, without the server.
        db.insert(NotificationModel(title = "Report ready", body = "Your report is ready", read = "0", date = "2026-12-16", time = "10:00"))
        db.insert(NotificationModel(title = "Offer", body = "20% off", read = "0", date = "2026-12-16", time = "11:00"))
        val screen = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        val list = screen.activityNotificationBinding.notificationRecyclerView
        // No wait is needed here: this screen reads the local database during setup.
        assertEquals(2, screen.adapter!!.itemCount)
        // Measuring and laying out at 1000 by 2000 pixels gives the list real children, so the
        // next line finds a holder for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!
        // The first item decoration is taken to be the swipe helper; the cast fails if it is not.
        val helper = list.getItemDecorationAt(0) as ItemTouchHelper
        // Reflection reads ItemTouchHelper's private mCallback field to reach the swipe callback
        // directly.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Draws a full-width left swipe, dx -1000 against a width of 1000, on a throwaway bitmap,
        // so the callback's drawing during a swipe runs.
        swipe.onChildDraw(Canvas(Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888)), list, row, -1000f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        // Reports the swipe as finished to the left, as ItemTouchHelper would once the gesture
        // ends.
        swipe.onSwiped(row, ItemTouchHelper.LEFT)
        // Taps at the vertical middle of the swiped row.
        val y = (row.itemView.top + row.itemView.bottom) / 2f
        // A down and an up at x 950, near the right edge of the 1000-wide list, inside the area
        // the left swipe uncovers.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 950f, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, screen.adapter!!.itemCount)
        // Only the second seeded notification remains unread in the database.
        assertEquals(listOf("Offer"), db.unreadNotifications.map { it.title })
    }

    @Test
    fun aChosenMembershipOpensThePayPageAndStaysUnpaid() {
        val screen = Robolectric.buildActivity(MembershipListActivity::class.java).setup().get()
        val list = screen.activityMembershiplistBinding.membershipRecyclerView
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        (rowOf(list, 0) as MembershipViewHolder).binding.membershipAmount.performClick()
        screen.activityMembershiplistBinding.buyButton.performClick()
        // peek leaves the intent in place, so the next line can still take it.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val pay = shadowOf(screen).nextStartedActivity
        assertEquals(MembershipPayWebview::class.java.name, pay.component!!.className)
        val web = Robolectric.buildActivity(MembershipPayWebview::class.java, pay).setup().get()
        // The pay screen is expected to hold payment method 2.
        assertEquals("the payment method the status report names", 2, web.paymentMethodId)
        web.onBackPressed()
        // Back does not finish the pay screen at once, so it must ask first.
        assertFalse("back asks first", web.isFinishing)
        // takeIf turns a membership id of 0 into null, so both a missing and a zero id count as
        // unpaid.
        assertEquals(null, api.getUserMembership(token).execute().body()!!.userDetails?.membership_id?.takeIf { it != 0 })
    }

    @Test
    fun aFriendsReferralCodeIsApplied() {
        // A second number signs in only to read its referral code. Its token is never stored, so
        // the app stays the first user.
        val friendCode = api.getUser(signIn("9876500001")).execute().body()!!.userDetails!!.referalCode!!
        // The "activity" extra says the screen was opened from the profile.
        val opened = Intent(RuntimeEnvironment.getApplication(), ReferralActivity::class.java).putExtra("activity", "Home")
        val screen = Robolectric.buildActivity(ReferralActivity::class.java, opened).setup().get()
        screen.activityReferralBinding.inputField.setText(friendCode)
        screen.activityReferralBinding.applyCodeButton.performClick()
        waitUntil { api.getUser(token).execute().body()!!.userDetails!!.applyedReferalCode != null }
        assertEquals(friendCode, api.getUser(token).execute().body()!!.userDetails!!.applyedReferalCode)
        // Clears earlier started intents so the next one read is the one that back starts.
        shadowOf(screen).clearNextStartedActivities()
        screen.onBackPressed() // the profile that opened it has closed: back goes home
        // Safe calls make a missing intent compare as null and fail the assertion, instead of
        // throwing.
        assertEquals(HomeMainScreen::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun aPickedFileIsUploadedForTheChosenPatientAndAddress() {
        AppPreferences(RuntimeEnvironment.getApplication()).setBool("New_AppLogin", true)
        api.addAndEditPatient(token, AddUpdatePatientInput(patientName = "Asha", gender = "Female", relationship = "Mother")).execute()
        api.createAddressAndUpdate(token, AddressInput(address = "1 MG Road", latitude = "12.97", longitude = "77.59", title = "Home")).execute()
        val screen = Robolectric.buildActivity(UploadPrescriptionActivity::class.java).setup().get()
        // Opens the patient picker dialog; its list fills from the server.
        screen.binding.patientButton.performClick()
        val patients = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.patientList)
        waitUntil { patients.adapter?.itemCount == 1 }
        // Choosing the card of the only patient adds them to the screen's patient list.
        rowOf(patients, 0).itemView.findViewById<View>(R.id.cardView).performClick()
        screen.binding.addressInput.performClick()
        val addresses = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.addressList)
        waitUntil { addresses.adapter?.itemCount == 1 }
        (rowOf(addresses, 0) as com.belnerix.customer.activity.prescription.AddressViewHolder).binding.card.performClick()
        // addressId becomes non-empty only once the address card tap has been handled.
        waitUntil { screen.addressId != "" }
        assertEquals(1, screen.binding.patientList.adapter!!.itemCount)
        assertTrue(screen.binding.addressInput.text.toString().contains("1 MG Road"))

        screen.binding.chooseFilesButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.pdf).performClick()
        // Takes the intent the screen started for a result, to answer it below.
        val picker = shadowOf(screen).nextStartedActivityForResult
        // The pdf option asks the picker for PDF files only.
        assertEquals("application/pdf", picker.intent.type)
        val pdf = Uri.parse("content://com.android.providers.downloads.documents/document/7") // the picker's answer, served by the host
        // When the screen reads this URI, it gets three bytes.
        shadowOf(screen.contentResolver).registerInputStream(pdf, java.io.ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        // Delivers RESULT_OK with the URI as data, as a picker would.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(pdf))
        assertEquals(1, screen.binding.fileList.adapter!!.itemCount)
        screen.binding.submitButton.performClick()
        // A lambda, so each call queries the server afresh; a null body or list becomes empty.
        val uploaded = { api.getUploadPrescription(token).execute().body()?.uploadedPrescription.orEmpty() }
        waitUntil { uploaded().isNotEmpty() }
        assertEquals(1, uploaded().size)
        // The one uploaded prescription carries exactly one file.
        assertEquals(1, uploaded()[0].fileArray?.size)
    }

    @Test
    fun aRefusedUploadClosesTheUploadingDialog() {
        AppPreferences(RuntimeEnvironment.getApplication()).setBool("New_AppLogin", true)
        val screen = Robolectric.buildActivity(UploadPrescriptionActivity::class.java).setup().get()
        screen.binding.chooseFilesButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.pdf).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        val pdf = Uri.parse("content://com.android.providers.downloads.documents/document/8") // an empty file, which the server refuses
        // An empty stream, so the upload has no bytes.
        shadowOf(screen.contentResolver).registerInputStream(pdf, java.io.ByteArrayInputStream(ByteArray(0)))
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(pdf))
        screen.binding.submitButton.performClick()
        // Submit is enabled again only after the request has come back, refused or not.
        waitUntil { screen.binding.submitButton.isEnabled }
        // !! also asserts that an uploading dialog was created for this submit.
        assertFalse("no Uploading dialog is left over the screen", screen.uploadingDialog!!.isShowing)
    }

    @Test
    fun nothingIsUploadedBeforeAFileIsPicked() {
        val screen = Robolectric.buildActivity(UploadPrescriptionActivity::class.java).setup().get()
        screen.binding.submitButton.performClick()
        repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } // room for a request that should not be sent
        // With no file picked, submit is not left disabled.
        assertTrue("submit stays usable", screen.binding.submitButton.isEnabled)
        // The server confirms that no upload arrived, whether the reply list is null or empty.
        assertTrue(api.getUploadPrescription(token).execute().body()!!.uploadedPrescription.isNullOrEmpty())
    }

    @Test
    fun uploadedPrescriptionsAreListedOnReturnAndCallUsIsOfferedWhileThereAreNone() {
        AppPreferences(RuntimeEnvironment.getApplication()).setBool("New_AppLogin", true)
        // The controller is kept so the same activity can later be paused, stopped, restarted and
        // resumed.
        val controller = Robolectric.buildActivity(PrescriptionActivity::class.java).setup()
        val screen = controller.get()
        val call = screen.activityPrescriptionBinding.callButton
        // The call button appears once the screen knows there are no uploaded prescriptions.
        waitUntil { call.visibility == View.VISIBLE }
        call.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's own call button sends the request; its description text then changes.
        dialog.findViewById<View>(R.id.callButton).performClick()
        val message = dialog.findViewById<TextView>(R.id.description)
        waitUntil { message.text.toString().contains("call you") }
        assertTrue(message.text.toString(), message.text.toString().contains("call you"))

        controller.pause().stop() // the upload screen opens on top
        val image = MultipartBody.Part.createFormData("image", "rx.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
        // Uploads one three-byte JPEG straight through the API while the screen is stopped.
        api.uploadPrescription(token, arrayListOf(image), null, null, "1".toRequestBody()).execute()
        // Restart and resume reload the list, which should now hold the upload made while stopped.
        controller.restart().resume()
        val list = screen.activityPrescriptionBinding.recyclerView
        waitUntil { list.adapter != null }
        assertEquals(1, list.adapter?.itemCount)
    }

    @Test
    fun supportCallIsRequestedFromTheWallet() {
        AppPreferences(RuntimeEnvironment.getApplication()).setBool("New_AppLogin", true)
        val screen = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        // The wallet offers the same call dialog as the prescription screen.
        screen.activityWalletBinding.callButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.callButton).performClick()
        val message = dialog.findViewById<TextView>(R.id.description)
        // The description changes only once the call request has been answered.
        waitUntil { message.text.toString().contains("call you") }
        assertTrue(message.text.toString(), message.text.toString().contains("call you"))
    }
}
