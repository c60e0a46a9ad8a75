/*
 * Handles taps on a package item, with the action picked by the mode set at construction: mode 0
 * opens the package's free-products dialog, mode 1 sends a favourite request, and any other mode
 * opens the package details screen. The favourite and details actions run only for packages whose
 * status is "1". For favourites, a stored login flag decides between sending the request with the
 * saved token and city, and showing a login prompt whose buttons dismiss it or hand over to
 * DialogCloseListener.
 */
package com.belnerix.customer.fragment.packageTest

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.home.listScreen.PackageDetailsActivity
import com.belnerix.customer.activity.user.profile.DialogDismissClickListener
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.favourite.FavInput
import com.belnerix.customer.model.testpackage.PackageDetails
import ch.qos.logback.core.subst.c
import java.util.Locale

class PackageClickListener:View.OnClickListener {
    private var fragment:PackageFragment
    private var details: PackageDetails
    private var mode = 0

    constructor(details: PackageDetails, fragment: PackageFragment, mode: Int){
        this.fragment = fragment
        this.details = details
        this.mode = mode
    }

    /**
     * This constructor leaves mode at 0, so its listeners open the free-products dialog.
     */
    constructor(fragment: PackageFragment,details: PackageDetails){
        this.fragment = fragment
        this.details = details
    }

    override fun onClick(view: View?){
       when(mode){
           // bogo_details and name are force-unwrapped, so a package missing either throws on
           // click.
           0-> ApiUtils.loadFreeProductsDialog(fragment.requireActivity(),details.bogo_details!!,details.name!!,"package")
           1-> {
               if (details.status != null && details.status == "1") {
               val productId = details.id!!.toString()
               // preferences is force-unwrapped here and in the request below, so a fragment
               // without preferences throws before the try block is reached.
               if (fragment.preferences!!.getBool("New_AppLogin")) {
                   try {
                       val addToFavouriteInput = FavInput()
                       addToFavouriteInput.id = productId
                       addToFavouriteInput.city_id =
                           fragment.preferences!!.getInt("CITYID")
                       addToFavouriteInput.type = "package"
                       val retrofit = ApiUtils.getApiService()
                       val favResponse = retrofit.addOrRemoveFavourite(
                           fragment.preferences!!.getStr("USERTOKEN").toString(),
                           addToFavouriteInput
                       )
                       favResponse.enqueue(
                           PackageCallback(fragment, 0)
                       )
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }
               } else {
                   // Not logged in: ask the user to log in first
                   val dialog = Dialog(fragment.requireActivity())
                   c.c(
                       ViewGroup.LayoutParams.MATCH_PARENT,
                       ViewGroup.LayoutParams.WRAP_CONTENT,
                       dialog,
                       c.b(0, R.layout.dialog_ques_screen,dialog,dialog.window)
                   ).windowAnimations = R.style.BottomSheetDialogAnimation

                   dialog.setCancelable(true)
                   // The three lookups are force-unwrapped, so the layout must contain yes_btn,
                   // no_btn and question1, or the click throws before the dialog is shown.
                   val okButton = dialog.findViewById<AppCompatTextView>(R.id.yes_btn)!!
                   val cancelButton = dialog.findViewById<AppCompatTextView>(R.id.no_btn)!!

                   val questionTxt = dialog.findViewById<AppCompatTextView>(R.id.question1)!!
                   val title = fragment.resources.getString(R.string.login_to_add_your_favourite_test)
                   // capitalize uppercases only the first character, using the device's default
                   // locale.
                   questionTxt.text = title.capitalize(Locale.getDefault())
                   cancelButton.setOnClickListener(DialogDismissClickListener(dialog,26))
                   okButton.text = fragment.resources.getString(R.string.login)
                   cancelButton.text = fragment.resources.getString(R.string.later)
                   okButton.setOnClickListener(
                       DialogCloseListener(dialog,fragment,0)
                   )
                   // Showing a dialog can fail when the activity's window is no longer valid;
                   // every such failure is printed and swallowed, leaving the prompt unseen.
                   try {
                       dialog.show()
                   } catch (e: WindowManager.BadTokenException) {
                       e.printStackTrace()
                   } catch (e: IllegalStateException) {
                       e.printStackTrace()
                   } catch (e: RuntimeException) {
                       e.printStackTrace()
                   } catch (e: java.lang.Exception) {
                       e.printStackTrace()
                   }
               }
               }
           }
           else-> {
               if (details.status != null && details.status == "1") {
                   // The package id goes to the details screen under the extra key "id"; an
                   // inactive package opens nothing.
                   fragment.startActivity(Intent(fragment.requireActivity(),PackageDetailsActivity::class.java).putExtra("id",details.id))
               }
           }
       }

    }
}
