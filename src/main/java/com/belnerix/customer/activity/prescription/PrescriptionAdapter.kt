package com.belnerix.customer.activity.prescription

import androidx.recyclerview.widget.RecyclerView
import com.belnerix.customer.databinding.CarouselBinding

/**
 * The row holder of PrescriptionAdapter2: one uploaded prescription, with the adapter that owns it.
 */
class PrescriptionAdapter(val owner: PrescriptionAdapter2, val binding: CarouselBinding) :
    RecyclerView.ViewHolder(binding.root)
