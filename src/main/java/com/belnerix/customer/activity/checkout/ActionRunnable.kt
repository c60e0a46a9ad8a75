package com.belnerix.customer.activity.checkout

/** Closes a dialog when it runs, under the name the delayed success dialogs post it as. */
typealias ActionRunnable = DismissDialogRunnable
