/*
 * Takes a signed-in user through booking and every payment route by tapping the app's own screens,
 * each test against a fresh StandInServer reached through ApiUtils.BASE_URL_PROPERTY. openCheckout
 * prepares an address, a patient and a cart, opens CheckoutActivity and remembers it in shown.
 * checkout then walks the step dialog and returns the intent that the chosen payment row starts.
 * Tests follow that intent into the payment screens, or build a screen directly from hand-made
 * extras. TestSupport.waitUntil covers network replies, and later() covers delayed main-thread
 * work.
 */
package com.belnerix.customer.activity.checkout

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.TestSupport.addToCart
import com.belnerix.customer.TestSupport.book
import com.belnerix.customer.TestSupport.layOut
import com.belnerix.customer.TestSupport.signIn
import com.belnerix.customer.TestSupport.waitUntil
import com.belnerix.customer.activity.coupon.CouponOfferActivity
import com.belnerix.customer.activity.home.HomeMainScreen
import com.belnerix.customer.activity.user.profile.MembershipListActivity
import com.belnerix.customer.activity.dortarix.DortaRixCheckoutActivity
import com.belnerix.customer.activity.webview.PaymentWebview
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.FreePromotionsInput
import com.belnerix.customer.model.address.AddressInput
import com.belnerix.customer.model.patient.AddUpdatePatientInput
import com.belnerix.customer.model.user.membership.MembershipDetails
import com.belnerix.customer.model.user.membership.MembershipOutput
import com.belnerix.customer.model.user.cardDetails.AddCardInput
import com.belnerix.customer.service.AppPreferences
import com.belnerix.server.StandInServer
import com.facebook.FacebookSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import retrofit2.Call
import retrofit2.Response
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Checkout, payments and their result, through the app's own screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = ApiUtils.getApiService()

    @Before
    fun startServer() {
        // Started before each test so that signIn and every screen the test builds reach this
        // server.
        server = StandInServer.start(0)
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Advances 1.1 s of main-looper time with no real wait, so work posted with a delay of up to
     * that long runs before the next tap.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    /** Binds a row of a list the app filled and taps the view that its adapter listens on. */
    private fun tap(list: RecyclerView, row: Int = 0, view: (RecyclerView.ViewHolder) -> View) {
        // Waits for more than row items, so row 0 needs at least one; the app's own request fills
        // the list.
        waitUntil { (list.adapter?.itemCount ?: 0) > row }
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds a holder directly instead of laying the list out, so lists inside
        // dialogs that were never measured can still be tapped. The holder is never attached to
        // the list, but the click listener set during bind still fires.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(row)).also { adapter.bindViewHolder(it, row) }
        view(holder).performClick()
    }

    /**
     * Holds the last screen openCheckout built, so tests that let checkout() open its own screen
     * can still read its grandTotal. Reading it before any openCheckout throws.
     */
    private lateinit var shown: CheckoutActivity

    /** Opens CheckoutActivity on a cart of test 5 and the given tests, with an address and a patient to pick. */
    private fun openCheckout(vararg more: Int): CheckoutActivity {
        val token = signIn()
        api.createAddressAndUpdate(token, AddressInput("12 MG Road", latitude = "12.97", longitude = "77.60")).execute()
        api.addAndEditPatient(token, AddUpdatePatientInput(patientName = "Asha", gender = "Female")).execute()
        addToCart(token, 5, *more)
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        shown = screen
        // A positive total shows that the cart has been priced from the server.
        waitUntil { screen.grandTotal > 0 }
        return screen
    }

    /** Books the cart on CheckoutActivity's step dialog with the given payment row; gives the screen it opens. */
    private fun checkout(paymentRow: Int, screen: CheckoutActivity = openCheckout()): Intent {
        later(); screen.binding.summaryTitleText.performClick()
        // Captured now, because later calls to getLatestDialog return the pickers opened from this
        // dialog.
        val steps = ShadowDialog.getLatestDialog()
        // The same next button is clicked after every step's picker has set its value.
        val next = steps.findViewById<View>(R.id.next_button)
        steps.findViewById<View>(R.id.addPatient).performClick()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.patientList)) { (it as SelectPatientViewHolder).binding.cardView }
        next.performClick()
        later(); steps.findViewById<View>(R.id.address).performClick()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.addressList)) { (it as CartAddressViewHolder).itemCartAddressBinding.card }
        waitUntil { !screen.selectedAddressId.isNullOrEmpty() }
        next.performClick()
        later(); steps.findViewById<View>(R.id.selectDate).performClick()
        // Picks tomorrow, unless tomorrow formats as 26/01 or 15/08, in which case the day after:
        // if tomorrow is 15 August, 16 August is used. DatePickerDialog months start at 0, which
        // is why monthValue - 1 is passed below.
        val day = LocalDate.now().plusDays(if (LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM")) in listOf("26/01", "15/08")) 2 else 1)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(day.year, day.monthValue - 1, day.dayOfMonth) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        later(); steps.findViewById<View>(R.id.selectTime).performClick()
        // The time slot dialog's list also has the id R.id.addressList, so it is looked up by that
        // id.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.addressList)) { (it as TimeSlotViewHolder).binding.card }
        next.performClick()
        // The payment row picks the route. These tests use 0 to pay at collection, 1 for the pay
        // page, 2 for more options and 3 for the DortaRix gateway.
        tap(steps.findViewById(R.id.paymentMethodList), paymentRow) { (it as PaymentMethodViewHolder).binding.selectPaymentMethod }
        steps.findViewById<View>(R.id.payNow).performClick()
        // Peeks while waiting, then takes the intent off the queue so the caller sees only what
        // later screens start.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun payAtCollectionBooksTheCartFromCheckoutAndShowsSuccess() {
        book() // a returning user, who is offered a membership
        val screen = openCheckout(11) // with a pap smear, a cytology test
        val page = screen.activityCheckoutScreenBinding
        assertEquals("the wallet amount field shows only once the wallet is turned on", View.GONE, page.walletLayout.visibility)
        assertEquals("the wallet amount is read as whole rupees", InputType.TYPE_CLASS_NUMBER, page.notesInput.inputType)
        waitUntil { screen.hasCytologyTest }
        assertEquals("the cytology box shows, the HIV box not", listOf(View.VISIBLE, View.GONE),
            listOf(page.termsCheckBox.visibility, page.saveCardCheckBox.visibility))
        page.termsCheckBox.isChecked = true
        waitUntil { screen.activityCheckoutScreenBinding.subtitleText.hasOnClickListeners() } // once the plans are in
        screen.activityCheckoutScreenBinding.subtitleText.performClick() // "Add membership"
        // Taking this intent off the queue matters: checkout waits for a next started activity and
        // would otherwise return the membership screen instead of the payment result.
        assertEquals(MembershipListActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        val result = checkout(0, screen)
        assertEquals(PaymentStatusActivity::class.java.name, result.component!!.className)
        assertEquals("Success", result.getStringExtra("status"))
        assertTrue(result.getStringExtra("bookingId")!!.startsWith("BLX"))
        assertEquals("the bill is the total shown, the first slot's peak charge included", shown.grandTotal.toString(), result.getStringExtra("billValue"))
    }

    @Test
    fun aPaidCartRowShownInAFreeRowsViewShowsItsAmount() {
        val token = signIn()
        addToCart(token, 5)
        api.addCartPrePromotion(token, FreePromotionsInput(city_id = "1", type = "test", lab_test_id = "4")).execute()
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        val list = screen.activityCheckoutScreenBinding.sectionRecyclerView
        // Two rows: the paid test 5 and test 4, which the promotion adds.
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        val adapter = list.adapter as CartProductAdapter
        val free = adapter.products.indexOfFirst { it.is_free == "true" }
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, free) }
        // With two rows, 1 - free is the other index: when the free row is at 0 the holder is
        // rebound to row 1, and the reverse.
        adapter.bindViewHolder(row, 1 - free) // scrolled: the free row's view now shows the paid test
        // Rebinding the same holder has to show the amount again rather than keep the free row's
        // hidden state.
        assertEquals(View.VISIBLE, row.binding.amount.visibility)
    }

    @Test
    fun aMembersPlanIsKeptAsTheMembershipThatCheckoutSends() {
        val screen = openCheckout()
        // The callback gets a success response built here. The Call it receives is created from
        // the API but never executed.
        val member = MembershipOutput(MembershipDetails(id = 42, membership_id = 2, cashback_amount = 250, is_cashback = "1"), status = true)
        @Suppress("UNCHECKED_CAST") // the member record 42 holds the Gold plan, 2
        CheckoutCallback2(screen, 1).onResponse(api.getUserMembership(AppPreferences(app).getStr("USERTOKEN")!!) as Call<Any>, Response.success<Any>(member))
        assertEquals("the plan's id, not the member record's", 2, AppPreferences(app).getInt("USERMEMBERSHIP"))
    }

    @Test
    fun anOnlineCheckoutOpensThePayPageAndComesBackUnpaid() {
        val screen = openCheckout() // a new user's first booking, to which no membership is offered
        val addMembership = screen.activityCheckoutScreenBinding.subtitleText
        // Waits for the membership offer to disappear; if it never does, the next assertion fails.
        waitUntil { !addMembership.isShown }
        assertFalse("no Add membership that does nothing", addMembership.isShown)
        val pay = checkout(1, screen)
        assertEquals(PaymentWebview::class.java.name, pay.component!!.className)
        val page = Robolectric.buildActivity(PaymentWebview::class.java, pay).setup().get()
        val web = page.activityWebviewBinding.webView
        // The pay page's way back to the app is the redirect the app asked for.
        val back = Regex("href=\"([^\"]+)\"").find(URL(shadowOf(web).lastLoadedUrl).readText())!!.groupValues[1]
        // Calls the client directly with the redirect, as the WebView would on following that
        // link; this is the deprecated String overload.
        @Suppress("DEPRECATION") shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, back)
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        val result = shadowOf(page).nextStartedActivity
        assertEquals(PaymentStatusActivity::class.java.name, result.component!!.className)
        assertEquals("Pending", result.getStringExtra("status"))
    }

    @Test
    fun aPaymentWhoseStatusCanNotBeSentStillLeadsToTheStatusScreen() {
        val page = Robolectric.buildActivity(PaymentWebview::class.java, checkout(1)).setup().get()
        val web = page.activityWebviewBinding.webView
        // The page is read from the server before the server stops, since finding the redirect
        // needs it.
        val back = Regex("href=\"([^\"]+)\"").find(URL(shadowOf(web).lastLoadedUrl).readText())!!.groupValues[1]
        server.stop() // the network is lost on the way back from the pay page
        @Suppress("DEPRECATION") shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, back)
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        // The status screen has to open even though the status request cannot reach the server.
        assertEquals(PaymentStatusActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }

    @Test
    fun moreOptionsSendAUpiIdCollectPayASavedCardUnpaidAndRemoveIt() {
        val intent = checkout(2) // the UPI / cards method
        assertEquals(PaymentMoreOptions::class.java.name, intent.component!!.className)
        // Amount and appointment id travel as strings. The total is that of the screen left in
        // shown, and the id is the one stored under AppointmentID by the booking.
        assertEquals(shown.grandTotal.toString(), intent.getStringExtra("orderAmount"))
        assertEquals(AppPreferences(app).getInt("AppointmentID").toString(), intent.getStringExtra("appointmentId"))
        val token = AppPreferences(app).getStr("USERTOKEN")!!
        // A card is saved through the API before the screen is built, so its card list has one
        // row.
        api.addCardDetails(token, AddCardInput(card_holder_name = "Asha", card_number = "4111111111111111", month = "12", year = "2030")).execute()
        val screen = Robolectric.buildActivity(PaymentMoreOptions::class.java, intent).setup().get()
        // Reads the text from R.id.text in the toast's view, and gives null when there is no toast
        // or no such view.
        val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString() }
        screen.binding.enterUPIEdit.setText("asha@okbank")
        (screen.binding.agreeLabel as CompoundButton).isChecked = true
        // The UPI id and the checked box come first; the test then expects this click to start the
        // collect request that the "Payment initiated" toast confirms.
        screen.binding.rootLayout.performClick()
        waitUntil { toast() == "Payment initiated" }
        assertEquals("Payment initiated", toast())
        val cards = screen.binding.listView as RecyclerView
        // Lays the list out on every call, because findViewHolderForAdapterPosition sees only rows
        // that have been laid out.
        val shownCard = { layOut(cards); (cards.findViewHolderForAdapterPosition(0) as PaymentScreenHolder?)?.itemLabTestListBinding }
        waitUntil { shownCard() != null }
        shownCard()!!.cardView.performClick()
        later()
        assertEquals("a tapped card opens for its CVV", View.VISIBLE, shownCard()!!.cvvcontainer.visibility)
        // The CVV is typed into a freshly bound holder before payNowLayout is returned to be
        // clicked.
        tap(cards) { (it as PaymentScreenHolder).itemLabTestListBinding.run { cvvInput.setText("123"); payNowLayout } }
        waitUntil { toast() != "Payment initiated" }
        // Paying with the saved card ends in the generic try-again message.
        assertEquals(app.getString(R.string.please_try_again_later), toast())
        tap(cards) { (it as PaymentScreenHolder).itemLabTestListBinding.deleteIcon }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes_btn).performClick()
        waitUntil { screen.binding.infoCard.visibility == View.VISIBLE }
        assertTrue(api.getCardDetails(token).execute().body()!!.userDetails.isNullOrEmpty())
    }

    @Test
    fun checkingOneMoreOptionUnchecksTheOtherAndStartsItOnce() {
        val screen = Robolectric.buildActivity(PaymentMoreOptions::class.java, checkout(2)).setup().get()
        val online = screen.binding.hintText as CompoundButton
        val card = screen.binding.agreeLabel as CompoundButton
        // Checking the card option and then the online one should start exactly one pay page.
        card.isChecked = true
        online.isChecked = true
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // Extra looper time gives a second start the chance to appear before the queue is checked.
        later()
        assertEquals(PaymentWebview::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("one pay page", null, shadowOf(screen).nextStartedActivity)
        card.isChecked = true
        assertEquals(listOf(true, false), listOf(card.isChecked, online.isChecked))
        assertEquals(View.VISIBLE, screen.binding.headerContainer.visibility)
    }

    @Test
    fun aGatewayPaymentThroughTheHyperSdkEndsUnpaid() {
        // Set before checkout so that the DortaRix screen built later uses the server's dortarix/
        // path.
        System.setProperty(DortaRixCheckoutActivity.GATEWAY_URL_PROPERTY, server.baseUrl() + "dortarix/")
        val intent = checkout(3) // the DortaRix method
        assertEquals(DortaRixCheckoutActivity::class.java.name, intent.component!!.className)
        val bookingId = intent.getStringExtra("appointmentString")!!
        assertTrue(bookingId.startsWith("BLX"))
        val screen = Robolectric.buildActivity(DortaRixCheckoutActivity::class.java, intent).setup().get()
        // The screen's amount has to equal the total of the CheckoutActivity that booked the
        // order.
        assertEquals("the session is for the order's total", shown.grandTotal, screen.amount)
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val result = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentStatusActivity::class.java.name, result.component!!.className)
        // The booking id passes unchanged from the checkout intent to the status screen.
        assertEquals(bookingId, result.getStringExtra("bookingId"))
        assertEquals("Pending", result.getStringExtra("status"))
    }

    @Test
    fun backFromAUpiAppTheGatewayPaymentIsNotStartedAgain() {
        System.setProperty(DortaRixCheckoutActivity.GATEWAY_URL_PROPERTY, server.baseUrl() + "dortarix/")
        val controller = Robolectric.buildActivity(DortaRixCheckoutActivity::class.java, checkout(3)).setup()
        val session = controller.get().hyperServiceHolder
        // Pause, stop, restart and resume on the same instance is the lifecycle the screen goes
        // through while another app covers it.
        controller.pause().stop().restart().resume() // the UPI app opens over the screen and returns
        assertSame("one payment session", session, controller.get().hyperServiceHolder)
    }

    @Test
    fun offersAreListedAndAnAppliedCouponGoesBackToCheckout() {
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app) // as the SDK's own init provider does in the app
        addToCart(signIn(), 5, 2)
        // The extras are put as an Int and a Boolean; the cart of tests 5 and 2 was set up through
        // the API just before.
        val intent = Intent(app, CouponOfferActivity::class.java).putExtra("subTotal", 649).putExtra("allBogo", false)
        val screen = Robolectric.buildActivity(CouponOfferActivity::class.java, intent).setup().get()
        val offers = screen.activityCouponOfferBinding.regularCouponsList
        waitUntil { offers.adapter != null }
        assertTrue(offers.adapter!!.itemCount >= 1)
        // The coupon is applied by typing its code and pressing the button, not through the list;
        // it later appears as 100 under Coupon_Applied.
        screen.activityCouponOfferBinding.couponText.setText("FIRST100")
        screen.activityCouponOfferBinding.applyButton.performClick()
        // The screen finishes once the coupon is accepted, and the intent it starts leads back to
        // checkout.
        waitUntil { screen.isFinishing }
        assertEquals(CheckoutActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(100, AppPreferences(app).getInt("Coupon_Applied"))
    }

    @Test
    fun aFailedPaymentShowsTheFailureAndLeadsHome() {
        val (id, bookingId) = book()
        val intent = Intent(app, PaymentStatusActivity::class.java).putExtra("appointmentId", id.toString())
            .putExtra("patientName", "Asha").putExtra("bookingId", bookingId).putExtra("billValue", "649")
            .putExtra("paymentMethod", "UPI").putExtra("paymentMethodKey", "online").putExtra("status", "failed")
        val screen = Robolectric.buildActivity(PaymentStatusActivity::class.java, intent).setup().get()
        val binding = screen.activityPaymentStatusBinding
        assertEquals(View.VISIBLE, binding.rightContainer.visibility)
        assertEquals(View.GONE, binding.rootLayout.visibility)
        binding.cardBottom.performClick() // "Home"
        assertEquals(HomeMainScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
