/*
 * Binds each AddressDetails into an item_address row held by AddressViewHolder. Each row shows the
 * title, the address and a default marker, and gets click listeners that receive the item and
 * AddressListActivity. When a row flagged "1" is bound, its address and id are written to
 * AppPreferences, so the stored default follows the last such row that was bound.
 */
package com.belnerix.customer.activity.user.address

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.ClickHandler
import com.belnerix.customer.databinding.CardItemBaseBinding
import com.belnerix.customer.model.address.AddressDetails
import com.belnerix.customer.service.AppPreferences

class AddressListAdapter(
    private val activity: AddressListActivity,
    val context: Context,
    val items: ArrayList<AddressDetails>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is assigned a new AppPreferences on every bind; reading it before the first
     * onBindViewHolder throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // The result is cast to CardItemBaseBinding because AddressViewHolder only accepts that
        // binding type.
        val binding = c.e(
            parent,
            "parent",
            R.layout.item_address,
            parent,
            "inflate(...)"
        ) as CardItemBaseBinding

        return AddressViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates AddressViewHolder.
        val viewHolder = holder as AddressViewHolder
        appPreferences = AppPreferences(context)

        // RecyclerView passes positions in 0 until getItemCount(), which is items.size.
        val item = items[position]

        with(viewHolder.binding) {

            // The title fills subtitleText and the address fills titleText. A null or empty value
            // clears the view's text.
            item.title?.takeIf { it != "" }.let {
                // The let is called without ?., so it also runs on null, and the elvis then passes
                // "". A value such as "Home" is passed unchanged.
                ch.qos.logback.core.subst.c.n("getDefault(...)", it?.toString() ?: "", subtitleText)
            }

            item.address?.takeIf { it != "" }.let {
                ch.qos.logback.core.subst.c.n("getDefault(...)", it?.toString() ?: "", titleText)
            }

            // Only "1" gets the selected icon. Null and "" also hide labelText, "1" shows it; any
            // other value keeps labelText as it was.
            when (item.default) {

                null, "" -> {
                    iconView.setImageResource(R.drawable.address_unselected)
                    labelText.visibility = View.GONE
                }

                "1" -> {
                    iconView.setImageResource(R.drawable.address_selected)
                    labelText.visibility = View.VISIBLE
                    // Remember the default address for other screens
                    appPreferences.setStr(
                        "UserDefaultAddress",
                        item.address.toString()
                    )
                    // The id is stored as its string form; for example, an id of 42 is stored as
                    // "42".
                    appPreferences.setStr(
                        "UserDefaultAddressId",
                        item.id.toString()
                    )
                }

                else -> {
                    iconView.setImageResource(R.drawable.address_unselected)
                }
            }

            // This is the same listener class as startIcon's, built through a different
            // constructor, with the item first instead of the context.
            iconView.setOnClickListener(
                AddressDeleteClickListener(
                    item,
                    appPreferences,
                    this@AddressListAdapter.activity,
                    context
                )
            )

            endIcon.setOnClickListener(
                ClickHandler(context, item, this@AddressListAdapter.activity, 23)
            )

            startIcon.setOnClickListener(
                AddressDeleteClickListener(
                    context,
                    this@AddressListAdapter.activity,
                    item,
                    appPreferences
                )
            )
        }
    }
}
