/*
 * Handles Retrofit results for several home-screen requests, with the branch picked by the integer
 * requestType fixed at construction. For every type except 3, onResponse first passes the call and
 * response to c.g with "authorization" and hands any non-empty result to c.l with the key
 * USERTOKEN. On success it turns the body back into JSON with Gson and writes it to a named file
 * under an external storage directory chosen by SDK level. Types 4 and 5 and the else branch then
 * update HomeMainScreen views, while type 3 stores user details and sends tags to OneSignal.
 */
package com.belnerix.customer.activity.home

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.DismissDialogClickListener
import com.belnerix.customer.activity.user.profile.EditProfileActivity
import com.belnerix.customer.adapter.homescreen.CouponBannerAdapter
import com.belnerix.customer.adapter.homescreen.SliderBannerAdapter
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.library.slider.IndicatorView.animation.type.IndicatorAnimationType
import com.belnerix.customer.library.slider.SliderTransformAnimation
import com.belnerix.customer.library.slider.SliderView
import com.belnerix.customer.model.banner.BannerList
import com.belnerix.customer.model.banner.BannerOutput
import com.belnerix.customer.model.coupon.CouponCode
import com.belnerix.customer.model.coupon.CouponCodeList
import com.belnerix.customer.model.testpackage.PackageOutput
import com.belnerix.customer.model.user.UserOutput
import ch.qos.logback.core.subst.c
import com.google.gson.Gson
import com.onesignal.OneSignal
import java.io.File
import java.io.FileOutputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * screen supplies the views, appPreferences and Context that every branch uses, and requestType
 * selects the branch in both onResponse and onFailure. Values 0 to 5 have their own branches and
 * any other value takes the else branch, so each Call needs a callback built with the type that
 * matches its endpoint.
 */
