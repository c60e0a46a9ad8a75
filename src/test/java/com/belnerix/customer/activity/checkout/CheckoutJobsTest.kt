package com.belnerix.customer.activity.checkout

import android.content.Intent
import android.view.View
import com.belnerix.customer.TestSupport.addToCart
import com.belnerix.customer.TestSupport.book
import com.belnerix.customer.TestSupport.signIn
import com.belnerix.customer.TestSupport.waitUntil
import com.belnerix.customer.activity.coupon.CouponOfferActivity
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.belnerix.server.StandInServer
import com.facebook.FacebookSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J19 coupons and J23 the payment result, through the app's own screens against the server stand-in. */
// By name: after the coupon test has run in this JVM, AppsFlyer's event logging in PaymentStatusActivity
// throws NoClassDefFoundError for its optional AppsFlyerLVL class, so the payment result runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StandInServer.start(0)
        System.setProperty(ApiUtils.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun offersAreListedAndAnAppliedCouponGoesBackToCheckout() {
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app) // as the SDK's own init provider does in the app
        addToCart(signIn(), 5, 2)
        val intent = Intent(app, CouponOfferActivity::class.java).putExtra("subTotal", 649).putExtra("allBogo", false)
        val screen = Robolectric.buildActivity(CouponOfferActivity::class.java, intent).setup().get()
        val offers = screen.activityCouponOfferBinding.regularCouponsList
        waitUntil { offers.adapter != null }
        assertTrue(offers.adapter!!.itemCount >= 1)
        screen.activityCouponOfferBinding.couponText.setText("FIRST100")
        screen.activityCouponOfferBinding.applyButton.performClick()
        waitUntil { screen.isFinishing }
        assertEquals(CheckoutActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(100, AppPreferences(app).getInt("Coupon_Applied"))
    }

    @Test
    fun aFailedPaymentShowsTheFailureAndLeadsToTheBooking() {
        val (id, bookingId) = book()
        val intent = Intent(app, PaymentStatusActivity::class.java).putExtra("appointmentId", id.toString())
            .putExtra("patientName", "Asha").putExtra("bookingId", bookingId).putExtra("billValue", "649")
            .putExtra("paymentMethod", "UPI").putExtra("paymentMethodKey", "online").putExtra("status", "failed")
        val screen = Robolectric.buildActivity(PaymentStatusActivity::class.java, intent).setup().get()
        val binding = screen.activityPaymentStatusBinding
        assertEquals(View.VISIBLE, binding.rightContainer.visibility)
        assertEquals(View.GONE, binding.rootLayout.visibility)
        binding.cardBottom.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(BookingDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(id.toString(), next.getStringExtra("appointmentId"))
    }
}
