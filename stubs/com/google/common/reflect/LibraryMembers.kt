/*
 * Stand-in for the renamed members of served lifecycle classes that the merged class of this
 * package reads: a, the map of a ViewModelStore (served privately as mMap), and the clearing of a
 * replaced ViewModel (served as the package-private clear()).
 */
package com.google.common.reflect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

private val mapField = ViewModelStore::class.java.getDeclaredField("mMap").apply { isAccessible = true }
private val clearMethod = ViewModel::class.java.getDeclaredMethod("clear").apply { isAccessible = true }

@Suppress("UNCHECKED_CAST")
val ViewModelStore.a: HashMap<String, ViewModel>
    get() = mapField.get(this) as HashMap<String, ViewModel>

fun ViewModel.onCleared() {
    clearMethod.invoke(this)
}
