package com.belnerix.customer.activity.orders

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import com.belnerix.customer.R
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.orders.rating.RatingReviewActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.address.AddressInput
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.login.LoginInput
import com.belnerix.customer.model.login.OtpInput
import com.belnerix.customer.model.order.createorder.CartItem
import com.belnerix.customer.model.order.createorder.CreateOrderInput
import com.belnerix.customer.model.patient.AddUpdatePatientInput
import com.belnerix.customer.model.timeslot.TimeSlotInput
import com.belnerix.customer.service.AppPreferences
import com.belnerix.server.StandInServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J24, J26, J31 on an order the test books through the API as the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {
    private lateinit var server: StandInServer
    private val api get() = ApiUtils.getApiService()

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    /** Signs in, books one test for a home collection and gives the booking's id and string. */
    private fun book(): Pair<Int, String> {
        val out = System.out
        val sms = ByteArrayOutputStream()
        System.setOut(PrintStream(sms, true))
        val login = try { api.login(LoginInput(mobileNumber = "9876543210")).execute().body()!! } finally { System.setOut(out) }
        val otp = Regex("(\\d{4}) is your").find(sms.toString())!!.groupValues[1].toInt()
        val token = api.verifyOtp(OtpInput(otp, login.userId!!)).execute().headers()["authorization"]!!
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setStr("USERTOKEN", token)
        prefs.setInt("CITYID", 1)
        val address = api.createAddressAndUpdate(token, AddressInput("12 MG Road", latitude = "12.97", longitude = "77.60")).execute().body()!!.addressId!!
        val patient = api.addAndEditPatient(token, AddUpdatePatientInput(patientName = "Asha", gender = "Female")).execute().body()!!.patientId!!
        api.addItemToCart(token, AddtoCartItemInput(1, 5, "test")).execute()
        val date = listOf(1L, 2L).map { LocalDate.now().plusDays(it).format(DateTimeFormatter.ofPattern("d/MM/yyyy")) }
            .first { api.getTimeSlot(token, TimeSlotInput(1, it)).execute().body()!!.status!! }
        val order = CreateOrderInput(addressId = address, patientId = patient.toInt(), date = date, timeSlotId = "3", paymentMethodId = "1",
            cartItems = listOf(CartItem(5, 499, "test")))
        val created = api.createAppointment(token, order).execute().body()!!.createOrderDetails!!
        return created.appointmentId!! to created.appointmentString!!
    }

    private fun waitUntil(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun activeOrdersListTheBookedOrder() {
        book()
        val screen = Robolectric.buildActivity(ActiveOrdersActivity::class.java).setup().get()
        val list = screen.activityCurrentOrdersBinding.currentOrdersRecyclerView
        waitUntil { list.adapter != null }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, screen.activityCurrentOrdersBinding.loadingIndicator.visibility)
    }

    @Test
    fun bookingDetailsShowTheBookedOrder() {
        val (id, bookingId) = book()
        val intent = Intent(RuntimeEnvironment.getApplication(), BookingDetailsActivity::class.java).putExtra("appointmentId", id.toString())
        val screen = Robolectric.buildActivity(BookingDetailsActivity::class.java, intent).setup().get()
        waitUntil { screen.binding.v.text.isNotEmpty() }
        assertTrue(screen.binding.v.text.toString().equals(bookingId, ignoreCase = true))
    }

    @Test
    fun aRatingBeforeTheCollectionIsRefusedAndTheScreenStays() {
        val (id, _) = book()
        val intent = Intent(RuntimeEnvironment.getApplication(), RatingReviewActivity::class.java)
            .putExtra("appointmentId", id.toString()).putExtra("type", "service")
        val screen = Robolectric.buildActivity(RatingReviewActivity::class.java, intent).setup().get()
        val submit = screen.findViewById<View>(R.id.submit)
        submit.performClick()
        assertEquals("no stars, nothing sent", 1, ShadowToast.shownToastCount())
        screen.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        submit.performClick()
        waitUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(screen.isFinishing)
    }
}
