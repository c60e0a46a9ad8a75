/*
 * Mode 0 writes a successful response as Gson JSON to a single fixed file,
 * get_top_selling_lab_tests.json, directly in the .belneRix folder. It uses Android/media from API
 * 30 and Android/data below, and it ignores failures. Other modes cast the body to
 * SingleCartItemList. When both of its cart ids are set, they send removeItemFromCart with an
 * input prepared by CheckoutUtils, and PopularLabTestsCallback2 in mode 1 handles that response.
 * In those modes, an error response or a failure hides discountText and shows priceText.
 */
package com.belnerix.customer.activity.home.listScreen

import com.belnerix.customer.json.enqueue
import android.os.Build
import android.os.Environment
import android.view.View
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.liveCart.SingleCartItemList
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream

// Mode 0 caches the top selling lab tests; any other mode handles a single cart item response.
class TopSellingLabTestsCallback(
    private val activity: LabTestDetailsActivity,
    private val mode: Int
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        when (mode) {

            0 -> {

                // A non-null, non-empty value obtained with the "authorization" name is passed on
                // with the preferences and "USERTOKEN".
                val authToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (authToken != null && !authToken.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, authToken, "USERTOKEN")
                }

                if (response.isSuccessful) {

                    try {
                        // The file name has no id in it, so each successful response replaces the
                        // previous file.
                        val cacheFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                "get_top_selling_lab_tests.json"
                            )
                        } else {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                "get_top_selling_lab_tests.json"
                            )
                        }
                        val cacheDirectory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                            )
                        } else {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                            )
                        }
                        // The folders are created first because opening the stream fails when the
                        // parent directory does not exist.
                        if (!cacheDirectory.exists()) {
                            cacheDirectory.mkdirs()
                        }
                        val gson = Gson()
                        val jsonString = gson.toJson(response.body())
                        // use closes the stream even if write throws.
                        FileOutputStream(cacheFile).use { output ->
                            output.write(jsonString.toByteArray())
                        }
                    } catch (e: Exception) {
                        // A failed write is only printed; mode 0 does nothing further either way.
                        e.printStackTrace()
                    }
                }
            }

            else -> {

                val authToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
                if (authToken != null && !authToken.equals("")) {
                    ch.qos.logback.core.subst.c.l(activity.preferences, authToken, "USERTOKEN")
                }

                if (response.isSuccessful) {

                    // The !! operators and the cast throw if the body or its data is null or of
                    // another type; nothing here catches that.
                    val topSellingLabTestsList = response.body()!! as SingleCartItemList
                    val topSellingLabTests = topSellingLabTestsList.data!!

                    // Both ids must be non-null and non-zero. For example, cart_id 5 with
                    // cart_item_id 0 sends nothing and leaves the views unchanged.
                    if (topSellingLabTests.cart_id != null && topSellingLabTests.cart_id != 0) {
                        if (topSellingLabTests.cart_item_id != null && topSellingLabTests.cart_item_id != 0) {
                            val addToCartInput = AddtoCartItemInput()
                            // The helper receives the preferences, the "CITYID" key, the new input
                            // and the response data, and returns the service used below; nothing
                            // else here sets the input's fields before it is sent.
                            val apiService = CheckoutUtils.fillCartInputAndGetApi(activity.preferences, "CITYID", addToCartInput, topSellingLabTests)
                            val call3 = apiService.removeItemFromCart(
                                activity.preferences!!.getStr("USERTOKEN").toString(),
                                addToCartInput
                            )
                            // The removal response is handled by PopularLabTestsCallback2 in mode
                            // 1.
                            call3.enqueue(PopularLabTestsCallback2(activity, 1))
                        }
                    }
                } else {
                    // On an error response the discount text is hidden and only the plain price is
                    // shown.
                    activity.activityLabTestDetailsScreenBinding.discountText.setVisibility(View.GONE)
                    activity.activityLabTestDetailsScreenBinding.priceText.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Failures in mode 0 are ignored; other modes fall back to showing the plain price, as an
     * error response does.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {

        when (mode) {

            0 -> {
            }

            else -> {
                activity.activityLabTestDetailsScreenBinding.discountText.setVisibility(View.GONE)
                activity.activityLabTestDetailsScreenBinding.priceText.setVisibility(View.VISIBLE)
            }
        }
    }
}
