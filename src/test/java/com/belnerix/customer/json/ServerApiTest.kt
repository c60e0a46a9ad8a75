package com.belnerix.customer.json

import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.address.AddressInput
import com.belnerix.customer.model.login.LoginInput
import com.belnerix.customer.model.login.OtpInput
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.order.appointment.singleappointment.AppointmentDetailsInput
import com.belnerix.customer.model.order.createorder.CartItem
import com.belnerix.customer.model.order.createorder.CreateOrderInput
import com.belnerix.customer.model.order.deliverycharge.DeliveryChargeInput
import com.belnerix.customer.model.patient.AddUpdatePatientInput
import com.belnerix.customer.model.timeslot.TimeSlotInput
import com.belnerix.server.StandInServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's CustomerApi, as ApiUtils builds it, against the server stand-in on a free port. */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {
    /**
     * Set in startServer before each test, so no test sees another test's server or state.
     */
    private lateinit var server: StandInServer
    /**
     * A getter, not a stored value: ApiUtils.getApiService() is called on every use, which comes
     * after startServer has set the base URL property.
     */
    private val api get() = ApiUtils.getApiService()

    @Before
    fun startServer() {
        // Port 0 lets the server take any free port; baseUrl() gives the address that was actually
        // bound.
        server = StandInServer.start(0)
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    /** Asks for an OTP and reads it from the SMS the server prints. */
    private fun requestOtp(mobile: String): Pair<Int, Int> {
        // System.out is swapped for an auto-flushing buffer so the SMS line the server prints
        // during login can be read back.
        val out = System.out
        val sms = ByteArrayOutputStream()
        System.setOut(PrintStream(sms, true))
        // The finally restores stdout even when the call or the !! throws, so later output is not
        // lost.
        val login = try { api.login(LoginInput(mobileNumber = mobile)).execute().body()!! } finally { System.setOut(out) }
        // Takes the four digits that come before " is your". A line "4821 is your ..." gives 4821,
        // and no match fails the test at the !!.
        val otp = Regex("(\\d{4}) is your").find(sms.toString())!!.groupValues[1].toInt()
        return login.userId!! to otp
    }

    private fun logIn(mobile: String = "9876543210"): String {
        val (user, otp) = requestOtp(mobile)
        // The token comes from the authorization response header, as the first test checks.
        return api.verifyOtp(OtpInput(otp, user)).execute().headers()["authorization"]!!
    }

    /**
     * Day without a leading zero, month with two digits: a single-digit day gives "5/03/..." and
     * not "05/03/...".
     */
    private fun day(plus: Long) = LocalDate.now().plusDays(plus).format(DateTimeFormatter.ofPattern("d/MM/yyyy"))

    /**
     * Asserts success so that a failed add stops the test at that point.
     */
    private fun add(token: String, id: Int, type: String) =
        assertTrue(api.addItemToCart(token, AddtoCartItemInput(1, id, type)).execute().isSuccessful)

    @Test
    fun logInWithAnOtpGivesTheTokenEveryCallCarries() {
        val (user, otp) = requestOtp("9876543210")
        val verified = api.verifyOtp(OtpInput(otp, user)).execute()
        val token = verified.headers()["authorization"]!!
        assertEquals(token, verified.body()!!.token)
        val me = api.getUser(token).execute()
        assertEquals("9876543210", me.body()!!.userDetails!!.mobileNumber)
        assertEquals(token, me.headers()["authorization"])
        assertEquals(401, api.getUser("not-a-token").execute().code())
    }

    @Test
    fun aWrongOtpIsRefused() {
        val (user, otp) = requestOtp("9876500000")
        // Adding one to the real OTP keeps it wrong, and 9999 wraps to 1000 so the value stays
        // four digits.
        val refused = api.verifyOtp(OtpInput(if (otp == 9999) 1000 else otp + 1, user)).execute()
        assertEquals(400, refused.code())
        assertNull(refused.headers()["authorization"])
    }

    @Test
    fun cartItemsAddAndRemoveAndTheChargesFollowTheTotal() {
        val token = logIn()
        add(token, 1, "test")
        add(token, 1, "package")
        val items = api.getItemFromCart(token).execute().body()!!.data!!.cart_items!!
        // The prices of test 1 (299) and package 1 (799) add up to the cart total.
        assertEquals(299 + 799, items.sumOf { it.product_price!!.toInt() })
        assertEquals("esr", items[0].bogo_details!!.product_name)
        // A lambda, so the charge is fetched again after each change to the cart.
        val charges = { api.getCharges(token, DeliveryChargeInput(city_id = "1")).execute().body()!!.deliveryChargeDetails!! }
        assertEquals(0, charges().sampleCollectionCharge)
        // Removal as the app does it: look the row up, then name it by its cart ids.
        val row = api.getSingleCartItem(token, AddtoCartItemInput(1, 1, "package")).execute().body()!!.data!!
        assertTrue(api.removeItemFromCart(token, AddtoCartItemInput(1, cart_id = row.cart_id, cart_items_id = row.cart_item_id)).execute().isSuccessful)
        assertEquals(1, api.getItemFromCart(token).execute().body()!!.data!!.cart_items!!.size)
        assertEquals(100, charges().sampleCollectionCharge)
    }

    @Test
    fun anAppointmentIsBookedAndReadBack() {
        val token = logIn()
        val address = api.createAddressAndUpdate(token, AddressInput("12 MG Road", latitude = "12.97", longitude = "77.60")).execute().body()!!.addressId!!
        val patient = api.addAndEditPatient(token, AddUpdatePatientInput(patientName = "Asha", gender = "Female")).execute().body()!!.patientId!!
        add(token, 5, "test")
        // Takes the first of tomorrow and the day after whose slot answer has status true; if
        // neither does, first throws.
        val date = listOf(1L, 2L).map { day(it) }.first { api.getTimeSlot(token, TimeSlotInput(1, it)).execute().body()!!.status!! }
        val order = CreateOrderInput(addressId = address, patientId = patient.toInt(), date = date, timeSlotId = "3", paymentMethodId = "1",
            cartItems = listOf(CartItem(5, 499, "test")))
        val created = api.createAppointment(token, order).execute().body()!!.createOrderDetails!!
        val read = api.getAppointmentDetails(token, AppointmentDetailsInput(created.appointmentId)).execute().body()!!.data!!
        assertEquals(created.appointmentString, read.appointmentDetails!!.bookingId)
        assertEquals("thyroid profile (t3 t4 tsh)", read.itemsBooked!!.single().name)
        assertEquals(499 + 100 + 50 + 0, read.billValue!!.grandTotal)
        // The server's date may carry a leading zero, which day() never writes, so it is stripped
        // before comparing.
        assertEquals(date, read.slotDetails!!.date!!.replaceFirst("^0".toRegex(), ""))
        assertTrue(api.getItemFromCart(token).execute().body()!!.data!!.cart_items!!.isEmpty())
    }

    @Test
    fun aCouponIsCheckedAgainstTheCart() {
        val token = logIn()
        add(token, 2, "package")
        val coupon = api.checkCoupons(token, ListInput(coupon_code = "HEALTH20")).execute().body()!!.data!!
        assertEquals(300, coupon.coupon_amount)
        assertEquals(400, api.checkCoupons(token, ListInput(coupon_code = "MONSOON50")).execute().code())
        api.deleteCart(token).execute()
        add(token, 1, "test")
        // The same coupon that passed with package 2 is refused once the cart holds only test 1.
        val tooSmall = api.checkCoupons(token, ListInput(coupon_code = "HEALTH20")).execute()
        assertFalse(tooSmall.isSuccessful)
    }

    @Test
    fun timeSlotsAreOpenOnlyInsideTheBookingWindow() {
        val token = logIn()
        val slots = { plus: Long -> api.getTimeSlot(token, TimeSlotInput(1, day(plus))).execute().body()!!.timeSlot!!.size }
        // The larger count of the two days is checked, because one of them may have fewer slots.
        // Yesterday and eight days ahead lie outside the window and have none.
        assertEquals(5, maxOf(slots(1), slots(2)))
        assertEquals(0, slots(-1))
        assertEquals(0, slots(8))
    }
}
