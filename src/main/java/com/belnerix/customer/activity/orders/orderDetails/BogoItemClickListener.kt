/*
 * Handles taps on a booked item in one of two modes, chosen by the action passed in. In mode 0, a
 * booked package fetches its details through the API service, using the item's product id plus the
 * city and coordinates stored in the adapter's preferences. Other item types do nothing in that
 * mode. In any other mode, the item's free-product details and the store links from the same
 * preferences are built into a text message and handed to the system share chooser.
 */
package com.belnerix.customer.activity.orders.orderDetails

import android.content.Intent
import android.view.View

import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.order.appointment.singleappointment.ItemsBooked

/**
 * Mode 0 loads the details of a booked package; any other mode shares the free product code.
 */
class BogoItemClickListener(
    private val item: ItemsBooked,
    private val adapter: ItemsBookedAdapter,
    private val activity: BookingDetailsActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Nothing happens for a null or empty type, or for any type other than "package",
                // so only packages trigger a detail request.
                if (item.type != null && item.type != "") {
                    if (item.type == "package") {
                        try {
                            val packageData = ListInput()
                            packageData.id = item.product_id
                            packageData.city_id = adapter.appPreferences.getInt("CITYID")
                            packageData.latitude = adapter.appPreferences.getStr("USER_LAT")
                            packageData.longitude = adapter.appPreferences.getStr("USER_LONG")

                            // The request is queued asynchronously with the stored user token, and
                            // its response goes to the callback built from the adapter, item and
                            // activity. Any exception while building or queueing the request is
                            // only printed.
                            ApiUtils.getApiService().getPackageDetail("${adapter.appPreferences.getStr("USERTOKEN")}", packageData).enqueue(com.facebook.internal.d(adapter, item, activity, 25))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }

            else -> {
                // bogo_details must be non-null in this mode, because the !! throws
                // NullPointerException otherwise and nothing here catches it.
                val code = item.bogo_details!!.code.toString()
                val amt = item.bogo_details!!.price.toString()
                val name = item.bogo_details!!.name.toString()
                val playStoreLink = adapter.appPreferences.getStr("playStoreLink")
                val referalCode = adapter.appPreferences.getStr("referalCode")
                val appStoreLink = adapter.appPreferences.getStr("appStoreLink")
                // The referral code is joined to the stored store link with "&referrer=", so it
                // lands as an extra query parameter only if that link already carries a query
                // string.
                val body = ("Your Free Product Appointment Code : $code\n\nThe $name available price for Rs. $amt is FREE to book. \n\nPlease check the above code and book the appointment in our Medvia app / website and get packages / tests list for Free\n\nPlayStore Link : \n$playStoreLink&referrer=$referalCode\n\nAppStore Link : \n$appStoreLink")
                val shareIntent: Intent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, body)
                shareIntent.type = "text/plain"
                // ACTION_SEND with type text/plain lets the user pick any installed app that
                // accepts shared text.
                activity.startActivity(shareIntent)
            }
        }
    }
}
