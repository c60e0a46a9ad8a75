package com.belnerix.customer.activity.user.profile

/**
 * Provides the application context held by target (a com.bumptech.glide.load.model.f) to the
 * app-update providers that CallbackDispatcher wires up; kind 18 is the context provider.
 */
class ProviderDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    javax.inject.Provider<Any>, com.google.android.play.core.appupdate.internal.c {

    override fun get(): Any? = (target as com.bumptech.glide.load.model.f).a

    override fun zza(): Any = (target as com.bumptech.glide.load.model.f).a
}
