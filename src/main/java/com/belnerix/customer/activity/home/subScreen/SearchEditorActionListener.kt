package com.belnerix.customer.activity.home.subScreen

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/**
 * When the keyboard search action fires, runs a search on the text in the search field and hides
 * the package list. It returns true for every action id, so the editor treats every action as
 * consumed.
 */
class SearchEditorActionListener(val activity : SearchScreenActivity) : TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) : Boolean {
        when(actionId){
            EditorInfo.IME_ACTION_SEARCH -> {
                val query = (activity.activitySearchScreenBinding.savingInstructions as AppCompatEditText).text.toString()
                activity.runSearch(query)
                activity.activitySearchScreenBinding.packageList.visibility = View.GONE
            }
        }
        // true is returned even for actions other than search, so for example Done or Next do
        // nothing further.
        return true
    }
}
