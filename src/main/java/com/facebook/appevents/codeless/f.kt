package com.facebook.appevents.codeless

/**
 * Holder of six values with two uses. As LocationConfirmScreen's view binding
 * (activity_location_confirm) it is built as f(root, back_button, confirm_button, idPBLoading,
 * primaryText, secondaryText). As the queue that DispatchRunnable saves, b holds the
 * SharedPreferences, c the key, d the separator and e_2 the ArrayDeque of entries. Callers cast
 * each field to the type of their use.
 */
class f(
    @JvmField var a: Any?,
    @JvmField var b: Any?,
    @JvmField var c: Any?,
    @JvmField var d: Any?,
    @JvmField var e_2: Any?,
    @JvmField var f_2: Any?,
)
