/*
 * Handles the testimonials request result. On success it writes the response body as JSON to a
 * cache file on external storage, then builds a horizontal carousel from the banner list that
 * snaps one page per fling and has a dot indicator. A failed call, an unsuccessful response, or a
 * null or empty banner list hides testimonialLayout instead. Before the success check, any
 * non-empty value returned by c.g for the call and response is handed to c.l with the "USERTOKEN"
 * key.
 */
package com.belnerix.customer.activity.home

import android.os.Build
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.belnerix.customer.adapter.homescreen.VideoTestimonialAdapter
import com.belnerix.customer.model.banner.BannerOutput
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads testimonial banner/video carousel and caches JSON on external storage.
 */
class BannerCallback(
    val screen: HomeMainScreen,
) : Callback<Any> {
    /**
     * A network or conversion failure leaves nothing to show, so the whole testimonial section is
     * hidden.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        screen.activityBinding.testimonialLayout.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val responseToken = ch.qos.logback.core.subst.c.g(call, "call", response, "response", "authorization")
        // Both null and the empty string are skipped, so only a non-empty value reaches c.l.
        if (responseToken != null && responseToken != "") {
            ch.qos.logback.core.subst.c.l(screen.appPreferences, responseToken, "USERTOKEN")
        }
        if (response.isSuccessful) {
            // Caching sits in its own try, so a storage error is only printed and the carousel
            // below is still built from the in-memory body.
            try {
                val file =
                    File(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/")
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/")
                        },
                        "get_testimonials.json",
                    )
                val folder =
                    File(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Environment.getExternalStoragePublicDirectory("/Android/media/com.belnerix.customer/.belneRix/").absolutePath
                        } else {
                            Environment.getExternalStoragePublicDirectory("/Android/data/com.belnerix.customer/.belneRix/").absolutePath
                        },
                    )
                // mkdirs creates any missing parent directories; without it the FileOutputStream
                // below would fail when the directory is absent.
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                // Gson turns the body object back into JSON, and FileOutputStream overwrites any
                // earlier get_testimonials.json rather than appending; use closes the stream even
                // if write throws.
                val result = Gson().toJson(response.body())
                FileOutputStream(file).use { output ->
                    output.write(result.toByteArray(Charsets.UTF_8))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val bannerOutput = (response.body() as BannerOutput)
            val bannerList = bannerOutput.bannerList
            if (bannerList != null && bannerList.isNotEmpty()) {
                screen.activityBinding.testimonialLayout.visibility = View.VISIBLE
                val recyclerView = screen.activityBinding.testimonialRecyclerView
                recyclerView.layoutManager =
                    LinearLayoutManager(
                        screen,
                        LinearLayoutManager.HORIZONTAL,
                        false,
                    )
                val testimonialDetailsAdapter = VideoTestimonialAdapter(screen, bannerList)
                recyclerView.adapter = testimonialDetailsAdapter
                recyclerView.isNestedScrollingEnabled = false
                // One dot is created per banner, with the first one selected.
                screen.activityBinding.testimonialIndicator.createIndicators(
                    bannerList.size,
                    0,
                )
                // SnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
                // already has a fling listener, so any earlier one is cleared first.
                recyclerView.onFlingListener = null
                val monthSnapHelper: SnapHelper = PagerSnapHelper()
                monthSnapHelper.attachToRecyclerView(recyclerView)
                screen.activityBinding.testimonialIndicator.attachToRecyclerView(
                    recyclerView,
                    monthSnapHelper,
                )
                // Registering the indicator's observer keeps its dot count in step if the
                // adapter's data changes later.
                testimonialDetailsAdapter.registerAdapterDataObserver(
                    screen.activityBinding.testimonialIndicator.adapterDataObserver,
                )
            } else {
                screen.activityBinding.testimonialLayout.visibility = View.GONE
            }
        } else {
            screen.activityBinding.testimonialLayout.visibility = View.GONE
        }
    }
}
