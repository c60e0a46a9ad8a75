/*
 * Receives the package-list response for PackageDetailsActivity and drives the popular-package
 * section of its binding. Every response first goes through c.g. A non-empty result is passed to
 * c.l with the "USERTOKEN" key. A successful response is then written as JSON to a file on
 * external storage. If its packageDetails list has items, they are bound to categoryList with
 * snapping and the indicatorTwo page indicator. Errors while caching are caught and printed, so
 * they never stop the list from being shown.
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

class PackageDetailsCallback2(
    @JvmField val activity: PackageDetailsActivity
) : Callback<PackageOutput> {
    override fun onResponse(call: Call<PackageOutput>, response: Response<PackageOutput>) {
        // This runs before isSuccessful is checked, so it applies to error responses too. A null
        // or empty result from c.g skips c.l.
        val token = c.g(call, "call", response, "response", "authorization")
        if (token != null) {
            if (token != "") {
                c.l(activity.appPreferences, token, "USERTOKEN")
            }
        }

        if (response.isSuccessful) {
            // Cache the raw response as JSON on external storage.
            try {
                // SDK 30 is Android 11. From that level the file goes under /Android/media/ inside
                // the public external storage root, and below it under /Android/data/.
                val androidVersion = Build.VERSION.SDK_INT
                val folderPath: String
                if (androidVersion >= 30) {
                    folderPath = File(
                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                        "get_popular_package.json"
                    ).absolutePath
                } else {
                    folderPath = File(
                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                        "get_popular_package.json"
                    ).absolutePath
                }
                val file = File(folderPath)
                // folder is the parent directory of file, chosen by the same version test. It must
                // exist before FileOutputStream opens the file, or the open throws and lands in
                // the catch below.
                val folder = File(
                    if (androidVersion >= 30) {
                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                    } else {
                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                    }
                )
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val fileContent = Gson().toJson(response.body())
                val stream = FileOutputStream(file)
                // use closes the stream even when write throws. Each successful response
                // overwrites the file from the start, because FileOutputStream truncates by
                // default.
                stream.use { it.write(fileContent.toByteArray(Charsets.UTF_8)) }
            } catch (e: Exception) {
                // Any I/O or permission error is only printed, and execution continues to the list
                // binding below.
                e.printStackTrace()
            }
            // body() is force-unwrapped outside the try. A successful response with no body throws
            // here.
            if (response.body()!!.packageDetails != null) {
                if (!response.body()!!.packageDetails!!.isEmpty()) {
                    // The items are copied into list and then into packageList in their original
                    // order. The adapter therefore holds its own ArrayList, not the response's
                    // list.
                    val responseList = response.body()!!.packageDetails
                    val list = ArrayList<PackageDetails>()
                    list.clear()
                    if (responseList != null && responseList.isNotEmpty()) {
                        for (i in responseList.indices) {
                            list.add(responseList[i])
                        }
                    }
                    if (list.isNotEmpty()) {
                        val packageList = ArrayList<PackageDetails>()
                        if (list.isNotEmpty()) {
                            for (item in list) {
                                packageList.add(item)
                            }
                        }
                        if (packageList.isNotEmpty()) {
                            // loadingLayout binds R.id.popularPackageLayout, the section that
                            // holds this list: VISIBLE only on this path. Every other branch, and
                            // onFailure, sets it to GONE.
                            activity.activityPackageDetailsScreenBinding.loadingLayout.visibility = View.VISIBLE
                            activity.activityPackageDetailsScreenBinding.categoryList.visibility = View.VISIBLE
                            // One span in the vertical direction stacks the items in a single
                            // column. The PagerSnapHelper attached below makes each fling settle
                            // on one whole item.
                            activity.activityPackageDetailsScreenBinding.categoryList.layoutManager =
                                StaggeredGridLayoutManager(
                                    1,
                                    StaggeredGridLayoutManager.VERTICAL
                                )
                            val packageDetailsAdapter =
                                PackageDetailsAdapter(activity, activity, packageList)
                            activity.activityPackageDetailsScreenBinding.categoryList.adapter = packageDetailsAdapter
                            activity.activityPackageDetailsScreenBinding.categoryList.isNestedScrollingEnabled = false
                            // indicatorTwo is sized from packageList.size here. Later changes in
                            // the adapter reach it only through the observer registered at the end
                            // of this block.
                            activity.activityPackageDetailsScreenBinding.indicatorTwo.createIndicators(packageList.size, 0)
                            // A RecyclerView takes only one OnFlingListener, and attaching a new
                            // SnapHelper while one is set throws IllegalStateException. Clearing
                            // it first keeps a repeated response from crashing here.
                            activity.activityPackageDetailsScreenBinding.categoryList.onFlingListener = null
                            val pagerSnapHelper = PagerSnapHelper()
                            pagerSnapHelper.attachToRecyclerView(activity.activityPackageDetailsScreenBinding.categoryList)
                            // The indicator is given the same PagerSnapHelper instance that
                            // controls snapping on categoryList.
                            activity.activityPackageDetailsScreenBinding.indicatorTwo.attachToRecyclerView(
                                activity.activityPackageDetailsScreenBinding.categoryList,
                                pagerSnapHelper
                            )
                            packageDetailsAdapter.registerAdapterDataObserver(
                                activity.activityPackageDetailsScreenBinding.indicatorTwo.adapterDataObserver
                            )
                        } else {
                            activity.activityPackageDetailsScreenBinding.loadingLayout.visibility = View.GONE
                        }
                    } else {
                        activity.activityPackageDetailsScreenBinding.loadingLayout.visibility = View.GONE
                    }
                } else {
                    activity.activityPackageDetailsScreenBinding.loadingLayout.visibility = View.GONE
                }
            } else {
                activity.activityPackageDetailsScreenBinding.loadingLayout.visibility = View.GONE
            }
        } else {
            activity.activityPackageDetailsScreenBinding.loadingLayout.visibility = View.GONE
        }
    }

    override fun onFailure(call: Call<PackageOutput>, t: Throwable) {
        // A network or conversion failure never reaches the c.g and c.l step in onResponse, so the
        // only effect here is hiding the section.
        activity.activityPackageDetailsScreenBinding.loadingLayout.visibility = View.GONE
    }

}
