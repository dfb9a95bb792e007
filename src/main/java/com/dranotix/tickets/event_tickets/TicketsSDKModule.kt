package com.dranotix.tickets.event_tickets

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * A module shown on the event tickets screen. Modules that make their view from the tickets
 * fragment override build; the others make it in their own way.
 */
interface TicketsSDKModule {
    fun build(fragment: Fragment, intentActivityResultLauncher: ActivityResultLauncher<Intent>): ModuleBase? = null
}
