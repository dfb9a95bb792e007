package com.dranotix.tickets.event_tickets

import android.content.Context
import androidx.compose.runtime.Composable
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSMHeaderView
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSPrebuiltView

/**
 * One CMS module above the tickets: a header module as its header view, a prebuilt module as its prebuilt
 * view (with its optional header) for the shown order.
 */
@Composable
fun CmsHeaderContent(module: CMSModule, context: Context, order: TicketsModuleDelegate.Order, fragment: TmxTicketsPagerView) {
    when (module) {
        is CMSModule.Header -> CMSMHeaderView(module)
        is CMSModule.Prebuilt -> CMSPrebuiltView(
            context, module.type, module.optional, module.settings, order, fragment.intentActivityResultLauncher, fragment
        )
    }
}
