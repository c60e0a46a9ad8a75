/*
 * Handles the Retrofit responses of the checkout screen and picks one of three handlers from the
 * mode given at construction: mode 0 settles the payment status of a created order, mode 1 sets
 * membershipStatus from an appointment list, and any other mode renders the cart. Each response
 * handler first passes the result of c.g to c.l under "USERTOKEN", then casts the untyped body to
 * the model it expects. All state lives on the shared CheckoutActivity: totals, flags, the cart
 * list, adapters and the view binding. The cart handler reads membershipStatus, which the mode 1
 * path writes, and chains further requests handled by CheckoutCallback3, CheckoutCallback and
 * CheckoutResponseCallback.
 */
package com.belnerix.customer.activity.checkout

import android.view.View

import ch.qos.logback.core.subst.c

import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.FreePromotionsInput
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.CartItemList
import com.belnerix.customer.model.liveCart.LiveCartItemList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckoutCallback4(
    @JvmField val activity: CheckoutActivity,
    @JvmField val mode: Int,
) : Callback<Any> {

    /**
     * Retrofit calls this for every HTTP response, error codes included, so each handler checks
     * isSuccessful itself. Any mode other than 0 or 1 falls to the cart handler, for example 2 or
     * -1.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        when (mode) {

            // payment status of the created order
            0 -> {

                onResponsePaymentStatus(call, response)
            }

            // previous appointments of the user
            1 -> {

                onResponseMembership(call, response)

            }

            // cart items
            else -> {

                onResponseMain(call, response)

            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, for example on a network error. Each
     * mode gets the same fallback state that its handler uses for an unsuccessful response.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {

        when (mode) {

            0 -> {

                // The processing dialog is dismissed only when it exists and is showing, and this
                // happens before the failure is recorded. Among this file's payment paths, only
                // this one touches the dialog.
                if (!(activity.orderProcessingDialog == null)) {
                    if (activity.orderProcessingDialog!!.isShowing) {
                        activity.orderProcessingDialog!!.dismiss()
                    }
                }

                // Records a failed payment for the appointment id that c.f returns for the
                // "AppointmentID" key. It uses the fixed message "failed", the fixed merchant_id
                // literal and empty transaction ids, the same values as the generic failure
                // branches of onResponsePaymentStatus.
                CheckoutActivity.updatePaymentStatus(
                    activity,
                    appointmentId = c.f(
                        activity.preferences,
                        "AppointmentID"
                    ),
                    status = false,
                    message = "failed",
                    merchant_id = "ASTOLABSONLINE",
                    m_t_id = "",
                    t_id = ""
                )
            }

            1 -> {

                // A network failure counts as "no appointments" and gives 1, the same value an
                // unsuccessful response gets.
                activity.membershipStatus = 1
            }

            else -> {

                // Shows the action and delivery layouts and hides the content, header, service
                // section and package slots. Unlike the 5xx branch of onResponseMain, addressText
                // is left as it was.
                activity.activityCheckoutScreenBinding.actionLayout.visibility =
                    View.VISIBLE
                activity.activityCheckoutScreenBinding.deliveryLayout.visibility =
                    View.VISIBLE
                activity.activityCheckoutScreenBinding.contentScrollView
                    .visibility = View.GONE
                activity.activityCheckoutScreenBinding.headerLayout.visibility =
                    View.GONE
                activity.activityCheckoutScreenBinding.sectionRecyclerView.visibility =
                    View.GONE
                activity.activityCheckoutScreenBinding.sectionFooterLayout.visibility =
                    View.GONE
                activity.activityCheckoutScreenBinding.slotsContainer.visibility =
                    View.GONE
                activity.activityCheckoutScreenBinding.slotsRecyclerView.visibility =
                    View.GONE
            }
        }
    }

    /**
     * Maps a payment response to one of three updatePaymentStatus calls. In the first, status is
     * true and carries the server's message and ids. In the second, status is false with the
     * server's values. In the third, status is false with the generic failure values. A null body
     * throws NullPointerException at the first !! inside the callback.
     */
    private fun onResponsePaymentStatus(call: Call<Any>, response: Response<Any>) {
        // The token step here is repeated verbatim in the other two handlers. A null or empty
        // result from c.g skips the c.l call entirely.
        val userToken = c.g(
            call,
            "call",
            response,
            "response",
            "authorization"
        )

        if (userToken != null && userToken != "") {
            c.l(
                activity.preferences,
                userToken,
                "USERTOKEN"
            )
        }
        // isSuccessful is true only for HTTP status 200 to 299, so a 4xx or 5xx payment response
        // goes straight to the generic failure at the end.
        if (response.isSuccessful) {
            // The body is cast to the payment output model each time it is read. The first branch
            // needs data.success == true and data.code == "PAYMENT_SUCCESS". For example, success
            // true with code "PAYMENT_SUCCESS" leads to status true. Success true with any other
            // non-null code goes to the second branch with status false. A success that is false
            // or null, or a missing data object, goes to the third branch.
            if ((response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data != null &&
                (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.success != null &&
                (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.success == true &&

                (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.code != null &&
                (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.code == "PAYMENT_SUCCESS"
            ) {
                // Message, merchantId, merchantTransactionId and transactionId all go through !!.
                // If any of them is null, NullPointerException is thrown in the callback and
                // updatePaymentStatus is not reached.
                CheckoutActivity.updatePaymentStatus(
                    activity,
                    appointmentId = c.f(
                        activity.preferences,
                        "AppointmentID"
                    ),
                    status = true,
                    message = (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.message!!.toString(),
                    merchant_id = (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.data!!.merchantId!!.toString(),
                    m_t_id = (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.data!!.merchantTransactionId!!.toString(),
                    t_id = (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.data!!.transactionId!!.toString()
                )
            } else if ((response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data != null &&
                (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.success != null &&
                (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.success == true &&

                (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.code != null &&
                (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.code != "PAYMENT_SUCCESS"
            ) {
                // The server confirmed success but gave a different code. The same four server
                // fields are passed with status false, under the same non-null rule as the branch
                // above.
                CheckoutActivity.updatePaymentStatus(
                    activity,
                    appointmentId = c.f(
                        activity.preferences,
                        "AppointmentID"
                    ),
                    status = false,
                    message = (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.message!!.toString(),
                    merchant_id = (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.data!!.merchantId!!.toString(),
                    m_t_id = (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.data!!.merchantTransactionId!!.toString(),
                    t_id = (response.body()!! as com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput).data!!.data!!.transactionId!!.toString()
                )
            } else {
                // Reached when data is missing, or success is null or not true, or code is null.
                // The generic failure values are the same as in onFailure.
                CheckoutActivity.updatePaymentStatus(
                    activity,
                    appointmentId = c.f(
                        activity.preferences,
                        "AppointmentID"
                    ),
                    status = false,
                    message = "failed",
                    merchant_id = "ASTOLABSONLINE",
                    m_t_id = "",
                    t_id = ""
                )
            }
        } else {
            // Non-2xx payment responses also record the generic failure. No body is read here, so
            // an error body cannot throw.
            CheckoutActivity.updatePaymentStatus(
                activity,
                appointmentId = c.f(
                    activity.preferences,
                    "AppointmentID"
                ),
                status = false,
                message = "failed",
                merchant_id = "ASTOLABSONLINE",
                m_t_id = "",
                t_id = ""
            )
        }

    }

    /**
     * Writes only membershipStatus. No view changes here, so its effect shows when onResponseMain
     * later reads the value.
     */
    private fun onResponseMembership(call: Call<Any>, response: Response<Any>) {

        var userToken = c.g(
            call,
            "call",
            response,
            "response",
            "authorization"
        )
        if (userToken != null && userToken != "") {
            c.l(
                activity.preferences,
                userToken,
                "USERTOKEN"
            )
        }
        // 0 when the user already has appointments, otherwise 1
        activity.membershipStatus =
            if (response.isSuccessful) {
                // Traces: a successful response with three appointments gives 0. A successful
                // response with an empty or null list gives 1, and so does a 404. The body cast
                // happens only for 2xx responses.
                if ((response.body()!! as com.belnerix.customer.model.order.appointment.list.AppointmentListOutput).appointmentList != null &&
                    (response.body()!! as com.belnerix.customer.model.order.appointment.list.AppointmentListOutput).appointmentList!!.isNotEmpty()
                ) 0 else 1
            } else {
                1
            }

    }

    /**
     * A 2xx response with a non-empty cart rebuilds totals, flags, adapters and visibility, then
     * fires the follow-up requests. A 2xx response with a null or empty cart shows the empty
     * state. A 5xx response shows the error state with addressText visible. Any other status shows
     * the same state with addressText hidden.
     */
    private fun onResponseMain(call: Call<Any>, response: Response<Any>) {
        var userToken = c.g(
            call,
            "call",
            response,
            "response",
            "authorization"
        )
        if (userToken != null && userToken != "") {
            c.l(
                activity.preferences,
                userToken,
                "USERTOKEN"
            )
        }
        if (response.isSuccessful) {

            // data goes through !!, so a 2xx body without data throws NullPointerException before
            // any view changes.
            val cartItemList =
                response.body()!! as CartItemList
            val items = cartItemList.data!!.cart_items

            // A null or empty cart_items skips all rebuilding and goes to the empty-state branch
            // further down. Totals, flags and cartItems from an earlier response stay as they
            // were.
            if (items != null && items.isNotEmpty()) {
                if (items.size != 0) {

                    activity.activityCheckoutScreenBinding.slotLayout
                        .visibility = View.VISIBLE
                    // The summary title depends on the "New_AppLogin" preference: true shows
                    // book_now and false shows login. preferences must be non-null here.
                    if (activity.preferences!!
                            .getBool("New_AppLogin")
                    ) {
                        activity.activityCheckoutScreenBinding.summaryTitleText
                            .text = activity.resources
                            .getString(R.string.book_now)
                    } else {
                        activity.activityCheckoutScreenBinding.summaryTitleText
                            .text = activity.resources
                            .getString(R.string.login)
                    }
                    activity.activityCheckoutScreenBinding.deliveryLayout.visibility =
                        View.GONE

                    activity.activityCheckoutScreenBinding.contentScrollView
                        .visibility = View.VISIBLE

                    // These two lists are fresh on each response and are filled by type in the
                    // loop below. They become the services and packages adapter data.
                    val services = ArrayList<LiveCartItemList>()
                    val packageItems = ArrayList<LiveCartItemList>()
                    services.clear()
                    packageItems.clear()

                    // Clear previous cart list
                    activity.cartItems?.clear()
                    // The list from the response becomes the activity's cart list itself. The
                    // unchecked cast throws ClassCastException if the deserialized list is not an
                    // ArrayList.
                    activity.cartItems =
                        items as ArrayList<LiveCartItemList>
                    // Both totals restart at 0 so the loop below builds them only from this
                    // response's items.
                    activity.subTotal = 0
                    activity.originalTotal = 0


                    // Flags are strings compared to "1", so a value such as "true" does not match.
                    // A non-empty match triggers the pre-promotion request below.
                    val prePromotionCartLists =
                        activity.cartItems!!.filter { it.is_pre_promotion == "1" }

                    val promotionCartLists =
                        activity.cartItems!!.filter { it.is_bogo == "1" }
                    // For example, flags "1","1" make couponFlag true, and "1","0" make it false.
                    activity.couponFlag =
                        activity.cartItems!!.isEmpty() ||
                                activity.cartItems!!.all { it.is_bogo == "1" }

                    // is_free is compared with the string "true", not a boolean. One free item
                    // among four gives membershipCount 1, and that shows actionLayout further
                    // down.
                    val freePromotionCartLists =
                        activity.cartItems!!.filter { it.is_free == "true" }



                    activity.membershipCount =
                        if (freePromotionCartLists.isEmpty()) 0 else 1

                    if (!prePromotionCartLists.isEmpty()) {

                        // The request carries CITYID converted to a string. Its response goes to
                        // CheckoutCallback3 in mode 2.
                        val freePromotionsInput = FreePromotionsInput()
                        freePromotionsInput.city_id =
                            activity.preferences!!
                                .getInt("CITYID")
                                .toString()

                        val call = ApiUtils.getApiService()
                            .getPrePromotion(
                                freePromotionsInput
                            )
                        call!!.enqueue(
                            CheckoutCallback3(activity, 2)
                        )

                        // enqueue is asynchronous, so prePromotion is already 1 before the
                        // pre-promotion response arrives.
                        activity.prePromotion = 1
                    } else {
                        activity.prePromotion = 0
                    }


                    // actionLayout is made visible here, but the membershipStatus branch below can
                    // hide it again in the same pass.
                    if (activity.membershipCount == 1) {
                        activity.activityCheckoutScreenBinding.actionLayout.visibility =
                            View.VISIBLE
                    }

                    // Trace with three items whose is_free values are "false", "true" and "". Item
                    // 1 feeds c.r into subTotal and c.a into originalTotal. Item 2 feeds only
                    // originalTotal. Item 3 skips both totals but is still sorted into services or
                    // packages.
                    for (i in activity.cartItems!!.indices) {
                        if (activity.cartItems!![i].is_free != null && activity.cartItems!![i].is_free != "") {
                            if (activity.cartItems!![i].is_free == "false") {
                                activity.subTotal = c.r(
                                    activity.cartItems!![i], activity.subTotal
                                )
                                activity.originalTotal = c.a(
                                    activity.cartItems!![i], activity.originalTotal
                                )
                                if (activity.cartItems!![i].hiv == "1") {
                                    activity.hasHivTest = true
                                }
                                if (activity.cartItems!![i].cytology == "1") {
                                    activity.hasCytologyTest = true
                                }
                            } else {
                                activity.originalTotal = c.a(
                                    activity.cartItems!![i], activity.originalTotal
                                )
                            }
                        }
                        // Only the exact type "package" goes to packages. Any other type, null
                        // included, goes to services.
                        if (activity.cartItems!![i].type == "package") {
                            packageItems.add(activity.cartItems!![i])
                        } else {
                            services.add(activity.cartItems!![i])
                        }
                    }

                    // The flags are recomputed here over the whole cart, whatever is_free says.
                    // The values set inside the loop above do not survive, so an HIV item marked
                    // free still sets hasHivTest.
                    activity.hasHivTest = false
                    activity.hasCytologyTest = false
                    for (i in activity.cartItems!!.indices) {
                        if (activity.cartItems!![i].cytology == "1") {
                            activity.hasCytologyTest = true
                            break
                        }
                    }

                    for (i in activity.cartItems!!.indices) {
                        if (activity.cartItems!![i].hiv == "1") {
                            activity.hasHivTest = true
                            break
                        }
                    }

                    // headerLayout shows when either flag is set. saveCardCheckBox (the HIV box)
                    // follows the HIV flag alone, and termsCheckBox (the cytology box) the cytology flag alone, in both
                    // branches.
                    if (activity.hasCytologyTest == true || activity.hasHivTest == true) {

                        activity.activityCheckoutScreenBinding.headerLayout.visibility =
                            View.VISIBLE

                        if (activity.hasHivTest == true) {
                            activity.activityCheckoutScreenBinding.saveCardCheckBox.visibility =
                                View.VISIBLE

                            if (activity.hasCytologyTest == true) {
                                activity.activityCheckoutScreenBinding.termsCheckBox.visibility =
                                    View.VISIBLE
                            } else {
                                activity.activityCheckoutScreenBinding.termsCheckBox.visibility =
                                    View.GONE
                            }

                        } else {
                            activity.activityCheckoutScreenBinding.saveCardCheckBox.visibility =
                                View.GONE

                            if (activity.hasCytologyTest == true) {
                                activity.activityCheckoutScreenBinding.termsCheckBox.visibility =
                                    View.VISIBLE
                            } else {
                                activity.activityCheckoutScreenBinding.termsCheckBox.visibility =
                                    View.GONE
                            }
                        }

                    } else {
                        // With neither flag set, the two consent boxes keep their previous
                        // visibility.
                        activity.activityCheckoutScreenBinding.headerLayout.visibility =
                            View.GONE
                    }

                    // The services adapter is dereferenced with !! only when services is
                    // non-empty, so it must exist by the time a cart with services arrives.
                    if (services.isEmpty()) {
                        activity.activityCheckoutScreenBinding.sectionRecyclerView.visibility =
                            View.GONE
                        activity.activityCheckoutScreenBinding.sectionFooterLayout.visibility =
                            View.GONE
                    } else {
                        activity.servicesAdapter!!.items = services
                        activity.activityCheckoutScreenBinding.sectionRecyclerView.visibility =
                            View.VISIBLE
                        activity.activityCheckoutScreenBinding.sectionFooterLayout.visibility =
                            View.VISIBLE
                    }

                    // Packages go through slotsContainer and slotsRecyclerView in the same way.
                    // packagesAdapter must be non-null when packageItems is non-empty.
                    if (packageItems.isEmpty()) {
                        activity.activityCheckoutScreenBinding.slotsContainer.visibility =
                            View.GONE
                        activity.activityCheckoutScreenBinding.slotsRecyclerView.visibility =
                            View.GONE
                    } else {
                        activity.packagesAdapter!!.items = packageItems
                        activity.activityCheckoutScreenBinding.slotsContainer.visibility =
                            View.VISIBLE
                        activity.activityCheckoutScreenBinding.slotsRecyclerView.visibility =
                            View.VISIBLE
                    }

                    // The adapters get their lists before notifyDataSetChanged, and
                    // fetchDeliveryCharge runs only after the totals and lists are set.
                    activity.cartItemsAdapter!!.items = activity.cartItems!!
                    activity.servicesAdapter?.notifyDataSetChanged()
                    activity.packagesAdapter?.notifyDataSetChanged()
                    activity.cartItemsAdapter?.notifyDataSetChanged()
                    CheckoutActivity.fetchDeliveryCharge(activity)


                    // membershipStatus 0, written by the mode 1 path when the user has
                    // appointments, hides notesLayout. If "New_AppLogin" is set, it also requests
                    // user membership with the stored USERTOKEN, handled by CheckoutCallback3 in
                    // mode 1.
                    if (activity.membershipStatus == 0) {
                        if (activity.membershipStatus == 0) {
                            activity.activityCheckoutScreenBinding.notesLayout.visibility =
                                View.GONE
                            if (activity.preferences!!
                                    .getBool("New_AppLogin")
                            ) {
                                ApiUtils.getApiService()
                                    .getUserMembership(
                                        activity.preferences!!
                                            .getStr("USERTOKEN")
                                            .toString()
                                    )
                                    .enqueue(
                                        CheckoutCallback3(
                                            activity,
                                            1
                                        )
                                    )
                            }
                        } else {
                            activity.activityCheckoutScreenBinding.actionLayout.visibility =
                                View.GONE
                            activity.activityCheckoutScreenBinding.notesLayout.visibility =
                                View.GONE
                            activity.preferences!!
                                .setInt("USERMEMBERSHIP", 0)
                            activity.preferences!!
                                .setStr(
                                    "USERMEMBERSHIPAPPLIEDCASHBACK",
                                    ""
                                )
                            activity.preferences!!
                                .setInt("USERMEMBERSHIPCASHBACK", 0)
                        }
                    } else {
                        // Any other membershipStatus, for example 1 after a failed appointment
                        // call, hides action, notes and slotLayout. This overrides the visibility
                        // set earlier in this pass.
                        activity.activityCheckoutScreenBinding.actionLayout.visibility =
                            View.GONE
                        activity.activityCheckoutScreenBinding.notesLayout.visibility =
                            View.GONE
                        activity.activityCheckoutScreenBinding.slotLayout.visibility =
                            View.GONE
                    }

                    // A non-zero subTotal fires two independent coupon requests, and their
                    // responses may arrive in either order. If every counted item is free,
                    // subTotal stays 0, for example, so no coupons are requested and
                    // addressTitleText is hidden.
                    if (activity.subTotal != 0) {
                        val listInput = ListInput()
                        listInput.city_id =
                            activity.preferences!!
                                .getInt("CITYID")

                        ApiUtils.getApiService()
                            .getCoupons(
                                activity.preferences!!
                                    .getStr("USERTOKEN")
                                    .toString(),
                                listInput
                            )
                            .enqueue(
                                CheckoutCallback(
                                    activity,
                                    0
                                )
                            )

                        // A separate ListInput with the same CITYID serves the available-coupons
                        // request, which CheckoutResponseCallback handles in mode 1.
                        val listInput1 = ListInput()
                        listInput1.city_id =
                            activity.preferences!!
                                .getInt("CITYID")

                        ApiUtils.getApiService()
                            .getAvailableCoupons(
                                activity.preferences!!
                                    .getStr("USERTOKEN")
                                    .toString(),
                                listInput1
                            )
                            .enqueue(
                                CheckoutResponseCallback(
                                    activity,
                                    1
                                )
                            )

                    } else {
                        activity.activityCheckoutScreenBinding.addressTitleText
                            .visibility = View.GONE
                    }

                    // Each successful cart response installs a new listener with mode 22.
                    // setOnClickListener replaces any earlier listener on notesLayout.
                    activity.activityCheckoutScreenBinding.notesLayout.setOnClickListener(
                        CheckoutClickListener(activity, 22)
                    )

                } else {
                    activity.activityCheckoutScreenBinding.deliveryLayout.visibility =
                        View.VISIBLE
                    activity.activityCheckoutScreenBinding.contentScrollView
                        .visibility = View.GONE
                }
            } else {
                // The empty-cart state shows deliveryLayout and hides the content, header, service
                // section and package slots. addressText and actionLayout are left as they were.
                activity.activityCheckoutScreenBinding.deliveryLayout.visibility =
                    View.VISIBLE
                activity.activityCheckoutScreenBinding.contentScrollView
                    .visibility = View.GONE
                activity.activityCheckoutScreenBinding.headerLayout.visibility =
                    View.GONE
                activity.activityCheckoutScreenBinding.sectionRecyclerView.visibility =
                    View.GONE
                activity.activityCheckoutScreenBinding.sectionFooterLayout.visibility =
                    View.GONE
                activity.activityCheckoutScreenBinding.slotsContainer.visibility =
                    View.GONE
                activity.activityCheckoutScreenBinding.slotsRecyclerView.visibility =
                    View.GONE
            }

        } else if (response.code() in 500..599) {
            // For example, a 503 shows addressText and actionLayout together with deliveryLayout,
            // and hides every cart section.
            activity.activityCheckoutScreenBinding.addressText.visibility =
                View.VISIBLE
            activity.activityCheckoutScreenBinding.actionLayout.visibility =
                View.VISIBLE
            activity.activityCheckoutScreenBinding.deliveryLayout.visibility =
                View.VISIBLE
            activity.activityCheckoutScreenBinding.contentScrollView
                .visibility = View.GONE
            activity.activityCheckoutScreenBinding.headerLayout.visibility =
                View.GONE
            activity.activityCheckoutScreenBinding.sectionRecyclerView.visibility =
                View.GONE
            activity.activityCheckoutScreenBinding.sectionFooterLayout.visibility =
                View.GONE
            activity.activityCheckoutScreenBinding.slotsContainer.visibility =
                View.GONE
            activity.activityCheckoutScreenBinding.slotsRecyclerView.visibility =
                View.GONE
        } else {
            // Every other non-2xx status, for example 401 or 404, shows the same state as the 5xx
            // branch, except that addressText is hidden.
            activity.activityCheckoutScreenBinding.addressText.visibility =
                View.GONE
            activity.activityCheckoutScreenBinding.actionLayout.visibility =
                View.VISIBLE
            activity.activityCheckoutScreenBinding.deliveryLayout.visibility =
                View.VISIBLE
            activity.activityCheckoutScreenBinding.contentScrollView
                .visibility = View.GONE
            activity.activityCheckoutScreenBinding.headerLayout.visibility =
                View.GONE
            activity.activityCheckoutScreenBinding.sectionRecyclerView.visibility =
                View.GONE
            activity.activityCheckoutScreenBinding.sectionFooterLayout.visibility =
                View.GONE
            activity.activityCheckoutScreenBinding.slotsContainer.visibility =
                View.GONE
            activity.activityCheckoutScreenBinding.slotsRecyclerView.visibility =
                View.GONE
        }

    }


}
