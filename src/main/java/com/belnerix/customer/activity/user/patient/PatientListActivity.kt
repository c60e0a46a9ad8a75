/*
 * Shows the signed-in user's patients in a vertical list fetched with the stored USERTOKEN.
 * onCreate builds the binding and preferences first, because loadPatients reads both, then wires
 * the back, add, retry and bottom-bar buttons to PatientListMenuClickListener instances told apart
 * only by an index from 0 to 7. Each answer to getPatientList first saves any new authorization
 * header as the token and hides the loader. It then ends in one of three states: the list (or the
 * empty-state layout), a session dialog, or the server-error layout.
 */
package com.belnerix.customer.activity.user.patient

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.ActivityPatientListBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.patient.PatientListOutput
import com.belnerix.customer.service.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * My patients (getPatientList). Rows edit or delete a patient (PatientItemActionListener); a delete
 * goes through ClickHandler 25, whose callback recreates this screen so the list loads again.
 */
class PatientListActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener or callback reads it; the response callback reaches
     * it through the local b.
     */
    lateinit var activityPatientListBinding: ActivityPatientListBinding
    /**
     * preferences and appPreferences hold the same AppPreferences instance (set together in
     * onCreate), so a token written through one is read through the other.
     */
    var preferences: AppPreferences? = null
    var appPreferences: AppPreferences? = null
    @JvmField
    var adapter: RecyclerView.Adapter<*>? = null
    var lastClickTime: Long = 0

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        @JvmStatic
        fun showToast(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityPatientListBinding = ActivityPatientListBinding.inflate(layoutInflater)
        setContentView(activityPatientListBinding.root)
        preferences = AppPreferences(this)
        appPreferences = preferences
        val b = activityPatientListBinding
        b.patientRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The second argument is the only thing telling these listeners apart, so each button's
        // index must stay as assigned here.
        b.backButton.setOnClickListener(PatientListMenuClickListener(this, 0))
        b.addPatientButton.setOnClickListener(PatientListMenuClickListener(this, 1))
        b.serverErrorLayout.setOnClickListener(PatientListMenuClickListener(this, 2))
        b.homeButton.setOnClickListener(PatientListMenuClickListener(this, 3))
        b.bookingButton.setOnClickListener(PatientListMenuClickListener(this, 4))
        b.searchButton.setOnClickListener(PatientListMenuClickListener(this, 5))
        b.callButton.setOnClickListener(PatientListMenuClickListener(this, 6))
        b.profileButton.setOnClickListener(PatientListMenuClickListener(this, 7))
        // Runs last, after the binding and preferences it depends on exist.
        loadPatients()
    }

    /** The toolbar's try-again: loads the list again. */
    fun handleToolbarAction() = loadPatients()

    fun hideLoader() {
        activityPatientListBinding.loadingView.visibility = View.GONE
    }

    /**
     * Shows the loader and hides the error layout before each request, so a retry from the error
     * layout starts from a clean screen.
     */
    fun loadPatients() {
        val b = activityPatientListBinding
        b.loadingView.visibility = View.VISIBLE
        b.serverErrorLayout.visibility = View.GONE
        try {
            // Retrofit's enqueue runs the request off the main thread and, on Android, delivers
            // the callback on the main thread, so the callback may touch views directly.
            ApiUtils.getApiService().getPatientList(preferences!!.getStr("USERTOKEN").toString()).enqueue(object : Callback<PatientListOutput> {
                override fun onResponse(call: Call<PatientListOutput>, response: Response<PatientListOutput>) {
                    // The token is saved before the status is checked, so even an error response
                    // that carries a new authorization header updates USERTOKEN; an absent or
                    // empty header leaves the old token in place.
                    val token = response.headers()["authorization"]
                    if (token != null && token != "") preferences!!.setStr("USERTOKEN", token)
                    hideLoader()
                    if (response.isSuccessful) {
                        // A null body or null list becomes an empty list, and null rows are
                        // dropped: a list of [a, null, b] gives two rows.
                        val patients = ArrayList(response.body()?.patientList?.filterNotNull() ?: emptyList())
                        b.noPatientLayout.visibility = if (patients.isEmpty()) View.VISIBLE else View.GONE
                        adapter = PatientListAdapter(this@PatientListActivity, this@PatientListActivity, patients)
                        b.patientRecyclerView.adapter = adapter
                    } else if (response.code() == 401 || response.code() == 901) {
                        ApiUtils.sessionDialog(this@PatientListActivity, preferences!!)
                    } else {
                        b.serverErrorLayout.visibility = View.VISIBLE
                    }
                }

                // Network or parsing failures end on the retry layout.
                override fun onFailure(call: Call<PatientListOutput>, t: Throwable) {
                    hideLoader()
                    b.serverErrorLayout.visibility = View.VISIBLE
                }
            })
        } catch (e: Exception) {
            hideLoader()
            e.printStackTrace()
        }
    }
}
