/*
 * Loads promo modules from the given URL with the API key, switching to the IO dispatcher for the
 * remote call and returning the response's promo module list as it comes, with no filtering or
 * mapping.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSPromoModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSPromoModuleRepository
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

@Factory
internal class CMSPromoModuleRepositoryImpl(
    private val remote: CMSPromoModuleRemoteDataSource
) : CMSPromoModuleRepository {

    override suspend fun fetchPromoModules(
        url: String,
        apikey: String
    ): List<PromoModuleEntity> = withContext(Dispatchers.IO) {
        val response = remote.fetchPromoData(url, apikey)
        return@withContext response.promoModules
    }

}
