/*
 * Handles clicks on package views, with the action code choosing the behaviour. Code 0 shares a
 * text about the package, 1 and 5 open the free-products dialog, and 2 and 6 ask the activity to
 * refresh the package. Codes 3 and 4 send cart requests, 7 opens the package's detail screen, and
 * any other value lists the package's lab tests in a bottom dialog. Settings and the user token
 * are read through activity.prefs, which is asserted non-null wherever it is used. The lab-test
 * dialog stores its PackageTestAdapter on the activity, and that adapter reads the activity's
 * selectedPosition.
 */
package com.belnerix.customer.activity.home.listScreen

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.testpackage.PackageDetails
import com.belnerix.customer.model.testpackage.PackageLabTest
import java.util.Locale

class PackageClickListener(val details: PackageDetails,
    val activity : PackageDetailsActivity, val action: Int) : View.OnClickListener {

    /**
     * Behaves like the primary constructor, with activity and details passed in the other order.
     */
    constructor(activity: PackageDetailsActivity, details: PackageDetails, action: Int) : this(details, activity, action)

    override fun onClick(p0: View?) {
        if (action == 0){
            //=====shareTo======
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            val referalContent = activity.prefs!!.getStr("referralContent")
            val pack_name = details.name
            val slug = details.url_slug
            val playStoreLink = activity.prefs!!.getStr("playStoreLink")
            val referCode = activity.prefs!!.getStr("referalCode")
            val appStoreLink = activity.prefs!!.getStr("appStoreLink")
            // The message joins the stored referral text, the package name, a web link ending in
            // url_slug, and both store links, with the referral code added to the Play Store link
            // as a referrer parameter.
            val extraContent = "$referalContent\n\n" + " Please check the packages - $pack_name\n\n Link as - https://diagnostics.example/health-checkup-packages/$slug\n\n" +
                    "PlayStore Link : \n$playStoreLink&referrer=$referCode\n\nAppStore Link : \n$appStoreLink"
            intent.putExtra(Intent.EXTRA_TEXT, extraContent)
            intent.type = "text/plain"
            // A null chooser title leaves the system's default heading on the share sheet.
            activity.startActivity(Intent.createChooser(intent, null))
        }
        else if (action==1) {
            //=====bogo_details======
            ApiUtils.loadFreeProductsDialog(activity, details.bogo_details!!, details.name!!, "package")
        }
        else if (action==2) {
            // Refreshing is skipped for packages whose status is not "1".
            if (details.status != null && details.status =="1"){
                activity.refreshPackage(details.id!!.toString())
            }
        }
        else if (action == 3){
            //=========add to cart when the package is active==============
            if (details.status != null && details.status =="1"){
                val payload = AddtoCartItemInput()
                payload.city_id = activity.prefs!!.getInt("CITYID")
                payload.product_id = details.id!!
                payload.type = details.type ?: "package"
                val apiService = ApiUtils.getApiService()
                // This calls addItemToCart directly on the API service with the USERTOKEN string,
                // instead of going through a request helper.
                apiService.addItemToCart(activity.prefs!!.getStr("USERTOKEN").toString(), payload)
                    .enqueue(androidx.appcompat.app.G(activity, 15))
            }
        }
        else if (action == 4){
            //************ add package item to cart ************
            val payload = AddtoCartItemInput()
            payload.city_id = activity.prefs!!.getInt("CITYID")
            payload.product_id = details.id!!
            payload.type = details.type ?: "package"
            val apiService = ApiUtils.getApiService()
            // Action 4 skips the status check and calls getSingleCartItem; the response goes to
            // PackageAddToCartCallback created with the activity and 1.
            apiService.getSingleCartItem(activity.prefs!!.getStr("USERTOKEN").toString(), payload)
                .enqueue(PackageAddToCartCallback(activity, 1))
        }
        else if (action == 5) {
            //=====bogo_details======
            ApiUtils.loadFreeProductsDialog(activity, details.bogo_details!!, details.name!!, "package")
        }
        else if (action == 6) {
            if (details.status != null && details.status =="1"){
                activity.refreshPackage(details.id!!.toString())
            }
        }
        else if (action == 7) {
            if (details.status != null && details.status =="1"){
                // The detail screen is opened with the package id as the "id" extra, and the zero
                // animations remove the screen transition.
                val intent =  Intent(activity, PackageDetailsActivity::class.java).putExtra("id", details.id)
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
            }
        }
        else {
            // The dialog opens only when packageLabTest has entries; a null or empty list shows
            // the no-tests toast instead.
            if (details.packageLabTest != null && details.packageLabTest!!.isNotEmpty()){
                val packTitle = details.name.toString().uppercase(Locale.getDefault())
                // This cast requires packageLabTest to be an ArrayList at runtime, because
                // PackageTestAdapter takes an ArrayList; any other List type throws
                // ClassCastException.
                val packageList = details.packageLabTest as ArrayList<PackageLabTest>
                //================= Dialog for test lists inside packages ==========================
                val dialog = Dialog(activity)
                val lp = ch.qos.logback.core.subst.c.b(0, R.layout.dialog_package_viewall, dialog, dialog.window)
                ch.qos.logback.core.subst.c.c(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dialog, lp)
                    .windowAnimations = R.style.BottomSheetDialogAnimation
                dialog.setCancelable(true)
                dialog.show()
                // These assertions require the dialog's content to contain views with ids
                // testList, closeDialog and packageName; a missing one throws.
                val onlylist = dialog.findViewById<RecyclerView>(R.id.testList)!!
                val range = dialog.findViewById<AppCompatImageView>(R.id.closeDialog)!!
                val down = dialog.findViewById<AppCompatTextView>(R.id.packageName)!!
                down!!.text = packTitle
                // The close icon gets a PackageDetailsLoginListener built with this dialog, the
                // activity and code 0.
                range!!.setOnClickListener(PackageDetailsLoginListener(dialog, activity, 0))
                if (packageList.isEmpty()){
                    if (dialog.isShowing) dialog.dismiss()
                } else {
                    onlylist!!.layoutManager = LinearLayoutManager(activity)
                    val packageListAdapter = PackageTestAdapter(activity, activity, packageList)
                    // The activity keeps a reference to the adapter now shown in the dialog.
                    activity.packageTestAdapter = packageListAdapter
                    onlylist.adapter = packageListAdapter
                    onlylist.isNestedScrollingEnabled = false;
                    // The list's own size does not depend on its contents, so RecyclerView can
                    // skip re-measuring when items change.
                    onlylist.setHasFixedSize(true);
                    onlylist.itemAnimator = DefaultItemAnimator();
                    packageListAdapter.notifyDataSetChanged();
                }
                // Window errors such as BadTokenException, raised for example when the activity is
                // no longer running, are printed instead of crashing the app.
                try {
                    dialog.show()
                } catch (e : WindowManager.BadTokenException){ e.printStackTrace()
                } catch (e : IllegalStateException){ e.printStackTrace()
                } catch (e : RuntimeException){ e.printStackTrace()
                } catch (e : Exception){ e.printStackTrace() }
            }
            else {
                // A new Toast is handed to showCustomToast along with the no-tests message from
                // resources.
                val toast = Toast(activity)
                PackageDetailsActivity.showCustomToast(toast, activity.resources.getString(R.string.no_test_inside_this_package), activity)
            }
        }
    }
}
