/*
 * Stand-in for the material slide date picker library's dialog (not served; the app holds its view model
 * and one callback adapter). It keeps what the app's observers read: the date label with its format and
 * locale, the number label M that shows a picked index plus the offset i0 (the first year), the year list
 * p() with its adapter U, and n(dialog), the dialog's view model with b, the picked year.
 */
package com.dorroto.materialslidedatepicker

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Locale

class SlideDatePickerDialog(
    val viewModel: DatePickerViewModel,
    val displayDate: TextView,
    numberLabel: TextView,
    private val yearList: YearList,
    val selectedDateFormat: String = "EEE, MMM dd, yyyy",
    val currentLocale: Locale = Locale.getDefault()
) {
    val M: Lazy<TextView> = lazyOf(numberLabel)
    val i0: Int = viewModel.startDate[Calendar.YEAR]
    val U = YearAdapter()

    init {
        yearList.adapter = U
    }

    fun p(): YearList = yearList

    /** The years to pick from: a_2 holds them, and a(year) is the position of a year. */
    class YearAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var a_2: List<Int> = emptyList()

        fun a(year: Int): Int = a_2.indexOf(year)

        override fun getItemCount() = a_2.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = a_2[position].toString()
        }
    }

    /** The year list: k0 jumps to a position and n0 scrolls to it smoothly. */
    class YearList(context: Context) : RecyclerView(context) {
        fun k0(position: Int) = scrollToPosition(position)

        fun n0(position: Int) = smoothScrollToPosition(position)
    }

    class Model(val b: Picked)

    /** The picked year: d() is its value. */
    class Picked(private val year: LiveData<Int>) {
        fun d(): Int? = year.value
    }

    companion object {
        @JvmStatic
        fun n(dialog: SlideDatePickerDialog) = Model(Picked(dialog.viewModel.year))
    }
}
