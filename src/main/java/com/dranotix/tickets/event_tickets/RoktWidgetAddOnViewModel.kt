package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.core.presentation.BaseIntent
import com.dranotix.tickets.newarchitecture.core.presentation.BaseState
import com.dranotix.tickets.newarchitecture.core.presentation.BaseViewModel
import org.koin.android.annotation.KoinViewModel

/**
 * Stand-in for the ad partner's add-on widget on the event tickets screen: ad services are not
 * rebuilt here, so the widget's script is never built and the state only records which event and
 * locale it was asked for.
 */
@KoinViewModel
internal class RoktWidgetAddOnViewModel(
    private val configManager: ConfigManager
) : BaseViewModel<RoktWidgetAddOnViewModel.Intent, RoktWidgetAddOnViewModel.State>(State()) {

    override fun reduce(state: State, intent: Intent): State = when (intent) {
        is Intent.BuildJSScript -> state.copy(eventInfo = intent.eventInfo, locale = intent.locale, jsScript = null)
    }

    override suspend fun process(state: State, intent: Intent): Intent? = null

    sealed class Intent : BaseIntent {
        data class BuildJSScript(val eventInfo: TmxEventListModel.EventInfo?, val locale: String) : Intent()
    }

    data class State(
        val eventInfo: TmxEventListModel.EventInfo? = null,
        val locale: String? = null,
        val jsScript: String? = null
    ) : BaseState
}
