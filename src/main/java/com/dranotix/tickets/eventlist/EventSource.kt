/*
 * Translates an EventSource into the matching login backend name and authentication SDK source.
 */
package com.dranotix.tickets.eventlist

import androidx.annotation.VisibleForTesting
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.TMLoginApi

/**
 * Third-party sources have no backend, so they map to null; the when has no else branch, so any
 * new EventSource constant must be handled here.
 */
@VisibleForTesting
internal fun EventSource.toBackendName(): TMLoginApi.BackendName? = when (this) {
    EventSource.HOST -> TMLoginApi.BackendName.HOST
    EventSource.ARCHTICS -> TMLoginApi.BackendName.ARCHTICS
    EventSource.MICROFLEX -> TMLoginApi.BackendName.MICROFLEX
    EventSource.SPORTXR -> TMLoginApi.BackendName.SPORTXR
    EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT, EventSource.THIRD_PARTY_PRIMARY -> null
}

/**
 * Same split as toBackendName, except that MICROFLEX maps to AuthSource.MFX.
 */
@VisibleForTesting
internal fun EventSource.toAuthSource(): AuthSource? = when (this) {
    EventSource.HOST -> AuthSource.HOST
    EventSource.ARCHTICS -> AuthSource.ARCHTICS
    EventSource.MICROFLEX -> AuthSource.MFX
    EventSource.SPORTXR -> AuthSource.SPORTXR
    EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT, EventSource.THIRD_PARTY_PRIMARY -> null
}
