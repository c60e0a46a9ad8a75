package com.belnerix.customer.fragment.packageTest

import android.content.Context
import com.google.android.play.core.appupdate.internal.c

/**
 * App-update provider of the app's package name, read from the context that contextProvider gives;
 * the update service is built with it.
 */
class LabTestProvider(private val contextProvider: c) : c {
    override fun zza(): Any = (contextProvider.zza() as Context).packageName
}
