package com.belnerix.customer.fragment.packageTest

/**
 * Posted after LabTestFragment shows a cached list: asks the server again so the cache file is
 * fresh (mode 0 a category list, mode 1 the buy-one-get-one list; reloadLabTests picks by
 * category). Nothing is sent once the fragment has left its screen.
 */
class LabTestDelayedTask(private val fragment: LabTestFragment, private val mode: Int) : Runnable {
    override fun run() {
        if (fragment.isAdded) fragment.reloadLabTests()
    }
}
