package androidx.media3.ui

import android.content.Intent
import android.view.View
import com.belnerix.customer.activity.home.AppBlogDetails
import com.belnerix.customer.activity.home.listScreen.FrequentLabTestViewallActivity
import com.belnerix.customer.adapter.BlogsAdapter

/**
 * Click listener built as l(value, kind, owner).
 *
 * Kinds: 2 try again on the frequent tests list (value = the list id), 3 open a related blog
 * (value = its position in the adapter's list).
 */
class l(@JvmField val value: Int, @JvmField val kind: Int, @JvmField val owner: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            2 -> (owner as FrequentLabTestViewallActivity).loadFrequentTests(value)

            3 -> {
                val adapter = owner as BlogsAdapter
                val blog = adapter.blogList!![value]
                adapter.activity.startActivity(
                    Intent(adapter.activity, AppBlogDetails::class.java).putExtra("App_Content", blog.url_slug)
                )
                adapter.activity.overridePendingTransition(0, 0)
            }
        }
    }
}
