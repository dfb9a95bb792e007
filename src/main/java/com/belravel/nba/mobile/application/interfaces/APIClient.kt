/*
 * Creates the ApiService proxy on the tradablebits v1 base URL, reusing Worker's client and
 * converter.
 */
package com.belravel.nba.mobile.application.interfaces

import retrofit2.Retrofit

object APIClient {

    /**
     * Each read builds a new Retrofit instance and proxy.
     */
    val retrofitClient: ApiService
        get() {
            return Retrofit.Builder()
                    .baseUrl("https://tradablebits.com/api/v1/")
                    .addConverterFactory(Worker.gsonConverter)
                    .client(Worker.client)
                    .build().create(ApiService::class.java)
        }
}
