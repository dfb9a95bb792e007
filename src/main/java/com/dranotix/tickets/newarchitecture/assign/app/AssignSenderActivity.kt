/*
 * Hosts the assign-sender bottom sheet in Compose and turns the launching intent into the event
 * that starts either a new or an edited assignment. Callers build the intent with the companion
 * factories, which tag it with a flow type, the event and, for edits, the assignment in progress.
 * onCreate reads those extras back, maps them from UI to domain models and hands them to
 * AssignSheet with the activity-scoped view model. Each navigation callback hands off to the
 * injected navigation manager and then closes this activity.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity.Companion.FlowType
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.toDomain
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

internal class AssignSenderActivity : ComponentActivity(), TicketsSdkKoinComponent {

    companion object {
        const val PARAM = "assign_params"
        private const val EXTRA_OPERATION = "assign_operation"
        private const val EXTRA_EVENT = "assign_event"
        private const val EXTRA_ASSIGN_IN_PROGRESS = "assign_in_progress"

        /**
         * Starts the NEW flow; no in-progress extra is written, so the NEW branch in onCreate
         * reads only the event.
         */
        fun newAssign(context: Context, event: EventUI): Intent =
            Intent(context, AssignSenderActivity::class.java).apply {
                putExtra(EXTRA_OPERATION, FlowType.NEW)
                putExtra(EXTRA_EVENT, event)
            }

        /**
         * Starts the EDIT flow; both parcelables are required, because the EDIT branch asserts
         * each is non-null.
         */
        fun editAssign(context: Context, event: EventUI, assignInProgress: AssignInProgressUI): Intent =
            Intent(context, AssignSenderActivity::class.java).apply {
                putExtra(EXTRA_OPERATION, FlowType.EDIT)
                putExtra(EXTRA_EVENT, event)
                putExtra(EXTRA_ASSIGN_IN_PROGRESS, assignInProgress)
            }

        /**
         * Enum values are Serializable, so the flow type travels as a serializable extra and is
         * read back with getSerializableExtra.
         */
        internal enum class FlowType {
            NEW, EDIT
        }
    }

    /**
     * Koin creates this lazily, scoped to the activity, so it outlives recompositions of the
     * sheet.
     */
    private val viewModel: AssignSenderViewModel by viewModel()
    private val senderNavigationManager: AssignSenderNavigationManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MaterialTheme {
                Surface(color = MaterialTheme.colorScheme.background) {

                    // Read inside the composition, so it runs again on recomposition. The intent
                    // must come from newAssign or editAssign, or this cast throws.
                    val operationType = intent.getSerializableExtra(EXTRA_OPERATION) as FlowType
                    val eventParam: AssignSenderEvents = when (operationType) {
                        FlowType.NEW -> {
                            // The UI parcelable is converted to its domain form before it reaches
                            // the view model through AssignSenderEvents.
                            val event = intent.getParcelableExtra<EventUI>(EXTRA_EVENT)!!.toDomain()
                            AssignSenderEvents.NewAssign(event)
                        }
                        FlowType.EDIT -> {
                            val event = intent.getParcelableExtra<EventUI>(EXTRA_EVENT)!!.toDomain()
                            // Present only on intents built by editAssign.
                            val assignInProgress = intent.getParcelableExtra<AssignInProgressUI>(EXTRA_ASSIGN_IN_PROGRESS)!!.toDomain()

                            AssignSenderEvents.EditAssign(event, assignInProgress)
                        }
                    }

                    // The navigator lets the sheet leave the screen without holding the activity.
                    AssignSheet(viewModel, eventParam, object : AssignSenderNavigator {
                        override fun toFaqs() {
                            senderNavigationManager.navigateToFaq()
                            // Finishing after navigating stops Back from returning to the closed
                            // sheet.
                            finish()
                        }

                        override fun toTransfer() {
                            senderNavigationManager.navigateToTransfer()
                            finish()
                        }

                        override fun toMyTicketsScreen() {
                            senderNavigationManager.navigateToMyTickets()
                            finish()
                        }
                    })
                }
            }
        }
    }
}
