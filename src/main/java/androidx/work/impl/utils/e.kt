/*
 * Class e is one object serving many roles. The kind field picks the behavior, and target holds
 * the object that behavior works on; each method casts target to the type it needs. As a Retrofit
 * callback, onResponse and onFailure branch on kind to update screens, save preference values,
 * send OneSignal and AppsFlyer identifiers, and write some responses to JSON files on external
 * storage. Other members wrap a ContentInfo.Builder, run logback's configuration lookup on a
 * LoggerContext, hand out job scheduler ids from a WorkDatabase, and serve as a toolbar menu
 * callback. The constructor must pair each kind with a target of the matching type, or the first
 * cast throws ClassCastException.
 */
package androidx.work.impl.utils

import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.ContentInfo
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.Y0
import androidx.fragment.app.P
import androidx.media3.extractor.text.DefaultSubtitleParserFactory
import androidx.work.impl.WorkDatabase
import ch.qos.logback.classic.BasicConfigurator
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.gaffer.GafferUtil
import ch.qos.logback.classic.joran.JoranConfigurator
import ch.qos.logback.classic.util.EnvUtil
import ch.qos.logback.core.joran.spi.JoranException
import ch.qos.logback.core.spi.ContextAware
import ch.qos.logback.core.spi.LifeCycle
import ch.qos.logback.core.status.OnConsoleStatusListener
import ch.qos.logback.core.status.StatusListener
import ch.qos.logback.core.util.Loader
import ch.qos.logback.core.util.OptionHelper
import com.appsflyer.AppsFlyerLib
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.PaymentMoreOptions
import com.belnerix.customer.activity.checkout.PaymentStatusActivity
import com.belnerix.customer.activity.home.listScreen.PackageViewallActivity
import com.belnerix.customer.activity.home.subScreen.FavouritePackagesScreenActivity
import com.belnerix.customer.activity.home.subScreen.FavouriteScreenActivity
import com.belnerix.customer.activity.home.subScreen.TablayoutActivity
import com.belnerix.customer.activity.intro.PermissionScreen
import com.belnerix.customer.activity.dortarix.DortaRixMembershipActivity
import com.belnerix.customer.activity.location.SelectLocation
import com.belnerix.customer.activity.orders.editappointment.EditAppointmentDetails
import com.belnerix.customer.activity.orders.rating.RatingReviewActivity
import com.belnerix.customer.activity.user.address.AddAddressActivity
import com.belnerix.customer.activity.user.patient.AddPatientActivity
import com.belnerix.customer.activity.user.profile.EditProfileActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.city.CityList
import com.belnerix.customer.model.city.CityOutput
import com.belnerix.customer.model.patient.PatientListOutput
import com.belnerix.customer.model.paymentModel.output.CreateOrderPhonePeOutput
import com.belnerix.customer.model.testpackage.PackageOutput
import com.belnerix.customer.model.user.UserOutput
import com.google.gson.Gson
import com.onesignal.OneSignal
import com.squareup.picasso.w
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import java.util.ServiceLoader
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements several unrelated interfaces. Each override only works for the kinds whose target has
 * the type it casts to; for example, setExtras, a, b and build need the ContentInfo.Builder stored
 * by the ClipData constructor.
 */
