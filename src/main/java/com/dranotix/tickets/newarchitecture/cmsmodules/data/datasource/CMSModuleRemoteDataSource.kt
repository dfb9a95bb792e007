/*
 * Suspend contract turning a string-to-string parameter map into a CMSModuleResponse.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource

import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.CMSModuleResponse

interface CMSModuleRemoteDataSource {
    suspend fun fetchData(params: Map<String, String>): CMSModuleResponse
}
