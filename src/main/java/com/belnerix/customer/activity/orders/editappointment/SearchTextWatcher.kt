package com.belnerix.customer.activity.orders.editappointment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Searches from onTextChanged, so each keystroke starts a new searchLocations call without any
 * debounce. The before and after callbacks do nothing.
 */
class SearchTextWatcher : TextWatcher{
    val details: EditAppointmentDetails
    val packageList : RecyclerView
    val testList : RecyclerView
    val loadingScreen : View
    val placeHolder : View
    val packageTitle : View
    val testTitle : View
    val availableAddressLayout : View
    constructor(
        details: EditAppointmentDetails,
        packageList: RecyclerView,
        testList:RecyclerView,
        loadingScreen:View,
        placeHolder:View,
        packageTitle:View,
        testTitle:View,
        availableAddressLayout:View
    ) : super() {
        this.details=details
        this.packageList=packageList
        this.testList=testList
        this.loadingScreen=loadingScreen
        this.placeHolder=placeHolder
        this.packageTitle=packageTitle
        this.testTitle=testTitle
        this.availableAddressLayout=availableAddressLayout
    }
    /**
     * This method is called to notify you that, somewhere within [s], the text
     * has been changed.
     * It is legitimate to make further changes to [s] from this
     * callback, but be careful not to get yourself into an infinite loop, because any changes
     * you make will cause this method to be called again recursively.
     * (You are not told where the change took place because other
     * afterTextChanged() methods may already have made other changes
     * and invalidated the offsets.  But if you need to know here,
     * you can use [Spannable.setSpan] in [.onTextChanged]
     * to mark your place and then look up from here where the span
     * ended up.
     */
    override fun afterTextChanged(s: Editable?) {

    }

    /**
     * This method is called to notify you that, within [s],
     * the [count] characters beginning at [start]
     * have just replaced old text that had length [before].
     * It is an error to attempt to make changes to [s] from
     * this callback.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text is skipped. The search receives the full current text, not only the changed
        // range.
        if(s!=null&&s!=""){
            val inputtedString= s
            details.searchLocations(inputtedString.toString(),packageList, testList,loadingScreen,placeHolder,packageTitle,testTitle)
        }
    }

    /**
     * This method is called to notify you that, within [s],
     * the [count] characters beginning at [start]
     * are about to be replaced by new text with length [after].
     * It is an error to attempt to make changes to [s] from
     * this callback.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

}