class HomeResponseCallback2(@JvmField val screen: HomeMainScreen, @JvmField val requestType: Int) :
    Callback<Any> {

    /**
     * Cases 0, 1 and 2 only write the body to a file and touch no views, so nothing visible
     * changes for them when a response fails. Cases 4 and 5 and the else branch also drive the UI
     * from the parsed body after writing it.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (requestType) {
            0 -> {

                // c.l is called only when c.g returns a non-null, non-empty string, so a missing
                // or blank result means no call. This runs before the success check, so error
                // responses reach it too.
                val responseHeader = c.g(call, "call", response, "response", "authorization")
                if(responseHeader != null && responseHeader != ""){
                    c.l(screen.appPreferences,responseHeader,"USERTOKEN")
                }
                // Only responses with codes 200 to 299, which is what Response.isSuccessful tests,
                // are written to the file.
                if (response.isSuccessful) {
                    try {
                        val fileName = "get_popular_package.json"

                        val sdkVersion = Build.VERSION.SDK_INT
                        // From API 30 (VERSION_CODES.R) on, the file goes under /Android/media/…;
                        // on API 29 and below it goes under /Android/data/…. For example SDK_INT
                        // 29 picks the data path and SDK_INT 30 the media path.
                        val directory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                fileName
                            )
                        } else {
                            File(
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                fileName
                            )
                        }
                        // The parent path is worked out again with the same SDK test so it matches
                        // the file's directory. That directory must exist before FileOutputStream
                        // opens the file; otherwise opening throws FileNotFoundException, which
                        // the catch below prints.
                        val rootDirectory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        }
                        val rootDirectoryFile = File(rootDirectory)

                        if (!rootDirectoryFile.exists()) {
                            // mkdirs also creates missing parents, and its boolean result is
                            // ignored. If it fails, that only shows up as the exception from the
                            // write.
                            rootDirectoryFile.mkdirs()
                        }

                        // Gson serializes the already parsed body, so the file holds the model's
                        // fields as Gson writes them rather than the server's raw bytes. A null
                        // body is written as the text null.
                        val dataString = Gson().toJson(response.body())

                        // FileOutputStream opens in truncate mode, so each successful response
                        // replaces the previous file's content. use closes the stream even if
                        // write throws.
                        FileOutputStream(directory).use { fos ->
                            fos.write(dataString.toByteArray(Charsets.UTF_8))
                        }
                    } catch (ex: Exception) {
                        // Any storage or I/O failure is only printed, and nothing else happens for
                        // this type.
                        ex.printStackTrace()
                    }
                }

            }
            4 -> {
                val responseHeader = c.g(call, "call", response, "response", "authorization")
                if(responseHeader != null && responseHeader != ""){
                    c.l(screen.appPreferences,responseHeader,"USERTOKEN")
                }
                if (response.isSuccessful) {
                    try {
                        // Same file writing as type 0, to get_coupon_banner.json. Afterwards the
                        // parsed body drives the coupon carousel.
                        val fileName = "get_coupon_banner.json"
                        val sdkVersion = Build.VERSION.SDK_INT
                        val directory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),fileName)
                        } else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),fileName)
                        }
                        val rootDirectory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        }
                        val rootDirectoryFile = File(rootDirectory)

                        if (!rootDirectoryFile.exists()) {
                            rootDirectoryFile.mkdirs()
                        }
                        val dataString = Gson().toJson(response.body())
                        FileOutputStream(directory).use { fos ->
                            fos.write(dataString.toByteArray(Charsets.UTF_8))
                        }
                    }catch(ex:Exception){
                        ex.printStackTrace()
                    }
                    // This cast sits outside the try, so the body must be non-null and a
                    // CouponCodeList, or the exception leaves onResponse.
                    val couponCodeList = response.body()!! as CouponCodeList
                    val couponCodes = couponCodeList.data
                    // Null entries and coupons whose image is null or empty are dropped. For
                    // example, data holding images "a.png", "" and null leaves one coupon, so the
                    // adapter and the indicator both get a count of 1.
                    val cleanedCouponCodes: ArrayList<CouponCode?> = ArrayList()
                    if (couponCodes != null) {
                        for (couponCode in couponCodes) {
                            if (couponCode?.image != null && couponCode.image != "") {
                                cleanedCouponCodes.add(couponCode)
                            }
                        }
                    }
                    // An empty cleaned list, which includes a null data list, hides the whole
                    // coupon layout rather than showing an empty carousel.
                    if(cleanedCouponCodes.isNotEmpty()) {
                        screen.activityHomeScreenBinding.couponLayout.visibility = View.VISIBLE
                        // A horizontal, non-reversed layout makes the coupons scroll side by side.
                        screen.activityHomeScreenBinding.couponRecyclerView.layoutManager =
                            LinearLayoutManager(
                                screen, LinearLayoutManager.HORIZONTAL, false
                            )
                        val popularPackagesAdapter =
                            CouponBannerAdapter(screen, cleanedCouponCodes)
                        screen.activityHomeScreenBinding.couponRecyclerView.adapter =
                            popularPackagesAdapter
                        // With nested scrolling off, this RecyclerView does not dispatch nested
                        // scroll events to its parents.
                        screen.activityHomeScreenBinding.couponRecyclerView.isNestedScrollingEnabled =
                            false
                        screen.activityHomeScreenBinding.couponRecyclerView.visibility =
                            View.VISIBLE
                        ApiUtils.loadAnimation(screen.activityHomeScreenBinding.couponRecyclerView)
                        // The count is the cleaned list's size, so it matches the adapter's item
                        // count.
                        screen.activityHomeScreenBinding.couponIndicator.createIndicators(
                            cleanedCouponCodes.size,
                            0
                        )
                        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if an
                        // OnFlingListener is already set. A second successful response reaches
                        // this branch with the helper from the previous run still attached, so the
                        // listener is cleared first.
                        screen.activityHomeScreenBinding.couponRecyclerView.setOnFlingListener(null)
                        // The snap helper makes each fling settle on a single coupon. The same
                        // instance is then passed to the indicator.
                        val pagerSnapHelper3 = PagerSnapHelper()
                        pagerSnapHelper3.attachToRecyclerView(screen.activityHomeScreenBinding.couponRecyclerView)
                        screen.activityHomeScreenBinding.couponIndicator.attachToRecyclerView(
                            screen.activityHomeScreenBinding.couponRecyclerView, pagerSnapHelper3
                        )
                        // The indicator's observer is registered on the adapter so it is told when
                        // the adapter's data changes.
                        popularPackagesAdapter.registerAdapterDataObserver(
                            screen.activityHomeScreenBinding.couponIndicator.adapterDataObserver
                        )
                    } else{
                        screen.activityHomeScreenBinding.couponLayout.visibility = View.GONE
                    }
                } else{
                    // Non-2xx responses hide the coupon section, matching what onFailure does for
                    // this type.
                    screen.activityHomeScreenBinding.couponLayout.visibility = View.GONE
                }
            }
            5 -> {
                val responseHeader = c.g(call, "call", response, "response", "authorization")
                if(responseHeader != null && responseHeader != ""){
                    c.l(screen.appPreferences,responseHeader,"USERTOKEN")
                }
                if (response.isSuccessful) {
                    try {
                        // Written to get_home_full_banner.json. A non-empty banner list then opens
                        // a new full-screen dialog each time this branch runs.
                        val fileName = "get_home_full_banner.json"
                        val sdkVersion = Build.VERSION.SDK_INT
                        val directory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),fileName)
                        } else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),fileName)
                        }
                        val rootDirectory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        }
                        val rootDirectoryFile = File(rootDirectory)

                        if (!rootDirectoryFile.exists()) {
                            rootDirectoryFile.mkdirs()
                        }
                        val dataString = Gson().toJson(response.body())
                        FileOutputStream(directory).use { fos ->
                            fos.write(dataString.toByteArray(Charsets.UTF_8))
                        }
                    }catch(ex:Exception){
                        ex.printStackTrace()
                    }
                    // The cast sits outside the try, so a null body or a body of another type
                    // throws from onResponse. A null or empty bannerList shows nothing.
                    val bannerOutput = response.body() as BannerOutput
                    if(bannerOutput.bannerList != null && bannerOutput.bannerList!!.isNotEmpty()) {
                        val bannerImages = bannerOutput.bannerList
                        val fullBannerDialog = Dialog(screen)
                        val fullBannerDialogWindow = fullBannerDialog.window
                        // c.b gets 0, the dialog_home_screen_banner layout, the dialog and its
                        // window. Its result goes to c.c along with MATCH_PARENT for both sizes
                        // and the dialog, and c.c's return value gets BottomSheetDialogAnimation
                        // as its windowAnimations.
                        c.c(
                            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, fullBannerDialog,
                            c.b(0,R.layout.dialog_home_screen_banner, fullBannerDialog, fullBannerDialogWindow),
                        ).windowAnimations = R.style.BottomSheetDialogAnimation
                        // Because the dialog is cancelable, back press or an outside touch can
                        // also close it, not only the close view.
                        fullBannerDialog.setCancelable(true)
                        // Both lookups are non-null asserted, so the inflated layout must contain
                        // closeDialog and imageSlider2.
                        val closeDialog = fullBannerDialog.findViewById<AppCompatImageView>(R.id.closeDialog)!!
                        val sliderView = fullBannerDialog.findViewById<SliderView>(R.id.imageSlider2)!!
                        try {
                            // bannerImages must be an ArrayList for this cast. Any exception in
                            // the slider setup is printed, and the dialog is still shown with its
                            // close view wired.
                            sliderView.setSliderAdapter(SliderBannerAdapter(screen, bannerImages as ArrayList<BannerList>,1))
                            sliderView.setIndicatorEnabled(true)
                            sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM)
                            sliderView.setSliderTransformAnimation(SliderTransformAnimation.SIMPLETRANSFORMATION)
                            sliderView.setScrollTimeInSec(10) //set scroll delay in seconds :
                            sliderView.startAutoCycle()
                        }catch (e:java.lang.Exception){
                            e.printStackTrace()
                        }
                        // The close view's clicks go to DismissDialogClickListener, which is given
                        // this dialog and 20.
                        closeDialog.setOnClickListener(
                            DismissDialogClickListener(
                                fullBannerDialog, 20
                            )
                        )
                        try {
                            // show can throw when the screen's window is no longer valid. The
                            // exception is printed instead of ending onResponse.
                            fullBannerDialog.show()
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }

                    }
                }
            }
            1 -> {
                val responseHeader = c.g(call, "call", response, "response", "authorization")
                if(responseHeader != null && responseHeader != ""){
                    c.l(screen.appPreferences,responseHeader,"USERTOKEN")
                }
                if (response.isSuccessful) {
                    try {
                        // Only writes the body to get_bogo_package.json. No view depends on this
                        // result, and onFailure does nothing for this type.
                        val fileName = "get_bogo_package.json"
                        val sdkVersion = Build.VERSION.SDK_INT
                        val directory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),fileName)
                        } else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),fileName)
                        }
                        val rootDirectory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        }
                        val rootDirectoryFile = File(rootDirectory)

                        if (!rootDirectoryFile.exists()) {
                            rootDirectoryFile.mkdirs()
                        }
                        val dataString = Gson().toJson(response.body())
                        FileOutputStream(directory).use { fos ->
                            fos.write(dataString.toByteArray(Charsets.UTF_8))
                        }
                    }catch(ex:Exception){
                        ex.printStackTrace()
                    }

                }
            }
            2 -> {
                val responseHeader = c.g(call, "call", response, "response", "authorization")
                if(responseHeader != null && responseHeader != ""){
                    c.l(screen.appPreferences,responseHeader,"USERTOKEN")
                }
                if (response.isSuccessful) {
                    try {
                        // Only writes the body to get_middle_banner.json. No view changes here or
                        // in onFailure for this type.
                        val fileName = "get_middle_banner.json"
                        val sdkVersion = Build.VERSION.SDK_INT
                        val directory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),fileName)
                        } else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),fileName)
                        }
                        val rootDirectory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        }
                        val rootDirectoryFile = File(rootDirectory)

                        if (!rootDirectoryFile.exists()) {
                            rootDirectoryFile.mkdirs()
                        }
                        val dataString = Gson().toJson(response.body())
                        FileOutputStream(directory).use { fos ->
                            fos.write(dataString.toByteArray(Charsets.UTF_8))
                        }
                    }catch(ex:Exception){
                        ex.printStackTrace()
                    }
                }
            }
            3 -> {
                // Unlike the other types, success here is decided by c.q, no authorization header
                // is read, and the cast has no try, so a true result needs a non-null UserOutput
                // body.
                if (c.q(call, "call", response, "response")){
                    val userOutput = response.body() as UserOutput
                    // A null status skips all handling. A non-null status requires userDetails to
                    // be non-null because of the assertion.
                    if(userOutput.status != null){
                        val userDetails = userOutput.userDetails!!
                        // A null or empty name opens EditProfileActivity with extra from = "1"
                        // unless the illDoLater preference is true. In that path no details are
                        // stored and nothing is sent to OneSignal or AppsFlyer. appPreferences
                        // must be non-null here.
                        if(userDetails.name == null || userDetails.name == ""){
                            if(!screen.appPreferences!!.getBool("illDoLater")){
                                screen.startActivity(Intent(screen,EditProfileActivity::class.java).putExtra("from","1"))
                                // overridePendingTransition is called right after startActivity so
                                // the slide animation applies to this transition.
                                screen.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
                            }
                        } else{
                            // Each store is guarded. String fields must be non-null and non-empty,
                            // while userId only has to be non-null.
                            if(userDetails.userId != null){
                                c.x(screen.appPreferences,userDetails,"USERID")
                            }
                            if(userDetails.name != null && userDetails.name != ""){
                                c.k(screen.appPreferences,userDetails,"USERNAME")
                            }
                            if(userDetails.referalCode != null && userDetails.referalCode != ""){
                                c.t(screen.appPreferences,userDetails,"referalCode")
                            }
                            if(userDetails.mobileNumber != null && userDetails.mobileNumber != ""){
                                c.w(screen.appPreferences,userDetails,"USERMOBILE")
                            }
                            if(userDetails.email != null && userDetails.email != ""){
                                c.v(screen.appPreferences,userDetails,"USEREMAIL")
                            }
                            if(userDetails.userId != null){
                                c.x(screen.appPreferences,userDetails,"USERID")
                            }
                            if(userDetails.name != null && userDetails.name != ""){
                                c.k(screen.appPreferences,userDetails,"USERNAME")
                            }
                            if(userDetails.mobileNumber != null && userDetails.mobileNumber != ""){
                                c.w(screen.appPreferences,userDetails,"USERMOBILE")
                            }
                            if(userDetails.email != null && userDetails.email != ""){
                                c.v(screen.appPreferences,userDetails,"USEREMAIL")
                            }
                            if(userDetails.userId != null){
                                // userId is turned into a string with toString for both
                                // OneSignal's external user id and AppsFlyer's customer user id,
                                // so both receive the same text.
                                OneSignal.setExternalUserId(userDetails.userId.toString())
                                AppsFlyerLib.getInstance().setCustomerUserId(userDetails.userId.toString())
                            }
                            // These checks test only for null, unlike the ones above. An empty
                            // string still reaches OneSignal.sendTag.
                            if(userDetails.name != null){
                                OneSignal.sendTag("user_name", userDetails.name.toString())
                            }
                            if(userDetails.mobileNumber != null){
                                OneSignal.sendTag("user_number", userDetails.mobileNumber.toString())
                            }
                            // Appointment counts are sent as their toString text. Null counts send
                            // no tag at all.
                            if(userDetails.total_appointment != null){
                                OneSignal.sendTag("total_appointment", userDetails.total_appointment.toString())
                            }
                            if(userDetails.completed_appointment != null){
                                OneSignal.sendTag("completed_appointment", userDetails.completed_appointment.toString())
                            }
                            if(userDetails.cancel_appointment != null){
                                OneSignal.sendTag("cancel_appointment", userDetails.cancel_appointment.toString())
                            }
                        }
                    }
                }  else if(response.code() == 401){
                    // Both 401 and 901 open the session dialog with the screen and its
                    // preferences. Any other error code is ignored for this type.
                    ApiUtils.sessionDialog(screen,screen.appPreferences!!)
                }  else if(response.code() == 901){
                    ApiUtils.sessionDialog(screen,screen.appPreferences!!)
                }
            }
            else -> {
                // Unlisted types write to get_popular_package.json, the same file as type 0, so
                // whichever of the two succeeds last decides the file's content. The parsed body
                // then goes to screen.showPopularPackages.
                val responseHeader = c.g(call, "call", response, "response", "authorization")
                if(responseHeader != null && responseHeader != ""){
                    c.l(screen.appPreferences,responseHeader,"USERTOKEN")
                }
                if (response.isSuccessful) {
                    try {
                        val fileName = "get_popular_package.json"
                        val sdkVersion = Build.VERSION.SDK_INT
                        val directory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            File(Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),fileName)
                        } else {
                            File(Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),fileName)
                        }
                        val rootDirectory = if (sdkVersion >= Build.VERSION_CODES.R) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        }
                        val rootDirectoryFile = File(rootDirectory)

                        if (!rootDirectoryFile.exists()) {
                            rootDirectoryFile.mkdirs()
                        }
                        val dataString = Gson().toJson(response.body())
                        FileOutputStream(directory).use { fos ->
                            fos.write(dataString.toByteArray(Charsets.UTF_8))
                        }
                    }catch(ex:Exception){
                        ex.printStackTrace()
                    }
                    // The body must be non-null and a PackageOutput. This cast sits outside the
                    // try, so a failure leaves onResponse.
                    val packageOutput = response.body()!! as PackageOutput
                    screen.showPopularPackages(packageOutput)
                } else{
                    // A non-2xx response hides the popular package section, the same as onFailure
                    // does for unlisted types.
                    screen.activityHomeScreenBinding.popularPackageLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Retrofit calls this for network errors or for failures while building the request or reading
     * the response, not for HTTP error codes. Only type 4 and unlisted types hide a layout here.
     * Type 0 writes the same file as the else branch but leaves the popular package layout
     * untouched on failure.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {

        when (requestType) {
            4 -> screen.activityHomeScreenBinding.couponLayout.visibility = View.GONE
            0, 1, 2, 3, 5 -> {}
            else -> screen.activityHomeScreenBinding.popularPackageLayout.visibility = View.GONE
        }
    }
}
