/*
 * Shows one intro screen: a fragment that takes a title and an image URL from its arguments and
 * displays them in the fragment_introscreen layout through data binding. onCreate runs first and
 * copies the arguments into fields. onCreateView then reads those fields to fill the label and to
 * load the image with Glide into the icon view.
 */
package com.belnerix.customer.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.belnerix.customer.R
import com.belnerix.customer.databinding.LabelIconBinding
import com.bumptech.glide.Glide
import java.io.IOException
import java.util.Locale

@SuppressLint(
    "SetTextI18n",
    "SimpleDateFormat",
    "DefaultLocale",
    "InflateParams",
    "NotifyDataSetChanged",
    "RecyclerView",
    "Range",
    "Recycle",
    "ObsoleteSdkInt",
)
class IntroFragment : Fragment() {
    private lateinit var fragmentIntroscreenBinding: LabelIconBinding
    private var title: String? = null
    private var imageUrl: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without an argument bundle.
        title = requireArguments().getString("title")
        val content = requireArguments().getString("content")
        imageUrl = requireArguments().getString("image")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?

    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentIntroscreenBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_introscreen, container, false
        )
        // Any exception inside this block is printed and swallowed. A null title throws before
        // Glide runs, which leaves both the label and the icon unset.
        if (isAdded) {
            try {
                // capitalize upper-cases only the first character; for example, "welcome back"
                // becomes "Welcome back".
                fragmentIntroscreenBinding.label.text = title!!.capitalize(Locale.getDefault())
                Glide.with(requireActivity())
                    .load(imageUrl)
                    .into(fragmentIntroscreenBinding.icon)
            } catch (exception: IllegalStateException) {
                exception.printStackTrace()
            } catch (exception: IllegalArgumentException) {
                exception.printStackTrace()
            } catch (exception: IOException) {
                exception.printStackTrace()
            } catch (exception: IndexOutOfBoundsException) {
                exception.printStackTrace()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return fragmentIntroscreenBinding.root
    }

}
