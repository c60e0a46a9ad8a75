/*
 * Collects a star rating and a review for one appointment and sends them. The intent's type extra
 * picks both the title and which pair of RatingInput fields is filled, so one screen serves both
 * executive and service reviews. Nothing is sent until a submit tap passes the star check.
 * preferences, set in onCreate, supplies the token at tap time.
 */
package com.belnerix.customer.activity.orders.rating

import android.app.Activity
import android.os.Bundle
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.order.RatingInput
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.textfield.TextInputEditText

/**
 * Rates one order (extras appointmentId and type, "executive" or "service") with stars and a
 * review. createReviewAndRating's answer goes to androidx.work.impl.utils.e kind 26, which thanks
 * the user and closes the screen.
 */
class RatingReviewActivity : AppCompatActivity() {
    var preferences: AppPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating_review)
        preferences = AppPreferences(this)
        val type = intent.getStringExtra("type")
        findViewById<AppCompatTextView>(R.id.title).text =
            if (type == "executive") "Rate the executive" else "Rate the service"
        findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.submit).setOnClickListener {
            val stars = findViewById<RatingBar>(R.id.ratingBar).rating
            val review = findViewById<TextInputEditText>(R.id.review).text.toString()
            // A rating of 0 means no star was picked; the toast wording follows the type, and the
            // tap ends without a request.
            if (stars == 0f) {
                showCustomToast(Toast(this), resources.getString(
                    if (type == "executive") R.string.please_select_executive_rating else R.string.please_select_service_rating), this)
                return@setOnClickListener
            }
            val input = RatingInput()
            // A missing or non-numeric appointmentId extra throws inside the click handler.
            input.appointmentId = intent.getStringExtra("appointmentId")!!.toInt()
            if (type == "executive") {
                // The float rating is sent as text, so 4.5 stars becomes "4.5"; the other type's
                // fields stay as RatingInput left them.
                input.executiveRating = stars.toString()
                input.executiveReview = review
            } else {
                input.serviceRating = stars.toString()
                input.serviceReview = review
            }
            ApiUtils.getApiService().createReviewAndRating(preferences!!.getStr("USERTOKEN").toString(), input)
                .enqueue(androidx.work.impl.utils.e(this, 26))
        }
    }

    companion object {
        @JvmStatic
        fun showCustomToast(toast: Toast, message: String?, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)
    }
}
