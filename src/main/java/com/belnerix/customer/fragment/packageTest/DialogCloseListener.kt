package com.belnerix.customer.fragment.packageTest

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.user.login.LoginActivity

/**
 * Closes a dialog shown from PackageFragment; mode 0 (the login prompt's "Login") then opens the
 * login screen.
 */
class DialogCloseListener(private val dialog: Dialog, private val fragment: PackageFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.isShowing) dialog.dismiss()
        if (mode == 0 && fragment.isAdded) {
            fragment.startActivity(Intent(fragment.requireActivity(), LoginActivity::class.java).putExtra("screen", "Packages"))
            fragment.requireActivity().overridePendingTransition(0, 0)
        }
    }
}
