/*
 * Handles taps on a CouponsAdapter row in one of two modes, fixed when the listener is built. In
 * mode 0 it opens a dialog with the coupon's description, a title with the code highlighted, and
 * separate package and test lists. Each list is drawn by a PackageAdapter and hidden when it is
 * empty. In any other mode it logs a coupon-check event with user and time details, then sends the
 * code and city to checkCoupons. The response goes to a MultiCallbackHandler that holds the
 * preferences and the adapter. Both paths read the coupon from adapter.couponList at the stored
 * position, so that position must still exist when the tap arrives.
 */
package com.belnerix.customer.adapter

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.login.MultiCallbackHandler
import com.belnerix.customer.activity.user.patient.CallbackDispatcher
import com.belnerix.customer.activity.user.profile.DialogDismissClickListener
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.coupon.CouponCode
import com.belnerix.customer.model.coupon.CouponCodePackageTest
import com.belnerix.customer.service.AppPreferences

// mode 0 shows the coupon's package and test lists, any other mode checks the coupon
class CouponClickListener(@JvmField val adapter: CouponsAdapter, @JvmField val position: Int, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val i: Int = this.mode
        // Mode 0 returns at the end of this block, so everything after it is the coupon-check
        // path.
        if (i == 0) {
            val couponCode: CouponCode = this.adapter.couponList.get(this.position)
            val packageList = couponCode.packageList
            val testList = couponCode.testList
            val couponCode2 = couponCode.coupon_code
            val description = couponCode.description
            val context: Context = this.adapter.context
            val dialog: Dialog = Dialog(context)
            // The dialog window uses the bottom-sheet animation style.
            ch.qos.logback.core.subst.c.c(-1, -2, dialog, ch.qos.logback.core.subst.c.b(0, R.layout.dialog_coupon_package_viewall, dialog, dialog.window)).windowAnimations = R.style.BottomSheetDialogAnimation
            dialog.setCancelable(true)
            dialog.show()
            // These lookups run after the dialog is shown. Each !! assumes
            // dialog_coupon_package_viewall defines the id, otherwise a NullPointerException ends
            // the tap.
            val recyclerView: RecyclerView = dialog.findViewById<RecyclerView>(R.id.testList)!!
            val recyclerView2: RecyclerView = dialog.findViewById<RecyclerView>(R.id.packageList)!!
            val linearLayout: LinearLayout = dialog.findViewById<LinearLayout>(R.id.packageTitle)!!
            val linearLayout2: LinearLayout = dialog.findViewById<LinearLayout>(R.id.testTitle)!!
            val appCompatTextView: AppCompatTextView = dialog.findViewById<AppCompatTextView>(R.id.couponCodeTitle)!!
            val appCompatTextView2: AppCompatTextView = dialog.findViewById<AppCompatTextView>(R.id.couponDescription)!!
            appCompatTextView2.text = description
            // The code sits inside a coloured span. For example, the code SAVE10 renders as "This
            // SAVE10 code is available for below list", with SAVE10 coloured.
            val fromHtml = "This <span style=\"color: #339966;\">" + couponCode2 + " </span> code is available for below list".trimIndent()
            // Html.fromHtml with a mode flag exists only from API 24, so on older devices the
            // title keeps the text from the layout.
            if (Build.VERSION.SDK_INT >= 24) {
                appCompatTextView.text = Html.fromHtml(fromHtml, Html.FROM_HTML_MODE_LEGACY)
            }
            val appCompatImageView: AppCompatImageView = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)!!
            appCompatImageView.setOnClickListener(DialogDismissClickListener(dialog, 16))
            // packageList must be non-null. When it is empty, both the heading and the
            // RecyclerView are hidden, so no blank section remains.
            if (packageList!!.isEmpty()) {
                linearLayout.visibility = View.GONE
                recyclerView2.visibility = View.GONE
            } else {
                linearLayout.visibility = View.VISIBLE
                recyclerView2.visibility = View.VISIBLE
                recyclerView2.layoutManager = LinearLayoutManager(context)
                val packageAdapter2: PackageAdapter = PackageAdapter(context, packageList as List<CouponCodePackageTest>)
                recyclerView2.adapter = packageAdapter2
                recyclerView2.isNestedScrollingEnabled = false
                // setHasFixedSize tells RecyclerView that changes to its items do not change its
                // own size, so it can skip re-measuring.
                recyclerView2.setHasFixedSize(true)
                recyclerView2.itemAnimator = DefaultItemAnimator()
                packageAdapter2.notifyDataSetChanged()
            }
            // The same rule holds for testList: it must be non-null, and when empty its heading
            // and list are hidden.
            if (testList!!.isEmpty()) {
                linearLayout2.visibility = View.GONE
                recyclerView.visibility = View.GONE
            } else {
                linearLayout2.visibility = View.VISIBLE
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(context)
                val packageAdapter3: PackageAdapter = PackageAdapter(context, testList as List<CouponCodePackageTest>)
                recyclerView.adapter = packageAdapter3
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.setHasFixedSize(true)
                recyclerView.itemAnimator = DefaultItemAnimator()
                packageAdapter3.notifyDataSetChanged()
            }
            // This show call is guarded. A BadTokenException, raised when the window token is no
            // longer valid, or any other exception is printed instead of crashing the app.
            try {
                dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        val context2: Context = this.adapter.context
        try {
            // The event fields are the coupon code and description, the current date and time
            // stamps from ApiUtils, and the stored user name and mobile number.
            val couponCode3 = this.adapter.couponList.get(this.position)
            val appPreferences2: AppPreferences = AppPreferences(context2)
            val logger: CallbackDispatcher = CallbackDispatcher.createLogger(context2)
            val bundle = Bundle()
            bundle.putString("fb_coupon_code", couponCode3.coupon_code.toString())
            bundle.putString("fb_coupon_code_details", couponCode3.description.toString())
            bundle.putString("fb_mobile_date", ApiUtils.getCurrentDateStamp())
            bundle.putString("fb_mobile_user", appPreferences2.getStr("USERNAME"))
            bundle.putString("fb_mobile_user_mobile", appPreferences2.getStr("USERMOBILE"))
            bundle.putString("fb_mobile_time", ApiUtils.getCurrentTimeStamp())
            logger.logEvent2("fb_mobile_coupon_check", bundle)
            // The request body carries only the city id from preferences and the coupon code.
            val listInput: ListInput = ListInput()
            listInput.city_id = appPreferences2.getInt("CITYID")
            listInput.coupon_code = couponCode3.coupon_code.toString()
            // enqueue runs the request asynchronously, so its result arrives later in
            // MultiCallbackHandler mode 4, which can reach the preferences and this adapter.
            ApiUtils.getApiService().checkCoupons(appPreferences2.getStr("USERTOKEN").toString(), listInput).enqueue(MultiCallbackHandler(4, appPreferences2, this.adapter))
            // This runs at once, before the response arrives, and rebinds every row.
            this.adapter.notifyDataSetChanged()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
    }
}
