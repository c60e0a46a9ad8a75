package com.belnerix.customer.activity.prescription

/**
 * The address row of the upload-prescription address dialog: AddressAdapter's AddressViewHolder,
 * under the name its click and response handlers cast to.
 */
typealias PrescriptionAddressViewHolder = AddressViewHolder
