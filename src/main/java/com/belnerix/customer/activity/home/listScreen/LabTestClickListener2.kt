/*
 * Turns a click on a lab test row into one action, chosen by the mode fixed at construction. Data
 * flows from the LabTestDetails fields and from strings and ints read from
 * activity.appPreferences. It ends up in a share intent, a dialog, a selectProduct call, a screen
 * launch or a CustomerApi request. Cart requests run asynchronously through enqueue and hand their
 * replies to separate callback objects, so this listener holds no state beyond its three fields.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View

import com.airbnb.lottie.network.d
import com.belnerix.customer.interfaceapp.CustomerApi
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.labtest.LabTestDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput

/**
 * Click handler for a lab test item, with mode choosing the action. 0 shares, 1 and 5 open the
 * free-products dialog, 2 and 6 select the product, 3 adds to the cart, 4 removes it, and
 * any other value opens the details screen.
 */
class LabTestClickListener2(
    @JvmField val labTestDetails: LabTestDetails,
    @JvmField val activity: LabTestDetailsActivity,
    @JvmField val mode: Int
) : View.OnClickListener {

    /**
     * Same as the primary constructor with the first two arguments swapped, for callers that pass
     * the activity first.
     */
    constructor(
        activity: LabTestDetailsActivity,
        labTestDetails: LabTestDetails,
        mode: Int
    ) : this(labTestDetails, activity, mode)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // appPreferences is force-unwrapped, so a null preferences object throws before
                // any share text is built.
                val referralContent = activity.appPreferences!!.getStr("referralContent")
                val test_name = labTestDetails.name
                val test_id = labTestDetails.url_slug
                val playStoreLink = activity.appPreferences!!.getStr("playStoreLink")
                val referralCode = activity.appPreferences!!.getStr("referalCode")
                val appStoreLink = activity.appPreferences!!.getStr("appStoreLink")
                // The text is assembled in this order: referral content, test name, a link ending
                // in url_slug, the Play Store link with "&referrer=" and the stored referral code
                // appended, then the App Store link. Any null among these values is written as the
                // text null by the string templates.
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "${referralContent}\n" +
                            "\n" +
                            " Please check the Lab Tests - $test_name" + "\n" +
                            "\n" +
                            " Link as - https://share.labtests.example/lab-test/${test_id}" + "\n" +
                            "\n" +
                            "PlayStore Link : \n" +
                            "${playStoreLink}&referrer=$referralCode" +
                            "\n" +
                            "\n" +
                            "AppStore Link : \n" +
                            "${appStoreLink}"
                );
                intent.type = "text/plain";
                // A null chooser title lets the system show its default prompt over every app that
                // accepts a text/plain ACTION_SEND.
                val shareIntent = Intent.createChooser(intent, null);
                activity.startActivity(shareIntent);
            }

            1 -> {
                ApiUtils.loadFreeProductsDialog(
                    activity,
                    labTestDetails.bogo_details!!,
                    labTestDetails.name!!,
                    "test"
                );
            }

            2 -> {
                if (labTestDetails.status != null) {
                    // Only status "1" acts. A null or any other status makes the click do nothing.
                    if (labTestDetails.status == "1") {
                        activity.selectProduct(labTestDetails.id!!.toString());
                    }
                }
            }

            3 -> {
                if (labTestDetails.status != null) {
                    if (labTestDetails.status == "1") {
                        // The request carries the int stored under "CITYID", the test id and the
                        // test's type, with "test" used when type is null.
                        val input = AddtoCartItemInput()
                        input.city_id = activity.appPreferences!!.getInt("CITYID");
                        input.product_id = labTestDetails.id!!;
                        if (labTestDetails.type != null) {
                            input.type = labTestDetails.type!!;
                        } else {
                            input.type = "test";
                        }
                        val service: CustomerApi = ApiUtils.getApiService();
                        // The call returns at once. The reply is handed to the object built by
                        // d(activity, 18), so nothing here waits for the cart to change.
                        service.addItemToCart(
                            activity.appPreferences!!.getStr("USERTOKEN").toString(), input
                        ).enqueue(d(activity, 18));
                    }
                }
            }

            4 -> {
                // Unlike mode 3, this builds the same input without a status check, so it runs for
                // any test with a non-null id.
                val input = AddtoCartItemInput()
                input.city_id = activity.appPreferences!!.getInt("CITYID");
                input.product_id = labTestDetails.id!!;
                if (labTestDetails.type != null) {
                    input.type = labTestDetails.type!!;
                } else {
                    input.type = "test";
                }
                val service: CustomerApi = ApiUtils.getApiService();
                // The request is getSingleCartItem, and its reply goes to
                // TopSellingLabTestsCallback in mode 1, so what the click finally does is decided
                // in that callback.
                service.getSingleCartItem(
                    activity.appPreferences!!.getStr("USERTOKEN").toString(), input
                ).enqueue(TopSellingLabTestsCallback(activity, 1));
            }

            5 -> {
                // Same action as mode 1, including the force-unwraps of bogo_details and name.
                ApiUtils.loadFreeProductsDialog(
                    activity,
                    labTestDetails.bogo_details!!,
                    labTestDetails.name!!,
                    "test"
                );
            }

            6 -> {
                if (labTestDetails.status != null) {
                    if (labTestDetails.status == "1") {
                        // Same action as mode 2.
                        activity.selectProduct(labTestDetails.id!!.toString());
                    }
                }
            }

            else -> {
                // Any mode outside 0 to 6 lands here. overridePendingTransition(0, 0) turns off
                // the enter and exit animations of the launch.
                if (labTestDetails.status != null) {
                    if (labTestDetails.status == "1") {
                        activity.startActivity(
                            Intent(
                                activity,
                                LabTestDetailsActivity::class.java
                            ).putExtra("id", labTestDetails.id)
                        );
                        activity.overridePendingTransition(0, 0);
                    }
                }
            }

        }
    }

}
