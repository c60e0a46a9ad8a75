package com.belnerix.customer.activity.checkout

/** The checkout's cart rows adapter, under the name the package-detail callback casts to. */
typealias CheckoutCartAdapter = CartProductAdapter
