/*
 * Filters the activity's allItems as the user types and shows the matches in packageList. It then
 * passes every query of three or more characters to the activity's performSearch. Only
 * onTextChanged does any work; the other two callbacks are empty.
 */
package com.belnerix.customer.activity.home.subScreen

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnerix.customer.model.payment.PaymentMethod
import java.util.Locale

class SearchTextWatcher(
    private val activity: SearchScreenActivity,
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
        // Queries of two characters or fewer do nothing, leaving the list as it was.
        if (query != null && query != "" && query.length > 2) {
            if (!activity.allItems.isNullOrEmpty()) {
                val filteredItems = ArrayList<PaymentMethod>()
                for (item in activity.allItems!!) {
                    // Matching is a case-insensitive substring test, with both sides lower-cased
                    // using Locale.ROOT; query "Blo" matches "Complete blood count". The !! calls
                    // require each item and its search field to be non-null.
                    val search = item!!.search!!.lowercase(Locale.ROOT)
                        .contains(query.toString().lowercase(Locale.ROOT), false)

                    if (search) {
                        filteredItems.add(item)
                    }
                }
                if (filteredItems.isNotEmpty()) {
                    activity.binding.packageList.visibility = View.VISIBLE
                    activity.binding.packageList.layoutManager = LinearLayoutManager(activity)
                    // A new layout manager and adapter are set on each keystroke that has matches.
                    activity.binding.packageList.adapter = FilterAdapter(activity, activity, filteredItems)
                } else {
                    activity.binding.packageList.visibility = View.GONE
                }
            }
            // This runs even when allItems is null or empty, so the activity's own search still
            // happens.
            activity.performSearch(query.toString())
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
