/*
 * Handles clicks on a cart row in one of two modes, chosen by which constructor built the
 * listener. The first constructor gives mode 0, which requests package details for items whose
 * type is "package". That request carries the item's product id plus the city and coordinates
 * stored in the adapter's preferences. The second constructor gives mode 1, which opens a
 * confirmation dialog for removing the item. In both modes the real work goes to a callback or
 * listener built from the adapter, item and activity, and this listener keeps no mutable state of
 * its own.
 */
package com.belnerix.customer.activity.checkout

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.ui.s
import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.LiveCartItemList
import com.google.common.reflect.y
import java.util.Locale

class CartItemClickListener : View.OnClickListener {

    val cartItem: LiveCartItemList
    val controller: CartProductAdapter
    /**
     * Set only by the constructors to 0 or 1; any value other than 0 takes the removal dialog
     * branch.
     */
    val kind: Int
    val activity: CheckoutActivity

    /**
     * Used for the detail request mode. The only thing that separates it from the dialog
     * constructor at a call site is the argument order, item first and activity last.
     */
    constructor(
        item: LiveCartItemList, controller: CartProductAdapter, activity: CheckoutActivity
    ) {
        this.activity = activity
        this.cartItem = item
        this.controller = controller
        this.kind = 0
    }

    constructor(
        ctx: CheckoutActivity,
        item: LiveCartItemList,
        controller: CartProductAdapter
    ) {
        this.activity = ctx
        this.cartItem = item
        this.controller = controller
        this.kind = 1
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Items with a null or empty type, and any type other than "package", do nothing
                // in this mode.
                if (cartItem.type != null && cartItem.type != "") {
                    if (cartItem.type == "package") {
                        try {
                            val packages = ListInput()
                            packages.id = cartItem.product_id
                            packages.city_id = controller.appPreferences.getInt("CITYID")
                            packages.latitude = controller.appPreferences.getStr("USER_LAT")
                            packages.longitude = controller.appPreferences.getStr("USER_LONG")
                            // The stored token is sent as text, and the response arrives
                            // asynchronously in a callback that is given the adapter, item and
                            // activity.
                            ApiUtils.getApiService().getPackageDetail(controller.appPreferences.getStr("USERTOKEN").toString(),
                                    packages).enqueue(y(controller, cartItem, activity,8))

                        } catch (e: Exception) {
                            // A failure while building or queueing the request is only logged, so
                            // the click then has no visible effect.
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                val dialog = Dialog(activity)
                dialog.run {
                    ch.qos.logback.core.subst.c.c(
                        -1,
                        -2,
                        this,
                        ch.qos.logback.core.subst.c.b(
                            0,
                            R.layout.dialog_ques_screen,
                            this,
                            this.window
                        )
                    ).windowAnimations = R.style.BottomSheetDialogAnimation
                    setCancelable(true)
                    // The ids are crossed: yes_btn becomes the cancel button and no_btn the remove
                    // button, and both get their texts from resources below.
                    val cancelBtn = findViewById<AppCompatTextView>(R.id.yes_btn)
                    val removeBtn = findViewById<AppCompatTextView>(R.id.no_btn)
                    val title = findViewById<AppCompatTextView>(R.id.question1)
                    // A missing type counts as a test item. It fills the question, for
                    // example "Are you sure want to remove this package ?".
                    val type = cartItem.type ?: "test"
                    val question = "Are you sure want to remove this " + type + " ?"
                    val locale = Locale.getDefault()
                    // capitalize only upper-cases the first character, which is already "A", so
                    // the question stays exactly as built.
                    title.text = question.capitalize(locale)
                    // Removal is handed to a listener that receives the adapter, the item, this
                    // dialog and the activity.
                    removeBtn.setOnClickListener(s(controller, cartItem,this, activity,3))
                    cancelBtn.text = activity.resources.getString(R.string.cancel)
                    removeBtn.text = activity.resources.getString(R.string.remove)
                    // Cancel only closes the dialog.
                    cancelBtn.setOnClickListener(DismissDialogClickListener(this,6))
                    // show() can throw, for example if the activity window is gone. Every
                    // exception type here is caught and logged the same way, so a failed show
                    // leaves no dialog on screen and nothing is thrown.
                    try {
                        show()
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }
}
