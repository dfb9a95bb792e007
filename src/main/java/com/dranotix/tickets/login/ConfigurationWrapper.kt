/*
 * Picks which session Retrofit client to build. It uses the SportXR variant when configManager
 * reports SportXR and the standard session client otherwise, passing both the same context and
 * session data.
 */
package com.dranotix.tickets.login

import android.content.Context

import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor

import retrofit2.Retrofit

class ConfigurationWrapper(private val configManager: ConfigManager) {

    internal fun getRetrofit(context: Context, sessionData: SessionInterceptor.Data): Retrofit {
        return if (configManager.isSportXR()) {
            RetrofitObject.buildSportXRSessionRetrofit(context, sessionData)
        } else {
            RetrofitObject.buildSessionRetrofit(context, sessionData)
        }
    }
}
