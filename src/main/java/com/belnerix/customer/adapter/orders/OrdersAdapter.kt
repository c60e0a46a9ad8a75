package com.belnerix.customer.adapter.orders

/** The orders list adapter, under the name some dispatchers use for it. */
typealias OrdersAdapter = OrderListAdapter
