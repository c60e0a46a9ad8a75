/*
 * Stand-in for the renamed members of the served Toolbar that the merged callback class of this
 * package reads (c0 its menu host, k0 its menu callback). The served appcompat 1.3.1 keeps no such
 * slots, so each is kept beside its toolbar: the host is made on first use, the callback is null
 * until set.
 */
package androidx.work.impl.utils

import androidx.appcompat.view.menu.l
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import java.util.WeakHashMap

private val hosts = WeakHashMap<Toolbar, MenuHostHelper>()
private val callbacks = WeakHashMap<Toolbar, l?>()

val Toolbar.c0: MenuHostHelper
    get() = synchronized(hosts) { hosts.getOrPut(this) { MenuHostHelper() } }

var Toolbar.k0: l?
    get() = synchronized(callbacks) { callbacks[this] }
    set(value) {
        synchronized(callbacks) { callbacks[this] = value }
    }
