/*
 * Retrofit callback for PackageDetailsActivity whose behaviour depends on mode. Both modes first
 * store any non-empty authorization header as USERTOKEN. Mode 0 treats searchText as a package id,
 * reloads the header, features, reviews and saved count, and shows the server message. Other modes
 * search the result list for a package whose name appears in searchText and load it. When that
 * fails, they either fall back to activity.type or replace the screen with the package tab of
 * TablayoutActivity.
 */
package com.belnerix.customer.activity.home.listScreen

import android.content.Intent
import android.view.View
import android.widget.Toast
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.subScreen.TablayoutActivity
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.search.SearchOutput
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mode 0 is the action path; any other value is the search path. searchText is nullable, but both
 * paths dereference or parse it.
 */
class PackageDetailsCallback(
    private val activity: PackageDetailsActivity,
    private val searchText: String?,
    private val mode: Int
) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(mode) {
            // Mode 0 ignores network failures without any message.
            0 -> return
            else -> {
                // A non-zero activity.type is used as the package id to load; otherwise the screen
                // is replaced by TablayoutActivity on the package tab, with no transition
                // animation.
                if (activity.type != 0) {
                    activity.loadPackageDetails(activity.type)
                } else {
                    try {
                        activity.startActivity(Intent(activity, TablayoutActivity::class.java).putExtra("type","package"))
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when(mode) {
            0 -> {
                // Store the refreshed token from the authorization header
                val `in`: String? = c.g(call, "call", response, "response", "authorization")
                if (`in` != null && `in` != "")
                    c.l(activity.preferences, `in`, "USERTOKEN")

                if (response.isSuccessful) {
                    // searchText must hold a decimal id, for example "42" sets packageId to 42; a
                    // null or non-numeric value throws NumberFormatException here, outside any
                    // try.
                    activity.packageId = Integer.parseInt(searchText)
                    activity.loadPackageHeader()
                    activity.loadPackageFeatures()
                    activity.loadPackageReviews()
                    activity.refreshSavedCount()
                    PackageDetailsActivity.showCustomToast(
                        Toast(activity), (response.body() as StatusResponse).message.toString(), activity
                    )
                } else
                    try {
                        // A missing error body, invalid JSON or a missing message key throws
                        // inside the try and falls to the server-issue toast. Messages containing
                        // "Token" are shown to no one.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        if (jObjError.getString("message") != null && jObjError.getString("message") != "" &&
                            !jObjError.getString("message").contains("Token")
                        ) PackageDetailsActivity.showCustomToast(
                            Toast(activity), jObjError.getString("message").toString(), activity
                        )
                    } catch (e: Exception) {
                        PackageDetailsActivity.showCustomToast(
                            Toast(activity), activity.resources.getString(R.string.server_issue_content), activity
                        )
                    }
            }
            else -> {
                // Store the refreshed token from the authorization header
                val `in`: String? = c.g(call, "call", response, "response", "authorization")
                if (`in` != null && `in` != "")
                    c.l(activity.preferences, `in`, "USERTOKEN")

                if (response.isSuccessful) {
                    val packageAndTests = (response.body() as SearchOutput).packageAndTests
                    // Each package name is matched case-insensitively against searchText after - /
                    // ( ) ' & are turned into spaces, and the last match wins. For example,
                    // "Thyroid-Profile (T3)" becomes "Thyroid Profile  T3 ", which contains
                    // "thyroid profile".
                    if (packageAndTests != null && packageAndTests.packageList != null && !packageAndTests.packageList!!.isEmpty()) {
                        var packageId = 0
                        for (response in packageAndTests.packageList!!)
                            if (searchText!!.replace("-", " ").replace("/", " ").replace("(", " ").replace(")", " ")
                                    .replace("'", " ").replace("&", " ").contains(response.name!!, true) && response.id != null
                            ) packageId = response.id!!

                        // packageId still 0 means no name matched, so the details views are hidden
                        // and the error layout shown.
                        if (packageId != 0) activity.loadPackageDetails(packageId)
                        else {
                            activity.activityPackageDetailsScreenBinding.cancelText.visibility = View.GONE
                            activity.activityPackageDetailsScreenBinding.imageCard.visibility = View.GONE
                            activity.activityPackageDetailsScreenBinding.buttonBar.visibility = View.GONE
                            activity.activityPackageDetailsScreenBinding.errorLayout.visibility = View.VISIBLE
                        }

                    } else {
                        // An empty or missing package list takes the same fallback order:
                        // activity.type first, then the error layout.
                        if (activity.type != 0) {
                            activity.loadPackageDetails(activity.type)
                        } else {
                            activity.activityPackageDetailsScreenBinding.cancelText.visibility = View.GONE
                            activity.activityPackageDetailsScreenBinding.imageCard.visibility = View.GONE
                            activity.activityPackageDetailsScreenBinding.buttonBar.visibility = View.GONE
                            activity.activityPackageDetailsScreenBinding.errorLayout.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // An unsuccessful response is handled like a network failure on this path.
                    if (activity.type != 0) {
                        activity.loadPackageDetails(activity.type)
                    } else {
                        try {
                            activity.startActivity(Intent(activity, TablayoutActivity::class.java).putExtra("type","package"))
                            activity.finish()
                            activity.overridePendingTransition(0, 0)
                        } catch (e: IndexOutOfBoundsException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }
}
