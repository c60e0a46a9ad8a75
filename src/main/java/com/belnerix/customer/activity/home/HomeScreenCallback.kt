/*
 * Handles the Retrofit replies for several home-screen requests, with the constructor's kind
 * picking which request a reply belongs to. Every onResponse branch first passes c.g's result,
 * when it is non-null and non-empty, to c.l along with screen.appPreferences and the USERTOKEN
 * key. On success, kinds 0 to 6 then serialize the body with Gson into a named JSON file in a
 * hidden folder on external storage. Kinds 3 to 6 also hand the typed body to a HomeMainScreen
 * show method, or hide that section when the reply fails. Any other kind turns the payment-method
 * list into UPI, CARDS and NETBANKING flags, and onFailure repeats the failure handling for kinds
 * 3 and up.
 */
package com.belnerix.customer.activity.home

import android.os.Build
import android.os.Environment
import android.view.View
import ch.qos.logback.core.subst.c
import com.belnerix.customer.model.favourite.FavouriteListOutput
import com.belnerix.customer.model.labtest.LabTestOutput
import com.belnerix.customer.model.payment.PaymentModeOutput
import com.belnerix.customer.model.testpackage.PackageOutput
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * screen supplies the view binding, appPreferences and the show methods. kind is fixed for each
 * instance, so one callback serves one request type. The body arrives typed as Any and each branch
 * casts it to the model it expects.
 */
