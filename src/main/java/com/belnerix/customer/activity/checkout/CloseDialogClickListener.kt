package com.belnerix.customer.activity.checkout

/** Closes a checkout dialog, under the name the package-tests dialog uses for its close button. */
typealias CloseDialogClickListener = CheckoutDialogClickListener
