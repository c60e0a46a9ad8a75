/*
 * Handles taps on a search suggestion. The constructor order sets the mode: (method, activity)
 * gives mode 0 and (activity, method) gives mode 1. Mode 0 searches the trimmed text only when it
 * is non-empty and then hides the package list. Mode 1 first copies the trimmed text into the
 * search field, then searches.
 */
package com.belnerix.customer.activity.home.subScreen

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.belnerix.customer.model.payment.PaymentMethod

class SearchSuggestionClickListener :View.OnClickListener{
    private val method: PaymentMethod
    private val activity : SearchScreenActivity
    private val mode : Int

    constructor(method: PaymentMethod, activity: SearchScreenActivity){
        this.mode = 0
        this.method = method
        this.activity = activity
    }
    constructor(activity : SearchScreenActivity,  method: PaymentMethod){
        this.mode = 1
        this.method = method
        this.activity = activity
    }

    override fun onClick(v: View?) {
        when(mode){
            0 -> {
                if (method.search != null && method.search!="") {
                    // Trimming turns "  cbc " into "cbc" before the search runs.
                    activity.runSearch(method.search!!.trim())
                    activity.activitySearchScreenBinding.packageList!!.visibility = View.GONE
                }
            }
            else -> {
                (activity.activitySearchScreenBinding.savingInstructions as AppCompatEditText).setText(method.search!!.trim())
                // The field and the search get the same trimmed text. In this mode the package
                // list's visibility is left as it was.
                activity.runSearch(method.search!!.trim())
            }
        }
    }
}
