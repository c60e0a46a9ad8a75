/*
 * Loads further pages of packages into a PackageFragment as the user scrolls, reading and writing
 * that fragment's fields directly. On each downward scroll it checks whether the last item is in
 * view, then advances the page and sends a category request whose reply goes to PackageCallback. A
 * request starts only while hasLoaded is true, and the flag is cleared when one starts.
 */
package com.belnerix.customer.fragment.packageTest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput

class InfiniteScrollListener(@JvmField val fragment: PackageFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Request the next page once the list is scrolled down to its end
        if (dy > 0) {
            fragment.columnCount = recyclerView.childCount
            fragment.layoutManager!!.itemCount
            fragment.spanCount = fragment.layoutManager!!.itemCount
            val mFirstVisibleItem = fragment.layoutManager!!.findFirstVisibleItemPosition()
            // With 10 children, first visible position 15 and 25 items, 10 + 15 >= 25, so the end
            // is reached.
            if (fragment.hasLoaded && fragment.columnCount + mFirstVisibleItem >= fragment.spanCount) {
                if (fragment.categoryId != "0") {
                    // Cleared before the call so further scroll events don't request the same page
                    // again.
                    fragment.hasLoaded=false
                    fragment.page += 1
                    fragment.fragmentHomeServiceBinding.loadingLayout.visibility = View.GONE
                    try {
                        val input = ListInput()
                        input.city_id = fragment.preferences!!.getInt("CITYID")
                        input.categoryId = fragment.categoryId
                        input.page = fragment.page
                        input.latitude = fragment.preferences!!.getStr("USER_LAT")
                        input.longitude = fragment.preferences!!.getStr("USER_LONG")
                        ApiUtils.getApiService().getCategoryBasedPackage(fragment.preferences!!.getStr("USERTOKEN").toString(), input).enqueue(
                            PackageCallback(fragment,1))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Undo the page increment and reopen the gate so a later scroll retries
                        // the same page.
                        fragment.page -= 1
                        fragment.hasLoaded=true
                    }

                }
            }
        }
    }
}
