package com.belnerix.customer.activity.user.patient

/** The patient package's CallbackDispatcher, under the name some callers give it. */
typealias PatientCallbackDispatcher = CallbackDispatcher
