/*
 * Seek bar listener whose three callbacks do nothing for any kind, since each when has only an
 * empty else branch.
 */
package com.belnerix.customer.activity.home

import android.widget.SeekBar

/** Seek bar listener that ignores all events. */
class SeekBarNoOpListener(val kind: Int) : SeekBar.OnSeekBarChangeListener {

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (kind) {
            else -> {}
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (kind) {
            else -> {}
        }
    }

    /**
     * Progress changes, whether from the user or from code, are ignored as well.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            else -> {}
        }
    }
}
