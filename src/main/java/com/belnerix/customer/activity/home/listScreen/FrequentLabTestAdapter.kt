/*
 * Shows frequent lab tests on FrequentLabTestViewallActivity, one item_suggested_test row per
 * entry of mData. Binding a row reads one FrequentListDetails and sets the availability overlay,
 * offer badge, name, preparation note, prices, savings and favourite icon. It then attaches click
 * listeners that receive the details and the activity. For an available item, each bind also
 * queues a cart request built from the stored city id, and its reply goes to a handler holding
 * this row's view holder. A view left unset on some branch keeps whatever the previous item bound
 * to that recycled row.
 */
package com.belnerix.customer.activity.home.listScreen

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.R
import com.belnerix.customer.activity.checkout.CheckoutUtils
import com.belnerix.customer.databinding.ServiceCardBase
import com.belnerix.customer.json.ApiUtils
import com.belnerix.customer.json.enqueue
import com.belnerix.customer.model.frequent.FrequentListDetails
import com.belnerix.customer.model.liveCart.AddtoCartItemInput
import com.belnerix.customer.service.AppPreferences
import java.util.ArrayList
import java.util.Locale

/**
 * mData is untyped. Each element is cast to FrequentListDetails only when its row binds, so a
 * wrong element type throws ClassCastException at that position. activity supplies resources and
 * is handed to every listener; cont only builds AppPreferences.
 */
