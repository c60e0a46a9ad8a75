package com.belnerix.customer.activity.user.profile

/** UserProfileCallback (mode 0 shows the user's profile from getUser), under the name one caller gives it. */
typealias ProfileCallbackDispatcher = UserProfileCallback
