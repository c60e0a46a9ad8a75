package com.belnerix.customer.activity.user.profile

/** DismissDialogRunnable under the name the call-back flow gives it. */
typealias DialogRunnable = DismissDialogRunnable
