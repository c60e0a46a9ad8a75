package com.belnerix.customer.activity.orders.editappointment

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs a search when the keyboard's search action fires.
 */
class SearchEditorActionListener : TextView.OnEditorActionListener{
    val details: EditAppointmentDetails
    val searchEditText : AppCompatEditText
    val packageList : RecyclerView
    val testList : RecyclerView
    val loadingScreen : View
    val placeHolder : View
    val packageTitle : View
    val testTitle : View
    val availableAddressLayout : View
    constructor(details: EditAppointmentDetails,searchEditText: AppCompatEditText,packageList: RecyclerView,testList:RecyclerView,loadingScreen:View,placeHolder:View,packageTitle:View,testTitle:View,availableAddressLayout:View): super() {
        this.details=details
        this.searchEditText=searchEditText
        this.packageList=packageList
        this.testList=testList
        this.loadingScreen=loadingScreen
        this.placeHolder=placeHolder
        this.packageTitle=packageTitle
        this.testTitle=testTitle
        this.availableAddressLayout=availableAddressLayout
    }
    /**
     * Called when an action is being performed.
     *
     * @param v        The view that was clicked.
     * @param actionId Identifier of the action.  This will be either the
     * identifier you supplied, or [EditorInfo.IME_NULL]
     * if being called due to the enter key being pressed.
     * @param event    If triggered by an enter key, this is the event;
     * otherwise, this is `null`.
     * @return Return `true` if you have consumed the action, else `false`.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other action ids are ignored. The text comes from searchEditText rather than v, and an
        // empty query is still searched, unlike SearchTextWatcher.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val inputtedString=searchEditText.text.toString()
            details.searchLocations(inputtedString,packageList, testList,loadingScreen,placeHolder,packageTitle,testTitle)
        }
        // Always returns true, so every editor action, including enter, is consumed and never
        // reaches default handling.
        return true
    }

}
