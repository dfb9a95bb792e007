/*
 * Google account binding errors, with one variant carrying an optional error code.
 */
package com.dranotix.tickets.newarchitecture

sealed class GoogleAccountBindingError {
    data class IdBoundToAnotherAccount(val errorCode: String?) : GoogleAccountBindingError()
}
