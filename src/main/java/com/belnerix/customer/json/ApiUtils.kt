package com.belnerix.customer.json

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.LayoutAnimationController
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.interfaceapp.CustomerApi
import com.belnerix.customer.model.ListInput
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.model.liveCart.SingleCartItemList
import com.belnerix.customer.model.testpackage.BOGOProductDetails
import com.belnerix.customer.model.user.UserOutput
import com.belnerix.customer.service.AppPreferences
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.sqrt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's way to its server, and the small helpers the screens share.
 *
 * The server's base URL is the system property "belnerix.api.url", read each time the service is
 * asked for, so a test can point the app at its own server. It defaults to this machine.
 */
object ApiUtils {

    const val BASE_URL_PROPERTY = "belnerix.api.url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8085/"

    private var service: CustomerApi? = null
    private var serviceUrl: String? = null

    /**
     * Moshi reads the models through their @Json names; KotlinJsonAdapterFactory does so by
     * reflection, as no adapters are generated at build time.
     */
    @JvmStatic
    @Synchronized
    fun getApiService(): CustomerApi {
        var url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)!!
        if (!url.endsWith("/")) url += "/"
        if (service == null || url != serviceUrl) {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            service = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                // Replies reach the callbacks on the main thread, as Retrofit does on a device.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .create(CustomerApi::class.java)
            serviceUrl = url
        }
        return service!!
    }

    val apiService: CustomerApi
        @JvmName("apiService") get() = getApiService()

    /** The signed-in user's token, as the server takes it. */
    @JvmStatic
    fun token(preferences: AppPreferences?) = preferences!!.getStr("USERTOKEN").toString()

    /** The city and place that the lists are asked for. */
    @JvmStatic
    fun listInput(preferences: AppPreferences?): ListInput {
        val input = ListInput()
        input.city_id = preferences!!.getInt("CITYID")
        input.latitude = preferences.getStr("USER_LAT")
        input.longitude = preferences.getStr("USER_LONG")
        return input
    }

    /** Asks the cart whether product [id] of [type] is in it; [show] gets the answer, false when the call fails. */
    @JvmStatic
    fun askInCart(preferences: AppPreferences?, id: Int, type: String, show: (Boolean) -> Unit) {
        val input = AddtoCartItemInput()
        input.city_id = preferences!!.getInt("CITYID")
        input.product_id = id
        input.type = type
        getApiService().getSingleCartItem(token(preferences), input).enqueue(object : Callback<SingleCartItemList> {
            override fun onResponse(call: Call<SingleCartItemList>, response: Response<SingleCartItemList>) {
                val item = response.body()?.data
                show(response.isSuccessful && item?.cart_id != null && item.cart_id != 0 &&
                    item.cart_item_id != null && item.cart_item_id != 0)
            }

            override fun onFailure(call: Call<SingleCartItemList>, t: Throwable) = show(false)
        })
    }

    /** The app's cache folder with [sub] under it, e.g. "/package/". */
    @JvmStatic
    fun cacheDir(sub: String): File = Environment.getExternalStoragePublicDirectory(
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) "/Android/media/com.belnerix.customer/.belneRix"
        else "/Android/data/com.belnerix.customer/.belneRix") + sub
    )

    /** Null when the device offers no connectivity service, else whether a network is up. */
    @JvmStatic
    fun hasNetwork(context: Context): Boolean? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return null
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected ?: false
    }

    /** The date and time stamps the analytics events carry, e.g. "2024-05-31" and "14:05:09". */
    @JvmStatic
    fun getCurrentDateStamp(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    @JvmStatic
    fun getCurrentTimeStamp(): String = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())

    val currentDateStamp: String
        @JvmName("currentDateStamp") get() = getCurrentDateStamp()

    val currentTimeStamp: String
        @JvmName("currentTimeStamp") get() = getCurrentTimeStamp()

    /**
     * Tells the user the server no longer accepts the session (HTTP 401 or 901). Its one button
     * goes through handleDialogClick to the login screen.
     */
    @JvmStatic
    fun sessionDialog(activity: Activity, preferences: AppPreferences) {
        if (activity.isFinishing) return
        val dialog = Dialog(activity)
        dialog.setCancelable(false)
        val button = textView(activity, "Login", 16f)
        button.setTextColor(Color.WHITE)
        button.setBackgroundColor(Color.rgb(0, 102, 153))
        button.setOnClickListener { handleDialogClick(preferences, dialog, it) }
        dialog.setContentView(column(activity, textView(activity, "Your session has expired. Please login again.", 16f), button))
        dialog.show()
    }

    /**
     * Checks the stored session against the server. A refused token opens sessionDialog; any
     * other reply only stores the token the server sends back.
     */
    @JvmStatic
    fun getUserSession(activity: Activity, preferences: AppPreferences) {
        if (!preferences.getBool("New_AppLogin")) return
        getApiService().getUser(preferences.getStr("USERTOKEN").toString()).enqueue(object : Callback<UserOutput> {
            override fun onResponse(call: Call<UserOutput>, response: Response<UserOutput>) {
                val token = response.headers()["authorization"]
                if (token != null && token != "") preferences.setStr("USERTOKEN", token)
                if (response.code() == 401 || response.code() == 901) sessionDialog(activity, preferences)
            }

            override fun onFailure(call: Call<UserOutput>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    /** Lists what a buy-one-get-one test or package gives free; type is "test" or "package". */
    @JvmStatic
    fun loadFreeProductsDialog(context: Context, bogo_details: List<BOGOProductDetails>, name: String, type: String) {
        val dialog = Dialog(context)
        val views = arrayListOf<View>(textView(context, "Book this $type, $name, and get free:", 16f))
        for (product in bogo_details) {
            val row = textView(context, "${product.product_name ?: product.name ?: ""}  ₹ ${product.demo_product_price ?: product.mrp ?: ""}", 14f)
            views.add(row)
        }
        views.add(closeView(context) { onDialogViewClick(dialog, it) })
        dialog.setContentView(column(context, *views.toTypedArray()))
        dialog.show()
    }

    /** Shows the whole description of a test or package that its card cuts short. */
    @JvmStatic
    fun loadFullDescription(context: Context, name: String, description: String) {
        val dialog = Dialog(context)
        val scroll = ScrollView(context)
        scroll.addView(textView(context, description, 14f))
        scroll.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        dialog.setContentView(column(context, textView(context, name, 18f), scroll, closeView(context) { onDialogActionClick(dialog, it) }))
        dialog.show()
    }

    /** Fades the list's rows in one after another when it is next laid out. */
    @JvmStatic
    fun loadAnimation(recyclerView: RecyclerView) {
        val fade = AlphaAnimation(0f, 1f)
        fade.duration = 300
        recyclerView.layoutAnimation = LayoutAnimationController(fade, 0.15f)
        recyclerView.scheduleLayoutAnimation()
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** True when the screen's diagonal is at least five inches. */
    @JvmStatic
    fun getDevice5Inch(context: Context): Boolean {
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels / metrics.xdpi
        val height = metrics.heightPixels / metrics.ydpi
        return sqrt((width * width + height * height).toDouble()) >= 5.0
    }

    /** The display name of a picked file, or the last part of its path when none is given. */
    @JvmStatic
    fun getFileNameByUri(context: Context, uri: Uri): String? {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
            }
        }
        return uri.lastPathSegment
    }

    /** Greys the map and hides its points of interest, so the markers stand out. */
    @JvmStatic
    fun setMapStyle(googleMap: GoogleMap, context: Context) {
        googleMap.setMapStyle(
            MapStyleOptions(
                "[{\"featureType\":\"poi\",\"stylers\":[{\"visibility\":\"off\"}]}," +
                    "{\"elementType\":\"geometry\",\"stylers\":[{\"saturation\":-60}]}]"
            )
        )
    }

    /** The session dialog's button: it ends the session and opens the login screen. */
    @JvmStatic
    fun handleDialogClick(preferences: AppPreferences, dialog: Dialog, view: View) {
        handleDialogClick(dialog, preferences, view.context, view)
    }

    @JvmStatic
    fun handleDialogClick(dialog: Dialog, preferences: AppPreferences, context: Context, view: View) {
        if (dialog.isShowing) dialog.dismiss()
        preferences.setBool("New_AppLogin", false)
        preferences.setStr("USERID", "")
        preferences.setStr("USERTOKEN", "")
        // LoginActivity is named, not referenced, so that this class builds apart from the screens.
        val intent = Intent().setClassName(context, "com.belnerix.customer.activity.user.login.LoginActivity")
        intent.putExtra("screen", "HomeScreen")
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (context is Activity) context.finish()
    }

    /** The close buttons of the free-products and description dialogs, and any other. */
    @JvmStatic
    fun onDialogViewClick(dialog: Dialog?, view: View) = onDialogClick(dialog, view)

    @JvmStatic
    fun onDialogActionClick(dialog: Dialog?, view: View) = onDialogClick(dialog, view)

    @JvmStatic
    fun onDialogClick(dialog: Dialog?, view: View) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }

    private fun textView(context: Context, text: String, size: Float): TextView {
        val view = TextView(context)
        view.text = text
        view.textSize = size
        view.setTextColor(Color.rgb(33, 33, 33))
        view.setPadding(32, 24, 32, 24)
        return view
    }

    private fun closeView(context: Context, onClick: View.OnClickListener): TextView {
        val view = textView(context, "Close", 16f)
        view.gravity = Gravity.END
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        view.setOnClickListener(onClick)
        return view
    }

    private fun column(context: Context, vararg views: View): LinearLayout {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.WHITE)
        for (view in views) layout.addView(view)
        return layout
    }
}

/**
 * The app's callbacks take any response (`Callback<Any>`) and cast the body by their kind; this
 * lets a typed call hand its response to them.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Call<T>.enqueue(callback: Callback<*>) = (this as Call<Any?>).enqueue(callback as Callback<Any?>)
