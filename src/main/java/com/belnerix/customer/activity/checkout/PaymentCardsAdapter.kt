/*
 * Binds saved payment cards into a RecyclerView list: each row shows the holder name, a
 * brand-and-last-four line and the expiry. One selection is shared by all rows in
 * selectedPosition. Tapping a card stores its position and rebinds every row, so only that row
 * shows the selected icon and the CVV container. Pay-now and delete taps go to ClickHandler and
 * ActionClickListener, which receive paymentOptions and the row's AddCardInput. Rows are inflated
 * in onCreateViewHolder and wrapped in PaymentScreenHolder, which keeps a reference back to this
 * adapter.
 */
package com.belnerix.customer.activity.checkout

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.qos.logback.core.subst.c
import com.belnerix.customer.R
import com.belnerix.customer.databinding.PaymentCardBindingBase
import com.belnerix.customer.model.user.cardDetails.AddCardInput
import com.belnerix.customer.service.AppPreferences

class PaymentCardsAdapter(
    private val paymentOptions: PaymentMoreOptions?,
    private val cont: Context,
    private val mData: ArrayList<AddCardInput>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var appPreferences: AppPreferences
    /**
     * -1 means no card is chosen yet, and then every row binds as unselected with its CVV
     * container hidden.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever returns PaymentScreenHolder.
        val viewHolder = holder as PaymentScreenHolder
        appPreferences = AppPreferences(cont)
        val model = mData[position]
        val patientCardsAdapter = viewHolder.adapter
        with(viewHolder.itemLabTestListBinding) {
            // A null or empty value skips the assignment rather than clearing the view.
            if (model.card_holder_name.isNullOrEmpty().not()) {
                holderNameText.text = model.card_holder_name
            }
            if (model.card_number.isNullOrEmpty().not()) {
                var brand = ""
                // trim removes only outer whitespace, so a number stored with inner spaces or
                // dashes matches no pattern and the brand stays blank.
                val digits = model.card_number.toString().trim()
                // The first matching pattern decides the card brand
                val patterns = listOf(
                    "^4[0-9]{6,}$" to "VISA",
                    "^5[1-5][0-9]{5,}$" to "MasterCard",
                    "^3[47][0-9]{5,}$" to "American Express",
                    "^3(?:0[0-5]|[68][0-9])[0-9]{4,}$" to "Diner Club",
                    "^6(?:011|5[0-9]{2})[0-9]{3,}$" to "Discover",
                    "^(?:2131|1800|35[0-9]{3})[0-9]{3,}$" to "JCB"
                )
                for ((pattern, name) in patterns) {
                    // Every pattern is anchored at both ends, so containsMatchIn succeeds only
                    // when the whole string fits; for 4111111111111111 the VISA pattern matches
                    // first and the loop stops.
                    if (Regex(pattern).containsMatchIn(digits)) {
                        brand = name
                        break
                    }
                }
                // Continuing that example, the text becomes VISA Card ending in **** **** ****
                // 1111; a number shorter than four characters leaves the tail empty.
                holderNumberText.text = "$brand Card ending in **** **** **** ${
                    if (digits.length >= 4) {
                        digits.substring(digits.length - 4)
                    } else {
                        ""
                    }
                }"
            }
            if (model.month.isNullOrEmpty().not() && model.year.isNullOrEmpty().not()) {
                // Month and year are joined with a slash exactly as stored, e.g. 07 and 27 give
                // 07/27, with no padding or reformatting.
                expDateText.text = "${model.month}${
                    "/"
                }${model.year}"
            }
            // patientCardsAdapter is the holder's back-reference to this same adapter, so
            // selectedPosition and notifyDataSetChanged below act on this instance, while the view
            // names come from the binding.
            with(patientCardsAdapter) {
                if (selectedPosition != -1) {
                    if (selectedPosition == position) {
                        selectionIcon.setImageResource(R.drawable.payment_selected)
                        cvvcontainer.visibility = View.VISIBLE
                    } else {
                        selectionIcon.setImageResource(
                            R.drawable.payment_unselected
                        )
                        cvvcontainer.visibility = View.GONE
                    }
                } else {
                    selectionIcon.setImageResource(R.drawable.payment_unselected)
                    cvvcontainer.visibility = View.GONE
                }
                cvvInput.inputType = 0x00000012
                cardView.setOnClickListener {
                    // Tapping a card records its position as the selected row and redraws the rows.
                    selectedPosition = position
                    // The lambda captures position from this bind; rebinding every row is what
                    // switches the previously selected row back to unselected.
                    notifyDataSetChanged()
                }
                payNowLayout.setOnClickListener(
                    ClickHandler(
                        paymentOptions,
                        model,
                        viewHolder,
                        0
                    )
                )
                deleteIcon.setOnClickListener(
                    ActionClickListener(
                        4,
                        paymentOptions,
                        model
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // c.e is given the parent and R.layout.item_patient_cards_list, and its result is cast to
        // PaymentCardBindingBase; viewType is never read, so every row uses one layout.
        val binding: PaymentCardBindingBase =
            c.e(
                parent,
                "parent",
                R.layout.item_patient_cards_list,
                parent,
                "inflate(...)"
            ) as PaymentCardBindingBase
        return PaymentScreenHolder(this, binding)
    }
}
