/*
 * Loads CMS modules for the tickets pager in two intent steps. process handles LoadCustomModules
 * by calling the remote use case and returns a CustomModulesLoaded intent. reduce copies those
 * modules into State. State starts with null modules, so null means nothing has loaded yet. An
 * empty list means modules are disabled or the request failed.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.core.presentation.BaseIntent
import com.dranotix.tickets.newarchitecture.core.presentation.BaseState
import com.dranotix.tickets.newarchitecture.core.presentation.BaseViewModel
import com.dranotix.tickets.util.Log
import org.koin.android.annotation.KoinViewModel
import retrofit2.HttpException

/**
 * Keeps information for the tickets pager, such as the CMS modules, so that it survives a config change.
 */
@KoinViewModel
internal class TicketsPagerViewModel(
    private val configManager: ConfigManager,
    private val fetchCMSModuleRemoteUseCase : FetchCMSModuleRemoteUseCase
) : BaseViewModel<
        TicketsPagerViewModel.Intent,
        TicketsPagerViewModel.State
        >(State(null)) {

    // Only CustomModulesLoaded changes state; LoadCustomModules and any other intent leave it
    // unchanged.
    override fun reduce(
        state: State,
        intent: Intent
    ): State = when (intent) {
        is Intent.CustomModulesLoaded -> state.copy(cmsModules = intent.modules)
        else -> state
    }

    // Returning null means there is no follow-up intent; only LoadCustomModules produces one.
    override suspend fun process(state: State, intent: Intent): Intent? {
       when (intent) {
            is Intent.LoadCustomModules -> {
                val modules = loadCustomModules(intent.eventId, intent.venueId, intent.artistId, intent.type)
                return Intent.CustomModulesLoaded(modules)
            }
            else -> {}
        }
        return null
    }

    /**
     * Fetches the CMS modules for the event, or returns an empty list when they are
     * disabled or the request fails.
     */
    private suspend fun loadCustomModules(
        eventId: String,
        venueId: String,
        artistId: String,
        type: String
    ): List<CMSModule> {
        return if (configManager.enableCMSModules) {
            // Only IllegalArgumentException and HttpException are caught and turned into an empty
            // list; any other exception propagates out of process.
            try {
                // The language sent is the config locale lowercased, and the API key is the
                // config's consumer key, so both follow the current ConfigManager values on every
                // call.
                fetchCMSModuleRemoteUseCase(
                    eventId = eventId,
                    language = configManager.getLocale().lowercase(),
                    venueId = venueId,
                    artistId = artistId,
                    type = type,
                    apikey = configManager.consumerApiKey
                )
            } catch (e: IllegalArgumentException) {
                Log.e("TicketsPagerViewModel", e.message.toString())
                emptyList()
            } catch (e: HttpException) {
                Log.e("TicketsPagerViewModel", "CMS Module request ${e.message}")
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    internal sealed class Intent : BaseIntent {
        data class CustomModulesLoaded(val modules: List<CMSModule>) : Intent()
        data class LoadCustomModules(val eventId: String, val venueId: String, val artistId: String, val type: String) : Intent()
    }

    // A null value and an empty list mean different things. Null means no load has completed,
    // while empty means the load finished with nothing to show.
    internal data class State(val cmsModules: List<CMSModule>?) : BaseState
}
