/*
 * Publishes the given Measurer2 as the designInfoProvider semantics property of whatever receiver
 * this is applied to.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class TicketSelectableDesignInfo(
  private val measurer: Measurer2,
) : Function1<SemanticsPropertyReceiver, Unit> {
  override operator fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.designInfoProvider = measurer;
  }
}
