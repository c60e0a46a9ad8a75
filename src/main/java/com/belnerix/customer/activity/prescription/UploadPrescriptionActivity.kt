/*
 * Gathers everything for one prescription upload and keeps it in the activity until submit: the
 * chosen patients in selectedPatients, and the picked images and PDFs in paired uri and type
 * lists. The camera, the gallery and the PDF picker all return through onActivityResult, which
 * appends to those lists and notifies both adapters. The thumbnail adapter holds imageUris itself.
 * createFilePart turns one uri and type into a multipart part. The dialog, patient and address
 * fields are public, so code given this activity can read and set them.
 */
package com.belnerix.customer.activity.prescription

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.ActivityUploadPrescriptionBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.model.patient.PatientList
import com.belnerix.customer.model.patient.PatientListOutput
import com.belnerix.customer.service.AppPreferences
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Upload a prescription: the patient, the address, and images (camera, gallery) or PDF files.
 * PrescriptionClickListener does the taps; the chosen files wait in the lists below until submit.
 */
class UploadPrescriptionActivity : AppCompatActivity() {
    lateinit var activityUploadPrescriptionBinding: ActivityUploadPrescriptionBinding
    val binding: ActivityUploadPrescriptionBinding get() = activityUploadPrescriptionBinding
    lateinit var preferences: AppPreferences
    lateinit var appPreferences: AppPreferences
    var addressDialog: Dialog? = null
    var patientDialog: Dialog? = null
    var uploadingDialog: Dialog? = null
    /** The upload's dialog, which the upload's replies close; the same dialog as uploadingDialog. */
    var progressDialog: Dialog?
        get() = uploadingDialog
        set(value) { uploadingDialog = value }
    var addressId: String = ""
    /** The address chosen in the dialog; the same value as addressId. */
    var selectedAddressId: String
        get() = addressId
        set(value) { addressId = value }
    /** Sent as the upload's address_id. */
    val tagId: String? get() = addressId
    val selectedPatients = ArrayList<PatientList>()
    /**
     * imageUris[i] and imageTypes[i] describe the same image, as do pdfUris[i] and pdfTypes[i].
     * onActivityResult adds to both lists of a pair together and clearSelections empties both, so
     * the indexes stay matched.
     */
    val imageUris = ArrayList<Any>()
    val imageTypes = ArrayList<Any>()
    val pdfUris = ArrayList<Any>()
    val pdfTypes = ArrayList<Any>()
    val uploadUris = ArrayList<Any>()
    val uploadTypes = ArrayList<Any>()
    var uploadFilesAdapter: UploadFilesAdapter? = null
    val fileAdapter: UploadFilesAdapter? get() = uploadFilesAdapter
    var prescriptionThumbAdapter: PrescriptionThumbAdapter? = null
    /**
     * The file the camera is told to write into; it is kept until the result arrives because the
     * camera result is read from this field, not from the returned intent.
     */
    private var cameraUri: Uri? = null

