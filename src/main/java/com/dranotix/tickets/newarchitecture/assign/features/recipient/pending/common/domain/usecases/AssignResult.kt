/*
 * Outcome of loading pending assigns: Success holds the list, Error holds a message string, and
 * Ignore holds no data.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

sealed class AssignResult {
    data class Success(val data: List<PendingAssign>): AssignResult()
    data class Error(val errorMsg: String): AssignResult()
    object Ignore: AssignResult()
}
