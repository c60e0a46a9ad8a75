/*
 * Shows NotificationActivity's items as notification cards in a RecyclerView. Items are typed Any,
 * but each one is cast to NotificationModel and each holder to NotificationViewHolder, so the list
 * may hold only those models. onCreateViewHolder builds a NotificationBaseBinding for
 * R.layout.item_notification through c.e and wraps it in a holder. onBindViewHolder then fills
 * that binding with the model's title, time and date, body, read marker and type label, and makes
 * the card clickable.
 */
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

class NotificationAdapter(
    private val activity: NotificationActivity?,
    private val context: NotificationActivity,
    private val items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as NotificationViewHolder
        val context = context
        val appPreferences = AppPreferences(context)

        val item = items[position]

        val model = item as NotificationModel
        val binding = vh.itemNotificationBinding

        // Every field is set in both branches because holders are reused, and skipping an else
        // would leave the previous row's text or visibility. Newlines are stripped from title and
        // body.
        if(model.title != null && model.title != ""){
            c.n("getDefault(...)", model.title!!.replace("\n", ""), binding.notificationTitle)
        } else{
            c.n("getDefault(...)", "", binding.notificationTitle)
        }

        if(model.time != null && model.time != ""){
            // Only time is checked. Date follows after a comma, and the result goes into the
            // notificationType view.
            binding.notificationType.text = model.time + ", " + model.date
        } else{
            binding.notificationType.text = ""
        }

        if(model.body != null && model.body != ""){
            // The body is written into the dateTime view.
            c.n("getDefault(...)", model.body!!.replace("\n", ""), binding.dateTime)
        } else{
            c.n("getDefault(...)", "", binding.dateTime)
        }

        // Only read "1" shows unAvailableLayout. Any other value, empty or null hides it.
        if(model.read != null && model.read != ""){
            when(model.read){
                "0" -> {
                    binding.unAvailableLayout.visibility = View.GONE
                }
                "1" -> {
                    binding.unAvailableLayout.visibility = View.VISIBLE
                }
                else -> {
                    binding.unAvailableLayout.visibility = View.GONE
                }
            }
        } else{
            binding.unAvailableLayout.visibility = View.GONE
        }

        // notificationTypeLayout shows only when type is set. Type codes other than "0" to "3" fall back to
        // "App Notification".
        if(model.type != null && model.type != ""){
            binding.notificationTypeLayout.visibility = View.VISIBLE
            when(model.type){
                "0" -> {
                    binding.notificationMsg.text = "App Notification"
                }
                "1" -> {
                    binding.notificationMsg.text = "Appointment"
                }
                "2" -> {
                    binding.notificationMsg.text = "Rating"
                }
                "3" -> {
                    binding.notificationMsg.text = "Information"
                }
                else -> {
                    binding.notificationMsg.text = "App Notification"
                }
            }
        } else{
            binding.notificationTypeLayout.visibility = View.GONE
        }

        // Each bind attaches a new ClickHandler in mode 3 for this row's model, replacing the
        // listener from the row's earlier use.
        binding.cardContentRoot.setOnClickListener(ClickHandler(context, activity, model, 3))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast assumes c.e returns a NotificationBaseBinding for item_notification.
        val binding = c.e(parent, "parent", R.layout.item_notification, parent, "inflate(...)") as NotificationBaseBinding
        return NotificationViewHolder(this, binding)
    }
}