    companion object {
        const val REQUEST_CODE = 1001
        const val DEFAULT_INDEX = 0
        private const val CAMERA_CODE = 1003
        private const val GALLERY_CODE = 1004
        private const val PDF_CODE = 1005

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        @JvmStatic
        fun showToast(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityUploadPrescriptionBinding = ActivityUploadPrescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = AppPreferences(this)
        appPreferences = preferences
        binding.imageList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        prescriptionThumbAdapter = PrescriptionThumbAdapter(this, imageUris)
        binding.imageList.adapter = prescriptionThumbAdapter
        binding.fileList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        uploadFilesAdapter = UploadFilesAdapter(this, this, pdfUris, pdfTypes)
        binding.fileList.adapter = uploadFilesAdapter
        binding.backButton.setOnClickListener(PrescriptionClickListener(this, 0))
        binding.patientButton.setOnClickListener { openPatientDialog() }
        // The address text and the address input both get kind 3, so either one starts the same
        // action.
        binding.selectAddressText.setOnClickListener(PrescriptionClickListener(this, 3))
        binding.addressInput.setOnClickListener(PrescriptionClickListener(this, 3))
        binding.chooseFilesButton.setOnClickListener(PrescriptionClickListener(this, 4))
        binding.submitButton.setOnClickListener(PrescriptionClickListener(this, 5))
    }

    /** Shows the user's patients (getPatientList); a tap on one selects it (ClickHandler 22). */
    private fun openPatientDialog() {
        val dialog = Dialog(this)
        patientDialog = dialog
        // requestFeature must run before setContentView, or Android throws. The window size is set
        // after the content is added, so the MATCH_PARENT width applies.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_cart_add_patient)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        val list = dialog.findViewById<RecyclerView>(R.id.patientList)!!
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        dialog.findViewById<View>(R.id.addNewPatient)!!.setOnClickListener(DialogOptionClickListener(dialog, this, 0))
        try {
            ApiUtils.getApiService().getPatientList(preferences.getStr("USERTOKEN").toString()).enqueue(object : Callback<PatientListOutput> {
                override fun onResponse(call: Call<PatientListOutput>, response: Response<PatientListOutput>) {
                    // A null body or a null list gives an empty list, and null entries are
                    // dropped, so a reply without a body also shows an empty dialog list.
                    val patients = response.body()?.patientList?.filterNotNull() ?: emptyList()
                    // The adapter is set only when the reply arrives; the dialog is shown right
                    // after queueing, so it opens empty and fills in.
                    list.adapter = SelectPatientAdapter(this@UploadPrescriptionActivity, this@UploadPrescriptionActivity, ArrayList<Any>(patients))
                }

                override fun onFailure(call: Call<PatientListOutput>, t: Throwable) {
                    showToast(Toast(this@UploadPrescriptionActivity), resources.getString(R.string.please_try_again_later), this@UploadPrescriptionActivity)
                }
            })
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Shows the chosen patients under the patient button. */
    fun refreshPatientList() {
        binding.patientList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Each call builds a new adapter over a copy of selectedPatients, so the adapter does not
        // follow later edits; call this again after changing the list.
        binding.patientList.adapter = PatientAdapter(this, ArrayList<Any>(selectedPatients))
    }

    /** Forgets the chosen patients and files. */
    fun clearSelections() {
        selectedPatients.clear()
        imageUris.clear()
        imageTypes.clear()
        pdfUris.clear()
        pdfTypes.clear()
        refreshPatientList()
        // The thumbnail adapter reads imageUris directly, so this notify shows it empty at once.
        prescriptionThumbAdapter?.notifyDataSetChanged()
        uploadFilesAdapter?.notifyDataSetChanged()
    }

    fun openCamera() {
        try {
            // Each capture gets its own file in the app cache, named by the current millisecond.
            val file = File(cacheDir, "prescription_" + System.currentTimeMillis() + ".jpg")
            // getUriForFile throws unless a FileProvider with this authority covers cacheDir; the
            // catch below then prints the error, and no camera opens.
            cameraUri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), CAMERA_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openGallery() {
        try {
            // With EXTRA_ALLOW_MULTIPLE the picker may return several items in clipData. If no app
            // handles the intent, startActivityForResult throws and the catch prints it.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), GALLERY_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openFilePicker() {
        try {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PDF_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick adds nothing and leaves the lists as they were.
        if (resultCode != RESULT_OK) return
        val uris = ArrayList<Uri>()
        if (requestCode == CAMERA_CODE) {
            // For the camera, the saved cameraUri is used; if it is null, nothing is added.
            cameraUri?.let { uris.add(it) }
        } else {
            val clip = data?.clipData
            // Several picks arrive in clipData and a single pick only in data; for three gallery
            // images, itemCount is 3 and three uris are added.
            if (clip != null) for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
            else data?.data?.let { uris.add(it) }
        }
        for (uri in uris) {
            // Only PDF_CODE goes to the PDF lists; the camera, the gallery and any other code land
            // in the image lists.
            if (requestCode == PDF_CODE) {
                pdfUris.add(uri)
                // When the resolver knows no type, each branch uses its own default:
                // application/pdf here, image/jpeg for images.
                pdfTypes.add(contentResolver.getType(uri) ?: "application/pdf")
            } else {
                imageUris.add(uri)
                imageTypes.add(contentResolver.getType(uri) ?: "image/jpeg")
            }
        }
        prescriptionThumbAdapter?.notifyDataSetChanged()
        uploadFilesAdapter?.notifyDataSetChanged()
    }

    /** One multipart "image" part holding the file's bytes, named after the file. */
    fun createFilePart(uri: Uri, type: Any): MultipartBody.Part {
        // The whole file is read into memory. use closes the stream even if reading throws, and a
        // null stream from the resolver throws here.
        val bytes = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // Without a resolvable name, the part is called file_ followed by the current millisecond.
        val name = ApiUtils.getFileNameByUri(this, uri) ?: ("file_" + System.currentTimeMillis())
        // Every part uses the form field "image", PDFs included; a type string that does not parse
        // gives a body with no media type.
        return MultipartBody.Part.createFormData("image", name, bytes.toRequestBody(type.toString().toMediaTypeOrNull()))
    }
}
