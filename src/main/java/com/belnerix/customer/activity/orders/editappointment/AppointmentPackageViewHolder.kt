package com.belnerix.customer.activity.orders.editappointment

/** A package row of the edit appointment screen, under the name its view-more toggle uses. */
typealias AppointmentPackageViewHolder = PackageListViewHolder
