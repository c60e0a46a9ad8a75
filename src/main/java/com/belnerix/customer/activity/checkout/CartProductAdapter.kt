/*
 * Binds checkout cart rows: each LiveCartItemList in products fills one TestDetailBindingBase row
 * with a title chosen from the item type, a name, a price, an optional free-gift line and a
 * clinical-history check box. Whether a row is paid or free is read from is_free. fragmentOneUi
 * equal to 2 selects a compact layout that hides the remove button, the divider, the
 * struck-through price and the gift lines. onCreateViewHolder gives each holder a reference to
 * this adapter, and onBindViewHolder reaches the CheckoutActivity back through it to build the
 * row's listeners.
 */
package com.belnerix.customer.activity.checkout

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.model.liveCart.LiveCartItemList
import com.belnerix.customer.service.AppPreferences
import com.belnerix.customer.databinding.TestDetailBindingBase
import java.util.Locale

/**
 * activity and context are both the checkout screen. fragmentOneUi is only ever compared with 2,
 * and any other value gives the full row layout.
 */
class CartProductAdapter(
    private val activity: CheckoutActivity,
    private val context: CheckoutActivity,
    private val fragmentOneUi: Int,
) :
    RecyclerView.Adapter<CartProductViewHolder>() {
    /**
     * Created anew on every bind, so it stays uninitialised until the first row is bound, and
     * reading appPreferences before then throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: AppPreferences
    /**
     * Backing list for the rows; getItemCount reports its size, so after changing it the adapter
     * must be notified before the list redraws.
     */
    var products: ArrayList<LiveCartItemList> = ArrayList()
    /**
     * Delegates to products, so reading items returns that same list and assigning items replaces
     * products.
     */
    var items: ArrayList<LiveCartItemList> by this::products
    val appPreferences: AppPreferences get() = preferences
    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Sets the row in a fixed order: title by type, then name and price, the gift block, the check
     * box, the paid/free block and last the listeners. The compact-mode branches of the paid/free
     * block run after the gift block and hide the title and gift line it may have shown.
     */
    override fun onBindViewHolder(holder: CartProductViewHolder, position: Int) {
        val binding = holder.binding
        preferences = AppPreferences(context)
        val product = products[position]
        // holder.adapter is the adapter that created the holder, which gives the listeners below
        // their CheckoutActivity.
        val adapter = holder.adapter
        // A null or empty type, or any type other than "package", gives the test title with the
        // view-tests link hidden. Only "package" gives the package title and shows the link, and
        // compact mode hides the link even then.
        if (product.type.isNullOrEmpty()) {
            binding.titleLayout.text = "Free test for you"
            binding.viewTestsList.visibility = View.GONE
        } else {
            if (product.type == "package") {
                binding.titleLayout.text = "Free package for you"
                if (fragmentOneUi == 2)
                    binding.viewTestsList.visibility = View.GONE
                else
                    binding.viewTestsList.visibility = View.VISIBLE
            } else {
                binding.titleLayout.text = "Free test for you"
                binding.viewTestsList.visibility = View.GONE
            }
        }
        if (!product.product_name.isNullOrEmpty() && product.product_name != "")
            // Locale.getDefault() upper-cases by the device language, so the shown name can differ
            // between locales.
            binding.name.text = product.product_name!!.uppercase(Locale.getDefault())
        if (!product.product_price.isNullOrEmpty() && product.product_price != "")
            // The price string is shown as stored with only the rupee sign added, e.g. "499"
            // becomes "₹ 499".
            binding.amount.text = "₹ ${product.product_price}"
        // The gift block shows only when is_bogo is "1", bogo_details is present and its
        // product_name is non-empty. Every other outcome hides the title, the gift layout and the
        // share code.
        if (!product.is_bogo.isNullOrEmpty() && product.is_bogo != "") {
            if (product.is_bogo == "1") {
                if (product.bogo_details != null) {
                    if (product.bogo_details!!.product_name != null &&
                        product.bogo_details!!.product_name != ""
                    ) {
                        // Only the gift product's name is shown; its code and copy button are
                        // hidden. uppercase() without a locale uses the root locale.
                        binding.titleLayout.visibility = View.VISIBLE
                        binding.freeProductsLayout.visibility = View.VISIBLE
                        binding.shareCode.visibility = View.GONE
                        binding.freeProducts.visibility = View.VISIBLE
                        binding.freeProductsCode.visibility = View.GONE
                        binding.copyClipboard.visibility = View.GONE
                        binding.freeProducts.text =
                            product.bogo_details!!.product_name.toString().uppercase()
                    } else {
                        binding.titleLayout.visibility = View.GONE
                        binding.freeProductsLayout.visibility = View.GONE
                        binding.shareCode.visibility = View.GONE
                    }
                } else {
                    binding.titleLayout.visibility = View.GONE
                    binding.freeProductsLayout.visibility = View.GONE
                    binding.shareCode.visibility = View.GONE
                }
            } else {
                binding.titleLayout.visibility = View.GONE
                binding.freeProductsLayout.visibility = View.GONE
                binding.shareCode.visibility = View.GONE
            }
        } else {
            binding.titleLayout.visibility = View.GONE
            binding.freeProductsLayout.visibility = View.GONE
            binding.shareCode.visibility = View.GONE
        }
        // Only the exact string "1" checks the box; null, "0" or any other value leaves it
        // unchecked.
        if (product.clinical_history == "1") {
            binding.clinicalHistory.isChecked = true
        } else {
            binding.clinicalHistory.isChecked = false
        }
        // An absent is_free or "false" gives a paid row, which shows its amount. Any other
        // non-empty value is treated as a free item, whose branches hide it again.
        binding.amount.visibility = View.VISIBLE
        // Three cases: "false" gives a paid row, any other non-empty value gives a free row, and
        // null or empty is laid out exactly like "false".
        if (!product.is_free.isNullOrEmpty() && product.is_free != "") {
            if (product.is_free == "false") {
                binding.FreeAmountCharge.visibility = View.GONE
                // Compact mode leaves the name and amount and hides the divider, the remove
                // button, the struck price and the gift title and line.
                if (fragmentOneUi == 2) {
                    binding.line.visibility = View.GONE
                    binding.remove.visibility = View.GONE
                    binding.clinicalHistory.visibility = View.GONE
                    binding.demoPrice.visibility = View.GONE
                    binding.titleLayout.visibility = View.GONE
                    binding.freeProducts.visibility = View.GONE
                } else {
                    binding.line.visibility = View.VISIBLE
                    binding.remove.visibility = View.VISIBLE
                    binding.clinicalHistory.visibility = View.GONE
                    // The struck-through price appears only when demo_product_price is given, e.g.
                    // "₹ 999" struck above an amount of "₹ 499".
                    if (product.demo_product_price.isNullOrEmpty() || product.demo_product_price == "") {
                        binding.demoPrice.visibility = View.GONE
                    } else {
                        binding.demoPrice.visibility = View.VISIBLE
                        binding.demoPrice.text = "₹ ${product.demo_product_price}"
                        // Or-ing keeps every other paint flag and adds strike-through.
                        binding.demoPrice.paintFlags = binding.demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            } else {
                // A free row shows the free-charge label instead of its amount in both modes.
                if (fragmentOneUi == 2) {
                    binding.line.visibility = View.GONE
                    binding.remove.visibility = View.GONE
                    binding.clinicalHistory.visibility = View.GONE
                    binding.demoPrice.visibility = View.GONE
                    binding.titleLayout.visibility = View.GONE
                    binding.freeProducts.visibility = View.GONE
                    binding.FreeAmountCharge.visibility = View.VISIBLE
                    binding.amount.visibility = View.GONE
                } else {
                    binding.line.visibility = View.VISIBLE
                    binding.FreeAmountCharge.visibility = View.VISIBLE
                    if (product.product_price.isNullOrEmpty() || product.product_price == "") {
                        binding.demoPrice.visibility = View.GONE
                    } else {
                        binding.demoPrice.visibility = View.VISIBLE
                        // toInt() throws NumberFormatException on text such as "499.00", so prices
                        // reaching this point must be whole-number strings. The struck price is
                        // product_price when it is non-zero. For product_price "0" and
                        // demo_product_price "299" it becomes "₹ 299". If both are zero the text
                        // is left as it was, but it is still shown and struck.
                        if (product.product_price!!.toInt() != 0) {
                            binding.demoPrice.text = "₹ ${product.product_price}"
                        } else if (!product.demo_product_price.isNullOrEmpty() && product.demo_product_price != "") {
                            if (product.demo_product_price!!.toInt() != 0) {
                                binding.demoPrice.text = "₹ ${product.demo_product_price}"
                            }
                        }
                        binding.demoPrice.paintFlags = binding.demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    binding.amount.visibility = View.GONE
                }
            }
        } else {
            binding.FreeAmountCharge.visibility = View.GONE
            // Same layout as the "false" branch above.
            if (fragmentOneUi == 2) {
                binding.line.visibility = View.GONE
                binding.remove.visibility = View.GONE
                binding.clinicalHistory.visibility = View.GONE
                binding.demoPrice.visibility = View.GONE
                binding.titleLayout.visibility = View.GONE
                binding.freeProducts.visibility = View.GONE
            } else {
                binding.line.visibility = View.VISIBLE
                binding.remove.visibility = View.VISIBLE
                binding.clinicalHistory.visibility = View.GONE
                if (product.demo_product_price.isNullOrEmpty() || product.demo_product_price == "") {
                    binding.demoPrice.visibility = View.GONE
                } else {
                    binding.demoPrice.visibility = View.VISIBLE
                    binding.demoPrice.text = "₹ ${product.demo_product_price}"
                    binding.demoPrice.paintFlags = binding.demoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
        }
        // Both listeners are CartItemClickListener objects built from this row's product, the
        // adapter and the activity: the view-tests one takes the product first and the remove one
        // takes the activity first.
        binding.viewTestsList.setOnClickListener(CartItemClickListener(product, adapter, adapter.activity))
        // Kind 0 makes the dispatcher call CheckoutActivity.onClinicalHistoryChanged on every
        // change, passing neither the row nor the new state.
        binding.clinicalHistory.setOnCheckedChangeListener(
            CheckedChangeDispatcher(
                adapter.activity,
                0
            )
        )
        binding.remove.setOnClickListener(CartItemClickListener(adapter.activity, product, adapter))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartProductViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        val binding =
            TestDetailBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return CartProductViewHolder(this, binding)
    }

}
