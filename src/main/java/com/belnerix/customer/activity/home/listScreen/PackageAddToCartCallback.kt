/*
 * Retrofit callback for the package details screen, with mode choosing between two jobs. In mode 0
 * it saves the response body as JSON to a fixed file under the app's .belneRix directory and
 * changes nothing on screen. In any other mode it reads a SingleCartItemList and, when both the
 * cart and cart item ids are set, sends a remove-from-cart request whose result goes to
 * PopularPackageCallback. In either mode, a token taken from the response through c.g is first
 * stored under USERTOKEN.
 */
package com.belnerix.customer.activity.home.listScreen

import com.belnerix.customer.json.enqueue
import android.os.Build
import android.os.Environment
import android.view.View
import ch.qos.logback.core.subst.c
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.model.liveCart.SingleCartItemList
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import java.io.File
import java.io.FileOutputStream
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageAddToCartCallback(
    val activity: PackageDetailsActivity,
    val mode: Int,
) : Callback<Any?> {
    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>,
    ) {
        when (mode) {
            0 -> {
                val authToken = c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization",
                )
                // Only a non-null, non-empty value returned by c.g replaces the stored USERTOKEN.
                if (authToken != null && authToken != "") {
                    c.l(
                        activity.preferences,
                        authToken,
                        "USERTOKEN",
                    )
                }

                // Only successful responses are written, so after a failed call the earlier file
                // stays as it was.
                if (response.isSuccessful) {
                    try {
                        // Unlike the per-package details cache, this file sits directly under
                        // .belneRix/ with one fixed name. Each successful mode-0 response replaces
                        // the previous one.
                        val file =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // Build.VERSION_CODES.R is API 30. From that level on, the path
                                // uses Android/media; on lower levels it uses Android/data.
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/media/com.belnerix.customer/.belneRix/",
                                    ),
                                    "get_top_selling_package.json",
                                )
                            } else {
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/data/com.belnerix.customer/.belneRix/",
                                    ),
                                    "get_top_selling_package.json",
                                )
                            }
                        // notesDir is the same directory as the parent of file. It is created
                        // before the stream is opened because FileOutputStream throws
                        // FileNotFoundException when the parent directory is missing.
                        val notesDir =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/media/com.belnerix.customer/.belneRix/",
                                    ).absolutePath,
                                )
                            } else {
                                File(
                                    Environment.getExternalStoragePublicDirectory(
                                        "/Android/data/com.belnerix.customer/.belneRix/",
                                    ).absolutePath,
                                )
                            }
                        if (!notesDir.exists()) {
                            notesDir.mkdirs()
                        }
                        // write the data to your file
                        val strResponse = Gson().toJson(response.body())
                        // FileOutputStream truncates any existing file, and use closes the stream
                        // even when the write throws.
                        val outputStreamWriter = FileOutputStream(file)
                        outputStreamWriter.use { it.write(strResponse.toByteArray()) }
                    } catch (e: java.lang.Exception) {
                        // Any I/O or serialisation error is only printed, and the screen is left
                        // unchanged.
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val authToken = c.g(
                    call,
                    "call",
                    response,
                    "response",
                    "authorization",
                )
                if (authToken != null && authToken != "") {
                    c.l(
                        activity.preferences,
                        authToken,
                        "USERTOKEN",
                    )
                }
                if (response.isSuccessful) {
                    val data = (response.body()!! as SingleCartItemList).data!!
                    // Both ids must be non-null and non-zero. If either is missing or zero, no
                    // request is sent and the views stay as they are.
                    if (data.cart_id != null && data.cart_id != 0 && data.cart_item_id != null && data.cart_item_id != 0) {
                        val listInput = AddtoCartItemInput()

                        // fillCartInputAndGetApi fills listInput from the preferences and the
                        // returned data. The removal is issued on its return value, and the result
                        // goes to PopularPackageCallback in mode 1.
                        CheckoutUtils.fillCartInputAndGetApi(activity.preferences, "CITYID", listInput, data).removeItemFromCart(
                            activity.preferences!!.getStr("USERTOKEN").toString(),
                            listInput,
                        ).enqueue(PopularPackageCallback(activity, 1))
                    }
                } else {
                    // On an unsuccessful response the discount text is hidden and the plain price
                    // is shown.
                    activity.activityPackageDetailsScreenBinding.discountText.visibility = View.GONE
                    activity.activityPackageDetailsScreenBinding.priceText.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onFailure(
        call: Call<Any?>,
        e: Throwable,
    ) {
        when (mode) {
            0 -> {
                // In mode 0 a failed call is ignored, which matches the success path that only
                // writes a file.
                return
            }

            else -> {
                activity.activityPackageDetailsScreenBinding.discountText.visibility = View.GONE
                activity.activityPackageDetailsScreenBinding.priceText.visibility = View.VISIBLE
            }
        }
    }
}
