/*
 * Handles the reply to a package details request for PackageDetailsActivity. It stores a refreshed
 * token, writes a successful body as JSON to a file on shared storage, and fills the activity's
 * related-packages carousel. The footer bar shows the outcome: it becomes visible only when the
 * body holds at least one PackageDetails, and it is hidden on transport failure, on an HTTP error,
 * or when the list is null or empty. The carousel joins a one-row horizontal RecyclerView, a
 * PagerSnapHelper and the indicatorThree view, and these must be wired in the order used below.
 */
package com.belnerix.customer.activity.home.listScreen

import android.os.Build
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.model.testpackage.PackageOutput
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the activity so the callback can reach its view binding and preferences once the request
 * returns.
 */
class PackageDetailsResponseCallback(activity: PackageDetailsActivity) : Callback<Any?> {
    private val activity = activity

    override fun onFailure(
        call: Call<Any?>,
        t: Throwable,
    ) {
        // A transport error only hides the footer, so the token and cache steps are skipped and
        // the carousel keeps whatever it showed before.
        activity.activityPackageDetailsScreenBinding.footerBar.visibility = View.GONE
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>,
    ) {
        // Keep the token from the "authorization" header as USERTOKEN.
        val responseToken = c.g(call, "call", response, "response", "authorization")
        // Null and empty header values are both ignored, so a response without a usable header
        // leaves the stored token as it was.
        if (responseToken != null && responseToken != "") {
            c.l(activity.preferences, responseToken, "USERTOKEN")
        }

        // Only successful responses reach the cache and carousel steps; any other status hides the
        // footer in the final else.
        if (response.isSuccessful) {
            // Cache the response body as JSON on external storage.
            try {
                // On Android 11 (VERSION_CODES.R) and later the file goes under the media
                // directory, and earlier releases use the data directory. folder repeats the same
                // choice, so file always sits inside folder.
                val file =
                    File(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                        },
                        "get_top_selling_package.json",
                    )
                val folder =
                    File(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        },
                    )

                // mkdirs creates every missing parent directory. It has to run before the stream
                // opens, because FileOutputStream throws FileNotFoundException when the directory
                // is absent.
                if (!folder.exists()) {
                    folder.mkdirs()
                }

                val gson = Gson()
                val gsonout = gson.toJson(response.body())
                // Without append mode the stream truncates the file, so each success replaces the
                // previous cache. use closes the stream even when write throws.
                FileOutputStream(file).use { it.write(gsonout.toByteArray()) }
            } catch (e: Exception) {
                // A failure here, such as denied storage access, is only logged, so the carousel
                // below is still built from the in-memory body.
                e.printStackTrace()
            }
            // The body is taken to be a PackageOutput. A null or empty packageDetails list hides
            // the footer and leaves the carousel untouched.
            if ((response.body()!! as PackageOutput).packageDetails != null && (response.body()!! as PackageOutput).packageDetails!!.isNotEmpty()) {
                val modelResults = (response.body()!! as PackageOutput).packageDetails
                // The details are copied into an untyped list and then cast back into boosterList.
                // A packageDetails of 3 items ends as 3 items in boosterList, in the same order.
                val searchItemList = ArrayList<Any?>()
                searchItemList.clear()
                if (modelResults != null && modelResults.isNotEmpty()) {
                    for (i in modelResults.indices) {
                        searchItemList.add(modelResults[i])
                    }
                }

                if (searchItemList.isNotEmpty()) {
                    val boosterList: ArrayList<PackageDetails> = ArrayList<PackageDetails>()
                    if (searchItemList.isNotEmpty()) {
                        for (n in searchItemList) {
                            boosterList.add(n as PackageDetails)
                        }
                    }
                    if (boosterList.isNotEmpty()) {
                        activity.activityPackageDetailsScreenBinding.footerBar.visibility = View.VISIBLE
                        activity.activityPackageDetailsScreenBinding.relatedList.visibility = View.VISIBLE
                        // One span with HORIZONTAL orientation gives a single row that scrolls
                        // sideways.
                        activity.activityPackageDetailsScreenBinding.relatedList.layoutManager =
                            StaggeredGridLayoutManager(
                                1, StaggeredGridLayoutManager.HORIZONTAL
                            )
                        val brandPackageAdapter: PackageDetailsAdapter =
                            PackageDetailsAdapter(
                                activity,
                                activity,
                                boosterList,
                            )
                        activity.activityPackageDetailsScreenBinding.relatedList.adapter = brandPackageAdapter
                        // With nested scrolling off, the list does not hand its scroll to an
                        // enclosing scrolling parent.
                        activity.activityPackageDetailsScreenBinding.relatedList.isNestedScrollingEnabled = false

                        // The indicator is sized from boosterList.size, so 5 packages give it a
                        // count of 5.
                        activity.activityPackageDetailsScreenBinding.indicatorThree.createIndicators(boosterList.size, 0)
                        // SnapHelper.attachToRecyclerView throws IllegalStateException if the
                        // RecyclerView already has an OnFlingListener. Clearing it first lets a
                        // later response rebuild the carousel on the same list.
                        activity.activityPackageDetailsScreenBinding.relatedList.onFlingListener = null
                        val pagerSnapHelper = PagerSnapHelper()
                        pagerSnapHelper.attachToRecyclerView(activity.activityPackageDetailsScreenBinding.relatedList)
                        // The indicator receives the snap helper created above, so this call has
                        // to follow that helper's attach.
                        activity.activityPackageDetailsScreenBinding.indicatorThree.attachToRecyclerView(activity.activityPackageDetailsScreenBinding.relatedList, pagerSnapHelper)
                        // Registering the indicator's observer on the adapter lets later item
                        // changes reach the indicator, instead of it keeping only the count set
                        // above.
                        brandPackageAdapter.registerAdapterDataObserver(activity.activityPackageDetailsScreenBinding.indicatorThree.adapterDataObserver)
                    } else {
                        activity.activityPackageDetailsScreenBinding.footerBar.visibility = View.GONE
                    }
                } else {
                    activity.activityPackageDetailsScreenBinding.footerBar.visibility = View.GONE
                }
            } else {
                activity.activityPackageDetailsScreenBinding.footerBar.visibility = View.GONE
            }
        } else {
            activity.activityPackageDetailsScreenBinding.footerBar.visibility = View.GONE
        }
    }
}
