/*
 * Handles the search result for packages and lab tests on the edit-appointment screen and fills
 * two independent sections from it. When the response is successful and carries packageAndTests,
 * the loading and empty views are hidden. Each of packageList and labTestList is then reordered so
 * that items with status "1" or no status come before the rest, and is shown in its own recycler
 * through PackageListAdapter or LabTestAdapter; a null or empty list hides its section. An
 * unsuccessful response, or a body without packageAndTests, hides both sections and the loading
 * view and shows the empty view, while a network failure only hides the loading view. Before the
 * body is read, a non-empty result of c.g is passed to c.l with the preferences and USERTOKEN.
 */
package com.belnerix.customer.activity.orders.editappointment

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.qos.logback.core.subst.c
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.search.LabTestList
import com.belnerix.customer.model.search.PackageList
import com.belnerix.customer.model.search.SearchOutput

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageAndTestsCallback(
    private val details: EditAppointmentDetails,
    private val loadingView: View,
    private val emptyView: View,
    private val packagesLayout: View,
    private val packagesRecycler: RecyclerView,
    private val labTestsLayout: View,
    private val labTestsRecycler: RecyclerView,
) : Callback<Any> {
    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) {
        c.g(call, "call", response, "response", "authorization").let { header ->
            if (!header.isNullOrEmpty()) {
                c.l(details.preferences, header, "USERTOKEN")
            }
        }


        if (response.isSuccessful) {

            // A successful body must be a SearchOutput; a body of any other type makes this cast
            // throw.
            val output = response.body() as SearchOutput


            if (output.packageAndTests != null) {

                val packageAndTests = (response.body() as SearchOutput).packageAndTests!!

                // Both views are hidden as soon as packageAndTests exists; if both lists then turn
                // out null or empty, neither section nor the empty view is shown.
                loadingView.visibility = View.GONE
                emptyView.visibility = View.GONE
                if (packageAndTests.packageList != null) {

                    if (packageAndTests.packageList!!.isNotEmpty()) {
                        packagesLayout.visibility = View.VISIBLE
                        packagesRecycler.visibility = View.VISIBLE
                        // inCityList collects packages with status "1" or null and outCityList the
                        // rest, each keeping the order of packageList.
                        val inCityList = ArrayList<PackageList>()
                        val outCityList = ArrayList<PackageList>()

                        // items with status "1" or no status come first
                        if (packageAndTests.packageList != null) {
                            if (packageAndTests.packageList!!.isNotEmpty()) {
                                packageAndTests.packageList!!.forEach { item ->
                                    if (item.status != null) {
                                        if (item.status == "1") inCityList.add(item) else outCityList.add(
                                            item
                                        )
                                    } else {
                                        inCityList.add(item)
                                    }
                                }
                            }
                        }

                        // Appending outCityList gives the final order, for example statuses "0",
                        // "1", null, "1" become "1", null, "1", "0". Each item lands in exactly
                        // one of the two lists, so the merged list holds as many items as
                        // packageList.
                        inCityList.addAll(outCityList)
                        if (inCityList.isNotEmpty()) {

                            packagesRecycler.visibility = View.VISIBLE
                            // A two-column grid is used only when ApiUtils.isTablet and
                            // ApiUtils.getDevice5Inch both return true for details; any other
                            // combination gets a vertical LinearLayoutManager.
                            packagesRecycler.layoutManager = when {
                                ApiUtils.isTablet(details) -> {
                                    val manager = when {
                                        ApiUtils.getDevice5Inch(details) -> GridLayoutManager(
                                            details,
                                            2
                                        )
                                        else -> LinearLayoutManager(
                                            details,
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        )
                                    }
                                    manager
                                }
                                else -> LinearLayoutManager(
                                    details,
                                    LinearLayoutManager.VERTICAL,
                                    false
                                )
                            }

                            // The adapter is built over the merged list and assigned directly,
                            // with no reference kept on details.
                            packagesRecycler.adapter = PackageListAdapter(details,details, inCityList)
                            packagesRecycler.isNestedScrollingEnabled = false

                        } else {
                            packagesLayout.visibility = View.GONE
                            packagesRecycler.visibility = View.GONE
                        }

                    } else {
                        packagesLayout.visibility = View.GONE
                        packagesRecycler.visibility = View.GONE
                    }

                } else {
                    packagesLayout.visibility = View.GONE
                    packagesRecycler.visibility = View.GONE
                }



                // The lab-test section is decided on its own, so it can be shown while the package
                // section is hidden, or the other way round.
                if (packageAndTests.labTestList != null) {

                    if (packageAndTests.labTestList!!.isNotEmpty()) {
                        // list plays the part inCityList plays for packages: status "1" or null
                        // items go first, then outCityList is appended after them in its original
                        // order.
                        val list = ArrayList<LabTestList>()
                        val outCityList = ArrayList<LabTestList>()
                        if (packageAndTests.labTestList != null) {
                            if (packageAndTests.labTestList!!.isNotEmpty()) {
                                packageAndTests.labTestList!!.forEach { item ->
                                    if (item.status != null) {
                                        if (item.status == "1") list.add(item) else outCityList.add(
                                            item
                                        )
                                    } else {
                                        list.add(item)
                                    }
                                }
                            }
                        }
                        list.addAll(outCityList)
                        if (list.isNotEmpty()) {
                            // Here the section's layout is made visible only once the merged list
                            // is known to be non-empty, whereas the package section sets its
                            // layout visible before sorting.
                            labTestsLayout.visibility = View.VISIBLE
                            labTestsRecycler.visibility = View.VISIBLE
                            labTestsRecycler.visibility = View.VISIBLE
                            labTestsRecycler.layoutManager = when {
                                ApiUtils.isTablet(details) -> {
                                    val manager = when {
                                        ApiUtils.getDevice5Inch(details) -> GridLayoutManager(
                                            details,
                                            2
                                        )
                                        else -> LinearLayoutManager(
                                            details,
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        )
                                    }
                                    manager
                                }
                                else -> LinearLayoutManager(
                                    details,
                                    LinearLayoutManager.VERTICAL,
                                    false
                                )
                            }

                            labTestsRecycler.adapter = LabTestAdapter(details,details, list)
                            labTestsRecycler.isNestedScrollingEnabled = false

                        }
                    } else {
                        labTestsLayout.visibility = View.GONE
                        labTestsRecycler.visibility = View.GONE
                    }
                } else {
                    labTestsLayout.visibility = View.GONE
                    labTestsRecycler.visibility = View.GONE
                }

            } else {

                // A successful response whose body has no packageAndTests is treated like an error
                // response: both sections and the loading view are hidden and the empty view is
                // shown.
                loadingView.visibility = View.GONE
                packagesLayout.visibility = View.GONE
                packagesRecycler.visibility = View.GONE

                labTestsLayout.visibility = View.GONE
                labTestsRecycler.visibility = View.GONE

                emptyView.visibility = View.VISIBLE

            }

        } else {

            loadingView.visibility = View.GONE
            packagesLayout.visibility = View.GONE
            packagesRecycler.visibility = View.GONE

            labTestsLayout.visibility = View.GONE
            labTestsRecycler.visibility = View.GONE

            emptyView.visibility = View.VISIBLE

        }

    }

    override fun onFailure(
        call: Call<Any>,
        t: Throwable
    ) {

        // Only the loading view changes on failure; the empty view and both sections keep whatever
        // visibility they had before the call.
        loadingView.visibility = View.GONE

    }

}
