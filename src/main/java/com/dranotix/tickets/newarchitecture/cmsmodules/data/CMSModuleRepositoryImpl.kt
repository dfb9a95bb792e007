/*
 * Fetches CMS modules for an event, venue and artist on the IO dispatcher and turns each response
 * module into a domain module. The repository builds the query map, hands it to the remote data
 * source and classifies each returned module; a null or empty list comes back as an empty list.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.data

import com.dranotix.tickets.newarchitecture.cmsmodules.data.datasource.CMSModuleRemoteDataSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.CMSModuleRepository
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory

@Factory
internal class CMSModuleRepositoryImpl(
    private val remote: CMSModuleRemoteDataSource
) : CMSModuleRepository {

    override suspend fun fetchModules(
        eventId: String,
        venueId: String,
        artistId: String,
        type: String,
        apikey: String,
        language: String,
    ): List<CMSModule> = withContext(Dispatchers.IO) {
        val params = hashMapOf(
            "apiKey" to apikey,
            "platform" to PLATFORM,
            "event" to eventId,
            "venue" to venueId,
            "artist" to artistId,
            "type" to type,
            "lang" to language,
        )
        val modules = remote.fetchData(params).module
        // Precedence matters here: prebuilt metadata wins over a header, and a header wins over
        // bare action buttons, which become a Header whose other fields are null. A module with
        // none of these throws, which fails the whole fetch rather than skipping that module.
        return@withContext modules.takeIf { it?.isNotEmpty() == true }?.map { module ->
            return@map if (module.metadata.prebuilt != null) {
                module.toPrebuilt()
            } else if (module.header != null) {
                module.header.toHeader(
                    metadata = module.metadata,
                    actionButtons = module.actionButtons
                )
            } else if (module.actionButtons != null) {
                CMSModule.Header(
                    module.metadata.toSettings(),
                    null,
                    null,
                    null,
                    null,
                    module.actionButtons.map { it.toActionButton() }
                )
            } else {
                throw IllegalArgumentException("ModuleResponse type not supported. Response: $module")
            }
        } ?: emptyList()
    }

    companion object {
        private const val PLATFORM = "android"
    }

}
