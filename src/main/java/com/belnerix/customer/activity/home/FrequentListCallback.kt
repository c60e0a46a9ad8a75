/*
 * Handles the frequent-purchases response by filtering its entries and, when any remain, showing
 * them in a horizontal carousel that snaps one page per fling, with a CircleIndicator2 below. The
 * adapter is kept in screen.homeState, and the indicator's observer is registered on that same
 * instance. A failed call, an unsuccessful response, a null or empty list, or a list with nothing
 * left after filtering hides containerView.
 */
package com.belnerix.customer.activity.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import android.widget.LinearLayout
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.frequent.FrequentListOutput
import me.relex.circleindicator.CircleIndicator2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Shows the frequent purchases carousel. */
class FrequentListCallback(
    val screen: HomeMainScreen,
    val containerView: LinearLayout,
    val productList: RecyclerView,
    val frequentPurchasesListIndicator: CircleIndicator2,
) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        containerView.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val responseToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        if (responseToken != null && responseToken != "") {
            ch.qos.logback.core.subst.c.l(screen.appPreferences, responseToken, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // The container is shown as soon as the response succeeds, and each branch below that
            // ends with nothing to display hides it again.
            containerView.visibility = View.VISIBLE
            if (((response.body()) as FrequentListOutput).frequentListDetails != null) {
                val frequentListOutput = (response.body()) as FrequentListOutput
                val frequentListDetailList = frequentListOutput.frequentListDetails
                if (frequentListDetailList?.isNotEmpty() == true) {
                    val tmpList = ArrayList<FrequentListDetails>()
                    if (frequentListDetailList != null) {
                        if (frequentListDetailList.isNotEmpty()) {
                            // Entries with status "1" or with no status are kept and all others
                            // are dropped; statuses "1", "0" and null give a list of two.
                            for (frequentListDetails in frequentListDetailList) {
                                if (frequentListDetails!!.status != null) {
                                    if (frequentListDetails.status == "1") {
                                        tmpList.add(frequentListDetails)
                                    }
                                } else {
                                    tmpList.add(frequentListDetails)
                                }
                            }
                        }
                    }
                    if (tmpList.isNotEmpty()) {
                        containerView.visibility = View.VISIBLE
                        val layoutManager =
                            LinearLayoutManager(
                                screen,
                                LinearLayoutManager.HORIZONTAL,
                                false,
                            )
                        productList.layoutManager = layoutManager
                        // The filtered entries are copied into a new ArrayList<Any> for the
                        // adapter, and the screen is passed as both of its first two arguments.
                        screen.homeState = SuggestedTestAdapter(screen, screen, ArrayList<Any>(tmpList))
                        productList.adapter = screen.homeState
                        productList.isNestedScrollingEnabled = false
                        // One dot is created per kept entry, starting at the first.
                        frequentPurchasesListIndicator.createIndicators(tmpList.size, 0)
                        // attachToRecyclerView throws IllegalStateException when a fling listener
                        // is already set, so it is cleared before the PagerSnapHelper is attached.
                        productList.onFlingListener = null
                        val snapHelper: SnapHelper = PagerSnapHelper()
                        snapHelper.attachToRecyclerView(productList)
                        frequentPurchasesListIndicator.attachToRecyclerView(productList, snapHelper)
                        // The observer lets the indicator follow later changes to the adapter's
                        // item count.
                        screen.homeState!!.registerAdapterDataObserver(
                            frequentPurchasesListIndicator.adapterDataObserver,
                        )
                    } else {
                        containerView.visibility = View.GONE
                    }
                } else {
                    containerView.visibility = View.GONE
                }
            } else {
                containerView.visibility = View.GONE
            }
        } else {
            containerView.visibility = View.GONE
        }
    }
}
