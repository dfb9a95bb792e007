package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.util.Log
import org.koin.core.annotation.Factory
import retrofit2.HttpException

/**
 * A new instance is created per injection, since it is declared as a Koin factory.
 */
@Factory
class FetchCMSModuleRemoteUseCase(
    private val cmsModuleRepository: CMSModuleRepository,
    private val cmsPromoModuleRepository: CMSPromoModuleRepository
) {
    @Suppress("KDocUnresolvedReference", "MaxLineLength")
    suspend operator fun invoke(
        /**
         * @param eventId Filter modules which are linked specificly with the event.
         */
        eventId: String,
        /**
         * @param venueId Filter modules which are linked specificly with the venue.
         */
        venueId: String,
        /**
         * @param artistId Filter modules which are linked specificly with the artist.
         */
        artistId: String,
        /**
         * @param type Module type which should be fetched.
         */
        type: String,
        /**
         * @param apikey CMS API key, also used for the promo module requests.
         */
        apikey: String,
        /**
         * @param language Language code used while fetching modules.
         */
        language: String
    ): List<CMSModule> {
        // Module order from the repository is preserved; only promotional prebuilt modules are
        // changed, in place, by setting promos.
        val modules = cmsModuleRepository.fetchModules(
            eventId,
            venueId,
            artistId,
            type,
            apikey,
            language
        ).map { module ->
            // Fetch Promotional Modules and add to prebuilt module
            if ((module is CMSModule.Prebuilt) && (module.type == PrebuiltType.PROMOTIONAL) && (module.settings?.promoKey != null)) {
                // Only HttpException is caught, so a failed promo request leaves promos unset and
                // keeps the module; any other exception propagates and fails the whole fetch.
                try {
                    // Promo requests run one after another inside map, one per promotional module,
                    // so total time grows with their count.
                    val promos = cmsPromoModuleRepository.fetchPromoModules(
                        url = "modules/promo/${module.settings?.promoKey}.json",
                        apikey = apikey
                    )
                    Log.d("PROMOTIONAL MODULES", promos.toString())
                    module.promos = promos
                } catch (httpException: HttpException) {
                    Log.e("PromoModules", "CMS Promo Module request ${httpException.message}")
                }
            }
            return@map module
        }
        return modules
    }
}
