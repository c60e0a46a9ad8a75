package com.belnerix.customer.activity.orders

import android.content.Intent
import android.view.View
import android.widget.RatingBar
import com.belnerix.customer.R
import com.belnerix.customer.TestSupport.book
import com.belnerix.customer.TestSupport.waitUntil
import com.belnerix.customer.activity.orders.orderDetails.BookingDetailsActivity
import com.belnerix.customer.activity.orders.orderDetails.TrackSampleActivity
import com.belnerix.customer.activity.orders.rating.RatingReviewActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.server.StandInServer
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
import org.robolectric.shadows.ShadowToast

/** J24, J26, J30, J31 on an order the test books through the API as the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class OrdersJobsTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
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
        assertEquals("no stars, nothing sent", 1, ShadowToast.shownToastCount())
        screen.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        submit.performClick()
        waitUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(screen.isFinishing)
    }
}
