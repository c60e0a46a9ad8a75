package com.dorroto.materialslidedatepicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar

class DatePickerViewModel(
    val startDate: Calendar,
    val endDate: Calendar,
    currentDate: Calendar
) : ViewModel() {
    val currentDate: MutableLiveData<Calendar> = MutableLiveData()
    val dayOfMonth: MutableLiveData<Int> = MutableLiveData()
    val monthOfYear: MutableLiveData<Int> = MutableLiveData()
    val year: MutableLiveData<Int> = MutableLiveData()
    val pendingSelection: MutableLiveData<Calendar?> = MutableLiveData()
    val pendingRangeSelection: MutableLiveData<Pair<Calendar, Calendar>?> = MutableLiveData()
    val yearList: MutableLiveData<MutableList<Int>> = MutableLiveData()

    init {
        this.currentDate.value = currentDate
        dayOfMonth.value = this.currentDate.value?.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so this stores 1 to 12.
        monthOfYear.value = this.currentDate.value?.get(Calendar.MONTH)!! + 1
        year.value = this.currentDate.value?.get(Calendar.YEAR)
        // Built once from the constructor dates; later changes to startDate or endDate are not
        // reflected.
        yearList.value = getYearList()
    }

    /**
     * @return The list of years for initializing the 'year' information list.
     *
     * It collects all possible years between 'startDate' and 'endDate'.
     * If both dates is the same year then the list will only has one item for that year.
     */
    private fun getYearList(): MutableList<Int> {
        val listStart = startDate[Calendar.YEAR]
        val listEnd = endDate[Calendar.YEAR]
        val destArray = mutableListOf<Int>()

        // Inclusive range: 2019 to 2021 gives [2019, 2020, 2021]; an end year before the start
        // year gives an empty list.
        for (i in listStart..listEnd) {
            destArray.add(i)
        }

        return destArray
    }
}
