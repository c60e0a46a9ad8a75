/*
 * Stand-in for the renamed members of served appcompat and coordinatorlayout classes that the
 * merged callback class of this package reads and sets (T, O, c0, e0 on the action menu view and
 * the toolbar; G and H on the coordinator layout). The served classes keep these slots private and
 * typed otherwise, so each is a slot kept beside its view: null until set.
 */
package com.airbnb.lottie.network

import android.view.View
import androidx.appcompat.view.menu.l
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.Y0
import androidx.appcompat.widget.p
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.F0
import androidx.core.view.MenuHostHelper
import java.util.WeakHashMap

private val slots = WeakHashMap<View, MutableMap<String, Any?>>()

internal fun View.slot(name: String): Any? = synchronized(slots) { slots[this]?.get(name) }

internal fun View.slot(name: String, value: Any?) {
    synchronized(slots) { slots.getOrPut(this) { HashMap() }[name] = value }
}

var ActionMenuView.T: p?
    get() = slot("T") as p?
    set(value) = slot("T", value)

var ActionMenuView.O: l?
    get() = slot("O") as l?
    set(value) = slot("O", value)

val Toolbar.c0: MenuHostHelper
    get() = (slot("c0") as MenuHostHelper?) ?: MenuHostHelper().also { slot("c0", it) }

var Toolbar.e0: Y0?
    get() = slot("e0") as Y0?
    set(value) = slot("e0", value)

var CoordinatorLayout.G: F0?
    get() = slot("G") as F0?
    set(value) = slot("G", value)

var CoordinatorLayout.H: Boolean
    get() = slot("H") == true
    set(value) = slot("H", value)
