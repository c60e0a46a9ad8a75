package com.belnerix.customer.activity.user.patient

/** The app's event logger: CallbackDispatcher.newLogger gives one, logEvent records an event. */
typealias EventLogger = CallbackDispatcher
