/*
 * Supplies one fragment per category to a ViewPager, choosing the fragment class from the
 * activity's type and passing the category id as the cat_id argument. Page count, fragments and
 * titles are all indexed into the same list, so they stay aligned.
 */
package com.belnerix.customer.activity.home.subScreen

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belnerix.customer.fragment.packageTest.LabTestFragment
import com.belnerix.customer.fragment.packageTest.PackageFragment
import com.belnerix.customer.model.CategoryDetails
import java.util.ArrayList
import java.util.Locale

/**
 * The manager is force-unwrapped when passed to FragmentStatePagerAdapter, so a null manager
 * throws at construction.
 */
class TabPagerAdapter(
    val activity: TablayoutActivity,
    manager: FragmentManager?,
    order_title: ArrayList<CategoryDetails>,
) : androidx.fragment.app.FragmentStatePagerAdapter(manager!!) {
    val titles: ArrayList<CategoryDetails> = order_title

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment {
        // Only "labTest" yields LabTestFragment; "package" and any other type yield
        // PackageFragment. Each call builds a new fragment instance.
        return when (activity.type) {
            "package" -> {
                val title = titles[position].id.toString()
                PackageFragment().apply {
                    arguments = Bundle().apply {
                        putString("cat_id", title)
                    }
                }
            }

            "labTest" -> {
                val title = titles[position].id.toString()
                LabTestFragment().apply {
                    arguments = Bundle().apply {
                        putString("cat_id", title)
                    }
                }
            }

            else -> {
                val title = titles[position].id.toString()
                PackageFragment().apply {
                    arguments = Bundle().apply {
                        putString("cat_id", title)
                    }
                }
            }
        }
    }

    /**
     * The name is capitalized with the device's default locale, for example "blood tests" becomes
     * "Blood tests"; a null entry or name throws.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]!!.name!!.capitalize(Locale.getDefault())
}
