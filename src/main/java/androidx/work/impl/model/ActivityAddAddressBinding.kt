package androidx.work.impl.model

import android.view.View
import android.widget.RelativeLayout

/**
 * View binding of AddAddressActivity (activity_addaddress). AddAddressActivity looks the views up
 * and hands them in; callers cast each field to its view type.
 */
class ActivityAddAddressBinding(
    @JvmField val root: RelativeLayout,
    /** address (TextInputEditText) */
    @JvmField val a: View,
    /** addressName (TextInputEditText) */
    @JvmField val b_2: View,
    /** addressNameText (TextInputLayout) */
    @JvmField val c: View,
    /** back_button (AppCompatImageView) */
    @JvmField val d_2: View,
    /** landmark (TextInputEditText) */
    @JvmField val e_2: View,
    /** mySpinner (AppCompatSpinner) */
    @JvmField val f: View,
    /** segment (SegmentView) */
    @JvmField val i: View,
    /** submitButton (AppCompatTextView) */
    @JvmField val v: View,
    /** view (divider) */
    @JvmField val w: View,
)
