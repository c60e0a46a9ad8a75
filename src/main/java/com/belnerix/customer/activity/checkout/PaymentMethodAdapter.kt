/*
 * Shows the checkout's payment methods as a list, with one row per entry of items, each expected
 * to be a PaymentMethod. Binding fills in the name, loads the image into the row with a
 * placeholder, and marks the row selected when its id, as a string, equals the activity's
 * paymentMethodId. Row clicks go to ActionClickListener with code 1, the activity and the method.
 * The selected state is therefore read from the activity on every bind, not kept in this adapter.
 */
package com.belnerix.customer.activity.checkout

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belnerix.customer.R
import com.belnerix.customer.databinding.PaymentMethodItemBinding
import com.belnerix.customer.model.payment.PaymentMethod
import com.belnerix.customer.service.AppPreferences
import com.squareup.picasso.B
import com.squareup.picasso.w

import java.io.IOException
import java.util.ArrayList

class PaymentMethodAdapter(
    private val activity: CheckoutActivity,
    val context: Context,
    val items: ArrayList<*>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var appPreferences: AppPreferences

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ch.qos.logback.core.subst.c.e(parent, "parent", R.layout.item_payment_method, parent, "inflate(...)") as PaymentMethodItemBinding
        return PaymentMethodViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val myViewHolder = holder as PaymentMethodViewHolder
        appPreferences = AppPreferences(context)
        // items is untyped, so each entry is cast here, outside the try block; an entry that is
        // not a PaymentMethod throws ClassCastException.
        val data = items[i] as PaymentMethod
        val adapter = myViewHolder.adapter
        val binding = myViewHolder.binding
        if (data.name != null && data.name != ""){
            ch.qos.logback.core.subst.c.n("getDefault(...)", data.name.toString(), binding.paymentMethodName) }
        if (data.image != null && data.image != ""){
            // Any exception while setting up the image load is printed and swallowed, leaving the
            // row without its image; the selection icon and click handling below still run.
            try {
                val picasso: w =
                    w.d()
                val request: B = picasso.e(data.image!!)
                request.f(R.drawable.empty_img)
                // tag the request with the context
                if (context == null) {
                    throw IllegalArgumentException("Tag invalid.")
                }
                // A request may carry only one tag, so a tag that is already set raises
                // IllegalStateException, which the catch below absorbs.
                if (request.g != null) {
                    throw IllegalStateException("Tag already set.")
                }
                request.g = context
                request.a(R.drawable.empty_img)
                request.d = true
                request.c = true
                request.c(binding.image, com.google.common.reflect.y(data, context, myViewHolder, 9))
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val activity = adapter.activity
        // A null or empty paymentMethodId leaves every row unselected. Otherwise only the row
        // whose id string matches is selected, for example id 3 against "3".
        if (activity.paymentMethodId != null && activity.paymentMethodId != ""){
            if (activity.paymentMethodId == data.id.toString()){
            binding.selection.setImageResource(R.drawable.payment_selected)
        }else{
            binding.selection.setImageResource(R.drawable.payment_unselected)
            }
        }else{
            binding.selection.setImageResource(R.drawable.payment_unselected)
        }
        // This passes code 1, whereas TipsAdapter passes 2 with its banner entries to the same
        // ActionClickListener.
        binding.selectPaymentMethod.setOnClickListener(ActionClickListener(1,activity,data))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
