/*
 * Robolectric tests for the order screens: active, past and rated orders, booking details,
 * tracking, rating, the pay-later web page, the executive map and appointment editing. Each test
 * starts its own StandInServer, points ApiUtils at it, and books an order through
 * TestSupport.book, which returns the appointment id and the booking id. Screens are opened with
 * the id as a string "appointmentId" extra, and the tests poll with TestSupport.waitUntil until
 * the screen's data arrives. Server-side changes are made between steps through
 * server.collectSample or direct API calls, using the token read back from AppPreferences under
 * USERTOKEN after booking. Several tests stop and restart a screen to check that it loads its data
 * again on return.
 */
package com.belnerix.customer.activity.orders

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.TestSupport.book
import com.belnerix.customer.TestSupport.waitUntil
import com.belnerix.customer.activity.orders.editappointment.AddressViewHolder
import com.belnerix.customer.activity.orders.editappointment.EditAppointmentDetails
import com.belnerix.customer.activity.orders.editappointment.LabTestViewHolder
import com.belnerix.customer.activity.orders.editappointment.TimeSlotViewHolder
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.orders.orderDetails.ExecutiveLocationDetails
import com.belnerix.customer.activity.orders.orderDetails.TrackSampleActivity
import com.belnerix.customer.activity.orders.rating.RatingReviewActivity
import com.belnerix.customer.activity.user.profile.UserRatingHistoryActivity
import com.belnerix.customer.activity.webview.PayLaterWebview
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.address.AddressInput
import com.belnerix.customer.model.address.DeleteAddressInput
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetailsInput
import com.belnerix.customer.model.timeslot.TimeSlotInput
import com.belnerix.customer.service.AppPreferences
import com.belnerix.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.OkHttpClient
import okhttp3.Request
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The order jobs on an order the test books through the API as the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {
    private lateinit var server: StandInServer
    /**
     * The dd/MM/yyyy form is used both to request time slots and to compare the date the server
     * stores for an edited slot.
     */
    private val DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    @Before
    fun startServer() {
        // Port 0 picks a free port, and each test gets a fresh server, so counts such as one
        // active order hold.
        server = StandInServer.start(0)
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun activeOrdersListTheBookedOrder() {
        book()
        val screen = Robolectric.buildActivity(ActiveOrdersActivity::class.java).setup().get()
        val list = screen.activityCurrentOrdersBinding.currentOrdersRecyclerView
        // The adapter is set once the orders arrive, so a non-null adapter marks the load as
        // finished.
        waitUntil { list.adapter != null }
        assertEquals(1, list.adapter!!.itemCount)
        // Once loading is done, the loading indicator must be gone.
        assertEquals(View.GONE, screen.activityCurrentOrdersBinding.loadingIndicator.visibility)
    }

    @Test
    fun bookingDetailsShowTheBookedOrder() {
        // book returns the appointment id used for the intent extra and the booking id the screen
        // is expected to show.
        val (id, bookingId) = book()
        val intent = Intent(RuntimeEnvironment.getApplication(), BookingDetailsActivity::class.java).putExtra("appointmentId", id.toString())
        val screen = Robolectric.buildActivity(BookingDetailsActivity::class.java, intent).setup().get()
        waitUntil { screen.binding.v.text.isNotEmpty() }
        assertTrue(screen.binding.v.text.toString().equals(bookingId, ignoreCase = true))
        // Binds the last row of the screen's list into a new holder and reads its Free charge
        // view, which must stay hidden for a paid test.
        assertEquals("a paid test says no Free", View.GONE, lastRow(screen.binding.b1).itemView.findViewById<View>(R.id.FreeAmountCharge).visibility)
        // a tap on a text lands on the nearest view that takes clicks, as a touch does
        fun tap(text: View) = generateSequence(text) { it.parent as? View }.first { it.isClickable }.performClick()
        tap(screen.binding.j)
        assertEquals("Alternate number", ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text.toString())
        tap(screen.binding.n)
        // The tap is expected to start a screen with the "App_Content" extra set to
        // "on_time_arrival".
        assertEquals("on_time_arrival", shadowOf(screen).nextStartedActivity?.getStringExtra("App_Content"))
    }

    @Test
    fun trackingListsTheStagesOfTheBookedOrder() {
        val (id, _) = book()
        val intent = Intent(RuntimeEnvironment.getApplication(), TrackSampleActivity::class.java).putExtra("appointmentId", id.toString())
        val screen = Robolectric.buildActivity(TrackSampleActivity::class.java, intent).setup().get()
        val stages = screen.activityTrackSampleBinding.itemList
        waitUntil { stages.adapter != null }
        assertTrue(stages.adapter!!.itemCount > 1)
    }

    @Test
    fun aRatingBeforeTheCollectionIsRefusedAndTheScreenStays() {
        val (id, _) = book()
        val intent = Intent(RuntimeEnvironment.getApplication(), RatingReviewActivity::class.java)
            .putExtra("appointmentId", id.toString()).putExtra("type", "service")
        val screen = Robolectric.buildActivity(RatingReviewActivity::class.java, intent).setup().get()
        val submit = screen.findViewById<View>(R.id.submit)
        submit.performClick()
        // Submitting without stars is turned down locally with a toast and nothing sent, so
        // exactly one toast exists.
        assertEquals("no stars, nothing sent", 1, ShadowToast.shownToastCount())
        screen.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        submit.performClick()
        // With a rating set the request goes to the server, whose refusal for an uncollected
        // sample is expected as a second toast while the screen stays open.
        waitUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(screen.isFinishing)
    }

    /**
     * Opens booking details for an appointment. Unlike edit, it does not wait for data, so callers
     * poll for the views they need.
     */
    private fun details(id: Int): BookingDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookingDetailsActivity::class.java).putExtra("appointmentId", id.toString())
        return Robolectric.buildActivity(BookingDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun pastOrdersListOnlyTheCollectedOrder() {
        val (id, _) = book()
        val (other, _) = book()
        // Only the first order is collected, so the past list starts with one order while the
        // other is still active.
        server.collectSample(id)
        val controller = Robolectric.buildActivity(PastOrdersActivity::class.java).setup()
        // The binding field is cast, and the test depends on it being a RecyclerView.
        val list = controller.get().activityPastOrdersBinding.inputField as RecyclerView
        waitUntil { list.adapter != null }
        assertEquals(1, list.adapter!!.itemCount)
        // While the screen is stopped, the second order is collected; after restart and resume the
        // list must reload and show both.
        controller.pause().stop() // another screen on top (a rating, a booking) while an order changes
        server.collectSample(other)
        controller.restart().resume()
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("the list loads again on return", 2, list.adapter!!.itemCount)
    }

    @Test
    fun payLaterOpensThePayPageAndComesBackToTheBooking() {
        val (id, _) = book()
        val screen = details(id)
        // The pay-later button appears only after the booking loads, so the test waits for it
        // before clicking.
        waitUntil { screen.binding.w0.visibility == View.VISIBLE }
        screen.binding.w0.performClick()
        val processing = ShadowDialog.getLatestDialog()
        // peek leaves the intent in the queue, and the next line then takes it off.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val pay = shadowOf(screen).nextStartedActivity
        assertEquals(PayLaterWebview::class.java.name, pay.component!!.className)
        // The processing dialog must be dismissed once the pay page opens.
        assertFalse(processing.isShowing)
        val web = Robolectric.buildActivity(PayLaterWebview::class.java, pay).setup().get()
        // Back on the pay page opens a confirmation dialog instead of closing the page.
        web.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse("back asks first", web.isFinishing)
        // Fetches the pay URL with a plain OkHttpClient and takes the first href on the page as
        // the link back to the app.
        val page = OkHttpClient().newCall(Request.Builder().url(pay.getStringExtra("openURL")!!).build()).execute().body!!.string()
        val back = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        // That link is handed straight to the WebView's client as a navigation, and the client
        // should turn it into an intent back to the booking.
        web.binding.webView.webViewClient.shouldOverrideUrlLoading(web.binding.webView, back)
        waitUntil { shadowOf(web).peekNextStartedActivity() != null }
        val next = shadowOf(web).nextStartedActivity
        assertEquals(BookingDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(id.toString(), next.getStringExtra("appointmentId"))
    }

    @Test
    fun theExecutiveIsShownOnTheMap() {
        val (id, bookingId) = book()
        val screen = details(id)
        waitUntil { screen.binding.v.text.isNotEmpty() }
        screen.binding.V.performClick()
        val map = shadowOf(screen).nextStartedActivity
        assertEquals(ExecutiveLocationDetails::class.java.name, map.component!!.className)
        val location = Robolectric.buildActivity(ExecutiveLocationDetails::class.java, map).setup().get()
        // Latitudes are compared with a 1e-6 tolerance because they are doubles.
        assertEquals(12.9352, location.executiveLatitude, 1e-6)
        assertEquals(12.97, location.patientLatitude, 1e-6)
        assertTrue(location.activityExecutiveLocationBinding.bookingId.text.toString().equals(bookingId, ignoreCase = true))
    }

    @Test
    fun theExecutiveMapWithTheBookedAddressDeletedShowsAToast() {
        val (id, _) = book()
        // getStr may return null, and toString() then gives "null", which would make the API calls
        // below fail.
        val token = AppPreferences(RuntimeEnvironment.getApplication()).getStr("USERTOKEN").toString()
        // Deleting the booked address leaves the appointment with no patient place, which the map
        // tap must handle.
        ApiUtils.getApiService().deleteAddress(token, DeleteAddressInput(booked(token, id).patientAddress!!.address_id.toString())).execute()
        val screen = details(id)
        waitUntil { screen.binding.v.text.isNotEmpty() }
        screen.binding.V.performClick()
        // No map screen starts; instead the toast's text is checked against the string resource.
        assertEquals("no map without the patient's place", null, shadowOf(screen).nextStartedActivity)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_location_found), ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString())
    }

    @Test
    fun aRatedCollectedOrderShowsInTheRatingHistory() {
        val (id, _) = book()
        server.collectSample(id)
        val intent = Intent(RuntimeEnvironment.getApplication(), RatingReviewActivity::class.java)
            .putExtra("appointmentId", id.toString()).putExtra("type", "executive")
        val rating = Robolectric.buildActivity(RatingReviewActivity::class.java, intent).setup().get()
        rating.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        rating.findViewById<View>(R.id.submit).performClick()
        // The rating screen closes itself when the server accepts the rating, which this order
        // allows because its sample was collected.
        waitUntil { rating.isFinishing }
        val screen = Robolectric.buildActivity(UserRatingHistoryActivity::class.java).setup().get()
        val list = screen.activityCurrentOrdersBinding.currentOrdersRecyclerView
        waitUntil { list.adapter != null }
        assertEquals(1, list.adapter!!.itemCount)
    }

    /**
     * Opens the edit screen and returns only after its test list has an adapter, so every edit
     * test starts from loaded data.
     */
    private fun edit(id: Int): EditAppointmentDetails {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditAppointmentDetails::class.java).putExtra("appointmentId", id.toString())
        val screen = Robolectric.buildActivity(EditAppointmentDetails::class.java, intent).setup().get()
        waitUntil { screen.binding.testList.adapter != null }
        return screen
    }

    /**
     * Creates a new holder of view type 0 and binds the last position into it outside the list, so
     * it tests binding alone and assumes every row uses type 0.
     */
    private fun lastRow(list: RecyclerView): RecyclerView.ViewHolder {
        val adapter = list.adapter!!
        // A fresh holder is bound on each call, so a second call shows whatever state the adapter
        // now holds for that position.
        return adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, adapter.itemCount - 1) }
    }

    /**
     * Fetches the appointment as the server now stores it; a missing body or data fails the test
     * through !!.
     */
    private fun booked(token: String, id: Int) =
        ApiUtils.getApiService().getAppointmentDetails(token, AppointmentDetailsInput().apply { appointmentId = id }).execute().body()!!.data!!

    @Test
    fun anEditedAppointmentMovesToAnotherAddress() {
        val (id, _) = book()
        val api = ApiUtils.getApiService()
        val token = AppPreferences(RuntimeEnvironment.getApplication()).getStr("USERTOKEN").toString()
        // Creates a second address through the API; the address picker should list it last.
        val other = api.createAddressAndUpdate(token, AddressInput("4 Brigade Road", latitude = "12.97", longitude = "77.61")).execute().body()!!.addressId!!
        val screen = edit(id)
        screen.binding.changeAddress.performClick()
        val picker = ShadowDialog.getLatestDialog()
        val addresses = picker.findViewById<RecyclerView>(R.id.addressList)
        waitUntil { addresses.adapter != null }
        (lastRow(addresses) as AddressViewHolder).binding.card.performClick()
        // Choosing a card loads the new patient details and closes the picker before the save is
        // sent.
        waitUntil { screen.patientName.isNotEmpty() }
        assertFalse(picker.isShowing)
        screen.binding.bottomAmountBar.performClick()
        // Pressing the bottom bar saves the edit, and the screen finishes once the server accepts
        // it.
        waitUntil { screen.isFinishing }
        assertEquals(other.toInt(), booked(token, id).patientAddress!!.address_id)
    }

    @Test
    fun anEditedAppointmentMovesToAnotherDayAndSlot() {
        val (id, _) = book()
        val token = AppPreferences(RuntimeEnvironment.getApplication()).getStr("USERTOKEN").toString()
        // Tries the days three and four days ahead and takes the first one the server reports
        // slots for; first() throws if neither has any.
        val day = listOf(3L, 4L).map { LocalDate.now().plusDays(it) }
            .first { ApiUtils.getApiService().getTimeSlot(token, TimeSlotInput(1, it.format(DAY))).execute().body()!!.status!! }
        val underneath = Robolectric.buildActivity(BookingDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BookingDetailsActivity::class.java).putExtra("appointmentId", id.toString())).setup()
        waitUntil { underneath.get().binding.E.text.isNotEmpty() }
        // Booking details for the same order is stopped underneath the edit, and later restarted,
        // to check that it shows the new day.
        underneath.pause().stop()
        val screen = edit(id)
        screen.binding.selectDate.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so one is subtracted from monthValue.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.binding.selectTime.performClick()
        val slots = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.addressList)
        waitUntil { slots.adapter != null }
        (lastRow(slots) as TimeSlotViewHolder).binding.card.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        screen.binding.bottomAmountBar.performClick()
        waitUntil { screen.isFinishing }
        val slot = booked(token, id).slotDetails!!
        // The server must store the chosen day in dd/MM/yyyy and the last listed slot, which is
        // expected to be slot 5.
        assertEquals(day.format(DAY) to 5, slot.date to slot.time_slot_id)
        underneath.restart().resume()
        waitUntil { underneath.get().binding.E.text.toString() == slot.date }
        assertEquals("the booking underneath shows the new day", slot.date, underneath.get().binding.E.text.toString())
    }

    @Test
    fun anEditedAppointmentGainsASearchedTest() {
        val (id, _) = book()
        val screen = edit(id)
        screen.binding.addPackages.performClick()
        val search = ShadowDialog.getLatestDialog()
        search.findViewById<EditText>(R.id.searchEditText).setText("esr")
        val tests = search.findViewById<RecyclerView>(R.id.testList)
        waitUntil { tests.adapter != null }
        (lastRow(tests) as LabTestViewHolder).binding.addToCartButton.performClick()
        // Binding the last position into a new holder must show the added state, so the state
        // belongs to the adapter and not to the old row view.
        assertEquals("the row, shown again, is added", View.VISIBLE, (lastRow(tests) as LabTestViewHolder).binding.addedButton.visibility)
        val shown = tests.adapter
        search.findViewById<EditText>(R.id.searchEditText).setText("thyroid")
        // A new search installs a new adapter, so the test waits for the adapter object to change.
        waitUntil { tests.adapter !== shown }
        (lastRow(tests) as LabTestViewHolder).binding.addedButton.performClick() // the booked thyroid profile is taken off
        screen.binding.bottomAmountBar.performClick()
        waitUntil { screen.isFinishing }
        val token = AppPreferences(RuntimeEnvironment.getApplication()).getStr("USERTOKEN").toString()
        // After saving, only product 2 is booked: the searched test was added and the booked one
        // removed.
        assertEquals(listOf(2), booked(token, id).itemsBooked!!.map { it.product_id })
    }
}