class FrequentLabTestAdapter(
    private val activity: FrequentLabTestViewallActivity,
    val cont: Context,
    private val mData: ArrayList<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rebuilt from cont on every bind, so it holds the preferences from the latest bind. Reading
     * it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: AppPreferences

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses item_suggested_test. The result is cast to
        // ServiceCardBase, which SuggestedTestViewHolder2 exposes as binding.
        var binding = ch.qos.logback.core.subst.c.e(
            parent, "parent", R.layout.item_suggested_test, parent, "inflate(...)"
        ) as ServiceCardBase
        return SuggestedTestViewHolder2(this, binding)
    }


    override fun getItemCount(): Int {
        return mData.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SuggestedTestViewHolder2

        appPreferences = AppPreferences(cont)

        var details = mData[position] as FrequentListDetails
        var appPreferences = appPreferences
        var callback = holder
        var activity = activity
        var binding = callback.binding

        // Status "1" marks an available item, and any other non-null value shows the unavailable
        // overlay. A null status leaves the overlay as the previous item set it.
        if (details.status != null) {
            if (details.status == "1") {
                binding.unAvailableLayout.visibility = View.GONE
            } else {
                binding.unAvailableLayout.visibility = View.VISIBLE
            }
        }

        // Only is_bogo "1" shows the offer container. Null or any other value makes it INVISIBLE,
        // which keeps its layout space, unlike GONE.
        if (details.is_bogo != null) {
            if (details.is_bogo == "1") {
                binding.container.visibility = View.VISIBLE

            } else {
                binding.container.visibility = View.INVISIBLE
            }
        } else {
            binding.container.visibility = View.INVISIBLE
        }



        // Container, card and favourite icon each get a FrequentClickListener told apart by the
        // trailing 0, 1 and 2. This first call passes activity before details.
        binding.container.setOnClickListener(
            FrequentClickListener(
                activity,
                details,
                0
            )
        )



        binding.card.setOnClickListener(
            FrequentClickListener(
                details,
                activity,
                1
            )
        )




        if (details.name != null && details.name != "") {
            CheckoutUtils.setItemText("getDefault(...)", details.name.toString(), binding.serviceName, true)
        }

        // The description is shown only when is_test_preparation is non-empty and not "0" and the
        // description is non-empty. Every other path shows no_preparation_needed. Over 80
        // characters the text starts on one line: 81 characters shows viewMore, 80 shows in full.
        if (details.is_test_preparation != null && details.is_test_preparation != "") {
            if (details.is_test_preparation != "0") {
                if (details.description != null && details.description != "") {
                    binding.instruction.visibility = View.VISIBLE
                    binding.instruction.text = details.description.toString().capitalize(Locale.getDefault())
                    if (details.description.toString().length > 80) {
                        binding.instruction.maxLines = 1
                        binding.viewMore.visibility = View.VISIBLE
                        binding.viewMore.text = activity.resources.getString(R.string.view_more)
                    } else {
                        binding.instruction.maxLines = Integer.MAX_VALUE
                        binding.viewMore.visibility = View.GONE
                    }
                } else {
                    binding.instruction.visibility = View.VISIBLE
                    binding.instruction.text =
                        activity.resources.getString(R.string.no_preparation_needed)
                    binding.viewMore.visibility = View.GONE
                }

            } else {
                binding.instruction.visibility = View.VISIBLE
                binding.instruction.text =
                    activity.resources.getString(R.string.no_preparation_needed)
                binding.viewMore.visibility = View.GONE
            }
        } else {
            binding.instruction.visibility = View.VISIBLE
            binding.instruction.text =
                activity.resources.getString(R.string.no_preparation_needed)
            binding.viewMore.visibility = View.GONE
        }

        if (details.offerPrice != null && details.offerPrice != "") {
            // The offer price goes to demoPrice and the MRP to price. Either view is left
            // unchanged when its value is null or empty.
            ch.qos.logback.core.subst.c.u("\u20b9 ", details.offerPrice, binding.demoPrice)
        }

        if (details.mrpPrice != null && details.mrpPrice != "") {
            ch.qos.logback.core.subst.c.o("\u20b9 ", details.mrpPrice!!, binding.price, 16)
        }

        if ((details.offerPrice != null && details.offerPrice != "") && (details.mrpPrice != null && details.mrpPrice != "")) {
            binding.offer.text =
                "You Save ${Math.round(100 * ((details.mrpPrice!!.toDouble() - details.offerPrice!!.toDouble()) / details.mrpPrice!!.toDouble()))} %"
        }

        if (details.isFavourite != null) {
            if (details.isFavourite == 0) {
                binding.favIcon.setImageResource(R.drawable.un_fav_icon)
            } else {
                binding.favIcon.setImageResource(R.drawable.fav_icon)
            }
        } else {

            binding.favIcon.setImageResource(R.drawable.un_fav_icon)
        }




        if (details.status != null) {
            if (details.status == "1") {
                binding.unAvailableCart.visibility = View.GONE


                // Queued on every bind of an available item, including rebinds after scrolling. A
                // null id throws through !!, and a null type is sent as the string "null" because
                // of toString.
                var addtoCartItemInput = AddtoCartItemInput()
                addtoCartItemInput.city_id =
                    appPreferences.getInt("CITYID")
                addtoCartItemInput.product_id = details.id!!
                addtoCartItemInput.type = details.type.toString()

                var mAPIService = ApiUtils.getApiService()
                var call =
                    ch.qos.logback.core.subst.c.h(
                        appPreferences,
                        "USERTOKEN",
                        mAPIService,
                        addtoCartItemInput
                    )
                call.enqueue(ch.qos.logback.core.subst.b(17, appPreferences, viewHolder))


            } else {

                // An unavailable item hides both cart buttons and viewMore. A description over 80
                // characters therefore stays on one line with no way to expand it.
                binding.addedButton.visibility = View.GONE
                binding.addToCart.visibility = View.GONE
                binding.unAvailableCart.visibility = View.VISIBLE
                binding.unAvailableCart.text = activity.resources.getString(R.string.not_available)
                binding.unAvailableCart.setTextColor(activity.resources.getColor(R.color.red_FFED0C0C))
                binding.viewMore.visibility = View.GONE
            }
        }


        binding.favIcon.setOnClickListener(
            FrequentClickListener(
                details,
                activity,
                2
            )
        )


        // The flag is created per bind and captured by this listener, so each rebind starts
        // collapsed. Expanding lifts the line limit with middle ellipsizing; collapsing returns to
        // one line ending in an ellipsis. The label toggles only for status "1".
        var isExpanded = false
        binding.viewMore.setOnClickListener(View.OnClickListener {
            isExpanded = !isExpanded

            val expandedMaxLines = Integer.MAX_VALUE
            binding.instruction.maxLines = if (isExpanded) expandedMaxLines else 1
            binding.instruction.ellipsize =
                if (isExpanded) TextUtils.TruncateAt.MIDDLE else TextUtils.TruncateAt.END

            if (details.status == "1") {
                if (isExpanded) {
                    binding.viewMore.text = activity.resources.getString(R.string.show_less)
                } else {
                    binding.viewMore.text = activity.resources.getString(R.string.view_more)
                }
            }

        })



        // Both cart buttons get a FrequentActionListener with the same four objects. Only the
        // order of activity and viewHolder differs between the two calls.
        binding.addToCart.setOnClickListener(
            FrequentActionListener(
                details,
                appPreferences,
                activity,
                viewHolder
            )
        )



        binding.addedButton.setOnClickListener(
            FrequentActionListener(
                details, appPreferences, viewHolder,
                activity
            )
        )


    }


}
