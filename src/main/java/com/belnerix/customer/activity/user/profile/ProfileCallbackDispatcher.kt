package com.belnerix.customer.activity.user.profile

/** The profile package's CallbackDispatcher (kind 0 shows the user's profile), under the name one caller gives it. */
typealias ProfileCallbackDispatcher = CallbackDispatcher
