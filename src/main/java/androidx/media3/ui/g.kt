package androidx.media3.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.dortarix.DortaRixCheckoutActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.intro.IntroSliderAdapter
import com.belnerix.customer.activity.webview.PaymentWebview
import com.belnerix.customer.adapter.FreeProductsAdapter

/**
 * Click listener built as g(owner, kind).
 *
 * Kinds: 8 and 17 close a row's suggested-tests panel (owner = the row holder), 13 back on the
 * DortaRix checkout, 22 back on the payment web view, 23 close the free-products dialog
 * (owner = its adapter), 24 a home banner opens the packages list (owner = the slider adapter).
 */
class g(@JvmField val owner: Any?, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            8, 17 -> {
                val holder = owner as RecyclerView.ViewHolder
                holder.itemView.findViewById<View>(R.id.suggested_layout)?.visibility = View.GONE
            }

            13 -> (owner as DortaRixCheckoutActivity).onBackPressed()

            22 -> (owner as PaymentWebview).onBackPressed()

            23 -> {
                val dialog = (owner as FreeProductsAdapter).dialog
                if (dialog != null && dialog.isShowing) dialog.dismiss()
            }

            24 -> {
                val context = (owner as IntroSliderAdapter).context
                context.startActivity(
                    Intent(context, PackageViewallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
