/*
 * Handles taps on the upload-prescription screen, choosing what to do from the action code given
 * at construction. Actions that pick files or addresses first check the New_AppLogin flag and send
 * a logged-out user to LoginActivity, closing this screen. Action 4 opens a dialog offering image
 * or PDF upload. Action 5 merges the activity's image and PDF URIs with their types, shows a
 * non-cancelable uploading dialog, builds one multipart part per file and enqueues the upload with
 * the token, the optional tag and patient, and the city. Apart from the activity and the action
 * code, the listener keeps no state; every list, dialog and preference it uses lives on
 * UploadPrescriptionActivity.
 */
package com.belnerix.customer.activity.prescription

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.user.login.LoginActivity
import com.belnerix.customer.databinding.ActivityUploadPrescriptionBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.google.android.material.card.MaterialCardView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.FileNotFoundException

class PrescriptionClickListener(private val activity: UploadPrescriptionActivity, private val action : Int) : View.OnClickListener {

    //0, 1 = back
    //3 = select address dialog
    //4 = upload type dialog
    //5 = submit prescription
    //other = refresh file list
    override fun onClick(view: View?) {
        when(action) {
            0, 1 -> activity.onBackPressed()

            // Opens the file picker for a logged-in user; an earlier patient selection is first
            // emptied and clearSelections is called, so a new pick starts with nothing selected.
            2 -> {
                val preferences = activity.appPreferences
                val selectedPatients = activity.selectedPatients
                if (preferences!!.getBool("New_AppLogin")) {
                    if (selectedPatients.isNullOrEmpty()) {
                        activity.openFilePicker()
                    } else {
                        selectedPatients.clear()
                        activity.clearSelections()
                        activity.openFilePicker()
                    }
                } else {
                    // The extra names this screen for LoginActivity; finishing here and passing
                    // 0,0 replaces this screen without a transition animation.
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("screen","UploadPrescription")
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0,0)
                }
            }

            3 -> {
                val preferences = activity.appPreferences
                if (preferences!!.getBool("New_AppLogin")) {
                    // The dialog is kept on the activity rather than in a local, so code holding
                    // the activity can reach it after this method returns.
                    activity.addressDialog = Dialog(activity)
                    with(activity.addressDialog!!) {
                        window!!.requestFeature(Window.FEATURE_NO_TITLE)
                        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        setContentView(R.layout.dialog_select_patient_address)
                        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        window!!.attributes.windowAnimations = R.style.BottomSheetDialogAnimation
                        setCancelable(true)
                        val recyclerView = findViewById<RecyclerView>(R.id.addressList)
                        val placeHolder: RelativeLayout = findViewById(R.id.placeHolder)
                        val addNewAddress: LinearLayout = findViewById(R.id.addNewAddress)
                        val loadingLayout: LinearLayout = findViewById(R.id.loadingLayout)
                        // Loading is shown while the list and placeholder stay hidden;
                        // PatientAddressCallback is given these three views for the result.
                        loadingLayout.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        placeHolder.visibility = View.GONE

                        val cancelButton: AppCompatTextView = findViewById(R.id.cancelButton)
                        addNewAddress.setOnClickListener(DialogOptionClickListener(this,activity,1))
                        cancelButton.setOnClickListener(DialogOptionClickListener(this,activity,2))
                        // A failure to build or enqueue the request is only logged, so the dialog
                        // still opens in its loading state.
                        try { ApiUtils.getApiService().getAddress(activity.appPreferences!!.getStr("USERTOKEN").toString()).enqueue(PatientAddressCallback(loadingLayout,placeHolder,recyclerView,activity)) } catch (e:Exception) { e.printStackTrace() }
                        // show() can throw BadTokenException when the activity's window is already
                        // gone; each such error is logged instead of ending the app.
                        try { show() } catch (e : WindowManager.BadTokenException) { e.printStackTrace() } catch (e : IllegalStateException) { e.printStackTrace() } catch (e : RuntimeException) { e.printStackTrace() } catch (e:Exception) { e.printStackTrace() }
                    }
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("screen","UploadPrescription")
                    activity.startActivity(intent)
                    activity.finish()
                    activity.overridePendingTransition(0,0)
                }
            }

            4 -> {
                // The type dialog opens only when ApiUtils reports a network; otherwise a toast
                // asks the user to check the connection.
                if (ApiUtils.hasNetwork(activity) == true) {
                    val dialog = Dialog(activity)
                    with(dialog) {
                        window!!.requestFeature(Window.FEATURE_NO_TITLE)
                        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        setContentView(R.layout.dialog_upload_prescription_type)
                        window!!.attributes.windowAnimations =
                            R.style.BottomSheetDialogAnimation
                        setCancelable(true)
                        window!!.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                        val image: MaterialCardView = findViewById(R.id.image)
                        val pdf: MaterialCardView = findViewById(R.id.pdf)
                        image.setOnClickListener(DialogOptionClickListener(activity, this, 5))
                        // Choosing PDF closes this dialog and runs action 2, so it goes through
                        // the same login check and file picker.
                        pdf.setOnClickListener { dismiss(); PrescriptionClickListener(activity, 2).onClick(it) }

                        try {
                            show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else UploadPrescriptionActivity.showToast(Toast(activity), activity.resources.getString(R.string.please_check_your_internet_connection), activity)
            }

            5 -> {
                val binding: ActivityUploadPrescriptionBinding = activity.activityUploadPrescriptionBinding
                // The button is disabled to block repeat submits. It is re-enabled below only when
                // nothing is selected, no file converts, or building the request throws.
                binding.submitButton.isEnabled = false
                val selectedPatients = activity.selectedPatients
                val urisList = activity.pdfUris
                val formData = activity.uploadUris
                val update = activity.imageUris
                val fileTypes = activity.uploadTypes
                val preferences = activity.appPreferences
                val type2 = activity.imageTypes
                val type = activity.pdfTypes
                // Nothing is sent unless at least one image or PDF URI is selected.
                if (update.isNullOrEmpty() && urisList.isNullOrEmpty()) {
                    binding.submitButton.isEnabled = true
                    UploadPrescriptionActivity.showToast(Toast(activity), activity.resources.getString(R.string.please_select_image_file), activity)
                } else {
                    // formData and fileTypes are rebuilt on each submit, images first and then
                    // PDFs, so index i of one matches index i of the other; with 2 images and 1
                    // PDF, formData[2] is the PDF and fileTypes[2] is its type.
                    formData.clear()
                    formData.addAll(update)
                    formData.addAll(urisList)
                    fileTypes.clear()
                    fileTypes.addAll(type2)
                    fileTypes.addAll(type)

                    activity.uploadingDialog = Dialog(activity)
                    with(activity.uploadingDialog!!) {
                        window!!.requestFeature(Window.FEATURE_NO_TITLE)
                        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        setContentView(R.layout.dialog_order_processing)
                        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        window!!.attributes.windowAnimations = R.style.BottomSheetDialogAnimation
                        // Not cancelable, so the user cannot dismiss it while the request runs; it
                        // is kept on the activity so the branches below can dismiss it.
                        setCancelable(false)
                        val description: AppCompatTextView = findViewById(R.id.description)
                        description.text = "Your Prescription\nis Uploading"
                        try { show() } catch (e : WindowManager.BadTokenException) { e.printStackTrace() } catch (e : IllegalStateException) { e.printStackTrace() } catch (e : RuntimeException) { e.printStackTrace() } catch (e:Exception) { e.printStackTrace() }
                    }

                    val partArrayList = ArrayList<MultipartBody.Part>()
                    // A file whose URI cast or conversion throws, or whose type is null, is logged
                    // and skipped, so 3 files with one failing give 2 parts.
                    if (formData.isNotEmpty()) for (i in formData.indices) {
                        try {
                            val uri = formData[i] as Uri
                            partArrayList.add(activity.createFilePart(uri, fileTypes[i]!!))
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    try {
                        // A null or empty tagId sends no tag part.
                        val tagId = activity.tagId?.let {
                            if (it == "") null else activity.tagId.toString().toRequestBody("text/*".toMediaTypeOrNull())
                        }

                        // Only the first selected patient is sent; a null or empty selection sends
                        // no patient part.
                        val patientId = selectedPatients?.let {
                            if (it.isEmpty()) null else it[0].id.toString().toRequestBody("text/*".toMediaTypeOrNull())
                        }

                        // The city is always sent, taken from the stored CITYID integer as text.
                        val cityId = preferences!!.getInt("CITYID").toString().toRequestBody("text/*".toMediaTypeOrNull())

                        if (partArrayList.isNotEmpty()) {
                            // The saved USERTOKEN is passed as the first argument, ahead of the
                            // file parts and the text parts.
                            val call = ApiUtils.getApiService().uploadPrescription(activity.appPreferences!!.getStr("USERTOKEN").toString(), partArrayList,tagId,patientId,cityId)
                            call.enqueue(com.airbnb.lottie.network.d(activity, 28))
                        } else {
                            activity.uploadingDialog?.dismiss()
                            binding.submitButton.isEnabled = true
                        }

                    } catch (e:Exception) {
                        // Any exception while building the parts or the call dismisses the
                        // uploading dialog and re-enables submit so the user can retry.
                        binding.submitButton.isEnabled = true
                        activity.uploadingDialog?.dismiss()
                        e.printStackTrace()
                    }
                }
            }

            else -> if (activity.fileAdapter != null) activity.fileAdapter!!.notifyDataSetChanged()
        }
    }
}
