/*
 * Each callback casts the single untyped target to the type it needs, so a method works only when
 * target is that type and throws ClassCastException otherwise. onChanged expects a Calendar and
 * writes it into the dialog's displayDate, using the dialog's selectedDateFormat and
 * currentLocale. The uCrop methods all act on the activity's G view.
 */
package com.dorroto.materialslidedatepicker

import androidx.lifecycle.Observer
import com.onesignal.r1
import com.yalantis.ucrop.UCropActivity
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Forwards date picker, OneSignal language and uCrop callbacks to the wrapped [target].
 */
class DialogCallbackAdapter(val target: Any) : Observer<Any?>, com.onesignal.language.LanguageProvider,
    com.yalantis.ucrop.view.widget.a, com.yalantis.ucrop.callback.a {

    override fun onChanged(t: Any?) {
        (t as Calendar).let {
            val dialog = target as SlideDatePickerDialog
            dialog.displayDate.text = SimpleDateFormat(
                dialog.selectedDateFormat,
                dialog.currentLocale
            ).format(it.time)
        }
    }

    // Language stored in OneSignal's preferences, English by default
    override fun getLanguage(): String {
        target as com.onesignal.l
        return r1.e("OneSignal", "PREFS_OS_LANGUAGE", "en")
    }

    override fun e(f: Float) {
        val activity = target as UCropActivity
        if (f > 0) {
            val view = activity.G
            // The step is f times one 15000th of the scale range, e.g. maxScale 10, minScale 1, f
            // 1500 gives 0.9. From currentScale 2 that is 2.9, passed as an absolute scale to j;
            // below, f -1500 gives 1.1, passed to i as the ratio 0.55.
            val scale = view.currentScale + f * ((activity.G.maxScale - activity.G.minScale) / 15000)
            view.j(scale, view.L.centerX(), view.L.centerY())
        } else {
            val view = activity.G
            val scale = view.currentScale + f * ((activity.G.maxScale - activity.G.minScale) / 15000)
            val centerX = view.L.centerX()
            val centerY = view.L.centerY()
            // Never scale below the minimum scale
            if (scale >= view.minScale) {
                view.i(scale / view.currentScale, centerX, centerY)
            }
        }
    }

    override fun a() {
        (target as UCropActivity).G.setImageToWrapCropBounds(true)
    }

    override fun j() {
        (target as UCropActivity).G.f()
    }
}
