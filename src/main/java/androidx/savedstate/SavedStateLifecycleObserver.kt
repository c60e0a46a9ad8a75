@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Sets the registry's isAllowingSavingState flag while the owner is between ON_START and ON_STOP.
class SavedStateLifecycleObserver(val a: SavedStateRegistry) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Other events, ON_DESTROY included, leave the flag as it was.
        if (event == Lifecycle.Event.ON_START) {
            a.isAllowingSavingState = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            a.isAllowingSavingState = false
        }
    }
}
