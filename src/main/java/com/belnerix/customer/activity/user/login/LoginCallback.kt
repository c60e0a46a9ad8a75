/*
 * Passes a finished Retrofit call and its response to c.g and, if that returns a non-empty value,
 * hands it to c.l with the activity preferences and the key USERTOKEN; failures are ignored.
 */
package com.belnerix.customer.activity.user.login

import ch.qos.logback.core.subst.c
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCallback(
   private val activity: OTPActivity
):Callback<Any>{
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val mHeader = c.g(call, "call", response, "response", "authorization")
        if (mHeader != null && mHeader != ""){
                c.l(activity.preferences, mHeader, "USERTOKEN")
            }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {

    }
}
