/*
 * Renders cities as selectable tiles in a RecyclerView and offers a helper that shows a toast with
 * a custom layout. Each bind styles a tile from selectedPosition and then from the city's status,
 * and attaches a SelectionClickListener. The prefs instance is also read and written by
 * SelectLocationCallback through this adapter.
 */
package com.belnerix.customer.activity.location

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.model.city.CityList
import com.belnerix.customer.service.AppPreferences
import java.util.Locale

class CityAdapter(
    val activity: SelectLocation, val context: Context,
    val cities: ArrayList<CityList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val prefs = AppPreferences(context)
    /**
     * -1 means no tile is selected, because no adapter position is negative.
     */
    var selectedPosition = -1
    companion object{
        @JvmStatic
        fun showCustomToast(toast: Toast, message: String, activity: Activity){
            val inflater = activity.layoutInflater
            // The message goes into R.id.text, and the toast is shown briefly at the bottom with a
            // 250 pixel vertical offset.
            val layout = inflater.inflate(R.layout.custom_toast,activity.findViewById(R.id.custom_toast_layout_id))
            layout.findViewById<AppCompatTextView>(R.id.text).text = message
            toast.setGravity(Gravity.BOTTOM, 0, 250)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layout
            toast.show()
        }
    }
    override fun getItemCount(): Int {
        return cities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates LocationItemViewHolder.
        holder as LocationItemViewHolder
        if (cities[position].name != null && cities[position].name != "")
            // The first letter is upper-cased in the device locale, so "madrid" becomes "Madrid";
            // a null or empty name leaves the text blank.
            holder.textView.text = "" + cities[position].name.toString().capitalize(Locale.getDefault())
        else
            holder.textView.text = ""

        // Holders are recycled, so every bind sets the tick icon, the background and the text
        // color. The selected tile wins over any status, status "0" gets the unavailable style,
        // and every other status gets the plain one.
        holder.imageView.visibility = View.INVISIBLE
        if (selectedPosition == position) {
            holder.imageView.visibility = View.VISIBLE
            holder.layout.setBackgroundResource(R.drawable.white_background2)
            holder.textView.setTextColor(activity.resources.getColor(R.color.colorPrimary))
        } else if (cities[position].status != null && cities[position].status != "") {
            if (cities[position].status == "0") {
                holder.layout.background = activity.getDrawable(R.drawable.unavailable_white_background)
                holder.textView.setTextColor(Color.parseColor("#B0C0F5"))
            } else {
                holder.layout.background = activity.getDrawable(R.drawable.white_background)
                holder.textView.setTextColor(Color.parseColor("#8993A4"))
            }
        } else {
            holder.layout.background = activity.getDrawable(R.drawable.white_background)
            holder.textView.setTextColor(Color.parseColor("#8993A4"))
        }
        // A new listener on each bind captures this holder's current position.
        holder.layout.setOnClickListener(SelectionClickListener(this,position, holder, activity))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_available_cities, parent, false)
        val vh = LocationItemViewHolder(v)
        vh.textView = v.findViewById(R.id.address_name)
        vh.layout = v.findViewById(R.id.layout)
        vh.imageView = v.findViewById(R.id.citySelected)
        return vh
    }
}