class e : Y0, androidx.appcompat.view.menu.l, androidx.core.view.c,
    androidx.media3.exoplayer.text.d, androidx.sqlite.db.c, Callback<Any>,
    org.imaginativeworld.oopsnointernet.callbacks.a {

    /**
     * Fixed at construction and read by every when in onResponse and onFailure. The secondary
     * constructors always set 8, 6 or 5; the callback kinds from 16 to 28 come only through the
     * two-argument constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped and mutable; its real type depends on kind, for example PaymentMoreOptions for kind
     * 16, TablayoutActivity for 21 and AddAddressActivity for 27. initLogging and
     * logResourceLookup need a LoggerContext, and nextJobSchedulerId needs a WorkDatabase.
     */
    @JvmField
    var target: Any? = null

    /**
     * The caller must supply a target whose type matches what the branches for that kind cast to;
     * nothing here checks the pairing.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Stores no activity. Callback kinds therefore need the two-argument constructor, because
     * their branches would cast a DefaultSubtitleParserFactory, an AtomicBoolean or null to an
     * activity type and fail.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 11 gets a new DefaultSubtitleParserFactory; every other kind except 13 gets a
            // fresh AtomicBoolean set to false.
            11 -> target = DefaultSubtitleParserFactory()
            // kind 13 keeps no target
            13 -> {
            }
            else -> target = AtomicBoolean(false)
        }
    }

    /**
     * Always kind 8, with target set to the value that android.support.v4.media.h builds from the
     * given EditText.
     */
    constructor(text: EditText) {
        kind = 8
        target = android.support.v4.media.h(text)
    }

    /**
     * Always kind 6. On SDK 25 and newer the target comes from androidx.core.view.inputmethod.e;
     * older devices get com.facebook.internal.d with an extra argument of 2. Both receive the same
     * three values in the same order.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) {
        kind = 6
        if (Build.VERSION.SDK_INT >= 25) {
            target = androidx.core.view.inputmethod.e(contentUri, description, linkUri)
        } else {
            target = com.facebook.internal.d(contentUri, description, linkUri, 2)
        }
    }

    /**
     * Always kind 5. The platform ContentInfo.Builder exists only from API 31, so this
     * constructor, setExtras, a, b and build are only usable on such devices.
     */
    constructor(data: ClipData, source: Int) {
        kind = 5
        target = ContentInfo.Builder(data, source)
    }

    /**
     * Retrofit calls this for every HTTP response, whatever its status. Kinds 21, 25, 27 and 28
     * hand off to private helpers. Kinds the when does not list, 22 among them, fall into the
     * final else branch, which casts target to EditProfileActivity. Most branches first pass the
     * call and response to c.g and, when it returns a non-empty value, save that value through c.l
     * under USERTOKEN.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when(kind) {
            // Kind 16 settles a payment attempt for the appointment whose id is stored under
            // AppointmentID, reporting the outcome through PaymentMoreOptions.updatePaymentStatus.
            16 -> {
                val activity = target as PaymentMoreOptions
                val viewResponseHeader =
                    ch.qos.logback.core.subst.c.g(call, "call", response, "response",
                        "authorization")
                // A null or empty value leaves the stored USERTOKEN as it was.
                if (viewResponseHeader != null && viewResponseHeader != "") {
                    ch.qos.logback.core.subst.c
                        .l(activity.preferences, viewResponseHeader, "USERTOKEN")
                }
                // On a successful response, a missing data object, a null or false success flag,
                // or a null code ends the branch without any call to updatePaymentStatus, so the
                // screen gets no status update in those cases.
                if (response.isSuccessful) {
                    val dortaRixResponse = response.body() as CreateOrderPhonePeOutput
                    if (dortaRixResponse.data != null && dortaRixResponse.data!!.success != null) {
                        if (dortaRixResponse.data!!.success == true) {
                            if (dortaRixResponse.data!!.code != null) {
                                // The appointment id comes from c.f applied to the activity
                                // preferences and the key AppointmentID. It is read only once the
                                // response has passed the checks above.
                                val intPref =
                                    ch.qos.logback.core.subst.c.f(activity.preferences, "AppointmentID")
                                // Only the exact code PAYMENT_SUCCESS is reported as paid. This
                                // call asserts message, merchantId, merchantTransactionId and
                                // transactionId as non-null, so a success response lacking any of
                                // them throws NullPointerException.
                                if (dortaRixResponse.data!!.code == "PAYMENT_SUCCESS") {
                                    PaymentMoreOptions.updatePaymentStatus(
                                        activity,
                                        intPref,
                                        true,
                                        dortaRixResponse.data!!.message!!.toString(),
                                        dortaRixResponse.data!!.data!!.merchantId!!.toString(),
                                        dortaRixResponse.data!!.data!!.merchantTransactionId!!.toString(),
                                        dortaRixResponse.data!!.data!!.transactionId!!.toString()
                                    )
                                } else {
                                    // Every other code is reported as unpaid. The three ids fall
                                    // back to empty strings when the nested data or a field is
                                    // missing, but message is still asserted non-null.
                                    PaymentMoreOptions.updatePaymentStatus(
                                        activity,
                                        intPref,
                                        false,
                                        dortaRixResponse.data!!.message!!.toString(),
                                        dortaRixResponse.data!!.data?.merchantId?.toString() ?: "",
                                        dortaRixResponse.data!!.data?.merchantTransactionId?.toString() ?: "",
                                        dortaRixResponse.data!!.data?.transactionId?.toString() ?: ""
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // An HTTP error status is reported as unpaid, with the message failed and
                    // fixed values in place of the ids, the same arguments onFailure passes for
                    // kind 16.
                    val intPref = ch.qos.logback.core.subst.c.f(activity.preferences, "AppointmentID")
                    PaymentMoreOptions.updatePaymentStatus(
                        activity,
                        intPref,
                        false, "failed", "ASTOLABSONLINE", "", ""
                    )
                }
            }

            // Kind 17 saves the token and then calls clearPrefsAndGoHome whatever the status, so
            // success and HTTP error lead to the same screen.
            17 -> {
                val activity = target as PaymentStatusActivity
                val viewResponseHeader =
                    ch.qos.logback.core.subst.c.g(call, "call", response, "response",
                        "authorization")
                if (viewResponseHeader != null && viewResponseHeader != "") {
                    ch.qos.logback.core.subst.c
                        .l(activity.preferences, viewResponseHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    activity.clearPrefsAndGoHome()
                } else {
                    activity.clearPrefsAndGoHome()
                }
            }

            // Kind 18 loads a package list into PackageViewallActivity. On success it shows the
            // packages and then writes the body to a JSON file chosen by packageType.
            18 -> {
                val callActivity = target as PackageViewallActivity
                val viewResponseHeader =
                    ch.qos.logback.core.subst.c.g(call, "call", response, "response",
                        "authorization")
                if (viewResponseHeader != null && viewResponseHeader != "") {
                    ch.qos.logback.core.subst.c
                        .l(callActivity.preferences, viewResponseHeader, "USERTOKEN")
                }
                if (response.isSuccessful) {
                    val packageOutput = response.body() as PackageOutput
                    // The list is shown before the file write, so a storage failure below cannot
                    // stop the packages from appearing.
                    callActivity.displayPackages(packageOutput)

                    // packageType picks the file name: popular writes get_popular_package.json,
                    // frequent_list writes get_frequent_package.json, most_search writes
                    // get_most_searched_package.json and bogo_list writes get_bogo_package.json.
                    // Any other value, including null, writes get_top_selling_package.json.
                    when (callActivity.packageType) {
                        "popular" -> {
                            try {
                                // From SDK 30, Build.VERSION_CODES.R, the media path under public
                                // external storage is used; older devices use the data path. The
                                // same SDK test picks the path again for the directory check
                                // below, so both values always name the same folder.
                                val directory =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    } else {
                                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    }

                                // A File is only a path here, so building it before the folder
                                // exists is harmless; the folder must exist by the time the stream
                                // below opens.
                                val filename = File(directory, "get_popular_package.json")

                                val file =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")!!.absolutePath
                                    } else {
                                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")!!.absolutePath
                                    }

                                val directorys = File(file)

                                // mkdirs also creates missing parent folders. Its boolean result
                                // is ignored; if the folder still cannot be created,
                                // FileOutputStream throws and the catch below handles it.
                                if (!directorys.exists()) {
                                    directorys.mkdirs()
                                }

                                val gson = Gson()
                                // Gson turns the already parsed body back into JSON text, and that
                                // text is written as UTF-8 bytes.
                                val jsonString = gson.toJson(response.body())
                                // use closes the stream even when write throws. Opening without
                                // append replaces any earlier copy of the same file.
                                FileOutputStream(filename).use { fileOutputStream ->
                                    fileOutputStream.write(jsonString.toByteArray(Charsets.UTF_8))
                                }
                            } catch (e: Exception) {
                                // Any failure, such as a missing storage permission or an
                                // IOException, only prints a stack trace. The list on screen is
                                // not affected.
                                e.printStackTrace()
                            }
                        }

                        "frequent_list" -> {
                            // Same steps as popular, writing get_frequent_package.json into the
                            // same folder.
                            try {
                                val directory =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    } else {
                                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    }

                                val filename = File(directory, "get_frequent_package.json")

                                val file =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")!!.absolutePath
                                    } else {
                                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")!!.absolutePath
                                    }

                                val directorys = File(file)

                                if (!directorys.exists()) {
                                    directorys.mkdirs()
                                }

                                val gson = Gson()
                                val jsonString = gson.toJson(response.body())
                                FileOutputStream(filename).use { fileOutputStream ->
                                    fileOutputStream.write(jsonString.toByteArray(Charsets.UTF_8))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        "most_search" -> {
                            // Same steps as popular, writing get_most_searched_package.json.
                            try {
                                val directory =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    } else {
                                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    }

                                val filename = File(directory, "get_most_searched_package.json")

                                val file =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")!!.absolutePath
                                    } else {
                                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")!!.absolutePath
                                    }

                                val directorys = File(file)

                                if (!directorys.exists()) {
                                    directorys.mkdirs()
                                }

                                val gson = Gson()
                                val jsonString = gson.toJson(response.body())
                                FileOutputStream(filename).use { fileOutputStream ->
                                    fileOutputStream.write(jsonString.toByteArray(Charsets.UTF_8))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        "bogo_list" -> {
                            // Same steps as popular, writing get_bogo_package.json.
                            try {
                                val directory =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    } else {
                                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    }

                                val filename = File(directory, "get_bogo_package.json")

                                val file =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")!!.absolutePath
                                    } else {
                                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")!!.absolutePath
                                    }

                                val directorys = File(file)

                                if (!directorys.exists()) {
                                    directorys.mkdirs()
                                }

                                val gson = Gson()
                                val jsonString = gson.toJson(response.body())
                                FileOutputStream(filename).use { fileOutputStream ->
                                    fileOutputStream.write(jsonString.toByteArray(Charsets.UTF_8))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        else -> {
                            // Fallback for any other packageType, writing
                            // get_top_selling_package.json with the same steps.
                            try {
                                val directory =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    } else {
                                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    }

                                val filename = File(directory, "get_top_selling_package.json")

                                val file =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")!!.absolutePath
                                    } else {
                                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")!!.absolutePath
                                    }

                                val directorys = File(file)

                                if (!directorys.exists()) {
                                    directorys.mkdirs()
                                }

                                val gson = Gson()
                                val jsonString = gson.toJson(response.body())
                                FileOutputStream(filename).use { fileOutputStream ->
                                    fileOutputStream.write(jsonString.toByteArray(Charsets.UTF_8))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    // A failed bogo_list request sets the stored buy1get1packages flag to false.
                    // onFailure does the same for this type.
                    if (callActivity.packageType == "bogo_list") {
                        callActivity.preferences!!.setBool("buy1get1packages", false)
                    }
                    // Server errors show the server error layout and hide both placeholders; any
                    // other error shows the placeholders. For example 503 shows the server error
                    // layout, while 404 or 401 shows the placeholders.
                    if (response.code() in 500..599) {
                        callActivity.binding.serverErrorLayout.setVisibility(View.VISIBLE)
                        callActivity.binding.placeHolder.setVisibility(View.GONE)
                        callActivity.binding.placeHolder1.setVisibility(View.GONE)
                    } else {
                        callActivity.binding.serverErrorLayout.setVisibility(View.GONE)
                        callActivity.binding.placeHolder.setVisibility(View.VISIBLE)
                        callActivity.binding.placeHolder1.setVisibility(View.VISIBLE)
                    }

                    // On every HTTP error the loading screen and the product list are hidden.
                    callActivity.binding.loadingScreen.setVisibility(View.GONE)
                    callActivity.binding.productRecyclerview.setVisibility(View.GONE)
                }
            }

            // Kind 19 handles a favourite change on FavouritePackagesScreenActivity. Success
            // reloads the favourites and shows the StatusResponse message; an error shows the
            // server message or a fallback text.
            19 -> {
                val callActivity = target as FavouritePackagesScreenActivity
                val viewResponseHeader =
                    ch.qos.logback.core.subst.c.g(call, "call", response, "response",
                        "authorization")
                if (viewResponseHeader != null && viewResponseHeader != "") {
                    ch.qos.logback.core.subst.c
                        .l(callActivity.preferences, viewResponseHeader,
                            "USERTOKEN")
                }
                if (response.isSuccessful) {
                    // Favourites are fetched again before the adapter is notified. A null adapter
                    // is skipped by the safe call.
                    callActivity.fetchFavouritesFromApi()
                    val adapterForRecycler = callActivity.adapter
                    adapterForRecycler?.notifyDataSetChanged()
                    FavouritePackagesScreenActivity.showCustomToast(Toast(callActivity),
                        (response.body() as StatusResponse).message.toString(), callActivity)
                } else {
                    try {
                        // The error body must be a JSON object with a message key. Otherwise
                        // JSONObject or getString throws JSONException and the catch shows
                        // server_issue_content; a null errorBody throws NullPointerException and
                        // lands in the same catch.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        if (jObjError.getString("message") != null && jObjError.getString("message") != "") {
                            // Messages containing Token, with that exact case, are not shown, so
                            // errors whose text contains it give no toast here.
                            if (!jObjError.getString("message").contains("Token")) {
                                FavouritePackagesScreenActivity.showCustomToast(Toast(callActivity),
                                    jObjError.getString("message").toString(), callActivity)
                            }
                        }
                    } catch (e: Exception) {
                        FavouritePackagesScreenActivity.showCustomToast(Toast(callActivity),
                            callActivity.resources.getString(R.string.server_issue_content),
                            callActivity)
                    }
                }
            }

            // Kind 20 refreshes the stored user profile for FavouriteScreenActivity. It only
            // proceeds when c.q returns true for this call and response.
            20 -> {
                val activity = target as FavouriteScreenActivity
                if (ch.qos.logback.core.subst.c.q(call, "call", response, "response")) {
                    val userResponse = response.body() as UserOutput
                    // A non-null status is required. userDetails is then asserted non-null, so a
                    // missing userDetails throws NullPointerException inside this callback.
                    if (userResponse.status != null) {
                        // A non-empty name means the profile is complete: fields are saved and
                        // identifiers sent. An empty or null name sends the user to
                        // EditProfileActivity instead.
                        if (userResponse.userDetails!!.name != null && userResponse.userDetails!!.name != "") {
                            if (userResponse.userDetails!!.userId != null) {
                                // Each c call saves one field of userDetails under the given key,
                                // and only when that field is present. A missing field leaves the
                                // earlier stored value in place.
                                ch.qos.logback.core.subst.c
                                    .x(activity.preferences, userResponse.userDetails!!,
                                        "USERID")
                            }
                            if (userResponse.userDetails!!.name != null && userResponse.userDetails!!.name != "") {
                                ch.qos.logback.core.subst.c
                                    .k(activity.preferences, userResponse.userDetails!!,
                                        "USERNAME")
                            }
                            if (userResponse.userDetails!!.referalCode != null && userResponse.userDetails!!.referalCode != "") {
                                ch.qos.logback.core.subst.c
                                    .t(activity.preferences, userResponse.userDetails!!,
                                        "referalCode")
                            }
                            if (userResponse.userDetails!!.mobileNumber != null && userResponse.userDetails!!.mobileNumber != "") {
                                ch.qos.logback.core.subst.c
                                    .w(activity.preferences,
                                        userResponse.userDetails!!,
                                        "USERMOBILE")
                            }
                            if (userResponse.userDetails!!.email != null && userResponse.userDetails!!.email != "") {
                                ch.qos.logback.core.subst.c
                                    .v(activity.preferences, userResponse.userDetails!!,
                                        "USEREMAIL")
                            }
                            if (userResponse.userDetails!!.userId != null) {
                                ch.qos.logback.core.subst.c
                                    .x(activity.preferences, userResponse.userDetails!!,
                                        "USERID")
                            }
                            if (userResponse.userDetails!!.name != null && userResponse.userDetails!!.name != "") {
                                ch.qos.logback.core.subst.c
                                    .k(activity.preferences, userResponse.userDetails!!,
                                        "USERNAME")
                            }
                            if (userResponse.userDetails!!.mobileNumber != null && userResponse.userDetails!!.mobileNumber != "") {
                                ch.qos.logback.core.subst.c
                                    .w(activity.preferences,
                                        userResponse.userDetails!!,
                                        "USERMOBILE")
                            }
                            if (userResponse.userDetails!!.email != null && userResponse.userDetails!!.email != "") {
                                ch.qos.logback.core.subst.c
                                    .v(activity.preferences, userResponse.userDetails!!,
                                        "USEREMAIL")
                            }

                            // The user id, converted to a string, becomes the OneSignal external
                            // user id and the AppsFlyer customer user id, so both services key
                            // their records to the same value.
                            if (userResponse.userDetails!!.userId != null) {
                                OneSignal.setExternalUserId(java.lang.String.valueOf(userResponse.userDetails!!.userId))
                                AppsFlyerLib.getInstance()
                                    .setCustomerUserId(userResponse.userDetails!!.userId.toString())
                            }

                            if (userResponse.userDetails!!.name != null) {
                                // The OneSignal tags only check for null, so an empty mobile
                                // number is still sent as the user_number tag.
                                OneSignal.sendTag("user_name",
                                    userResponse.userDetails!!.name.toString())
                            }
                            if (userResponse.userDetails!!.mobileNumber != null) {
                                OneSignal.sendTag("user_number",
                                    userResponse.userDetails!!.mobileNumber.toString())
                            }
                            //total appointment
                            if (userResponse.userDetails!!.total_appointment != null) {
                                OneSignal.sendTag("total_appointment",
                                    userResponse.userDetails!!.total_appointment.toString())
                            }
                            //completed appointment
                            if (userResponse.userDetails!!.completed_appointment != null) {
                                OneSignal.sendTag("completed_appointment",
                                    userResponse.userDetails!!.completed_appointment.toString())
                            }
                            //cancel appointment
                            if (userResponse.userDetails!!.cancel_appointment != null) {
                                OneSignal.sendTag("cancel_appointment",
                                    userResponse.userDetails!!.cancel_appointment.toString())
                            }
                        } else {
                            // Once illDoLater is true, an incomplete profile no longer opens the
                            // edit screen.
                            if (!activity.preferences!!.getBool("illDoLater")) {
                                // The from extra is the string 1. overridePendingTransition(0, 0)
                                // turns off the open animation.
                                activity.startActivity(Intent(activity,
                                    EditProfileActivity::class.java)
                                    .putExtra("from", "1"))
                                activity.overridePendingTransition(0, 0)
                            }
                        }
                    }
                } else if (response.code() == 401) {
                    ApiUtils.sessionDialog(activity, activity.preferences!!)
                } else if (response.code() == 901) {
                    ApiUtils.sessionDialog(activity, activity.preferences!!)
                }
            }

            21 -> {
                // Kind 21 only caches the category response to a file.
                saveCategoryResponse(call, response)
            }

            // Kind 23 saves the token and then clears the saved booking preferences, whatever the
            // status. onFailure clears them too, so the booking data never outlives this request.
            23 -> {
                val activity = target as DortaRixMembershipActivity
                val viewResponseHeader =
                    ch.qos.logback.core.subst.c.g(call, "call", response, "response",
                        "authorization")
                if (viewResponseHeader != null && viewResponseHeader != "") {
                    ch.qos.logback.core.subst.c
                        .l(activity.preferences, viewResponseHeader,
                            "USERTOKEN")
                }
                DortaRixMembershipActivity.clearSavedBookingPrefs(activity)
            }

            // Kind 24 only saves the token and has no other effect on SelectLocation.
            24 -> {
                val activity = target as SelectLocation
                val viewResponseHeader =
                    ch.qos.logback.core.subst.c.g(call, "call", response, "response",
                        "authorization")
                if (viewResponseHeader != null && viewResponseHeader != "") {
                    ch.qos.logback.core.subst.c
                        .l(activity.preferences, viewResponseHeader,
                            "USERTOKEN")
                }
            }

            25 -> {
                // Kind 25 finishes an appointment edit.
                handleEditAppointmentResponse(call, response)
            }

            26 -> {
                // Kind 26 submits a rating: success finishes the screen without animation and
                // shows a thank-you toast; an error shows please_try_again_later.
                val activity = target as RatingReviewActivity
                val viewResponseHeader =
                    ch.qos.logback.core.subst.c.g(call, "call", response, "response",
                        "authorization")
                if (viewResponseHeader != null && viewResponseHeader != "") {
                    ch.qos.logback.core.subst.c
                        .l(activity.preferences, viewResponseHeader,
                            "USERTOKEN")
                }
                if (response.isSuccessful) {
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                    RatingReviewActivity
                        .showCustomToast(Toast(activity),
                            activity.resources
                                .getString(R.string.thank_you_rating_submitted_successfully),
                            activity)
                } else {
                    RatingReviewActivity
                        .showCustomToast(Toast(activity),
                            activity.resources.getString(R.string.please_try_again_later),
                            activity)
                }
            }

            27 -> {
                // Kind 27 fills the city spinner.
                handleCityListResponse(call, response)
            }

            28 -> {
                // Kind 28 decides whether the no-patient layout is visible.
                handlePatientListResponse(call, response)
            }

            else -> {
                // Default branch for every kind not listed above. It fills EditProfileActivity
                // from a UserOutput once c.q returns true for this call and response.
                val activity = target as EditProfileActivity
                if (ch.qos.logback.core.subst.c.q(call, "call", response, "response")) {
                    val userResponse = response.body() as UserOutput
                    if (userResponse.status != null) {
                        if (userResponse.userDetails!!.userId != null) {
                            // Here the id goes through toString, while kind 20 uses
                            // String.valueOf; both yield the same text for a non-null id.
                            OneSignal.setExternalUserId(userResponse.userDetails!!.userId.toString())

                            AppsFlyerLib.getInstance()
                                .setCustomerUserId(userResponse.userDetails!!.userId.toString())
                        }

                        // A non-empty name is saved under USERNAME, sent as a tag, and decides
                        // whether the email row is shown: hidden when an email exists, shown when
                        // it is missing. With no name the email row is always shown.
                        if (userResponse.userDetails!!.name != null && userResponse.userDetails!!.name != "") {
                            activity.preferences!!
                                .setStr("USERNAME", userResponse.userDetails!!.name)

                            OneSignal
                                .sendTag("user_name", userResponse.userDetails!!.name.toString())

                            if (userResponse.userDetails!!.email != null && userResponse.userDetails!!.email != "") {
                                activity.binding.emailLayout.setVisibility(View.GONE)
                            } else {
                                activity.binding.emailLayout.setVisibility(View.VISIBLE)
                            }
                        } else {
                            activity.binding.emailLayout.setVisibility(View.VISIBLE)
                        }
                        if (userResponse.userDetails!!.total_appointment != null) {
                            OneSignal.sendTag("total_appointment",
                                userResponse.userDetails!!.total_appointment.toString())
                        }

                        if (userResponse.userDetails!!.completed_appointment != null) {
                            OneSignal.sendTag("completed_appointment",
                                userResponse.userDetails!!.completed_appointment.toString())
                        }

                        if (userResponse.userDetails!!.cancel_appointment != null) {
                            OneSignal.sendTag("cancel_appointment",
                                userResponse.userDetails!!.cancel_appointment.toString())
                        }

                        // Every +91 in the number is removed, not only a leading one. For example,
                        // +911234567890 is shown as 1234567890.
                        if (userResponse.userDetails!!.mobileNumber != null && userResponse.userDetails!!.mobileNumber != "") {
                            activity.binding.mobileNumber
                                .setText(userResponse.userDetails!!.mobileNumber.toString()
                                    .replace("+91", ""))
                        }

                        if (userResponse.userDetails!!.whatsAppMobileNumber != null && userResponse.userDetails!!.whatsAppMobileNumber != "") {
                            // The box is ticked when the WhatsApp number equals the mobile number
                            // once +91 is stripped from both. mobileNumber is asserted non-null
                            // here, so a WhatsApp number with no mobile number throws
                            // NullPointerException.
                            activity.binding.whatsAppCheckBox
                                .setChecked(userResponse.userDetails!!.whatsAppMobileNumber!!.replace("+91",
                                    "")
                                    ==
                                        userResponse.userDetails!!.mobileNumber!!.replace("+91", ""))

                            // When the numbers match, the WhatsApp field is copied from the mobile
                            // field as set just above and its row is hidden. Otherwise the row is
                            // shown with the stored WhatsApp number.
                            if (activity.binding.whatsAppCheckBox.isChecked()) {
                                activity.binding.whatsAppNumber
                                    .setText(activity.binding.mobileNumber.text.toString()
                                        .replace("+91", ""))
                                activity.binding.whatsAppLayout.setVisibility(View.GONE)
                            } else {
                                activity.binding.whatsAppLayout.setVisibility(View.VISIBLE)
                                activity.binding.whatsAppNumber
                                    .setText(userResponse.userDetails!!.whatsAppMobileNumber.toString()
                                        .replace("+91", ""))
                            }
                        } else {
                            // With no WhatsApp number the box defaults to ticked and the mobile
                            // number is copied over, so the two fields always start out equal.
                            activity.binding.whatsAppCheckBox.setChecked(true)
                            activity.binding.whatsAppLayout.setVisibility(View.GONE)
                            activity.binding.whatsAppNumber
                                .setText(activity.binding.mobileNumber.text.toString()
                                    .replace("+91", ""))
                        }

                        if (userResponse.userDetails!!.name != null && userResponse.userDetails!!.name != "") {
                            activity.binding.nameField.setText(userResponse.userDetails!!.name.toString())
                        }
                        // dateOfBirth ends up either the non-empty date from the server or an
                        // empty string, never null from this branch.
                        if (userResponse.userDetails!!.dob != null && userResponse.userDetails!!.dob != "") {
                            activity.binding.dobField.setText(userResponse.userDetails!!.dob.toString())
                            activity.dateOfBirth = userResponse.userDetails!!.dob
                        } else {
                            activity.dateOfBirth = ""
                        }
                        if (userResponse.userDetails!!.email != null && userResponse.userDetails!!.email != "") {
                            activity.binding.emailField
                                .setText(userResponse.userDetails!!.email.toString())
                        }
                        if (userResponse.userDetails!!.image != null && userResponse.userDetails!!.image != "") {
                            // Any exception thrown while building or starting the image request
                            // falls back to the profile drawable. An empty or null image URL goes
                            // straight to that drawable below.
                            try {
                                val requestCreator =
                                    w.d().e(userResponse
                                        .userDetails!!.image)
                                requestCreator.f(R.drawable.loading_image)
                                requestCreator.a(R.drawable.profile)
                                requestCreator.c(activity.binding.profileImage, null)
                            } catch (e: Exception) {
                                activity.binding.profileImage.setImageResource(R.drawable.profile)
                                e.printStackTrace()
                            }
                        } else {
                            activity.binding.profileImage.setImageResource(R.drawable.profile)
                        }
                    }
                } else if (response.code() == 401) {
                    ApiUtils.sessionDialog(activity, activity.preferences!!)
                } else if (response.code() == 901) {
                    ApiUtils.sessionDialog(activity, activity.preferences!!)
                } else {
                    // Other error codes show the message from the JSON error body. Unlike kind 19,
                    // messages containing Token are shown too. A body that cannot be parsed, or
                    // lacks message, shows server_issue_content.
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        if (jObjError.getString("message") != null && jObjError.getString("message") != "") {
                            EditProfileActivity.showCustomToast(Toast(activity),
                                jObjError.getString("message").toString(), activity)
                        }
                    } catch (e: Exception) {
                        EditProfileActivity.showCustomToast(Toast(activity),
                            activity.resources.getString(R.string.server_issue_content), activity)
                    }
                }
            }
        }
    }

    /**
     * Retrofit calls this instead of onResponse when the request fails with an exception, such as
     * a network error. Kinds 19, 20, 21, 24 and 27 have empty branches, and any kind not listed,
     * including the profile default, matches no branch, so nothing happens for them.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when(kind) {
            16 -> {
                val activity = target as PaymentMoreOptions
                // Kind 16 reports the payment as unpaid with the same arguments as its HTTP error
                // path.
                val intPref = ch.qos.logback.core.subst.c.f(activity.preferences, "AppointmentID")
                PaymentMoreOptions.updatePaymentStatus(
                    activity,
                    intPref,
                    false, "failed", "ASTOLABSONLINE", "", ""
                )
            }

            17 -> {
                val activity = target as PaymentStatusActivity
                // Kind 17 goes home on failure, as it does on every response.
                activity.clearPrefsAndGoHome()
            }

            18 -> {
                val callActivity = target as PackageViewallActivity
                // Kind 18 clears buy1get1packages for bogo_list, as its HTTP error path does.
                if (callActivity.packageType == "bogo_list") {
                    callActivity.preferences!!.setBool("buy1get1packages", false)
                }
                // A network failure always shows both placeholders and hides the loading screen
                // and list. The server error layout is left as it was, unlike the 5xx path in
                // onResponse.
                callActivity.binding.placeHolder1.setVisibility(View.VISIBLE)
                callActivity.binding.loadingScreen.setVisibility(View.GONE)
                callActivity.binding.productRecyclerview.setVisibility(View.GONE)
                callActivity.binding.placeHolder.setVisibility(View.VISIBLE)
            }

            19 -> {

            }

            20 -> {

            }

            21 -> {

            }

            23 -> {
                val activity = target as DortaRixMembershipActivity
                // Kind 23 clears the booking preferences on failure too.
                DortaRixMembershipActivity.clearSavedBookingPrefs(activity)
            }

            24 -> {

            }

            25 -> {
                val callActivity = target as EditAppointmentDetails
                // Kind 25 hides the loading layout before the toast so the screen can be used
                // again.
                callActivity.binding.loadingLayout.setVisibility(View.GONE)
                EditAppointmentDetails
                    .showCustomToast(Toast(callActivity),
                        callActivity.resources.getString(R.string.please_try_again_later),
                        callActivity)
            }

            26 -> {
                // Kind 26 shows the same retry toast as its HTTP error path.
                val activity = target as RatingReviewActivity
                RatingReviewActivity
                    .showCustomToast(Toast(activity),
                        activity.resources.getString(R.string.please_try_again_later),
                        activity)
            }

            27 -> {

            }

            28 -> {
                // Kind 28 shows the no-patient layout, the same state as an empty patient list.
                val activity = target as AddPatientActivity
                activity.binding.noPatientLayout.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * For kind 21 on TablayoutActivity. On success it writes the re-serialized body to
     * get_package_category.json in a package subfolder under the same SDK-based base path as kind
     * 18; an HTTP error only saves the token. The steps match kind 18: the path is picked by SDK,
     * folders are created, the file is overwritten, and exceptions are printed and ignored.
     */
    private fun saveCategoryResponse(call: Call<Any>, response: Response<Any>) {
        val activity = target as TablayoutActivity
        val viewResponseHeader =
            ch.qos.logback.core.subst.c.g(call, "call", response, "response",
                "authorization")
        if (viewResponseHeader != null && viewResponseHeader != "") {
            ch.qos.logback.core.subst.c
                .l(activity.preferences, viewResponseHeader, "USERTOKEN")
        }
        if (response.isSuccessful) {
            try {
                val directory =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/package/")
                    } else {
                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/package/")
                    }

                val filename = File(directory, "get_package_category.json")

                val file =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/package/")!!.absolutePath
                    } else {
                        Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/package/")!!.absolutePath
                    }

                val directorys = File(file)

                if (!directorys.exists()) {
                    directorys.mkdirs()
                }

                val gson = Gson()
                val jsonString = gson.toJson(response.body())
                FileOutputStream(filename).use { fileOutputStream ->
                    fileOutputStream.write(jsonString.toByteArray(Charsets.UTF_8))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * For kind 25 on EditAppointmentDetails. Either outcome hides the loading layout first.
     * Success shows a fixed text and calls onBackPressed to leave the screen; an error shows the
     * server message unless it contains Token, or please_try_again_later when the body cannot be
     * read as JSON with a message.
     */
    private fun handleEditAppointmentResponse(call: Call<Any>, response: Response<Any>) {
        val callActivity = target as EditAppointmentDetails
        val viewResponseHeader =
            ch.qos.logback.core.subst.c.g(call, "call", response, "response",
                "authorization")
        if (viewResponseHeader != null && viewResponseHeader != "") {
            ch.qos.logback.core.subst.c
                .l(callActivity.preferences, viewResponseHeader, "USERTOKEN")
        }
        if (response.isSuccessful) {
            callActivity.binding.loadingLayout.setVisibility(View.GONE)
            EditAppointmentDetails
                .showCustomToast(Toast(callActivity),
                    "Appointment edited successfully",
                    callActivity)
            callActivity.onBackPressed()
        } else {
            callActivity.binding.loadingLayout.setVisibility(View.GONE)
            try {
                val jObjError = JSONObject(response.errorBody()!!.string())
                if (jObjError.getString("message") != null && jObjError.getString("message") != "") {
                    if (!jObjError.getString("message").contains("Token")) {
                        EditAppointmentDetails
                            .showCustomToast(Toast(callActivity),
                                jObjError.getString("message").toString(),
                                callActivity)
                    }
                }
            } catch (e: Exception) {
                EditAppointmentDetails
                    .showCustomToast(Toast(callActivity),
                        callActivity.resources.getString(R.string.please_try_again_later),
                        callActivity)
            }
        }
    }

    /**
     * For kind 27 on AddAddressActivity. It rebuilds pendingItems from the city list and binds
     * them to the spinner, keeping the prompt in the first slot.
     */
    private fun handleCityListResponse(call: Call<Any>, response: Response<Any>) {
        val activity = target as AddAddressActivity
        val viewResponseHeader =
            ch.qos.logback.core.subst.c.g(call, "call", response, "response",
                "authorization")
        if (viewResponseHeader != null && viewResponseHeader != "") {
            ch.qos.logback.core.subst.c
                .l(activity.preferences, viewResponseHeader, "USERTOKEN")
        }
        if (response.isSuccessful) {
            val cityListResponse = response.body() as CityOutput
            val cityList = cityListResponse.cityList
            // pendingItems is cleared before the null check. A null cityList therefore leaves it
            // empty and the spinner as it was.
            activity.pendingItems!!.clear()
            if (cityList != null) {
                for (cityPojo in cityList) {
                    // A city is kept only when latitude and longitude are both non-null, non-empty
                    // and not the exact string 0, and its status is the string 1. For example,
                    // latitude 0 is dropped, but 0.0 is kept because the comparison is on text.
                    if (cityPojo.latitude != null && cityPojo.longitude != null && cityPojo.latitude != "" && cityPojo.longitude != "" && cityPojo.latitude != "0" && cityPojo.longitude != "0") {
                        if (cityPojo.status != null) {
                            if (cityPojo.status == "1") {
                                activity.pendingItems!!.add(cityPojo)
                            }
                        }
                    }
                }
                // With no usable city, the spinner keeps its previous adapter and selection.
                if (!activity.pendingItems!!.isEmpty()) {
                    // The prompt takes index 0, so city i sits at spinner position i + 1.
                    val sites: MutableList<String> = ArrayList()
                    sites.add("Select your city")
                    for (i in 0 until activity.pendingItems!!.size) {
                        val cityId = activity.cityId
                        // A null or zero cityId means no city is preselected. If cityId is 7 and
                        // pendingItems[2] has id 7, spinnerPosition becomes 3. With no match,
                        // spinnerPosition keeps whatever value it had before.
                        if (cityId != null && cityId != 0 && (activity.pendingItems!![i] as CityList).id == activity.cityId) {
                            activity.spinnerPosition = i + 1
                        }
                        // name is asserted non-null, so a kept city without a name throws
                        // NullPointerException.
                        sites.add((activity.pendingItems!![i] as CityList).name!!)
                    }
                    // The closed spinner uses the platform simple_spinner_item layout; the open
                    // list uses spinner_right_aligned.
                    val adapter =
                        ArrayAdapter(activity, android.R.layout.simple_spinner_item, sites)
                    // The selection is set without animation before the activity is attached as
                    // the item listener, and the prompt text matches the first entry.
                    adapter
                        .setDropDownViewResource(R.layout.spinner_right_aligned)
                    (activity.activityAddAddressBinding.f as AppCompatSpinner).setAdapter(adapter)
                    (activity.activityAddAddressBinding.f as AppCompatSpinner)
                        .setSelection(activity.spinnerPosition, false)
                    (activity.activityAddAddressBinding.f as AppCompatSpinner)
                        .setOnItemSelectedListener(activity)
                    (activity.activityAddAddressBinding.f as AppCompatSpinner).setPrompt("Select your city")
                    (activity.activityAddAddressBinding.f as AppCompatSpinner).setGravity(Gravity.CENTER)
                }
            }
        }
    }

    /**
     * For kind 28 on AddPatientActivity. The no-patient layout is hidden only when a patient whose
     * relationship contains myself exists, or when myselfSelected was already true.
     */
    private fun handlePatientListResponse(call: Call<Any>, response: Response<Any>) {
        val activity = target as AddPatientActivity
        if (ch.qos.logback.core.subst.c.q(call, "call", response, "response")) {
            val patientListOutput = response.body() as PatientListOutput
            if (patientListOutput.status != null) {
                val patientList = patientListOutput.patientList
                // A null or empty list always shows the no-patient layout.
                if (patientList == null || patientList.isEmpty()) {
                    activity.binding.noPatientLayout.setVisibility(View.VISIBLE)
                } else {
                    // Visibility is reset after every entry, so the last entry decides. For
                    // example, Father then Myself shows the layout and then hides it.
                    // myselfSelected is never set back to false, so once an entry matches, every
                    // later entry keeps the layout hidden.
                    for (i in patientList.indices) {
                        val patientData = patientList[i]!!
                        // The entry and its relationship are asserted non-null, so a null entry or
                        // relationship throws NullPointerException. Matching is case-insensitive
                        // through Locale.ROOT, so MYSELF also counts.
                        if (patientData.relationship!!
                                .lowercase(Locale.ROOT)
                                .contains("myself")
                        ) {
                            activity.binding.noPatientLayout.setVisibility(View.GONE)
                            activity.myselfSelected = true
                        }
                        if (activity.myselfSelected == true) {
                            activity.binding.noPatientLayout.setVisibility(View.GONE)
                        } else {
                            activity.binding.noPatientLayout.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
        } else {
            // When c.q returns false, the layout is shown as if there were no patients.
            activity.binding.noPatientLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Configures the LoggerContext held in target. It first attaches an optional status listener
     * named by a system property. It then looks for a config URL in this order: the
     * logback.configurationFile property, then logback-test.xml, logback.groovy and logback.xml on
     * the class path. A groovy or xml URL drives the matching configurator; with no URL, a
     * BasicConfigurator found through ServiceLoader, or a new one, sets up defaults.
     */
    fun initLogging() {
        val loggerContext = target as LoggerContext

        var statusListenerClass: String? = null
        try {
            // A SecurityException counts the property as unset.
            statusListenerClass = System.getProperty("logback.statusListenerClass")
        } catch (e: SecurityException) {
            // ignore this exception
        }
        // OptionHelper.isEmpty is true for null and for an empty string, so no listener is added
        // in either case.
        if (!OptionHelper.isEmpty(statusListenerClass)) {
            val statusListener: StatusListener?
            if ("SYSOUT".equals(statusListenerClass, ignoreCase = true)) {
                statusListener = OnConsoleStatusListener()
            } else {
                statusListener = try {
                    OptionHelper.instantiateByClassName(
                        statusListenerClass,
                        StatusListener::class.java,
                        loggerContext
                    ) as StatusListener
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // The context is given before the listener is added. start is called only when add
            // returns true and the listener has a life cycle.
            if (statusListener != null) {
                if (statusListener is ContextAware) {
                    statusListener.setContext(loggerContext)
                }
                if (loggerContext.statusManager.add(statusListener) && statusListener is LifeCycle) {
                    statusListener.start()
                }
            }
        }
        // Every class path lookup below uses the class loader of this object.
        val myClassLoader = Loader.getClassLoaderOfObject(this)
        var url: URL? = null
        var urlString: String? = null
        try {
            urlString = System.getProperty("logback.configurationFile")
        } catch (e: SecurityException) {
            // ignore this exception
        }
        // The property value is tried in order: as a URL, then as a class path resource, then as
        // an existing regular file.
        if (urlString != null) {
            try {
                try {
                    // A value such as file:/conf/logback.xml parses as a URL directly. A bare path
                    // such as conf/logback.xml throws MalformedURLException and goes to the
                    // fallbacks.
                    url = URL(urlString)
                } catch (e: MalformedURLException) {
                    // not a URL: try the class path, then the file system
                    url = try {
                        myClassLoader.getResource(urlString)
                    } catch (t: Throwable) {
                        null
                    }
                    if (url == null) {
                        val file = File(urlString)
                        if (file.exists() && file.isFile) {
                            try {
                                // The file only turns into a URL when it exists and is a regular
                                // file; a folder or a missing path leaves url null.
                                url = file.toURI().toURL()
                            } catch (e2: MalformedURLException) {
                                // ignore this exception
                            }
                        }
                    }
                }
            } finally {
                // The finally block records the lookup result, found or not found, even when an
                // exception leaves the inner block.
                logResourceLookup(urlString, myClassLoader, url)
            }
        }
        // The class path names are tried only while url is still null, so a property that resolved
        // skips them all, and an earlier name that is found stops the search.
        if (url == null) {
            url = try {
                myClassLoader.getResource("logback-test.xml")
            } catch (t: Throwable) {
                null
            }
            logResourceLookup("logback-test.xml", myClassLoader, url)
            if (url == null) {
                url = try {
                    myClassLoader.getResource("logback.groovy")
                } catch (t: Throwable) {
                    null
                }
                logResourceLookup("logback.groovy", myClassLoader, url)
                if (url == null) {
                    url = try {
                        myClassLoader.getResource("logback.xml")
                    } catch (t: Throwable) {
                        null
                    }
                    logResourceLookup("logback.xml", myClassLoader, url)
                }
            }
        }
        // The configurator depends only on how the URL text ends: groovy or xml. Any other ending,
        // such as logback.properties, throws JoranException.
        if (url != null) {
            val urlText = url.toString()
            if (urlText.endsWith("groovy")) {
                // When EnvUtil.isGroovyAvailable() is false, only a status message is added. No XML or
                // BasicConfigurator fallback follows, so the context stays unconfigured.
                if (EnvUtil.isGroovyAvailable()) {
                    // GafferUtil gets the context, this object and the URL.
                    GafferUtil.runGafferConfiguratorOn(loggerContext, this, url)
                } else {
                    loggerContext.statusManager.add(
                        ch.qos.logback.core.status.InfoStatus(
                            "Groovy classes are not available on the class path. ABORTING INITIALIZATION.",
                            loggerContext
                        )
                    )
                }
            } else {
                if (!urlText.endsWith("xml")) {
                    throw JoranException(
                        "Unexpected filename extension of file ["
                                + url.toString()
                                + "]. Should be either .groovy or .xml"
                    )
                }
                // The context must be set on the JoranConfigurator before doConfigure reads the
                // URL.
                val configurator = JoranConfigurator()
                configurator.context = loggerContext
                configurator.doConfigure(url)
            }
        } else {
            // If EnvUtil's class loader is null, as for classes loaded by the bootstrap loader,
            // the system class loader is used.
            val classLoader = EnvUtil::class.java.classLoader
            val standardclassLoader =
                classLoader ?: ClassLoader.getSystemClassLoader()
            val configuratorIterator =
                ServiceLoader.load(BasicConfigurator::class.java, standardclassLoader).iterator()
            // Only the first provider that ServiceLoader returns is used; any others are ignored.
            val bc: BasicConfigurator? =
                if (configuratorIterator.hasNext()) configuratorIterator.next() else null
            if (bc != null) {
                try {
                    bc.context = loggerContext
                    bc.configure(loggerContext)
                } catch (e: Exception) {
                    // A failing provider is reported with its class name, wrapped in a
                    // JoranException that keeps the cause.
                    val err =
                        "Failed to initialize Configurator: " + bc.javaClass.canonicalName + " using ServiceLoader"
                    throw JoranException(err, e)
                }
            } else {
                // With no provider, a plain BasicConfigurator sets up the default configuration.
                val basicConfigurator = BasicConfigurator()
                basicConfigurator.context = loggerContext
                basicConfigurator.configure(loggerContext)
            }
        }
    }

    /**
     * Records on the status manager of the LoggerContext in target whether resourceName was found.
     * When it was, it also records an error for each copy of it on the class path, if there is
     * more than one.
     */
    fun logResourceLookup(resourceName: String?, classLoader: ClassLoader?, url: URL?) {
        val context = target as LoggerContext
        val statusManager = context.statusManager
        // A missing resource adds one warning and ends the method, so the duplicate check is
        // skipped.
        if (url == null) {
            val err = "Could NOT find resource [" + resourceName + "]"
            statusManager.add(
                ch.qos.logback.core.status.WarnStatus(
                    err,
                    context
                )
            )
            return
        }
        var msg = "Found resource [" + resourceName + "] at [" + url.toString() + "]"
        // A found resource is also recorded as a WarnStatus, the same level as the not-found case.
        statusManager.add(
            ch.qos.logback.core.status.WarnStatus(
                msg,
                context
            )
        )
        var urlSet: HashSet<URL>?
        try {
            urlSet = HashSet()
            // classLoader is asserted non-null. getResources lists every copy of the name, and the
            // HashSet drops identical URLs.
            val resources = classLoader!!.getResources(resourceName)
            while (resources.hasMoreElements()) {
                urlSet.add(resources.nextElement())
            }
        } catch (e: IOException) {
            // If listing fails, an error with the cause is recorded and urlSet is set to null,
            // which skips the duplicate report.
            msg = "Failed to get url list for resource [$resourceName]"
            statusManager.add(
                ch.qos.logback.core.status.ErrorStatus(
                    msg,
                    context,
                    e
                )
            )
            urlSet = null
        }
        // More than one URL gives one summary error plus one error per URL. For example,
        // logback.xml in two jars gives three error entries.
        if (urlSet != null && urlSet.size > 1) {
            msg = "Resource [$resourceName] occurs multiple times on the classpath."
            statusManager.add(
                ch.qos.logback.core.status.ErrorStatus(
                    msg,
                    context
                )
            )
            for (urlInSet in urlSet) {
                msg = "Resource [$resourceName] occurs at [$urlInSet]"
                statusManager.add(
                    ch.qos.logback.core.status.ErrorStatus(
                        msg,
                        context
                    )
                )
            }
        }
    }

    /**
     * Forwards to the ContentInfo.Builder stored for kind 5; other targets throw
     * ClassCastException.
     */
    override fun setExtras(extras: Bundle?) {
        (target as ContentInfo.Builder).setExtras(extras)
    }

    /**
     * Sets the link Uri on the same kind 5 builder.
     */
    override fun a(uri: Uri?) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    /**
     * Sets the flags on the same kind 5 builder.
     */
    override fun b(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * Valid only when target is a String. Any other target, including null, throws.
     */
    override fun c(): String {
        return target as String
    }

    /**
     * Binds no arguments, so the statement it belongs to must take none.
     */
    override fun d(db: androidx.sqlite.db.framework.b) {
        // nothing to bind
    }

    override fun i() {
        val clipsen = target as PermissionScreen
        // runOnUiThread runs the new androidx.activity.d right away when called on the UI thread,
        // and otherwise posts it to that thread.
        clipsen.runOnUiThread(androidx.activity.d(clipsen, 27))
    }

    override fun build(): androidx.core.view.ContentInfoCompat {
        // Builds the platform ContentInfo first, then copies its clip, source, flags, link Uri and
        // extras into a ContentInfoCompat.Builder, so the result carries the same values.
        val info = (target as ContentInfo.Builder).build()
        return androidx.core.view.ContentInfoCompat.Builder(info.clip, info.source).setFlags(info.flags)
            .setLinkUri(info.linkUri).setExtras(info.extras).build()
    }

    /**
     * Returns the id stored under next_job_scheduler_id when it lies in 0..id, and stores the next
     * value. Otherwise it stores a 1 and returns 0. With a stored 5 and id 10, the result is 5 and
     * 6 is stored. With a stored 12 and id 10, 13 and then 1 are stored, and the result is 0.
     */
    fun nextJobSchedulerId(id: Int): Int {
        var result = 0
        // The lock is the class object, so calls from every instance in this process take turns.
        synchronized(e::class.java) {
            val database = target as WorkDatabase
            // The read and the write of the successor happen inside one transaction, so other
            // database users see either both or neither.
            database.beginTransaction()
            val nextJobSchedulerIdInt = try {
                val nextJobSchedulerIdLong =
                    database.preferenceDao().getLongValue("next_job_scheduler_id")
                // A missing preference counts as 0. toInt keeps the low 32 bits, so a stored
                // 4294967301 is read as 5.
                val currentId = nextJobSchedulerIdLong?.toInt() ?: 0
                // At Int.MAX_VALUE the successor wraps to 0 rather than overflowing into a
                // negative number.
                val nextJobSchedulerId =
                    if (currentId == Int.MAX_VALUE) 0 else currentId + 1
                database.preferenceDao()
                    .insertPreference(androidx.work.impl.model.Preference("next_job_scheduler_id", nextJobSchedulerId.toLong()))
                // Without setTransactionSuccessful, endTransaction rolls back the write of the
                // successor.
                database.setTransactionSuccessful()
                currentId
            } finally {
                // Runs even when the DAO throws; the exception then leaves this method and no id
                // is returned.
                database.endTransaction()
            }
            // The range check uses currentId, not the successor just stored. The reset call below
            // runs after endTransaction(), outside the transaction.
            result = if (nextJobSchedulerIdInt in 0..id) {
                nextJobSchedulerIdInt
            } else {
                (target as WorkDatabase).preferenceDao()
                    .insertPreference(androidx.work.impl.model.Preference("next_job_scheduler_id", 1L))
                0
            }
        }
        return result
    }

    override fun e(menu: androidx.appcompat.view.menu.MenuBuilder, item: MenuItem): Boolean {
        // Always returns false, so menu item selections are not handled here.
        return false
    }

    override fun r(menu: androidx.appcompat.view.menu.MenuBuilder) {
        val toolbar = target as Toolbar
        // While the overflow menu is not showing, each entry in toolbar.c0.b is cast to P and its
        // a.s gets the menu. An entry that is not a P throws ClassCastException.
        if (!toolbar.isOverflowMenuShowing) {
            val menuHostHelper = toolbar.c0
            for (menuProvider in menuHostHelper.b) {
                (menuProvider as P).a.s(menu)
            }
        }
        // toolbar.k0 gets r(menu) whenever it is non-null, whether or not the overflow menu is
        // showing.
        toolbar.k0?.r(menu)
    }
}
