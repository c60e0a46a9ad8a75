/*
 * Handles two kinds of package request for PackageFragment, chosen by kind. For kind 0, success
 * re-fetches the package list and shows the server's status message. For any other kind, a page of
 * package details is appended to the fragment's adapter, and fragment.hasLoaded is set from the
 * next-page flag. In both modes any non-empty value from c.g is first passed to c.l with
 * "USERTOKEN", and UI work runs only while the fragment is added and visible. Error bodies are
 * parsed as JSON and their "message" shown as a toast unless it contains "Token"; if parsing
 * fails, a generic server-issue text is shown instead.
 */
package com.belnerix.customer.fragment.packageTest

import android.widget.Toast
import com.belnerix.customer.R
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.model.testpackage.PackageOutput
import ch.qos.logback.core.subst.c
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * kind 0 selects the status-message handling and every other value selects page loading.
 */
class PackageCallback(private val fragment: PackageFragment, private val kind: Int) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            0 -> {
                if (fragment.isAdded && fragment.isVisible) {
                    // For kind 0 a failure only refreshes the adapter, if there is one.
                    if (fragment.adapter != null) {
                        fragment.adapter!!.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                if (fragment.isAdded && fragment.isVisible) {
                    // For the paging kind a failure sets hasLoaded to false, the same value used
                    // when no next page is reported.
                    fragment.hasLoaded = false
                }
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (kind) {
            0 -> {
                val authToken = c.g(call, "call", response, "response", "authorization")
                if (authToken != null && authToken != "") {
                    c.l(fragment.preferences, authToken, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    if (fragment.isAdded && fragment.isVisible) {
                        // Success re-fetches the packages, refreshes the adapter and then toasts
                        // the StatusResponse message; the !! throws if the body is null.
                        fragment.fetchPackagesFromServer()
                        if (fragment.adapter != null) {
                            fragment.adapter!!.notifyDataSetChanged()
                        }
                        PackageFragment.showCustomToast(Toast(fragment.requireActivity()),
                            (response.body()!! as StatusResponse).message.toString(),
                            fragment.requireActivity())
                    }
                } else {
                    if (fragment.isAdded && fragment.isVisible) {
                        if (fragment.adapter != null) {
                            fragment.adapter!!.notifyDataSetChanged()
                        }
                        // errorBody!!, a non-JSON body, or a missing "message" key all throw,
                        // since JSONObject.getString throws when the key is absent, and each case
                        // ends in the catch with the generic server-issue toast.
                        try {
                            val errorBody = response.errorBody()
                            val jsonObject = JSONObject(errorBody!!.string())
                            if (jsonObject.getString("message") != null && jsonObject.getString(
                                    "message") != "") {
                                // A message containing "Token" is not shown, and an empty message
                                // shows nothing either.
                                if (!jsonObject.getString("message").contains("Token")) {
                                    PackageFragment.showCustomToast(Toast(fragment.requireActivity()),
                                        jsonObject.getString("message").toString(),
                                        fragment.requireActivity())
                                }
                            }
                        } catch (e: Exception) {
                            PackageFragment.showCustomToast(Toast(fragment.requireActivity()),
                                fragment.resources.getString(R.string.server_issue_content),
                                fragment.requireActivity())
                        }
                    }
                }
            }
            else -> {
                val authToken = c.g(call, "call", response, "response", "authorization")
                if (authToken != null && authToken != "") {
                    c.l(fragment.preferences, authToken, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    if (fragment.isAdded && fragment.isVisible) {
                        // A null or empty packageDetails list skips the split and sets hasLoaded
                        // to false.
                        if ((response.body()!! as PackageOutput).packageDetails != null && !(response.body()!! as PackageOutput).packageDetails!!.isEmpty()) {
                            val packageDetailsList = (response.body()!! as PackageOutput).packageDetails
                            val userTakenTest: MutableList<PackageDetails> = ArrayList()
                            val userNotTakenTest: MutableList<PackageDetails> = ArrayList()
                            if (packageDetailsList != null) {
                                if (!packageDetailsList.isEmpty()) {
                                    // Packages with status "1" or without a status are listed first
                                    for (packageTest in packageDetailsList) {
                                        if (packageTest.status != null) {
                                            if (packageTest.status == "1") {
                                                userTakenTest.add(packageTest)
                                            } else {
                                                userNotTakenTest.add(packageTest)
                                            }
                                        } else {
                                            userTakenTest.add(packageTest)
                                        }
                                    }
                                }
                            }
                            // Appending the second group keeps each group in server order, so
                            // statuses "0", null, "1" end up ordered null, "1", "0".
                            userTakenTest.addAll(userNotTakenTest)
                            // The lifecycle check is repeated before the adapter is touched.
                            if (userTakenTest.isNotEmpty() && fragment.isAdded && fragment.isVisible) {
                                // If adapter is null, addItems throws before hasLoaded is read,
                                // and the generic catch drops the page with hasLoaded unchanged.
                                try {
                                    // The items are added before the next-page flag is read; a
                                    // missing flag turns hasLoaded off.
                                    fragment.adapter!!.addItems(ArrayList(userTakenTest))
                                    fragment.hasLoaded = (response.body()!! as PackageOutput).isNextPageAvailable ?: false
                                    if (fragment.adapter != null) {
                                        fragment.adapter!!.notifyDataSetChanged()
                                    }
                                } catch (e: ArrayIndexOutOfBoundsException) {
                                    e.printStackTrace()
                                } catch (e: NegativeArraySizeException) {
                                    e.printStackTrace()
                                } catch (e: ArrayStoreException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            // An empty page sets hasLoaded to false.
                            fragment.hasLoaded = false
                        }
                    }
                } else {
                    if (fragment.isAdded && fragment.isVisible) {
                        // hasLoaded is cleared before the error body is read, so it stays false
                        // even when parsing fails.
                        fragment.hasLoaded = false
                        try {
                            val errorBody = response.errorBody()
                            val jsonObject = JSONObject(errorBody!!.string())
                            if (jsonObject.getString("message") != null && jsonObject.getString(
                                    "message") != "") {
                                if (!jsonObject.getString("message").contains("Token")) {
                                    PackageFragment.showCustomToast(Toast(fragment.requireActivity()),
                                        jsonObject.getString("message").toString(),
                                        fragment.requireActivity())
                                }
                            }
                        } catch (e: Exception) {
                            // The parse failure path for paging matches kind 0 and shows the
                            // resource text server_issue_content.
                            PackageFragment.showCustomToast(Toast(fragment.requireActivity()),
                                fragment.resources.getString(R.string.server_issue_content),
                                fragment.requireActivity())
                        }
                    }
                }
            }
        }
    }

}
