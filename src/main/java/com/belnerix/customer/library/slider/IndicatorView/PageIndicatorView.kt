package com.belnerix.customer.library.slider.IndicatorView

import android.content.Context
import android.view.View

/** The view that shows the page dots; PooledDelegate redraws it after a new animation value. */
class PageIndicatorView(context: Context) : View(context)
