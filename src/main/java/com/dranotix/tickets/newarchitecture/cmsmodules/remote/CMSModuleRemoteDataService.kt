/*
 * Declares for Retrofit the remote data source's fetch as a GET of modules/cms/modules.json,
 * sending each params entry as a query parameter and decoding the body into CMSModuleResponse.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.remote

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.CMSModuleResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CMSModuleRemoteDataService : CMSModuleRemoteDataSource{
    @GET("modules/cms/modules.json")
    override suspend fun fetchData(@QueryMap params: Map<String, String>): CMSModuleResponse
}
