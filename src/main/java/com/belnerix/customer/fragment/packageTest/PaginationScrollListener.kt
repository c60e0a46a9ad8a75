/*
 * Loads the next page of category lab tests when a downward scroll reaches the end of the
 * fragment's list. Paging state lives on the fragment: a flag that allows a load, the page counter
 * kept in viewMode and two counts, and the response goes to LabTestResponseCallback.
 */
package com.belnerix.customer.fragment.packageTest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput

class PaginationScrollListener(private val fragment: LabTestFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dX: Int, dy: Int) {

        super.onScrolled(recyclerView, dX, dy)

        if (dy > 0) {
            // pageLimit is the count of views currently laid out, and pageOffset is the total
            // number of items loaded so far.
            fragment.pageLimit = recyclerView.childCount
            fragment.layoutManager!!.itemCount
            fragment.pageOffset = fragment.layoutManager!!.itemCount
            val firstItem = fragment.layoutManager!!.findFirstVisibleItemPosition()
            // Load the next page once the end of the list is reached
            if (fragment.bogoEnabled && fragment.pageLimit + firstItem >= fragment.pageOffset) {
                fragment.fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                // Clearing the flag stops later scroll events from queuing a second request; in
                // this method it is set back, along with the page counter, only when building or
                // queuing fails.
                fragment.bogoEnabled = false
                fragment.viewMode++
                try {
                    val listInput = ListInput()
                    listInput.city_id = fragment.appPreferences!!.getInt("CITYID")
                    listInput.categoryId = fragment.categoryId
                    listInput.page = fragment.viewMode
                    listInput.latitude = fragment.appPreferences!!.getStr("USER_LAT")
                    listInput.longitude = fragment.appPreferences!!.getStr("USER_LONG")
                    val retrofit = ApiUtils.getApiService()
                    val exploreResponse = retrofit.getCategoryBasedLabTest(
                        fragment.appPreferences!!.getStr("USERTOKEN").toString(),
                        listInput
                    )
                    exploreResponse.enqueue(
                        LabTestResponseCallback(fragment, 1)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    fragment.viewMode -= 1
                    fragment.bogoEnabled = true
                }
            }
        }
    }
}
