package com.belnerix.customer

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign-in, booking and waiting helpers shared by the screen tests (server stand-in already started). */
object TestSupport {
    private val api get() = ApiUtils.getApiService()

    /** Signs in with the OTP the server prints and stores what the OTP screen stores; gives the token. */
    fun signIn(): String {
        val out = System.out
        val sms = ByteArrayOutputStream()
        System.setOut(PrintStream(sms, true))
        val login = try { api.login(LoginInput(mobileNumber = "9876543210")).execute().body()!! } finally { System.setOut(out) }
        val otp = Regex("(\\d{4}) is your").find(sms.toString())!!.groupValues[1].toInt()
        val token = api.verifyOtp(OtpInput(otp, login.userId!!)).execute().headers()["authorization"]!!
        val prefs = AppPreferences(RuntimeEnvironment.getApplication())
        prefs.setStr("USERTOKEN", token)
        prefs.setInt("CITYID", 1)
        prefs.setBool("New_AppLogin", true)
        return token
    }

    fun addToCart(token: String, vararg testIds: Int) =
        testIds.forEach { api.addItemToCart(token, AddtoCartItemInput(1, it, "test")).execute() }

    /** Signs in and books test 5 for a home collection; gives the appointment id and booking string. */
    fun book(): Pair<Int, String> {
        val token = signIn()
        val address = api.createAddressAndUpdate(token, AddressInput("12 MG Road", latitude = "12.97", longitude = "77.60")).execute().body()!!.addressId!!
        val patient = api.addAndEditPatient(token, AddUpdatePatientInput(patientName = "Asha", gender = "Female")).execute().body()!!.patientId!!
        addToCart(token, 5)
        val date = listOf(1L, 2L).map { LocalDate.now().plusDays(it).format(DateTimeFormatter.ofPattern("d/MM/yyyy")) }
            .first { api.getTimeSlot(token, TimeSlotInput(1, it)).execute().body()!!.status!! }
        val order = CreateOrderInput(addressId = address, patientId = patient.toInt(), date = date, timeSlotId = "3", paymentMethodId = "1",
            cartItems = listOf(CartItem(5, 499, "test")))
        val created = api.createAppointment(token, order).execute().body()!!.createOrderDetails!!
        return created.appointmentId!! to created.appointmentString!!
    }

    /** Lays a list out, as a frame does, so that its rows exist. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
    }

    /** Idles the main looper while the OkHttp thread answers. */
    fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }
}
