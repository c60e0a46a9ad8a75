/*
 * Lists the files chosen for a prescription upload, one item_upload_files row per Uri in uris.
 * Each row is first labelled by its position. When ApiUtils can resolve a file name from the Uri,
 * that name replaces the label. The row body and its right icon each get a
 * PrescriptionClickListener2; the two differ only in their last argument, 0 or 1, and both carry
 * the row position captured at bind time.
 */
package com.belnerix.customer.activity.prescription

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.databinding.FileItemBindingBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.service.AppPreferences

class UploadFilesAdapter(
    val activity: UploadPrescriptionActivity, @JvmField val context: UploadPrescriptionActivity,
    @JvmField val uris: ArrayList<Any>, @JvmField val convertFilesType: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned on every bind; it is lateinit, so reading it before the first bind throws.
     */
    private lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int {
        return uris.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UploadFilesViewHolder).apply {
            appPreferences = AppPreferences(context)
            // Each entry must be a Uri; any other type throws ClassCastException.
            val url = uris.get(position) as Uri

            val binding = binding
            val adapter = adapter
            val activity = adapter.activity
            val uris = adapter.uris

            // The fallback label uses the 1-based position: position 0 shows "Document - 1" and
            // position 2 shows "Document - 3".
            binding.file.text = "Document - " +
                    (position + 1).toString()

            // The position is fixed when the row binds, so after items are removed or moved the
            // adapter has to be notified before the listeners get current positions.
            binding.fileLayout.setOnClickListener(
                PrescriptionClickListener2(
                    adapter,
                    position,
                    activity,
                    0
                )
            )

            try {
                if (uris.get(position) != null) {
                    val fileName = ApiUtils.getFileNameByUri(
                        adapter.context,
                        uris.get(position) as Uri
                    )
                    // A null or empty name keeps the numbered label.
                    if (fileName != null && fileName != "") {
                        binding.file.text = fileName
                    } else {
                        binding.file.text = "Document - " +
                                (position + 1).toString()
                    }
                }
            } catch (e: IllegalStateException) {
                // Handle the IllegalStateException
                e.printStackTrace()
            } catch (round: RuntimeException) {
                // IllegalStateException is caught first because it is a RuntimeException subclass;
                // each handler only prints the stack trace, so the numbered label set above stays.
                round.printStackTrace()
            } catch (e: Exception) {
                // Handle any other exceptions
                e.printStackTrace()
            }

            binding.fileRightIcon.setOnClickListener(
                PrescriptionClickListener2(
                    adapter,
                    position,
                    activity,
                    1
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_upload_files, parent, "inflate(...)") as FileItemBindingBase
        return UploadFilesViewHolder(this@UploadFilesAdapter, binding)
    }
}
