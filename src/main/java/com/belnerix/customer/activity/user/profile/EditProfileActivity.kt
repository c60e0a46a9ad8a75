/*
 * Lets the user edit their profile and sends everything as one multipart updateUser request.
 * onCreate reads the token and the from extra, wires the form, and starts getUser so the form can
 * be filled. A new picture takes two activity results in order: the gallery pick arrives with
 * PICK_IMAGE and starts uCrop, and uCrop's result arrives with UCrop.REQUEST_CROP and sets
 * pictureFile. The date picker writes dateOfBirth. save reads both fields as they stand when it
 * runs, together with the text fields.
 */
package com.belnerix.customer.activity.user.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belnerix.customer.activity.checkout.CheckedChangeDispatcher
import com.belnerix.customer.activity.checkout.CheckoutActivity
import com.belnerix.customer.databinding.ActivityEditProfileBinding
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences
import com.yalantis.ucrop.UCrop
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * Edit the profile: name, WhatsApp number, e-mail, date of birth and picture (picked from the
 * gallery and cropped with uCrop). getUser fills the form (androidx.work.impl.utils.e, the kind
 * that falls to its profile branch); save sends updateUser, answered by MultiRoleDelegate 0. The
 * extra from is "1" after login (save goes home) and "0" from the profile.
 */
class EditProfileActivity : AppCompatActivity() {
    lateinit var binding: ActivityEditProfileBinding
    /**
     * Another name for the same binding; it reads the lateinit field, so it fails if used before
     * onCreate.
     */
    val editProfileBinding: ActivityEditProfileBinding get() = binding
    var preferences: AppPreferences? = null
    /**
     * The from extra; null when the caller passed none.
     */
    var launchFlag: String? = null
    /**
     * Holds yyyy-MM-dd text once a date is picked; starts as an empty string, which save sends
     * unchanged.
     */
    var dateOfBirth: String? = ""
    /**
     * Null until a crop succeeds; while it is null, save sends an empty picture part.
     */
    private var pictureFile: File? = null

    companion object {
        /**
         * Separates the gallery result from uCrop's result in onActivityResult.
         */
        private const val PICK_IMAGE = 2001

        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity) =
            CheckoutActivity.showCustomToast(toast, message, activity)

        @JvmStatic
        fun showToast(toast: Toast, message: String, activity: Activity) = showCustomToast(toast, message, activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = AppPreferences(this)
        launchFlag = intent.getStringExtra("from")
        // The mobile number can't be edited here, but save still reads it as the WhatsApp number
        // when the checkbox is ticked.
        binding.mobileNumber.isEnabled = false
        binding.whatsAppCheckBox.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 1))
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.profileImage.setOnClickListener {
            // Any app that offers images can answer this request; its choice comes back to
            // onActivityResult with PICK_IMAGE.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
        // Not focusable, so a tap opens the date dialog instead of the keyboard.
        binding.dobField.isFocusable = false
        binding.dobField.setOnClickListener { pickDate() }
        binding.saveButton.setOnClickListener { save() }
        try {
            ApiUtils.getApiService().getUser(preferences!!.getStr("USERTOKEN").toString())
                .enqueue(androidx.work.impl.utils.e(this, 22) as retrofit2.Callback<com.belnerix.customer.model.user.UserOutput>)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun pickDate() {
        val now = Calendar.getInstance()
        // Calendar months are 0-based, hence m + 1, and Locale.ROOT keeps the digits ASCII: year
        // 1994, month 0, day 5 gives "1994-01-05".
        DatePickerDialog(this, { _, y, m, d ->
            dateOfBirth = String.format(Locale.ROOT, "%04d-%02d-%02d", y, m + 1, d)
            binding.dobField.setText(dateOfBirth)
        }, now.get(Calendar.YEAR) - 30, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or crop returns here without changing anything.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == PICK_IMAGE && data.data != null) {
            // The timestamp gives each crop its own file in the cache directory, which is where
            // uCrop writes the cropped image.
            val cropped = File(cacheDir, "profile_" + System.currentTimeMillis() + ".jpg")
            // uCrop's result returns to this method with UCrop.REQUEST_CROP.
            UCrop.of(data.data!!, Uri.fromFile(cropped)).start(this)
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // Without an output URI, the previous picture is kept.
            val output = UCrop.getOutput(data) ?: return
            pictureFile = File(output.path!!)
            binding.profileImage.setImageURI(output)
        }
    }

    /** Sends the form; an unchanged picture goes as an empty part. */
    fun save() {
        val text = "text/plain".toMediaTypeOrNull()
        // With the checkbox ticked, the WhatsApp number is the mobile number; otherwise it is
        // whatever was typed in its own field.
        val whatsapp = if (binding.whatsAppCheckBox.isChecked) binding.mobileNumber.text.toString() else binding.whatsAppNumber.text.toString()
        val picture = pictureFile
        // The part is always named "files"; with no new picture it has an empty file name and zero
        // bytes.
        val part = if (picture != null) MultipartBody.Part.createFormData("files", picture.name, picture.asRequestBody("image/*".toMediaTypeOrNull()))
        else MultipartBody.Part.createFormData("files", "", ByteArray(0).toRequestBody(text))
        try {
            // The arguments go in the order updateUser declares them. Every "+91" in the WhatsApp
            // number is removed, so "+91" followed by ten digits is sent as just the ten digits.
            ApiUtils.getApiService().updateUser(
                preferences!!.getStr("USERTOKEN").toString(),
                binding.nameField.text.toString().toRequestBody(text),
                whatsapp.replace("+91", "").toRequestBody(text),
                part,
                binding.emailField.text.toString().toRequestBody(text),
                (dateOfBirth ?: "").toRequestBody(text),
            ).enqueue(MultiRoleDelegate(this, 0) as retrofit2.Callback<com.belnerix.customer.model.StatusResponse>)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
