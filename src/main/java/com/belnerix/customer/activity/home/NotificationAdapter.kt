package com.belnerix.customer.activity.home

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.database.NotificationModel
import com.belnerix.customer.databinding.NotificationBaseBinding
import com.belnerix.customer.service.AppPreferences
import ch.qos.logback.core.subst.c

/**
 * Items are typed Any, but each one is cast to NotificationModel when bound, so any other type
 * throws ClassCastException.
 */
class NotificationAdapter(
    private val activity: NotificationActivity?,
    private val context: NotificationActivity,
    private val items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Relies on onCreateViewHolder always returning a NotificationViewHolder.
        val vh = holder as NotificationViewHolder
        val context = context
        val appPreferences = AppPreferences(context)

        val item = items[position]

        val model = item as NotificationModel
        val binding = vh.binding

        if(model.title != null && model.title != ""){
            c.n("getDefault(...)", model.title!!.replace("\n", ""), binding.notificationTitleText)
        }

        // The row shows "time, date", written only when time is non-null and non-empty.
        if(model.time != null && model.time != ""){
            binding.notificationTypeText.text = model.time + ", " + model.date
        }

        if(model.body != null && model.body != ""){
            c.n("getDefault(...)", model.body!!.replace("\n", ""), binding.dateTimeText)
        }

        // Only read "1" shows unavailableLayout. Any other value, empty or null hides it.
        if(model.read != null && model.read != ""){
            when(model.read){
                "0" -> {
                    binding.unavailableLayout.visibility = View.GONE
                }
                "1" -> {
                    binding.unavailableLayout.visibility = View.VISIBLE
                }
                else -> {
                    binding.unavailableLayout.visibility = View.GONE
                }
            }
        } else{
            binding.unavailableLayout.visibility = View.GONE
        }

        // chatLayout shows only when type is set. Type codes other than "0" to "3" fall back to
        // "App Notification".
        if(model.type != null && model.type != ""){
            binding.chatLayout.visibility = View.VISIBLE
            when(model.type){
                "0" -> {
                    binding.notificationMessageText.text = "App Notification"
                }
                "1" -> {
                    binding.notificationMessageText.text = "Appointment"
                }
                "2" -> {
                    binding.notificationMessageText.text = "Rating"
                }
                "3" -> {
                    binding.notificationMessageText.text = "Information"
                }
                else -> {
                    binding.notificationMessageText.text = "App Notification"
                }
            }
        } else{
            binding.chatLayout.visibility = View.GONE
        }

        // ClickHandler mode 3 receives the bound model.
        binding.cardLayout.setOnClickListener(ClickHandler(context, activity, model, 3))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = c.e(parent, "parent", R.layout.item_notification, parent, "inflate(...)") as NotificationBaseBinding
        return NotificationViewHolder(this, binding)
    }
}
