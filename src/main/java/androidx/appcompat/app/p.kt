package androidx.appcompat.app

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.activity.dortarix.DortaRixCheckoutActivity
import com.belnerix.customer.activity.home.subScreen.PackageSearchAdapter
import com.belnerix.customer.activity.home.subScreen.SearchLabTestAdapter
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.model.search.SearchOutput
import org.json.JSONObject
import retrofit2.Response

/**
 * A task posted to the UI thread, p(kind, first, second).
 *
 * Kinds:
 * 15 the search results (response, search screen): the tests and packages found are listed, or
 * the no-result notice shows;
 * 16 the DortaRix payment session (checkout page, its sdk_payload): the payload is handed to the
 * payment service to open its page.
 */
class p(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            15 -> {
                val activity = second as SearchScreenActivity
                val found = ((first as Response<*>).body() as SearchOutput?)?.packageAndTests
                val tests = ArrayList<Any>(found?.labTestList.orEmpty().filterNotNull())
                val packages = ArrayList<Any>(found?.packageList.orEmpty().filterNotNull())
                val views = activity.activitySearchScreenBinding
                views.loadingScreen.visibility = View.GONE
                views.placeHolder.visibility = View.GONE
                views.notification.visibility = if (tests.isEmpty() && packages.isEmpty()) View.VISIBLE else View.GONE
                show(views.testTitle, views.testList, tests.isNotEmpty())
                show(views.packageTitle, views.packageList, packages.isNotEmpty())
                if (tests.isNotEmpty()) views.testList.adapter = SearchLabTestAdapter(activity, activity, tests)
                if (packages.isNotEmpty()) views.packageList.adapter = PackageSearchAdapter(activity, activity, packages)
            }

            16 -> {
                val activity = first as DortaRixCheckoutActivity
                activity.hyperServiceHolder!!.process(second as JSONObject)
            }
        }
    }

    private fun show(title: View, list: RecyclerView, visible: Boolean) {
        title.visibility = if (visible) View.VISIBLE else View.GONE
        list.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.VERTICAL, false)
        }
    }
}
