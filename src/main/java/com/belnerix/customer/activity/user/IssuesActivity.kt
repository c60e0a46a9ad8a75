/*
 * Sends one missed-test name for the user's city and closes the screen on success. A submit tap
 * trims the input, refuses an empty name, disables itself and queues createMissedTest with the
 * stored token. Both reply paths turn the button back on and report through the custom toast. A
 * non-empty authorization header in any response replaces the stored USERTOKEN.
 */
package com.belnerix.customer.activity.user

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.belnerix.customer.R
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.StatusResponse
import com.belnerix.customer.model.search.UpdateMissingTestInput
import com.belnerix.customer.service.AppPreferences
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Lets the user name a test or package that the lists lack; it is sent as a missed test. */
class IssuesActivity : AppCompatActivity() {

    var preferences: AppPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issues)
        preferences = AppPreferences(this)
        findViewById<AppCompatImageView>(R.id.back_button)!!.setOnClickListener { finish() }
        val input = findViewById<TextInputEditText>(R.id.issueInput)!!
        val submit = findViewById<AppCompatTextView>(R.id.submitButton)!!
        submit.setOnClickListener {
            // Only blank input is refused: "  " trims to empty, while " CBC " is sent as "CBC".
            val name = "${input.text}".trim()
            if (name == "") {
                toast(resources.getString(R.string.please_enter_missing_test_name_to_update))
                return@setOnClickListener
            }
            // The button stays disabled while the call is in flight, so repeated taps cannot queue
            // duplicate requests; each callback turns it back on.
            submit.isEnabled = false
            val body = UpdateMissingTestInput()
            body.name = name
            // city_id comes from the CITYID preference, read at tap time.
            body.city_id = preferences!!.getInt("CITYID")
            ApiUtils.getApiService().createMissedTest(preferences!!.getStr("USERTOKEN").toString(), body)
                .enqueue(object : Callback<StatusResponse> {
                    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                        val token = response.headers()["authorization"]
                        if (token != null && token != "") preferences!!.setStr("USERTOKEN", token)
                        submit.isEnabled = true
                        if (response.isSuccessful) {
                            // A null body or message shows the text "null", because toString is
                            // applied to the nullable value; the screen then closes while the
                            // toast stays up.
                            toast(response.body()?.message.toString())
                            finish()
                        } else if (response.code() == 401 || response.code() == 901) {
                            ApiUtils.sessionDialog(this@IssuesActivity, preferences!!)
                        } else {
                            toast(resources.getString(R.string.please_try_again_later))
                        }
                    }

                    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                        submit.isEnabled = true
                        toast(resources.getString(R.string.please_try_again_later))
                    }
                })
        }
    }

    private fun toast(message: String) {
        // The custom layout is inflated anew for each message; the toast sits at the bottom,
        // raised 250 pixels.
        val layout = layoutInflater.inflate(R.layout.custom_toast, findViewById<ViewGroup>(R.id.custom_toast_layout_id))
        layout.findViewById<AppCompatTextView>(R.id.text)!!.text = message
        val toast = Toast(this)
        toast.setGravity(Gravity.BOTTOM, 0, 250)
        toast.duration = Toast.LENGTH_SHORT
        @Suppress("DEPRECATION")
        toast.view = layout
        toast.show()
    }
}
