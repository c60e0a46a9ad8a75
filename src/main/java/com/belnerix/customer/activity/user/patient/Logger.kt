package com.belnerix.customer.activity.user.patient

/** The event logger under the second name one screen uses. */
typealias Logger = EventLogger
