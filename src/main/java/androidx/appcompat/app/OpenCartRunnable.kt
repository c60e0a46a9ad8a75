package androidx.appcompat.app

import android.content.Context
import android.content.Intent
import com.belnerix.customer.activity.checkout.CheckoutActivity

/**
 * A delayed task OpenCartRunnable(context, kind). Kind 3 follows a repeated order from the orders list: its
 * tests are in the cart again, so the cart opens.
 */
class OpenCartRunnable(@JvmField val context: Context, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            3 -> context.startActivity(Intent(context, CheckoutActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
