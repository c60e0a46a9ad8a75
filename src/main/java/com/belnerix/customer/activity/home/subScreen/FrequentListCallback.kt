/*
 * Handles a frequent-list reply by filtering its entries and, if any remain, showing them in a
 * horizontal RecyclerView that snaps one page at a time, with a circle indicator, inside
 * container. A failure, an error reply or an empty result hides container instead. The adapter
 * built here is stored in activity.helper, and the indicator observes that adapter, so the number
 * of dots follows later data changes.
 */
package com.belnerix.customer.activity.home.subScreen

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import ch.qos.logback.core.subst.c

import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.frequent.FrequentListOutput

import android.widget.LinearLayout

import me.relex.circleindicator.CircleIndicator2

import retrofit2.Call
import retrofit2.Response

class FrequentListCallback(private val activity: FavouriteScreenActivity,
                           private val container: LinearLayout,
                           private val recyclerView: RecyclerView,
                           private val indicator: CircleIndicator2
) : retrofit2.Callback<FrequentListOutput?> {
    override fun onFailure(call: Call<FrequentListOutput?>, t: Throwable) {
        container.visibility = View.GONE
    }

    override fun onResponse(
        call: Call<FrequentListOutput?>,
        response: Response<FrequentListOutput?>
        ) {

        // This step runs before the success check, so it also happens on error replies; a null or
        // empty result from c.g skips c.l.
        val authToken = c.g(call, "call", response, "response", "authorization")
        val context: Activity = activity
        if (authToken != null && authToken != "") {
            c.l(
                activity.preferences,
                authToken,
                "USERTOKEN"
            )
        }
        // container is shown as soon as the reply succeeds and is hidden again below if no entry
        // is left. An error reply hides it and returns before the body is read.
        if (response.isSuccessful) {
            container.visibility = View.VISIBLE
        } else {
            container.visibility = View.GONE
            return
        }
        // The !! on body() throws if a successful reply has no body.
        if (response.body()!!.frequentListDetails != null && response.body()!!
                .frequentListDetails!!.isNotEmpty()
        ) {
            val items = response.body()!!
                .frequentListDetails
            val freqList: MutableList<FrequentListDetails> = ArrayList()

            // Entries without a status are shown; otherwise only those with status "1"
            if (items != null && items.isNotEmpty()) {
                // For example, statuses null, "1" and "0" keep the first two entries; item!!
                // throws on a null element in the list.
                items.forEach { item ->
                    if (item!!.status != null) {
                        if (item.status == "1") freqList.add(item)
                    } else {
                        freqList.add(item)
                    }
                }
            }
            if (freqList.isNotEmpty()) {
                container.visibility = View.VISIBLE

                val layoutManager: LinearLayoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL, false
                )
                recyclerView!!.layoutManager = layoutManager
                // The ArrayList constructor copies freqList, so later changes to freqList do not
                // reach the adapter.
                activity.helper = SuggestedTestAdapter(activity, context, ArrayList<Any>(freqList))
                recyclerView.adapter = activity.helper
                recyclerView.setNestedScrollingEnabled(false)

                // Creates one dot per kept entry, with the first one selected.
                indicator!!.createIndicators(freqList.size, 0)
                // Clearing the fling listener is needed because a new PagerSnapHelper throws
                // IllegalStateException when attached to a RecyclerView that already has an
                // OnFlingListener, such as one set by a previous reply.
                recyclerView.setOnFlingListener(null)
                val snapHelper: PagerSnapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(recyclerView)
                indicator.attachToRecyclerView(recyclerView, snapHelper)

                // The indicator's observer keeps the dot count in step with later changes to the
                // adapter's data.
                activity.helper!!.registerAdapterDataObserver(indicator.adapterDataObserver)
            } else {
                container.visibility = View.GONE
            }
        } else {
            container.visibility = View.GONE
        }
    }
}