class HomeScreenCallback(private val screen: HomeMainScreen, private val kind: Int)
        : Callback<Any> {
    /**
     * Retrofit calls this only when no HTTP reply arrived at all, so there is no header or body to
     * read. The token step and the file cache are skipped, and only views are hidden or preference
     * defaults stored.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (kind) {
            // Kinds 0, 1 and 2 only cache data in onResponse and never touch the UI, so a failure
            // leaves nothing to hide or reset.
            0 -> {

            }
            1 -> {

            }
            2 -> {

            }
            3 -> {
                // Hides the favourite package and test sections together with their lists. These
                // are the same four views that kind 3's unsuccessful reply hides, so the home
                // screen never shows an empty favourites block.
                screen.activityHomeScreenBinding.favouriteListPackageLayout.visibility = View.GONE
                screen.activityHomeScreenBinding.favouriteListPackageList.visibility = View.GONE
                screen.activityHomeScreenBinding.favouriteListTestLayout.visibility = View.GONE
                screen.activityHomeScreenBinding.favouriteListTestList.visibility = View.GONE
            }
            4 -> {
                // Sets buy1get1tests to false and then hides the section, the same pair of steps
                // as kind 4's unsuccessful reply, so a later read of the flag returns false.
                screen.appPreferences!!.setBool("buy1get1tests", false)
                screen.activityHomeScreenBinding.bogoListTestLayout.visibility = View.GONE
            }
            5 -> {
                // Hides only the outer frequent-package layout, matching kind 5's unsuccessful
                // reply.
                screen.activityHomeScreenBinding.frequentListPackageLayout.visibility = View.GONE
            }
            6 -> {
                // Hides only the most-searched layout, matching kind 6's unsuccessful reply.
                screen.activityHomeScreenBinding.mostSearchedPackageLayout.visibility = View.GONE
            }
            else -> {
                // For any kind outside 0 to 6 there is no list to read, so this stores the
                // fallback set: UPI on, CARDS off, NETBANKING on. The same three values are used
                // by both fallbacks in onResponse.
                screen.appPreferences!!.setBool("UPI", true)
                screen.appPreferences!!.setBool("CARDS", false)
                screen.appPreferences!!.setBool("NETBANKING", true)
            }
        }


    }

    /**
     * Retrofit delivers every HTTP reply here, including non-2xx ones; for those, isSuccessful is
     * false and body() is null. That is why each branch checks isSuccessful before it touches the
     * body.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Declared once and shared by all branches. It only holds the JSON text until the write,
        // and nothing reads it afterwards.
        var responseString: String? = null
        when (kind) {
            0 -> {
                // c.g receives the call and response, each followed by a label, plus the header
                // name. This runs before the success check, so it also happens for unsuccessful
                // replies. Both null and "" skip the c.l call.
                val authHeaderString = c.g(call, "call", response, "response", "authorization")
                if (authHeaderString != null && authHeaderString != "")
                    c.l(screen.appPreferences, authHeaderString, "USERTOKEN")
                // Only a successful reply is written to disk. Kind 0 has no UI step, so an
                // unsuccessful reply simply ends here.
                if (response.isSuccessful) {
                    try {
                        var file1: File? = null
                        // The folder depends on the API level. From Android 11 (R) onward the name
                        // under /Android/media/ is used, and below R the name under
                        // /Android/data/. Both are passed to getExternalStoragePublicDirectory,
                        // which resolves them below the external storage root.
                        val androidVersion = Build.VERSION.SDK_INT
                        var filePath: String? = null
                        if (androidVersion >= android.os.Build.VERSION_CODES.R) {
                            // file1 and filePath come from the same directory string, so the
                            // mkdirs below creates exactly the parent folder of file1.
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                    "get_most_searched_package.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        } else {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                    "get_most_searched_package.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        }
                        val file = filePath
                        // Checked before the stream is opened, because FileOutputStream throws
                        // FileNotFoundException when the parent directory does not exist.
                        val folder = File(file)
                        if (!folder.exists()) {
                            // mkdirs also creates any missing intermediate folders. Its boolean
                            // result is ignored, so a failure only surfaces when the stream opens,
                            // where the catch below takes it.
                            folder.mkdirs()
                        }
                        val gson = Gson()
                        // Gson serializes the already converted body object, not the raw wire
                        // text. The file therefore holds the fields of the body's runtime class,
                        // and a null body would produce the text null.
                        responseString = gson.toJson(response.body())
                        // Opening the stream truncates any earlier copy, so each successful reply
                        // replaces the cached file instead of appending to it.
                        val outStream = FileOutputStream(file1)
                        // use closes the stream even when write throws, and toByteArray encodes
                        // the JSON as UTF-8.
                        outStream.use { it.write(responseString!!.toByteArray()) }
                    } catch (e: Exception) {
                        // Any I/O or permission error is printed and swallowed, so a failed cache
                        // write never stops the rest of the reply handling.
                        e.printStackTrace()
                    }
                }
            }
            // Same token step and the same save as kind 0, but the body goes to
            // get_favourite.json. There is no UI step.
            1 -> {
                val authHeaderString = c.g(call, "call", response, "response", "authorization")
                if (authHeaderString != null && authHeaderString != "")
                    c.l(screen.appPreferences, authHeaderString, "USERTOKEN")
                if (response.isSuccessful) {
                    try {
                        var file1: File? = null
                        val androidVersion = Build.VERSION.SDK_INT
                        var filePath: String? = null
                        if (androidVersion >= android.os.Build.VERSION_CODES.R) {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                    "get_favourite.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        } else {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                    "get_favourite.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        }
                        val file = filePath
                        val folder = File(file)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        val gson = Gson()
                        responseString = gson.toJson(response.body())
                        val outStream = FileOutputStream(file1)
                        outStream.use { it.write(responseString!!.toByteArray()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Same token step and save as kind 0, writing to get_frequent_package.json. No UI step
            // follows.
            2 -> {
                val authHeaderString = c.g(call, "call", response, "response", "authorization")
                if (authHeaderString != null && authHeaderString != "")
                    c.l(screen.appPreferences, authHeaderString, "USERTOKEN")
                if (response.isSuccessful) {
                    try {
                        var file1: File? = null
                        val androidVersion = Build.VERSION.SDK_INT
                        var filePath: String? = null
                        if (androidVersion >= android.os.Build.VERSION_CODES.R) {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                    "get_frequent_package.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        } else {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                    "get_frequent_package.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        }
                        val file = filePath
                        val folder = File(file)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        val gson = Gson()
                        responseString = gson.toJson(response.body())
                        val outStream = FileOutputStream(file1)
                        outStream.use { it.write(responseString!!.toByteArray()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The favourites reply that also drives the UI. It saves to get_favourite.json, the
            // same file kind 1 writes, and then shows the list.
            3 -> {
                val authHeaderString = c.g(call, "call", response, "response", "authorization")
                if (authHeaderString != null && authHeaderString != "")
                    c.l(screen.appPreferences, authHeaderString, "USERTOKEN")
                if (response.isSuccessful) {
                    try {
                        var file1: File? = null
                        val androidVersion = Build.VERSION.SDK_INT
                        var filePath: String? = null
                        if (androidVersion >= android.os.Build.VERSION_CODES.R) {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                    "get_favourite.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        } else {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                    "get_favourite.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        }
                        val file = filePath
                        val folder = File(file)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        val gson = Gson()
                        responseString = gson.toJson(response.body())
                        val outStream = FileOutputStream(file1)
                        outStream.use { it.write(responseString!!.toByteArray()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This runs outside the try, so a failed file write still lets showFavourites
                    // run with the parsed body.
                    val favouriteListOutput = response.body() as FavouriteListOutput?
                    screen.showFavourites(favouriteListOutput!!)
                } else {
                    // An unsuccessful reply hides the same four views as onFailure's kind 3
                    // branch.
                    screen.activityHomeScreenBinding.favouriteListPackageLayout.visibility = View.GONE
                    screen.activityHomeScreenBinding.favouriteListPackageList.visibility = View.GONE
                    screen.activityHomeScreenBinding.favouriteListTestLayout.visibility = View.GONE
                    screen.activityHomeScreenBinding.favouriteListTestList.visibility = View.GONE
                }
            }
            // Lab-test reply: cached to get_bogo_lab_tests.json, then passed as a LabTestOutput to
            // showBogoLabTests.
            4 -> {
                val authHeaderString = c.g(call, "call", response, "response", "authorization")
                if (authHeaderString != null && authHeaderString != "")
                    c.l(screen.appPreferences, authHeaderString, "USERTOKEN")
                if (response.isSuccessful) {
                    try {
                        var file1: File? = null
                        val androidVersion = Build.VERSION.SDK_INT
                        var filePath: String? = null
                        if (androidVersion >= android.os.Build.VERSION_CODES.R) {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                    "get_bogo_lab_tests.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        } else {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                    "get_bogo_lab_tests.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        }
                        val file = filePath
                        val folder = File(file)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        val gson = Gson()
                        responseString = gson.toJson(response.body())
                        val outStream = FileOutputStream(file1)
                        outStream.use { it.write(responseString!!.toByteArray()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This runs outside the try, so a failed file write still lets the section
                    // show. The success path does not set buy1get1tests here.
                    val freeLabTestOutput = response.body() as LabTestOutput?
                    screen.showBogoLabTests(freeLabTestOutput!!)
                } else {
                    // On an unsuccessful reply, buy1get1tests is set to false and the section
                    // hidden, exactly as onFailure does for this kind.
                    screen.appPreferences!!.setBool("buy1get1tests", false)
                    screen.activityHomeScreenBinding.bogoListTestLayout.visibility = View.GONE
                }
            }
            // Package reply saved to get_frequent_package.json, the same file kind 2 writes, then
            // shown through showFrequentPackages.
            5 -> {
                val authHeaderString = c.g(call, "call", response, "response", "authorization")
                if (authHeaderString != null && authHeaderString != "")
                    c.l(screen.appPreferences, authHeaderString, "USERTOKEN")
                if (response.isSuccessful) {
                    try {
                        var file1: File? = null
                        val androidVersion = Build.VERSION.SDK_INT
                        var filePath: String? = null
                        if (androidVersion >= android.os.Build.VERSION_CODES.R) {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                    "get_frequent_package.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        } else {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                    "get_frequent_package.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        }
                        val file = filePath
                        val folder = File(file)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        val gson = Gson()
                        responseString = gson.toJson(response.body())
                        val outStream = FileOutputStream(file1)
                        outStream.use { it.write(responseString!!.toByteArray()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val packageOutput = response.body() as PackageOutput?
                    screen.showFrequentPackages(packageOutput!!)
                } else {
                    // Only the outer layout is hidden here, unlike the four separate favourite
                    // views in kind 3.
                    screen.activityHomeScreenBinding.frequentListPackageLayout.visibility = View.GONE
                }
            }
            // Package reply saved to get_most_searched_package.json, the same file kind 0 writes,
            // then shown through showMostSearchedPackages.
            6 -> {
                val authHeaderString = c.g(call, "call", response, "response", "authorization")
                if (authHeaderString != null && authHeaderString != "")
                    c.l(screen.appPreferences, authHeaderString, "USERTOKEN")
                if (response.isSuccessful) {
                    try {
                        var file1: File? = null
                        val androidVersion = Build.VERSION.SDK_INT
                        var filePath: String? = null
                        if (androidVersion >= android.os.Build.VERSION_CODES.R) {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/"),
                                    "get_most_searched_package.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        } else {
                            file1 =
                                File(
                                    Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/"),
                                    "get_most_searched_package.json"
                                )
                            filePath =
                                Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                                    .absolutePath
                        }
                        val file = filePath
                        val folder = File(file)
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        val gson = Gson()
                        responseString = gson.toJson(response.body())
                        val outStream = FileOutputStream(file1)
                        outStream.use { it.write(responseString!!.toByteArray()) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val packageOutput = response.body() as PackageOutput?
                    screen.showMostSearchedPackages(packageOutput!!)
                } else {
                    screen.activityHomeScreenBinding.mostSearchedPackageLayout.visibility = View.GONE
                }
            }
            else -> {
                // Every kind above 6, or below 0, lands here and is read as a PaymentModeOutput.
                // It caches nothing to disk and only updates preference flags.
                val authHeaderString = c.g(call, "call", response, "response", "authorization")
                if (authHeaderString != null && authHeaderString != "")
                    c.l(screen.appPreferences, authHeaderString, "USERTOKEN")
                if (response.isSuccessful) {
                    // A null or empty paymentMethod list goes to the fallback flags below.
                    // Example: a list with id 1 named "UPI" and id 3 named "NetBanking" sets UPI
                    // and NETBANKING to true and leaves the stored CARDS value as it was.
                    if (!(response.body() as PaymentModeOutput).paymentMethod.isNullOrEmpty()) {
                        try {
                            // Each entry is tested against all three ids. A match needs both the
                            // id and a lowercased name containing the keyword: id 2 named "Credit
                            // Cards" sets CARDS, but id 2 named "Card" does not, because "card"
                            // lacks the s.
                            for (method in (response.body() as PaymentModeOutput).paymentMethod!!) {
                                // method!! and paymentMethodName!! throw on a null entry or a null
                                // name. The catch below then ends the loop at that point, and
                                // flags set by earlier entries stay as written.
                                if (method!!.paymentMethodId != null) {
                                    if (method.paymentMethodId == 1) {
                                        if (method.paymentMethodName!!.lowercase()
                                                .contains("upi")
                                        ) {
                                            // This loop only ever sets flags to true, so a method
                                            // missing from the list does not switch its stored
                                            // flag off.
                                            screen.appPreferences!!.setBool("UPI", true)
                                        }
                                    }
                                }
                                // After the !! above, method is smart-cast to non-null, so these
                                // later checks need no further assertion.
                                if (method.paymentMethodId != null) {
                                    if (method.paymentMethodId == 2) {
                                        if (method.paymentMethodName!!.lowercase()
                                                .contains("cards")
                                        ) {
                                            screen.appPreferences!!.setBool("CARDS", true)
                                        }
                                    }
                                }
                                if (method.paymentMethodId != null) {
                                    if (method.paymentMethodId == 3) {
                                        if (method.paymentMethodName!!.lowercase()
                                                .contains("netbanking")
                                        ) {
                                            screen.appPreferences!!.setBool("NETBANKING", true)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Printed and swallowed. Flags already written stay as they are, and
                            // no fallback set is applied in this case.
                            e.printStackTrace()
                        }
                    } else {
                        // Fallback for an empty or missing list: UPI and NETBANKING on, CARDS off,
                        // the same values onFailure stores.
                        screen.appPreferences!!.setBool("UPI", true)
                        screen.appPreferences!!.setBool("CARDS", false)
                        screen.appPreferences!!.setBool("NETBANKING", true)
                    }
                } else {
                    // A non-2xx reply gets the same three values, so every outcome without a
                    // readable list ends with identical flags.
                    screen.appPreferences!!.setBool("UPI", true)
                    screen.appPreferences!!.setBool("CARDS", false)
                    screen.appPreferences!!.setBool("NETBANKING", true)
                }
            }
        }


    }

}
