package androidx.appcompat.app

import com.belnerix.customer.activity.dortarix.DortaRixCheckoutActivity
import com.belnerix.customer.activity.home.subScreen.SearchScreenActivity
import com.belnerix.customer.model.search.SearchOutput
import org.json.JSONObject
import retrofit2.Response

/**
 * A task posted to the UI thread, ResponseRunnable(kind, first, second).
 *
 * Kinds:
 * 15 the search results (response, search screen), shown by the screen;
 * 16 the DortaRix payment session (checkout page, its sdk_payload): the payload is handed to the
 * payment service to open its page.
 */
class ResponseRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            15 -> (second as SearchScreenActivity).showSearchResults((first as Response<*>).body() as SearchOutput?)

            16 -> {
                val activity = first as DortaRixCheckoutActivity
                activity.hyperServiceHolder!!.process(second as JSONObject)
            }
        }
    }
}
